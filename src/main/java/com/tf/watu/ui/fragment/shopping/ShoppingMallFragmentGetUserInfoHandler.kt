/*
 * Applies a freshly fetched User to the shopping fragment's header and new-user reward flow. It
 * first starts the fragment's seven-day login request, then decides whether to show the new-user
 * banner and reward dialog. It fills in coins, nickname and avatar, saves the user as a string
 * through CommonInfo, and finally starts loading the shopping activity. CommonInfo.getAppConfig()
 * must be non-null, or the !! throws.
 */
package com.tf.watu.ui.fragment.shopping

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.watu.R
import com.tf.watu.entity.common.User
import com.tf.watu.utils.CommonInfo
import com.tf.watu.utils.CommonUtil
import com.tf.watu.utils.ImageDisplay

class ShoppingMallFragmentGetUserInfoHandler(private val fragment: ShoppingMallFragment) :Function1<User, Unit>{
    override fun invoke(user: User){
        fragment.loginInSevenDays()
        val needUpdateVersion = CommonInfo.getAppConfig()!!.getNeedUpdateVersion()
        if (user.isReceive == 0) {
            fragment.requireView().findViewById<LinearLayout>(R.id.home_new_user_layout).setVisibility(View.GONE)
        } else if (needUpdateVersion <= CommonUtil.getAppCode() && !fragment.isReceive && user.isReceive == 1) {
            fragment.requireView().findViewById<LinearLayout>(R.id.home_new_user_layout).setVisibility(View.VISIBLE)
            fragment.isReceive = true
            CommonUtil.setFreeOpenClickFlag(true)
            fragment.newUserRewardDialog.setUserRedPReward(ShoppingMallFragmentGetUserInfoRewardReq(fragment), ShoppingMallFragmentGetUserInfoRewardCancel)
        }

        CommonInfo.getUserLoginFlag()
        fragment.requireView().findViewById<TextView>(R.id.home_gold_cont).text = user.totalCoins.toString()
        fragment.requireView().findViewById<TextView>(R.id.home_app_name).text = user.nickname
        // An empty avatar falls back to the configured default avatarUrl.
        if(user.avatar.isEmpty()){
            ImageDisplay.display(fragment.requireView().findViewById<ImageView>(R.id.home_top_avatar_tag),CommonInfo.getAppConfig()!!.avatarUrl,360)
        }else{
            ImageDisplay.display(fragment.requireView().findViewById<ImageView>(R.id.home_top_avatar_tag),user.avatar,360)
        }
        CommonInfo.saveUserCont(CommonUtil.entity2String(user))
        fragment.shoppingActivite()

    }

}
