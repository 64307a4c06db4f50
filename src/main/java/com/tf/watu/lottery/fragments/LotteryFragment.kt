/*
 * Shows a lottery screen that stacks three child pages in one container and switches between them
 * with title tabs, restyling the chosen tab and toggling the title-bar buttons to match. initView
 * sizes the status-bar spacer, registers a broadcast receiver, adds the child pages, wires the
 * click listeners and asks the presenter for user info. onUserInfo and lotteryCurrentCoinNum both
 * write into the same withdraw-count text. The receiver lives from initView to onDestroy, and its
 * int extra decides whether it refreshes the coin count after a short delay or switches back to
 * the goods tab.
 */
package com.tf.watu.lottery.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction

import com.tf.watu.R
import com.tf.watu.base.NBaseMVPFragment
import com.tf.watu.entity.common.User
import com.tf.watu.entity.event.CommonEvent
import com.tf.watu.lottery.activitys.GoodsEvaluateActivity
import com.tf.watu.lottery.activitys.LotteryWithdrawActivity
import com.tf.watu.lottery.api.LotteryAbstractView
import com.tf.watu.lottery.api.LotteryApiPresenter
import com.tf.watu.lottery.dialogs.OmnipotentStrategyDialog
import com.tf.watu.utils.CommonUtil

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.Subscribe

