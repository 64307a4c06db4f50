/*
 * Supplies a shop-item callback whose body ignores the item it receives.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.shopbeandata.ShopBean

val LuckBagItemHandler: (ShopBean) -> Unit = {
}
