/*
 * Handler for a PayInfoBean that ignores its argument and does nothing.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.shopbeandata.PayInfoBean

internal object ShoppingMallFragmentCreateOrderIdHandler : (PayInfoBean) -> Unit {
    override fun invoke(it: PayInfoBean) {
    }
}
