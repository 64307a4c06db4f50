/*
 * Shows the fragment's sign-in dialog; SignStatusHandler posts it after setting the dialog's data.
 */
package com.tf.watu.ui.fragment.shopping

class SignStatusDialogRunnable(private val handler: SignStatusHandler) : Runnable {
    override fun run() {
        handler.fragment.signinDialog.show()
    }
}
