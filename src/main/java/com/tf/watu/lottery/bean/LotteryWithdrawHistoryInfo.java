/*
 * Holds withdrawal history data: a string aliPay, a totalNeed count and two lists of
 * LotteryWithdrawInvite split into noActive and isActive. Both list getters create and store an
 * empty list when the field is null, so callers can iterate or add without a null check; the
 * fields are public, so reading them directly skips that.
 */
package com.tf.watu.lottery.bean;

import java.util.ArrayList;

public class LotteryWithdrawHistoryInfo {
    public String aliPay;
    public int totalNeed;
    public ArrayList<LotteryWithdrawInvite> noActive;
    public ArrayList<LotteryWithdrawInvite> isActive;

    public ArrayList<LotteryWithdrawInvite> getNoActive() {
        if (noActive == null) {
            noActive = new ArrayList<LotteryWithdrawInvite>();
        }
        return noActive;
    }

    public void setNoActive(ArrayList<LotteryWithdrawInvite> noActive) {
        this.noActive = noActive;
    }

    public ArrayList<LotteryWithdrawInvite> getIsActive() {
        if (isActive == null) {
            isActive = new ArrayList<LotteryWithdrawInvite>();
        }
        return isActive;
    }

    public void setIsActive(ArrayList<LotteryWithdrawInvite> isActive) {
        this.isActive = isActive;
    }

    public String getAliPay() {
        return aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    public int getTotalNeed() {
        return totalNeed;
    }

    public void setTotalNeed(int totalNeed) {
        this.totalNeed = totalNeed;
    }
}
