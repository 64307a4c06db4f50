/*
 * Shows a full-height, non-cancelable dialog that plays a GIF and then hands control to a
 * caller-supplied next step. initView must run first because it takes the GifDrawable from the
 * layout. setNoVideoData then stores the callback, restarts the GIF and attaches the animation
 * listener. When the listener sees loop number 0 while isEndFlag is false, it stops the GIF, calls
 * onNext and dismisses. Dismissing clears isEndFlag and detaches the listener, ready for the next
 * setNoVideoData call.
 */
package com.tf.watu.lottery.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import com.tf.watu.R
import com.tf.watu.dialog.CCenterDialog
import com.tf.watu.adc.IAdInteractionListener
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class LotteryNoVideoDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    private lateinit var lottery_no_video_animation: GifImageView
    var gifDrawableC: GifDrawable? = null
    var isEndFlag = false

    /**
     * 点击事件
     */
    protected var mIOnNextClickListener: IOnNextClickListener? = null

    protected override fun initView(bundle: Bundle?, view: View) {
        lottery_no_video_animation = view.findViewById(R.id.lottery_no_video_animation)
        // The cast assumes the layout's view holds a GifDrawable; setNoVideoData depends on this
        // field being set here first.
        gifDrawableC = lottery_no_video_animation.getDrawable() as GifDrawable
        setOnDismissListener(DialogInterface.OnDismissListener { di: DialogInterface? ->
            isEndFlag = false
            // setNoVideoData adds the listener on every call, so removing it here keeps a reused
            // dialog from firing onNext more than once.
            gifDrawableC!!.removeAnimationListener(listener)
        })
    }

    fun setNoVideoData(
        iOnNextClickListener: IOnNextClickListener
    ) {
        mIOnNextClickListener = iOnNextClickListener
        gifDrawableC!!.reset()
        // The GIF plays twice, but the listener acts only on the callback that reports loop number
        // 0.
        gifDrawableC!!.loopCount = 2
        gifDrawableC!!.addAnimationListener(listener)
    }

    var listener: AnimationListener = object : AnimationListener {
        /**
         * 动画每次播放完成时回调
         */
        override fun onAnimationCompleted(loopNumber: Int) {
            Log.i("noVideo", "VVF:-loopNumber:$loopNumber")
            if (loopNumber == 0 && !isEndFlag) {
                gifDrawableC!!.stop()
                if (mIOnNextClickListener != null) {
                    mIOnNextClickListener!!.onNext()
                }
                dismiss()
            }
        }
    }

    protected override fun initSize() {
        super.initSize()
        //获取屏幕尺寸
        val dm = context.resources.displayMetrics
        //窗体高度设为屏幕高度
        val h = dm.heightPixels
        // Sets the window height to the full screen height, and getWidthScale gives full width.
        window?.attributes?.height = h
        //设置窗体点击外部不可消失
        setCanceledOnTouchOutside(false)
        //设置窗体点back键不可消失
        setCancelable(false)
    }

    protected override fun getContentViewId(bundle: Bundle?): Int {
        return R.layout.dialog_lottery_no_video
    }

    protected override fun getDimAmount(): Float {
        return 0.5f
    }

    protected override fun getWidthScale(): Float {
        return 1f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    /**
     * 点击回调
     */
    interface IOnNextClickListener {
        fun onNext()
    }
}
