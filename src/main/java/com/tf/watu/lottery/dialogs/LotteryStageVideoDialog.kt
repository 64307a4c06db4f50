/*
 * Shows a full-height, non-cancelable reward dialog in which a marker image slides back and forth
 * along a reward bar while a coin GIF plays once. stageVideoData is the entry point: it restarts
 * the GIF, starts one ping-pong pair of slide animations chosen by reward type, fills in the
 * reward text and wires the two buttons. Each slide leg is an ObjectAnimator that, on ending,
 * creates and starts the opposite leg through the shared animationListener and the
 * mIOnNextClickListener callback, which is swapped before every leg starts. Dismissing the dialog
 * detaches these listeners, so the loop ends after the current leg.
 */
package com.tf.watu.lottery.dialogs

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tf.watu.R
import com.tf.watu.adc.IAdInteractionListener
import com.tf.watu.dialog.CCenterDialog
import pl.droidsonroids.gif.AnimationListener
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * initView must run before stageVideoData or any slide method, because they use the lateinit views
 * and gifDrawableC.
 */
class LotteryStageVideoDialog(context: Context?) : CCenterDialog(context),IAdInteractionListener {
    /**
     * Measured width of the reward bar image; every slide target is a fraction of it, and it stays
     * 0 until the runnable posted in stageVideoData runs.
     */
    private var height = 0f
    private var width = 0f

    /**
     * Each field keeps the most recently created animator for one leg, so the dismiss listener can
     * detach animationListener from it.
     */
    var c1t2Animator: ObjectAnimator? = null
    var c2t1Animator: ObjectAnimator? = null
    var c2t3Animator: ObjectAnimator? = null
    var c3t2Animator: ObjectAnimator? = null

    var c3t4Animator: ObjectAnimator? = null
    var c4t3Animator: ObjectAnimator? = null

    var c4t5Animator: ObjectAnimator? = null
    var c5t4Animator: ObjectAnimator? = null

    var c5t6Animator: ObjectAnimator? = null
    var c6t5Animator: ObjectAnimator? = null

    private lateinit var lottery_stage_video_coins_animation:GifImageView
    /**
     * Taken from the coin view in initView; the non-null assertions elsewhere rely on initView
     * having run.
     */
    var gifDrawableC:GifDrawable? = null

    /**
     * Height is set to the full screen height in pixels, and neither back nor outside touches
     * close the dialog, so only the two buttons in stageVideoData dismiss it.
     */
    override fun initSize() {
        super.initSize()
        val dm = context.resources.displayMetrics
        window?.attributes?.height = dm.heightPixels
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun getWidthScale(): Float = 1f

    override fun getDimAmount(): Float = 0.5f

    override fun getContentViewId(savedInstanceState: Bundle?): Int {
       return R.layout.dialog_lottery_stage_video
    }


    private lateinit var lottery_goods_stage_video_close:ImageView
    private lateinit var lottery_goods_stage_reward_end: ImageView
    private lateinit var lottery_stage_video_cont:TextView
    private lateinit var lottery_stage_reward_cont:ImageView
    private lateinit var lottery_stage_reward_over:ImageView
    private lateinit var lottery_stage_reward_video_layout:FrameLayout
    private lateinit var lottery_stage_video_reward_layout:LinearLayout


    override fun initView(savedInstanceState: Bundle?, root: View) {

        lottery_goods_stage_video_close=root.findViewById(R.id.lottery_goods_stage_video_close)
        lottery_goods_stage_reward_end=root.findViewById(R.id.lottery_goods_stage_reward_end)
        lottery_stage_video_cont=root.findViewById(R.id.lottery_stage_video_cont)
        lottery_stage_reward_cont=root.findViewById(R.id.lottery_stage_reward_cont)
        lottery_stage_reward_over=root.findViewById(R.id.lottery_stage_reward_over)
        lottery_stage_reward_video_layout=root.findViewById(R.id.lottery_stage_reward_video_layout)
        lottery_stage_video_reward_layout=root.findViewById(R.id.lottery_stage_video_reward_layout)
        lottery_stage_video_coins_animation=root.findViewById(R.id.lottery_stage_video_coins_animation)
        // This cast requires the layout to give this view a GIF drawable; any other drawable
        // throws ClassCastException here.
        gifDrawableC = lottery_stage_video_coins_animation.drawable as GifDrawable

        // Removing animationListener from every leg means the next onAnimationEnd calls nothing,
        // so the ping-pong chain stops instead of restarting legs after dismissal.
        setOnDismissListener {
            lottery_stage_reward_over.clearAnimation()
            gifDrawableC!!.removeAnimationListener(listener)
            c1t2Animator?.removeListener(animationListener)
            c2t1Animator?.removeListener(animationListener)
            c2t3Animator?.removeListener(animationListener)
            c3t2Animator?.removeListener(animationListener)
            c3t4Animator?.removeListener(animationListener)
            c4t3Animator?.removeListener(animationListener)
            c4t5Animator?.removeListener(animationListener)
            c5t4Animator?.removeListener(animationListener)
            c5t6Animator?.removeListener(animationListener)
            c6t5Animator?.removeListener(animationListener)
        }
    }

    override fun getAnimId(): Int {
       return R.style.CenterDialogAnimation
    }

    /**
     * One-shot move with no end listener: with a single value, ObjectAnimator animates from the
     * current translationX back to 0; c4 and c2 do the same towards width and width*0.508.
     */
    fun c0(){
        val reAnimator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",0f
        ).setDuration(1000)
        reAnimator.start()
    }

