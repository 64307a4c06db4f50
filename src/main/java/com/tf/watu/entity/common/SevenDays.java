package com.tf.watu.entity.common;

/**
 * A day of the sign-in streak; status 1 is signed.
 */
public class SevenDays {
    public int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
