package com.tf.watu.entity.dynamics

import com.tf.watu.netreq.RetrofitManagerUtil
import com.tf.watu.netreq.load.loadResultJD
import com.tf.watu.presenter.ApiPresenter
import com.tf.watu.utils.Utils

import java.util.HashMap

/**
 * api管理
 */
class LotteryApiPresenter : ApiPresenter() {


    fun goodsEvaluateList(pageNum:Int,view: LotteryAbstractView.GoodsEvaluateView) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        val map: java.util.HashMap<String, Int> = java.util.HashMap()
        map["pageNum"] = pageNum
        // Page size is fixed at 10. Only pageNum changes between calls.
        map["pageSize"] = 10
        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java).goodsEvaluateList(map),
                disposables,view, {
            // pageNum is handed back with the list so the view knows which page it belongs to.
            view.goodsEvaluateList(pageNum,it)
        }, {

        },{false})
    }


    fun goodsEvaluateRelease(goodId: Long,cont:String,goodsImgs:String,goodsNames:String,view: LotteryAbstractView.GoodsEvaluateInfoView) {
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        // Values become query parameters through their string form, so goodId goes out as decimal
        // text.
        val map = HashMap<String, Any>()
        map["goodsId"] = goodId
        map["cont"] = cont
        map["goodsImgs"] = goodsImgs
        map["goodsNames"] = goodsNames

        loadResultJD(RetrofitManagerUtil.getInstance(LotteryApi::class.java).goodsEvaluateRelease(map),
                disposables,view, {
            // The view gets the response data, not goodId.
            view.goodsEvaluateRelease(it)
        }, {

        },{false})
    }


}
