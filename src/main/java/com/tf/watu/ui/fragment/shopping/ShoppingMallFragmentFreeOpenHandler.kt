package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.shopbeandata.ShopBean

internal class ShoppingMallFragmentFreeOpenHandler(private val fragment: ShoppingMallFragment) : (ShopBean) -> Unit {
    override fun invoke(it: ShopBean) {
        // Passes this bean on, so the confirm callback charges this same item.
        fragment.newUserRewardGoodsDialog.setUserRedPReward(it.title, it.goodImg, ShoppingMallFragmentFreeOpenConfirm(fragment, it))
    }
}
