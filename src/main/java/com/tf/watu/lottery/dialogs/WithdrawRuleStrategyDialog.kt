/*
 * Shows a full-screen centred dialog that the user cannot cancel. It can be left only by tapping
 * its OK button, whose handler passes false to CommonUtil.setVideoAdShowFlag and then dismisses.
 * The button is wired during initView, so the dialog needs no further calls from its owner.
 */
package com.tf.watu.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.watu.R
import com.tf.watu.dialog.CCenterDialog
import com.tf.watu.utils.CommonUtil

class WithdrawRuleStrategyDialog(context: Context?) : CCenterDialog(context) {

    private lateinit var dialog_withdraw_rule_strategy_ok: TextView

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_withdraw_rule_strategy
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * Both cancel flags are cleared here, after the window height is stretched to the screen's
     * pixel height.
     */
    override fun initSize() {
        super.initSize()

        val dm = context.resources.displayMetrics
        val height = dm.heightPixels
        window?.attributes?.height = height

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_withdraw_rule_strategy_ok = view.findViewById(R.id.dialog_withdraw_rule_strategy_ok)
        // The handler is installed once per initView and captures nothing from the caller.
        dialog_withdraw_rule_strategy_ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Setting the flag before dismiss means dismissal-time code already sees false.
                CommonUtil.setVideoAdShowFlag(false)
                dismiss()
            }
        })
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }
}
