/*
 * Singleton zero-argument callback; calling invoke has no effect at all.
 */
package com.tf.watu.ui.fragment

object MineFragmentOnTaskPrizeCallback2 : () -> Unit {
    override fun invoke() {

    }
}
