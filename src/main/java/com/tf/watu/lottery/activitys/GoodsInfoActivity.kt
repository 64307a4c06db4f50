/*
 * Shows one lottery prize item and walks the user through drawing codes for it. The item arrives
 * as JSON in the launching Intent. getApiData parses it, renders it with goodsInfo and asks
 * LotteryApiPresenter for the user, avatars, winner messages and similar items; the results come
 * back through the GoodsInfoView callbacks. A draw is a chain: a confirmation dialog, a rewarded
 * ad, a second dialog, exposeVideoReport, then generateNumbers, which sets status to 1 or 2
 * depending on whether six codes have been collected. A handler message with what = 4 drives a
 * looping slide animation over the winner messages until onDestroy removes it.
 */
package com.tf.watu.lottery.activitys

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.blankj.utilcode.util.ToastUtils
import com.tf.watu.App
import com.tf.watu.R
import com.tf.watu.adc.CSJAdManagerHolder
import com.tf.watu.adc.IAdRewardVideoListener
import com.tf.watu.base.NBaseMVPActivity
import com.tf.watu.dialog.ShareDialog
import com.tf.watu.entity.common.ShareBean
import com.tf.watu.entity.common.User
import com.tf.watu.entity.event.CommonEvent
import com.tf.watu.lottery.adapters.GoodsAdapter
import com.tf.watu.lottery.adapters.GoodsRewardsAdapter
import com.tf.watu.lottery.adapters.ImageAdapter
import com.tf.watu.lottery.api.LotteryAbstractView
import com.tf.watu.lottery.api.LotteryApiPresenter
import com.tf.watu.lottery.bean.CollectGoodsInfo
import com.tf.watu.lottery.bean.GoodsInfo
import com.tf.watu.lottery.bean.GoodsReward
import com.tf.watu.lottery.bean.GoodsRoll
import com.tf.watu.lottery.dao.CollectGoodsUtils
import com.tf.watu.lottery.dialogs.HotRecommDialog
import com.tf.watu.lottery.dialogs.LotteryNoTakingDialog
import com.tf.watu.lottery.dialogs.LotteryNoVideoDialog
import com.tf.watu.lottery.dialogs.LotteryStageEndDialog
import com.tf.watu.lottery.dialogs.LotteryStageInfoBackDialog
import com.tf.watu.lottery.dialogs.LotteryStageVideoDialog
import com.tf.watu.lottery.dialogs.NextLottoDialog
import com.tf.watu.presenter.ApiPresenter
import com.tf.watu.presenter.CommonHandlerPresenter
import com.tf.watu.utils.CommonInfo
import com.tf.watu.utils.CommonUtil
import com.tf.watu.utils.ImageDisplay
import com.tf.watu.utils.Utils

import java.math.BigDecimal
import java.math.RoundingMode

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the MVP view for LotteryApiPresenter, and also as the click, rewarded-ad, handler and
 * share-result listener it registers with those helpers.
 */
class GoodsInfoActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.GoodsInfoView>(),
    LotteryAbstractView.GoodsInfoView,
    View.OnClickListener, IAdRewardVideoListener, CommonHandlerPresenter.Companion.IHandlerListener, PlatformActionListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_goods_info
    }

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    /**
     * All loading starts from getApiData, so a fresh launch and onNewIntent both follow the same
     * setup path.
     */
    override fun init(savedInstanceState: Bundle?) {
        getApiData()
    }

    /**
     * An empty or absent "goodsInfoJson" extra returns before anything is rendered or requested
     * for the item, so mGoodsInfo stays as it was.
     */
    private fun onInitData() {
        val goodsInfoJson: String = intent.getStringExtra("goodsInfoJson") ?: ""
        if (goodsInfoJson.isEmpty()) {
            return
        }
        // A Gson failure is turned into null here, and the !! dereferences that follow then throw.
        mGoodsInfo = try {
            CommonUtil.gson.fromJson(goodsInfoJson, GoodsInfo::class.java)
        } catch (e: Exception) {
            null
        }
        // Similar items are requested by the item's goodType and id, and they arrive later in
        // similarGoods.
        presenter.similarGoods(mGoodsInfo!!.goodType.toLong(), mGoodsInfo!!.id, this)
        goodsInfo(mGoodsInfo!!)
    }

    override fun goodsCollect(type: Int) {

    }

    private var adapter: ImageAdapter? = null
    private var adapterGoodsRewards: GoodsRewardsAdapter? = null
    override fun onResume() {
        super.onResume()
    }

    /**
     * Reloading on a new Intent re-runs onInit, so the adapters and listeners are created again
     * before the data is requested.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getApiData()
    }

    var mGoodsInfo: GoodsInfo? = null
    var mUser: User? = null
    /**
     * The order matters: onInit must create the adapters and register the handler before the
     * presenter callbacks (randomAvatar, luckKing, getUserNumberList) use them.
     */
    fun getApiData() {
        onInit()
        onInitData()
        presenter.userInfo(this)
        presenter.randomAvatar(this)
        presenter.luckKing(this)
    }

    private var resultBitmap: Bitmap? = null
    private fun onInit() {
        val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        lp.height = CommonUtil.getStatusBarHeight(this)
        val goodsInfoStatusBar = findViewById<View>(R.id.goods_info_statusBar)
        goodsInfoStatusBar.layoutParams = lp

        adapter = ImageAdapter(this)
        adapterGoodsRewards = GoodsRewardsAdapter(this)
        // Both the codes grid and the recommendations grid use two-column vertical staggered
        // layouts. The recommendations adapter is a field created once, while the other two
        // adapters are replaced on each onInit.
        findViewById<RecyclerView>(R.id.goods_info_rewards_recycler).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.goods_info_rewards_recycler).adapter = adapterGoodsRewards
        findViewById<RecyclerView>(R.id.goods_info_recommends_recycler).layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.goods_info_recommends_recycler).adapter = adapterGoodsRecomm

        findViewById<ImageView>(R.id.goods_info_back).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.lottery_title_ginfo_withdraw_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.goods_info_rule_layout).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.goods_info_collect_layout).setOnClickListener(this)
        findViewById<TextView>(R.id.goods_info_lottery).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.goods_info_invite_laylut).setOnClickListener(this)
        CSJAdManagerHolder.getInstance().init(this)
        CommonHandlerPresenter.initHandler(this, this)

        setLoadingTargetView(findViewById<LinearLayout>(R.id.lipstick_game_layout))
        setDataListener()
        // Registers this activity for rewarded-video callbacks. loadADVideo registers it again
        // with the same arguments just before each ad is shown.
        App.getADConfigInstance().setIAdRewardVideoListener(this, 100062, 10006)
    }

    /**
     * Renders one item. It also serves as the refresh path after a draw changes mGoodsInfo.status,
     * because generateNumbers calls it again.
     */
    fun goodsInfo(data: GoodsInfo) {
        // The downloaded bitmap is stored in resultBitmap, and the share button does nothing until
        // it has arrived.
        presenter.downLoadShareIcon("", object : ApiPresenter.IDownloadShareIconListener {
            override fun onShareIcon(bitmap: Bitmap) {
                resultBitmap = bitmap
            }
        })
        // Status 0 shows the rules link and hides the code list. Statuses 1 and 2 hide the rules,
        // show the code list and fetch the user's codes for mGoodsInfo's id. Any other value
        // leaves the button and panels as they were.
        when (data.status) {
            //未开始参与
            0 -> {
                findViewById<TextView>(R.id.goods_info_lottery).setBackgroundResource(R.drawable.icon_lottery_goods_info_join_nor_bg)
                findViewById<TextView>(R.id.goods_info_lottery).text = "点击抽奖"
                findViewById<LinearLayout>(R.id.goods_info_rule_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.goods_info_rewards_toast).visibility = View.GONE
                findViewById<RecyclerView>(R.id.goods_info_rewards_recycler).visibility = View.GONE
            }
            //参与中
            1 -> {
                findViewById<TextView>(R.id.goods_info_lottery).setBackgroundResource(R.drawable.icon_lottery_goods_info_join_next_bg)
                findViewById<TextView>(R.id.goods_info_lottery).text = "增加中奖率"
                findViewById<LinearLayout>(R.id.goods_info_rule_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.goods_info_rewards_toast).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.goods_info_rewards_recycler).visibility = View.VISIBLE
                presenter.getUserNumberList(mGoodsInfo!!.id, this)
            }
            //待开奖
            2 -> {
                findViewById<TextView>(R.id.goods_info_lottery).setBackgroundResource(R.drawable.icon_lottery_goods_info_joined_bg)
                findViewById<TextView>(R.id.goods_info_lottery).text = "待开奖"
                findViewById<LinearLayout>(R.id.goods_info_rule_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.goods_info_rewards_toast).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.goods_info_rewards_recycler).visibility = View.VISIBLE
                presenter.getUserNumberList(mGoodsInfo!!.id, this)
            }
        }
        ImageDisplay.display(findViewById<ImageView>(R.id.goods_info_logo), data.goodImg, 12, 0)
        // The price is divided by 10000 and rounded HALF_UP to two places for the ten-thousand
        // unit. For example, 35000 becomes 3.50, and since toInt() gives 3 > 1, it is shown as
        // "3.50万".
        var priceBig = BigDecimal("" + data.price)
        priceBig = priceBig.divide(BigDecimal("10000"), 2, RoundingMode.HALF_UP)
        priceBig = priceBig.setScale(2,BigDecimal.ROUND_HALF_UP)
        var priceBig1 = BigDecimal("" + data.price)
        priceBig1 = priceBig1.divide(BigDecimal("1000000"), 2, RoundingMode.HALF_UP)
        priceBig1 = priceBig1.setScale(2,BigDecimal.ROUND_HALF_UP)
        // The integer part must exceed 1 for a unit to be used. A price of 15000 gives 1.50 (toInt
        // 1) and 0.02 (toInt 0), so the raw price 15000 is shown.
        if(priceBig.toInt() > 1){
            findViewById<TextView>(R.id.goods_info_price).text = priceBig.toString() + "万"
        }else if (priceBig1.toInt() > 1 ){
            findViewById<TextView>(R.id.goods_info_price).text = priceBig1.toString() + "百万"
        }else{
            findViewById<TextView>(R.id.goods_info_price).text = data.price.toString()
        }

        findViewById<TextView>(R.id.goods_info_name).text = data.title
        findViewById<TextView>(R.id.goods_info_no).text = "第" + data.no + "期"
        // Participant counts use the same two-unit formatting and thresholds as the price, and
        // hotGood repeats it for the recommendation dialog.
        var attendTimesBig = BigDecimal("" + data.attendTimes)
        attendTimesBig = attendTimesBig.divide(BigDecimal("10000"), 2, RoundingMode.HALF_UP)
        attendTimesBig = attendTimesBig.setScale(2,BigDecimal.ROUND_HALF_UP)
        var attendTimesBig1 = BigDecimal("" + data.attendTimes)
        attendTimesBig1 = attendTimesBig1.divide(BigDecimal("1000000"), 2, RoundingMode.HALF_UP)
        attendTimesBig1 = attendTimesBig1.setScale(2,BigDecimal.ROUND_HALF_UP)
        var num = if(attendTimesBig.toInt() > 1){
            "已有" + attendTimesBig + "万人参与"
        }else if(attendTimesBig1.toInt() > 1){
            "已有" + attendTimesBig1 + "百万人参与"
        }else{
            "已有" + data.attendTimes + "人参与"
        }
        findViewById<TextView>(R.id.goods_info_users_num).text = num
        // The collect icon reflects whether the local collection store already holds this item's
        // id.
        if (CollectGoodsUtils.selectInfo(data.id) != null) {
            findViewById<ImageView>(R.id.goods_info_collect).setImageResource(R.drawable.icon_lottery_goods_info_collected)
        } else {
            findViewById<ImageView>(R.id.goods_info_collect).setImageResource(R.drawable.icon_lottery_goods_info_collect_nor)
        }

    }

    /**
     * Six fixed slots for the user's draw codes. Slots that getUserNumberList does not overwrite
     * keep their earlier value, which starts as an empty string.
     */
    private val goodsWinNumList = arrayListOf<String>("", "", "", "", "", "")
    /**
     * The full code list from the server. Its size is what the back handling compares against 5.
     */
    private var goodsWinNumListC = mutableListOf<String>()
    /**
     * Shows the loading view, dismisses it after 1200 ms no matter how the requests go, and
     * reloads everything through getApiData.
     */
    override fun onRetry() {
        onShowLoading()
        findViewById<LinearLayout>(R.id.lipstick_game_layout).postDelayed(Runnable {
            dialogDismiss()
        }, 1200)
        getApiData()
    }

    /**
     * The dialogs are created on first use and reused afterwards, so each show() call reconfigures
     * the same instance.
     */
    private val shareDialog by lazy { ShareDialog(this) }
    private val hotRecommDialog by lazy { HotRecommDialog(this) }
    private val lotteryNoTakingDialog by lazy { LotteryNoTakingDialog(this) }
    private val lotteryNoVideoDialog by lazy { LotteryNoVideoDialog(this) }
    private val lotteryStageEndDialog by lazy { LotteryStageEndDialog(this) }
    private val lotteryStageInfoBackDialog by lazy { LotteryStageInfoBackDialog(this) }
    private val lotteryStageVideoDialog by lazy { LotteryStageVideoDialog(this) }
    private val nextLottoDialog by lazy { NextLottoDialog(this) }
    /**
     * Entry point for every "watch an ad" action. It only shows the pre-ad dialog; the ad itself
     * starts when that dialog's onNext fires.
     */
    fun loadADVideo() {
        lotteryNoVideoDialog.setNoVideoData(object : LotteryNoVideoDialog.IOnNextClickListener {
            override fun onNext() {
                // The listener is registered again before showRewardAD so that the ad's close
                // callback reaches this activity.
                App.getADConfigInstance().setIAdRewardVideoListener(this@GoodsInfoActivity, 100062, 10006)
                App.getADConfigInstance().showRewardAD(this@GoodsInfoActivity)
            }

        })
        lotteryNoVideoDialog.show()
    }
    private val adapterGoodsRecomm = GoodsAdapter()
    /**
     * A tap on a recommended item opens another GoodsInfoActivity, passing the item as JSON the
     * same way this screen was opened.
     */
    private fun setDataListener() {
        adapterGoodsRecomm.setOnItemClickListener(object : GoodsAdapter.IOnItemClickListener {
            override fun onItemViewClick(view: View, position: Int) {
                when (view.id) {
                    R.id.item_lottery_goods_layout -> {
                        val data = adapterGoodsRecomm.data[position]
                        val json = CommonUtil.gson.toJson(data)
                        // The new activity reads "goodsInfoJson" in onInitData. The "category"
                        // extra is not read in this class.
                        val intent = Intent(this@GoodsInfoActivity, GoodsInfoActivity::class.java)
                        intent.putExtra("category", data.goodType)
                        intent.putExtra("goodsInfoJson", json)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    /**
     * Index of the winner message currently shown. loadSubPeople and luckKing change it together
     * with datasTemp.
     */
    var currentPosition = 0
    var isPlayFlag = false
    var mClickPosition = -1
    var datasTemp = arrayListOf<GoodsRoll>()
    /**
     * One step of the winner ticker: it advances the index, slides the old message out, swaps in
     * the new text and avatar when the out-animation ends, then slides it in.
     */
    fun loadSubPeople(){

        // Wraps to the start. With three messages the index goes 0, 1, 2, 0.
        currentPosition = if(currentPosition < datasTemp.size - 1){
            currentPosition + 1
        }else{
            0
        }
        val animation = AnimationUtils.loadAnimation(this, R.anim.roll_load_out)
        findViewById<FrameLayout>(R.id.goods_info_roll_layout).startAnimation(animation)
        animation.setAnimationListener(object: Animation.AnimationListener{
            override fun onAnimationEnd(anim: Animation?) {
                // Checked again at animation end because luckKing can replace datasTemp while the
                // animation is running.
                if(datasTemp.size <= 0){
                    return
                }
                if(currentPosition >= datasTemp.size){
                    currentPosition = 0
                }
                findViewById<TextView>(R.id.goods_info_cont).text = datasTemp[currentPosition].content
                ImageDisplay.display(findViewById<ImageView>(R.id.goods_info_avatar),datasTemp[currentPosition].avator, 360, 0)
                loadIn()

            }

            override fun onAnimationRepeat(anim: Animation?) {

            }

            override fun onAnimationStart(anim: Animation?) {

            }

        })
    }

    fun loadIn(){
        val animation = AnimationUtils.loadAnimation(this, R.anim.roll_load_in)
        findViewById<FrameLayout>(R.id.goods_info_roll_layout).startAnimation(animation)
        animation.setAnimationListener(object: Animation.AnimationListener{
            override fun onAnimationEnd(anim: Animation?) {
                // Schedules the next step after 2000 ms. The message comes back through
                // onHandleMessage, which closes the loop with loadSubPeople.
                CommonHandlerPresenter.sendWhatHandler(4, 2000)
            }

            override fun onAnimationRepeat(anim: Animation?) {

            }

            override fun onAnimationStart(anim: Animation?) {

            }

        })
    }


    /**
     * Handles every click listener set in onInit. A null view would throw at the !! before any
     * branch runs.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            //返回
            R.id.goods_info_back -> {
                // With five or fewer codes, leaving goes through a dialog that shows the code
                // count and offers either finish() or another ad. With six or more codes, the
                // screen closes right away.
                if (goodsWinNumListC.size <= 5) {
                    lotteryStageInfoBackDialog.stageVideoData(goodsWinNumListC.size, { finish() }) {
                        loadADVideo()
                    }
                    lotteryStageInfoBackDialog.show()
                } else {
                    finish()
                }
            }
            //提现
            R.id.lottery_title_ginfo_withdraw_layout -> {
                startActivity(Intent(this@GoodsInfoActivity, LotteryWithdrawActivity::class.java))
            }
            //规则
            R.id.goods_info_rule_layout -> {
                startActivity(Intent(this@GoodsInfoActivity, LotteryGoodsRuleActivity::class.java))
            }
            //收藏
            R.id.goods_info_collect_layout -> {
                // Toggles the item in the local collection store and updates the icon to match.
                if (CollectGoodsUtils.selectInfo(mGoodsInfo!!.id) != null) {
                    CollectGoodsUtils.remove(CollectGoodsUtils.selectInfo(mGoodsInfo!!.id))
                    findViewById<ImageView>(R.id.goods_info_collect).setImageResource(R.drawable.icon_lottery_goods_info_collect_nor)
                    ToastUtils.showLong("取消收藏")
                } else {
                    // Copies the displayed item into a collection record stamped with the current
                    // time in milliseconds.
                    val collectGoodsInfo = CollectGoodsInfo()
                    collectGoodsInfo.id = mGoodsInfo!!.id
                    collectGoodsInfo.goodImg = mGoodsInfo!!.goodImg
                    collectGoodsInfo.title = mGoodsInfo!!.title
                    collectGoodsInfo.goodsType = mGoodsInfo!!.goodType
                    collectGoodsInfo.goodsCollect = mGoodsInfo!!.goodsCollect
                    collectGoodsInfo.price = mGoodsInfo!!.price
                    collectGoodsInfo.no = mGoodsInfo!!.no
                    collectGoodsInfo.attendTimes = mGoodsInfo!!.attendTimes
                    collectGoodsInfo.status = mGoodsInfo!!.status
                    collectGoodsInfo.cellectTime = System.currentTimeMillis()
                    CollectGoodsUtils.insert(collectGoodsInfo)
                    findViewById<ImageView>(R.id.goods_info_collect).setImageResource(R.drawable.icon_lottery_goods_info_collected)
                    ToastUtils.showLong("收藏成功")
                }

            }
            //抽奖
            R.id.goods_info_lottery -> {
                // Statuses 0 and 1 start the ad flow that leads to a new code, and status 2 only
                // shows a waiting toast.
                when (mGoodsInfo!!.status) {
                    0, 1 -> {
                        loadADVideo()
                    }
                    2 -> {
                        ToastUtils.showLong("等待开奖哦~")
                    }
                }
            }
            //分享
            R.id.goods_info_invite_laylut -> {
                // Sharing waits for the bitmap requested in goodsInfo. Until it arrives, the tap
                // is ignored.
                if (resultBitmap == null) {
                    return
                }
                var data = ShareBean()
                data.shareTitle = CommonInfo.getAppConfig()!!.shareTitle
                data.shareDescription = CommonInfo.getAppConfig()!!.shareDesc
                data.bitmap = resultBitmap
                data.shareIcoUrl = ""
                shareDialog.setContBean(data, this@GoodsInfoActivity)
                shareDialog.show()
            }
        }
    }

    /**
     * The hardware Back key gets the same leave check as the back button and returns true, so the
     * default back handling never runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (goodsWinNumListC.size <= 5) {
                lotteryStageInfoBackDialog.stageVideoData(goodsWinNumListC.size, { finish() }) {
                    loadADVideo()
                }
                lotteryStageInfoBackDialog.show()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Releases the ad resources, removes any pending what = 4 ticker message and tears down the
     * handler, so the ticker loop cannot fire after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        App.getADConfigInstance().destroyRes()
        CommonHandlerPresenter.destoryWhatHandler(4)
        CommonHandlerPresenter.destoryHandler()
    }

    // 抽奖结果：未满6个抽奖码可继续参与，满6个则等待开奖
    override fun generateNumbers(data: GoodsReward) {
        // Broadcasts a coin refresh with lottreyType 0 before updating this screen.
        val lotteryIntent = Intent("lottery.home.coins")
        lotteryIntent.putExtra("lottreyType", 0)
        sendBroadcast(lotteryIntent);

        // Below six codes the item moves to status 1, and the dialog offers another draw. At six
        // or more it moves to status 2 and the end dialog is shown. Both branches read numbers[0],
        // so they assume the list is not empty.
        if (data.numbers.size < 6) {
            mGoodsInfo!!.status = 1
            goodsInfo(mGoodsInfo!!)
            EventBus.getDefault().post(CommonEvent.LotteryGoodsUpdateEvent(mGoodsInfo!!))
            // The continue action shows how many codes are still missing. For example, with 2
            // codes the dialog shows 6 - 2 = 4.
            lotteryStageVideoDialog.stageVideoData(data.numbers.size, data.numbers[0], {
                var nextNum = 6 - data.numbers.size
                nextLottoDialog.setNextData(nextNum.toString()) {
                    loadADVideo()
                }
                nextLottoDialog.show()
            }) { loadADVideo() }
            lotteryStageVideoDialog.show()
            // Adds the coins earned in this draw to the cached user so that later draws keep
            // adding to the new total.
            val totalCoins = mUser!!.totalCoins + data.coins
            mUser!!.totalCoins = totalCoins
            findViewById<TextView>(R.id.lottery_title_ginfo_withdraw_num).text = totalCoins.toString()
        } else {
            mGoodsInfo!!.status = 2
            goodsInfo(mGoodsInfo!!)
            EventBus.getDefault().post(CommonEvent.LotteryGoodsUpdateEvent(mGoodsInfo!!))
            // The end dialog's next action asks the presenter for a hot item, which comes back in
            // hotGood.
            lotteryStageEndDialog.stageEndData(data.numbers.size, data.numbers[0])
            lotteryStageEndDialog.setOnINextClickListener(object : LotteryStageEndDialog.IOnNextClickListener {
                override fun onNext() {
                    presenter.hotGood(this@GoodsInfoActivity)
                }

            })
            lotteryStageEndDialog.show()

            // This branch only displays the new total and does not write it back into mUser.
            findViewById<TextView>(R.id.lottery_title_ginfo_withdraw_num).text = (mUser!!.totalCoins + data.coins).toString()
        }
    }

    /**
     * Sets the avatar row to a horizontal list laid out from its end.
     */
    override fun randomAvatar(data: ArrayList<String>) {
        adapter!!.setData(data)
        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setStackFromEnd(true);//列表从底部开始展示
        findViewById<RecyclerView>(R.id.goods_info_users_recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.goods_info_users_recyclerView).adapter = adapter
    }


    /**
     * Fills the six slots in list order and ignores entries beyond the sixth. Because indexOf
     * returns the first match, repeated codes all land in the first matching slot. For example,
     * ["a","b","a"] writes slots 0 and 1 and leaves slot 2 unchanged.
     */
    override fun getUserNumberList(data: ArrayList<String>) {

        goodsWinNumListC = data
        for (item in data) {
            val index: Int = data.indexOf(item)
            if (index <= 5) {
                goodsWinNumList[index] = item
            }

        }
        adapterGoodsRewards!!.setData(goodsWinNumList)
        adapterGoodsRewards!!.notifyDataSetChanged()
    }

    override fun similarGoods(data: ArrayList<GoodsInfo>) {
        adapterGoodsRecomm.setData(data)
        adapterGoodsRecomm.notifyDataSetChanged()
    }

    /**
     * Formats the participant count like goodsInfo and shows a recommendation dialog. Its action
     * opens the recommended item in a new GoodsInfoActivity.
     */
    override fun hotGood(data: GoodsInfo) {
        var attendTimesBig = BigDecimal("" + data.attendTimes)
        attendTimesBig = attendTimesBig.divide(BigDecimal("10000"), 2, RoundingMode.HALF_UP)
        attendTimesBig = attendTimesBig.setScale(2,BigDecimal.ROUND_HALF_UP)
        var attendTimesBig1 = BigDecimal("" + data.attendTimes)
        attendTimesBig1 = attendTimesBig1.divide(BigDecimal("1000000"), 2, RoundingMode.HALF_UP)
        attendTimesBig1 = attendTimesBig1.setScale(2,BigDecimal.ROUND_HALF_UP)
        var num = if(attendTimesBig.toInt() > 1){
            "已有" + attendTimesBig + "万人参与"
        }else if(attendTimesBig1.toInt() > 1){
            "已有" + attendTimesBig1 + "百万人参与"
        }else{
            "已有" + data.attendTimes + "人参与"
        }
        // The price is passed to the dialog unformatted, unlike on the main screen.
        hotRecommDialog.setHotRecommView(data.title, data.price, num,data.goodImg) {
            val json = CommonUtil.gson.toJson(data)
            val intent = Intent(this@GoodsInfoActivity, GoodsInfoActivity::class.java)
            intent.putExtra("category", data.goodType)
            intent.putExtra("goodsInfoJson", json)
            startActivity(intent)
        }
        hotRecommDialog.show()
    }

    /**
     * Replaces the ticker data and shows the first message at once. An empty list stops here, so
     * no ticker message is scheduled.
     */
    override fun luckKing(data: ArrayList<GoodsRoll>) {
        datasTemp = data
        if (datasTemp.isEmpty()) {
            return
        }
        findViewById<TextView>(R.id.goods_info_cont).text = datasTemp[0].content
        ImageDisplay.display(findViewById<ImageView>(R.id.goods_info_avatar),datasTemp[0].avator, 360, 0)
        // The first ticker step comes 500 ms after loading, and each later step comes 2000 ms
        // after the previous slide-in.
        CommonHandlerPresenter.sendWhatHandler(4, 500)

    }


    /**
     * Runs when the rewarded ad is closed. It clears the loading dialog and asks the user to
     * confirm before the view is reported with type 4.
     */
    override fun onCSJRewardVAdClose() {
        dialogDismiss()
        lotteryNoTakingDialog.setNoTakingData(object : LotteryNoTakingDialog.IOnNextClickListener {
            override fun onNext() {
                presenter.exposeVideoReport(4, this@GoodsInfoActivity)
            }


        })
        lotteryNoTakingDialog.show()
    }


    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {

    }

    /**
     * Reached once the ad view report succeeds, and it requests new codes for the current item.
     * The result arrives in generateNumbers.
     */
    override fun exposeVideoReport(any: Any) {
        presenter.generateNumbers(mGoodsInfo!!.id, this)
    }


    @Subscribe
    fun omnipotentVideoEvent(omnipotentVideoEvent: CommonEvent.OmnipotentVideoEvent) {
    }


    /**
     * Caches the user so that generateNumbers can add the coins from each draw to totalCoins.
     */
    override fun onUserInfo(user: User) {
        mUser = user
        findViewById<TextView>(R.id.lottery_title_ginfo_withdraw_num).text = user.totalCoins.toString()
    }

    /**
     * Share results from ShareDialog come back here, because this activity is passed to it as the
     * PlatformActionListener.
     */
    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
        Utils.showLong("分享成功")
    }

    override fun onCancel(platform: Platform?, action: Int) {
        Utils.showLong("取消分享")
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        Utils.showLong("分享失败")
    }


    /**
     * Only message what = 4 is handled, and it advances the winner ticker.
     */
    override fun onHandleMessage(msg: Message) {
     when(msg.what){
         4 ->{
             loadSubPeople()
         }
     }
    }
}
