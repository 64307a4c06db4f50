package com.tf.watu.utils;

import com.tf.watu.entity.common.AppConfig;
import com.tf.watu.entity.common.User;

/**
 * The app config and the user as last loaded from the server.
 */
public class CommonInfo {
    public static AppConfig appConfig;
    public static User user;

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public static User getUser() {
        return user;
    }

    /** Keeps the user given as JSON as the current user. */
    public static void saveUserCont(String userJson) {
        user = CommonUtil.gson.fromJson(userJson, User.class);
    }
}
