/*
 * Shows a full-screen centred dialog whose single button runs a caller-supplied action and then
 * closes the dialog. Back press and outside touches are disabled, so that button is the only way
 * out. setBindData attaches the action to a lateinit view assigned in initView, so it must be
 * called after initView has run.
 */
package com.tf.watu.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.watu.R
import com.tf.watu.adc.IAdInteractionListener
import com.tf.watu.dialog.CCenterDialog

class WithdrawBindTipDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    private lateinit var payway_tip_do: TextView

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lottery_withdraw_bind_tip
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * Screen-height window plus width scale 1 lets the dialog cover the whole display.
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
        payway_tip_do = view.findViewById(R.id.dialog_bind_payway_tip_do)

        setOnDismissListener {

        }
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    /**
     * The callback runs before dismiss, so it executes while the dialog is still showing. Calling
     * setBindData again replaces the earlier listener.
     */
    fun setBindData(bindPayWay: () -> Unit) {
        payway_tip_do.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                bindPayWay.invoke()
                dismiss()
            }
        })
    }
}
