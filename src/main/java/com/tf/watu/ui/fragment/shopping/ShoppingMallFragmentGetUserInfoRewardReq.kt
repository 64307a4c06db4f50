/*
 * Callback that only calls freeOpen on the fragment it was built with.
 */
package com.tf.watu.ui.fragment.shopping

internal class ShoppingMallFragmentGetUserInfoRewardReq(private val fragment: ShoppingMallFragment) : () -> Unit {
    override fun invoke() {
        fragment.freeOpen()
    }
}
