/*
 * Result callback for the activity response that takes no action on the wrapped ActivityShopBean.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.shopbeandata.ActivityShopBean
import com.tf.watu.netreq.load.JsonData

object ShoppingMallFragmentShoppingActiviteResultHandler : Function1<JsonData<ActivityShopBean>,Unit> {
    override fun invoke(it: JsonData<ActivityShopBean>) {
    }
}
