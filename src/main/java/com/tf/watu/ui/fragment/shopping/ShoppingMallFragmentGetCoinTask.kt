/*
 * Runnable that fills xiaPiRewardDialog with the button text, toast text and award.coins, shows
 * the dialog and then calls getUserInfo. The dialog's confirm action is a
 * ShoppingMallFragmentGetCoinConfirm sharing the same eventCode Ref, and its cancel does nothing.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.common.AnswerAward
import kotlin.jvm.internal.Ref

internal class ShoppingMallFragmentGetCoinTask(private val fragment: ShoppingMallFragment,
                                               private val btnCont: Ref.ObjectRef<String>,
                                               private val infoToast: Ref.ObjectRef<String>,
                                               private val award: AnswerAward,
                                               private val eventCode: Ref.IntRef) : Runnable {
    override fun run() {
        // The Ref elements are read when run executes, not when the task is built, and activity!!
        // throws if the fragment has no activity at that moment.
        fragment.xiaPiRewardDialog.setData(fragment.activity!!, btnCont.element, infoToast.element, award.coins,
                ShoppingMallFragmentGetCoinConfirm(fragment, eventCode),
                ShoppingMallFragmentGetCoinCancel)
        fragment.xiaPiRewardDialog.show()
        fragment.getUserInfo()
    }
}
