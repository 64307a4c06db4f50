package com.tf.watu;

import backend.BackendServer;
import com.tf.watu.netreq.RetrofitManagerUtil;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs each test against a fresh backend stand-in on this machine, with Rx made synchronous. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        RetrofitManagerUtil.setBaseUrl(server.url());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void stopBackend() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }
}
