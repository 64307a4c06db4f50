/*
 * Holds one ad place's ids: the numeric adCode that AppConfig.getSingleAdCode matches on, and the
 * csjMergeCode and ylhCode string ids.
 */
package com.tf.watu.entity.common;

/**
 * The ad unit ids of one ad place.
 */
public class AdCode {
    public int adCode;
    public String csjMergeCode;
    public String ylhCode;

    public int getAdCode() {
        return adCode;
    }

    public void setAdCode(int adCode) {
        this.adCode = adCode;
    }

    public String getCsjMergeCode() {
        return csjMergeCode;
    }

    public void setCsjMergeCode(String csjMergeCode) {
        this.csjMergeCode = csjMergeCode;
    }

    public String getYlhCode() {
        return ylhCode;
    }

    public void setYlhCode(String ylhCode) {
        this.ylhCode = ylhCode;
    }
}
