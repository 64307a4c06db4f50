/*
 * Checks the goods menu of the lottery page. The category list from the backend becomes tabs in
 * MyTabLayout, with one GoodsFragment page each in the ViewPager; each page loads goods ten at a
 * time, and a row tap opens GoodsInfoActivity. Expected counts and names come from the same
 * backend through call, so they are not fixed in the test. The test also posts a
 * LotteryGoodsUpdateEvent on EventBus and feeds a reversed category list to onCategoryTitle to see
 * the pages rebuilt; adapter, title and firstShown reach a page's adapter, a tab's title and the
 * first visible row.
 */
package com.tf.watu.lottery.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tf.watu.R;
import com.tf.watu.TestSupport;
import com.tf.watu.entity.common.CategoryTitle;
import com.tf.watu.entity.event.CommonEvent;
import com.tf.watu.lottery.activitys.GoodsInfoActivity;
import com.tf.watu.lottery.adapters.GoodsAdapter;
import com.tf.watu.lottery.bean.GoodsInfo;
import com.tf.watu.ui.activity.MainActivity;
import com.tf.watu.widget.MyFragmentAdapter;
import com.tf.watu.widget.MyTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

import static com.tf.watu.lottery.fragments.LotteryPages.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the categories become tabs, each tab lists its goods page by page, a tap opens the details. */
public class GoodsMenuTest extends TestSupport {

    @Test
    public void categoriesBecomeTabsListingPagedGoods() throws Exception {
        MainActivity a = start();
        View menu = lottery(a).getLotteryGoodsMenuFragment().requireView();
        MyTabLayout tabs = menu.findViewById(R.id.home_tabLayout);
        ViewPager pager = menu.findViewById(R.id.home_view_pager);
        // The tabs must match the backend's category list one for one and in order.
        JsonArray categories = call("yw/api/v1/lucky/category/list?type=0").getAsJsonArray("data");
        assertEquals(categories.size(), tabs.getTabCount());
        for (int i = 0; i < categories.size(); i++) {
            assertEquals(categories.get(i).getAsJsonObject().get("name").getAsString(), title(tabs, i).getText().toString());
        }
        assertTabSelected(tabs, 0);

        // Tab 0 holds every goods: a full first page, the rest on the next, then an empty page.
        int all = call("yw/api/v1/lucky/goods/list?categoryId=0&pageSize=1000").getAsJsonArray("data").size();
        assertTrue(all > 10 && all <= 20);
        GoodsFragment first = (GoodsFragment) ((MyFragmentAdapter) pager.getAdapter()).getItem(0);
        SmartRefreshLayout refresh = first.requireView().findViewById(R.id.goods_refreshLayout);
        GoodsAdapter goods = adapter(pager, 0);
        assertEquals(10, goods.getItemCount());
        // autoLoadMore returns true when it starts a load, and idle(2000) waits for the page to
        // arrive.
        assertTrue(refresh.autoLoadMore());
        idle(2000);
        assertEquals(all, goods.getItemCount());
        RecyclerView rv = first.requireView().findViewById(R.id.goods_recyclerView);
        // After scrolling down to row 8, the roll button must bring the list back to its first
        // row.
        rv.scrollToPosition(8);
        idle(100);
        assertTrue(firstShown(rv) > 0);
        click(first.requireView().findViewById(R.id.lottery_goods_roll));
        assertEquals(0, firstShown(rv));
        // This load gets the empty page, so the count stays the same and the layout refuses any
        // further load-more.
        assertTrue(refresh.autoLoadMore());
        idle(2000);
        assertEquals(all, goods.getItemCount());
        assertFalse(refresh.autoLoadMore());

        // another category and back: page 1 again, and load-more goes on with page 2
        click((View) tabs.getTabAt(2).getCustomView().getParent());
        assertEquals(2, pager.getCurrentItem());
        assertTabSelected(tabs, 2);
        GoodsAdapter second = adapter(pager, 2);
        assertTrue(second.getItemCount() > 0);
        // Every goods on the third page has goodType equal to the third category's id.
        for (GoodsInfo g : second.getData()) {
            assertEquals(categories.get(2).getAsJsonObject().get("id").getAsInt(), g.goodType);
        }
        // Going back to tab 0 shows page one again (10 rows), and load-more then continues with
        // page two.
        click((View) tabs.getTabAt(0).getCustomView().getParent());
        assertEquals(10, goods.getItemCount());
        assertTrue(refresh.autoLoadMore());
        idle(2000);
        assertEquals(all, goods.getItemCount());
        // A refresh drops back to page one.
        assertTrue(refresh.autoRefresh());
        idle(2000);
        assertEquals(10, goods.getItemCount());

        // The Gson round trip makes a separate copy, so changing its title leaves the adapter's
        // item untouched until the event updates it.
        GoodsInfo changed = new Gson().fromJson(new Gson().toJson(goods.getData().get(1)), GoodsInfo.class);
        changed.title = "changed";
        EventBus.getDefault().post(new CommonEvent.LotteryGoodsUpdateEvent(changed));
        idle(400);
        assertEquals("changed", goods.getData().get(1).title);

        // The first row opens details with the goods JSON and a category extra equal to that
        // goods' goodType.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsInfoActivity.class.getName(), details.getComponent().getClassName());
        GoodsInfo opened = new Gson().fromJson(details.getStringExtra("goodsInfoJson"), GoodsInfo.class);
        assertEquals(goods.getData().get(0).id, opened.id);
        assertEquals(opened.goodType, details.getIntExtra("category", -1));

        // a new category answer (here the other way round) rebuilds the pages to match the tabs
        ArrayList<CategoryTitle> reversed = new Gson().fromJson(categories, new TypeToken<ArrayList<CategoryTitle>>() {}.getType());
        Collections.reverse(reversed);
        lottery(a).getLotteryGoodsMenuFragment().onCategoryTitle(reversed);
        idle(500);
        assertEquals(reversed.get(0).name, title(tabs, 0).getText().toString());
        assertTrue(adapter(pager, 0).getItemCount() > 0);
        for (GoodsInfo g : adapter(pager, 0).getData()) {
            assertEquals(reversed.get(0).id, g.goodType);
        }
    }

    private static int firstShown(RecyclerView rv) {
        // findFirstVisibleItemPositions(null) returns one position per span, and [0] is the first
        // span's.
        return ((StaggeredGridLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPositions(null)[0];
    }

    private static GoodsAdapter adapter(ViewPager pager, int index) {
        GoodsFragment page = (GoodsFragment) ((MyFragmentAdapter) pager.getAdapter()).getItem(index);
        return (GoodsAdapter) ((RecyclerView) page.requireView().findViewById(R.id.goods_recyclerView)).getAdapter();
    }

    private static TextView title(MyTabLayout tabs, int index) {
        return tabs.getTabAt(index).getCustomView().findViewById(R.id.tab_item_content);
    }

    /** The selected tab's title is red and bold, the others grey (the host's paint keeps no un-bolding). */
    private static void assertTabSelected(MyTabLayout tabs, int selected) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView t = title(tabs, i);
            assertEquals(Color.parseColor(i == selected ? "#FF3E15" : "#666666"), t.getCurrentTextColor());
            assertTrue(i != selected || t.getPaint().isFakeBoldText());
        }
    }
}
