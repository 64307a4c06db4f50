package com.tf.watu.lottery.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tf.watu.R;
import com.tf.watu.TestSupport;
import com.tf.watu.dialog.MainCoinDialog;
import com.tf.watu.dialog.ServiceDialog;
import com.tf.watu.lottery.activitys.GoodsInfoActivity;
import com.tf.watu.lottery.activitys.LotteryGoodsRuleActivity;
import com.tf.watu.lottery.activitys.LotteryWithdrawTest;
import com.tf.watu.lottery.activitys.MineRewardHistoryActivity;
import com.tf.watu.lottery.bean.LotteryCont;
import com.tf.watu.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The results tab of the lottery page (job 10), from MainActivity, data from the stand-in. */
public class LotteryResultsTest extends TestSupport {
    private MainActivity activity;
    private LotteryFragment lottery;

    private View openResults() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        lottery = (LotteryFragment) activity.getSupportFragmentManager().findFragmentByTag("page0");
        lottery.requireView().findViewById(R.id.lottery_title_cont).performClick();
        idle();
        return lottery.getLotteryContFragment().requireView();
    }

    @Test
    public void resultsTab() throws Exception {
        for (long goodsId = 1; goodsId <= 12; goodsId++) {
            LotteryWithdrawTest.draw(server.url(), goodsId);
        }
        View v = openResults();
        assertEquals("1024期开奖码", text(v, R.id.lottery_cont_no_toast));
        assertEquals(5, rows(v, R.id.current_lottery_recyclerView).size());
        assertEquals("北京", text(rows(v, R.id.city_speed_lottery_recyclerView).get(0), R.id.item_lottery_cont_speed_city));
        assertEquals(3, rows(v, R.id.prizes_lottery_recyclerView).size());
        assertEquals(View.GONE, v.findViewById(R.id.prizes_lottery_none_layout).getVisibility());
        String ticker = text(v, R.id.lottery_cont_cont);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotEquals(ticker, text(v, R.id.lottery_cont_cont));

        // my numbers: ten a page, load-more appends the rest, refresh starts again
        SmartRefreshLayout refresh = v.findViewById(R.id.lottery_cont_refreshLayout);
        assertEquals(10, rows(v, R.id.mine_lottery_recyclerView).size());
        refresh.autoLoadMore();
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(14, rows(v, R.id.mine_lottery_recyclerView).size());
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(10, rows(v, R.id.mine_lottery_recyclerView).size());
        System.out.println("OK so far");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static ArrayList<View> rows(View v, int id) {
        RecyclerView list = v.findViewById(id);
        ArrayList<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }
}
