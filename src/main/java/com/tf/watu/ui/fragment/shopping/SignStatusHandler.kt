/*
 * Applies today's sign-in status code to the fragment by storing the code and then choosing the
 * sign-in button's icon. On code 0 it may also, the first time, set up the reward-ad listener and
 * schedule the sign-in dialog. Code 1 also saves the sign flag and the time, and codes outside 0
 * to 2 are only stored.
 */
package com.tf.watu.ui.fragment.shopping

import android.util.Log
import android.widget.LinearLayout
import com.tf.watu.App
import com.tf.watu.R
import com.tf.watu.utils.CommonInfo
import com.tf.watu.utils.CommonUtil

class SignStatusHandler(val fragment: ShoppingMallFragment) : (Int) -> Unit {
    override fun invoke(it: Int) {
        fragment.todaySignStatus = it
        when (it) {
            0 -> {
                // initFlag is set true on the first entry, so later 0 codes skip this block unless
                // the flag is cleared; isReceive being true also skips it.
                if (!fragment.initFlag && !fragment.isReceive) {
                    fragment.initFlag = true
                    //创建奖励广告对象
                    App.getADConfigInstance().setIAdRewardVideoListener(fragment, 100072, 10001)
                    Log.i("DDDD", "DDD:list2String:dataSevenDays:" + CommonUtil.getGson().toJson(fragment.dataSevenDays))
                    // The dialog is set up only when the required version is at most the installed
                    // app code.
                    if (CommonInfo.getAppConfig()!!.needUpdateVersion <= CommonUtil.getAppCode()) {
                        //弹出签到对话框
                        fragment.singinClickFlag = true
                        fragment.signinDialog.setData(fragment.dataSevenDays, fragment.todaySignStatus)
                        fragment.view!!.findViewById<LinearLayout>(R.id.shop_signin_layout)
                            .postDelayed(SignStatusDialogRunnable(this), 200)
                    }
                }
                fragment.view!!.findViewById<LinearLayout>(R.id.shop_signin_layout)
                    .setBackgroundResource(R.drawable.icon_home_sign)
            }
            1 -> {
                CommonInfo.saveSignDot(true)
                CommonInfo.saveSignTime(System.currentTimeMillis())
                fragment.view!!.findViewById<LinearLayout>(R.id.shop_signin_layout)
                    .setBackgroundResource(R.drawable.icon_sign_ok)
            }
            2 -> {
                fragment.view!!.findViewById<LinearLayout>(R.id.shop_signin_layout)
                    .setBackgroundResource(R.drawable.icon_sign_ok)
            }
        }
    }
}
