/*
 * Handler for a Long value that ignores it and does nothing.
 */
package com.tf.watu.ui.fragment.shopping

internal object ShoppingMallFragmentGetSendChargeHandler : (Long) -> Unit {
    override fun invoke(it: Long) {
    }
}
