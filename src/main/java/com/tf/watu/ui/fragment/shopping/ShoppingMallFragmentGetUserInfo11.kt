package com.tf.watu.ui.fragment.shopping

internal class ShoppingMallFragmentGetUserInfo11(private val fragment: ShoppingMallFragment) : () -> Unit {
    override fun invoke() {
        // Each call runs freeOpen on the held fragment.
        fragment.freeOpen()
    }
}
