/*
 * Holds one favourite goods as a plain mutable object. It has an explicit no-argument constructor
 * and a getter and setter per field, so it can be created empty and filled field by field.
 */
package com.tf.watu.lottery.bean;

/**
 * A favourite goods kept in the local database (table COLLECT_GOODS_INFO, see CollectGoodsInfoDao); id is the goods id.
 */
public class CollectGoodsInfo {
    /**
     * A boxed Long, so unlike the primitive fields it can be null until a value is set.
     */
    private Long id;
    private String goodImg;
    private String title;
    /**
     * This and the other int fields read as 0 when never set.
     */
    private int goodsType;
    private int goodsCollect;
    /**
     * Kept as text. GoodsCollectAdapter parses it with BigDecimal and, when the rounded quotient
     * by 10000 is above 1, shows it in units of ten thousand.
     */
    private String price;
    private String no;
    private int attendTimes;
    private int status;
    private long cellectTime;

    public CollectGoodsInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public int getGoodsCollect() {
        return goodsCollect;
    }

    public void setGoodsCollect(int goodsCollect) {
        this.goodsCollect = goodsCollect;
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

    public long getCellectTime() {
        return cellectTime;
    }

    public void setCellectTime(long cellectTime) {
        this.cellectTime = cellectTime;
    }
}
