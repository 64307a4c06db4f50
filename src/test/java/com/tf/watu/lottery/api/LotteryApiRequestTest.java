/*
 * Calls LotteryApi through the app's Retrofit setup against the test backend and checks two
 * request rules by their answers. The query-map case changes the page size between two calls and
 * expects the list size to follow. The path case sets a base URL with an extra path segment and
 * compares a relative endpoint with an absolute one.
 */
package com.tf.watu.lottery.api;

import com.tf.watu.TestSupport;
import com.tf.watu.entity.common.GoodsEvaluateInfo;
import com.tf.watu.entity.common.User;
import com.tf.watu.lottery.bean.GoodsInfo;
import com.tf.watu.netreq.RetrofitManagerUtil;
import com.tf.watu.netreq.load.JsonData;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;

/** The request rules that LotteryApi's comments state, through the app's Retrofit setup. */
public class LotteryApiRequestTest extends TestSupport {
    @Test
    public void queryMapIsSentAsUrlQuery() {
        LotteryApi api = RetrofitManagerUtil.getInstance(LotteryApi.class);
        HashMap<String, Integer> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 1);
        // blockingFirst waits for the answer, so changing the map afterwards cannot affect this
        // call.
        JsonData<ArrayList<GoodsEvaluateInfo>> one = api.goodsEvaluateList(map).blockingFirst();
        map.put("pageSize", 2);
        JsonData<ArrayList<GoodsEvaluateInfo>> two = api.goodsEvaluateList(map).blockingFirst();
        assertEquals(1, one.getData().size());
        assertEquals(2, two.getData().size());
        // The same first id in both pages shows that pageNum went out as well.
        assertEquals(one.getData().get(0).id, two.getData().get(0).id);
    }

    @Test
    public void relativePathsAreAppendedToTheBasePathAbsoluteOnesReplaceIt() {
        // With the base URL ending in gw/, Retrofit appends a relative path after that segment,
        // while an absolute path, one starting with a slash, replaces the whole path.
        RetrofitManagerUtil.setBaseUrl(server.url() + "gw/");
        LotteryApi api = RetrofitManagerUtil.getInstance(LotteryApi.class);
        JsonData<GoodsInfo> relative = api.hotGood().blockingFirst();
        JsonData<User> absolute = api.userInfo().blockingFirst();
        // The relative call reaches /gw/yw/..., which the backend answers with a no-such-endpoint
        // message.
        assertEquals("no such endpoint: /gw/yw/api/v1/lucky/goods/hot", relative.getMessage());
        assertEquals(200, (int) absolute.getCode());
        // The absolute call ignores gw/ and returns the user with its coin total.
        assertEquals(2380, absolute.getData().totalCoins);
    }
}
