/*
 * Predicate over a JsonData<ShopBean> result that returns false whatever the response holds.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.shopbeandata.ShopBean
import com.tf.watu.netreq.load.JsonData

internal object ShoppingMallFragmentFreeOpenResultFilter : (JsonData<ShopBean>) -> Boolean {
    override fun invoke(it: JsonData<ShopBean>): Boolean {
        return false
    }
}
