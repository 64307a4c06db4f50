package com.tf.watu.ui.fragment.shopping

internal class ShoppingMallFragmentConverHandle1(private val fragment: ShoppingMallFragment) : (Any) -> Unit {
    override fun invoke(it: Any) {
        // Reads mConversionInfo at invoke time and throws if it is null by then.
        fragment.newUserRewardGoodsDialog.setUserRedPReward(fragment.mConversionInfo!!.title, fragment.mConversionInfo!!.goodImg,
                ShoppingMallFragmentConverHandle11(fragment))
        fragment.getHttp()
    }
}
