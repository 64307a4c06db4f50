/*
 * Loads and shows one reward video at a time for the listener registered last. showRewardAD
 * destroys any earlier ad, loads a new one and shows it as soon as it loads. The SDK's callbacks
 * go to the listener taken at call time, and CommonUtil's close and show flags are updated around
 * them. destroyRes releases the current ad when the screen is done with it.
 */
package com.tf.watu.adc

import android.app.Activity
import com.bytedance.msdk.api.reward.TTRewardAd
import com.tf.watu.utils.CommonUtil

/**
 * Shows reward videos for the screen registered last: its events reach that screen's
 * IAdRewardVideoListener.
 */
class ADConfig {
    private var listener: IAdRewardVideoListener? = null
    private var rewardAd: TTRewardAd? = null

    /** eventCode and adCode name the placement; the ad SDK here serves one kind of video for all. */
    fun setIAdRewardVideoListener(listener: IAdRewardVideoListener, eventCode: Int, adCode: Int) {
        this.listener = listener
    }

    fun showRewardAD(activity: Activity) {
        // Captured once, so a screen that registers later does not receive this ad's events; with
        // no listener registered nothing is loaded.
        val l = listener ?: return
        rewardAd?.destroy()
        val ad = TTRewardAd()
        rewardAd = ad
        CommonUtil.videoAdCloseFlag = true
        ad.loadRewardAd(object : TTRewardAd.RewardListener {
            override fun onRewardVideoAdLoad() {
                l.onCSJRewardVideoAdLoad(ad, true)
                ad.showRewardAd(activity, REWARD_NAME, REWARD_AMOUNT)
            }

            override fun onRewardedAdShow() {
                CommonUtil.videoAdCloseFlag = false
                CommonUtil.setVideoAdShowFlag(true)
                l.onRewardedAdShow()
            }

            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
                l.onCSJRewardVerify(rewardVerify, rewardAmount, rewardName)
            }

            override fun onRewardedAdClosed() {
                CommonUtil.setVideoAdShowFlag(false)
                l.onCSJRewardVAdClose()
            }
        })
    }

    fun destroyRes() {
        rewardAd?.destroy()
        rewardAd = null
    }

    companion object {
        private const val REWARD_NAME = "金币"
        private const val REWARD_AMOUNT = 1f
    }
}
