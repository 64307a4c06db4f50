/*
 * Runnable that fills the fragment's reward dialog with the award's coin count and shows it, then
 * has the presenter refresh user info and the task list.
 */
package com.tf.watu.ui.fragment

import com.tf.watu.entity.common.AnswerAward

class MineFragmentGetCoinTask(val fragment: MineFragment, private val btnCont: String, private val taost: String, private val data: AnswerAward) : Runnable {

    override fun run() {
        // Throws if the fragment has no activity, since activity is force-unwrapped.
        fragment.xiaPiRewardDialog.setData(fragment.activity!!, btnCont, taost, data.coins, MineFragmentGetCoinConfirm(this),MineFragmentGetCoinCancel)
        fragment.xiaPiRewardDialog.show()
        fragment.presenter!!.userInfo(fragment)
        //更新任务列表
        fragment.presenter!!.mineTaskList(fragment)

    }
}
