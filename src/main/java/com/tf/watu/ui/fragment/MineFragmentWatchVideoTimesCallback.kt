/*
 * Singleton zero-argument callback; invoke runs no statements and returns Unit.
 */
package com.tf.watu.ui.fragment

object MineFragmentWatchVideoTimesCallback : () -> Unit {
    override fun invoke() {

    }
}
