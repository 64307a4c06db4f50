/*
 * Takes the coin count from a successful sign-in and saves the sign flag and the current time. It
 * then schedules SignInCoinRunnable to run 300 ms later on the gold-count view.
 */
package com.tf.watu.ui.fragment.shopping

import android.widget.TextView
import com.tf.watu.R
import com.tf.watu.utils.CommonInfo

class SignInSuccessHandler(val fragment: ShoppingMallFragment) : (Int) -> Unit {
    override fun invoke(coins: Int) {
        CommonInfo.saveSignDot(true)
        CommonInfo.saveSignTime(System.currentTimeMillis())
        fragment.view!!.findViewById<TextView>(R.id.home_gold_cont)
            .postDelayed(SignInCoinRunnable(this, coins), 300)
    }
}
