/*
 * Singleton zero-argument callback whose invoke returns immediately with no effect.
 */
package com.tf.watu.ui.fragment

object MineFragmentUserGetTaskCoinsCallback : () -> Unit {
    override fun invoke() {
    }
}
