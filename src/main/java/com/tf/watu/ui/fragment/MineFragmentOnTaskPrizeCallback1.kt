/*
 * Singleton zero-argument callback whose invoke returns without doing anything.
 */
package com.tf.watu.ui.fragment

object MineFragmentOnTaskPrizeCallback1 : () -> Unit {
    override fun invoke() {

    }
}
