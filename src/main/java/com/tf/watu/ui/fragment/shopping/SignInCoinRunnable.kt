/*
 * Runs the delayed sign-in reward step in three stages. It posts an event, calls the fragment's
 * seven-day routine, then fills the coin dialog with a message holding the coin count and shows
 * it. The fragment is reached through the SignInSuccessHandler that scheduled this runnable.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.event.CommonEvent
import com.tf.watu.utils.CommonInfo
import org.greenrobot.eventbus.EventBus

class SignInCoinRunnable(private val handler: SignInSuccessHandler, private val coins: Int) : Runnable {
    override fun run() {
        EventBus.getDefault().post(CommonEvent.ArcConverEvent(1))
        handler.fragment.loginInSevenDays()
        handler.fragment.mainCoinDialog.setTaskData(
            handler.fragment.activity!!,
            "开心收下",
            100154,
            10015,
            CommonInfo.getAppConfig()!!.getSingleAdCode(10001).csjMergeCode,
            CommonInfo.getAppConfig()!!.getSingleAdCode(10001).ylhCode,
            "签到成功，恭喜你获得${coins}金币",
            SignInCoinDialogCallback
        )
        handler.fragment.mainCoinDialog.show()
    }
}
