/*
 * Tests the FreeRecommDialog popup that the lottery page shows at start. The first test covers its
 * lucky number, the next button that swaps the goods, and the free button that closes the popup
 * and opens that goods' details. The second feeds hand-built GoodsInfo values through hotGood and
 * reads the price and participant texts the popup then shows.
 */
package com.tf.watu.lottery.fragments;

import android.content.Intent;

import com.google.gson.Gson;
import com.tf.watu.R;
import com.tf.watu.TestSupport;
import com.tf.watu.lottery.activitys.GoodsInfoActivity;
import com.tf.watu.lottery.bean.GoodsInfo;
import com.tf.watu.lottery.dialogs.FreeRecommDialog;
import com.tf.watu.ui.activity.MainActivity;

import org.junit.Test;

import static com.tf.watu.lottery.fragments.LotteryPages.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the hot goods popup of the lottery page, and the 万 / 人 texts it shows. */
public class HotGoodsTest extends TestSupport {

    @Test
    public void hotGoodsPopupShowsNextAndOpensTheFreeOne() {
        MainActivity a = start();
        FreeRecommDialog popup = showing(FreeRecommDialog.class);
        assertNotNull(popup);
        String first = text(popup.findViewById(R.id.lottery_goods_recomm_name));
        int lucky = Integer.parseInt(text(popup.findViewById(R.id.item_lottery_goods_recomm_lucky_num)));
        // The lucky number shown lies between 95 and 99 inclusive.
        assertTrue(lucky >= 95 && lucky <= 99);

        click(popup.findViewById(R.id.lottery_goods_recomm_next));
        assertTrue(popup.isShowing());
        String next = text(popup.findViewById(R.id.lottery_goods_recomm_name));
        assertNotEquals(first, next);

        // The free button opens the goods shown at that moment, which is the one the next button
        // brought in.
        click(popup.findViewById(R.id.lottery_goods_recomm_free));
        assertFalse(popup.isShowing());
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(next, new Gson().fromJson(details.getStringExtra("goodsInfoJson"), GoodsInfo.class).title);
    }

    @Test
    public void wanTextsKeepTheirDecimals() {
        LotteryGoodsMenuFragment menu = lottery(start()).getLotteryGoodsMenuFragment();
        FreeRecommDialog popup = showing(FreeRecommDialog.class);
        // 35000 divided by 10000 is 3.5, shown with two decimals as 3.50万; 123456 gives 12.3456,
        // rounded to 12.35.
        assertEquals("3.50万", hot(menu, popup, "35000", 35000)[0]);
        assertTrue(hot(menu, popup, "35000", 35000)[1].startsWith("已有3.50"));
        assertTrue(hot(menu, popup, "123456", 123456)[1].startsWith("已有12.35"));
        assertEquals("12.35万", hot(menu, popup, "123456", 123456)[0]);
        // With 8000 participants both texts stay plain: the price 15000 and the participant count.
        String[] small = hot(menu, popup, "15000", 8000);
        assertEquals("15000", small[0]);
        assertEquals("已有8000人参与", small[1]);
    }

    /** The price and participant texts the popup shows for a hot goods with these numbers. */
    private static String[] hot(LotteryGoodsMenuFragment menu, FreeRecommDialog popup, String price, int attend) {
        GoodsInfo g = new GoodsInfo();
        g.title = "goods";
        g.price = price;
        g.attendTimes = attend;
        g.goodImg = "";
        // hotGood rewrites the popup that is already showing, so the texts are read straight back
        // from it.
        menu.hotGood(g);
        return new String[]{text(popup.findViewById(R.id.lottery_goods_recomm_price)),
                text(popup.findViewById(R.id.lottery_goods_recomm_num))};
    }
}
