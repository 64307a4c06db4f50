/*
 * Shows a dialog as tall as the screen with a seven-day sign-in grid and one confirm button, and
 * reports the user's choice through ISigninConfirmListener. initView binds the views and click
 * handlers, and setData must come after it because it writes into those lateinit views. setData
 * chooses the button text and the signinType that the confirm handler later switches on. It then
 * fills the seven day cells from the app's sign-in config and marks the days that the given list
 * counts as done. Both buttons clear CommonUtil.videoAdShowFlag and dismiss the dialog before
 * calling the listener.
 */
package com.tf.watu.dialog

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.watu.R
import com.tf.watu.entity.common.SevenDays
import com.tf.watu.utils.CommonInfo
import com.tf.watu.utils.CommonUtil
import com.tf.watu.widget.RSpannableTextView

/**
 * @Description: 签到配置
 */
class SigninDialog(context: Context?, private var mISigninConfirmListener:ISigninConfirmListener) : CCenterDialog(context) {
    private lateinit var dialog_signin_close: ImageView
    /**
     * Running-total label; setData writes it only when the list holds one to seven entries, and
     * otherwise leaves it as it was.
     */
    private lateinit var dialog_signin_day: RSpannableTextView
    //签到配置
    private lateinit var dialog_signin_day_one: LinearLayout
    private lateinit var dialog_signin_day_two: LinearLayout
    private lateinit var dialog_signin_day_three: LinearLayout
    private lateinit var dialog_signin_day_four: LinearLayout
    private lateinit var dialog_signin_day_five: LinearLayout
    private lateinit var dialog_signin_day_six: LinearLayout
    private lateinit var dialog_signin_day_seven: LinearLayout
    private lateinit var dialog_signin_confirm: LinearLayout
    /**
     * Text set by setData from the status, and by the confirm handler in its case 1.
     */
    private lateinit var dialog_signin_confirm_btn: TextView
    private lateinit var dialog_signin_confirm_tag: ImageView
    /**
     * The list last passed to setData; its size decides how many day cells are marked as signed.
     */
    var sevenDays = arrayListOf<SevenDays>()
    /**
     * Read by the confirm click: 0 reports onSignin(0), -1 only reports a close. setData sets it
     * to 0 for status 0 and to -1 for status 1 or 2; it starts at 0.
     */
    private var signinType=0;

    /**
     * onSigninClose has an empty default body, so implementers only have to supply onSignin.
     */
    interface ISigninConfirmListener {
        //签到回调
        fun onSignin(type:Int)
        //关闭监听回调
        fun onSigninClose() {}
    }
    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_signin_new
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    /**
     * Runs before setData can be used, because every view field below is lateinit and setData
     * reads them.
     */
    override fun initView(savedInstanceState: Bundle?, view: View) {
        dialog_signin_close = view.findViewById(R.id.dialog_signin_close)
        dialog_signin_day = view.findViewById(R.id.dialog_signin_day)

        dialog_signin_day_one = view.findViewById(R.id.dialog_signin_day_one)
        dialog_signin_day_two = view.findViewById(R.id.dialog_signin_day_two)
        dialog_signin_day_three = view.findViewById(R.id.dialog_signin_day_three)
        dialog_signin_day_four = view.findViewById(R.id.dialog_signin_day_four)
        dialog_signin_day_five = view.findViewById(R.id.dialog_signin_day_five)
        dialog_signin_day_six = view.findViewById(R.id.dialog_signin_day_six)
         dialog_signin_day_seven = view.findViewById(R.id.dialog_signin_day_seven)

        dialog_signin_confirm = view.findViewById(R.id.dialog_signin_confirm)
        dialog_signin_confirm_btn = view.findViewById(R.id.dialog_signin_confirm_btn)
        dialog_signin_confirm_tag = view.findViewById(R.id.dialog_signin_confirm_tag)

        // The close path clears the ad flag, dismisses, then calls onSigninClose, so the listener
        // runs after the dialog is gone.
        dialog_signin_close.setOnClickListener {
            //关闭了广告弹窗
            CommonUtil.videoAdShowFlag = false
            dismiss()
            mISigninConfirmListener.onSigninClose()
        }
        // The confirm path dismisses first and then clears the same flag; the listener call always
        // comes last.
        dialog_signin_confirm.setOnClickListener {
            dismiss()
            //关闭了广告弹窗
            CommonUtil.videoAdShowFlag = false
            // -1 closes without signing, and 0 asks the listener to sign in. Cases 1 and 2 both
            // report a close and then onSignin(2); case 1 also changes the button text first.
            when(signinType){
                -1->{
                    mISigninConfirmListener.onSigninClose()
                }
                0->{
                    mISigninConfirmListener.onSignin(0)
                }
                1->{
                    dialog_signin_confirm_btn.text = "已签到"
                    mISigninConfirmListener.onSigninClose()
                    mISigninConfirmListener.onSignin( 2)
                }
                2->{
                    mISigninConfirmListener.onSigninClose()
                    mISigninConfirmListener.onSignin( 2)
                }
            }
        }
    }

