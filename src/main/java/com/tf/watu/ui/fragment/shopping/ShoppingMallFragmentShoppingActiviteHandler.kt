/*
 * Fills the shopping fragment's promotion card from an ActivityShopBean and starts a countdown to
 * the activity's end. It stores goodsVO on the fragment as mConversionInfo, then writes the name,
 * image, exchange count, discount, sale price and struck-through original price into views. Before
 * computing the time left, it cancels any previous fragment.timer. An activity that has already
 * ended hides the card. Otherwise a MyCountDownTimer ticking every 1000 ms drives
 * ShoppingMallFragmentShoppingActiviteCountDown.
 */
package com.tf.watu.ui.fragment.shopping

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tf.watu.R
import com.tf.watu.entity.shopbeandata.ActivityShopBean
import com.tf.watu.presenter.MyCountDownTimer
import com.tf.watu.utils.CommonInfo
import com.tf.watu.utils.ImagUtlis
import java.text.DecimalFormat

class ShoppingMallFragmentShoppingActiviteHandler(val fragment: ShoppingMallFragment) : Function1<ActivityShopBean, Unit> {
    override fun invoke(it: ActivityShopBean) {
        fragment.mConversionInfo = it.goodsVO
           fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_tag).text = (it.activiteName)
           ImagUtlis.loadNetUrl(fragment.context,fragment.requireView().findViewById<ImageView>(R.id.ebuy_home_activit_logo), it.goodsVO.goodImg)
           fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_name).text = (it.goodsVO.title)
           // The label is built from the goods' exchangeCount between two fixed text pieces.
           fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_des).text = ("已兑换" + it.goodsVO.exchangeCount+ "件")
        val df = DecimalFormat("#.0")
        // CommonInfo.getUser() must be non-null here, or the !! throws.
        if(CommonInfo.getUser()!!.totalCoins < it.goodsVO.disPrice){
              fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_holder).text = ("立即兑换")
        }else{
              fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_holder).text = ("立即兑换")
        }
        fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_zk).text = (it.goodsVO.distancts.toString() + "折")
        fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_price).text = (it.goodsVO.disPrice.toString())
        fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_dprice).text = (it.goodsVO.originPrice.toString())
        // Assigning paintFlags replaces any flags the view already had with strike-through and
        // anti-aliasing only.
        fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_dprice).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_tag).text = (it.activiteName)

        // Cancelling first keeps a repeated call from leaving two timers writing to the same
        // views.
        fragment.timer?.cancel()
        val currTime = System.currentTimeMillis()
        val endTime = it.endTime
        // endTime is read as epoch milliseconds, the same scale as System.currentTimeMillis(). For
        // example, an endTime 10,000 ms ahead gives a ten-second countdown, and zero or less hides
        // the card.
        val times = endTime - currTime
        if (times <= 0){
            fragment.requireView().findViewById<ConstraintLayout>(R.id.ebuy_home_activity_layout).visibility = View.GONE
            return
        }
        fragment.requireView().findViewById<ConstraintLayout>(R.id.ebuy_home_activity_layout).visibility = View.VISIBLE
        // The new timer is stored on the fragment so that the next call can cancel it.
        fragment.timer = MyCountDownTimer(times, 1000, ShoppingMallFragmentShoppingActiviteCountDown(this))
        fragment.timer!!.start()
    }

}
