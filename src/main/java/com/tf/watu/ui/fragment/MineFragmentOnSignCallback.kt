/*
 * Singleton zero-argument callback; invoking it performs no action and returns.
 */
package com.tf.watu.ui.fragment

object MineFragmentOnSignCallback : () -> Unit {
    override fun invoke() {
    }
}
