/*
 * Callback that resets CommonUtil's free-open click flag to false.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.utils.CommonUtil

object ShoppingMallFragmentOnClick3 : Function0<Unit> {
    override fun invoke() {
        CommonUtil.setFreeOpenClickFlag(false)
    }
}
