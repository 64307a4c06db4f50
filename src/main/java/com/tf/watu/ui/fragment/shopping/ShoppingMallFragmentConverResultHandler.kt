/*
 * Handler for a JsonData<Any> result whose body is empty, so it does nothing.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.netreq.load.JsonData

internal object ShoppingMallFragmentConverResultHandler : (JsonData<Any>) -> Unit {
    override fun invoke(it: JsonData<Any>) {
    }
}
