/*
 * Shows a centered prompt with a recommendation text and two buttons: the confirm button runs the
 * caller's free-draw callback and then closes, and the close icon just closes. initView binds the
 * views, and setNextData then fills the text and installs both click handlers. Back presses and
 * outside taps cannot cancel the dialog, so once setNextData has run, those two buttons are the
 * only exits.
 */
package com.tf.watu.lottery.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tf.watu.R
import com.tf.watu.adc.IAdInteractionListener
import com.tf.watu.dialog.CCenterDialog

class NextLottoDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    private lateinit var lottery_goods_next_close: ImageView
    private lateinit var lottery_goods_next_to: TextView
    private lateinit var lottery_goods_next_num_toast: TextView

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lottery_goods_next
    }

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?, contentView: View) {
        lottery_goods_next_close = contentView.findViewById(R.id.lottery_goods_next_close)
        lottery_goods_next_to = contentView.findViewById(R.id.lottery_goods_next_to)
        lottery_goods_next_num_toast = contentView.findViewById(R.id.lottery_goods_next_num_toast)
        this.setOnDismissListener {

        }
    }

    /**
     * Reads the lateinit views, so it must run after initView or it throws. The callback runs
     * before dismiss, while the dialog is still showing. The close icon gets its handler only
     * here.
     */
    fun setNextData(recommNum: String,freeLottery: () -> Unit) {
        lottery_goods_next_num_toast.text = recommNum
        lottery_goods_next_to.setOnClickListener {
            freeLottery()
            this.dismiss()
        }
        lottery_goods_next_close.setOnClickListener {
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
        // Makes the window as tall as the display in pixels; if there is no window, the safe calls
        // skip the change.
        window?.attributes?.height = heightPixels

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }
}
