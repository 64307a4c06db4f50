package com.tf.watu;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tf.watu.netreq.RetrofitManagerUtil;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh backend stand-in on this machine, with Rx made synchronous; helpers the tests share. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    protected BackendServer server;
    /** The stand-in's address, as the app's base URL. */
    protected static String base;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        base = server.url();
        RetrofitManagerUtil.setBaseUrl(base);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stopBackend() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    /** Runs what is due, then lets ms of main-looper time pass in 10 ms steps, so that chained delayed tasks run too. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idle();
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** The texts of the TextViews under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The latest toast's text, read from its view when it is a custom one. */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().isEmpty()
                ? ShadowToast.getTextOfLatestToast() : String.join("", texts(ShadowToast.getLatestToast().getView()));
    }

    /** The newest dialog of a type that is showing, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Dialog> T showing(Class<T> type) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (type.isInstance(dialogs.get(i)) && dialogs.get(i).isShowing()) {
                return (T) dialogs.get(i);
            }
        }
        return null;
    }

    /** One request to the backend stand-in, as the app's server would get it. */
    public static JsonObject call(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod("POST");
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, JsonObject.class);
        }
    }

    /** Draws n codes of a goods at the stand-in, each after its video report, as the app does (+50 coins each). */
    public static void draws(long goodsId, int n) throws Exception {
        for (int i = 0; i < n; i++) {
            call("yw/api/v1/lucky/video/report?type=4");
            assertEquals(200, call("yw/api/v1/lucky/goods/generate?goodsId=" + goodsId).get("code").getAsInt());
        }
    }
}
