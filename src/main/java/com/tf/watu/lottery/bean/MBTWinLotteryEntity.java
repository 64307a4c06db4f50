/*
 * A plain holder for one winning code together with the goods, period and winner it belongs to.
 * Every field is public and also has a getter and setter, so a direct write and a setter call
 * change the same value. Nothing here checks or converts what is stored.
 */
package com.tf.watu.lottery.bean;

/**
 * A winning code of a drawn period. status 1 is the user's own unclaimed prize in the winners list, and an evaluated order in the user's winning orders.
 */
public class MBTWinLotteryEntity {
    public int id;
    public long goodsId;
    public String perNo;
    /**
     * The value 1 means different things in the winners list and in the winning orders, so code
     * reading status has to know which list the entity came from.
     */
    public int status;
    public String goodImg;
    /**
     * Price is kept as text and is never parsed here, so any arithmetic on it is up to the caller.
     */
    public String price;
    public String title;
    public String usernumber;
    public String nickName;
    public String avatar;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsernumber() {
        return usernumber;
    }

    public void setUsernumber(String usernumber) {
        this.usernumber = usernumber;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
