/*
 * Robolectric tests that drive the lottery page's evaluations tab from MainActivity. The first
 * test pages the list, opens the photo viewer and the goods details from a row, and posts an
 * evaluation for a won order in GoodsEvaluateActivity. It then checks that the new evaluation
 * heads the list once the tab is shown again. The second test builds the photo viewer directly
 * from a JSON list of image URLs and a start position. The helpers row and text read bound rows
 * and their texts, and loadMore calls the refresh layout's load-more listener by reflection; after
 * each action, idle lets queued requests and UI work finish before the asserts.
 */
package com.tf.watu.lottery.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tf.watu.R;
import com.tf.watu.TestSupport;
import com.tf.watu.lottery.activitys.GoodsEvaluateActivity;
import com.tf.watu.lottery.activitys.GoodsEvaluatePhotoActivity;
import com.tf.watu.lottery.activitys.GoodsInfoActivity;
import com.tf.watu.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the evaluations tab, the photo viewer and posting an evaluation of a winning order. */
public class GoodsEvaluateTest extends TestSupport {

    @Test
    public void evaluationsArePagedViewedAndPosted() throws Exception {
        // setup() takes the activity through create, start and resume so the lottery fragments
        // exist, and the idle that follows lets their first requests answer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        main.findViewById(R.id.lottery_title_evaluate).performClick();
        idle(100);
        RecyclerView list = main.findViewById(R.id.lottery_evaluate_recyclerView);
        // The first page of evaluations holds two rows, and the count after load-more shows that
        // an empty second page leaves them in place.
        assertEquals(2, list.getAdapter().getItemCount());
        // page 2 is empty: it is appended to page 1, not put in its place
        loadMore(main.findViewById(R.id.lottery_evaluate_refreshLayout));
        assertEquals(2, list.getAdapter().getItemCount());

        View first = row(list, 0);
        assertEquals("扫地机器人", text(first, R.id.item_lottery_evaluate_goodsname));
        ((ViewGroup) first.findViewById(R.id.item_lottery_evaluate_photos)).getChildAt(0).performClick();
        Intent photos = shadowOf(main).getNextStartedActivity();
        assertEquals(0, photos.getIntExtra("evaluatePhotoPosicon", -1));
        assertEquals("1/1", text(Robolectric.buildActivity(GoodsEvaluatePhotoActivity.class, photos).setup().get()
                .getWindow().getDecorView(), R.id.evaluate_photo_title));
        // The goods block opens GoodsInfoActivity with the goods serialized as JSON, so the id is
        // checked as text inside that extra.
        first.findViewById(R.id.item_lottery_evaluate_goods).performClick();
        idle(100);
        Intent goods = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertTrue(goods.getStringExtra("goodsInfoJson").contains("\"id\":7"));

        // The post entry shows only while the evaluations tab is selected; tapping it starts
        // GoodsEvaluateActivity, which is built here from that same intent.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lottery_title_goods_evaluate).getVisibility());
        main.findViewById(R.id.lottery_title_goods_evaluate).performClick();
        Intent post = shadowOf(main).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(GoodsEvaluateActivity.class, post).setup().get();
        idle(100);
        RecyclerView orders = a.findViewById(R.id.goods_evaluate_recycler);
        // One won order is listed, priced 899 and still offering to post.
        assertEquals(1, orders.getAdapter().getItemCount());
        assertEquals("立即晒单", text(row(orders, 0), R.id.item_lottery_cont_evaluate_order_do));
        assertEquals("899", text(row(orders, 0), R.id.item_lottery_cont_evaluate_order_price));
        // Tapping the order row selects it, so the text typed next and the release button apply to
        // this order.
        row(orders, 0).findViewById(R.id.item_lottery_cont_evaluate_layout).performClick();
        ((EditText) a.findViewById(R.id.goods_evaluate_cont)).setText("耳机音质很好");
        a.findViewById(R.id.goods_evaluate_release).performClick();
        idle(100);
        assertEquals("晒单成功", toast());
        // After a successful post the row's label changes, and tapping the row again only gives a
        // toast.
        assertEquals("已晒单", text(row(orders, 0), R.id.item_lottery_cont_evaluate_order_do));
        row(orders, 0).findViewById(R.id.item_lottery_cont_evaluate_layout).performClick();
        idle(100);
        assertEquals("当前订单已经晒单~", toast());

        // Leaving for the goods tab and coming back reloads the evaluations, so the new one is
        // first: two earlier rows plus one gives 3.
        main.findViewById(R.id.lottery_title_goods).performClick();
        main.findViewById(R.id.lottery_title_evaluate).performClick();
        idle(100);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("耳机音质很好", text(row(list, 0), R.id.item_lottery_evaluate_cont));
        assertEquals("无线蓝牙耳机", text(row(list, 0), R.id.item_lottery_evaluate_goodsname));
    }

    @Test
    public void viewerTitleFollowsThePhotoAndBadJsonIsEmpty() {
        // The image URLs point at the test server so the pager can load them; start position 1 of
        // 3 gives the title 2/3.
        String img = server.url() + "img/g";
        GoodsEvaluatePhotoActivity v = viewer("[\"" + img + "1.png\",\"" + img + "2.png\",\"" + img + "3.png\"]", 1);
        ViewPager pager = v.findViewById(R.id.evaluate_photo_vplayout);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(v.getWindow().getDecorView(), R.id.evaluate_photo_title));
        // setCurrentItem fires the page change that rewrites the title, here to 3/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", text(v.getWindow().getDecorView(), R.id.evaluate_photo_title));

        // A string that is not JSON gives an empty pager instead of an exception.
        v = viewer("not json", 0);
        assertEquals(0, ((ViewPager) v.findViewById(R.id.evaluate_photo_vplayout)).getAdapter().getCount());
    }

    /** What the layout's footer does when the list is pulled up (the build holds no footer). */
    private static void loadMore(SmartRefreshLayout layout) throws Exception {
        // mLoadMoreListener is a private field of SmartRefreshLayout; if the library renames it,
        // getDeclaredField throws NoSuchFieldException.
        Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        idle(100);
    }

    /**
     * The extras use the same keys the viewer reads, including the spelling evaluatePhotoPosicon.
     */
    private static GoodsEvaluatePhotoActivity viewer(String json, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsEvaluatePhotoActivity.class)
                .putExtra("evaluatePhotosJ", json).putExtra("evaluatePhotoPosicon", position);
        return Robolectric.buildActivity(GoodsEvaluatePhotoActivity.class, intent).setup().get();
    }

    /** The row at a position, after laying the list out so that it binds the current data. */
    private static View row(RecyclerView list, int position) {
        // Measuring at exactly 1080 by 1920 and laying out makes the layout manager create and
        // bind rows; findViewByPosition returns null for a position that does not fit on that
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * The cast requires the id to name a TextView inside root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
