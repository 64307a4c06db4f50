package com.tf.watu.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tf.watu.R
import com.tf.watu.lottery.api.LotteryApi
import com.tf.watu.lottery.fragments.LotteryFragment
import com.tf.watu.netreq.RetrofitManagerUtil
import com.tf.watu.netreq.load.loadResultJD
import com.tf.watu.utils.CommonInfo
import io.reactivex.disposables.CompositeDisposable

/**
 * The launcher: loads the app config and the user into CommonInfo and shows its pages, of which
 * page 0, the lottery page, is the only one.
 */
class MainActivity : FragmentActivity() {
    private val disposables = CompositeDisposable()
    private val pages = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val api = RetrofitManagerUtil.getInstance(LotteryApi::class.java)
        loadResultJD(api.appConfig(), disposables, null, { CommonInfo.appConfig = it }, {}, { false })
        loadResultJD(api.userInfo(), disposables, null, { CommonInfo.user = it }, {}, { false })

        val lottery = supportFragmentManager.findFragmentByTag(PAGE_TAG + 0)
        if (lottery == null) {
            val page = LotteryFragment.newInstance(0, 0)
            supportFragmentManager.beginTransaction().add(R.id.main_content, page, PAGE_TAG + 0).commit()
            pages.add(page)
        } else {
            pages.add(lottery)
        }
    }

    /** Shows the page at index and hides the others; an index without a page does nothing. */
    fun intentPage(index: Int) {
        if (index !in pages.indices) return
        val transaction = supportFragmentManager.beginTransaction()
        pages.forEachIndexed { i, page ->
            if (i == index) transaction.show(page) else transaction.hide(page)
        }
        transaction.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    companion object {
        private const val PAGE_TAG = "page"
    }
}
