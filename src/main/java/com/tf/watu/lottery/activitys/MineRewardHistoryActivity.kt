/*
 * Pages through past periods using the base class's page counter. init sizes the status bar
 * spacer, wires the list, makes the history layout the loading target and turns off
 * pull-to-refresh, leaving only load-more. The first load and each retry go through onRetry, which
 * requests the current page. rewardHistory replaces the list for page 1 and appends for later
 * pages.
 */
package com.tf.watu.lottery.activitys

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.watu.R
import com.tf.watu.base.NBaseMVPActivity
import com.tf.watu.lottery.adapters.LotteryHistoryRewardAdapter
import com.tf.watu.lottery.api.LotteryAbstractView
import com.tf.watu.lottery.api.LotteryApiPresenter
import com.tf.watu.lottery.bean.LotteryTakeHistory
import com.tf.watu.utils.CommonUtil

/** Past periods with their drawn codes, newest first, ten a page. */
class MineRewardHistoryActivity :
    NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.MineRewardHistoryView>(),
    LotteryAbstractView.MineRewardHistoryView {

    private val historyAdapter: LotteryHistoryRewardAdapter by lazy { LotteryHistoryRewardAdapter(this) }
    private lateinit var refreshLayout: SmartRefreshLayout

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_reward_history
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The spacer takes the status bar's height so the content starts below it.
        params.height = CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.mine_reward_history_statusBar).layoutParams = params
        findViewById<View>(R.id.mine_reward_history_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.mine_reward_history_recycler).apply {
            layoutManager = LinearLayoutManager(this@MineRewardHistoryActivity)
            adapter = historyAdapter
        }
        setLoadingTargetView(findViewById(R.id.mine_reward_history_layout))
        refreshLayout = findViewById(R.id.mine_reward_history_refresh)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            // The counter moves before the request, so if that page fails, the retry text asks for
            // the same page again.
            page += 1
            onRetry()
        }
        onRetry()
    }

    override fun onRetry() {
        presenter.rewardHistory(page, this)
    }

    override fun rewardHistory(page: Int, data: ArrayList<LotteryTakeHistory>) {
        refreshLayout.finishLoadMore()
        if (page == 1) {
            historyAdapter.setData(data)
            historyAdapter.notifyDataSetChanged()
        } else {
            historyAdapter.addData(data)
        }
        // An empty page stops further loading; a short page that is not empty does not.
        refreshLayout.setNoMoreData(data.isEmpty())
        // Checks the whole list, not just this page: if page 3 comes back empty after two full
        // pages, the rows stay and the empty view stays hidden.
        findViewById<View>(R.id.mine_reward_history_none).visibility =
            if (historyAdapter.data.isEmpty()) View.VISIBLE else View.GONE
    }
}
