/*
 * Holds what a share sends. ShareDialog copies shareTitle, shareDescription and bitmap into
 * ShareSDK's share params; it does not read shareIcoUrl. The setters store values as given, so a
 * null bitmap reaches the share params as null.
 */
package com.tf.watu.entity.common;

import android.graphics.Bitmap;

/**
 * What a share sends.
 */
public class ShareBean {
    public String shareTitle;
    public String shareDescription;
    public Bitmap bitmap;
    public String shareIcoUrl;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getShareIcoUrl() {
        return shareIcoUrl;
    }

    public void setShareIcoUrl(String shareIcoUrl) {
        this.shareIcoUrl = shareIcoUrl;
    }
}
