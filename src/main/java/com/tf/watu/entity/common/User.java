/*
 * Holds the signed-in user's nickname, avatar, coin total and isReceive flag through plain getters
 * and setters.
 */
package com.tf.watu.entity.common;

/**
 * The signed-in user; totalCoins is counted in hundredths of a yuan.
 */
public class User {
    public String nickname;
    public String avatar;
    /**
     * 150 means 1.50 yuan; an int holds up to about 21.47 million yuan.
     */
    public int totalCoins;
    public int isReceive;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getTotalCoins() {
        return totalCoins;
    }

    public void setTotalCoins(int totalCoins) {
        this.totalCoins = totalCoins;
    }

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }
}
