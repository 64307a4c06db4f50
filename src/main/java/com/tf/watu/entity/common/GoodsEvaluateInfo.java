/*
 * Holds one evaluation as received: who posted it (nickname and avatar), its text in cont, the
 * goods it concerns as goodsId and goodsNames, its photo URLs and its posting time. The accessors
 * are plain getters and setters with no checks.
 */
package com.tf.watu.entity.common;

import java.util.ArrayList;

/**
 * A posted evaluation of a won goods; photos are image URLs, createTime the posting time as text.
 */
public class GoodsEvaluateInfo {
    public int id;
    /**
     * The goods id is a long while the evaluation's own id is an int, so the two are not
     * interchangeable.
     */
    public long goodsId;
    public String nickName;
    public String avatar;
    public String cont;
    public String goodsNames;
    public ArrayList<String> photos;
    /**
     * Kept as text; nothing here parses it into a date.
     */
    public String createTime;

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

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public String getGoodsNames() {
        return goodsNames;
    }

    public void setGoodsNames(String goodsNames) {
        this.goodsNames = goodsNames;
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
