/*
 * Filter for the seven-day login response that returns false for every list it is given, whatever
 * it holds.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.common.SevenDays
import com.tf.watu.netreq.load.JsonData
import java.util.ArrayList

object ShoppingMallFragmentLoginInSevenDaysResultFilter : Function1<JsonData<ArrayList<SevenDays>>, Boolean> {
    override fun invoke(it: JsonData<ArrayList<SevenDays>>): Boolean {
        return false
    }
}
