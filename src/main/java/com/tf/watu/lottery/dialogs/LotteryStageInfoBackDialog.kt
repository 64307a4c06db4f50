/*
 * Shows the stage reward dialog at full screen height and keeps an image sliding back and forth
 * along the reward track, with its range chosen by the reward type. stageVideoData needs initView
 * to have run first, since it uses the lateinit views. It starts one pair of mirrored legs, such
 * as c2t3 and c3t2, whose end callbacks start each other through runAnimatorL, and then wires the
 * close and video clicks. Positions are fractions of width, a field measured from the content
 * image after layout. The dismiss listener stops the loop by removing the running leg's listeners
 * and cancelling it.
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
import com.tf.watu.R
import com.tf.watu.adc.IAdInteractionListener
import com.tf.watu.dialog.CCenterDialog

/**
 * 阶段奖励弹窗，点击关闭按钮或视频区域后关闭
 */
class LotteryStageInfoBackDialog(context: Context?) : CCenterDialog(context),IAdInteractionListener {

    override fun getDimAmount(): Float = 0.5f

    override fun getWidthScale(): Float = 1.0f

    override fun getAnimId(): Int = R.style.CenterDialogAnimation

    override fun getContentViewId(savedInstanceState: Bundle?): Int = R.layout.dialog_lottery_stage_info
    private lateinit var lottery_goods_stage_video_close:ImageView
    private lateinit var lottery_stage_reward_over:ImageView
    private lateinit var lottery_stage_reward_cont:ImageView
    private lateinit var lottery_stage_reward_video_layout:FrameLayout

    /**
     * The content image's size in pixels is 0 until the post in stageVideoData runs after layout.
     * Each leg multiplies its fractions by width when it is built.
     */
    private var height:Float=0f
    private var width:Float=0f
    // The running leg of the back-and-forth loop, cancelled when the dialog is dismissed.
    private var legAnimator:ObjectAnimator?=null
    override fun initView(savedInstanceState: Bundle?, v: View) {
        lottery_goods_stage_video_close=v.findViewById(R.id.lottery_goods_stage_video_close)
        lottery_stage_reward_over=v.findViewById(R.id.lottery_stage_reward_over)
        lottery_stage_reward_cont=v.findViewById(R.id.lottery_stage_reward_cont)
        lottery_stage_reward_video_layout=v.findViewById(R.id.lottery_stage_reward_video_layout)
        setOnDismissListener {
            lottery_stage_reward_over.clearAnimation()
            // Listeners are removed before cancel because cancelling an Android animator also
            // calls onAnimationEnd, which would otherwise start the mirror leg after dismissal.
            legAnimator?.removeAllListeners()
            legAnimator?.cancel()
        }

    }
    fun c0(){

        // Animates from the current offset to 0 with no end callback, so it does not loop and is
        // not stored in legAnimator.
        ObjectAnimator.ofFloat(lottery_stage_reward_over,"translationX",0f)
            .setDuration(1000).apply {
                this.start()
            }
    }
    fun c4(){
        ObjectAnimator.ofFloat(lottery_stage_reward_over,"translationX",width).setDuration(1000).apply {
            start()
        }

    }
    fun c2t3(){
        // Example with width 1000: the image slides from 173 to 415 px in one second, then c3t2
        // brings it back from 415 to 173, and so on.
        ObjectAnimator.ofFloat(lottery_stage_reward_over,"translationX",0.173f*width,0.415f*width)
            .setDuration(1000).apply {
                runAnimatorL(this){
                    c3t2()
                }
                start()
            }
    }
    fun c3t2(){
        ObjectAnimator.ofFloat(lottery_stage_reward_over,"translationX",0.415f*width,0.173f*width)
            .setDuration(1000).apply {
                runAnimatorL(this){
                    c2t3()
                }
                start()
            }
    }

    fun c1t2(){
        ObjectAnimator.ofFloat(lottery_stage_reward_over,"translationX",0f,0.24f*width)
            .setDuration(1000).apply {
                runAnimatorL(this){
                    c2t1()
                }
                start()
            }
    }
    fun c2t1(){
        ObjectAnimator.ofFloat(lottery_stage_reward_over,"translationX",0.24f*width,0f)
            .setDuration(1000).apply {
                runAnimatorL(this){
                    c1t2()
                }

                start()
            }
    }

