/*
 * No-argument callback that does nothing; ShoppingMallFragmentGetCoinTask passes it as the reward
 * dialog's last action.
 */
package com.tf.watu.ui.fragment.shopping

internal object ShoppingMallFragmentGetCoinCancel : () -> Unit {
    override fun invoke() {}
}
