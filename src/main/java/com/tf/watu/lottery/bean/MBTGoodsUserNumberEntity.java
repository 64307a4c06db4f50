package com.tf.watu.lottery.bean;

/**
 * The user's codes for one goods in one period: status 0 still open, 1 won, 2 not won. numbersStyle holds the codes separated by ";", an omnipotent code followed by ":blue".
 */
public class MBTGoodsUserNumberEntity {
    public long goodsId;
    public String perNo;
    public int status;
    public String numbersStyle;
    public String title;
    public String price;
    public String goodImg;

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getPerNo() {
        return perNo;
    }

    public void setPerNo(String perNo) {
        this.perNo = perNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNumbersStyle() {
        return numbersStyle;
    }

    public void setNumbersStyle(String numbersStyle) {
        this.numbersStyle = numbersStyle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }
}
