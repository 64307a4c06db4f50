/*
 * Confirm action for the reward dialog: clears the fragment's signCoinFlag, then calls its adLoad.
 */
package com.tf.watu.ui.fragment

class MineFragmentGetCoinConfirm(private val task: MineFragmentGetCoinTask) : () -> Unit {
    override fun invoke() {
        task.fragment.signCoinFlag = false
        task.fragment.adLoad()
    }
}
