/*
 * Starts MainActivity under Robolectric against the test backend. It then checks that the first
 * fragment is a LotteryFragment, that the shown coin count equals the server's totalCoins, and
 * that the visible text contains 参与. It also prints the window's visible texts as an indented
 * tree.
 */
package com.tf.watu;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonParser;
import com.tf.watu.lottery.fragments.LotteryFragment;
import com.tf.watu.ui.activity.MainActivity;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: App and MainActivity come up against the backend stand-in and show the lottery page with the user's
 * coins. Also the README's start command, which prints what the first screen shows.
 */
public class StartTest extends TestSupport {
    @Test
    public void startShowsTheLotteryPage() throws Exception {
        System.out.println("Backend stand-in at " + server.url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running the main looper's pending work lets the startup results reach the views before
        // the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), "", screen);
        System.out.println("=== " + activity.getClass().getSimpleName() + " shows:\n" + screen);

        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof LotteryFragment);
        // The expected coins come straight from the server's user-info endpoint, so the check
        // follows whatever it returns.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "yw/api/v1/user/info").openConnection();
        c.setRequestMethod("POST");
        String coins = JsonParser.parseReader(new InputStreamReader(c.getInputStream()))
                .getAsJsonObject().getAsJsonObject("data").get("totalCoins").getAsString();
        assertEquals(coins, ((TextView) activity.findViewById(R.id.lottery_title_withdraw_num)).getText().toString());
        // The decor view is not a TextView, so every printed line starts with at least one space
        // and > 0 acts as a plain contains check.
        assertTrue(screen.toString(), screen.indexOf("参与") > 0);
    }

    private static void print(View view, String indent, StringBuilder out) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level adds one space, so the indent shows depth in the view tree.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + " ", out);
        }
    }
}
