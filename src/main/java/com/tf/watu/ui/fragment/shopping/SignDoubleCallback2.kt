/*
 * Supplies a second no-argument callback that likewise does nothing when called.
 */
package com.tf.watu.ui.fragment.shopping

val SignDoubleCallback2: () -> Unit = {
}
