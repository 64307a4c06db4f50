/*
 * Lists the user's winning orders and posts an evaluation of the one tapped. init wires the list
 * and the buttons and asks the presenter for the orders. goodsEvaluateList fills the adapter, and
 * goodsEvaluateRelease resets the form and loads the list again.
 */
package com.tf.watu.lottery.activitys

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.tf.watu.R
import com.tf.watu.base.NBaseMVPActivity
import com.tf.watu.lottery.adapters.LotteryMineEvaluateAdapter
import com.tf.watu.lottery.api.LotteryAbstractView
import com.tf.watu.lottery.api.LotteryApiPresenter
import com.tf.watu.lottery.bean.MBTWinLotteryEntity
import java.util.ArrayList
import kotlinx.android.synthetic.main.activity_goods_evaluate.*

/** Posts an evaluation of one of the user's winning orders. */
class GoodsEvaluateActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.GoodsEvaluateInfoView>(),
    LotteryAbstractView.GoodsEvaluateInfoView {
    private var adapter: LotteryMineEvaluateAdapter? = null
    private var selectOrder: MBTWinLotteryEntity? = null

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_evaluate
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        adapter = LotteryMineEvaluateAdapter(this)
        // Tapping a row only remembers it; a tap on another row replaces the choice.
        adapter!!.setOnItemClickListener { data, _ -> selectOrder = data }
        goods_evaluate_recycler.layoutManager = LinearLayoutManager(this)
        goods_evaluate_recycler.adapter = adapter
        goods_evaluate_back.setOnClickListener { finish() }
        goods_evaluate_release.setOnClickListener {
            val order = selectOrder
            if (order == null) {
                ToastUtils.showLong("请先选择要晒单的订单")
                return@setOnClickListener
            }
            // Sends the chosen order's goods id, image and title with the typed text, which is not
            // checked and may be empty.
            presenter.goodsEvaluateRelease(order.goodsId, goods_evaluate_cont.text.toString(),
                order.goodImg, order.title, this)
        }
        presenter.goodsEvaluateList(this)
    }

    override fun goodsEvaluateList(data: ArrayList<MBTWinLotteryEntity>) {
        adapter!!.setData(data)
    }

    override fun goodsEvaluateRelease(data: Any) {
        // Cleared so a second tap cannot post again for the same order until the user picks one;
        // the list is then reloaded.
        selectOrder = null
        goods_evaluate_cont.setText("")
        ToastUtils.showLong("晒单成功")
        presenter.goodsEvaluateList(this)
    }
}
