/*
 * Shows one category's goods in a two-column staggered grid and loads them page by page through
 * the presenter's getTodayGoods. The presenter calls back into this fragment's getTodayGoods,
 * which replaces the adapter's list for page 1 and appends to it for any other page.
 * Pull-to-refresh resets page to 1 and load-more increments it; both reach the presenter through
 * onRetry and getData. Tapping an item opens GoodsInfoActivity with the item as JSON, and EventBus
 * update events later swap a changed item back into the list by id. EventBus registration happens
 * in initView and is undone in onDestroy, and the fragment also acts as the reward-video listener
 * for the app's ad config.
 */
package com.tf.watu.lottery.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.msdk.api.reward.TTRewardAd
import com.tf.watu.App
import com.tf.watu.R
import com.tf.watu.adc.IAdRewardVideoListener
import com.tf.watu.base.NBaseMVPFragment
import com.tf.watu.entity.common.User
import com.tf.watu.entity.event.CommonEvent
import com.tf.watu.lottery.activitys.GoodsInfoActivity
import com.tf.watu.lottery.adapters.GoodsAdapter
import com.tf.watu.lottery.api.LotteryAbstractView
import com.tf.watu.lottery.api.LotteryApiPresenter
import com.tf.watu.lottery.bean.GoodsInfo
import com.tf.watu.netreq.RetrofitManagerUtil
import com.tf.watu.utils.CommonInfo
import com.tf.watu.utils.CommonUtil
import com.tf.watu.utils.NetworkUtils
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import kotlinx.android.synthetic.main.fragment_lottery_goods.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GoodsFragment : NBaseMVPFragment<LotteryApiPresenter, LotteryAbstractView.GoodsHomeView>(), LotteryAbstractView.GoodsHomeView,
    IAdRewardVideoListener {
    private var type: Int? = 0
    /**
     * Category id sent with every goods request; initView copies it from the "loadData" argument.
     */
    var mCategoryId: Int = 0
    private var mClickPosition = -1

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance; gainCoinAdLoad sets it to 2
         * and item clicks only log it.
         */
        var isMainADFlag = -1
        fun newInstance(type: Int, categoryId: Int): GoodsFragment {
            val fragment = GoodsFragment()
            val arguments = Bundle()
            arguments.putInt("type", type)
            // The category id is stored under "loadData", and initView reads it back from that
            // key.
            arguments.putInt("loadData", categoryId)
            fragment.setArguments(arguments)
            return fragment
        }
    }

    private var loadData = 0
    var dialog: Dialog? = null
    var isCancleFlag = false
    var isDoubleCoinFlag = false
    var isRefresh = false

    var adLoadFlag = false
    var isClickFlag = false
    private var preConverInfo: GoodsInfo? = null
    /**
     * Item most recently tapped; onFragmentHidden clears it along with preConverInfo.
     */
    private var mConversionInfo: GoodsInfo? = null
    /**
     * The only adapter used here: getTodayGoods replaces or extends its list, and
     * lotteryGoodsUpdateEvent edits entries in place.
     */
    private val adapterConver: GoodsAdapter = GoodsAdapter()
    var mIsShowFlag = false
    private var mttRewardAd: TTRewardAd? = null

    // Single-thread executor whose threads are named newThreadPool_N and print uncaught errors
    private val newThreadPool: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(object : ThreadFactory {
            // Incremented only after a name is built, so the first thread is newThreadPool_0.
            var count = 0

            override fun newThread(r: Runnable?): Thread {
                println("新开的线程: newThreadPool_" + count)
                val thread = Thread(r, "newThreadPool_" + count++)
                thread.setUncaughtExceptionHandler { t, e ->
                    println(t.name)
                    e.printStackTrace()
                }
                return thread
            }
        })
    }

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lottery_goods
    }

    override fun initView() {
        Log.i("DDDDMMM", "DDD:::===initView=======")
        // A missing arguments bundle falls back to category 0.
        loadData = arguments?.getInt("loadData") ?: 0
        type = arguments?.getInt("type")
        EventBus.getDefault().register(this)
        mCategoryId = loadData

        goods_refreshLayout.setEnableRefresh(true)
        goods_refreshLayout.setEnableLoadMore(true)
        goods_refreshLayout.setOnLoadMoreListener {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                // The request below is still made offline; only the loading target view is
                // switched first.
                setLoadingTargetView(goods_refreshLayout)
            }
            isRefresh = false
            // page belongs to the base class; after page 1 is shown, the first load-more asks for
            // page 2.
            page++
            onRetry()
        }
        goods_refreshLayout.setOnRefreshListener {
            // Any exception from the layout calls is swallowed, so the page reset and fetch below
            // always run.
            try {
                if (goods_refreshLayout != null) {
                    goods_refreshLayout.setNoMoreData(false)
                    Log.i(
                        "YOUYATAG",
                        "DDD:isNetworkAvailable:" + NetworkUtils.isNetworkAvailable(context)
                    )
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        setLoadingTargetView(goods_refreshLayout)
                    }
                }
            } catch (e: Exception) {
            }
            isRefresh = true
            page = 1
            onRetry()
        }
        // The request is posted, so it runs after the layout manager and adapter below are set.
        getData()
        val layoutmanager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        goods_recyclerView.setLayoutManager(layoutmanager)
        setAdapterListener(adapterConver)

        lottery_goods_roll.setOnClickListener {
            goods_recyclerView.scrollToPosition(0)
        }
    }

    fun setAdapterListener(subAdapter: GoodsAdapter) {
        goods_recyclerView.setAdapter(subAdapter)
        goods_recyclerView.setFocusable(false)
        subAdapter.setOnItemClickListener(object : GoodsAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                // Reads from adapterConver rather than subAdapter; this matches only because
                // initView passes adapterConver in.
                mConversionInfo = adapterConver.getData().get(position)
                mClickPosition = position
                isDoubleCoinFlag = false

                Log.i("DDDDMMM", "DDD:::=onResume=isMainADFlag=:::" + isMainADFlag)
                when (view.getId()) {
                    // Taps on the handle view are caught here but do nothing.
                    R.id.item_lottery_goods_handle -> {
                    }
                    R.id.item_lottery_goods_layout -> {
                        val json = CommonUtil.gson.toJson(mConversionInfo)
                        val intent =
                            Intent(
                                context,
                                GoodsInfoActivity::class.java
                            )
                        intent.putExtra("category", mConversionInfo!!.goodType)
                        intent.putExtra("goodsInfoJson", json)
                        startActivity(intent)
                    }
                }
            }
        })
    }


    override fun onRetry() {
        getData()
    }

    override fun onFragmentShow() {
        Log.i("DDDDMMM", "DDD:::====onFragmentShow===")
        // Shows page 1 again, so load-more goes on with page 2.
        page = 1
        presenter.getTodayGoods(mCategoryId, page, this)
    }

    @Subscribe
    fun lotteryGoodsUpdateEvent(event: CommonEvent.LotteryGoodsUpdateEvent) {
        val json = CommonUtil.gson.toJson(event)
        Log.i("SVD", "DDD:event:" + json)
        // The swap runs 300 ms later on the UI thread. It stops at the first item whose id
        // matches, and if no item matches, the list is left as it is. For example, with ids [5, 8,
        // 9] and event id 8, index 1 is replaced and only row 1 is redrawn. Calling set while
        // iterating does not change the list's size, and the loop breaks right after.
        goods_refreshLayout.postDelayed({
            if (adapterConver.getData().size > 0) {
                for (item in adapterConver.getData()) {
                    if (item.id == event.goodsInfo.id) {
                        val index = adapterConver.getData().indexOf(item)
                        adapterConver.getData().set(index, event.goodsInfo)
                        adapterConver.notifyItemChanged(index)
                        break
                    }
                }
            }
        }, 300)
    }

    @Subscribe
    fun initAdEvent(event: CommonEvent.ADVideoEvent) {
        when (event.type) {
            // Type 101 is recognised, but its branch is empty.
            101 -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i("DDDDMMM", "DDD:::=onResume=adLoadFlag=:::" + adLoadFlag)
        CommonUtil.videoAdShowFlag = false
        if (RetrofitManagerUtil.mDebug) return
    }

    private fun gainCoinAdLoad(eventCode: Int, preLoadFlag: Boolean) {
        // Marks a click in progress and sets the shared ad flag before the loading view is shown.
        // It then registers this fragment as the reward listener and shows the ad, which needs the
        // fragment to be attached to an activity.
        isClickFlag = true
        isMainADFlag = 2
        onShowLoading()
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100012, 10001)
        App.getADConfigInstance().showRewardAD(activity!!)
    }

    override fun onPause() {
        super.onPause()
        if (RetrofitManagerUtil.mDebug) return
    }

    private fun getData() {
        Log.i("DDDDMMM", "DDD:::====onResume======")
        // Skips the request when the view is not present yet or is already gone.
        if (goods_refreshLayout == null) return
        // A 1 ms post defers the request until after the current UI work.
        goods_refreshLayout.postDelayed({
            presenter.getTodayGoods(
                mCategoryId,
                page, this@GoodsFragment
            )
        }, 1)
    }

    fun loadAd() {
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1))
    }

    fun refreshData() {
        page = 1
        getData()
        // autoRefresh also starts the refresh animation, and its refresh listener can issue a
        // second page-1 request.
        goods_refreshLayout.autoRefresh()
    }

    override fun onFragmentHidden() {
        preConverInfo = null
        mConversionInfo = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the held ad and the shared ad resources, then stops receiving EventBus events.
        mttRewardAd?.destroy()
        App.getADConfigInstance().destroyRes()
        mIsShowFlag = false
        EventBus.getDefault().unregister(this)
    }

    override fun onCSJRewardVideoAdLoad(
        ad: TTRewardAd?,
        isShowFlag: Boolean
    ) {
        super<IAdRewardVideoListener>.onCSJRewardVideoAdLoad(ad, isShowFlag)
        // Once an ad has loaded, the loading dialog is dismissed.
        dialogDismiss()
    }

    override fun onCSJRewardVAdClose() {
        adLoadFlag = false
        isClickFlag = false
        dialogDismiss()
    }

    override fun onCSJRewardVerify(
        rewardVerify: Boolean,
        rewardAmount: Float,
        rewardName: String
    ) {
    }

    override fun getTodayGoods(page: Int, datas: ArrayList<GoodsInfo>) {
        isCancleFlag = false
        dialogDismiss()
        if (goods_refreshLayout != null) {
            // Both calls are made because the same callback ends either a refresh or a load-more.
            // An empty page sets the no-more-data state, which stops further load-more; for
            // example, page 3 with 0 items sets no-more-data and appends nothing.
            goods_refreshLayout.finishRefresh()
            goods_refreshLayout.finishLoadMore()
            if (datas.size <= 0) {
                goods_refreshLayout.setNoMoreData(true)
            } else {
                goods_refreshLayout.setNoMoreData(false)
            }
        }
        // Page 1 replaces the list, so a refresh drops items loaded from earlier pages.
        if (page == 1) {
            adapterConver.setData(datas)
        } else {
            adapterConver.addData(datas)
        }
    }

    override fun onUserInfo(user: User) {
        // Stores the user object as JSON through CommonInfo.
        CommonInfo.saveUserCont(CommonUtil.gson.toJson(user))
    }
}
