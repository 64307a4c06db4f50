/*
 * Shows a centered, static strategy panel built from its layout and sets no data of its own. Its
 * only wired control, the close icon, dismisses it. Back presses and outside taps cannot cancel
 * it, and its window is sized to the full display height.
 */
package com.tf.watu.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tf.watu.R
import com.tf.watu.adc.IAdInteractionListener
import com.tf.watu.dialog.CCenterDialog
import com.tf.watu.presenter.MyCountDownTimer

class OmnipotentStrategyDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    private lateinit var omnipotent_strategy_close: ImageView
    var timer: MyCountDownTimer? = null

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lottery_omnipotent_strategy
    }

    var mTTAd: TTNativeExpressAd? = null
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        omnipotent_strategy_close = contentView.findViewById(R.id.omnipotent_strategy_close)
        omnipotent_strategy_close.setOnClickListener { this.dismiss() }
        this.setOnDismissListener {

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
        // The height comes from the display metrics in pixels, so the window spans the whole
        // screen height; when window is null, the safe calls leave the size unchanged.
        window?.attributes?.height = heightPixels

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
