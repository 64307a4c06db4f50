/*
 * Wraps a GoodsInfoView as a function that forwards each received User to its onUserInfo.
 */
package com.tf.watu.lottery.api

import com.tf.watu.entity.common.User

internal class UserInfoToView(
    private val view: LotteryAbstractView.GoodsInfoView
) : (
    //获取用户信息
    User
) -> Unit {
    override fun invoke(it: User) {
        view.onUserInfo(it)
    }

}
