/*
 * Supplies CCenterDialog with the layout, animation style, half dim and full width scale for a
 * rule dialog. It also wires the dialog's two views and sizes the window to the display height.
 * The close icon and the confirm text both only dismiss it. Since initSize turns off cancelling on
 * outside touch and on back, those two views are the only on-screen ways to close it.
 */
package com.tf.watu.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tf.watu.R

class LipstickGameRuleDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var lipstick_game_rule_close: ImageView
    private lateinit var dialog_lipstick_rule_ok: TextView
    override fun getDimAmount(): Float {
        return 0.5f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?, v: View) {
        lipstick_game_rule_close = v.findViewById(R.id.lipstick_game_rule_close)
        dialog_lipstick_rule_ok = v.findViewById(R.id.dialog_lipstick_rule_ok)
        lipstick_game_rule_close.setOnClickListener { dismiss() }
        dialog_lipstick_rule_ok.setOnClickListener { dismiss() }
    }

    override fun initSize() {
        super.initSize()
        val mWindowHeight = context.resources.displayMetrics.heightPixels
        // Takes the raw display height in pixels, not a scale of it; the safe calls skip this when
        // there is no window.
        window?.attributes?.height = mWindowHeight
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lipstick_game_rule
    }
}
