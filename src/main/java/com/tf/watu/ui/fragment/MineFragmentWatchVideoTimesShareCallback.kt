/*
 * Singleton zero-argument callback whose invoke does nothing when called.
 */
package com.tf.watu.ui.fragment

object MineFragmentWatchVideoTimesShareCallback : () -> Unit {
    override fun invoke() {

    }
}
