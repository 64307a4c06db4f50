/*
 * Sends each LotteryApi request and routes its result to the matching view callback. Each method
 * builds the query map, gets the Retrofit service after a Wi-Fi proxy check (through api(), or
 * inline in the first two methods) and passes the Observable, disposables, the view and three
 * handlers to loadResultJD. Most methods deliver data from the first handler and have the third
 * return false; convertGoodsReward, queryAlipay and applyCash leave the first empty and pass the
 * whole JsonData to the view from the third, returning true. Overloads exist per view interface,
 * and paged requests use a page size of 10.
 */
package com.tf.watu.lottery.api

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
        // The check comes before getInstance, so any base-URL change it makes is in place when the
        // service is requested.
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        // Declared with Int values to match the HashMap<String, Int> that the API takes; it is the
        // same type as the imported HashMap.
        val map: java.util.HashMap<String, Int> = java.util.HashMap()
        map["pageNum"] = pageNum
        // Page size is fixed at 10. Only pageNum changes between calls.
        map["pageSize"] = 10
        // For example, pageNum 3 sends pageNum 3 with pageSize 10 and later calls
        // goodsEvaluateList(3, list).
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

    /** The shared service, after the same proxy check as the two methods above. */
    private fun api(): LotteryApi {
        // Runs on every call, so each request re-reads the proxy state instead of using a cached
        // result.
        if (Utils.isWifiProxy()) {
            RetrofitManagerUtil.setBaseUrl("")
        }
        return RetrofitManagerUtil.getInstance(LotteryApi::class.java)
    }

    /**
     * The map-less overload for GoodsEvaluateInfoView: it has the same name as the paged request
     * above but calls a different endpoint.
     */
    fun goodsEvaluateList(view: LotteryAbstractView.GoodsEvaluateInfoView) {
        loadResultJD(api().goodsEvaluateList(), disposables, view, { view.goodsEvaluateList(it) }, {}, { false })
    }

    fun getSingleGoods(goodsId: Long, view: LotteryAbstractView.GoodsEvaluateView) {
        // hashMapOf infers HashMap<String, Long> from goodsId, matching the API parameter; the
        // LotteryContView overload below sends the same request.
        loadResultJD(api().getSingleGoods(hashMapOf("goodsId" to goodsId)), disposables, view, { view.getSingleGoods(it) }, {}, { false })
    }

    fun getSingleGoods(goodsId: Long, view: LotteryAbstractView.LotteryContView) {
        loadResultJD(api().getSingleGoods(hashMapOf("goodsId" to goodsId)), disposables, view, { view.getSingleGoods(it) }, {}, { false })
    }

    fun userInfo(view: LotteryAbstractView.GoodsInfoView) {
        // Named handlers stand in for lambdas here, and only this overload wraps the view in
        // UserInfoToView.
        loadResultJD(api().userInfo(), disposables, view, UserInfoToView(view), UserInfoIgnored, UserInfoAlwaysFalse)
    }

    fun userInfo(view: LotteryAbstractView.LotteryMenuView) {
        loadResultJD(api().userInfo(), disposables, view, { view.onUserInfo(it) }, UserInfoIgnored, UserInfoAlwaysFalse)
    }

    fun userInfo(view: LotteryAbstractView.HomeMenuView) {
        // Passes UserInfoAlwaysFalseAlt where the two overloads above pass UserInfoAlwaysFalse.
        loadResultJD(api().userInfo(), disposables, view, { view.onUserInfo(it) }, UserInfoIgnored, UserInfoAlwaysFalseAlt)
    }

    fun getTodayGoods(categoryId: Int, page: Int, view: LotteryAbstractView.GoodsHomeView) {
        // For category 5 and page 2, the request carries categoryId 5, pageNum 2 and pageSize 10,
        // and the list comes back with page 2.
        val map = hashMapOf("categoryId" to categoryId, "pageNum" to page, "pageSize" to 10)
        loadResultJD(api().getTodayGoods(map), disposables, view, { view.getTodayGoods(page, it) }, {}, { false })
    }

    fun getAllCategory(type: Int, view: LotteryAbstractView.HomeMenuView) {
        loadResultJD(api().getAllCategory(hashMapOf("type" to type)), disposables, view, { view.onCategoryTitle(it) }, {}, { false })
    }

    fun hotGood(view: LotteryAbstractView.HomeMenuView) {
        loadResultJD(api().hotGood(), disposables, view, { view.hotGood(it) }, {}, { false })
    }

    fun hotGood(view: LotteryAbstractView.GoodsInfoView) {
        loadResultJD(api().hotGood(), disposables, view, { view.hotGood(it) }, {}, { false })
    }

    fun commonNumberStatus(view: LotteryAbstractView.HomeMenuView) {
        loadResultJD(api().commonNumberStatus(), disposables, view, { view.commonNumberStatus(it) }, {}, { false })
    }

    fun commonNumber(view: LotteryAbstractView.HomeMenuView) {
        loadResultJD(api().commonNumber(), disposables, view, { view.commonNumber(it) }, {}, { false })
    }

    /** type 4 is the draw video of the goods details, 5 the omnipotent-number video. */
    fun exposeVideoReport(type: Int, view: LotteryAbstractView.HomeMenuView) {
        // type is sent unchanged, and the GoodsInfoView overload below sends the same request.
        loadResultJD(api().exposeVideoReport(hashMapOf("type" to type)), disposables, view, { view.exposeVideoReport(it) }, {}, { false })
    }

    fun exposeVideoReport(type: Int, view: LotteryAbstractView.GoodsInfoView) {
        loadResultJD(api().exposeVideoReport(hashMapOf("type" to type)), disposables, view, { view.exposeVideoReport(it) }, {}, { false })
    }

    fun similarGoods(goodType: Long, goodsId: Long, view: LotteryAbstractView.GoodsInfoView) {
        // Both values are Long, so the map is HashMap<String, Long> and goodType cannot be passed
        // as an Int here.
        val map = hashMapOf("goodType" to goodType, "goodsId" to goodsId)
        loadResultJD(api().similarGoods(map), disposables, view, { view.similarGoods(it) }, {}, { false })
    }

    fun randomAvatar(view: LotteryAbstractView.GoodsInfoView) {
        loadResultJD(api().randomAvatar(), disposables, view, { view.randomAvatar(it) }, {}, { false })
    }

    fun getUserNumberList(goodsId: Long, view: LotteryAbstractView.GoodsInfoView) {
        loadResultJD(api().getUserNumberList(hashMapOf("goodsId" to goodsId)), disposables, view, { view.getUserNumberList(it) }, {}, { false })
    }

    fun generateNumbers(goodsId: Long, view: LotteryAbstractView.GoodsInfoView) {
        loadResultJD(api().generateNumbers(hashMapOf("goodsId" to goodsId)), disposables, view, { view.generateNumbers(it) }, {}, { false })
    }

    fun luckKing(view: LotteryAbstractView.LotteryContView) {
        loadResultJD(api().luckKing(), disposables, view, { view.luckKing(it) }, {}, { false })
    }

    fun luckKing(view: LotteryAbstractView.GoodsInfoView) {
        loadResultJD(api().luckKing(), disposables, view, { view.luckKing(it) }, {}, { false })
    }

    /** page starts at 0, as LotteryContFragment counts it. */
    fun kjConteng(page: Int, view: LotteryAbstractView.LotteryContView) {
        // Uses the key page, unlike the pageNum key of the other paged requests.
        val map = hashMapOf("page" to page, "pageSize" to 10)
        loadResultJD(api().kjConteng(map), disposables, view, { view.kjConteng(page, it) }, {}, { false })
    }

    fun convertGoodsReward(perNo: String, goodsId: Long, view: LotteryAbstractView.LotteryContView) {
        // The explicit <String, Any> is needed because the values mix a String and a Long.
        val map = hashMapOf<String, Any>("perNo" to perNo, "goodsId" to goodsId)
        // The first handler is empty; the view receives the whole JsonData in the third handler,
        // which then returns true.
        loadResultJD(api().convertGoodsReward(map), disposables, view, {}, {}, { view.convertGoodsReward(it); true })
    }

    fun rewardHistory(page: Int, view: LotteryAbstractView.MineRewardHistoryView) {
        val map = hashMapOf("pageNum" to page, "pageSize" to 10)
        // Same paging as withdrawList: pageNum plus a pageSize of 10, with page passed back to the
        // view.
        loadResultJD(api().rewardHistory(map), disposables, view, { view.rewardHistory(page, it) }, {}, { false })
    }

    fun onDataWithdraw(view: LotteryAbstractView.MineLotteryWithdrawView) {
        loadResultJD(api().onDataWithdraw(), disposables, view, { view.onDataWithdraw(it) }, {}, { false })
    }

    fun randomCashMsg(view: LotteryAbstractView.MineLotteryWithdrawView) {
        loadResultJD(api().randomCashMsg(), disposables, view, { view.randomCashMsg(it) }, {}, { false })
    }

    fun queryAlipay(view: LotteryAbstractView.MineLotteryWithdrawView) {
        // Same handler pattern as convertGoodsReward, so the view gets JsonData<XFBPayInfo> rather
        // than only the XFBPayInfo.
        loadResultJD(api().queryAlipay(), disposables, view, {}, {}, { view.queryAlipay(it); true })
    }

    fun bindAlipay(name: String, uname: String, view: LotteryAbstractView.MineLotteryWithdrawView) {
        // The name argument is sent under the aliPay key and uname under name, with no change made
        // in this method.
        val map = hashMapOf("aliPay" to name, "name" to uname)
        loadResultJD(api().bindAlipay(map), disposables, view, { view.bindAlipay(it) }, {}, { false })
    }

    fun applyCash(amount: Int, view: LotteryAbstractView.MineLotteryWithdrawView) {
        // amount is sent as given, and the view gets the whole JsonData through the third handler.
        loadResultJD(api().applyCash(hashMapOf("amount" to amount)), disposables, view, {}, {}, { view.applyCash(it); true })
    }

    fun withdrawHistory(view: LotteryAbstractView.MineWithdrawHistoryView) {
        loadResultJD(api().withdrawHistory(), disposables, view, { view.withdrawHistory(it) }, {}, { false })
    }

    fun withdrawList(page: Int, view: LotteryAbstractView.MineWithdrawHistoryView) {
        // Page 0 sends pageNum 0 and pageSize 10, then calls withdrawList(0, list).
        val map = hashMapOf("pageNum" to page, "pageSize" to 10)
        loadResultJD(api().withdrawList(map), disposables, view, { view.withdrawList(page, it) }, {}, { false })
    }


}
