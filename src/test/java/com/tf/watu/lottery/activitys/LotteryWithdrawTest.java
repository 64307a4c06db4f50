/*
 * Walks the withdraw flow from the lottery page of the main activity. It covers the balance and
 * amount choices, binding a payment account, three withdrawal attempts with different outcomes,
 * the history screen and the balance when the screen is opened again. Each new screen is built
 * from the intent the previous one started, through start, so extras pass on as in the app. A
 * second test checks that the screen stays open with empty lists when the backend is down.
 */
package com.tf.watu.lottery.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.watu.R;
import com.tf.watu.TestSupport;
import com.tf.watu.dialog.MainCoinDialog;
import com.tf.watu.dialog.ServiceDialog;
import com.tf.watu.lottery.dialogs.WithdrawBindPayWayDialog;
import com.tf.watu.lottery.dialogs.WithdrawBindTipDialog;
import com.tf.watu.lottery.fragments.LotteryFragment;
import com.tf.watu.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdraw (job 11) and its history, reached from the lottery page, data from the stand-in. */
public class LotteryWithdrawTest extends TestSupport {
    @Test
    public void withdraw() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        // The cast fails if the fragment under tag page0 is not the lottery page.
        LotteryFragment lottery = (LotteryFragment) main.getSupportFragmentManager().findFragmentByTag("page0");
        lottery.requireView().findViewById(R.id.lottery_title_withdraw_layout).performClick();
        LotteryWithdrawActivity a = start(main, LotteryWithdrawActivity.class);
        assertEquals("23.80", text(a, R.id.lottery_withdraw_cont_amount));

        RecyclerView amounts = a.findViewById(R.id.lottery_withdraw_select_recycler);
        // Three amounts are offered and the first is selected at the start.
        assertEquals(Arrays.asList("20", "50", "100"), amountTexts(amounts, false));
        assertEquals(Arrays.asList("20"), amountTexts(amounts, true));
        // Tapping the second row moves the selection to 50.
        amounts.getChildAt(1).findViewById(R.id.item_lottery_withdraw_select_layout).performClick();
        idle(0);
        assertEquals(Arrays.asList("50"), amountTexts(amounts, true));

        // bind: the tip, then an empty form is refused, then the account goes out encrypted
        assertEquals("去绑定", text(a, R.id.lottery_withdraw_way_bind));
        a.findViewById(R.id.lottery_withdraw_way_bind).performClick();
        showing(WithdrawBindTipDialog.class).findViewById(R.id.dialog_bind_payway_tip_do).performClick();
        WithdrawBindPayWayDialog bind = showing(WithdrawBindPayWayDialog.class);
        bind.findViewById(R.id.dialog_bind_payway_do).performClick();
        // The empty form is refused, so the dialog stays open.
        assertTrue(bind.isShowing());
        ((EditText) bind.findViewById(R.id.dialog_bind_payway_name)).setText("13800001111");
        ((EditText) bind.findViewById(R.id.dialog_bind_payway_uname)).setText("张三");
        bind.findViewById(R.id.dialog_bind_payway_do).performClick();
        idle(0);
        assertFalse(bind.isShowing());
        assertEquals("13800001111", text(a, R.id.lottery_withdraw_way_name));
        // The stored account is read back from the backend to check that both fields reached it.
        String stored = call("yw/api/v1/cash/alipay").toString();
        assertTrue(stored, stored.contains("\"aliPay\":\"13800001111\"") && stored.contains("张三"));
        a.findViewById(R.id.lottery_withdraw_way_bind).performClick();
        // The test expects the same dialog instance to be showing after this second submit, and
        // dismisses it by hand.
        bind.findViewById(R.id.dialog_bind_payway_do).performClick();
        assertTrue(bind.isShowing());
        bind.dismiss();

