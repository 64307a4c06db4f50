/*
 * Declares the Retrofit service for the lottery, goods, omnipotent-number and cash-withdrawal
 * requests. Every method is a POST with the same JSON Content-Type and Accept headers and returns
 * an Observable of JsonData wrapping the response data, which LotteryApiPresenter passes to
 * loadResultJD. Parameters, when there are any, go through a single @QueryMap whose value type
 * (Int, Long, String or Any) matches what the presenter puts in it. Paths without a leading slash
 * resolve under the base URL's path, and paths with one replace it.
 */
package com.tf.watu.lottery.api

import com.tf.watu.entity.common.AppConfig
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

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * api接口
 */
interface LotteryApi {

    /**
     * The map is sent as URL query parameters despite the JSON Content-Type header. Nothing goes
     * in the body.
     */
    @POST("watu/api/v2/goods/show")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun goodsEvaluateList(@QueryMap map: HashMap<String, Int>): Observable<JsonData<ArrayList<GoodsEvaluateInfo>>>

    /**
     * Relative path, so it is appended to the base URL's path.
     */
    @POST("yw/api/v1/lucky/goods/show")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun goodsEvaluateRelease(@QueryMap map: HashMap<String, Any>): Observable<JsonData<Any>>

    /**
     * Overloads the paged goodsEvaluateList and is told apart only by having no map parameter.
     */
    @POST("yw/api/v1/lucky/goods/luckKing")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun goodsEvaluateList(): Observable<JsonData<ArrayList<MBTWinLotteryEntity>>>

    /**
     * Absolute path: it replaces the base URL's path instead of being appended to it.
     */
    @POST("/yw/api/v1/app/config")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun appConfig(): Observable<JsonData<AppConfig>>

    /**
     * Also starts with a slash, so like appConfig this path replaces the base URL's path; all
     * three presenter userInfo overloads go through here.
     */
    @POST("/yw/api/v1/user/info")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun userInfo(): Observable<JsonData<User>>

    /**
     * The presenter sends categoryId, pageNum and pageSize 10, and the response is one page of
     * goods.
     */
    @POST("yw/api/v1/lucky/goods/list")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun getTodayGoods(@QueryMap map: HashMap<String, Int>): Observable<JsonData<ArrayList<GoodsInfo>>>

    /**
     * Only goodsId is sent, and because the value is a Long it appears in the query as decimal
     * text.
     */
    @POST("yw/api/v1/lucky/goods/single")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun getSingleGoods(@QueryMap map: HashMap<String, Long>): Observable<JsonData<GoodsInfo>>

    @POST("yw/api/v1/lucky/goods/hot")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun hotGood(): Observable<JsonData<GoodsInfo>>

    /**
     * Takes goodType and goodsId, both as Long values.
     */
    @POST("yw/api/v1/lucky/goods/similar")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun similarGoods(@QueryMap map: HashMap<String, Long>): Observable<JsonData<ArrayList<GoodsInfo>>>

    /**
     * A single key, type, supplied by the caller of getAllCategory.
     */
    @POST("yw/api/v1/lucky/category/list")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun getAllCategory(@QueryMap map: HashMap<String, Int>): Observable<JsonData<ArrayList<CategoryTitle>>>

    @POST("yw/api/v1/lucky/goods/avatars")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun randomAvatar(): Observable<JsonData<ArrayList<String>>>

    /**
     * Same goodsId-only map as getSingleGoods, but the response is a list of plain strings.
     */
    @POST("yw/api/v1/lucky/goods/numbers")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun getUserNumberList(@QueryMap map: HashMap<String, Long>): Observable<JsonData<ArrayList<String>>>

    /**
     * Same goodsId-only map, and the response is a single GoodsReward.
     */
    @POST("yw/api/v1/lucky/goods/generate")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun generateNumbers(@QueryMap map: HashMap<String, Long>): Observable<JsonData<GoodsReward>>

    /**
     * Only a type key, which the presenter passes through unchanged from its caller.
     */
    @POST("yw/api/v1/lucky/video/report")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun exposeVideoReport(@QueryMap map: HashMap<String, Int>): Observable<JsonData<Any>>

    /**
     * No parameters; the OmnipotentInfo goes to HomeMenuView.commonNumberStatus.
     */
    @POST("yw/api/v1/lucky/omnipotent/status")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun commonNumberStatus(): Observable<JsonData<OmnipotentInfo>>

    /**
     * The response data is untyped (Any) and reaches the view as is.
     */
    @POST("yw/api/v1/lucky/omnipotent/add")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun commonNumber(): Observable<JsonData<Any>>

    /**
     * Paged by the key page, not pageNum, and returns one LotteryCont object rather than a list.
     */
    @POST("yw/api/v1/lucky/period/result")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun kjConteng(@QueryMap map: HashMap<String, Int>): Observable<JsonData<LotteryCont>>

    /**
     * Not to be confused with the goods/luckKing path above: this period/roll path returns
     * GoodsRoll items, while that one returns MBTWinLotteryEntity items.
     */
    @POST("yw/api/v1/lucky/period/roll")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun luckKing(): Observable<JsonData<ArrayList<GoodsRoll>>>

    /**
     * The value type is Any because the presenter's map mixes a String perNo with a Long goodsId.
     */
    @POST("yw/api/v1/lucky/reward/convert")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun convertGoodsReward(@QueryMap map: HashMap<String, Any>): Observable<JsonData<Any>>

    @POST("yw/api/v1/lucky/period/history")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun rewardHistory(@QueryMap map: HashMap<String, Int>): Observable<JsonData<ArrayList<LotteryTakeHistory>>>

    /**
     * Declared non-null here, while MineLotteryWithdrawView.onDataWithdraw accepts a nullable
     * WithdrawInfo.
     */
    @POST("yw/api/v1/cash/info")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun onDataWithdraw(): Observable<JsonData<WithdrawInfo>>

    @POST("yw/api/v1/cash/messages")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun randomCashMsg(): Observable<JsonData<ArrayList<String>>>

    /**
     * The presenter forwards the entire JsonData of this response to the view, not only its data.
     */
    @POST("yw/api/v1/cash/alipay")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun queryAlipay(): Observable<JsonData<XFBPayInfo>>

    /**
     * Both values arrive encrypted (Utils.CBCEncrypt with CommonUtil.AECKEY).
     */
    @POST("yw/api/v1/cash/alipay/bind")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun bindAlipay(@QueryMap map: HashMap<String, String>): Observable<JsonData<Any>>

    /**
     * A single Int amount, and the presenter forwards the whole JsonData response to the view.
     */
    @POST("yw/api/v1/cash/apply")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun applyCash(@QueryMap map: HashMap<String, Int>): Observable<JsonData<Any>>

    /**
     * No parameters; it pairs with the paged withdrawList below.
     */
    @POST("yw/api/v1/cash/history/info")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun withdrawHistory(): Observable<JsonData<LotteryWithdrawHistoryInfo>>

    /**
     * Paged with pageNum and pageSize, the latter always set to 10 by the presenter.
     */
    @POST("yw/api/v1/cash/history")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun withdrawList(@QueryMap map: HashMap<String, Int>): Observable<JsonData<ArrayList<LotteryWithdrawHistory>>>



}
