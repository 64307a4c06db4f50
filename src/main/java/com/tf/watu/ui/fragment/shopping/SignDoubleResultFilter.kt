/*
 * Supplies an integer-response filter that returns false for every response given.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.netreq.load.JsonData

val SignDoubleResultFilter: (JsonData<Int>) -> Boolean = { false }
