/*
 * Shows the screen that follows a lottery stage: stageEndData plays the coin GIF once and fills in
 * the reward code text, and the GIF's completion listener hides the animation and starts a
 * three-second countdown through timeDown. When the countdown ends, the registered
 * IOnNextClickListener is told to move on and the dialog closes itself. initView must run before
 * stageEndData or timeDown, because it binds the lateinit views and gifDrawableC. Dismissing the
 * dialog detaches the GIF listener and cancels any running timer, so neither fires against a
 * closed dialog.
 */
package com.tf.watu.lottery.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.tf.watu.R
import com.tf.watu.adc.IAdInteractionListener
import com.tf.watu.dialog.CCenterDialog
import com.tf.watu.presenter.MyCountDownTimer
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class LotteryStageEndDialog(context: Context?) : CCenterDialog(context), IAdInteractionListener {
    private lateinit var lottery_goods_stage_video_time_down: TextView
    private lateinit var lottery_goods_stage_video_close: ImageView
    private lateinit var lottery_goods_stage_reward_end: ImageView
    private lateinit var lottery_stage_video_cont: TextView
    private lateinit var lottery_stage_reward_cont: ImageView
    private lateinit var lottery_stage_reward_over: ImageView
    private lateinit var lottery_stage_reward_video_layout: FrameLayout
    private lateinit var lottery_stage_end_coins_animation: GifImageView
    var gifDrawableC: GifDrawable? = null
    var timer: MyCountDownTimer? = null

    private var rewardHeight:Float = 0f
    private var rewardWidth:Float = 0f

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
        return R.layout.dialog_lottery_stage_end
    }

    override fun initView(savedInstanceState: Bundle?, view: View) {
        lottery_goods_stage_video_time_down = view.findViewById(R.id.lottery_goods_stage_video_time_down)
        lottery_goods_stage_video_close = view.findViewById(R.id.lottery_goods_stage_video_close)
        lottery_goods_stage_reward_end = view.findViewById(R.id.lottery_goods_stage_reward_end)
        lottery_stage_video_cont = view.findViewById(R.id.lottery_stage_video_cont)
        lottery_stage_reward_cont = view.findViewById(R.id.lottery_stage_reward_cont)
        lottery_stage_reward_over = view.findViewById(R.id.lottery_stage_reward_over)
        lottery_stage_reward_video_layout = view.findViewById(R.id.lottery_stage_reward_video_layout)
        lottery_stage_end_coins_animation = view.findViewById(R.id.lottery_stage_end_coins_animation)
        // The layout must give this view a GifDrawable, or the cast throws.
        gifDrawableC = lottery_stage_end_coins_animation.getDrawable() as GifDrawable
        // Cleanup runs on every dismiss, whether from the countdown or from elsewhere, so a
        // pending countdown cannot call onNext after the dialog is gone.
        this.setOnDismissListener {
            dialog: DialogInterface? -> gifDrawableC!!.removeAnimationListener(listener)
            if (timer != null){
                timer!!.cancel()
            }

        }
    }

    /**
     * Replaces the 'D' placeholder in the message with the seconds left, starting at 3 before the
     * timer's first tick.
     */
    public fun timeDown(){
        // "D" is a placeholder for the remaining seconds
        var timeDownToast = "恭喜！解锁本商品最大中奖率(Ds)"
        lottery_goods_stage_video_time_down.setText(timeDownToast.replace("D","3"))
        timer = MyCountDownTimer(3000,1000,object :MyCountDownTimer.ICountDownListener{
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 2999 ms remaining shows as 2.
                var show = millisUntilFinished / 1000
                lottery_goods_stage_video_time_down.setText(timeDownToast.replace("D",show.toString()))
            }

            override fun onFinish() {
                timer!!.cancel()
                timer = null
                lottery_goods_stage_video_time_down.setText(timeDownToast.replace("D","0"))
                // With no listener registered, the dialog stays open showing 0.
                if (mIOnNextClickListener != null){
                    mIOnNextClickListener!!.onNext()
                    dismiss()
                }

            }

        })
        timer!!.start()
    }

    public fun stageEndData(rewardType:Int,rewardCode:String){
        lottery_stage_end_coins_animation.visibility = View.VISIBLE
        // Rewinding and limiting the GIF to one loop lets each call replay the animation once and
        // then trigger the countdown.
        gifDrawableC!!.reset()
        gifDrawableC!!.setLoopCount(1)
        gifDrawableC!!.addAnimationListener(listener)

        // Strips grouping commas, so "1,000" is shown as "1000".
        val code = rewardCode.replace(",","")

        lottery_stage_video_cont.text = code

        // Posting defers the read until the view has been laid out; reading height and width
        // directly could give 0.
        lottery_stage_reward_cont.post {
            rewardHeight = lottery_stage_reward_cont.height.toFloat()
            rewardWidth = lottery_stage_reward_cont.width.toFloat()
        }

    }

    var listener =
        AnimationListener { loopNumber ->
            run {
                Log.i("noVideo","VVF:-loopNumber:"+loopNumber)
                // Only the completion reported as loop 0 starts the countdown, which is the single
                // pass set up in stageEndData.
                if (loopNumber==0){
                    lottery_stage_end_coins_animation.visibility = View.GONE
                    gifDrawableC!!.stop()
                    timeDown()
                }
            }
        }

    override fun getWidthScale(): Float {
        return 1f
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    override fun getAnimId(): Int {
        return R.style.CenterDialogAnimation
    }

    /**
     * Stretches the window to the full screen height and blocks closing by the back key or by an
     * outside touch, so the countdown decides when the dialog closes.
     */
    override fun initSize() {
        super.initSize()
        val height = context.resources.displayMetrics.heightPixels
        val window = window
        if (window != null) {
            val attributes = window.attributes
            attributes?.height = height
        }
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    interface IOnNextClickListener{
        fun onNext()
    }

    /**
     * Stays null until setOnINextClickListener is called; onFinish checks it before use.
     */
    protected var mIOnNextClickListener:IOnNextClickListener?=null

    public fun setOnINextClickListener(iOnNextClickListener: IOnNextClickListener){
        this.mIOnNextClickListener = iOnNextClickListener
    }

}
