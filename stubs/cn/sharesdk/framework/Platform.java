// Stand-in for ShareSDK's Platform (the share service can't be reached here): checks a share's params and reports the result to the listener on the main thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_SHARE = 9;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;
    private boolean authValid;

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Shares asynchronously: onError when the params have no title, onComplete otherwise. */
    public void share(ShareParams params) {
        PlatformActionListener l = listener;
        handler.post(() -> {
            if (l == null) {
                return;
            }
            if (params.title == null || params.title.isEmpty()) {
                l.onError(this, ACTION_SHARE, new IllegalArgumentException("share title is missing"));
                return;
            }
            HashMap<String, Object> res = new HashMap<>();
            res.put("title", params.title);
            res.put("text", params.text);
            res.put("image", params.imageData);
            l.onComplete(this, ACTION_SHARE, res);
        });
    }

    public static class ShareParams {
        private String title;
        private String text;
        private Bitmap imageData;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }
    }
}
