package com.tf.watu.lottery.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tf.watu.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the lottery page tests: the app from MainActivity, the clock, dialogs and the stand-in. */
final class LotteryPages {
    static String base;

    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        return a;
    }

    static LotteryFragment lottery(MainActivity a) {
        return (LotteryFragment) a.getSupportFragmentManager().findFragmentByTag("page0");
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(android.view.View v) {
        v.performClick();
        idle(100);
    }

    static String text(android.view.View v) {
        return ((TextView) v).getText().toString();
    }

    @SuppressWarnings("unchecked")
    static <T extends Dialog> T showing(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return (T) d;
            }
        }
        return null;
    }

    static String started(MainActivity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** One request to the backend stand-in, as the app's server would get it. */
    static JsonObject call(String path) throws Exception {
        try (InputStreamReader r = new InputStreamReader(new URL(base + path).openStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, JsonObject.class);
        }
    }

    /** A draw on goods 1 (a watched video, then a code): coins grow and an omnipotent credit is spent. */
    static void drawOnce() throws Exception {
        call("yw/api/v1/lucky/video/report?type=4");
        call("yw/api/v1/lucky/goods/generate?goodsId=1");
    }
}
