/*
 * Pull-to-refresh handler. It reloads data through mConverFragment, which must be non-null, then
 * posts ShoppingMallFragmentRefreshFinish 300 ms later to end the animation.
 */
package com.tf.watu.ui.fragment.shopping

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tf.watu.R

class ShoppingMallFragmentRefreshListener(val fragment: ShoppingMallFragment) : OnRefreshListener {
    override fun onRefresh(it: RefreshLayout) {
        fragment.mConverFragment!!.refreshDatas()
        fragment.  requireView().findViewById<SmartRefreshLayout>(R.id.shopping_refreshLayout).postDelayed(ShoppingMallFragmentRefreshFinish(this),300)
    }
}
