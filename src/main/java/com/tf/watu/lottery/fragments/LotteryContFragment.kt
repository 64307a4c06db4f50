/*
 * Shows one lottery period: the presenter answers kjConteng and luckKing requests through the view
 * callbacks of the same names, which fill four recycler lists and a rolling banner. The shared
 * page field drives paging: 0 clears the adapters and replaces their data, while a higher value
 * appends only my numbers. The banner runs as a loop on commonHandler: luckKing posts message 4,
 * onHandleMessage calls loadSubPeople, its out animation swaps the entry, loadIn animates it back
 * in and posts message 4 again, until onDestroy removes it. Clicks in the mine and prize lists go
 * to getSingleGoods or convertGoodsReward by status, and their results open the goods screen or a
 * dialog.
 */
package com.tf.watu.lottery.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.msdk.api.reward.TTRewardAd
import com.tf.watu.App
import com.tf.watu.R
import com.tf.watu.adc.IAdRewardVideoListener
import com.tf.watu.base.NBaseMVPFragment
import com.tf.watu.dialog.MainCoinDialog
import com.tf.watu.dialog.ServiceDialog
import com.tf.watu.entity.event.CommonEvent
import com.tf.watu.lottery.activitys.GoodsInfoActivity
import com.tf.watu.lottery.activitys.LotteryGoodsRuleActivity
import com.tf.watu.lottery.activitys.MineRewardHistoryActivity
import com.tf.watu.lottery.adapters.LotteryContNoNumAdapter
import com.tf.watu.lottery.adapters.LotteryContSpeedAdapter
import com.tf.watu.lottery.adapters.LotteryMineAdapter
import com.tf.watu.lottery.adapters.LotteryPrizeAdapter
import com.tf.watu.lottery.api.LotteryAbstractView
import com.tf.watu.lottery.api.LotteryApiPresenter
import com.tf.watu.lottery.bean.GoodsInfo
import com.tf.watu.lottery.bean.GoodsRoll
import com.tf.watu.lottery.bean.LotteryCont
import com.tf.watu.lottery.bean.MBTGoodsUserNumberEntity
import com.tf.watu.lottery.bean.MBTWinLotteryEntity
import com.tf.watu.netreq.RetrofitManagerUtil
import com.tf.watu.netreq.load.JsonData
import com.tf.watu.presenter.CommonHandlerFragmentPresenter
import com.tf.watu.presenter.CommonHandlerFragmentPresenter.Companion.commonHandler
import com.tf.watu.utils.CommonInfo
import com.tf.watu.utils.CommonUtil
import com.tf.watu.utils.CommonUtil.Companion.gson
import com.tf.watu.utils.ImageDisplay
import com.tf.watu.utils.NetworkUtils
import kotlinx.android.synthetic.main.fragment_lottery_cont.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

/**
 * Acts as the presenter's view, as a reward-video listener and as the handler's message target,
 * all through this one instance.
 */
