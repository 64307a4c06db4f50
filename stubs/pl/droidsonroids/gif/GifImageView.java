// Stand-in for android-gif-drawable's GifImageView (the library's native decoder can't run here).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;

/** An ImageView whose android:src GIF resource is shown as a playing GifDrawable. */
public class GifImageView extends ImageView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int src = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (src != 0) {
            try {
                setImageDrawable(new GifDrawable(getResources(), src));
            } catch (IOException notGif) {
                // not a GIF: the plain drawable set by ImageView stays, as the library does
            }
        }
    }
}
