/*
 * Holds two strings, speed and per_no, as public fields with plain accessors.
 */
package com.tf.watu.lottery.bean;

public class LotteryTakeHistory {
    public String speed;
    public String per_no;

    public String getPer_no() {
        return per_no;
    }

    public void setPer_no(String per_no) {
        this.per_no = per_no;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
