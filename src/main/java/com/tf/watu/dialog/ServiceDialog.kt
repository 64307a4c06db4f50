/*
 * Shows a QQ group number and copies it to the clipboard. The number comes from the app config, or
 * is an empty string when there is none, until setService replaces it together with the activity
 * used to reach the clipboard. The copy button reads the current qqGroup at tap time, so a value
 * set after the dialog is built is the one copied.
 */
package com.tf.watu.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.tf.watu.R
import com.tf.watu.utils.CommonInfo

/** Customer service: shows the QQ group (the app config's until setService) and copies it. */
class ServiceDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var groupView: TextView
    private var activity: Activity? = null
    private var qqGroup: String = CommonInfo.getAppConfig()?.qqGroup ?: ""

    /**
     * Runs after the base constructor has set groupView through initView and after qqGroup's
     * initializer, so it must stay below that declaration.
     */
    init {
        groupView.text = qqGroup
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_service
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun initSize() {
        super.initSize()
        window?.attributes?.height = context.resources.displayMetrics.heightPixels
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        groupView = view.findViewById(R.id.dialog_service_qq)
        view.findViewById<View>(R.id.dialog_service_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.dialog_service_copy).setOnClickListener {
            // Without setService, the dialog's own context provides the clipboard.
            val clipboard = (activity ?: context).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("qqGroup", qqGroup))
            ToastUtils.showLong("已复制QQ群号")
        }
    }

    fun setService(activity: Activity, qqGroup: String) {
        this.activity = activity
        this.qqGroup = qqGroup
        groupView.text = qqGroup
    }
}
