/*
 * Tests the results tab, LotteryContFragment, opened from MainActivity. The first test covers the
 * current period code and numbers, the city speeds, the prizes, the changing ticker, the paged "my
 * numbers" list and its buttons, and the rule and history entries. The second passes an empty
 * LotteryCont to kjConteng to show placeholders, and checks that the empty-state button goes back
 * to the goods tab. openResults stores main and lottery for the tests, and rows reads only the
 * children a list has laid out, not its adapter count.
 */
package com.tf.watu.lottery.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tf.watu.R;
import com.tf.watu.TestSupport;
import com.tf.watu.dialog.MainCoinDialog;
import com.tf.watu.dialog.ServiceDialog;
import com.tf.watu.lottery.activitys.LotteryGoodsRuleActivity;
import com.tf.watu.lottery.activitys.LotteryWithdrawTest;
import com.tf.watu.lottery.activitys.MineRewardHistoryActivity;
import com.tf.watu.lottery.bean.LotteryCont;
import com.tf.watu.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The results tab of the lottery page (job 10), from MainActivity, data from the stand-in. */
public class LotteryResultsTest extends TestSupport {
    private MainActivity main;
    private LotteryFragment lottery;

    @Test
    public void resultsTab() throws Exception {
        // One draw for each goods id from 1 to 12 fills "my numbers" past a single page.
        for (long goodsId = 1; goodsId <= 12; goodsId++) {
            draws(goodsId, 1);
        }
        View v = openResults();
        assertEquals("1024期开奖码", text(v, R.id.lottery_cont_no_toast));
        // The current period shows five numbers and three prizes, so the no-prize placeholder is
        // hidden.
        assertEquals(5, rows(v, R.id.current_lottery_recyclerView).size());
        assertEquals("北京", text(rows(v, R.id.city_speed_lottery_recyclerView).get(0), R.id.item_lottery_cont_speed_city));
        assertEquals(3, rows(v, R.id.prizes_lottery_recyclerView).size());
        assertEquals(View.GONE, v.findViewById(R.id.prizes_lottery_none_layout).getVisibility());
        String ticker = text(v, R.id.lottery_cont_cont);
        // After three seconds the ticker has moved to another text.
        idle(3000);
        assertNotEquals(ticker, text(v, R.id.lottery_cont_cont));

        // my numbers: ten a page (the open period first), load-more appends, refresh starts again
        SmartRefreshLayout refresh = v.findViewById(R.id.lottery_cont_refreshLayout);
        // Ten rows on page one; load-more adds four, for 14.
        assertEquals(10, rows(v, R.id.mine_lottery_recyclerView).size());
        assertTrue(refresh.autoLoadMore());
        idle(2000);
        ArrayList<View> mine = rows(v, R.id.mine_lottery_recyclerView);
        assertEquals(14, mine.size());
        // Row 0 belongs to the open period and offers a draw, row 12 was not won and row 13 was
        // won.
        assertEquals("去抽奖", text(mine.get(0), R.id.item_lottery_cont_mine_order_do));
        assertEquals("未中奖", text(mine.get(12), R.id.item_lottery_cont_mine_order_do));
        assertEquals("去领奖", text(mine.get(13), R.id.item_lottery_cont_mine_order_do));
        assertEquals("399", text(mine.get(12), R.id.item_lottery_cont_mine_order_price));
        assertEquals("899", text(rows(v, R.id.prizes_lottery_recyclerView).get(0), R.id.item_lottery_cont_prize_order_price));
        // an empty page ends load-more
        assertTrue(refresh.autoLoadMore());
        idle(2000);
        assertEquals(14, rows(v, R.id.mine_lottery_recyclerView).size());
        assertFalse(refresh.autoLoadMore());

        // claiming the won number: 200 the service dialog, then 0 (already claimed) the coin dialog
        mine.get(13).findViewById(R.id.item_lottery_cont_mine_order_do).performClick();
        // idle(0) runs queued tasks without moving the clock forward.
        idle(0);
        assertEquals("123456789", LotteryWithdrawTest.text(showing(ServiceDialog.class), R.id.dialog_service_qq));
        showing(ServiceDialog.class).dismiss();
        mine.get(13).findViewById(R.id.item_lottery_cont_mine_order_do).performClick();
        idle(0);
        assertEquals("奖品已领取，请联系客服查询发货",
                LotteryWithdrawTest.text(showing(MainCoinDialog.class), R.id.dialog_main_coin_message));
        showing(MainCoinDialog.class).dismiss();
        // a number not won opens its goods
        mine.get(12).findViewById(R.id.item_lottery_cont_mine_order_do).performClick();
        idle(0);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("goodsInfoJson").contains("空气炸锅"));

        // A refresh goes back to the first ten rows.
        assertTrue(refresh.autoRefresh());
        idle(2000);
        assertEquals(10, rows(v, R.id.mine_lottery_recyclerView).size());

        v.findViewById(R.id.lottery_cont_prizes_rule).performClick();
        assertEquals(LotteryGoodsRuleActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // history: past periods with their codes, ten a page
        v.findViewById(R.id.lottery_cont_no_history).performClick();
        MineRewardHistoryActivity h = LotteryWithdrawTest.start(main, MineRewardHistoryActivity.class);
        RecyclerView periods = h.findViewById(R.id.mine_reward_history_recycler);
        // History shows ten periods per page, the newest first with five codes, and load-more
        // brings the total to 12.
        assertEquals(10, periods.getAdapter().getItemCount());
        assertEquals("1024期", text(periods.getChildAt(0), R.id.icon_lottery_reward_history_no));
        assertEquals(5, rows(periods.getChildAt(0), R.id.mines_lottery_recyclerView).size());
        SmartRefreshLayout more = h.findViewById(R.id.mine_reward_history_refresh);
        assertTrue(more.autoLoadMore());
        idle(2000);
        assertEquals(12, periods.getAdapter().getItemCount());
    }

    @Test
    public void emptyPeriodShowsPlaceholdersAndGoParticipateShowsGoods() {
        openResults();
        // An empty period has no current numbers and empty speed, winner and my-number lists.
        LotteryCont empty = new LotteryCont();
        empty.setNo("1025");
        empty.setCurrentNumbers("");
        empty.setSpeeds(new ArrayList<>());
        empty.setWinLotteryInfos(new ArrayList<>());
        empty.setMyNumbers(new ArrayList<>());
        LotteryContFragment results = lottery.getLotteryContFragment();
        // Calling kjConteng directly replaces the loaded content with this period.
        results.kjConteng(0, empty);
        View v = results.requireView();
        assertEquals(View.VISIBLE, v.findViewById(R.id.prizes_lottery_none_layout).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.prizes_lottery_recyclerView).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.mine_lottery_none_layout).getVisibility());
        // The empty-state button hides the results page and shows the goods menu.
        v.findViewById(R.id.lottery_cont_rewards_none_btn).performClick();
        idle(0);
        assertTrue(results.isHidden());
        assertFalse(lottery.getLotteryGoodsMenuFragment().isHidden());
    }

    private View openResults() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        lottery = (LotteryFragment) main.getSupportFragmentManager().findFragmentByTag("page0");
        lottery.requireView().findViewById(R.id.lottery_title_cont).performClick();
        idle(0);
        return lottery.getLotteryContFragment().requireView();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Only attached children are collected, so a row scrolled off screen is not counted.
     */
    private static ArrayList<View> rows(View v, int id) {
        RecyclerView list = v.findViewById(id);
        ArrayList<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }
}
