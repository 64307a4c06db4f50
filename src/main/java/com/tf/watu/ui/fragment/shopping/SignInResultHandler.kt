/*
 * Supplies a sign-in response callback whose body does nothing with the response.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.netreq.load.JsonData

val SignInResultHandler: (JsonData<Int>) -> Unit = {
}
