/*
 * Lists posted evaluations page by page: pull-to-refresh reloads page one and load-more asks the
 * presenter for the next page. Each answer arrives in goodsEvaluateList, which replaces the list
 * for page 1 and appends otherwise. A goods tap goes to the presenter, whose answer in
 * getSingleGoods opens the goods screen. The page counter is shared by refresh, load-more and
 * showing the tab.
 */
package com.tf.watu.lottery.fragments

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.tf.watu.R
import com.tf.watu.base.NBaseMVPFragment
import com.tf.watu.entity.common.GoodsEvaluateInfo
import com.tf.watu.lottery.activitys.GoodsEvaluatePhotoActivity
import com.tf.watu.lottery.activitys.GoodsInfoActivity
import com.tf.watu.lottery.adapters.LotteryGoodsEvaluateAdapter
import com.tf.watu.lottery.api.LotteryAbstractView
import com.tf.watu.lottery.api.LotteryApiPresenter
import com.tf.watu.lottery.bean.GoodsInfo
import com.tf.watu.utils.CommonUtil
import java.util.ArrayList
import kotlinx.android.synthetic.main.fragment_lottery_goods_evaluate.*

/** The evaluations tab of LotteryFragment: posted evaluations, ten a page. */
class LotteryGoodsEvaluateFragment : NBaseMVPFragment<LotteryApiPresenter, LotteryAbstractView.GoodsEvaluateView>(),
    LotteryAbstractView.GoodsEvaluateView {
    private var adapter: LotteryGoodsEvaluateAdapter? = null

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lottery_goods_evaluate
    }

    override fun initView() {
        adapter = LotteryGoodsEvaluateAdapter(context)
        setLoadingTargetView(lottery_evaluate_refreshLayout)
        lottery_evaluate_recyclerView.layoutManager = LinearLayoutManager(context)
        lottery_evaluate_recyclerView.adapter = adapter
        // Photo taps open the viewer at once, while goods taps first fetch the full goods and
        // carry on in getSingleGoods.
        adapter!!.setOnItemClickListener(object : LotteryGoodsEvaluateAdapter.IOnItemClickListener {
            override fun onPhotoClick(itemData: GoodsEvaluateInfo, photoPosition: Int) {
                val intent = Intent(context, GoodsEvaluatePhotoActivity::class.java)
                // The photo list travels as one JSON string, with the index of the tapped photo
                // beside it.
                intent.putExtra("evaluatePhotosJ", CommonUtil.gson.toJson(itemData.photos))
                intent.putExtra("evaluatePhotoPosicon", photoPosition)
                startActivity(intent)
            }

            override fun onGoodsClick(itemData: GoodsEvaluateInfo) {
                presenter.getSingleGoods(itemData.goodsId, this@LotteryGoodsEvaluateFragment)
            }
        })
        lottery_evaluate_refreshLayout.setOnRefreshListener {
            page = 1
            onRetry()
        }
        lottery_evaluate_refreshLayout.setOnLoadMoreListener {
            // Example: with page 1 shown, a load-more asks for page 2.
            page++
            onRetry()
        }
    }

    override fun onRetry() {
        presenter.goodsEvaluateList(page, this)
    }

    /** Each show of the tab loads the first page again, so new evaluations appear. */
    override fun onFragmentShow() {
        page = 1
        onRetry()
    }

    override fun goodsEvaluateList(page: Int, data: ArrayList<GoodsEvaluateInfo>) {
        // Both indicators are stopped because the answer may belong to either a refresh or a
        // load-more.
        lottery_evaluate_refreshLayout.finishRefresh()
        lottery_evaluate_refreshLayout.finishLoadMore()
        // A short page is the last one.
        lottery_evaluate_refreshLayout.setNoMoreData(data.size < 10)
        // The page given with the answer decides between replace and append, so page 1 drops
        // everything listed before; with 7 items the check above ends load-more, with exactly 10
        // one more request is allowed.
        if (page == 1) {
            adapter!!.setData(data)
        } else {
            adapter!!.addData(data)
        }
    }

    override fun getSingleGoods(data: GoodsInfo) {
        val intent = Intent(context, GoodsInfoActivity::class.java)
        // The goods goes whole as JSON, with its goodType passed as the category.
        intent.putExtra("category", data.goodType)
        intent.putExtra("goodsInfoJson", CommonUtil.gson.toJson(data))
        startActivity(intent)
    }
}
