/*
 * Supplies an activity-shop response filter that returns false for every input.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.shopbeandata.ActivityShopBean
import com.tf.watu.netreq.load.JsonData

val ShoppingActiviteResultFilter: (JsonData<ActivityShopBean>) -> Boolean = { false }
