/*
 * Shows a centered notice telling the user how many more videos remain before one universal number
 * is earned, with a tappable video area. initView binds the views and makes the close icon dismiss
 * at once. setOmnipotentView then fills in the count and wires the video area to run the caller's
 * callback and close. Back presses and outside taps cannot cancel the dialog.
 */
package com.tf.watu.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tf.watu.R
import com.tf.watu.adc.IAdInteractionListener
import com.tf.watu.dialog.CCenterDialog
import com.tf.watu.presenter.MyCountDownTimer
import com.tf.watu.widget.RSpannableTextView

class OmnipotentDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    private lateinit var omnipotent_close: ImageView
    private lateinit var omnipotent_toast: RSpannableTextView
    private lateinit var omnipotent_video_layout: LinearLayout
    var timer: MyCountDownTimer? = null

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lottery_omnipotent
    }

    var mTTAd: TTNativeExpressAd? = null
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        omnipotent_close = contentView.findViewById(R.id.omnipotent_close)
        omnipotent_toast = contentView.findViewById(R.id.omnipotent_toast)
        omnipotent_video_layout = contentView.findViewById(R.id.omnipotent_video_layout)
        omnipotent_close.setOnClickListener { this.dismiss() }
        this.setOnDismissListener {

        }
    }

    /**
     * Must follow initView, since it reads lateinit views. For num = 3 the sentence becomes
     * "再看3次视频可获得1个万能号", and the count string is passed to the spannable view alongside it.
     */
    fun setOmnipotentView(num: Int, onOmnipotent: () -> Unit) {

        val text1 = "再看" + num + "次视频可获得1个万能号"
        omnipotent_toast.setText(num.toString(), text1)

        omnipotent_video_layout.setOnClickListener { view: View? ->
            onOmnipotent()
            this.dismiss()
        }
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getWidthScale(): Float {
        return 1f
    }
    override fun initSize() {
        super.initSize()
        val dm = context.resources.displayMetrics
        val heightPixels = dm.heightPixels
        // Sets the window height to the full display height in pixels; it is skipped when there is
        // no window.
        window?.attributes?.height = heightPixels

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
