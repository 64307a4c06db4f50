package com.tf.watu.dialog

import android.content.DialogInterface

/**
 * Dismiss listener that takes no action when the dialog closes.
 */
private object MainCoinDialogInitView3 : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    }
}