class LotteryContFragment : NBaseMVPFragment<LotteryApiPresenter, LotteryAbstractView.LotteryContView>(),
    LotteryAbstractView.LotteryContView, IAdRewardVideoListener,
    CommonHandlerFragmentPresenter.IHandlerListener {
    private var type: Int? = 0
    private var loadData: Int = 0
    private var mttRewardAd: TTRewardAd? = null
    private var lotteryMineAdapter: LotteryMineAdapter? = null
    private var lotteryPrizeAdapter: LotteryPrizeAdapter? = null
    private var layoutCodeNumManager: StaggeredGridLayoutManager? = null
    private var layoutCodeCityManager: StaggeredGridLayoutManager? = null
    private var lotteryContNoNumAdapter: LotteryContNoNumAdapter? = null
    private var lotteryContSpeedAdapter: LotteryContSpeedAdapter? = null
    /**
     * Created lazily on first use inside kjConteng, when the fragment has a context, and then
     * reused for every later response.
     */
    private val layoutPrizeManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }
    private val layoutMineManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    companion object {
        //是否点击获取金币标记位
        var isMainADFlag = -1
        /**
         * initView reads both values back under the same "type" and "loadData" keys; the
         * dataListJson parameter is stored as "loadData".
         */
        fun newInstance(type: Int, dataListJson: Int): LotteryContFragment {
            var fragment = LotteryContFragment()
            var bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("loadData", dataListJson)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Holds the banner list, which luckKing replaces as a whole; currentPosition indexes into it
     * and wraps to 0 past the end.
     */
    var datasTemp: ArrayList<GoodsRoll> = ArrayList<GoodsRoll>()
    var currentPosition: Int = 0

    private val serviceDialog: ServiceDialog by lazy {
        ServiceDialog(context)
    }
    private val mainCoinDialog: MainCoinDialog by lazy {
        MainCoinDialog(context)
    }
    /**
     * The count is read before it is incremented, so threads are named newThreadPool_0,
     * newThreadPool_1 and so on; a single-thread executor makes a new thread only after the
     * previous one has died.
     */
    private val newThreadPool: ExecutorService by lazy {
        Executors.newSingleThreadExecutor(object : ThreadFactory {
            var count = 0
            override fun newThread(r: Runnable?): Thread {
                println("新开的线程: newThreadPool_$count")
                val thread = Thread(r, "newThreadPool_${count++}")
                thread.setUncaughtExceptionHandler { t, e ->
                    println(t.name)
                    e.printStackTrace()
                }
                return thread
            }
        })
    }
    /**
     * Set when a reward ad is requested in gainCoinAdLoad and cleared again when the ad closes.
     */
    var isClickFlag = false

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    /**
     * The order matters: the adapters must exist before getData and luckKing, because their
     * callbacks use them with !!, and the handler must be set up before luckKing's callback posts
     * to it.
     */
    override fun initView() {
        Log.i("DDDDMMM", "DDD:::===initView=======")
        loadData = arguments?.getInt("loadData") ?: 0
        type = arguments?.getInt("type")
        // Paired with unregister in onDestroy; registering twice without it would throw.
        EventBus.getDefault().register(this)


        lotteryMineAdapter = LotteryMineAdapter(context)
        lotteryPrizeAdapter = LotteryPrizeAdapter(context)
        lotteryContNoNumAdapter = LotteryContNoNumAdapter(context)

        lotteryContSpeedAdapter = LotteryContSpeedAdapter(context)
        //初始化Handler
        commonHandler.initHandler(this, this)

        // Page 0 makes the first kjConteng response call setData rather than addData.
        page = 0
        getData()
        presenter!!.luckKing(this)
        setAdapterListener()
        setLoadingTargetView(lottery_cont_layout)

        lottery_cont_no_history.setOnClickListener {
            var intent = Intent(context, MineRewardHistoryActivity::class.java)
            startActivity(intent)
        }
        // Broadcasts the "lottery.home.coins" action with lottreyType 1 to whatever receiver is
        // registered for it.
        lottery_cont_rewards_none_btn.setOnClickListener {
            val intent = Intent("lottery.home.coins")
            intent.putExtra("lottreyType", 1)
            context!!.sendBroadcast(intent)
        }

        lottery_cont_prizes_rule.setOnClickListener {
            var intent = Intent(context, LotteryGoodsRuleActivity::class.java)
            startActivity(intent)
        }
        lottery_cont_prizes_all.setOnClickListener {

        }


        lottery_cont_refreshLayout.setEnableRefresh(true)
        lottery_cont_refreshLayout.setEnableLoadMore(true)
        // Moves to the next page without clearing the adapters, so kjConteng appends that page's
        // my numbers to the list.
        lottery_cont_refreshLayout.setOnLoadMoreListener {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                setLoadingTargetView(lottery_cont_refreshLayout)
            }
            page += 1
            onRetry()
        }
        // Clears the no-more-data state that kjConteng sets after an empty page, then reloads from
        // page 0; any exception from the view access is swallowed, so the reload still runs.
        lottery_cont_refreshLayout.setOnRefreshListener {
            try {
                if (lottery_cont_refreshLayout != null) {
                    lottery_cont_refreshLayout.setNoMoreData(false)

                    Log.i("YOUYATAG", "DDD:isNetworkAvailable:"+NetworkUtils.isNetworkAvailable(context))
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        setLoadingTargetView(lottery_cont_refreshLayout)
                    }
                }
            } catch (e: Exception) {
            }
            page = 0
            onRetry()
        }


    }

    /**
     * Both lists route clicks the same way: status 1 redeems the item through convertGoodsReward
     * with perNo as a string, and any other status loads the goods detail through getSingleGoods.
     */
    fun setAdapterListener() {
        lotteryMineAdapter!!.setOnItemClickListener(object : LotteryMineAdapter.IOnItemClickListener {
            override fun onItemViewClick(itemData: MBTGoodsUserNumberEntity?, position: Int) {


                // A null item throws here.
                if (itemData!!.status != 1) {
                    presenter!!.getSingleGoods(itemData.goodsId, this@LotteryContFragment)
                } else {
                    presenter!!.convertGoodsReward(itemData.perNo.toString(), itemData.goodsId, this@LotteryContFragment)
                }
            }
        })

        lotteryPrizeAdapter!!.setOnItemClickListener(object : LotteryPrizeAdapter.IOnItemClickListener {
            override fun onItemViewClick(itemData: MBTWinLotteryEntity?, position: Int) {
                if (itemData!!.status != 1) {
                    presenter!!.getSingleGoods(itemData.goodsId, this@LotteryContFragment)
                } else {
                    presenter!!.convertGoodsReward(itemData.perNo.toString(), itemData.goodsId, this@LotteryContFragment)
                }
            }

        })
    }

    /**
     * On page 0 all four adapters are emptied first, so a refresh replaces the lists instead of
     * adding to them; luckKing is requested again on every retry.
     */
    override fun onRetry() {
        if (page == 0) {
            lotteryMineAdapter!!.clearData()
            lotteryPrizeAdapter!!.clearData()
            lotteryContNoNumAdapter!!.clearData()

            lotteryContSpeedAdapter!!.clearData()
        }
        getData()
        presenter!!.luckKing(this)
    }

    /**
     * Each time the fragment is shown it starts again from page 0 with empty adapters.
     */
    override fun onFragmentShow() {
        Log.i("DDDDMMM","DDD:::====onFragmentShow===")
        lotteryMineAdapter!!.clearData()
        lotteryPrizeAdapter!!.clearData()
        lotteryContNoNumAdapter!!.clearData()

        lotteryContSpeedAdapter!!.clearData()
        page = 0
        presenter!!.kjConteng(page,this)
        presenter!!.luckKing(this)
    }

    override fun onFragmentHidden() {
    }

    @Subscribe
    fun initAdEvent(adShowEvent: CommonEvent.ADVideoEvent) {
        adShowEvent.type
    }


    override fun onResume() {
        super.onResume()
        CommonUtil.setVideoAdShowFlag(false)
        if (RetrofitManagerUtil.mDebug) {
        }
    }

    /**
     * Shows the loading view, then registers this fragment as the reward listener before showing
     * the ad; the load and close callbacks dismiss the loading view.
     */
    private fun gainCoinAdLoad(eventCode: Int, preLoadFlag: Boolean) {
        isClickFlag = true
        isMainADFlag = 2
        onShowLoading()

        App.ADConfigInstance.setIAdRewardVideoListener(this, 100012, 10001)
        App.ADConfigInstance.showRewardAD(activity!!)
    }


    override fun onPause() {
        super.onPause()
        if (RetrofitManagerUtil.mDebug) {
        }
    }

    /**
     * Requests the page currently held in the page field.
     */
    private fun getData() {
        presenter!!.kjConteng(page,this)
    }


    fun loadAd() {
        EventBus.getDefault().post(CommonEvent.ADVideoLoadEvent(1))
    }

    /**
     * Advances before the out animation, wrapping at the end: with 3 entries the index runs 0, 1,
     * 2, 0. With an empty list the index stays 0, and onAnimationEnd returns before loadIn, so the
     * loop stops.
     */
    fun loadSubPeople() {
        if (currentPosition < datasTemp.size - 1) {
            currentPosition++
        } else {
            currentPosition = 0
        }


        var animation: Animation = AnimationUtils.loadAnimation(context, R.anim.roll_load_out)
        lottery_cont_roll_layout.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                if (datasTemp.size <= 0) return
                // Guards against luckKing swapping in a shorter list while the animation runs.
                if (currentPosition >= datasTemp.size) {
                    currentPosition = 0
                }
                lottery_cont_cont.text = datasTemp[currentPosition].content

                ImageDisplay.display(
                    lottery_cont_roll_avatar,
                    datasTemp[currentPosition].avator,
                    360,
                    0
                )
                // Chains the in animation, which in turn schedules the next tick.
                loadIn()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
    }

    /**
     * When the in animation ends it posts message 4 two seconds later, which closes the banner
     * loop through onHandleMessage.
     */
    fun loadIn() {
        var animation: Animation = AnimationUtils.loadAnimation(context, R.anim.roll_load_in)
        lottery_cont_roll_layout.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                commonHandler.sendWhatHandler(4, 2000L)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
    }


    /**
     * Removing pending message 4 before destroying the handler stops the banner loop, so no
     * animation runs on a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        mttRewardAd?.destroy()
        commonHandler.destoryWhatHandler(4)
        commonHandler.destoryHandler()
        App.ADConfigInstance.destroyRes()
        EventBus.getDefault().unregister(this)
    }

    override fun onKSADLoadError(adLoadCode: Int) {
        super.onKSADLoadError(adLoadCode)
    }

    override fun onAdVideoBarClick() {
        super.onAdVideoBarClick()
    }

    /**
     * Closing the ad allows another request and removes the loading view that gainCoinAdLoad
     * showed.
     */
    override fun onCSJRewardVAdClose() {
        isClickFlag = false
        dialogDismiss()
    }

    /**
     * Dismisses the loading view as soon as an ad has loaded.
     */
    override fun onCSJRewardVideoAdLoad(ad: TTRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(ad, isShowFlag)
        dialogDismiss()
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    override fun onRewardedAdShow() {
        super.onRewardedAdShow()
    }


    var dialog: Dialog? = null
    /**
     * Ends both the refresh and the load-more indicators, whichever one started this request.
     */
    override fun kjConteng(page: Int,data: LotteryCont) {
        Log.i("kjConteng", "DDD:::"+ gson.toJson(data))
        lottery_cont_refreshLayout.finishRefresh()
        lottery_cont_refreshLayout.finishLoadMore()
        lottery_cont_no_toast.setText("${data.no}期开奖码")
        lottery_mine_cont_no.setText("第${data.no}期")
        lottery_cont_prizes_num.setText(
            data.winLotteryInfos.size.toString(),
            "（本期中奖${data.winLotteryInfos.size}人）"
        )

        Log.i("kjConteng", "DDD:=========================:")
        var dataCurrentCodes: ArrayList<String> = ArrayList<String>()
        // Splitting "3,15,27" gives 3 codes and 3 spans, so the codes sit side by side in one row;
        // an empty string splits to one empty entry, which keeps the span count at 1.
        var dataCurrentCodesTemp =data.currentNumbers.split(",")
        Log.i("kjConteng", "DDD:dataCurrentCodes:"+gson.toJson(dataCurrentCodesTemp))
        for (currentNum in dataCurrentCodesTemp) {
            dataCurrentCodes.add(currentNum)
        }
        Log.i("kjConteng", "************************")
        layoutCodeNumManager =
            StaggeredGridLayoutManager(dataCurrentCodes.size, StaggeredGridLayoutManager.VERTICAL)
        lotteryContNoNumAdapter!!.setData(dataCurrentCodes)
        current_lottery_recyclerView.layoutManager = layoutCodeNumManager
        current_lottery_recyclerView.adapter = lotteryContNoNumAdapter
        Log.i("kjConteng", "************************:lotteryContNoNumAdapter:${lotteryContNoNumAdapter!!.data.size}")

        // Uses one span per speed entry, in the same way as the code row above, and one span for
        // an empty list, which has no period's speeds yet.
        layoutCodeCityManager =
            StaggeredGridLayoutManager(maxOf(1, data.speeds.size), StaggeredGridLayoutManager.VERTICAL)
        lotteryContSpeedAdapter!!.setData(data.speeds)
        city_speed_lottery_recyclerView.layoutManager =
            layoutCodeCityManager
        city_speed_lottery_recyclerView.adapter = lotteryContSpeedAdapter
        Log.i("kjConteng", "************************:lotteryContSpeedAdapter:${lotteryContSpeedAdapter!!.data.size}")


        //中奖
        lotteryPrizeAdapter!!.setData(data.winLotteryInfos)
        // The prize list is replaced in full on every page, unlike my numbers.
        prizes_lottery_recyclerView.layoutManager = layoutPrizeManager
        prizes_lottery_recyclerView.adapter = lotteryPrizeAdapter
        Log.i("kjConteng", "************************:lotteryPrizeAdapter:${lotteryPrizeAdapter!!.data.size}")
        if (lotteryPrizeAdapter!!.data.size > 0) {
            prizes_lottery_none_layout.visibility = View.GONE
            prizes_lottery_recyclerView.visibility = View.VISIBLE
        } else {
            prizes_lottery_none_layout.visibility = View.VISIBLE
            prizes_lottery_recyclerView.visibility = View.GONE
        }
        //当前期的
        if (page == 0) {
            // Page 0 replaces my numbers and later pages append to them.
            lotteryMineAdapter!!.setData(data.myNumbers)
        } else {
            lotteryMineAdapter!!.addData(data.myNumbers)
        }
        mine_lottery_recyclerView.layoutManager = layoutMineManager
        mine_lottery_recyclerView.adapter = lotteryMineAdapter
        Log.i("kjConteng", "************************:lotteryMineAdapter:${lotteryMineAdapter!!.data.size}")
        // Visibility follows the whole accumulated list, so an empty later page still leaves the
        // earlier items shown.
        if (lotteryMineAdapter!!.data.size > 0) {
            mine_lottery_none_layout.visibility = View.GONE
            mine_lottery_recyclerView.visibility = View.VISIBLE
        } else {
            mine_lottery_none_layout.visibility = View.VISIBLE
            mine_lottery_recyclerView.visibility = View.GONE
        }

        // An empty page of my numbers ends load-more, and a non-empty one turns it on again.
        if (data.myNumbers.size <= 0) {
            lottery_cont_refreshLayout.setNoMoreData(true)
        } else {
            lottery_cont_refreshLayout.setNoMoreData(false)
        }


    }

    /**
     * Passes the goods to GoodsInfoActivity as JSON under "goodsInfoJson", with goodType under
     * "category".
     */
    override fun getSingleGoods(data: GoodsInfo) {
        var goodJson = gson.toJson(data)
        var intent = Intent(context, GoodsInfoActivity::class.java)
        intent.putExtra("category", data.goodType)
        intent.putExtra("goodsInfoJson", goodJson)
        startActivity(intent)
    }

    override fun convertGoodsReward(data: JsonData<Any>) {
        // Code 0 opens the coin dialog with the server message and the ad codes of slot 10001,
        // code 200 opens the service dialog, and any other code shows nothing; a null app config
        // or message throws.
        if (data.code == 0) {
            var csjMergeCode = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).getCsjMergeCode()
            var ylhCode = CommonInfo.getAppConfig()!!.getSingleAdCode(10001).getYlhCode()
            mainCoinDialog.setTaskData(activity!!, "去看看", 100171, 10017, csjMergeCode, ylhCode, data.message!!) {
            }
            mainCoinDialog.show()

        } else if (data.code == 200) {
            serviceDialog.show()
        }

    }

    /**
     * Shows the first entry at once and starts the loop after 500 ms; an empty list returns before
     * posting, so no loop starts. currentPosition is not reset, so on a fresh fragment the first
     * tick shows index 1.
     */
    override fun luckKing(data: ArrayList<GoodsRoll>) {
        datasTemp = data
        if (datasTemp.isEmpty()) return
        lottery_cont_cont.text = datasTemp[0].content
        ImageDisplay.display(
            lottery_cont_roll_avatar,
            datasTemp[0].avator,
            360,
            0
        )
        commonHandler.sendWhatHandler(4, 500L)

    }

    /**
     * Only message 4 is handled; the handler may pass others, and they are ignored.
     */
    override fun onHandleMessage(msg: Message) {
        if (msg.what == 4) {
            loadSubPeople()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lottery_cont
    }
}
