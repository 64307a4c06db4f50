/*
 * Marks goods as favourites through the goods detail screen, then checks the favourites list for
 * order, opening, removal and what survives a fresh application start. A second test runs the
 * share dialog through to its success toast. Goods screens are opened with the helpers of
 * GoodsInfoActivityTest, so each favourite uses the backend's goods JSON.
 */
package com.tf.watu.lottery.activitys;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tf.watu.App;
import com.tf.watu.R;
import com.tf.watu.TestSupport;
import com.tf.watu.dialog.ShareDialog;
import com.tf.watu.lottery.adapters.GoodsCollectAdapter;
import com.tf.watu.lottery.bean.CollectGoodsInfo;
import com.tf.watu.lottery.dao.CollectGoodsUtils;
import com.tf.watu.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.tf.watu.lottery.activitys.GoodsInfoActivityTest.open;
import static com.tf.watu.lottery.activitys.GoodsInfoActivityTest.openIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Favourites (job 8) and sharing (job 9). */
public class GoodsCollectAndShareTest extends TestSupport {
    @Before
    public void pauseChoreographer() {
        // Pausing the choreographer stops frame callbacks, so animations on these screens do not
        // advance while the tests step the clock.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void favouritesAreListedNewestFirstOpenedRemovedAndKept() throws Exception {
        // Stepping the clock between the first two favourites gives them different save times and
        // a fixed newest-first order.
        open(2).findViewById(R.id.goods_info_collect_layout).performClick();
        idle(1000);
        open(5).findViewById(R.id.goods_info_collect_layout).performClick();
        GoodsInfoActivity again = open(9);
        // Tapping twice adds and then removes goods 9, so toggling back leaves no record for it.
        again.findViewById(R.id.goods_info_collect_layout).performClick();
        again.findViewById(R.id.goods_info_collect_layout).performClick();
        assertNull(CollectGoodsUtils.Companion.selectInfo(9));

        MineGoodsCollectActivity list = Robolectric.buildActivity(MineGoodsCollectActivity.class).setup().get();
        idle(100);
        RecyclerView rv = list.findViewById(R.id.mine_collect_recycler);
        // Newest first: goods 5 is listed before goods 2, and goods 9 is absent.
        assertEquals(Arrays.asList("笔记本电脑", "无线蓝牙耳机"), titles(rv));

        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, openIntent(opened).getMGoodsInfo().id);

        // Tapping the tag on the second row, goods 2, removes it from the list and from storage.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_lottery_goods_collect_tag).performClick();
        idle(100);
        assertEquals(Arrays.asList("笔记本电脑"), titles(rv));
        assertEquals(View.VISIBLE, list.findViewById(R.id.mine_collect_datat).getVisibility());

        // A new App is attached by reflection to the test application's base context, since
        // attachBaseContext is protected, and then started with onCreate. The favourites read
        // after that must still hold the one remaining entry, goods 5.
        App fresh = new App();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(fresh, RuntimeEnvironment.getApplication().getBaseContext());
        fresh.onCreate();
        List<CollectGoodsInfo> kept = CollectGoodsUtils.Companion.select();
        assertEquals(1, kept.size());
        assertEquals("25000", kept.get(0).getPrice());
    }

    @Test
    public void shareReportsSuccess() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle(500);
        GoodsInfoActivity a = open(1);
        idle(500);
        a.findViewById(R.id.goods_info_invite_laylut).performClick();
        ShareDialog share = showing(ShareDialog.class);
        assertNotNull(share);
        // The WeChat button is expected to end in a success toast once pending work runs.
        share.findViewById(R.id.share_dialog_wechat).performClick();
        idle(100);
        assertEquals("分享成功", toast());
    }

    /**
     * Measures and lays the list out on a 1080 by 4000 area so view holders exist for the later
     * findViewHolderForAdapterPosition calls. The titles themselves come from the adapter's data,
     * in adapter order.
     */
    private static List<String> titles(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (CollectGoodsInfo info : ((GoodsCollectAdapter) rv.getAdapter()).getData()) {
            out.add(info.getTitle());
        }
        return out;
    }
}
