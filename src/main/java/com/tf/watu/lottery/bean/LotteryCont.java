/*
 * Groups the data of one lottery view: a current-numbers string, a string named no, speed entries,
 * winner records of the type LotteryPrizeAdapter displays, and the user's own number entries.
 * Unlike the other beans here, its list getters return null when a list was never set, so callers
 * must check before iterating or passing winLotteryInfos to an adapter.
 */
package com.tf.watu.lottery.bean;

import java.util.ArrayList;

public class LotteryCont {
    private String currentNumbers;
    private String no;
    private ArrayList<MBTCitySpeedEntity> speeds;
    private ArrayList<MBTWinLotteryEntity> winLotteryInfos;
    private ArrayList<MBTGoodsUserNumberEntity> myNumbers;

    public String getCurrentNumbers() {
        return currentNumbers;
    }

    public void setCurrentNumbers(String currentNumbers) {
        this.currentNumbers = currentNumbers;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public ArrayList<MBTCitySpeedEntity> getSpeeds() {
        return speeds;
    }

    public void setSpeeds(ArrayList<MBTCitySpeedEntity> speeds) {
        this.speeds = speeds;
    }

    public ArrayList<MBTWinLotteryEntity> getWinLotteryInfos() {
        return winLotteryInfos;
    }

    public void setWinLotteryInfos(ArrayList<MBTWinLotteryEntity> winLotteryInfos) {
        this.winLotteryInfos = winLotteryInfos;
    }

    public ArrayList<MBTGoodsUserNumberEntity> getMyNumbers() {
        return myNumbers;
    }

    public void setMyNumbers(ArrayList<MBTGoodsUserNumberEntity> myNumbers) {
        this.myNumbers = myNumbers;
    }
}
