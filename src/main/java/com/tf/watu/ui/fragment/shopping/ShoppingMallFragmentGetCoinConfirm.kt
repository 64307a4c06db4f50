/*
 * When invoked, sets the fragment's adLoadFlag and clickFlag, sets the main ad flag to 2, shows
 * loading and plays a reward video ad that reports to the fragment.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.App
import com.tf.watu.ui.fragment.ConverFragment
import kotlin.jvm.internal.Ref

internal class ShoppingMallFragmentGetCoinConfirm(private val fragment: ShoppingMallFragment,
                                                  private val eventCode: Ref.IntRef) : () -> Unit {
    override fun invoke() {
        fragment.adLoadFlag = false
        fragment.clickFlag = true
        fragment.getUserInfo()
        ConverFragment.setMainADFlag(2)
        fragment.onShowLoading()
        // eventCode.element is read at invoke time, so any change made to the shared Ref after
        // construction is the value passed here.
        App.getADConfigInstance().setIAdRewardVideoListener(fragment, eventCode.element, 10001)
        App.getADConfigInstance().showRewardAD(fragment.activity!!)
    }
}
