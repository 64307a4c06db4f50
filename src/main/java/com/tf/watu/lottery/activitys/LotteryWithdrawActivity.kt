/*
 * Runs the withdrawal screen for the lottery balance: init sizes the status bar spacer, sets up
 * the amount grid and click listeners, registers the message handler, and then makes three
 * presenter requests whose replies arrive in onDataWithdraw, randomCashMsg and queryAlipay. A text
 * ticker cycles through the cash messages: handler message 4 reaches loadSubPeople, which slides
 * the old text out, swaps it and slides the new one in, and loadIn then queues the next message 4.
 * Binding a payment account goes through dialogs and sends both fields to the presenter after
 * Utils.CBCEncrypt. A withdraw tap sends only the selected amount, and the reply code in applyCash
 * picks which dialog opens. onDestroy removes the pending tick and the handler.
 */
package com.tf.watu.lottery.activitys

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.blankj.utilcode.util.ToastUtils
import com.tf.watu.R
import com.tf.watu.base.NBaseMVPActivity
import com.tf.watu.dialog.MainCoinDialog
import com.tf.watu.dialog.ServiceDialog
import com.tf.watu.dialog.ShareDialog
import com.tf.watu.entity.common.ShareBean
import com.tf.watu.lottery.adapters.LotteryWithdrawSelectAmountAdapter
import com.tf.watu.lottery.api.LotteryAbstractView
import com.tf.watu.lottery.api.LotteryApiPresenter
import com.tf.watu.lottery.bean.WithdrawInfo
import com.tf.watu.lottery.bean.XFBPayInfo
import com.tf.watu.lottery.dialogs.WithdrawBindPayWayDialog
import com.tf.watu.lottery.dialogs.WithdrawBindTipDialog
import com.tf.watu.lottery.dialogs.WithdrawIntroStrategyDialog
import com.tf.watu.netreq.load.JsonData
import com.tf.watu.presenter.ApiPresenter
import com.tf.watu.presenter.CommonHandlerPresenter
import com.tf.watu.utils.CommonInfo
import com.tf.watu.utils.CommonUtil
import com.tf.watu.utils.Utils

import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.HashMap

