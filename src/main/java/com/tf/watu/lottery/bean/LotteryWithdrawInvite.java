/*
 * Holds two public strings, nickName and avatar, each also exposed by a getter and setter.
 */
package com.tf.watu.lottery.bean;

/**
 * A friend the user invited.
 */
public class LotteryWithdrawInvite {
    public String nickName;
    public String avatar;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
