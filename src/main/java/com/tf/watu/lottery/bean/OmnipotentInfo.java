/*
 * Holds an id, a configured participation count, a count of participations already made and a
 * showType, each a public int with a plain getter and setter; an unset field reads as 0, so a
 * fresh object has both counts at 0.
 */
package com.tf.watu.lottery.bean;

public class OmnipotentInfo {
    public int id;
    public int configTimes;    // 设置参与次数
    public int hasVisitedTimes;    //已参与次数
    public int showType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getConfigTimes() {
        return configTimes;
    }

    public void setConfigTimes(int configTimes) {
        this.configTimes = configTimes;
    }

    public int getHasVisitedTimes() {
        return hasVisitedTimes;
    }

    public void setHasVisitedTimes(int hasVisitedTimes) {
        this.hasVisitedTimes = hasVisitedTimes;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
