/*
 * Singleton zero-argument callback; invoking it changes no state and returns.
 */
package com.tf.watu.ui.fragment

object MineFragmentSignDoubleCallback2 : () -> Unit {
    override fun invoke() {

    }
}
