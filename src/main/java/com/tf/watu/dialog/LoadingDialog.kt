/*
 * Shows a full-screen, non-cancelable loading dialog whose icon swings back and forth while the
 * dialog is started. initView builds the rotation animator, and onStart and onStop start and
 * cancel it, so initView must run before onStart. The two setILoadingDialogListener overloads post
 * delayed tasks on the icon view. One reveals a close button after 30 s under a flag and dismisses
 * after 60 s; the other hands the icon to a listener after 1 s.
 */
package com.tf.watu.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.CycleInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.tf.watu.R
import com.tf.watu.utils.CommonUtil
import com.tf.watu.utils.Utils

class LoadingDialog(context: Context?) : CCenterDialog(context) {
    /**
     * Only the one-argument setILoadingDialogListener sets this; it is null until then, which the
     * safe call in that method's delayed task tolerates.
     */
    private var mILoadingDialogListener: ILoadingDialogListener? = null
    private var textView: TextView? = null
    private lateinit var progresstag: ImageView
    private lateinit var loading_close: ImageView
    private lateinit var animator: ObjectAnimator
    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getHeightScale(): Float {
        return 1f
    }

    interface ILoadingDialogListener {
        fun onLoadingDelayed(progresstag: ImageView)
    }

    fun setMessage(message: String) {
    }

    override fun initView(savedInstanceState: Bundle?, v: View) {
        progresstag = v.findViewById(R.id.progresstag)
        loading_close = v.findViewById(R.id.loading_close)
        // CycleInterpolator(2f) maps progress through a sine of two cycles, so the icon swings
        // between -360 and 360 degrees twice per 4500 ms instead of spinning one way. It repeats
        // while the dialog shows: onStart starts it and onStop cancels it.
        animator =
            ObjectAnimator.ofFloat(progresstag, "rotation", 0f, 360f)
        animator.duration = 4500
        animator.interpolator = CycleInterpolator(2f)
        animator.repeatCount = ValueAnimator.INFINITE
        loading_close.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        animator.start()
    }

    override fun onStop() {
        super.onStop()
        animator.cancel()
    }

    override fun initSize() {
        super.initSize()
        val mWindowHeight = context.resources.displayMetrics.heightPixels
        window?.attributes?.height = mWindowHeight
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Both tasks are posted on progresstag, so initView must already have bound it. At 30000 ms
     * the close button appears, with a long message, only if CommonUtil.isVideoAdCloseFlag() is
     * true. At 60000 ms the dialog dismisses either way. Any exception thrown inside either task
     * is swallowed.
     */
    fun setILoadingDialogListener() {
        progresstag.postDelayed({
            try {
                if (CommonUtil.isVideoAdCloseFlag()) {
                    Utils.showLong("暂时无创意广告，请稍后再试")
                    loading_close.visibility = View.VISIBLE
                }
            } catch (ignored: Exception) {
            }
        }, 30000)
        progresstag.postDelayed({
            try {
                dismiss()
            } catch (ignored: Exception) {
            }
        }, 60000)
    }

    /**
     * Replaces any earlier listener, then calls onLoadingDelayed with the icon 1000 ms later. A
     * second call posts a second callback, and both callbacks read the field when they run, so
     * both reach the latest listener.
     */
    fun setILoadingDialogListener(iLoadingDialogListener: ILoadingDialogListener) {
        mILoadingDialogListener = iLoadingDialogListener
        progresstag.postDelayed(
            { mILoadingDialogListener?.onLoadingDelayed(progresstag) },
            1000
        )
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_loading
    }
}
