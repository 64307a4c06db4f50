/*
 * Filter for the user-info response that returns false for every response, whatever it holds.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.common.User
import com.tf.watu.netreq.load.JsonData

object ShoppingMallFragmentGetUserInfoResultFilter : Function1<JsonData<User>, Boolean> {
    override fun invoke(it: JsonData<User>): Boolean {
        return false
    }
}
