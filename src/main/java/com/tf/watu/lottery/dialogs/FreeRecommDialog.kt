/*
 * A full-height center dialog that cannot be cancelled and shows one recommended prize: its logo,
 * lucky number, name, scaled price and join count, with a free-draw button and a next button.
 * initView binds the lateinit views, so it must run before setOmnipotentView; otherwise any access
 * to an unset field throws. setOmnipotentView fills the views and wires the caller's lambdas. The
 * free button runs freeLottery and then dismisses, while next only runs onNext. The close icon
 * dismisses the dialog.
 */
package com.tf.watu.lottery.dialogs

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tf.watu.R
import com.tf.watu.adc.IAdInteractionListener
import com.tf.watu.dialog.CCenterDialog
import com.tf.watu.utils.ImageDisplay
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * describe：推荐商品
 */
class FreeRecommDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {

    protected var mIOnNextClickListener: IOnNextClickListener? = null
    var nextPosition = 0
    private lateinit var lottery_goods_recomm_logo: ImageView
    private lateinit var item_lottery_goods_recomm_lucky_num: TextView
    private lateinit var lottery_goods_recomm_name: TextView
    private lateinit var lottery_goods_recomm_price: TextView
    private lateinit var lottery_goods_recomm_num: TextView
    private lateinit var lottery_goods_recomm_next: TextView
    private lateinit var lottery_goods_recomm_close: ImageView
    private lateinit var lottery_goods_recomm_free: TextView

    /**
     * Looks up every child view by id in the inflated root. The close icon is wired here, and the
     * other buttons are wired later in setOmnipotentView.
     */
    override fun initView(savedInstanceState: Bundle?, root: View) {
        lottery_goods_recomm_logo = root.findViewById(R.id.lottery_goods_recomm_logo)
        item_lottery_goods_recomm_lucky_num = root.findViewById(R.id.item_lottery_goods_recomm_lucky_num)
        lottery_goods_recomm_name = root.findViewById(R.id.lottery_goods_recomm_name)
        lottery_goods_recomm_price = root.findViewById(R.id.lottery_goods_recomm_price)
        lottery_goods_recomm_num = root.findViewById(R.id.lottery_goods_recomm_num)
        lottery_goods_recomm_next = root.findViewById(R.id.lottery_goods_recomm_next)
        lottery_goods_recomm_close = root.findViewById(R.id.lottery_goods_recomm_close)
        lottery_goods_recomm_free = root.findViewById(R.id.lottery_goods_recomm_free)
        lottery_goods_recomm_close.setOnClickListener(View.OnClickListener { dismiss() })
        //dialog关闭
        setOnDismissListener {
        }
    }

    //填充推荐商品信息
    fun setOmnipotentView(
        luckyNum: Int,
        recommName: String,
        recommPrice: String,
        recommJoinNum: String,
        recommGoodsLogo: String,
        onNext: () -> Unit,
        freeLottery: () -> Unit
    ) {
        ImageDisplay.display(lottery_goods_recomm_logo, recommGoodsLogo, 2)
        item_lottery_goods_recomm_lucky_num.text = luckyNum.toString()
        lottery_goods_recomm_name.text = recommName
        // A non-numeric recommPrice throws NumberFormatException. The quotient keeps two
        // decimals, so "123456" is shown as "12.35万".
        val decimal = BigDecimal(recommPrice).divide(BigDecimal("10000"), 2, RoundingMode.HALF_EVEN)
        // decimal already has scale 2, so this setScale leaves its value unchanged.
        val decimal1: BigDecimal = decimal.setScale(2, RoundingMode.HALF_UP)
        val decimal2 = BigDecimal(recommPrice).divide(BigDecimal("1000000"), 2, RoundingMode.HALF_EVEN)
        val decimal3: BigDecimal = decimal2.setScale(2, RoundingMode.HALF_UP)
        // toInt() truncates, so the quotient must be 2 or more. For example, "25000" shows
        // "2.50万", while "15000" gives 1.50 and falls through.
        if (decimal1.toInt() > 1) {
            lottery_goods_recomm_price.text = "${decimal1}万"
        }else if (decimal3.toInt() > 1) {
            lottery_goods_recomm_price.text = "${decimal3}百万"
        }else{
            // Reached when the 万 quotient rounds below 2.00. For example, "19949" gives 1.99 and
            // is shown as typed, while "19950" is exactly half, rounds half-even up to 2.00 and
            // shows "2.00万".
            lottery_goods_recomm_price.text = recommPrice
        }
        lottery_goods_recomm_num.text = recommJoinNum
        lottery_goods_recomm_free.setOnClickListener(View.OnClickListener {
         freeLottery()
            // Dismissal comes after freeLottery returns, so the callback runs while the dialog is
            // still showing.
            dismiss()
        })
        // Next does not dismiss. Calling setOmnipotentView again overwrites the texts and replaces
        // both click listeners.
        lottery_goods_recomm_next.setOnClickListener(View.OnClickListener {
            onNext()
        })
    }

    override fun initSize() {
        // Base sizing runs first, then the window height is set to the display's full pixel
        // height. If there is no window, the height step is skipped.
        super.initSize()
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        val height: Int = displayMetrics.heightPixels
        window?.attributes?.height = height
        //点击边界不可取消
        setCanceledOnTouchOutside(false)
        //键盘上消除按钮是否起作用
        setCancelable(false)
    }

    //设置回调逻辑
    fun setOnINextClickListener(iOnNextClickListener: IOnNextClickListener) {
        mIOnNextClickListener = iOnNextClickListener
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    override fun getContentViewId(arguments: Bundle?): Int {
        return R.layout.dialog_lottery_goods_recommend
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getWidthScale(): Float {
        return 1f
    }

    interface IOnNextClickListener {
        fun onNext(position: Int)
    }
}
