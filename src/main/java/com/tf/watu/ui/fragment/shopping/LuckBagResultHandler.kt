/*
 * Supplies a luck-bag response callback whose body takes no action at all.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.shopbeandata.ShopBean
import com.tf.watu.netreq.load.JsonData

val LuckBagResultHandler: (JsonData<ShopBean>) -> Unit = {
}
