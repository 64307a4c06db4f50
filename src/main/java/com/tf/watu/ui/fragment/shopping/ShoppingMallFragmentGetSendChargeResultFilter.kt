/*
 * Predicate over a JsonData<Long> result that returns false for every input.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.netreq.load.JsonData

internal object ShoppingMallFragmentGetSendChargeResultFilter : (JsonData<Long>) -> Boolean {
    override fun invoke(it: JsonData<Long>): Boolean {
        return false
    }
}
