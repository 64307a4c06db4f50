package com.tf.watu.entity.dynamics

import com.tf.watu.entity.common.GoodsEvaluateInfo
import com.tf.watu.entity.common.GoodsInfo
import com.tf.watu.entity.common.MBTWinLotteryEntity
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
        fun goodsEvaluateList(data: ArrayList<MBTWinLotteryEntity>)
        /**
         * Receives the release response's data, not a goods id.
         */
        fun goodsEvaluateRelease(goodsId: Any)
    }
}