        // apply 50: too few coins (0); with enough coins, a friend still to invite (4)
        a.findViewById(R.id.lottery_withdraw_do).performClick();
        idle(0);
        assertEquals("您还未满足提现金额，继续加油哦~", text(showing(MainCoinDialog.class), R.id.dialog_main_coin_message));
        showing(MainCoinDialog.class).dismiss();
        // Giving goods 1 to 9 six codes each raises the coins enough that the next attempt gets
        // past the coin check.
        for (long goodsId = 1; goodsId <= 9; goodsId++) {
            draws(goodsId, 6);
        }
        a.findViewById(R.id.lottery_withdraw_do).performClick();
        idle(0);
        MainCoinDialog invite = showing(MainCoinDialog.class);
        assertEquals("提现最后一步，您还需要邀请1个好友激活哦", text(invite, R.id.dialog_main_coin_message));
        assertEquals("邀请好友", text(invite, R.id.dialog_main_coin_btn));
        invite.dismiss();
        // apply 20: accepted (1), the service dialog shows the QQ group
        amounts.getChildAt(0).findViewById(R.id.item_lottery_withdraw_select_layout).performClick();
        a.findViewById(R.id.lottery_withdraw_do).performClick();
        idle(0);
        assertEquals("123456789", text(showing(ServiceDialog.class), R.id.dialog_service_qq));

        a.findViewById(R.id.lottery_withdraw_history).performClick();
        MineWithdrawHistoryActivity h = start(a, MineWithdrawHistoryActivity.class);
        // The account is masked to its first three and last two characters around four asterisks.
        assertEquals("提现账户：支付宝 138****11", text(h, R.id.mine_withdraw_history_account));
        RecyclerView history = h.findViewById(R.id.mine_withdraw_history_recycler);
        // One history row, for the accepted 20.
        assertEquals(1, history.getChildCount());
        View row = history.getChildAt(0);
        assertEquals("-20", ((TextView) row.findViewById(R.id.item_lottery_history_withdraw_amount)).getText().toString());
        assertEquals("待入账", ((TextView) row.findViewById(R.id.item_lottery_history_withdraw_status)).getText().toString());
        assertFalse(((TextView) row.findViewById(R.id.item_lottery_history_withdraw_time)).getText().toString().isEmpty());

        // opened again, the screen shows the balance left after the cash-out
        lottery.requireView().findViewById(R.id.lottery_title_withdraw_layout).performClick();
        assertEquals("30.80", text(start(main, LotteryWithdrawActivity.class), R.id.lottery_withdraw_cont_amount));
    }

    @Test
    public void withdrawTapBeforeAmountsAndEmptyTickerKeepTheScreen() {
        server.stop();
        // With the server stopped the amount list never loads, so the tap below comes before any
        // amount exists.
        LotteryWithdrawActivity a = Robolectric.buildActivity(LotteryWithdrawActivity.class).setup().get();
        idle(0);
        a.findViewById(R.id.lottery_withdraw_do).performClick();
        // An empty list goes straight to the ticker method to cover that case.
        a.randomCashMsg(new ArrayList<>());
        idle(3000);
        assertFalse(a.isFinishing());
        // Three seconds later the screen has not finished and the ticker text is still empty.
        assertEquals("", text(a, R.id.lottery_withdraw_roll_cont));
    }

    /**
     * Takes the intent the given activity last started, checks it targets the expected class and
     * builds that screen from it. Each call consumes one started intent.
     */
    public static <T extends android.app.Activity> T start(android.app.Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle(0);
        return next;
    }

    /**
     * Reads the amount text of each laid-out row. With selectedOnly, only rows whose text has the
     * highlight colour count, which is how the selection is told apart.
     */
    private static List<String> amountTexts(RecyclerView amounts, boolean selectedOnly) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < amounts.getChildCount(); i++) {
            TextView t = amounts.getChildAt(i).findViewById(R.id.item_lottery_withdraw_amount);
            if (!selectedOnly || t.getCurrentTextColor() == Color.parseColor("#FE4E36")) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /**
     * Accepts a dialog or an activity; any other object fails the cast.
     */
    public static String text(Object in, int id) {
        View v = in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
