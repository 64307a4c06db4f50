/*
 * Tests loadResultJD, which runs a JsonData request and reports to a BaseBookView and two
 * callbacks: data on success, the envelope on any other code, and neither when the filter returns
 * true. The view and both callbacks append to calls, so one list records the order of events.
 * Requests go through RetrofitManagerUtil's LotteryApi.
 */
package com.tf.watu.netreq;

import backend.BackendServer;
import com.tf.watu.TestSupport;
import com.tf.watu.entity.common.User;
import com.tf.watu.lottery.api.LotteryApi;
import com.tf.watu.netreq.load.JsonData;
import com.tf.watu.netreq.load.LoadResultKt;
import com.tf.watu.view.MainAbstractView;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** loadResultJD's branches, with requests made by the app's Retrofit setup against the stand-in. */
public class LoadResultTest extends TestSupport {
    /**
     * Each event is recorded in order: loading, dismiss, error, data with its class name, or other
     * with code and message.
     */
    private final List<String> calls = new ArrayList<>();
    private final MainAbstractView.BaseBookView view = new MainAbstractView.BaseBookView() {
        @Override public MainAbstractView getAbstractView() { return null; }
        @Override public void onShowLoading() { calls.add("loading"); }
        @Override public void dialogDismiss() { calls.add("dismiss"); }
        @Override public void onLoadError() { calls.add("error"); }
    };

    /**
     * The filter lambda returns consume for every envelope it is given.
     */
    private <T> void load(Observable<JsonData<T>> request, boolean consume) {
        LoadResultKt.loadResultJD(request, new CompositeDisposable(), view,
                data -> { calls.add("data " + data.getClass().getSimpleName()); return Unit.INSTANCE; },
                env -> { calls.add("other " + env.getCode() + " " + env.getMessage()); return Unit.INSTANCE; },
                env -> consume);
    }

    private static HashMap<String, Long> goods(long id) {
        HashMap<String, Long> map = new HashMap<>();
        map.put("goodsId", id);
        return map;
    }

    @Test
    public void successGivesDataOtherCodesTheEnvelopeAndFilterConsumes() {
        LotteryApi api = RetrofitManagerUtil.getInstance(LotteryApi.class);
        load(api.userInfo(), false);
        load(api.getSingleGoods(goods(999)), false);
        load(api.userInfo(), true);
        // userInfo succeeds with a User; goods 999 answers code 0 with a message; with the filter
        // true the third call records only loading and dismiss.
        assertEquals(Arrays.asList("loading", "dismiss", "data " + User.class.getSimpleName(),
                "loading", "dismiss", "other 0 商品不存在",
                "loading", "dismiss"), calls);
    }

    @Test
    public void failedRequestShowsLoadError() {
        // A server started and stopped at once leaves a URL where nothing answers, so the request
        // fails and onLoadError follows the dismiss.
        BackendServer gone = BackendServer.start(0);
        gone.stop();
        RetrofitManagerUtil.setBaseUrl(gone.url());
        load(RetrofitManagerUtil.getInstance(LotteryApi.class).userInfo(), false);
        assertEquals(Arrays.asList("loading", "dismiss", "error"), calls);
    }
}
