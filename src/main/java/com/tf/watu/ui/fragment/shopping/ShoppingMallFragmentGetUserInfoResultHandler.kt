/*
 * Result callback for the user-info response that takes no action on the wrapped data.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.common.User
import com.tf.watu.netreq.load.JsonData

object ShoppingMallFragmentGetUserInfoResultHandler : Function1<JsonData<User>, Unit> {
    override fun invoke(it: JsonData<User>) {
    }
}
