/*
 * Predicate over a JsonData<PayInfoBean> result that returns false regardless of the data it
 * receives.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.shopbeandata.PayInfoBean
import com.tf.watu.netreq.load.JsonData

internal object ShoppingMallFragmentCreateOrderIdResultFilter : (JsonData<PayInfoBean>) -> Boolean {
    override fun invoke(it: JsonData<PayInfoBean>): Boolean {
        return false
    }
}
