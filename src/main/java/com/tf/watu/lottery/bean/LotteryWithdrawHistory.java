/*
 * Holds one withdrawal record as public fields with matching getters and setters.
 * MineWithdrawHistoryActivity receives pages of these records and passes them to its list adapter.
 */
package com.tf.watu.lottery.bean;

/**
 * One cash request: cashStatus 1 credited, 0 pending; createTime in epoch milliseconds; cashNum in yuan.
 */
public class LotteryWithdrawHistory {
    public String way;
    public int cashStatus;
    public long createTime;
    /**
     * Kept as text, so the formatting of the amount is left to whoever displays it.
     */
    public String cashNum;

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public int getCashStatus() {
        return cashStatus;
    }

    public void setCashStatus(int cashStatus) {
        this.cashStatus = cashStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCashNum() {
        return cashNum;
    }

    public void setCashNum(String cashNum) {
        this.cashNum = cashNum;
    }
}
