/*
 * Shows a swipeable gallery of photo URLs that arrive in the launching Intent as a JSON string
 * array, opening at a requested index. init sizes a status-bar spacer, switches the status bar to
 * its light style, then hands the Intent to getData. getData parses the list, builds a
 * PagerAdapter that creates one ImageView per page on demand, and keeps the "current/total" title
 * in sync as pages change. The back button closes the screen.
 */
package com.tf.watu.lottery.activitys

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.gson.reflect.TypeToken
import com.tf.watu.R
import com.tf.watu.base.NBaseMVPActivity
import com.tf.watu.lottery.api.LotteryAbstractView
import com.tf.watu.presenter.ApiPresenter
import com.tf.watu.utils.CommonUtil
import com.tf.watu.utils.ImageDisplay
import com.tf.watu.view.MainAbstractView

import kotlinx.android.synthetic.main.activity_goods_evaluate_photo.*

class GoodsEvaluatePhotoActivity : NBaseMVPActivity<ApiPresenter, LotteryAbstractView.LotteryView>(), LotteryAbstractView.LotteryView, View.OnClickListener {
    override fun initPresenter() {
        setPresenter(ApiPresenter())
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The spacer is exactly as tall as the status bar, so the content below it starts under
        // the bar.
        lp.height = CommonUtil.getStatusBarHeight(this)
        evaluate_photo_status.setLayoutParams(lp)
        var window = getWindow();//此处的 window 为 activity的 window
        var decorView = window.getDecorView();
        // The light-status-bar flag draws dark status icons, and setting it alone replaces any
        // other system UI flags.
        var option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.setSystemUiVisibility(option);
        getData(intent)
        evaluate_photo_back.setOnClickListener(this)
    }

    var evaluatePhotoPosicon: Int = 0
    var mListData = ArrayList<String>()

    fun getData(intent: Intent) {
        var evaluatePhotosJ = intent.getStringExtra("evaluatePhotosJ") ?: ""
        evaluatePhotoPosicon = intent.getIntExtra("evaluatePhotoPosicon", 0)
        var listType = object : TypeToken<ArrayList<String>>() {}.type
        // Malformed or empty JSON falls back to an empty list
        try {
            mListData = CommonUtil.gson.fromJson(evaluatePhotosJ, listType)
        } catch (e: Exception) {
            mListData = ArrayList<String>()
        }

        // The title counts from 1, so start index 2 of 5 photos reads "3/5".
        evaluate_photo_title.setText("${evaluatePhotoPosicon + 1}/${mListData.size}")


        val adapter = object : PagerAdapter() {
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Each page is a fresh ImageView, and it also serves as the page key, so
                // isViewFromObject can compare by identity.
                val root = ImageView(this@GoodsEvaluatePhotoActivity)
                ImageDisplay.display(root, mListData.get(position), 12, 0)
                container.addView(root)
                return root
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // This removes the same view that instantiateItem added.
                container.removeView(`object` as View?)
            }

            override fun getCount() = mListData.size


            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view === `object`
            }
        }

        evaluate_photo_vplayout.adapter = adapter
        evaluate_photo_vplayout.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                evaluate_photo_title.setText("${position + 1}/${mListData.size}")
            }
        })
        // This runs after the adapter is attached so the start index maps to a page.
        evaluate_photo_vplayout.setCurrentItem(evaluatePhotoPosicon)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.evaluate_photo_back -> {
                finish()
            }
        }
    }

    override fun getAbstractView(): MainAbstractView {
        // The abstract view comes from the LotteryView interface's implementation.
        return super<LotteryAbstractView.LotteryView>.getAbstractView()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_goods_evaluate_photo
    }

    override fun onRetry() {
    }
}
