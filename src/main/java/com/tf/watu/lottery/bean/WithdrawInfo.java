/*
 * Holds withdrawal page data: activity and invite counts, a plain and a masked zfb string, the
 * total coins and the list of withdrawal amounts as strings, the same list type
 * LotteryWithdrawSelectAmountAdapter.setData accepts. getAmounts creates and stores an empty list
 * when none was set, so it never returns null, while getCoins returns null if coins was never set.
 */
package com.tf.watu.lottery.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class WithdrawInfo {
    public int activityNum;
    public int inviteNum;
    public String zfbCont;
    public String zfbContU;     //加*的号码
    /**
     * BigDecimal keeps the total exact, so sums and comparisons of decimal amounts avoid float
     * rounding.
     */
    public BigDecimal coins;   //总金额，包含提现分值
    public ArrayList<String> amounts;    //提现分值列表

    public int getActivityNum() {
        return activityNum;
    }

    public void setActivityNum(int activityNum) {
        this.activityNum = activityNum;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public String getZfbContU() {
        return zfbContU;
    }

    public void setZfbContU(String zfbContU) {
        this.zfbContU = zfbContU;
    }

    public BigDecimal getCoins() {
        return coins;
    }

    public void setCoins(BigDecimal coins) {
        this.coins = coins;
    }

    public ArrayList<String> getAmounts() {
        if (amounts == null) {
            amounts = new ArrayList<String>();
        }
        return amounts;
    }

    public void setAmounts(ArrayList<String> amounts) {
        this.amounts = amounts;
    }

    public String getZfbCont() {
        return zfbCont;
    }

    public void setZfbCont(String zfbCont) {
        this.zfbCont = zfbCont;
    }
}
