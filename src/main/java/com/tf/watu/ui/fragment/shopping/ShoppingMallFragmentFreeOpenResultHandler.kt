/*
 * Handler for a JsonData<ShopBean> result; its body is empty, so calling it has no effect.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.shopbeandata.ShopBean
import com.tf.watu.netreq.load.JsonData

internal object ShoppingMallFragmentFreeOpenResultHandler : (JsonData<ShopBean>) -> Unit {
    override fun invoke(it: JsonData<ShopBean>) {
    }
}
