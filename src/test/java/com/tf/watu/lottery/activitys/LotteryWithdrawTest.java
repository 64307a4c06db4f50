package com.tf.watu.lottery.activitys;

import com.tf.watu.TestSupport;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Withdraw (job 11) and its history, reached from the lottery page, data from the stand-in. */
public class LotteryWithdrawTest extends TestSupport {
    /** One code of a goods drawn at the stand-in after its video report, as the app does (+50 coins). */
    public static void draw(String base, long goodsId) throws Exception {
        post(base + "yw/api/v1/lucky/video/report?type=4");
        post(base + "yw/api/v1/lucky/goods/generate?goodsId=" + goodsId);
    }

    static String post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
