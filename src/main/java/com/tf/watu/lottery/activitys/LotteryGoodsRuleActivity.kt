package com.tf.watu.lottery.activitys

import android.os.Bundle
import android.widget.TextView
import com.tf.watu.R
import com.tf.watu.base.NBaseMVPActivity
import com.tf.watu.lottery.api.LotteryAbstractView
import com.tf.watu.lottery.api.LotteryApiPresenter

/** The draw rules: how codes are drawn, how many a round takes and how the winner is found. */
class LotteryGoodsRuleActivity : NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.LotteryView>(), LotteryAbstractView.LotteryView {
    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lottery_goods_rule
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        findViewById<TextView>(R.id.lottery_goods_rule_back).setOnClickListener { finish() }
    }
}
