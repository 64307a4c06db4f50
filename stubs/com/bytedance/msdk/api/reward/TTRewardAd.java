// Stand-in for the GroMore reward video ad: "plays" a video on the main looper and reports load, show, reward and close.
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardAd {
    public interface RewardListener {
        void onRewardVideoAdLoad();

        void onRewardedAdShow();

        void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName);

        void onRewardedAdClosed();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardListener listener;
    private boolean loaded;

    public void loadRewardAd(RewardListener listener) {
        this.listener = listener;
        handler.post(() -> {
            loaded = true;
            listener.onRewardVideoAdLoad();
        });
    }

    /** Plays the loaded video to its end over the activity; a finishing activity gets none. */
    public void showRewardAd(Activity activity, String rewardName, float rewardAmount) {
        if (!loaded || activity.isFinishing()) {
            return;
        }
        loaded = false;
        handler.post(listener::onRewardedAdShow);
        handler.post(() -> listener.onRewardVerify(true, rewardAmount, rewardName));
        handler.post(listener::onRewardedAdClosed);
    }

    public void destroy() {
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }
}
