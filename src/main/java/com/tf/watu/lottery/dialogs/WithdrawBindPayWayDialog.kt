/*
 * Shows a full-screen, non-cancellable centred dialog where the user types or edits a pair of
 * payout account fields and confirms them with one button. initView binds the views to lateinit
 * fields, so setBindData must be called only after that. Otherwise Kotlin throws
 * UninitializedPropertyAccessException. setBindData prefills the fields from the currently bound
 * pair and installs the confirm handler. The handler hands the new pair to the caller's callback
 * and then dismisses the dialog.
 */
package com.tf.watu.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.tf.watu.R
import com.tf.watu.adc.IAdInteractionListener
import com.tf.watu.dialog.CCenterDialog

class WithdrawBindPayWayDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    private lateinit var payway_toast: TextView
    private lateinit var payway_name: EditText
    private lateinit var payway_uname: EditText
    private lateinit var payway_do: TextView

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lottery_withdraw_bind_payway
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * Sets the window height to the screen height in pixels, which together with a width scale of
     * 1 fills the display. If the window is null, the height is left as the base class set it.
     */
    override fun initSize() {
        super.initSize()

        val dm = context.resources.displayMetrics
        val height = dm.heightPixels
        window?.attributes?.height = height

        // With both flags off, neither back press nor an outside touch closes the dialog. Only the
        // successful confirm path calls dismiss.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        payway_toast = view.findViewById(R.id.dialog_bind_payway_toast)
        payway_name = view.findViewById(R.id.dialog_bind_payway_name)
        payway_uname = view.findViewById(R.id.dialog_bind_payway_uname)
        payway_do = view.findViewById(R.id.dialog_bind_payway_do)

        setOnDismissListener {

        }
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    fun setBindData(wayName: String, wayUName: String, bindPayWay: (name: String, uname: String) -> Unit) {
        // An empty wayName alone selects blank mode, and wayUName is ignored even if it is
        // non-empty.
        if (wayName.isEmpty()) {
            payway_name.setText("")
            payway_uname.setText("")
            payway_toast.text = "绑定支付宝账号"
        } else {
            payway_name.setText(wayName)
            payway_uname.setText(wayUName)
            payway_toast.text = "修改支付宝账号"
        }

        // Each call replaces the previous listener, so the comparison uses the wayName and
        // wayUName from the latest call.
        payway_do.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val name = payway_name.text.toString()
                val uname = payway_uname.text.toString()

                // If either field is empty, only a toast is shown. The callback is not called and
                // the dialog stays open.
                if(name.isEmpty() || uname.isEmpty()) {
                    ToastUtils.showLong("请输入支付宝账号信息~")
                } else {
                    // For example, with bound "a"/"b", entering "a"/"b" is rejected, while "a"/"c"
                    // passes because one field differs.
                    if(wayName.equals(name) && wayUName.equals(uname)){
                        ToastUtils.showLong("已经绑定这个账号了~")
                    } else {
                        bindPayWay.invoke(name, uname)
                        dismiss()
                    }
                }
            }
        })
    }
}
