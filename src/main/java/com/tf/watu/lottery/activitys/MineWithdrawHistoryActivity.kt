/*
 * Drives the withdrawal screen. init sizes the status-bar spacer, wires the back button and the
 * list, then asks the presenter for the bound account and for the current page of requests. The
 * presenter answers through withdrawHistory, which fills the account line, and through
 * withdrawList, which replaces or extends the rows depending on the page it reports back. Paging
 * uses the inherited page field, and onRetry is the one place a list request is sent.
 */
package com.tf.watu.lottery.activitys

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tf.watu.R
import com.tf.watu.base.NBaseMVPActivity
import com.tf.watu.lottery.adapters.LotteryHistoryWithdrawAdapter
import com.tf.watu.lottery.api.LotteryAbstractView
import com.tf.watu.lottery.api.LotteryApiPresenter
import com.tf.watu.lottery.bean.LotteryWithdrawHistory
import com.tf.watu.lottery.bean.LotteryWithdrawHistoryInfo
import com.tf.watu.utils.CommonUtil

/** The user's cash requests, newest first, ten a page, under the bound account. */
class MineWithdrawHistoryActivity :
    NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.MineWithdrawHistoryView>(),
    LotteryAbstractView.MineWithdrawHistoryView {

    /**
     * Built on first use inside init, so the RecyclerView and every later callback share this one
     * instance.
     */
    private val historyAdapter: LotteryHistoryWithdrawAdapter by lazy { LotteryHistoryWithdrawAdapter(this) }
    private lateinit var refreshLayout: SmartRefreshLayout

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_withdraw_history
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Gives the spacer view the system status-bar height, so the header starts below the
        // status bar.
        params.height = CommonUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.mine_withdraw_history_statusBar).layoutParams = params
        findViewById<View>(R.id.mine_withdraw_history_back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.mine_withdraw_history_recycler).apply {
            layoutManager = LinearLayoutManager(this@MineWithdrawHistoryActivity)
            adapter = historyAdapter
        }
        setLoadingTargetView(findViewById(R.id.mine_withdraw_history_layout))
        refreshLayout = findViewById(R.id.mine_withdraw_history_refresh)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setOnLoadMoreListener {
            // The page advances before the request, so onRetry asks for the next one: after page 2
            // is shown, it asks for page 3.
            page += 1
            onRetry()
        }
        presenter.withdrawHistory(this)
        onRetry()
    }

    override fun onRetry() {
        presenter.withdrawList(page, this)
    }

    override fun withdrawHistory(data: LotteryWithdrawHistoryInfo) {
        findViewById<TextView>(R.id.mine_withdraw_history_account).text =
            if (data.aliPay == null) "未绑定支付宝" else "提现账户：支付宝 ${data.aliPay}"
    }

    override fun withdrawList(page: Int, data: ArrayList<LotteryWithdrawHistory>) {
        refreshLayout.finishLoadMore()
        // Uses the page reported with the data rather than the field. Page 1 replaces the list,
        // and any later page is appended.
        if (page == 1) {
            historyAdapter.setData(data)
            historyAdapter.notifyDataSetChanged()
        } else {
            historyAdapter.addData(data)
        }
        // Load-more closes only once a page comes back empty, so a short but non-empty page still
        // allows another request.
        refreshLayout.setNoMoreData(data.isEmpty())
        // Follows the whole adapter list, so an empty later page keeps the earlier rows and hides
        // the empty view.
        findViewById<View>(R.id.mine_withdraw_history_none).visibility =
            if (historyAdapter.data.isEmpty()) View.VISIBLE else View.GONE
    }
}
