package com.tf.watu.adc

import com.bytedance.msdk.api.reward.TTRewardAd

/** What a screen hears of the reward video it asked ADConfig to show. */
interface IAdRewardVideoListener {
    fun onCSJRewardVideoAdLoad(ad: TTRewardAd?, isShowFlag: Boolean) {
    }

    fun onRewardedAdShow() {
    }

    fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String)

    fun onCSJRewardVAdClose()

    fun onKSADLoadError(adLoadCode: Int) {
    }

    fun onAdVideoBarClick() {
    }
}
