/*
 * Each test sets how many drawing codes a goods item already has and opens the goods detail screen
 * from that item's JSON, as fetched from the backend. It then checks what the screen shows, or the
 * dialogs that follow a tap, a back key or time passing. The static helpers at the end open
 * screens, read views, list shown dialogs and press back; GoodsCollectAndShareTest reuses open and
 * openIntent. The choreographer is paused before each test, so animations move only when a test
 * steps the clock.
 */
package com.tf.watu.lottery.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.tf.watu.R;
import com.tf.watu.TestSupport;
import com.tf.watu.lottery.dialogs.HotRecommDialog;
import com.tf.watu.lottery.dialogs.LotteryStageEndDialog;
import com.tf.watu.lottery.dialogs.LotteryStageInfoBackDialog;
import com.tf.watu.lottery.dialogs.LotteryStageVideoDialog;
import com.tf.watu.lottery.dialogs.NextLottoDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods details (job 6), drawing codes (job 7) and the back key, from an intent carrying goodsInfoJson. */
public class GoodsInfoActivityTest extends TestSupport {
    @Before
    public void pauseChoreographer() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void detailsShowEachStatus() throws Exception {
        // Goods 2 gets two codes and goods 3 all six, so the three opened items cover no codes,
        // some codes and every code.
        draws(2, 2);
        draws(3, 6);
        GoodsInfoActivity a = open(1);
        // With no codes the button invites a first draw, the rule entry is shown and the code grid
        // is hidden.
        assertEquals("点击抽奖", text(a, R.id.goods_info_lottery));
        assertEquals(View.VISIBLE, a.findViewById(R.id.goods_info_rule_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.goods_info_rewards_recycler).getVisibility());
        assertEquals("智能手机 128G", text(a, R.id.goods_info_name));
        assertEquals("第1025期", text(a, R.id.goods_info_no));
        assertEquals("3999", text(a, R.id.goods_info_price));
        // The participant count is shown in units of ten thousand with two decimals.
        assertEquals("已有3.50万人参与", text(a, R.id.goods_info_users_num));
        assertEquals(4, adapterCount(a, R.id.goods_info_recommends_recycler));
        assertTrue(adapterCount(a, R.id.goods_info_users_recyclerView) > 0);
        assertEquals("2780", text(a, R.id.lottery_title_ginfo_withdraw_num));
        a.findViewById(R.id.goods_info_rule_layout).performClick();
        assertEquals(LotteryGoodsRuleActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.lottery_title_ginfo_withdraw_layout).performClick();
        assertEquals(LotteryWithdrawActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a = open(2);
        assertEquals("增加中奖率", text(a, R.id.goods_info_lottery));
        assertEquals(View.GONE, a.findViewById(R.id.goods_info_rule_layout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.goods_info_rewards_recycler).getVisibility());
        // Six slots: the two codes already drawn, each five digits, followed by four still
        // pending.
        List<String> slots = texts(a.findViewById(R.id.goods_info_rewards_recycler));
        assertEquals(6, slots.size());
        assertEquals(Arrays.asList("待抽取", "待抽取", "待抽取", "待抽取"), slots.subList(2, 6));
        assertTrue(slots.get(0).matches("\\d{5}") && slots.get(1).matches("\\d{5}"));

        a = open(3);
        assertEquals("待开奖", text(a, R.id.goods_info_lottery));
        assertFalse(texts(a.findViewById(R.id.goods_info_rewards_recycler)).contains("待抽取"));
        // With every code drawn the button only reports waiting, and tapping it opens no video
        // dialog.
        a.findViewById(R.id.goods_info_lottery).performClick();
        idle(1000);
        assertNull(showing(LotteryStageVideoDialog.class));
    }

    @Test
    public void drawRunsThroughVideoToStageDialogs() throws Exception {
        // Four codes drawn, so one draw takes goods 1 to five codes and one more to six.
        draws(1, 4);
        GoodsInfoActivity a = open(1);
        int coins = Integer.parseInt(text(a, R.id.lottery_title_ginfo_withdraw_num));

        a.findViewById(R.id.goods_info_lottery).performClick();
        idle(3000);
        // If the result dialog is missing, shown() lists every dialog in the failure message.
        LotteryStageVideoDialog stage = showing(LotteryStageVideoDialog.class);
        assertNotNull(shown(), stage);
        // Each draw adds 50 coins to the header count: the first gives coins + 50, the second
        // coins + 100.
        assertEquals(String.valueOf(coins + 50), text(a, R.id.lottery_title_ginfo_withdraw_num));
        List<String> slots = texts(a.findViewById(R.id.goods_info_rewards_recycler));
        assertEquals(1, slots.stream().filter("待抽取"::equals).count());
        // The stage dialog shows the code that heads the slot list.
        assertEquals(slots.get(0), ((TextView) stage.findViewById(R.id.lottery_stage_video_cont)).getText().toString());

        stage.findViewById(R.id.lottery_goods_stage_video_close).performClick();
        NextLottoDialog next = showing(NextLottoDialog.class);
        // One pending slot is left, so the next-draw dialog reads 1.
        assertEquals("1", ((TextView) next.findViewById(R.id.lottery_goods_next_num_toast)).getText().toString());
        next.findViewById(R.id.lottery_goods_next_to).performClick();
        idle(3000);
        assertNotNull(showing(LotteryStageEndDialog.class));
        assertEquals(String.valueOf(coins + 100), text(a, R.id.lottery_title_ginfo_withdraw_num));
        assertEquals("待开奖", text(a, R.id.goods_info_lottery));
        assertFalse(texts(a.findViewById(R.id.goods_info_rewards_recycler)).contains("待抽取"));

        idle(4000);
        // After four more seconds the end dialog has closed and the hot recommendation dialog
        // shows price and participants in ten-thousand units.
        assertNull(showing(LotteryStageEndDialog.class));
        HotRecommDialog hot = showing(HotRecommDialog.class);
        assertNotNull(hot);
        assertEquals("2.50万", ((TextView) hot.findViewById(R.id.lottery_goods_hot_recomm_price)).getText().toString());
        assertEquals("已有4.52万人参与", ((TextView) hot.findViewById(R.id.lottery_goods_hot_recomm_num)).getText().toString());
    }

    @Test
    public void backKeyOffersVideoUntilSixCodes() throws Exception {
        // Three codes on goods 2 leave some to draw, so back first shows the leave dialog and
        // keeps the screen open.
        draws(2, 3);
        GoodsInfoActivity a = open(2);
        back(a);
        LotteryStageInfoBackDialog dialog = showing(LotteryStageInfoBackDialog.class);
        assertNotNull(dialog);
        assertFalse(a.isFinishing());
        // The dialog's close button is what finishes the activity.
        dialog.findViewById(R.id.lottery_goods_stage_video_close).performClick();
        assertTrue(a.isFinishing());
        // the marker's back-and-forth stops with the dialog
        View marker = dialog.findViewById(R.id.lottery_stage_reward_over);
        float x = marker.getTranslationX();
        idle(1500);
        assertEquals(x, marker.getTranslationX(), 0f);

        // With all six codes, back finishes the screen straight away.
        draws(3, 6);
        a = open(3);
        back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void tickerWrapsToFirstWinner() throws Exception {
        // Goods 4 is opened without setting any codes; only the winner ticker is checked.
        GoodsInfoActivity a = open(4);
        String first = text(a, R.id.goods_info_cont);
        assertFalse(first.isEmpty());
        List<String> seen = new ArrayList<>();
        idle(500 + 600);
        // Each pass records the ticker text after one clock step. The loop stops when the first
        // winner's text returns or after 20 entries, so it always ends.
        while (!text(a, R.id.goods_info_cont).equals(first) && seen.size() < 20) {
            seen.add(text(a, R.id.goods_info_cont));
            idle(2000 + 600);
        }
        // More than one step before the wrap and fewer than the cap means the ticker moved through
        // other winners and came back to the first. The message lists them on failure.
        assertTrue(first + seen, seen.size() > 1 && seen.size() < 20);
        assertNotEquals(first, seen.get(0));
    }

    // --- helpers shared with the other tests of this package

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int adapterCount(android.app.Activity a, int id) {
        return ((androidx.recyclerview.widget.RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Builds a failure message naming every dialog shown so far, with + for one still showing and
     * - for one dismissed.
     */
    static String shown() {
        StringBuilder sb = new StringBuilder();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            sb.append(d.getClass().getSimpleName()).append(d.isShowing() ? "+ " : "- ");
        }
        return sb.toString();
    }

    /**
     * Sends a down and an up event as a real key press does, then runs pending work so any dialog
     * or finish it causes is in place.
     */
    static void back(android.app.Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(100);
    }

    /**
     * Fetches the goods item from the backend and passes its data object, as JSON text, in the
     * goodsInfoJson extra.
     */
    static GoodsInfoActivity open(long goodsId) throws Exception {
        String json = call("yw/api/v1/lucky/goods/single?goodsId=" + goodsId).get("data").toString();
        return openIntent(new Intent(RuntimeEnvironment.getApplication(), GoodsInfoActivity.class)
                .putExtra("goodsInfoJson", json));
    }

    /**
     * Builds the screen through its setup lifecycle, then idles so its first requests have
     * answered before the caller reads it.
     */
    static GoodsInfoActivity openIntent(Intent intent) {
        GoodsInfoActivity a = Robolectric.buildActivity(GoodsInfoActivity.class, intent).setup().get();
        idle(100);
        return a;
    }
}