    /**
     * Only the end callback is used. Each pair, such as c1t2 and c2t1, starts its mirror from
     * here, so the view keeps sliding back and forth with a new animator for every leg until the
     * dialog is dismissed.
     */
    fun runAnimatorL(animator: ObjectAnimator, animationEnd: () -> Unit){
        // Only the latest leg is kept, so the dismiss listener reaches the one now running. Each
        // leg replaces it as it starts.
        legAnimator = animator
        animator.addListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                animationEnd()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }
        })
    }
    fun c2(){
        // This is a one-shot move to 0.508 of the width, with no loop and no tracking in
        // legAnimator.
        ObjectAnimator.ofFloat(lottery_stage_reward_over,"translationX",0.508f*width).setDuration(1000).apply {
            start()
        }
    }

    fun c3t4(){
        ObjectAnimator.ofFloat(lottery_stage_reward_over,"translationX",0.36f*width,0.59f*width)
            .setDuration(1000).apply {
                runAnimatorL(this){
                    c4t3()
                }
                start()
            }
    }
    fun c4t3(){
        ObjectAnimator.ofFloat(lottery_stage_reward_over,"translationX",0.59f*width,0.36f*width)
            .setDuration(1000).apply {
                runAnimatorL(this){
                    c3t4()
                }
                start()
            }
    }

    fun c4t5(){
        ObjectAnimator.ofFloat(lottery_stage_reward_over,"translationX",0.534f*width,0.772f*width)
            .setDuration(1000).apply {
                runAnimatorL(this){
                    c5t4()
                }
                start()
            }
    }
    fun c5t4(){
        ObjectAnimator.ofFloat(lottery_stage_reward_over,"translationX",0.772f*width,0.534f*width)
            .setDuration(1000).apply {
                runAnimatorL(this){
                    c4t5()
                }
                start()
            }
    }
    fun c5t6(){
        // This pair uses shorter 900 ms legs and ends at the full width, so the image reaches the
        // far end of the content image.
        ObjectAnimator.ofFloat(lottery_stage_reward_over,"translationX",0.716f*width,width)
            .setDuration(900).apply {
                runAnimatorL(this){
                    c6t5()
                }
                start()

            }
    }
    fun c6t5(){
        ObjectAnimator.ofFloat(lottery_stage_reward_over,"translationX",width,0.716f*width)
            .setDuration(900).apply {
                runAnimatorL(this){
                    c5t6()
                }

                start()
            }
    }
    fun stageVideoData(rewardType:Int,stageClose:()->Unit,stageVideo:()->Unit){
        Log.i("SVD","DDD:rewardType:$rewardType")
        // Types 0 and 1 share the first pair. Any other value starts no animation but still wires
        // the clicks below.
        when(rewardType){
            0->{
                c1t2()
            }
            1->{
                c1t2()
            }
            2->{
                c2t3()
            }
            3->{
                c3t4()
            }
            4->{
                c4t5()
            }
            5->{
                c5t6()
            }
        }
        // The size is read in a post so that it comes after layout. The first leg is already built
        // by then, using whatever width held at call time. Later legs pick up the measured value.
        lottery_stage_reward_cont.post {
            height=lottery_stage_reward_cont.height.toFloat()
            width=lottery_stage_reward_cont.width.toFloat()
        }
        // The callback runs before dismiss, so the caller's code runs while the dialog is still
        // showing.
        lottery_goods_stage_video_close.setOnClickListener {
            stageClose()
            dismiss()
        }
        // This is the same order as the close button: stageVideo runs first, then dismiss also
        // stops the animation loop.
        lottery_stage_reward_video_layout.setOnClickListener {
            stageVideo()
            dismiss()
        }

    }


    override fun initSize() {
        super.initSize()

         // The window height is set to the full display height in pixels, and the width follows
         // getWidthScale at 1.0.
         val height = context.resources.displayMetrics.heightPixels
        window?.attributes?.height = height
        // Neither an outside touch nor the back key closes the dialog, so the two click listeners
        // in stageVideoData are the user's only ways out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

}
