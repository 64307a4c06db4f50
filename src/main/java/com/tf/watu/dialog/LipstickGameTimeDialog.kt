/*
 * Shows a full-screen, non-cancelable dialog that reports confirmation through the
 * IGameTimeListener passed to the constructor. Only the confirm view calls onTimeAdd. The close
 * icon dismisses without notifying anyone, and initSize disables outside touches and the back key.
 */
package com.tf.watu.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.tf.watu.R

class LipstickGameTimeDialog(
    context: Context?,
    private val mIGameTimeListener: IGameTimeListener
) : CCenterDialog(context) {
    private lateinit var dialog_lipstick_game_time_close: ImageView
    private lateinit var dialog_lipstick_game_time_confirm: View
    override fun getDimAmount(): Float {
        return 0.5f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?, v: View) {
        dialog_lipstick_game_time_close = v.findViewById(R.id.dialog_lipstick_game_time_close)
        dialog_lipstick_game_time_confirm = v.findViewById(R.id.dialog_lipstick_game_time_confirm)
        dialog_lipstick_game_time_close.setOnClickListener { dismiss() }
        // onTimeAdd runs before dismiss, so the listener acts while the dialog is still showing;
        // each tap on confirm calls it once.
        dialog_lipstick_game_time_confirm.setOnClickListener {
            mIGameTimeListener.onTimeAdd()
            dismiss()
        }
    }

    override fun initSize() {
        super.initSize()
        val mWindowHeight = context.resources.displayMetrics.heightPixels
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

    /**
     * The caller implements this; the dialog holds it for its whole lifetime and calls it only
     * from the confirm click.
     */
    interface IGameTimeListener {
        fun onTimeAdd()
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lipstick_game_time
    }
}
