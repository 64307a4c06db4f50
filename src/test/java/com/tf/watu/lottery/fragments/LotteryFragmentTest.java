/*
 * Tests LotteryFragment's three title tabs (goods, results, evaluations), which each show one
 * child fragment and restyle the titles, and the entries each tab reveals. Those entries are the
 * post-evaluation button, the withdraw entry and the strategy dialog. Further tests cover the
 * lottery.home.coins broadcast, whose lottreyType extra reloads the coin count (0) or switches to
 * the goods tab (1), and a recreated activity that keeps only three child pages. open runs before
 * each test and sets a, lf and v.
 */
package com.tf.watu.lottery.fragments;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tf.watu.R;
import com.tf.watu.TestSupport;
import com.tf.watu.lottery.activitys.GoodsEvaluateActivity;
import com.tf.watu.lottery.activitys.LotteryWithdrawActivity;
import com.tf.watu.lottery.dialogs.OmnipotentStrategyDialog;
import com.tf.watu.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.tf.watu.lottery.fragments.LotteryPages.*;
import static org.junit.Assert.*;

/** Job 2: the lottery page's tabs, entries and the lottery.home.coins broadcast. */
public class LotteryFragmentTest extends TestSupport {
    private MainActivity a;
    private LotteryFragment lf;
    private View v;

    @Before
    public void open() {
        a = start();
        lf = lottery(a);
        v = lf.requireView();
    }

    @Test
    public void tabsSwitchPagesWithTheirStylesAndEntries() {
        // The evaluations tab shows the post entry and hides withdraw.
        click(v.findViewById(R.id.lottery_title_evaluate));
        assertShown(lf.getLotteryGoodsEvaluateFragment(), R.id.lottery_title_evaluate);
        assertEquals(View.VISIBLE, v.findViewById(R.id.lottery_title_goods_evaluate).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.lottery_title_withdraw_layout).getVisibility());
        click(v.findViewById(R.id.lottery_title_goods_evaluate));
        assertEquals(GoodsEvaluateActivity.class.getName(), started(a));

        // The results tab hides both the post entry and the strategy entry.
        click(v.findViewById(R.id.lottery_title_cont));
        assertShown(lf.getLotteryContFragment(), R.id.lottery_title_cont);
        assertEquals(View.GONE, v.findViewById(R.id.lottery_title_goods_evaluate).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.lottery_title_strategy_layout).getVisibility());

        click(v.findViewById(R.id.lottery_title_goods));
        assertShown(lf.getLotteryGoodsMenuFragment(), R.id.lottery_title_goods);
        assertEquals(View.VISIBLE, v.findViewById(R.id.lottery_title_withdraw_layout).getVisibility());

        click(v.findViewById(R.id.lottery_title_strategy_layout));
        OmnipotentStrategyDialog strategy = showing(OmnipotentStrategyDialog.class);
        assertNotNull(strategy);
        click(strategy.findViewById(R.id.omnipotent_strategy_close));
        assertFalse(strategy.isShowing());

        click(v.findViewById(R.id.lottery_title_withdraw_layout));
        assertEquals(LotteryWithdrawActivity.class.getName(), started(a));
    }

    @Test
    public void coinsBroadcastRefreshesCoinsOrShowsTheGoodsTab() throws Exception {
        TextView coins = v.findViewById(R.id.lottery_title_withdraw_num);
        String before = text(coins);
        // The draw changes the user's coins, so the label still shows the old value until the
        // broadcast.
        draws(1, 1);
        String now = call("yw/api/v1/user/info").getAsJsonObject("data").get("totalCoins").getAsString();
        assertNotEquals(before, now);

        // Type 0 makes the page fetch the coins again; idle(400) waits for that request.
        a.sendBroadcast(new Intent("lottery.home.coins").putExtra("lottreyType", 0));
        idle(400);
        assertEquals(now, text(coins));

        // The results tab is selected first so that type 1's switch to the goods tab can be seen.
        click(v.findViewById(R.id.lottery_title_cont));
        a.sendBroadcast(new Intent("lottery.home.coins").putExtra("lottreyType", 1));
        idle(100);
        assertShown(lf.getLotteryGoodsMenuFragment(), R.id.lottery_title_goods);
    }

    @Test
    public void recreatedPageHoldsOnlyItsThreeChildPages() {
        // The test builds its own controller because recreate needs the ActivityController, not
        // just the activity.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        c.recreate();
        idle(500);
        lf = lottery(c.get());
        v = lf.requireView();
        click(v.findViewById(R.id.lottery_title_cont));
        // After recreation the child fragment manager must hold exactly the three pages, with no
        // second set added next to the restored ones.
        assertEquals(3, lf.getChildFragmentManager().getFragments().size());
        assertShown(lf.getLotteryContFragment(), R.id.lottery_title_cont);
    }

    /** Only the given child page is shown, and only its title has the selected style (16sp, bold, underline); the host's paint keeps no un-bolding. */
    private void assertShown(androidx.fragment.app.Fragment page, int titleId) {
        androidx.fragment.app.Fragment[] pages = {lf.getLotteryGoodsMenuFragment(), lf.getLotteryContFragment(),
                lf.getLotteryGoodsEvaluateFragment()};
        for (androidx.fragment.app.Fragment p : pages) {
            assertEquals(p != page, p.isHidden());
        }
        // sp is the pixel size of 1sp on this display, so the selected title measures 16 times it
        // and the others 14, within 0.01.
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, a.getResources().getDisplayMetrics());
        for (int id : new int[]{R.id.lottery_title_goods, R.id.lottery_title_cont, R.id.lottery_title_evaluate}) {
            TextView t = v.findViewById(id);
            boolean selected = id == titleId;
            assertEquals(selected ? 16 * sp : 14 * sp, t.getTextSize(), 0.01);
            assertTrue(!selected || t.getPaint().isFakeBoldText());
            // Index 3 of getCompoundDrawables is the bottom drawable, the underline, present only
            // on the selected title.
            assertEquals(selected, t.getCompoundDrawables()[3] != null);
        }
    }
}