class LotteryFragment : NBaseMVPFragment<LotteryApiPresenter, LotteryAbstractView.LotteryMenuView>(), LotteryAbstractView.LotteryMenuView {
    /**
     * These instances from construction are replaced in initView before any transaction adds them,
     * so the pages shown are always the ones created there.
     */
    var lotteryGoodsEvaluateFragment: LotteryGoodsEvaluateFragment?  = LotteryGoodsEvaluateFragment()
    var lotteryGoodsMenuFragment : LotteryGoodsMenuFragment? = LotteryGoodsMenuFragment()
    var lotteryContFragment : LotteryContFragment? = LotteryContFragment()
    private var mBroadcastReceiver : MBroadcastReceiver? = null
    var mFragmentTransaction: FragmentTransaction? = null
    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }
    override fun getLayoutId(): Int = R.layout.fragment_lottery

    /**
     * 全能策略
     */
    private val omnipotentStrategyDialog : OmnipotentStrategyDialog by lazy {
        OmnipotentStrategyDialog(this@LotteryFragment.context)
    }
    override fun initView() {
        Log.i("DDDDMMM","DDD:::===initView=======")
        // The spacer at the top takes the status-bar height, and the !! throws if the fragment has
        // no context.
        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        params.height =  context?.let {
            CommonUtil.getStatusBarHeight(it)
        }!!
        requireView().findViewById<View>(R.id.lottery_statusBar).layoutParams = params
        // The starting title state matches the goods tab: evaluate icon hidden, withdraw and
        // strategy buttons shown.
        lotteryEvaluateBtnVisible(View.GONE)
        lotterySidesBtnVisible(View.VISIBLE)
        mFragmentTransaction = childFragmentManager.beginTransaction()

        // Listens for the "lottery.home.coins" action. onDestroy unregisters it, so each initView
        // registration needs that matching call.
        mBroadcastReceiver = MBroadcastReceiver(this)
        val filter = IntentFilter()
        filter.addAction("lottery.home.coins")
        requireContext().registerReceiver(mBroadcastReceiver, filter)

        lotteryGoodsMenuFragment = LotteryGoodsMenuFragment()
        lotteryGoodsEvaluateFragment= LotteryGoodsEvaluateFragment()
        lotteryContFragment =  LotteryContFragment()


        // All three are added to the same container once, in place of any pages restored from a
        // saved state. Only the goods menu starts visible, and the tab clicks rely on every
        // fragment already being added.
        childFragmentManager.beginTransaction().apply { childFragmentManager.fragments.forEach { remove(it) } }.add(R.id.lottery_content, lotteryGoodsEvaluateFragment!!).add(R.id.lottery_content, lotteryGoodsMenuFragment!!).add(R.id.lottery_content, lotteryContFragment!!)
            .hide(lotteryGoodsEvaluateFragment!!)
            .hide(lotteryContFragment!!)
            .show(lotteryGoodsMenuFragment!!)
            .commit()


        requireView().findViewById<ConstraintLayout>(R.id.lottery_title_withdraw_layout).setOnClickListener {
            startActivity(Intent(context, LotteryWithdrawActivity::class.java))
        }


        // The evaluate tab shows the evaluate icon and hides the withdraw and strategy buttons.
        requireView().findViewById<TextView>(R.id.lottery_title_evaluate).setOnClickListener {
            setBtnDrawable(requireView().findViewById<TextView>(R.id.lottery_title_evaluate))
            setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_goods))
            setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_cont))
            lotteryEvaluateBtnVisible(View.VISIBLE)
            lotterySidesBtnVisible(View.GONE)
            childFragmentManager.beginTransaction()
                .hide(lotteryContFragment!!)
                .hide(lotteryGoodsMenuFragment!!)
                .show(lotteryGoodsEvaluateFragment!!)
                .commit()
        }

        requireView().findViewById<TextView>(R.id.lottery_title_goods).setOnClickListener {
            showGoodsLottery()
        }

        // The cont tab hides both the evaluate icon and the side buttons.
        requireView().findViewById<TextView>(R.id.lottery_title_cont).setOnClickListener {
            setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_evaluate))
            setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_goods))
            setBtnDrawable(requireView().findViewById<TextView>(R.id.lottery_title_cont))
            lotteryEvaluateBtnVisible(View.GONE)
            lotterySidesBtnVisible(View.GONE)
            childFragmentManager.beginTransaction()
                .hide(lotteryGoodsMenuFragment!!)
                .hide(lotteryGoodsEvaluateFragment!!)
                .show(lotteryContFragment!!)
                .commit()
        }
        /**
         * 全能策略
         */
        requireView().findViewById<LinearLayout>(R.id.lottery_title_strategy_layout).setOnClickListener{
            omnipotentStrategyDialog.show()
        }
        /**
         * 跳转到评价页面
         */
        requireView().findViewById<ImageView>(R.id.lottery_title_goods_evaluate).setOnClickListener{
            val intent = Intent(context, GoodsEvaluateActivity::class.java)
            startActivity(intent)
        }
        // Loads the coin count once the view is ready. Later refreshes come through
        // lotteryUserCoinEvent.
        presenter!!.userInfo(this)
    }


    /**
     * Shared by the goods tab click and a broadcast with type 1. The cast throws
     * ClassCastException if the host activity is not MainActivity.
     */
    fun showGoodsLottery(){
        (activity as com.tf.watu.ui.activity.MainActivity).intentPage(0)
        setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_evaluate))
        setBtnDrawable(requireView().findViewById<TextView>(R.id.lottery_title_goods))
        setBtnDrawableDefault(requireView().findViewById<TextView>(R.id.lottery_title_cont))
        lotteryEvaluateBtnVisible(View.GONE)
        lotterySidesBtnVisible(View.VISIBLE)
        childFragmentManager.beginTransaction()
            .hide(lotteryContFragment!!)
            .hide(lotteryGoodsEvaluateFragment!!)
            .show(lotteryGoodsMenuFragment!!)
            .commit()
    }



    @Subscribe
    fun initAdEvent(event: CommonEvent.ADVideoEvent){

    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so the underline gets its minimum
     * size first or it would not show. The active tab is 16sp and bold.
     */
    fun setBtnDrawable(textview: TextView){
        val tabLine = this.resources.getDrawable(R.drawable.bg_shape_lottery_tab_line)
        tabLine.setBounds(0, 0, tabLine.minimumWidth, tabLine.minimumHeight)
        textview.setCompoundDrawables(null, null, null, tabLine)

        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
        val tp = textview.getPaint()
        tp.isFakeBoldText = true
        // setPaintFlags replaces the whole flag set with just the fake-bold flag.
        textview.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG)
    }

    /**
     * Undoes setBtnDrawable: removes the underline, goes back to 14sp and clears fake bold through
     * the paint.
     */
    fun setBtnDrawableDefault(textview: TextView){
        textview.setCompoundDrawables(null, null, null, null)
        textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
        val tp = textview.getPaint()
        tp.isFakeBoldText = false
    }

    /**
     * Takes a View visibility constant.
     */
    fun lotterySidesBtnVisible(visible : Int){
        requireView().findViewById<ConstraintLayout>(R.id.lottery_title_withdraw_layout).visibility = visible
        requireView().findViewById<LinearLayout>(R.id.lottery_title_strategy_layout).visibility = visible
    }

    /**
     * Takes a View visibility constant for the evaluate icon only.
     */
    fun lotteryEvaluateBtnVisible(visible : Int){
        requireView().findViewById<ImageView>(R.id.lottery_title_goods_evaluate).visibility = visible
    }

    /**
     * Writes a raw count into the same text that onUserInfo fills from the user's totalCoins.
     */
    fun lotteryCurrentCoinNum(num : Int){
        requireView().findViewById<TextView>(R.id.lottery_title_withdraw_num).text = num.toString()
    }

    /**
     * Posting on the TextView runs the request on the main thread 300 ms later, with the fragment
     * captured in the runnable.
     */
    fun lotteryUserCoinEvent(){
        requireView().findViewById<TextView>(R.id.lottery_title_withdraw_num).postDelayed({
            presenter!!.userInfo(this@LotteryFragment)
        },300)
    }

    override fun onResume() {
        super.onResume()
    }


    override fun onPause() {
        super.onPause()
    }
    /**
     * Unregistering here pairs with the registration in initView and stops broadcasts reaching a
     * destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBroadcastReceiver?.also{
            requireContext().unregisterReceiver(it)
        }

    }

    /**
     * 获取用户信息
     */
    override fun onUserInfo(user: User) {
        requireView().findViewById<TextView>(R.id.lottery_title_withdraw_num).text = user.totalCoins.toString()
    }


    /**
     * Broadcast handler for the "lottery.home.coins" action. mPageContext is read once from the
     * weak reference when the receiver is built.
     */
    open class MBroadcastReceiver(pageContext: LotteryFragment) : BroadcastReceiver() {
        //对象容器
        private val weakReference: WeakReference<LotteryFragment> = WeakReference<LotteryFragment>(pageContext)
        private val mPageContext: LotteryFragment? = weakReference.get()

        /**
         * A missing "lottreyType" extra defaults to 0, so it refreshes the coins. A value of 1
         * switches to the goods tab, and any other value is ignored. A null intent throws at the
         * !!.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            val lotteryType = intent!!.getIntExtra("lottreyType",0)
            when(lotteryType){
                0 -> mPageContext!!.lotteryUserCoinEvent()
                1 -> mPageContext!!.showGoodsLottery()
            }
        }
    }


    override fun onFragmentShow() {

    }

    companion object {
        /**
         * Stores type under "type" and the second int under "loadData" in the arguments bundle.
         */
        fun newInstance(type: Int, dataListJson: Int): LotteryFragment {
            val fragment = LotteryFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putInt("loadData", dataListJson)
            fragment.arguments = args
            return fragment
        }
    }

}
