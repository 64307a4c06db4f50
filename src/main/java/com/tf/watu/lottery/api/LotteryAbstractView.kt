/*
 * Declares the callback interfaces through which LotteryApiPresenter hands request results back to
 * screens, one interface per screen, each extending BaseBookView. The presenter has one overload
 * per interface, so the same request (user info, hot goods, luck king, video reports, single
 * goods) can feed several of them. Paged callbacks receive the page number that was sent, and a
 * few receive the whole JsonData instead of only its data.
 */
package com.tf.watu.lottery.api

import com.tf.watu.entity.common.CategoryTitle
import com.tf.watu.entity.common.GoodsEvaluateInfo
import com.tf.watu.entity.common.User
import com.tf.watu.lottery.bean.GoodsInfo
import com.tf.watu.lottery.bean.GoodsReward
import com.tf.watu.lottery.bean.GoodsRoll
import com.tf.watu.lottery.bean.LotteryCont
import com.tf.watu.lottery.bean.LotteryTakeHistory
import com.tf.watu.lottery.bean.LotteryWithdrawHistory
import com.tf.watu.lottery.bean.LotteryWithdrawHistoryInfo
import com.tf.watu.lottery.bean.MBTWinLotteryEntity
import com.tf.watu.lottery.bean.OmnipotentInfo
import com.tf.watu.lottery.bean.WithdrawInfo
import com.tf.watu.lottery.bean.XFBPayInfo
import com.tf.watu.netreq.load.JsonData
import com.tf.watu.view.MainAbstractView

import java.util.ArrayList

/**
 * views接口
 */
abstract class LotteryAbstractView : MainAbstractView() {

    /**
     * Adds nothing to BaseBookView.
     */
    interface LotteryView : BaseBookView {

    }

    interface GoodsEvaluateView : BaseBookView {
        /**
         * page echoes the pageNum that was requested, so the view can tell which page arrived.
         */
        fun goodsEvaluateList(page: Int, data: ArrayList<GoodsEvaluateInfo>)
        fun getSingleGoods(data: GoodsInfo)
    }

    interface GoodsEvaluateInfoView:BaseBookView {
        /**
         * Filled by the map-less goodsEvaluateList request on the goods/luckKing path, not by the
         * paged one in GoodsEvaluateView.
         */
        fun goodsEvaluateList(data: ArrayList<MBTWinLotteryEntity>)
        /**
         * Receives the release response's data, not a goods id.
         */
        fun goodsEvaluateRelease(data: Any)
    }

    interface GoodsHomeView : BaseBookView {
        /**
         * page is the number sent in the request, which the presenter passes back with the list.
         */
        fun getTodayGoods(page: Int, datas: ArrayList<GoodsInfo>)
        fun onUserInfo(user: User)
    }

    interface LotteryContView : BaseBookView {
        /**
         * page echoes the page sent to the period-result request, and data is a single LotteryCont
         * rather than a list.
         */
        fun kjConteng(page: Int, data: LotteryCont)
        fun getSingleGoods(data: GoodsInfo)
        /**
         * Gets the whole JsonData because the presenter calls it from loadResultJD's third
         * handler, which then returns true.
         */
        fun convertGoodsReward(data: JsonData<Any>)
        fun luckKing(data: ArrayList<GoodsRoll>)
    }

    interface LotteryMenuView : BaseBookView {
        fun onUserInfo(user: User)
    }

    interface HomeMenuView : BaseBookView {
        fun onCategoryTitle(datas: ArrayList<CategoryTitle>)
        fun onUserInfo(user: User)
        fun commonNumberStatus(data: OmnipotentInfo)
        fun commonNumber(any: Any)
        fun hotGood(data: GoodsInfo)
        fun exposeVideoReport(any: Any)
    }

    interface GoodsInfoView : BaseBookView {
        fun goodsCollect(type: Int)
        fun generateNumbers(data: GoodsReward)
        fun randomAvatar(data: ArrayList<String>)
        fun getUserNumberList(data: ArrayList<String>)
        fun similarGoods(data: ArrayList<GoodsInfo>)
        fun hotGood(data: GoodsInfo)
        fun luckKing(data: ArrayList<GoodsRoll>)
        fun exposeVideoReport(any: Any)
        fun onUserInfo(user: User)
    }

    interface MineLotteryWithdrawView : BaseBookView {
        /**
         * Nullable here, though LotteryApi declares the WithdrawInfo it returns as non-null.
         */
        fun onDataWithdraw(data: WithdrawInfo?)
        fun randomCashMsg(datas: ArrayList<String>)
        /**
         * Like applyCash below, receives the whole JsonData rather than only its data.
         */
        fun queryAlipay(data: JsonData<XFBPayInfo>)
        fun bindAlipay(data: Any)
        fun applyCash(data: JsonData<Any>)
    }

    interface MineRewardHistoryView : BaseBookView {
        /**
         * page is the pageNum that was sent, and the page size is always 10.
         */
        fun rewardHistory(page: Int, data: ArrayList<LotteryTakeHistory>)
    }

    interface MineWithdrawHistoryView : BaseBookView {
        /** The bound account and the invites that withdrawing needs. */
        fun withdrawHistory(data: LotteryWithdrawHistoryInfo)
        fun withdrawList(page: Int, data: ArrayList<LotteryWithdrawHistory>)
    }
}
