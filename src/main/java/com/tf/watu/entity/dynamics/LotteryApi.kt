package com.tf.watu.entity.dynamics

import com.tf.watu.entity.common.GoodsEvaluateInfo
import com.tf.watu.entity.common.MBTWinLotteryEntity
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



}
