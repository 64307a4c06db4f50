/*
 * A function object that ignores the user-info JsonData it receives and always returns false.
 */
package com.tf.watu.lottery.api

import com.tf.watu.entity.common.User
import com.tf.watu.netreq.load.JsonData

internal object UserInfoAlwaysFalse : (
    //获取用户信息
    JsonData<User>
) -> Boolean {
    override fun invoke(it: JsonData<User>): Boolean {
        return false
    }

}
