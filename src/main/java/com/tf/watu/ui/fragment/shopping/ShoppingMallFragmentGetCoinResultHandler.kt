/*
 * Handler for a JsonData<AnswerAward> result with an empty body, so calling it changes nothing.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.common.AnswerAward
import com.tf.watu.netreq.load.JsonData

internal object ShoppingMallFragmentGetCoinResultHandler : (JsonData<AnswerAward>) -> Unit {
    override fun invoke(it: JsonData<AnswerAward>) {
    }
}
