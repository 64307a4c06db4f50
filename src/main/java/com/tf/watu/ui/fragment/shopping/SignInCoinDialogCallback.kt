/*
 * Supplies the dialog callback that SignInCoinRunnable passes; invoking it does nothing.
 */
package com.tf.watu.ui.fragment.shopping

val SignInCoinDialogCallback: () -> Unit = {
}
