/*
 * Shows a recommended lottery goods item in a centered dialog that is as tall as the screen, with
 * its logo, name, a shortened price and a join count. initView binds the views, and
 * setHotRecommView must be called after it because it writes into those lateinit fields and wires
 * the two buttons. The free button runs the caller's callback and then dismisses the dialog, while
 * the close button only dismisses it.
 */
package com.tf.watu.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tf.watu.R
import com.tf.watu.adc.IAdInteractionListener
import com.tf.watu.dialog.CCenterDialog
import com.tf.watu.utils.ImageDisplay

import java.math.BigDecimal
import java.math.RoundingMode

class HotRecommDialog(context: Context?) :CCenterDialog(context),
    IAdInteractionListener {


    private lateinit var lottery_goods_hot_recomm_close: ImageView
    private lateinit var lottery_goods_hot_recomm_logo: ImageView
    private lateinit var lottery_goods_hot_recomm_name: TextView
    private lateinit var lottery_goods_hot_recomm_price: TextView
    private lateinit var lottery_goods_hot_recomm_num: TextView
    private lateinit var lottery_goods_hot_recomm_free: TextView



    /**
     * Finds the views in the layout from getContentViewId. Until this runs, each of the six
     * lateinit fields is unset, and reading one throws.
     */
    override fun initView(savedInstanceState: Bundle?, view: View) {
        lottery_goods_hot_recomm_close = view.findViewById<ImageView>(R.id.lottery_goods_hot_recomm_close)
        lottery_goods_hot_recomm_logo = view.findViewById<ImageView>(R.id.lottery_goods_hot_recomm_logo)
        lottery_goods_hot_recomm_name = view.findViewById<TextView>(R.id.lottery_goods_hot_recomm_name)
        lottery_goods_hot_recomm_price = view.findViewById<TextView>(R.id.lottery_goods_hot_recomm_price)
        lottery_goods_hot_recomm_num = view.findViewById<TextView>(R.id.lottery_goods_hot_recomm_num)
        lottery_goods_hot_recomm_free = view.findViewById<TextView>(R.id.lottery_goods_hot_recomm_free)

        setOnDismissListener { }
    }

    /**
     * recommPrice must be a plain decimal string such as "25000", because the BigDecimal
     * constructor throws NumberFormatException for anything else. The free button calls
     * freeLottery before dismiss, so the callback runs while the dialog is still showing.
     */
    fun setHotRecommView(recommName: String, recommPrice: String,
                         recommJoinNum: String, recommGoodsLogo: String, freeLottery: (() -> Unit)){
        ImageDisplay.display(lottery_goods_hot_recomm_logo,recommGoodsLogo, 2)
        lottery_goods_hot_recomm_name.setText(recommName)

        // Gives the price in units of ten thousand, rounded half-up to two decimals, so "25000"
        // becomes 2.50 and is shown as "2.50万".
        var price: BigDecimal = BigDecimal(recommPrice).divide(BigDecimal("10000"),2,RoundingMode.HALF_UP)
        var result1: BigDecimal = price.setScale(2,RoundingMode.HALF_UP)
        var price2 = BigDecimal(recommPrice).divide(BigDecimal("1000000"),2,RoundingMode.HALF_UP)
        var result2: BigDecimal = price2.setScale(2,RoundingMode.HALF_UP)
        // toInt drops the fraction, so the 万 form is used only once the rounded value reaches
        // 2.00. For example, 19995 gives 2.00, while "15000" gives 1.50, whose integer part 1 is
        // not above 1.
        if (result1.toInt() > 1){
            lottery_goods_hot_recomm_price.setText(result1.toString() + "万")
        }else if (result2.toInt() > 1){
            lottery_goods_hot_recomm_price.setText(result2.toString() + "百万")
        }else{
            // Shows the caller's string unchanged and unscaled.
            lottery_goods_hot_recomm_price.setText(recommPrice)
        }

        lottery_goods_hot_recomm_num.setText(recommJoinNum)

        lottery_goods_hot_recomm_free.setOnClickListener {
            freeLottery.invoke()
            dismiss()
        }

        lottery_goods_hot_recomm_close.setOnClickListener {
            dismiss()
        }


    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lottery_goods_hot_recomm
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

    /**
     * Sizes the window to the full screen height after the base sizing. It also turns off both
     * back-key and outside-touch cancelling, so inside this class only the close and free buttons
     * dismiss the dialog.
     */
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
