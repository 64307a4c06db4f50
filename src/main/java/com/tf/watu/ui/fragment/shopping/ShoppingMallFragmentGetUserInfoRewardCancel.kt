/*
 * Callback whose only effect is setting CommonUtil's free-open click flag to false.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.utils.CommonUtil

internal object ShoppingMallFragmentGetUserInfoRewardCancel : () -> Unit {
    override fun invoke() {
        CommonUtil.setFreeOpenClickFlag(false)
    }
}
