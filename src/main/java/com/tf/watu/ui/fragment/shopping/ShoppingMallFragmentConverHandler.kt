/*
 * Ignores its argument, fills newUserRewardGoodsDialog with mConversionInfo's title and image plus
 * a ShoppingMallFragmentConverConfirm callback, then calls getHttp.
 */
package com.tf.watu.ui.fragment.shopping

internal class ShoppingMallFragmentConverHandler(private val fragment: ShoppingMallFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        fragment.newUserRewardGoodsDialog.setUserRedPReward(fragment.mConversionInfo!!.title, fragment.mConversionInfo!!.goodImg,
                ShoppingMallFragmentConverConfirm(fragment))
        fragment.getHttp()
    }
}
