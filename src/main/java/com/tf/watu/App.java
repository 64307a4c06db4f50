package com.tf.watu;

import android.app.Application;

import com.tf.watu.adc.ADConfig;
import com.tf.watu.adc.CSJAdManagerHolder;
import com.tf.watu.lottery.dao.DaoMaster;
import com.tf.watu.lottery.dao.DaoSession;

/**
 * The application: starts the util library and the ad SDK, holds the reward video config and the
 * database session.
 */
public class App extends Application {
    public static ADConfig ADConfigInstance;
    private static App instance;
    private DaoSession daoSession;

    public static App getInstance() {
        return instance;
    }

    public static ADConfig getADConfigInstance() {
        return ADConfigInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        com.blankj.utilcode.util.Utils.init(this);
        CSJAdManagerHolder.getInstance().init(this);
        ADConfigInstance = new ADConfig();
    }

    /** The session of the "watu.db" database, opened on first use. */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "watu.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
