package com.tf.watu.lottery.bean;

/**
 * The bound Alipay account and its holder's name.
 */
public class XFBPayInfo {
    public String aliPay;
    public String name;

    public String getAliPay() {
        return aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
