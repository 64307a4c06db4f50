/*
 * Shows a tabbed pager of goods categories, a reward-video counter button and a hot-goods
 * recommendation dialog, all fed by LotteryApiPresenter callbacks. initView registers with
 * EventBus, reads the arguments, asks for a hot good and calls loadSevenDays, whose answers arrive
 * in onUserInfo, commonNumberStatus and onCategoryTitle. onCategoryTitle replaces titles and calls
 * initMenu, which rebuilds one GoodsFragment per title and styles the tabs. The counter button
 * depends on mOmnipotentInfo, which commonNumberStatus sets. Closing a reward ad runs
 * exposeVideoReport, then commonNumber, then commonNumberStatus, which refreshes the count. The
 * EventBus registration made in initView is dropped in onDestroy.
 */
package com.tf.watu.lottery.fragments

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat

import com.blankj.utilcode.util.ToastUtils
import com.bytedance.msdk.api.reward.TTRewardAd
import com.tf.watu.App
import com.tf.watu.R
import com.tf.watu.adc.IAdRewardVideoListener
import com.tf.watu.base.NBaseMVPFragment
import com.tf.watu.dialog.ShareDialog
import com.tf.watu.entity.common.CategoryTitle
import com.tf.watu.entity.common.User
import com.tf.watu.entity.event.CommonEvent
import com.tf.watu.lottery.activitys.GoodsInfoActivity
import com.tf.watu.lottery.api.LotteryAbstractView
import com.tf.watu.lottery.api.LotteryApiPresenter
import com.tf.watu.lottery.bean.GoodsInfo
import com.tf.watu.lottery.bean.OmnipotentInfo
import com.tf.watu.lottery.dialogs.FreeRecommDialog
import com.tf.watu.lottery.dialogs.OmnipotentDialog
import com.tf.watu.presenter.ApiPresenter
import com.tf.watu.ui.activity.InviteActivity
import com.tf.watu.ui.activity.MainActivity
import com.tf.watu.utils.CommonInfo
import com.tf.watu.utils.CommonUtil
import com.tf.watu.utils.Utils
import com.tf.watu.widget.MyFragmentAdapter
import com.tf.watu.widget.MyTabLayout

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Random

