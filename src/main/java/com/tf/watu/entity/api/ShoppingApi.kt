/*
 * Declares the shop, order, address and magic-box HTTP endpoints as a Retrofit service interface,
 * where every call returns an RxJava Observable that sends its POST once subscribed and emits the
 * reply parsed into JsonData around the declared payload type. Form-encoded methods send their
 * @Field arguments as a form body, while @Body methods send a RequestBody built by the caller
 * under JSON headers. Paths starting with "/" resolve from the host root, and paths without it
 * resolve relative to the base URL's path, so the two forms only match when the base URL has no
 * path.
 */
package com.tf.watu.entity.api

import com.tf.watu.entity.common.User
import com.tf.watu.entity.shopbeandata.ActivityShopBean
import com.tf.watu.entity.shopbeandata.AddresBean
import com.tf.watu.entity.shopbeandata.MagicBoxGoodsInfo
import com.tf.watu.entity.shopbeandata.MenuBean
import com.tf.watu.entity.shopbeandata.OrderDetailBean
import com.tf.watu.entity.shopbeandata.OrdersBean
import com.tf.watu.entity.shopbeandata.PayInfoBean
import com.tf.watu.entity.shopbeandata.ShopBean
import com.tf.watu.netreq.load.JsonData

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ShoppingApi {
    /**
     * 立即购买，生产订单
     * @param goodsId 商品id
     */
    @POST("watu/api/v2/goods/generateOrderNo")
    @FormUrlEncoded
    fun generateOrderNo(
            @Field("goodsId") goodsId: Long,
            @Field("isActivity") isActivity: Int):
            Observable<JsonData<PayInfoBean>>

    @POST("watu/api/v2/goods/payOrder")
    @FormUrlEncoded
    fun payOrder(
            @Field("orderNo") orderNo: String,
            @Field("goodsId") goodsId: Long,
            @Field("addressId") addressId: Long,
            @Field("remark") remark: String,
            @Field("buyNums") buynums: Int,
            @Field("phoneNum") phoneNum: String?,
            @Field("smsCode") smsCode: String?)
            : Observable<JsonData<PayInfoBean>>


    /**
     * @param pageNum 当前页码
     * @param pageSize 当前页总条数
     * @param orderStatus 订单状态
     */
    @POST("/watu/api/v2/order/orderListV30")
    @FormUrlEncoded
    fun orderList(
            @Field("pageNum") pageNum: Int,
            @Field("pageSize") pageSize: Int,
            @Field("orderStatus") orderStatus: Int,
            @Field("orderType") orderType: Int):
            Observable<JsonData<OrdersBean>>

    /**
     * 详情
     * @param orderId 订单ID
     */
    @POST("/watu/api/v2/order/orderDetail")
    @FormUrlEncoded
    fun orderDetail(@Field("orderId") orderId: Long): Observable<JsonData<OrderDetailBean>>


    /**
     * Returns one page of ShopBean chosen by pageNum and pageSize, filtered by the Long category
     * field.
     */
    @POST("/watu/api/v2/goods/list")
    @FormUrlEncoded
    fun shoppingList(
            @Field("pageNum") pageNum: Int,
            @Field("pageSize") pageSize: Int,
            @Field("category") category: Long)
            : Observable<JsonData<ArrayList<ShopBean>>>


    @POST("/watu/api/v2/goods/category/list")
    fun tabList(): Observable<JsonData<ArrayList<MenuBean>>>

    @POST("/watu/api/v2/activity/index")
    fun shoppingActivite(): Observable<JsonData<ActivityShopBean>>



    /**
     * Pages through recommendations under the magic-box prefix and returns them as a read-only
     * List.
     */
    @POST("/magic-box/api/v1/magicBox/recommend")
    @FormUrlEncoded
    fun recommendBoxList(
            @Field("pageNum") pageNum: Int,
            @Field("pageSize") pageSize: Int)
            : Observable<JsonData<List<MagicBoxGoodsInfo>>>


    @POST("magic-box/api/v1/magicBox/list")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun getTodayGoods(
            @QueryMap map: HashMap<String, Long>): Observable<JsonData<ArrayList<MagicBoxGoodsInfo>>>

    /**
     * This call shares its path with updateInfo but posts without a body and expects a User
     * payload.
     */
    @POST("/magic-box/api/v1/user/updateInfo")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun userInfo(): Observable<JsonData<User>>

    /**
     * Hits the same endpoint as userInfo but sends nickName as a form field, and its reply payload
     * is typed as Any.
     */
    @POST("/magic-box/api/v1/user/updateInfo")
    @FormUrlEncoded
    fun updateInfo(
            @Field("nickName") nickName: String): Observable<JsonData<Any>>

    @POST("watu/api/v2/user/userAddress")
    fun userAddress(): Observable<JsonData<List<AddresBean>>>

    /**
     * The address to delete is identified only by the oid form field.
     */
    @POST("watu/api/v2/user/delAddress")
    @FormUrlEncoded
    fun delAddress(@Field("oid") oid: Long): Observable<JsonData<Any>>

    @POST("watu/api/v2/user/saveAddress")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun saveAddress(@Body body: RequestBody): Observable<JsonData<AddresBean>>

    @POST("/watu/api/v2/order/needValid")
    @FormUrlEncoded
    fun needValid(@Field("mobile") mobile: String): Observable<JsonData<Int>>

    @POST("/watu/api/v2/order/smscode")
    @FormUrlEncoded
    fun smscode(@Field("phoneNum") phoneNum: String): Observable<JsonData<Any>>

    @POST("/watu/api/v2/luckBag/freeOpen")
    @FormUrlEncoded
    fun shoppingLuckBag(@Field("goodsId") goodsId: Long): Observable<JsonData<ShopBean>>

    /**
     * @param orderId 订单ID
     */
    @POST("/watu/api/v2/goods/payOrderAdvance")
    @FormUrlEncoded
    fun payOrderAdvance(
            @Field("orderId") orderId: Long,
            @Field("phoneNum") phoneNum: String?,
            @Field("smsCode") smsCode: String?)
            : Observable<JsonData<PayInfoBean>>


    /**
     * deliverGoods, paySendCharge, recover, getSendCharge and getGoods each take a pre-serialised
     * RequestBody, and the interface fixes only the path and reply type, so each caller owns the
     * JSON field names.
     */
    @POST("/watu/api/v2/order/deliverGoods")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun deliverGoods(
            @Body body: RequestBody)
            : Observable<JsonData<PayInfoBean>>

    /**
     * 邮费支付
     */
    @POST("/watu/api/v2/order/paySendCharge")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun paySendCharge(
            @Body body: RequestBody)
            : Observable<JsonData<PayInfoBean>>

    /**
     * 重新支付
     */
    @POST("/watu/api/v2/order/recover")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun recover(
            @Body body: RequestBody)
            : Observable<JsonData<Any>>


    /**
     * The reply payload is a bare Long inside JsonData, not a bean.
     */
    @POST("/watu/api/v2/order/getSendCharge")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun getSendCharge(
            @Body body: RequestBody)
            : Observable<JsonData<Long>>

    @POST("/watu/api/v2/order/getGoods")
    @Headers("Content-Type:application/json", "Accept:application/json")
    fun getGoods(
            @Body body: RequestBody)
            : Observable<JsonData<Any>>

    /**
     * @param goodsId 商品id
     */
    @POST("/watu/api/v2/goods/detail")
    @FormUrlEncoded
    fun shoppingSingle(
            @Field("goodsId") goodsId: Int)
            : Observable<JsonData<ShopBean>>

}
