/*
 * Shows a full-screen reward dialog with no dim and a transparent window, whose gesture image
 * pulses while the dialog is open. Callers use setUserRedPReward rather than show(). It starts the
 * pulse, binds the two callbacks to the close and continue images, and shows the dialog itself.
 * The pulse is cancelled on dismiss, and initSize disables back and outside touches.
 */
package com.tf.watu.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.ImageView

import com.tf.watu.R

class NewUserRewardDialog(context: Context?) : CCenterDialog(context) {
    private lateinit var ebuy_home_new_user_close: ImageView
    private lateinit var ebuy_home_new_user_cont: ImageView
    private lateinit var ebuy_home_new_user_gesture: ImageView
    override fun getDimAmount(): Float {
        return 0f
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?, v: View) {
        ebuy_home_new_user_close = v.findViewById(R.id.ebuy_home_new_user_close)
        ebuy_home_new_user_cont = v.findViewById(R.id.ebuy_home_new_user_cont)
        ebuy_home_new_user_gesture = v.findViewById(R.id.ebuy_home_new_user_gesture)
    }

    /**
     * The views are used before show(), so initView must already have bound them. Each call makes
     * a new AnimatorSet and replaces the click and dismiss listeners.
     */
    fun setUserRedPReward(redPRewardReq: () -> Unit, cancel: () -> Unit) {
        val animatorSet = AnimatorSet()
        // Shrinks to 97% and back on both axes, 2000 ms per run, repeating until dismissed. The
        // set's CycleInterpolator is applied to both animators.
        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(
            ebuy_home_new_user_gesture,
            "scaleX",
            1.0f,
            0.97f,
            1f
        )
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(
            ebuy_home_new_user_gesture,
            "scaleY",
            1.0f,
            0.97f,
            1f
        )
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleY.repeatCount = ValueAnimator.INFINITE
        //设置动画时间
        scaleX.duration = 2000
        scaleY.duration = 2000
        //这里就是属性动画的动画集
        animatorSet.interpolator = CycleInterpolator(2f)
        // with() starts scaleY together with scaleX, so both axes stay in step.
        animatorSet.play(scaleX).with(scaleY)
        animatorSet.start()
        // The pulse stops when the dialog closes; the next call starts a new one.
        setOnDismissListener { animatorSet.cancel() }
        // Each callback runs before dismiss, so it runs while the dialog is still showing.
        ebuy_home_new_user_close.setOnClickListener {
            cancel()
            dismiss()
        }
        ebuy_home_new_user_cont.setOnClickListener {
            redPRewardReq()
            dismiss()
        }
        this.show()
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun initSize() {
        super.initSize()
        val mWindowHeight = context.resources.displayMetrics.heightPixels
        window?.attributes?.height = mWindowHeight
        // With getDimAmount at 0, the transparent background leaves only the layout's own drawing
        // over the screen behind it.
        window!!.setBackgroundDrawableResource(R.color.transparent)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_new_user_reward
    }
}
