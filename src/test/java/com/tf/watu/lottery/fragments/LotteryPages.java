/*
 * Static helpers shared by the lottery page tests: start MainActivity and wait, find
 * LotteryFragment under the tag "page0", click and wait, read a TextView's text, and name the next
 * started activity.
 */
package com.tf.watu.lottery.fragments;

import android.content.Intent;
import android.widget.TextView;

import com.tf.watu.ui.activity.MainActivity;

import org.robolectric.Robolectric;

import static com.tf.watu.TestSupport.idle;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the lottery page tests: the app from MainActivity, its pages and clicks. */
final class LotteryPages {
    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // idle(500) lets the page's first requests answer before tests read it.
        idle(500);
        return a;
    }

    static LotteryFragment lottery(MainActivity a) {
        return (LotteryFragment) a.getSupportFragmentManager().findFragmentByTag("page0");
    }

    static void click(android.view.View v) {
        v.performClick();
        idle(100);
    }

    static String text(android.view.View v) {
        return ((TextView) v).getText().toString();
    }

    static String started(MainActivity a) {
        // getNextStartedActivity takes the intent off the queue, so a second call sees the one
        // after; null means no activity was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
