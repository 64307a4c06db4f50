/*
 * Callback that passes the fragment's mConversionInfo to getSendCharge; the !! throws if that
 * value is null.
 */
package com.tf.watu.ui.fragment.shopping

internal class ShoppingMallFragmentConverConfirm(private val fragment: ShoppingMallFragment) : () -> Unit {
    override fun invoke() {
        fragment.getSendCharge(fragment.mConversionInfo!!)
    }
}
