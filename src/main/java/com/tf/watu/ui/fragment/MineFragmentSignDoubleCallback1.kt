/*
 * Singleton zero-argument callback whose invoke body is empty, so nothing happens.
 */
package com.tf.watu.ui.fragment

object MineFragmentSignDoubleCallback1 : () -> Unit {
    override fun invoke() {

    }
}