class LotteryWithdrawActivity :
    NBaseMVPActivity<LotteryApiPresenter, LotteryAbstractView.MineLotteryWithdrawView>(),
    LotteryAbstractView.MineLotteryWithdrawView, View.OnClickListener,
    CommonHandlerPresenter.Companion.IHandlerListener, PlatformActionListener {

    /**
     * Ticker messages. randomCashMsg replaces the list, and loadSubPeople and its animation
     * callback read it by currentPosition.
     */
    var datasTemp = arrayListOf<String>()
    /**
     * Empty until onDataWithdraw sets it to the first configured amount. Item clicks in the grid
     * then replace it with the tapped amount string.
     */
    var selectWithdrawAmount: String = ""
    /**
     * An empty name means no account is bound, and wayBind uses this to choose its flow.
     * queryAlipay and the bind callbacks set both of these fields.
     */
    var withdrawPayWayName: String = ""
    var withdrawPayWayUName: String = ""
    /**
     * The balance as the formatted two-decimal string that onDataWithdraw shows, such as "123.45".
     */
    var currentCoins: String = ""
    var activityNum: Int = 0; // 当前活跃度
    var inviteNum: Int = 0; //已邀请人数

    /**
     * Filled asynchronously by downLoadShareIcon in init. While it is still null, the invite
     * action in applyCash code 4 does nothing.
     */
    private var resultBitmap: Bitmap? = null

    /**
     * Each dialog is built lazily on first use, so it is created after the activity exists, and
     * the same instance is reused on every later show.
     */
    private val withdrawIntroStrategyDialog: WithdrawIntroStrategyDialog by lazy {
        WithdrawIntroStrategyDialog(
            this
        )
    }


    private val shareDialog: ShareDialog by lazy {
        ShareDialog(this)
    }

    private val serviceDialog: ServiceDialog by lazy {
        ServiceDialog(this)
    }

    private val mainCoinDialog: MainCoinDialog by lazy {
        MainCoinDialog(this)
    }


    internal val withdrawBindPayWayDialog: WithdrawBindPayWayDialog by lazy {
        WithdrawBindPayWayDialog(this)
    }

    private val withdrawBindTipDialog: WithdrawBindTipDialog by lazy {
        WithdrawBindTipDialog(this)
    }

    override fun onRetry() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_lottery_withdraw

    }

    override fun initPresenter() {
        presenter = LotteryApiPresenter()
    }

    /**
     * Index into datasTemp of the message the ticker shows; it wraps back to 0.
     */
    var currentPosition = 0
    /**
     * Both the handler and the adapter are set up before the three presenter requests. The
     * randomCashMsg reply posts handler messages, and the onDataWithdraw reply force-unwraps the
     * adapter.
     */
    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        //沉浸式
        var statusBarLayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // The spacer view takes the status bar's height, so the content starts below the bar in
        // the immersive layout.
        statusBarLayoutParams.height =
            CommonUtil.getStatusBarHeight(this);//状态栏的高度

        var lotteryWithdrawStatusBar = findViewById<View>(R.id.lottery_withdraw_statusBar)
        lotteryWithdrawStatusBar.layoutParams = statusBarLayoutParams


        // The bitmap passed to this listener is kept only for the share dialog opened from
        // applyCash.
        presenter!!.downLoadShareIcon("", object : ApiPresenter.IDownloadShareIconListener {
            override fun onShareIcon(bitmap: Bitmap) {
                resultBitmap = bitmap
            }
        })
        lotteryWithdrawSelectAmountAdapter = LotteryWithdrawSelectAmountAdapter(this)
        // A vertical grid of three columns. The adapter is attached only in onDataWithdraw, once
        // the amounts are known.
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.lottery_withdraw_select_recycler).apply {
            this.layoutManager = layoutManager

        }
        findViewById<ImageView>(R.id.lottery_withdraw_conver_back).setOnClickListener(this)
        findViewById<TextView>(R.id.lottery_withdraw_way_bind).setOnClickListener(this)
        findViewById<TextView>(R.id.lottery_withdraw_cont_intro).setOnClickListener(this)
        findViewById<TextView>(R.id.lottery_withdraw_do).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lottery_withdraw_history).setOnClickListener(this)
        // Messages sent through CommonHandlerPresenter come back to onHandleMessage on this
        // activity.
        CommonHandlerPresenter.initHandler(this, this)
        lotteryWithdrawSelectAmountAdapter!!.setOnItemClickListener(object :
            LotteryWithdrawSelectAmountAdapter.IOnItemClickListener {
            override fun onItemViewClick(withdrawAmount: String) {
                selectWithdrawAmount = withdrawAmount
            }

        })
        // Each reply arrives in its own view callback below.
        presenter.onDataWithdraw(this@LotteryWithdrawActivity);
        presenter.randomCashMsg(this@LotteryWithdrawActivity);
        presenter.queryAlipay(this@LotteryWithdrawActivity);
    }

    /**
     * Created in init and force-unwrapped in onDataWithdraw, so init must run before that reply
     * comes in.
     */
    var lotteryWithdrawSelectAmountAdapter: LotteryWithdrawSelectAmountAdapter? = null
    /**
     * Shows the first message at once and starts the ticker 500 ms later. An empty list starts no
     * ticker.
     */
    fun luckKing(data: ArrayList<String>) {
        datasTemp = data
        if (datasTemp.isEmpty()) return
        findViewById<TextView>(R.id.lottery_withdraw_roll_cont).text = datasTemp[0]
        // Code 4 is the only message onHandleMessage acts on, and it routes it to loadSubPeople.
        CommonHandlerPresenter.sendWhatHandler(4, 500)
    }

    /**
     * The index moves forward before the out-animation starts, so the old text stays visible while
     * it slides away. With three messages the positions go 0, 1, 2, 0. The new text is set only
     * when the out-animation ends.
     */
    fun loadSubPeople() {
        if (currentPosition < datasTemp.size - 1) {
            currentPosition++
        } else {
            currentPosition = 0
        }
        val rollLoadout = AnimationUtils.loadAnimation(this, R.anim.roll_load_out)
        findViewById<FrameLayout>(R.id.lottery_withdraw_roll_layout).startAnimation(rollLoadout)
        val animationListener = object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                // datasTemp may have been replaced while the animation ran. If a new list has two
                // items and the index is 2, the index resets to 0 instead of reading past the end.
                if (datasTemp.size <= 0) {
                    return
                }
                if (currentPosition >= datasTemp.size) {
                    currentPosition = 0
                }
                findViewById<TextView>(R.id.lottery_withdraw_roll_cont).text =
                    datasTemp[currentPosition]
                loadIn()
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        }
        rollLoadout.setAnimationListener(animationListener)
    }

    /**
     * When the in-animation ends, the next tick is queued 2000 ms later. That closes the loop, and
     * the ticker keeps cycling until onDestroy removes message 4.
     */
    fun loadIn() {
        val rollLoadIn = AnimationUtils.loadAnimation(this, R.anim.roll_load_in)
        findViewById<FrameLayout>(R.id.lottery_withdraw_roll_layout).startAnimation(rollLoadIn)
        val animationListener = object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                CommonHandlerPresenter.sendWhatHandler(4, 2000)
            }

            override fun onAnimationStart(animation: Animation?) {

            }

        }
        rollLoadIn.setAnimationListener(animationListener)
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.lottery_withdraw_way_bind -> {
                wayBind()
            }
            R.id.lottery_withdraw_cont_intro -> {
                withdrawIntroStrategyDialog.show()
            }
            R.id.lottery_withdraw_conver_back -> {
                finish()
            }
            // Only the amount goes to the presenter. The balance, binding and activity checks in
            // withdrawDo are not run on this path, and the reply code is handled in applyCash.
            R.id.lottery_withdraw_do -> {
                //做提现操作
                // A tap before the amounts have loaded, or on an amount that is not whole yuan,
                // sends nothing.
                presenter.applyCash(selectWithdrawAmount.toIntOrNull() ?: return, this@LotteryWithdrawActivity)
            }
            R.id.lottery_withdraw_history -> {
                startActivity(Intent(this, MineWithdrawHistoryActivity::class.java))
            }
        }
    }

    /**
     * With no bound account, a tip dialog opens first, and its confirm callback opens the bind
     * dialog with blank fields. With an account bound, the bind dialog opens filled with the
     * current values. In both flows the plain values are stored before the encrypted pair is sent,
     * so the bindAlipay reply can display the name.
     */
    private fun wayBind() {
        if (withdrawPayWayName.isEmpty()) {
            withdrawBindTipDialog.setBindData(fun() {
                withdrawBindPayWayDialog.setBindData("", "", fun(wayName: String, wayUName: String) {
                    withdrawPayWayName = wayName
                    withdrawPayWayUName = wayUName
                    var wayName1 = Utils.CBCEncrypt(wayName, CommonUtil.AECKEY);
                    var wayUName1 = Utils.CBCEncrypt(wayUName, CommonUtil.AECKEY);
                    presenter.bindAlipay(wayName1, wayUName1, this);
                })
                withdrawBindPayWayDialog.show()
            })
            withdrawBindTipDialog.show()

        } else {
            withdrawBindPayWayDialog.setBindData(
                withdrawPayWayName,
                withdrawPayWayUName,
                fun(wayNameStr: String, wayUNameStr: String) {
                    withdrawPayWayName = wayNameStr
                    withdrawPayWayUName = wayUNameStr
                    var wayName1 = Utils.CBCEncrypt(wayNameStr, CommonUtil.AECKEY);
                    var wayUName1 = Utils.CBCEncrypt(wayUNameStr, CommonUtil.AECKEY);
                    presenter.bindAlipay(wayName1, wayUName1, this);
                })
            withdrawBindPayWayDialog.show()
        }
    }

    /**
     * Runs local checks in order: the balance minus the selected amount must be above zero, then
     * an account must be bound, then the activity and invite thresholds must be met. For example,
     * a balance of "25.00" with "20" selected leaves 5.00 and passes, while "20.00" with "20"
     * leaves 0 and shows the toast.
     */
    private fun withdrawDo() {
        var currentN = BigDecimal(currentCoins)
        var selectN = BigDecimal(selectWithdrawAmount)
        var subWithdrawAmount = currentN.subtract(selectN)
        Log.i("withdrawDo", "currentN:::" + currentN)
        Log.i("withdrawDo", "selectN:::" + selectN)
        Log.i("withdrawDo", "subWithdrawAmount:::" + subWithdrawAmount)
        Log.i("withdrawDo", "toDouble:::" + subWithdrawAmount.toDouble())
        if (subWithdrawAmount.toDouble() <= 0) {
            ToastUtils.showLong("您还未满足提现金额，继续加油哦~")
            return;
        }

        if (withdrawPayWayName.isEmpty()) {
            ToastUtils.showLong("请您绑定支付宝哦~")
            return;
        }
        var familiarity = 0;
        var familiarityTip = ""
        var inviteFriendNum = 0;
        var inviteFriendTip = ""
        // Matching is by exact string. An amount other than "20", "50" or "100" leaves both
        // thresholds at 0, so neither dialog can open. The invite tip subtracts the current count:
        // with inviteNum 10 and "20" selected, it asks for 15 more.
        when (selectWithdrawAmount) {
            "20" -> {
                familiarity = 100
                familiarityTip = "您的活跃度不足，提现20元需要100活跃度哦，去提高下活跃度吧~"
                inviteFriendNum = 25
                inviteFriendTip = "提现最后一步，您还需要邀请" + (25 - inviteNum) + "个好友激活哦"
            }
            "50" -> {
                familiarity = 500
                familiarityTip = "您的活跃度不足，提现50元需要500活跃度哦，去提高下活跃度吧~"
                inviteFriendNum = 100
                inviteFriendTip = "提现最后一步，您还需要邀请" + (100 - inviteNum) + "个好友激活哦"
            }
            "100" -> {
                familiarity = 1000
                familiarityTip = "您的活跃度不足，提现100元需要1000活跃度哦，去提高下活跃度吧~"
                inviteFriendNum = 200
                inviteFriendTip = "提现最后一步，您还需要邀请" + (200 - inviteNum) + "个好友激活哦"
            }
        }
        // Activity is checked before invites and each check returns, so at most one dialog opens
        // per call.
        if (activityNum < familiarity) {
            mainCoinDialog.setTaskData(
                this@LotteryWithdrawActivity,
                "去看看",
                100171,
                10017,
                CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode,
                CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                familiarityTip
            ) {

            }
            mainCoinDialog.show()
            return
        }
        if (inviteNum < inviteFriendNum) {
            mainCoinDialog.setTaskData(
                this@LotteryWithdrawActivity,
                "去看看",
                100171,
                10017,
                CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode,
                CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                inviteFriendTip
            ) {

            }
            mainCoinDialog.show()
            return
        }
    }

    /**
     * Removing the pending message 4 first keeps a queued tick from calling loadSubPeople on a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonHandlerPresenter.destoryWhatHandler(4)
        CommonHandlerPresenter.destoryHandler()
    }

    /**
     * Any code other than 4 is ignored.
     */
    override fun onHandleMessage(msg: Message) {
        when (msg.what) {
            4 -> {
                loadSubPeople()
            }
        }
    }

    /**
     * Expects a non-null reply, and reads the list of amounts from appConfig.cashAmount, split on
     * commas. For "20,50,100" the default selection becomes "20" and the grid shows three items.
     * initSelectAmount is called only after the adapter has both its data and its RecyclerView.
     */
    override fun onDataWithdraw(data: WithdrawInfo?) {
        var decimalFormat = DecimalFormat("0.00");

        // The answer's coins is the balance in yuan, shown with two decimals ("123.45").
        // currentCoins keeps this formatted string.
        var p = decimalFormat.format(data!!.coins);
        findViewById<TextView>(R.id.lottery_withdraw_cont_amount).text = p

        currentCoins = p;
        selectWithdrawAmount = CommonInfo.appConfig!!.cashAmount.split(",".toRegex()).toTypedArray().get(
            0
        );

        val split: List<String> =
            CommonInfo.appConfig!!.cashAmount.split(",".toRegex())
        lotteryWithdrawSelectAmountAdapter!!.setData(ArrayList(split))
        findViewById<RecyclerView>(R.id.lottery_withdraw_select_recycler).adapter =
            lotteryWithdrawSelectAmountAdapter
        lotteryWithdrawSelectAmountAdapter!!.initSelectAmount()
    }

    /**
     * Passes the list to luckKing, which shows the first message and starts the ticker.
     */
    override fun randomCashMsg(datas: ArrayList<String>) {
        datasTemp = datas
        luckKing(datas)
    }

    /**
     * A missing or non-200 code leaves the screen and fields as they were. With data, the bound
     * account is shown and stored and the button label changes. Without data, both fields are
     * cleared so wayBind takes the tip-dialog path. In both of these cases the indicator icon is
     * added.
     */
    override fun queryAlipay(data: JsonData<XFBPayInfo>) {
        if (data.code == null || data.code != 200) {
            return;
        }
        if (data.data != null) {
            findViewById<TextView>(R.id.lottery_withdraw_way_name).text =
                data.data!!.aliPay;
            withdrawPayWayName = data.data!!.aliPay;
            withdrawPayWayUName = data.data!!.name;
            findViewById<TextView>(R.id.lottery_withdraw_way_bind).text = "去修改";
        } else {
            findViewById<TextView>(R.id.lottery_withdraw_way_name).text =
                "支付宝";
            findViewById<TextView>(R.id.lottery_withdraw_way_bind).text = "去绑定";
            withdrawPayWayName = "";
            withdrawPayWayUName = "";
        }
        // setCompoundDrawables uses the drawable's own bounds, so setBounds must give it a size
        // first, or the icon would not be drawn.
        var drawable = resources.getDrawable(R.drawable.icon_withdraw_indicate_tag)
        drawable.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        ) //设置边界

        findViewById<TextView>(R.id.lottery_withdraw_way_bind).setCompoundDrawables(
            null,
            null,
            drawable,
            null
        )
    }

    /**
     * The reply body is not read; the label shows withdrawPayWayName as the bind callback in
     * wayBind stored it.
     */
    override fun bindAlipay(data: Any) {
        ToastUtils.showLong("绑定成功")
        findViewById<TextView>(R.id.lottery_withdraw_way_name).text =
            withdrawPayWayName;
    }

    /**
     * The reply code picks the dialog. Code 0 shows the server message, and code 1 opens the
     * service dialog with appConfig.qqGroup. Code 4 shows the message with an invite action, and
     * that action opens the share dialog using the share title and description from appConfig and
     * the downloaded bitmap. Any other code does nothing.
     */
    override fun applyCash(data: JsonData<Any>) {
        when (data.code) {
            0 -> {
                mainCoinDialog.setTaskData(
                    this@LotteryWithdrawActivity,
                    "去看看",
                    100171,
                    10017,
                    CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode,
                    CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                    data.message!!
                ) {

                }
                mainCoinDialog.show()
            }
            4 -> {
                mainCoinDialog.setTaskData(
                    this@LotteryWithdrawActivity,
                    "邀请好友",
                    100171,
                    10017,
                    CommonInfo.appConfig!!.getSingleAdCode(10001).csjMergeCode,
                    CommonInfo.appConfig!!.getSingleAdCode(10001).ylhCode,
                    data.message!!
                ) {
                    if (null == resultBitmap) {
                        return@setTaskData
                    }
                    val shareBean = ShareBean()
                    shareBean.shareTitle = CommonInfo.appConfig!!.shareTitle
                    shareBean.shareDescription = CommonInfo.appConfig!!.shareDesc
                    shareBean.bitmap = resultBitmap
                    shareBean.shareIcoUrl = ""

                    shareDialog.setContBean(
                        shareBean,
                        this@LotteryWithdrawActivity
                    )
                    shareDialog.show()
                }
                mainCoinDialog.show()
            }
            1 -> {
                serviceDialog.setService(this@LotteryWithdrawActivity, CommonInfo.appConfig!!.qqGroup)
                serviceDialog.show()
            }
        }
    }


    /**
     * The share platform reports its result to these three callbacks, and each one only shows a
     * toast.
     */
    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
        Utils.showLong("分享成功");
    }

    override fun onCancel(platform: Platform?, action: Int) {
        Utils.showLong("取消分享");
    }

    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
        Utils.showLong("分享失败");
    }


}
