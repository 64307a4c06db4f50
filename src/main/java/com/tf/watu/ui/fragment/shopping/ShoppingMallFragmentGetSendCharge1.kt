package com.tf.watu.ui.fragment.shopping

/**
 * Receives the Long result and ignores it; holds no state.
 */
internal object ShoppingMallFragmentGetSendCharge1 : (Long) -> Unit {
    override fun invoke(it: Long) {
    }
}
