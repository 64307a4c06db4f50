/*
 * Load-more handler for the shopping list. It asks mConverFragment, which must be non-null, to
 * load data, then ends the spinner 300 ms later whatever the load's outcome.
 */
package com.tf.watu.ui.fragment.shopping

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.tf.watu.R

class ShoppingMallFragmentLoadMoreListener(val fragment: ShoppingMallFragment) : OnLoadMoreListener {
    override fun onLoadMore(it: RefreshLayout) {
        fragment.mConverFragment!!.loadData()
        fragment.  requireView().findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout).postDelayed(ShoppingMallFragmentLoadMoreFinish(this),300)
    }
}
