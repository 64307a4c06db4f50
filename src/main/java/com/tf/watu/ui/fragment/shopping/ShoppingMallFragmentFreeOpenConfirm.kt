/*
 * Callback bound to one ShopBean: it passes that bean to getSendCharge, then calls getUserInfo on
 * the same fragment.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.shopbeandata.ShopBean

internal class ShoppingMallFragmentFreeOpenConfirm(private val fragment: ShoppingMallFragment,
                                                   private val bean: ShopBean) : () -> Unit {
    override fun invoke() {
        fragment.getSendCharge(bean)
        fragment.getUserInfo()
    }
}
