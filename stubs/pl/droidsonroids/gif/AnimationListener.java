// Stand-in for android-gif-drawable's AnimationListener (the library's native decoder can't run here).
package pl.droidsonroids.gif;

public interface AnimationListener {
    /** Called when one loop of the animation has been played; loopNumber is 0-based, 0 for endless animations. */
    void onAnimationCompleted(int loopNumber);
}
