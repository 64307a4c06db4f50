/*
 * Carries the server's app settings through plain getters and setters: share text, withdraw
 * amounts, the QQ group shown by ServiceDialog, an update flag, an avatar URL, the sign-in coins
 * for each day and the ad places. getSingleAdCode finds an ad place by its number.
 */
package com.tf.watu.entity.common;

import java.util.ArrayList;

/**
 * The app configuration from the server; cashAmount is the comma-separated list of withdraw amounts in yuan.
 */
public class AppConfig {
    public String shareTitle;
    public String shareDesc;
    public String cashAmount;
    public String qqGroup;
    public int needUpdateVersion;
    public String avatarUrl;
    public ArrayList<SignConfig> signConfig;
    public ArrayList<AdCode> adCodes;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public void setQqGroup(String qqGroup) {
        this.qqGroup = qqGroup;
    }

    public int getNeedUpdateVersion() {
        return needUpdateVersion;
    }

    public void setNeedUpdateVersion(int needUpdateVersion) {
        this.needUpdateVersion = needUpdateVersion;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public ArrayList<SignConfig> getSignConfig() {
        return signConfig;
    }

    public void setSignConfig(ArrayList<SignConfig> signConfig) {
        this.signConfig = signConfig;
    }

    public ArrayList<AdCode> getAdCodes() {
        return adCodes;
    }

    public void setAdCodes(ArrayList<AdCode> adCodes) {
        this.adCodes = adCodes;
    }

    /**
     * Scans adCodes in order and returns the first entry whose adCode equals the argument, so with
     * duplicates the earlier one wins, and with no match it returns null. adCodes must be set, as
     * the loop reads it without a null check. For codes [3, 7, 7], asking for 7 returns the second
     * entry.
     */
    public AdCode getSingleAdCode(int adCode) {
        for (AdCode code : adCodes) {
            if (code.adCode == adCode) {
                return code;
            }
        }
        return null;
    }

    /** The coins of one day of the sign-in week. */
    public static class SignConfig {
        public int coins;
    }
}
