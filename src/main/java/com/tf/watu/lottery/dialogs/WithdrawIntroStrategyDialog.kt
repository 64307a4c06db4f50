/*
 * Shows a full-screen, non-cancellable centred dialog with one OK button. Its click handler passes
 * false to CommonUtil.setVideoAdShowFlag and then dismisses the dialog. Because back press and
 * outside touches are disabled in initSize, that button is the only path that closes it.
 */
package com.tf.watu.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.watu.R
import com.tf.watu.dialog.CCenterDialog
import com.tf.watu.utils.CommonUtil

class WithdrawIntroStrategyDialog(context: Context?) : CCenterDialog(context) {

    private lateinit var dialog_withdraw_intro_strategy_ok: TextView

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_withdraw_intro_strategy
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * The height is taken from the screen's pixel height. If the window is null, the base class's
     * size is kept.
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
        dialog_withdraw_intro_strategy_ok = view.findViewById(R.id.dialog_withdraw_intro_strategy_ok)
        // The listener is attached as soon as the view is bound, so no caller setup is needed
        // before showing.
        dialog_withdraw_intro_strategy_ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The flag is set before dismiss, so any dismiss listener sees the updated value.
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