import kotlinx.android.synthetic.main.fragment_home.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LotteryGoodsMenuFragment : NBaseMVPFragment<LotteryApiPresenter, LotteryAbstractView.HomeMenuView>(), LotteryAbstractView.HomeMenuView, MyTabLayout.OnTabSelectedListener, View.OnClickListener, IAdRewardVideoListener, PlatformActionListener {

    /**
     * One GoodsFragment per category, at the same index as its entry in titles; initMenu rebuilds
     * both together.
     */
    private val fragments = ArrayList<Fragment>()
    private var titles = ArrayList<CategoryTitle>()
    /**
     * Remaining views, computed in commonNumberStatus as configTimes - hasVisitedTimes: for
     * example 5 - 2 = 3. It is handed to the counter dialog.
     */
    var omnipotentTimes = 0
    /**
     * Stays null until commonNumberStatus first answers; onClick and commonNumber dereference it
     * with !!, so both need that answer to have arrived.
     */
    var mOmnipotentInfo: OmnipotentInfo? = null
    /**
     * Index of the last selected tab; onTabSelected compares it with showPosition to choose the
     * scroll direction.
     */
    var prePosition = 0
    /**
     * Index of the selected tab; refreshData uses it to pick the page to refresh.
     */
    private var showPosition = 0
    private var resultBitmap: Bitmap? = null
    /**
     * Set when a reward ad loads and destroyed in onDestroy.
     */
    private var mttRewardAd: TTRewardAd? = null

    /**
     * Nullable because it is read through arguments?.getInt.
     */
    private var type: Int? = 0

    private var loadData: String = ""

    companion object {
        /**
         * The "type" and "loadData" keys written here are the ones initView reads back.
         */
        fun newInstance(type: Int, dataListJson: String): LotteryGoodsMenuFragment {
            val fragment = LotteryGoodsMenuFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("loadData", dataListJson)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The lazy dialogs are built on first use with the context current at that time, so they must
     * not be touched before the fragment is attached.
     */
    private val omnipotentDialog by lazy {
        OmnipotentDialog(context)
    }

    private val shareDialog by lazy {
        ShareDialog(context)
    }

    /*
    **  功能描述：免费推荐窗口
    */
    private val freeRecommDialog by lazy {
        FreeRecommDialog(context)
    }

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    /**
     * Setup runs only after the view exists, because the steps below reach the layout through
     * requireView().
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        loadData = arguments?.getString("loadData") ?: ""
        type = arguments?.getInt("type")

        // If the WeChat platform holds valid authorization, its account is removed.
        ShareSDK.getPlatform(Wechat.NAME).apply {
            if (isAuthValid) {
                removeAccount(true)
            }
        }
        // The downloaded share icon is only stored in resultBitmap when the callback fires.
        presenter!!.downLoadShareIcon("", object : ApiPresenter.IDownloadShareIconListener {
            override fun onShareIcon(bitmap: Bitmap) {
                resultBitmap = bitmap
            }
        })
        // The pager moves to the stored position and the position resets to 0. The real pages
        // arrive later, through onCategoryTitle and initMenu.
        requireView().home_view_pager.currentItem = showPosition
        showPosition = 0
        requireView().lottery_goods_omnipotent.setOnClickListener(this)

        // hotGood opens the recommendation dialog when it answers; loadSevenDays sends the three
        // status requests.
        presenter!!.hotGood(this)
        loadSevenDays()

        // A retry on this loading view calls onRetry, which sends the same three requests again.
        setLoadingTargetView(requireView().home_layout)
    }

    override fun onResume() {
        super.onResume()
        Log.i("DDDDMMM", "DDD:::====H-onResume======")
    }

    override fun onRetry() {
        loadSevenDays()
    }

    /**
     * Clears the video-ad flag at once and again 300 ms later, then reloads user info.
     */
    @Subscribe
    fun arcConverEvent(arcConverEvent: CommonEvent.ArcConverEvent) {
        CommonUtil.setVideoAdShowFlag(false)

        requireView().home_layout.postDelayed({
            CommonUtil.setVideoAdShowFlag(false)
            presenter!!.userInfo(this)
        }, 300)

    }

    @Subscribe
    fun aDLoadingEvent(aDLoadingEvent: CommonEvent.ADLoadingEvent) {
        dialogDismiss()
    }

    /**
     * The report type 5 starts the chain exposeVideoReport, then commonNumber, then
     * commonNumberStatus, which brings omnipotentTimes up to date.
     */
    override fun onCSJRewardVAdClose() {
        dialogDismiss()
        presenter!!.exposeVideoReport(5, this)
    }

    fun initMenu() {
        // Each category answer rebuilds the pages: the old ones leave the pager and the fragment
        // manager first, so that the pager takes the new ones and not the old pages by their tags.
        requireView().home_view_pager.adapter = null
        childFragmentManager.beginTransaction().apply { fragments.forEach { remove(it) } }.commitNowAllowingStateLoss()
        fragments.clear()
        // With no titles the range is empty, so there are no pages. Each page gets 0 and its
        // category id.
        for (index in 0..titles.size - 1) {
            fragments.add(GoodsFragment.newInstance(0, titles.get(index).id))
        }
        requireView().home_view_pager.adapter =
            MyFragmentAdapter(childFragmentManager, titles, fragments)
        // setupWithViewPager creates one tab per adapter page, so the loop below visits the same
        // number of tabs as titles.
        requireView().home_tabLayout.setupWithViewPager(requireView().home_view_pager)
        requireView().home_view_pager.setOffscreenPageLimit(0)
        requireView().home_tabLayout.addOnTabSelectedListener(this)


        val tabLayout = requireView().home_tabLayout
        Log.i("DDD", "DDD:tabCount:" + tabLayout.tabCount)
        // Tab 0 takes the selected style and the rest the unselected style, the same ones
        // onTabSelected and onTabUnselected apply later.
        for (index in 0..tabLayout.tabCount - 1) {
            val tab = requireView().home_tabLayout.getTabAt(index)
            tab!!.customView = getTabView(index)
            val tabView = tab.customView!!
            val tvTitle = tabView.findViewById<TextView>(R.id.tab_item_content)
            val tvTag = tabView.findViewById<View>(R.id.tab_item_tag)
            tvTag.setBackgroundResource(R.drawable.bg_shape_htab_tag_bg)
            if (index == 0) {
                tvTag.visibility = View.GONE
                tvTitle.setTextColor(Color.parseColor("#FF3E15"))
                tvTitle.setBackgroundColor(Color.parseColor("#00000000"))
                var tp = tvTitle.getPaint()
                tp.setFakeBoldText(true)
                tvTitle.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG)
            } else {
                tvTag.visibility = View.GONE
                tvTitle.setTextColor(Color.parseColor("#666666"))
                tvTitle.setBackgroundColor(Color.parseColor("#00000000"))
                var tp = tvTitle.getPaint()
                tp.setFakeBoldText(false)
            }
        }

    }

    /**
     * description ： 获取tab
     */
    fun getTabView(position: Int): View {
        // Inflated with no parent. The title comes from titles at the same position, so position
        // must be below titles.size.
        val tabv = LayoutInflater.from(context).inflate(R.layout.tab_item, null)
        val tvTitle = tabv.findViewById<TextView>(R.id.tab_item_content)
        var p = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Utils.getPx(activity, R.dimen.size34)
        )
        p.width = Utils.getPx(activity, R.dimen.size96)
        p.height = Utils.getPx(activity, R.dimen.size34)
        tvTitle.setText(titles.get(position).name)
        return tabv
    }

    /**
     * Does nothing until initMenu has built pages; every page is a GoodsFragment, so the cast
     * holds.
     */
    fun refreshData() {
        if (fragments.size > 0) {
            (fragments[showPosition] as GoodsFragment).refreshData()
        }
    }

    /**
     * Each time the fragment is shown, it reloads status and categories, posts an ADVideoEvent
     * with -1 and fetches the share icon again.
     */
    override fun onFragmentShow() {
        loadSevenDays()
        EventBus.getDefault().post(CommonEvent.ADVideoEvent(-1, activity!!, ""))
        presenter!!.downLoadShareIcon("", object : ApiPresenter.IDownloadShareIconListener {
            override fun onShareIcon(bitmap: Bitmap) {
                resultBitmap = bitmap
            }

        })


        Log.i("DDDDMMM", "DDD:::====H-onFragmentShow======")
    }

    /**
     * Sends three independent requests; their answers may come back in any order.
     */
    fun loadSevenDays() {
        presenter!!.userInfo(this)
        presenter!!.commonNumberStatus(this)
        presenter!!.getAllCategory(0, this)
    }

    override fun onClick(v: View?) {
        // Only the counter button is handled. Its action depends on showType: 0 registers this
        // fragment as the reward listener and opens the counter dialog, whose action shows the
        // reward ad; 1 opens InviteActivity; 2 asks MainActivity to switch to page 1; any other
        // value does nothing.
        when (v!!.id) {
            R.id.lottery_goods_omnipotent -> {
                when (mOmnipotentInfo!!.showType) {
                    0 -> {
                        /*观看视频,次数+1*/
                        App.getADConfigInstance()
                            .setIAdRewardVideoListener(this, 100072, 10007)
                        omnipotentDialog.setOmnipotentView(omnipotentTimes) {
                            App.getADConfigInstance().showRewardAD(activity!!)
                        }
                        omnipotentDialog.show()
                    }
                    1 -> {
                        startActivity(
                            Intent(
                                context,
                                InviteActivity::class.java
                            )
                        )
                    }
                    2 -> {
                        (activity as MainActivity).intentPage(1)
                    }
                }
            }
        }
    }

    override fun onTabSelected(tab: MyTabLayout.Tab?) {
        showPosition = tab!!.position
        Log.i("DDDD", "DDD:tab:" + tab)
        Log.i("DDDD", "DDD:customView:" + tab!!.customView)
        // Tabs without a custom view keep showPosition but skip styling and scrolling.
        if (tab!!.customView == null) return

        val tabView = tab!!.customView!!
        val tvTag = tabView.findViewById<View>(R.id.tab_item_tag)
        tvTag.visibility = View.GONE
        val tvTitle = tabView.findViewById<TextView>(R.id.tab_item_content)
        tvTitle.setTextColor(Color.parseColor("#FF3E15"))
        tvTitle.setBackgroundColor(Color.parseColor("#00000000"))
        var tp = tvTitle.getPaint()
        tp.setFakeBoldText(true)
        tvTitle.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG)
        // This is how many 70dp tabs fill half the window, plus one. For example, a 1080 px window
        // at 210 px per tab gives 1080 / 210 = 5, then 5 / 2 = 2, then 2 + 1 = 3.
        val halfScreenTabs = Utils.getWindowWidth(context) / Utils.dip2px(context, 70f) / 2 + 1
        // With 10 titles and halfScreenTabs 3, this gives 10 - 1 - 3 = 6.
        var maxLine = titles.size - 1 - halfScreenTabs
        // With the numbers above, moving from 2 to 4 scrolls right by one tab width. Moving from 4
        // to 3 fails the first test, and since 3 <= 6 the strip scrolls left.
        if (showPosition > prePosition && showPosition >= halfScreenTabs) {
            requireView().home_tab_scroll.smoothScrollBy(Utils.dip2px(context, 70f), 0)
        } else if (showPosition <= maxLine) {
            requireView().home_tab_scroll.smoothScrollBy(Utils.dip2px(context, 70f) * -1, 0)
        }
        // Saved after scrolling, so the next selection compares against this one.
        prePosition = showPosition
    }

    /**
     * Restores the unselected style. This assumes every tab has a custom view, which initMenu
     * sets.
     */
    override fun onTabUnselected(tab: MyTabLayout.Tab?) {
        val tabView = tab!!.customView!!
        val tvTag = tabView.findViewById<View>(R.id.tab_item_tag)
        tvTag.visibility = View.GONE
        val tvTitle = tabView.findViewById<TextView>(R.id.tab_item_content)
        tvTitle.setTextColor(Color.parseColor("#666666"))
        tvTitle.setBackgroundColor(Color.parseColor("#00000000"))
        var tp = tvTitle.getPaint()
        tp.setFakeBoldText(false)
    }

    override fun onTabReselected(tab: MyTabLayout.Tab?) {
    }

    override fun onFragmentHidden() {
        super.onFragmentHidden()
    }

    /**
     * Releases the loaded ad and the shared ad resources before leaving EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        mttRewardAd?.destroy()
        App.getADConfigInstance().destroyRes()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each category answer replaces all titles and pages.
     */
    override fun onCategoryTitle(datas: ArrayList<CategoryTitle>) {
        titles = datas
        initMenu()
    }

    /*
    **  功能描述：用户信息
    */
    override fun onUserInfo(user: User) {
        // The user is stored as Gson JSON through CommonInfo.
        var userInfoJson = CommonUtil.getGson().toJson(user)
        CommonInfo.saveUserCont(userInfoJson)
    }

    /*
    **  功能描述：用户是否分享状态
    */
    override fun commonNumberStatus(data: OmnipotentInfo) {
        omnipotentTimes = data.configTimes - data.hasVisitedTimes
        mOmnipotentInfo = data
        // All three known showType values make the button visible; any other value leaves its
        // visibility unchanged.
        when (mOmnipotentInfo!!.showType) {
            0 -> {
                requireView().lottery_goods_omnipotent.setVisibility(View.VISIBLE)
            }
            1 -> {
                requireView().lottery_goods_omnipotent.setVisibility(View.VISIBLE)
            }
            2 -> {
                requireView().lottery_goods_omnipotent.setVisibility(View.VISIBLE)
            }
        }
    }

    /*
    **  功能描述：查看视频免费次数累计
    */
    override fun commonNumber(any: Any) {
        // The check reads mOmnipotentInfo from before the refresh below, because the new status
        // arrives later in commonNumberStatus.
        if (mOmnipotentInfo!!.hasVisitedTimes <= 2) {
            ToastUtils.showLong("快完成了哦，继续加油")
        }
        presenter!!.commonNumberStatus(this)
    }

    /*
    **  功能描述：口播热门商品
    */
    override fun hotGood(data: GoodsInfo) {
        // The quotient keeps two decimals. For example, 25000 / 10000 is shown as "2.50".
        var newNum = BigDecimal("" + data.attendTimes).divide(
            BigDecimal("10000"), 2,
            RoundingMode.HALF_EVEN
        )
        var setScaleNum = newNum.setScale(2, BigDecimal.ROUND_HALF_UP)

        var hundred_thousand = BigDecimal("" + data.attendTimes).divide(
            BigDecimal("100000"), 2,
            RoundingMode.HALF_EVEN
        )

        var setScaleHundred_thousand =
            hundred_thousand.setScale(2, BigDecimal.ROUND_HALF_UP)
        // For example, attendTimes 15000 gives 1.50, whose toInt is 1, so the first test fails.
        // 15000 / 100000 gives 0.15, so the raw count is shown.
        var joinNum = ""
        // toInt() truncates, so this branch needs a quotient of at least 2. Anything lower
        // falls through to the 100000 check and then to the raw count.
        if (setScaleNum.toInt() > 1) {
            joinNum = "已有$setScaleNum+万人参与"
        } else {
            if (setScaleHundred_thousand.toInt() > 1) {
                joinNum = "已有$setScaleHundred_thousand+万人参与"
            } else {
                joinNum = "已有" + data.attendTimes + "人参与"
            }
        }
        var luckyNums = arrayListOf(95, 96, 97, 98, 99)
        // nextInt(5) returns 0 to 4, so reminderNum is one of 95 through 99.
        var rn = Random().nextInt(5)
        var reminderNum = luckyNums[rn]
        // The first callback asks for another hot good. The second opens GoodsInfoActivity with
        // the good type and the good as JSON.
        freeRecommDialog.setOmnipotentView(
            reminderNum, data.title, data.price, joinNum, data.goodImg,
            {
                presenter!!.hotGood(this)
            }
        ) {
            val json = CommonUtil.getGson().toJson(data)
            var intent = Intent(context, GoodsInfoActivity::class.java)
            intent.putExtra(
                "category", data.goodType
            )
            intent.putExtra("goodsInfoJson", json)
            startActivity(intent)
        }

        // A later hotGood answer updates the dialog that is already open instead of showing it
        // again.
        if (!freeRecommDialog.isShowing) {
            freeRecommDialog.show()
        }
    }

    /*
    **  功能描述：广告浏览上报
    */
    override fun exposeVideoReport(any: Any) {
        // Once the ad view is reported, the view counter is incremented.
        presenter!!.commonNumber(this)
    }

    override fun onCSJRewardVideoAdLoad(ad: TTRewardAd?, isShowFlag: Boolean) {
        super.onCSJRewardVideoAdLoad(ad, isShowFlag)
        mttRewardAd = ad
    }

    @Subscribe
    fun omnipotentVideoEvent(omnipotentVideoEvent: CommonEvent.OmnipotentVideoEvent) {
    }

    override fun onCSJRewardVerify(rewardVerify: Boolean, rewardAmount: Float, rewardName: String) {
    }

    /**
     * The three ShareSDK callbacks only show a toast for success, cancel and failure.
     */
    override fun onComplete(platform: Platform?, action: Int, res: java.util.HashMap<String, Any?>?) {
        Utils.showLong("分享成功")
    }

    override fun onCancel(platform: Platform?, action: Int) {
        Utils.showLong("取消分享")
    }

    override fun onError(platform: Platform?, action: Int, t: Throwable?) {
        Utils.showLong("分享失败")
    }

    override fun getLayoutId(): Int = R.layout.fragment_home
}
