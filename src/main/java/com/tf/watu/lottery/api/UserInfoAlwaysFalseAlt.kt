/*
 * A function object that ignores its user JsonData argument and always returns false, naming
 * JsonData by full package path.
 */
package com.tf.watu.lottery.api

import com.tf.watu.entity.common.User

internal object UserInfoAlwaysFalseAlt : (
    //获取用户信息
    com.tf.watu.netreq.load.JsonData<User>
) -> Boolean {
    override fun invoke(it: com.tf.watu.netreq.load.JsonData<User>): Boolean {
        return false
    }

}
