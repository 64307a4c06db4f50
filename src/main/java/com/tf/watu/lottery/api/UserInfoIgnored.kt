/*
 * A function object that accepts a user-info JsonData and does nothing with it.
 */
package com.tf.watu.lottery.api

import com.tf.watu.entity.common.User
import com.tf.watu.netreq.load.JsonData

internal object UserInfoIgnored : (
    //获取用户信息
    JsonData<User>
) -> Unit {
    override fun invoke(it: JsonData<User>) {

    }

}
