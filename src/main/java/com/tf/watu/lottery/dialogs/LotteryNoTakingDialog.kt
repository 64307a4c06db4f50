/*
 * Plays a GIF once a caller sets it up, then reports the end of play through IOnNextClickListener
 * and closes itself. initView takes the GifDrawable from the layout's GifImageView.
 * setNoTakingData resets that drawable, sets its loop count and attaches the completion listener.
 * The dismiss listener detaches the listener again, so a later showing does not add a second copy.
 */
package com.tf.watu.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.tf.watu.R
import com.tf.watu.adc.IAdInteractionListener
import com.tf.watu.dialog.CCenterDialog
import com.tf.watu.presenter.MyCountDownTimer

import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class LotteryNoTakingDialog(context: Context?) :CCenterDialog(context) ,
    IAdInteractionListener {

    private lateinit var lottery_no_taking_animation: GifImageView
    var gifDrawableC: GifDrawable? = null
    var mTTAd: TTNativeExpressAd? = null
    var timer: MyCountDownTimer? = null
    /**
     * While this is true, completed loops are ignored and the dialog stays open. Dismissing resets
     * it to false.
     */
    var isEndFlag = false





    /**
     * The cast throws ClassCastException unless the layout's GifImageView holds a GifDrawable.
     * setNoTakingData and the listener both depend on gifDrawableC being set here.
     */
    override fun initView(savedInstanceState: Bundle?, view: View) {
        lottery_no_taking_animation = view.findViewById<GifImageView>(R.id.lottery_no_taking_animation)
        gifDrawableC = lottery_no_taking_animation.drawable as GifDrawable

        setOnDismissListener {
            isEndFlag = false
            gifDrawableC!!.removeAnimationListener(listener)
        }


    }


    var listener: AnimationListener = object : AnimationListener {
        override fun onAnimationCompleted(loopNumber: Int) {
            //当动画播放完毕后，将会调用此方法。详情请查阅AnimationListener文档
            Log.i("noTaking", "VVF:-loopNumber:" + loopNumber)
            // Acts only on the callback whose loopNumber is 0, the library's 0-based first
            // completed loop. So even with a loop count of 2, the GIF is stopped and the dialog
            // moves on after one pass.
            if (loopNumber == 0 && !isEndFlag) {
                gifDrawableC!!.stop()
                if (mIOnNextClickListener != null) {
                    mIOnNextClickListener!!.onNext()
                }
                dismiss()
            }
        }
    }
    protected var mIOnNextClickListener: IOnNextClickListener? = null
    fun setNoTakingData(iOnNextClickListener: IOnNextClickListener) {
        mIOnNextClickListener = iOnNextClickListener
        // reset restarts the GIF from its first frame, so each call replays it from the start
        // before the listener is attached.
        gifDrawableC!!.reset()
        gifDrawableC!!.loopCount = 2
        gifDrawableC!!.addAnimationListener(listener)
    }

    interface IOnNextClickListener {
        fun onNext()
    }


    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lottery_no_taking
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * 设置对话框宽度
     */
    override fun getWidthScale(): Float {
        return 1f
    }

    override fun initSize() {
        super.initSize()
        //获取屏幕高度
        val height = context.resources.displayMetrics.heightPixels
        //将高度设置给布局
        window?.attributes?.height = height
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }



}
