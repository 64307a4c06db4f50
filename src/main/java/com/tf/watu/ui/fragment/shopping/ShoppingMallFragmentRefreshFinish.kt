/*
 * Runnable that the refresh listener posts to end the shopping refresh layout's pull-to-refresh
 * animation.
 */
package com.tf.watu.ui.fragment.shopping

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.watu.R

class ShoppingMallFragmentRefreshFinish(private val listener: ShoppingMallFragmentRefreshListener) : Runnable {
    override fun run() {
        listener.fragment.  requireView().findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout).finishRefresh()
    }
}
