/*
 * Countdown listener that writes the activity's remaining time into four text views on each tick
 * and hides the activity section when the countdown ends. Both callbacks return at once while
 * fragment.timeFlag is true, so they leave the views unchanged.
 */
package com.tf.watu.ui.fragment.shopping

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tf.watu.R
import com.tf.watu.presenter.MyCountDownTimer

class ShoppingMallFragmentShoppingActiviteCountDown(private val activite: ShoppingMallFragmentShoppingActiviteHandler) : MyCountDownTimer.ICountDownListener {
    override fun onTick(millisUntilFinished: Long) {
        if (activite.fragment.timeFlag) return
        // Each unit is the remainder below the next larger unit; for example, 90,061,000 ms gives
        // 1 day, 1 hour, 1 minute and 1 second.
        val day: Long = millisUntilFinished / (24 * 60 * 60 * 1000)
        val hour: Long = (millisUntilFinished % (24 * 60 * 60 * 1000) / (60 * 60 * 1000))
        val minutes: Long = (millisUntilFinished % (60 * 60 * 1000) / (60 * 1000))
        val seconds: Long = (millisUntilFinished % (60 * 1000) / 1000)
        // Each part is padded to two digits. Values of 10 or more, including day counts above 99,
        // are printed in full.
        val dhour = if (day < 10) {
            "0$day"
        } else {
            day.toString()
        }
        val dmin = if (hour < 10) {
            "0$hour"
        } else {
            hour.toString()
        }
        val dsen = if (minutes < 10) {
            "0$minutes"
        } else {
            minutes.toString()
        }
        val dmsen = if (seconds < 10) {
            "0$seconds"
        } else {
            seconds.toString()
        }

        // Days, hours, minutes and seconds go to the hour, min, sen and msen views, in that order.
        activite.fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_hour).text = (dhour)
        activite.fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_min).text = (dmin)
        activite.fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_sen).text = (dsen)
        activite.fragment.requireView().findViewById<TextView>(R.id.ebuy_home_activit_time_msen).text = (dmsen)
    }

    override fun onFinish() {
        if (activite.fragment.timeFlag) return
        // Cancels fragment.timerM if it is set, then hides the activity layout.
        activite.fragment.timerM?.cancel()
        activite.fragment.requireView().findViewById<ConstraintLayout>(R.id.ebuy_home_activity_layout).visibility = View.GONE
    }
}