    /**
     * Sets the window height to the full screen height in pixels after the base sizing runs.
     * Outside taps and the back key are both disabled, so only the two buttons in initView can
     * dismiss the dialog.
     */
    override fun initSize() {
        super.initSize()
        val metrics: DisplayMetrics = context.resources.displayMetrics
        val height: Int = metrics.heightPixels
        //设置弹窗的高度  为屏幕的高度
        window?.attributes?.height =height
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getWidthScale(): Float {
        return 1.0f
    }

    /**
     * Shows the normal cell layout inside a day container and hides the gift layout, so one
     * container can take either form. isSignFlag switches the name background between the signed
     * and unsigned drawables.
     */
    fun getItemView(tabItem: LinearLayout,tagBg:Int,tiName:String,tiCoin:String,isSignFlag:Boolean){
        var ti_view_nor_layout = tabItem.findViewById<LinearLayout>(R.id.ti_view_nor_layout)
        var ti_view_seven_layout = tabItem.findViewById<FrameLayout>(R.id.ti_view_seven_layout)
        ti_view_nor_layout.visibility=View.VISIBLE
        ti_view_seven_layout.visibility=View.GONE
        var ti_view_tag = tabItem.findViewById<TextView>(R.id.ti_view_tag)
        var ti_view_name = tabItem.findViewById<TextView>(R.id.ti_view_name)
        var ti_view_coin = tabItem.findViewById<TextView>(R.id.ti_view_coin)
        if(isSignFlag){
            ti_view_name.setBackgroundResource(R.drawable.bg_shape_ti_bottom_signed)
        }else{
            ti_view_name.setBackgroundResource(R.drawable.bg_shape_ti_bottom)
        }
        ti_view_tag.setBackgroundResource(tagBg)
        ti_view_name.text = tiName
        ti_view_coin.text = tiCoin
    }

    /**
     * The reverse form, used for day seven: the gift layout is shown and its own tag, name and
     * coin views are filled. The normal layout is hidden.
     */
    fun getSevenView(tabItem: LinearLayout,tagBg:Int,tiName:String,tiCoin:String,isSignFlag:Boolean){
        var ti_view_nor_layout = tabItem.findViewById<LinearLayout>(R.id.ti_view_nor_layout)
        var ti_view_seven_layout = tabItem.findViewById<FrameLayout>(R.id.ti_view_seven_layout)
        ti_view_nor_layout.visibility=View.GONE
        ti_view_seven_layout.visibility=View.VISIBLE
        var ti_view_tag = tabItem.findViewById<TextView>(R.id.ti_seven_view_tag)
        var ti_view_name = tabItem.findViewById<TextView>(R.id.ti_seven_view_name)
        var ti_view_coin = tabItem.findViewById<TextView>(R.id.ti_seven_view_coin)
        ti_view_tag.setBackgroundResource(tagBg)
        ti_view_name.text = tiName
        ti_view_coin.text = tiCoin
    }

    /**
     * Call only after initView. CommonInfo.appConfig must be non-null, or the !! below throws.
     * signConfig must hold at least seven entries, since indexes 0 to 6 are read.
     */
    fun setData(dataSevenDays: ArrayList<SevenDays>,status:Int){
        this.sevenDays = dataSevenDays
        var signConfig = CommonInfo.appConfig!!.signConfig
        // A status other than 0, 1 or 2 leaves the button text and signinType as they were before
        // this call.
        when(status){
            0->{
                dialog_signin_confirm_btn.text="签到"
                signinType=0
            }
            1->{
                signinType=-1
                dialog_signin_confirm_btn.text="今日已签到"
            }
            2->{
                signinType=-1
                dialog_signin_confirm_btn.text="今日已签到"
            }
        }
        //初始化
        getItemView(dialog_signin_day_one,R.drawable.icon_home_tag,"第1天","+"+signConfig[0].coins,false)
        getItemView(dialog_signin_day_two,R.drawable.icon_home_tag,"第2天","+"+signConfig[1].coins,false)
        getItemView(dialog_signin_day_three,R.drawable.icon_home_tag,"第3天","+"+signConfig[2].coins,false)
        getItemView(dialog_signin_day_four,R.drawable.icon_home_tag,"第4天","+"+signConfig[3].coins,false)
        getItemView(dialog_signin_day_five,R.drawable.icon_home_tag,"第5天","+"+signConfig[4].coins,false)
        getItemView(dialog_signin_day_six,R.drawable.icon_home_tag,"第6天","+"+signConfig[5].coins,false)
        getSevenView(dialog_signin_day_seven,R.drawable.icon_sing_gift_tag,"第7天","+"+signConfig[6].coins,false)
        //列表中有多少，就已经签到多少
        Log.i("DDD-SING","DDD::size::"+this.sevenDays.size)
        // With n entries, days 1 to n-1 are always marked signed. Day n and the total of n are
        // used only when the first entry's status is 1; otherwise the total is n-1. For example, 3
        // entries with a first status of 0 give "累计签到2天" with days 1 and 2 marked. A size of 0 or
        // above 7 matches no branch, so all cells stay unsigned and the label is not touched.
        when(this.sevenDays.size){
            1->{
                // Only the first entry's status is checked in every branch, whatever the list
                // length; the other entries add only to the count.
                if(dataSevenDays.get(0).status==1){
                    dialog_signin_day.setText("1","累计签到1天")
                    getItemView(dialog_signin_day_one,R.drawable.icon_home_tag,"已签到","+"+signConfig[0].coins,true)
                }else{
                    dialog_signin_day.setText("0","累计签到0天")
                }
            }
            2->{
                if(dataSevenDays.get(0).status==1){
                    dialog_signin_day.setText("2","累计签到2天")
                    getItemView(dialog_signin_day_two,R.drawable.icon_home_tag,"已签到","+"+signConfig[1].coins,true)
                }else{
                    dialog_signin_day.setText("1","累计签到1天")
                }
                getItemView(dialog_signin_day_one,R.drawable.icon_home_tag,"已签到","+"+signConfig[0].coins,true)
            }
            3->{
                if(dataSevenDays.get(0).status==1){
                    dialog_signin_day.setText("3","累计签到3天")
                    getItemView(dialog_signin_day_three,R.drawable.icon_home_tag,"已签到","+"+signConfig[2].coins,true)
                }else{
                    dialog_signin_day.setText("2","累计签到2天")
                }
                getItemView(dialog_signin_day_two,R.drawable.icon_home_tag,"已签到","+"+signConfig[1].coins,true)
                getItemView(dialog_signin_day_one,R.drawable.icon_home_tag,"已签到","+"+signConfig[0].coins,true)
            }
            4->{
                if(dataSevenDays.get(0).status==1){
                    dialog_signin_day.setText("4","累计签到4天")
                    getItemView(dialog_signin_day_four,R.drawable.icon_home_tag,"已签到","+"+signConfig[3].coins,true)
                }else{
                    dialog_signin_day.setText("3","累计签到3天")
                }
                getItemView(dialog_signin_day_three,R.drawable.icon_home_tag,"已签到","+"+signConfig[2].coins,true)
                getItemView(dialog_signin_day_two,R.drawable.icon_home_tag,"已签到","+"+signConfig[1].coins,true)
                getItemView(dialog_signin_day_one,R.drawable.icon_home_tag,"已签到","+"+signConfig[0].coins,true)
            }
            5->{
                if(dataSevenDays.get(0).status==1){
                    dialog_signin_day.setText("5","累计签到5天")
                    getItemView(dialog_signin_day_five,R.drawable.icon_home_tag,"已签到","+"+signConfig[4].coins,true)
                }else{
                    dialog_signin_day.setText("4","累计签到4天")
                }
                getItemView(dialog_signin_day_four,R.drawable.icon_home_tag,"已签到","+"+signConfig[3].coins,true)
                getItemView(dialog_signin_day_three,R.drawable.icon_home_tag,"已签到","+"+signConfig[2].coins,true)
                getItemView(dialog_signin_day_two,R.drawable.icon_home_tag,"已签到","+"+signConfig[1].coins,true)
                getItemView(dialog_signin_day_one,R.drawable.icon_home_tag,"已签到","+"+signConfig[0].coins,true)
            }
            6->{
                if(dataSevenDays.get(0).status==1){
                    dialog_signin_day.setText("6","累计签到6天")
                    getItemView(dialog_signin_day_six,R.drawable.icon_home_tag,"已签到","+"+signConfig[5].coins,true)
                }else{
                    dialog_signin_day.setText("5","累计签到5天")
                }
                getItemView(dialog_signin_day_five,R.drawable.icon_home_tag,"已签到","+"+signConfig[4].coins,true)
                getItemView(dialog_signin_day_four,R.drawable.icon_home_tag,"已签到","+"+signConfig[3].coins,true)
                getItemView(dialog_signin_day_three,R.drawable.icon_home_tag,"已签到","+"+signConfig[2].coins,true)
                getItemView(dialog_signin_day_two,R.drawable.icon_home_tag,"已签到","+"+signConfig[1].coins,true)
                getItemView(dialog_signin_day_one,R.drawable.icon_home_tag,"已签到","+"+signConfig[0].coins,true)
            }
            // Day seven is re-rendered through getSevenView so that it keeps the gift tag and gift
            // layout while it is marked signed.
            7->{
                if(dataSevenDays.get(0).status==1){
                    dialog_signin_day.setText("7","累计签到7天")
                    getSevenView(dialog_signin_day_seven,R.drawable.icon_sing_gift_tag,"已签到","+"+signConfig[6].coins,true)
                }else{
                    dialog_signin_day.setText("6","累计签到6天")
                }
                getItemView(dialog_signin_day_six,R.drawable.icon_home_tag,"已签到","+"+signConfig[5].coins,true)
                getItemView(dialog_signin_day_five,R.drawable.icon_home_tag,"已签到","+"+signConfig[4].coins,true)
                getItemView(dialog_signin_day_four,R.drawable.icon_home_tag,"已签到","+"+signConfig[3].coins,true)
                getItemView(dialog_signin_day_three,R.drawable.icon_home_tag,"已签到","+"+signConfig[2].coins,true)
                getItemView(dialog_signin_day_two,R.drawable.icon_home_tag,"已签到","+"+signConfig[1].coins,true)
                getItemView(dialog_signin_day_one,R.drawable.icon_home_tag,"已签到","+"+signConfig[0].coins,true)
            }
        }
    }
}