    fun c4(){
        val reAnimator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",width
        ).setDuration(1000)
        reAnimator.start()
    }

    /**
     * Ping-pong pair for type 2, for example with width 1000 moving between 173 and 415 px; each
     * leg builds its partner on end, so the loop runs until dismissal.
     */
    fun c2t3() {
        c2t3Animator=ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",width*0.173f,width*0.415f
        ).setDuration(1000)
        runAnimatorL(c2t3Animator!!) {
            c3t2()
        }
        c2t3Animator!!.start()
    }

    fun c3t2() {
        c3t2Animator=ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",width*0.415f,width*0.173f
        ).setDuration(1000)
        runAnimatorL(c3t2Animator!!) {
            c2t3()
        }
        c3t2Animator!!.start()
    }

    /**
     * Type 1 pair between 0 and 0.24 of width; positions are read from width when each leg is
     * created, so legs created after the width is measured use the real size.
     */
    fun c1t2() {

            c1t2Animator = ObjectAnimator.ofFloat(
                lottery_stage_reward_over,
                "translationX", 0f, width * 0.24f
            ).setDuration(1000)

            runAnimatorL(c1t2Animator!!) {
                c2t1()
            }
        c1t2Animator!!.start()
    }
    fun c2t1() {
        c2t1Animator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX", width*0.24f, 0f
        ).setDuration(1000)

        runAnimatorL(c2t1Animator!!) {
            c1t2()
        }
        c2t1Animator!!.start()


    }

    /**
     * Replaces the single shared callback with this leg's animationEnd and attaches the shared
     * listener, so whichever animator ends next runs the most recently registered continuation.
     */
    fun runAnimatorL(animator: ObjectAnimator, animationEnd:()->Unit) {
        mIOnNextClickListener = object : IOnNextClickListener {
            override fun onNext() {
                Log.i("DDDDMMM", "DDD:::====animationEnd===")
                animationEnd()
            }
        }
        animator.addListener(animationListener)
    }

    fun c2() {
        val c2Animator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",width*0.508f
        ).setDuration(1000)
        c2Animator.start()
    }


    /**
     * Types 3 and 4 use the same two-leg scheme, between 0.36 and 0.59 and between 0.534 and 0.772
     * of width.
     */
    fun c3t4() {
            c3t4Animator = ObjectAnimator.ofFloat(
                lottery_stage_reward_over,
                "translationX",
                width * 0.36f, width * 0.59f
            ).setDuration(1000)

        runAnimatorL(c3t4Animator!!) {
            c4t3()
        }
        c3t4Animator!!.start()
    }
    fun c4t3() {
            c4t3Animator = ObjectAnimator.ofFloat(
                lottery_stage_reward_over,
                "translationX",
                width * 0.59f, width * 0.36f
            ).setDuration(1000)

        runAnimatorL(c4t3Animator!!) {
            c3t4()
        }
        c4t3Animator!!.start()
    }

    fun c4t5() {

            c4t5Animator = ObjectAnimator.ofFloat(
                lottery_stage_reward_over,
                "translationX",
                width * 0.534f, width * 0.772f
            ).setDuration(1000)

        runAnimatorL(c4t5Animator!!) {
            c5t4()
        }
        c4t5Animator!!.start()
    }
    fun c5t4() {

            c5t4Animator = ObjectAnimator.ofFloat(
                lottery_stage_reward_over,
                "translationX",
                width * 0.772f, width * 0.534f
            ).setDuration(1000)

        runAnimatorL(c5t4Animator!!) {
            c4t5()
        }
        c5t4Animator!!.start()
    }

    /**
     * Type 5 reaches the full width and uses 900 ms legs instead of 1000.
     */
    fun c5t6() {
        c5t6Animator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            width * 0.716f, width
        ).setDuration(900)

        runAnimatorL(c5t6Animator!!) {
                c6t5()
        }
        c5t6Animator!!.start()
    }

    fun c6t5() {
        c6t5Animator = ObjectAnimator.ofFloat(
            lottery_stage_reward_over,
            "translationX",
            width, width * 0.716f
        ).setDuration(900)

        runAnimatorL(c6t5Animator!!) {
                c5t6()
        }
        c6t5Animator!!.start()
    }

    /**
     * Reward types outside 1 to 5 start no slide animation; the GIF, text and buttons are still
     * set up.
     */
    fun stageVideoData(rewardType:Int,rewardCode:String,stageClose:()->Unit,stageVideo:()->Unit){
        Log.i("SVDR", "DDD:::====rewardType:::${rewardType}")

        lottery_stage_video_coins_animation.visibility=View.VISIBLE

        // Reset rewinds the GIF and loopCount 1 makes it play a single pass, after which listener
        // hides it.
        gifDrawableC!!.reset()
        gifDrawableC!!.loopCount=1
        gifDrawableC!!.addAnimationListener(listener)

        when(rewardType){
            1-> c1t2()
            2-> c2t3()
            3-> c3t4()
            4-> c4t5()
            5-> c5t6()
        }

        // Drops every comma from the code before display, so "1,200" is shown as "1200".
        var rewardCodeS=rewardCode.replace(Regex(","),"")
        lottery_stage_video_cont.text=rewardCodeS

        // Posting defers the read until after layout, when the reward bar has a nonzero size;
        // before that both values stay 0.
        lottery_stage_reward_cont.post {
            height=lottery_stage_reward_cont.height.toFloat()
            width=lottery_stage_reward_cont.width.toFloat()
        }
        
        // Each button runs its caller callback first and then dismisses, which triggers the
        // listener cleanup set in initView.
        lottery_goods_stage_video_close.setOnClickListener {
            stageClose()
            this.dismiss()
        }

        lottery_stage_reward_video_layout.setOnClickListener {
            stageVideo()
            this.dismiss()
        }
    }

    /**
     * Only one continuation exists at a time; runAnimatorL overwrites it before each leg starts.
     */
    protected var mIOnNextClickListener: IOnNextClickListener? = null

    interface IOnNextClickListener {
        fun onNext()
    }

    /**
     * Shared by all legs; only onAnimationEnd does anything, so a cancelled leg still reaches
     * onNext through onAnimationEnd.
     */
    val animationListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            mIOnNextClickListener?.onNext()
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }


   /**
    * The GIF library passes the number of the completed loop; with loopCount 1 the first pass
    * reports 0, so the coin view is hidden and stopped after one play.
    */
   var listener= AnimationListener {
            Log.i("noVideo", "VVF:-loopNumber:" + it)
            if (it == 0) {
                lottery_stage_video_coins_animation.visibility=View.GONE
                gifDrawableC!!.stop()
            }

    }

}
