/*
 * Holds two public strings, content and avator, each also reachable through a getter and setter.
 */
package com.tf.watu.lottery.bean;

/**
 * One line of the winners ticker.
 */
public class GoodsRoll {
    public String content;
    public String avator;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }
}
