/*
 * Cancel action given to the reward dialog; invoking it does nothing.
 */
package com.tf.watu.ui.fragment

object MineFragmentGetCoinCancel : () -> Unit {
    override fun invoke() {

    }
}
