/*
 * Groups the app's event types as nested classes. Each event is its own class, so a subscriber
 * picks an event by its parameter type, and the fields carry the event's data.
 */
package com.tf.watu.entity.event

import android.app.Activity
import com.tf.watu.lottery.bean.GoodsInfo

/** The EventBus events of the app. */
class CommonEvent {
    class LotteryGoodsUpdateEvent(val goodsInfo: GoodsInfo)
    class ADVideoEvent(val type: Int, val activity: Activity, val s: String)
    class ADVideoLoadEvent(val type: Int)
    class ADLoadingEvent
    class OmnipotentVideoEvent
    class ArcConverEvent(val type: Int)
    class InterserAdEvent(val type: Int)
}
