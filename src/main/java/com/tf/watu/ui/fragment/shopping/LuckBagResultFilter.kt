/*
 * Supplies a luck-bag response filter that returns false for every response.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.shopbeandata.ShopBean
import com.tf.watu.netreq.load.JsonData

val LuckBagResultFilter: (JsonData<ShopBean>) -> Boolean = { false }
