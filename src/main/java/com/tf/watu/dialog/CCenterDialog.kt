package com.tf.watu.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * A dialog centred on the screen. Its content is inflated and initView is run as it is built, so
 * callers can fill it (setXxx) before show(); show() sets the content and the window size.
 */
abstract class CCenterDialog(context: Context?) : Dialog(context!!) {
    private val contentView: View = LayoutInflater.from(getContext()).inflate(getContentViewId(null), null)

    init {
        initView(null, contentView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(contentView)
        initSize()
    }

    protected abstract fun initView(savedInstanceState: Bundle?, view: View)

    protected abstract fun getAnimId(): Int

    protected abstract fun getContentViewId(savedInstanceState: Bundle?): Int

    protected abstract fun getDimAmount(): Float

    protected abstract fun getWidthScale(): Float

    /** 0 keeps the height of the content. */
    protected open fun getHeightScale(): Float = 0f

    /** Width, height, dim and animation from the getters; subclasses may change them after this. */
    protected open fun initSize() {
        val window = window ?: return
        val dm = context.resources.displayMetrics
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val lp = window.attributes
        lp.width = (dm.widthPixels * getWidthScale()).toInt()
        lp.height = if (getHeightScale() > 0) (dm.heightPixels * getHeightScale()).toInt() else WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        lp.dimAmount = getDimAmount()
        lp.windowAnimations = getAnimId()
        window.attributes = lp
    }
}
