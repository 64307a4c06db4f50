/*
 * Predicate over a JsonData<AnswerAward> result that returns false for every response it is given.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.common.AnswerAward
import com.tf.watu.netreq.load.JsonData

internal object ShoppingMallFragmentGetCoinResultFilter : (JsonData<AnswerAward>) -> Boolean {
    override fun invoke(it: JsonData<AnswerAward>): Boolean {
        return false
    }
}
