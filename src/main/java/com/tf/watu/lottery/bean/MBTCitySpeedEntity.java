package com.tf.watu.lottery.bean;

/**
 * A city's measured speed; its last digit is one digit of the period's winning code.
 */
public class MBTCitySpeedEntity {
    public String city;
    public String speed;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
