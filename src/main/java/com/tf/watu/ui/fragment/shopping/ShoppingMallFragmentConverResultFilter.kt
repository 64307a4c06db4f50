/*
 * Predicate over a JsonData<Any> result that returns false for every input.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.netreq.load.JsonData

internal object ShoppingMallFragmentConverResultFilter : (JsonData<Any>) -> Boolean {
    override fun invoke(it: JsonData<Any>): Boolean {
        return false
    }
}
