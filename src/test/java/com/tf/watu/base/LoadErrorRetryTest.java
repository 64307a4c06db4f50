/*
 * Launches the main activity while the backend is down and checks that the home layout is hidden
 * and a retry message takes its place under the same parent. It then restarts the backend and taps
 * that message. After the tap the message must be gone, the home layout visible again and the tab
 * layout filled with categories, so one tap is enough to rerun the failed requests.
 */
package com.tf.watu.base;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import com.tf.watu.R;
import com.tf.watu.TestSupport;
import com.tf.watu.netreq.RetrofitManagerUtil;
import com.tf.watu.ui.activity.MainActivity;
import com.tf.watu.widget.MyTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A page whose requests fail shows the retry state in place of its target view; a tap loads it again. */
public class LoadErrorRetryTest extends TestSupport {

    @Test
    public void failedLoadShowsRetryAndTapReloads() throws Exception {
        // Stopping the server before the activity is built makes the very first requests fail, so
        // the error state is what setup produces.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the queued main-looper work, including the failure callbacks, before anything is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();

        View home = activity.findViewById(R.id.home_layout);
        TextView retry = shownRetry(activity.getWindow().getDecorView());
        assertNotNull("retry state shown after the failed load", retry);
        assertEquals(View.GONE, home.getVisibility());
        // A shared parent shows the retry view was put where the home layout sits, not elsewhere
        // in the window.
        assertEquals(home.getParent(), retry.getParent());

        // Port 0 lets the new server take any free port, so the base URL has to be pointed at it
        // before the retry fires.
        server = BackendServer.start(0);
        RetrofitManagerUtil.setBaseUrl(server.url());
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Null means no shown text view still carries the retry message.
        assertNull(shownRetry(activity.getWindow().getDecorView()));
        assertEquals(View.VISIBLE, home.getVisibility());
        MyTabLayout tabs = activity.findViewById(R.id.home_tabLayout);
        assertTrue("categories loaded on retry", tabs.getTabCount() > 0);
    }

    /**
     * Walks the view tree depth first and returns the first text view, in child order, that is
     * shown and whose text equals the retry message. isShown also needs every ancestor to be
     * visible, so a retry view inside a hidden container does not count. Returns null when nothing
     * matches.
     */
    private static TextView shownRetry(View view) {
        if (view instanceof TextView && view.isShown()
                && "加载失败，点击重试".contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = shownRetry(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
