/*
 * Shows the user's locally stored collected goods in a two-column grid and lets them open or
 * uncollect each one. getData reads every stored record through CollectGoodsUtils.select and hands
 * it to onDataList, which fills the adapter and switches between the list and the empty-state
 * layout. Tapping an item copies its fields into a GoodsInfo, serializes it with Gson and opens
 * GoodsInfoActivity. Tapping the collect tag deletes the record and reloads the whole list.
 * Pull-to-refresh and load-more are turned off, so the list reloads only after a removal or a
 * retry.
 */
package com.tf.watu.lottery.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.tf.watu.R
import com.tf.watu.base.NBaseMVPActivity
import com.tf.watu.entity.common.ConversionInfo
import com.tf.watu.lottery.adapters.GoodsCollectAdapter
import com.tf.watu.lottery.api.LotteryAbstractView
import com.tf.watu.lottery.api.LotteryApiPresenter
import com.tf.watu.lottery.bean.CollectGoodsInfo
import com.tf.watu.lottery.bean.GoodsInfo
import com.tf.watu.lottery.dao.CollectGoodsUtils
import com.tf.watu.lottery.dialogs.WithdrawRuleStrategyDialog
import com.tf.watu.utils.CommonUtil
import kotlinx.android.synthetic.main.activity_mine_lottery_goods_collect.*

class MineGoodsCollectActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.LotteryView>(), LotteryAbstractView.LotteryView, View.OnClickListener {

    private var adapter: GoodsCollectAdapter? = null

    var mClickPosition = 0
    var mConversionInfo: ConversionInfo? = null


    private val withdrawRuleStrategyDialog by lazy { WithdrawRuleStrategyDialog(this) }

    override fun initPresenter() {
        setPresenter(LotteryApiPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Sizes the spacer view to the real status bar height, so the content starts below the
        // system bar.
        params.height = CommonUtil.getStatusBarHeight(this)
        mine_collect_statusBar.layoutParams = params
        adapter = GoodsCollectAdapter()
        val window: Window = this.getWindow()
        val decorView = window.decorView
        //浅色状态栏模式，状态栏文字和图标显示为深色
        val option: Int =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // Plain assignment rather than OR, so this replaces any other system UI flags on the decor
        // view with the light-status-bar flag alone.
        decorView.systemUiVisibility = option
        // Two vertical columns; with a staggered grid, cards of different heights do not have to
        // line up row by row.
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mine_collect_recycler.layoutManager = manager
        mine_collect_recycler.adapter = adapter
        //刷新
        mine_collect_layout_refresh.setEnableRefresh(false)
        mine_collect_layout_refresh.setEnableLoadMore(false)
        //返回
        mine_collect_back.setOnClickListener(this)
        // Loads the data before the click listener is attached; the listener reads the adapter
        // only when a click happens, so this order is fine.
        getData()
        adapter!!.setOnItemClickListener(object : GoodsCollectAdapter.IOnItemClickListener {
            override fun onItemViewClick(
                itemView: View,
                position: Int
            ) {
                when (itemView.id) {
                    //点击打开商品详情
                    R.id.item_lottery_goods_layout -> {
                        // Position indexes the adapter's current list, which getData replaces
                        // after each removal.
                        val good = adapter!!.getData().get(position)
                        val goodsInfo = GoodsInfo()
                        goodsInfo.id = good.id
                        goodsInfo.goodImg = good.goodImg
                        goodsInfo.title = good.title
                        // The source field is goodsType, the target is goodType.
                        goodsInfo.goodType = good.goodsType
                        goodsInfo.goodsCollect = good.goodsCollect
                        goodsInfo.price = good.price
                        goodsInfo.no = good.no
                        goodsInfo.attendTimes = good.attendTimes
                        goodsInfo.status = good.status
                        val json = CommonUtil.getGson().toJson(goodsInfo)
                        val intent =
                            Intent(this@MineGoodsCollectActivity, GoodsInfoActivity::class.java)
                        // Sends the type on its own and also the whole object as a JSON string.
                        intent.putExtra("category", goodsInfo.goodType)
                        intent.putExtra("goodsInfoJson", json)
                        startActivity(intent)
                    }
                    //收藏按钮
                    R.id.item_lottery_goods_collect_tag -> {
                        // The toast is shown before the removal runs.
                        ToastUtils.showLong("取消成功")
                        CollectGoodsUtils.remove(adapter!!.getData().get(position))
                        // Rereads the full store instead of removing one adapter row, so positions
                        // stay in sync with the stored data.
                        getData()
                    }
                }
            }
        })


    }

    fun getData() {
        // Cast to ArrayList because onDataList takes that type.
        val listdata: ArrayList<CollectGoodsInfo> = CollectGoodsUtils.select() as ArrayList<CollectGoodsInfo>
        onDataList(listdata)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            //返回
            R.id.mine_collect_back -> {
                this@MineGoodsCollectActivity.finish()
            }
            else -> {
            }
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_mine_lottery_goods_collect
    }


    override fun onRetry() {
        onShowLoading()
        // getData runs synchronously and onDataList already dismisses the dialog, so this delayed
        // call is a second dismiss after 1200 ms.
        mine_collect_back.postDelayed({
            dialogDismiss()
        }, 1200)
        getData()
    }

    fun onDataList(datas: ArrayList<CollectGoodsInfo>?) {
        dialogDismiss()
        mine_collect_layout_refresh.finishRefresh()
        mine_collect_layout_refresh.finishLoadMore()

        // When getPage() returns 1, the list replaces the adapter contents; any other page appends
        // to them.
        if (getPage() == 1) {
            adapter!!.setData(datas!!)
        } else {
            adapter!!.addData(datas!!)

        }

        //是否无记录
        if (adapter!!.data.size == 0) {
            mine_collect_none_layout.visibility = View.VISIBLE
            mine_collect_datat.visibility = View.GONE
        } else {
            mine_collect_none_layout.visibility = View.GONE
            mine_collect_datat.visibility = View.VISIBLE
        }
    }


}
