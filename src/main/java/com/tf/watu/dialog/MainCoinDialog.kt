/*
 * Shows a full-width, full-height centred dialog with a message and one action button. The base
 * class runs initView while constructing, so the views are found before setTaskData is called, and
 * setTaskData can fill the text and store the action right after construction and before show().
 * The action button runs the stored callback and then dismisses; the close view only dismisses.
 */
package com.tf.watu.dialog

import android.content.DialogInterface
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.tf.watu.R

/**
 * Dismiss listener that takes no action when the dialog closes.
 */
private object MainCoinDialogOnDismiss : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}

/** Coin/task message with one action button; setTaskData fills it before show(). */
class MainCoinDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var messageView: TextView
    private lateinit var buttonView: TextView
    /**
     * This initializer runs after the base constructor has called initView, which works because
     * initView reads onAction only inside a click lambda.
     */
    private var onAction: () -> Unit = {}

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_main_coin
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
        // Replaces the WRAP_CONTENT height set by the base with the full screen height.
        window?.attributes?.height = context.resources.displayMetrics.heightPixels
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        messageView = view.findViewById(R.id.dialog_main_coin_message)
        buttonView = view.findViewById(R.id.dialog_main_coin_btn)
        view.findViewById<View>(R.id.dialog_main_coin_close).setOnClickListener { dismiss() }
        buttonView.setOnClickListener {
            onAction.invoke()
            dismiss()
        }
        setOnDismissListener(MainCoinDialogOnDismiss)
    }

    fun setTaskData(
        activity: Activity, buttonText: String, eventCode: Int, adCode: Int,
        csjMergeCode: String?, ylhCode: String?, message: String, callback: () -> Unit
    ) {
        buttonView.text = buttonText
        messageView.text = message
        onAction = callback
    }
}
