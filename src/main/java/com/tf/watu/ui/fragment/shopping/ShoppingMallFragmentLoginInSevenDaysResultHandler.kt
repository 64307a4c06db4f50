/*
 * Result callback for the seven-day login response that takes no action on the returned list.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.common.SevenDays
import com.tf.watu.netreq.load.JsonData
import java.util.ArrayList

object ShoppingMallFragmentLoginInSevenDaysResultHandler : Function1<JsonData<ArrayList<SevenDays>>,Unit> {
    override fun invoke(it: JsonData<ArrayList<SevenDays>>){
    }
}
