package com.tf.watu.ui.fragment.shopping

internal object ShoppingMallFragmentGetCoinR12 : () -> Unit {
    /**
     * No-op handler passed as the dialog's second callback.
     */
    override fun invoke() {}
}
