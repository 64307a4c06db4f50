/*
 * Holds one goods of the list. Its fields are public and also exposed through getters and setters,
 * and GoodsAdapter reads the image, title, price and attendTimes when binding.
 */
package com.tf.watu.lottery.bean;

/**
 * A goods of the current period. status is the user's part in it: 0 no code yet, 1 drawing, 2 six codes waiting for the draw.
 */
public class GoodsInfo {
    /**
     * A primitive long, so a missing id reads as 0 rather than null.
     */
    public long id;
    public int goodType;
    public String goodImg;
    public String title;
    /**
     * Stored as text. GoodsAdapter turns it into a BigDecimal and shows it in units of ten
     * thousand once the rounded quotient passes 1.
     */
    public String price;
    public String no;
    /**
     * GoodsAdapter divides this by 10000 the same way, so 50000 shows as 5.00 ten-thousands.
     */
    public int attendTimes;
    public int status;
    public int goodsCollect;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getGoodType() {
        return goodType;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public void setGoodImg(String goodImg) {
        this.goodImg = goodImg;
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

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public int getAttendTimes() {
        return attendTimes;
    }

    public void setAttendTimes(int attendTimes) {
        this.attendTimes = attendTimes;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGoodsCollect() {
        return goodsCollect;
    }

    public void setGoodsCollect(int goodsCollect) {
        this.goodsCollect = goodsCollect;
    }
}
