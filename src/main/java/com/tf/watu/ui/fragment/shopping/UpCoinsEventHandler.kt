/*
 * Ignores its argument and posts an InterserAdEvent carrying 0 on the default EventBus.
 */
package com.tf.watu.ui.fragment.shopping

import com.tf.watu.entity.event.CommonEvent
import org.greenrobot.eventbus.EventBus

val UpCoinsEventHandler : (Any) -> Unit = {
    EventBus.getDefault()
        .post(CommonEvent.InterserAdEvent(0))
}
