// Stand-in for the app's REST server: the state it keeps (users, goods, periods, draws, cash, evaluations) and its rules.
package backend;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** All state of the stand-in; every answer is computed from it. The device is user 1. */
final class Lottery {
    static final int ME = 1;
    private static final long HOUR = 3600_000L;

    static class Config {
        String shareTitle, shareDesc, cashAmount, qqGroup, avatarUrl, aesKey;
        int needUpdateVersion, drawCoins, omnipotentTimes, omnipotentLimit, cashSettleMinutes, periodMinutes;
        int[] signConfig;
        List<AdCode> adCodes;
        Map<String, Integer> cashInvites;
        List<String> cities;
    }

    static class AdCode {
        int adCode;
        String csjMergeCode, ylhCode;
    }

    static class User {
        int id, coins, isReceive;
        String nickname, avatar, aliPay, realName;
        List<Invite> invites = new ArrayList<>();
        Map<Integer, Integer> videos = new HashMap<>();
        int activity, omniVisited, omniCredits, hotCursor;
    }

    static class Invite {
        int userId;
        boolean active;
    }

    static class Category {
        int id, type;
        String name;
    }

    static class Goods {
        long id;
        int category, attend;
        String title, price, img;
    }

    /** One user's codes for one goods in one period; status 0 open, 1 won, 2 not won. */
    static class Entry {
        int userId, no, status;
        long goodsId, seq;
        List<String> codes = new ArrayList<>();
        Set<String> omnipotent = new HashSet<>();
        boolean claimed, evaluated;
    }

    static class Period {
        int no;
        long endTime;
        boolean drawn;
        List<String[]> speeds = new ArrayList<>();
        List<String> digits = new ArrayList<>();
    }

    static class Win {
        int id;
        Entry entry;
        String code;
    }

    static class Cash {
        int userId, amount;
        double hoursAgo;
        long createTime;
    }

    static class Evaluation {
        int id, userId;
        long goodsId, createTime;
        double hoursAgo;
        String cont, names;
        List<String> photos;
    }

    static class Seed {
        Config config;
        List<User> users;
        List<Category> categories;
        List<Goods> goods;
        int currentPeriod, pastPeriods;
        List<Entry> entries;
        List<Evaluation> evaluations;
        List<Cash> cash;
    }

    private final Config cfg;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final List<Category> categories;
    private final List<Goods> goods;
    private final List<Entry> entries = new ArrayList<>();
    private final List<Period> periods = new ArrayList<>();
    private final List<Win> wins = new ArrayList<>();
    private final List<Cash> cash = new ArrayList<>();
    private final List<Evaluation> evaluations = new ArrayList<>();
    private final Random random;
    private long seq;
    private int nextId = 1;

    /** Reads seed.json beside this class; periods before the current one are drawn at once. */
    Lottery(long now) {
        Seed s = readSeed();
        cfg = s.config;
        for (User u : s.users) {
            users.put(u.id, u);
        }
        categories = s.categories;
        goods = s.goods;
        random = new Random(now);
        long periodMs = cfg.periodMinutes * 60_000L;
        for (int no = s.currentPeriod - s.pastPeriods; no <= s.currentPeriod; no++) {
            Period p = new Period();
            p.no = no;
            p.endTime = now + (no - s.currentPeriod + 1) * periodMs;
            periods.add(p);
        }
        for (Entry e : s.entries) {
            e.seq = ++seq;
            entries.add(e);
        }
        for (Cash c : s.cash) {
            c.createTime = now - (long) (c.hoursAgo * HOUR);
            cash.add(c);
        }
        for (Evaluation e : s.evaluations) {
            e.id = nextId++;
            e.createTime = now - (long) (e.hoursAgo * HOUR);
            evaluations.add(e);
        }
        advance(now);
    }

    /** From the class path, or from the source tree when stubs/ is not copied there. */
    private static Seed readSeed() {
        InputStream in = Lottery.class.getResourceAsStream("seed.json");
        try (InputStreamReader r = new InputStreamReader(in != null ? in
                : new FileInputStream("stubs/backend/seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Seed.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Draws every period whose time is up and opens the next one. */
    void advance(long now) {
        Period cur = periods.get(periods.size() - 1);
        while (now >= cur.endTime) {
            draw(cur);
            Period next = new Period();
            next.no = cur.no + 1;
            next.endTime = cur.endTime + cfg.periodMinutes * 60_000L;
            periods.add(next);
            cur = next;
        }
        for (Period p : periods) {
            if (p.endTime <= now && !p.drawn) {
                draw(p);
            }
        }
    }

    /** Each city's speed gives one digit; a code equal to the digits, or an omnipotent code, wins. */
    private void draw(Period p) {
        Random r = new Random(p.no * 7919L);
        StringBuilder winning = new StringBuilder();
        for (String city : cfg.cities) {
            String speed = String.format(Locale.ROOT, "%.2f", 10 + r.nextInt(9000) / 100.0);
            p.speeds.add(new String[]{city, speed});
            String digit = speed.substring(speed.length() - 1);
            p.digits.add(digit);
            winning.append(digit);
        }
        for (Entry e : entries) {
            if (e.no != p.no) {
                continue;
            }
            e.status = 2;
            for (String code : e.codes) {
                if (e.omnipotent.contains(code) || code.equals(winning.toString())) {
                    Win w = new Win();
                    w.id = nextId++;
                    w.entry = e;
                    w.code = code;
                    wins.add(w);
                    e.status = 1;
                }
            }
        }
        p.drawn = true;
    }

    private Period current() {
        return periods.get(periods.size() - 1);
    }

    private Period lastDrawn() {
        for (int i = periods.size() - 1; i >= 0; i--) {
            if (periods.get(i).drawn) {
                return periods.get(i);
            }
        }
        return null;
    }

    private Entry entry(int userId, long goodsId, int no, boolean create) {
        for (Entry e : entries) {
            if (e.userId == userId && e.goodsId == goodsId && e.no == no) {
                return e;
            }
        }
        if (!create) {
            return null;
        }
        Entry e = new Entry();
        e.userId = userId;
        e.goodsId = goodsId;
        e.no = no;
        entries.add(e);
        return e;
    }

    private Goods goods(long id) {
        for (Goods g : goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    /** The answer to one request: an envelope {code, message, data}. */
    Map<String, Object> answer(String path, Map<String, String> q, String base, long now) {
        advance(now);
        User me = users.get(ME);
        switch (path) {
            case "/yw/api/v1/app/config":
                return ok(config(base));
            case "/yw/api/v1/user/info":
                return ok(obj("nickname", me.nickname, "avatar", img(base, me.avatar),
                        "totalCoins", me.coins, "isReceive", me.isReceive));
            case "/yw/api/v1/lucky/category/list": {
                List<Object> out = new ArrayList<>();
                for (Category c : categories) {
                    if (c.type == num(q, "type", 0)) {
                        out.add(obj("id", c.id, "name", c.name));
                    }
                }
                return ok(out);
            }
            case "/yw/api/v1/lucky/goods/list": {
                int category = num(q, "categoryId", 0);
                List<Object> out = new ArrayList<>();
                for (Goods g : goods) {
                    if (category == 0 || g.category == category) {
                        out.add(goodsInfo(g, base));
                    }
                }
                return ok(page(out, num(q, "pageNum", 1) - 1, num(q, "pageSize", 10)));
            }
            case "/yw/api/v1/lucky/goods/single": {
                Goods g = goods(num(q, "goodsId", -1));
                return g == null ? env(0, "商品不存在", null) : ok(goodsInfo(g, base));
            }
            case "/yw/api/v1/lucky/goods/hot": {
                List<Goods> hot = new ArrayList<>(goods);
                hot.sort(Comparator.comparingInt((Goods g) -> -g.attend).thenComparingLong(g -> g.id));
                return ok(goodsInfo(hot.get(me.hotCursor++ % hot.size()), base));
            }
            case "/yw/api/v1/lucky/goods/similar": {
                int category = num(q, "goodType", 0);
                long id = num(q, "goodsId", -1);
                List<Object> out = new ArrayList<>();
                for (Goods g : goods) {
                    if (g.id != id && (category == 0 || g.category == category) && out.size() < 6) {
                        out.add(goodsInfo(g, base));
                    }
                }
                return ok(out);
            }
            case "/yw/api/v1/lucky/goods/avatars": {
                List<Entry> open = new ArrayList<>();
                for (Entry e : entries) {
                    if (e.no == current().no) {
                        open.add(e);
                    }
                }
                open.sort(Comparator.comparingLong((Entry e) -> -e.seq));
                Set<String> out = new LinkedHashSet<>();
                for (Entry e : open) {
                    if (out.size() < 8) {
                        out.add(img(base, users.get(e.userId).avatar));
                    }
                }
                return ok(new ArrayList<>(out));
            }
            case "/yw/api/v1/lucky/goods/numbers": {
                Entry e = entry(ME, num(q, "goodsId", -1), current().no, false);
                return ok(e == null ? new ArrayList<String>() : newestFirst(e.codes));
            }
            case "/yw/api/v1/lucky/goods/generate":
                return generate(me, num(q, "goodsId", -1));
            case "/yw/api/v1/lucky/video/report": {
                int type = num(q, "type", 0);
                me.videos.put(type, me.videos.getOrDefault(type, 0) + 1);
                me.activity++;
                return ok(me.activity);
            }
            case "/yw/api/v1/lucky/omnipotent/status":
                return ok(obj("id", ME, "configTimes", cfg.omnipotentTimes, "hasVisitedTimes", me.omniVisited,
                        "showType", me.omniCredits > 0 ? 2 : omnipotentUsed() >= cfg.omnipotentLimit ? 1 : 0));
            case "/yw/api/v1/lucky/omnipotent/add": {
                if (!useVideo(me, 5)) {
                    return env(0, "请先观看视频", null);
                }
                if (++me.omniVisited >= cfg.omnipotentTimes) {
                    me.omniVisited = 0;
                    me.omniCredits++;
                }
                return ok(me.omniVisited);
            }
            case "/yw/api/v1/lucky/period/result":
                return ok(periodResult(me, base, num(q, "page", 0), num(q, "pageSize", 10)));
            case "/yw/api/v1/lucky/period/roll": {
                List<Object> out = new ArrayList<>();
                for (Win w : winsNewestFirst()) {
                    if (out.size() < 10) {
                        User u = users.get(w.entry.userId);
                        out.add(obj("content", "恭喜" + u.nickname + "抽中" + goods(w.entry.goodsId).title,
                                "avator", img(base, u.avatar)));
                    }
                }
                return ok(out);
            }
            case "/yw/api/v1/lucky/reward/convert": {
                Entry e = entry(ME, num(q, "goodsId", -1), num(q, "perNo", -1), false);
                if (e == null || e.status != 1) {
                    return env(0, "该期未中奖，继续加油哦~", null);
                }
                if (e.claimed) {
                    return env(0, "奖品已领取，请联系客服查询发货", null);
                }
                e.claimed = true;
                return env(200, "领取成功，请联系客服安排发货", e.goodsId);
            }
            case "/yw/api/v1/lucky/period/history": {
                List<Object> out = new ArrayList<>();
                for (int i = periods.size() - 1; i >= 0; i--) {
                    Period p = periods.get(i);
                    if (p.drawn) {
                        out.add(obj("per_no", String.valueOf(p.no), "speed", String.join(",", p.digits)));
                    }
                }
                return ok(page(out, num(q, "pageNum", 1) - 1, num(q, "pageSize", 10)));
            }
            case "/watu/api/v2/goods/show": {
                List<Evaluation> sorted = new ArrayList<>(evaluations);
                sorted.sort(Comparator.comparingLong((Evaluation e) -> -e.createTime));
                List<Object> out = new ArrayList<>();
                for (Evaluation e : sorted) {
                    out.add(evaluation(e, base));
                }
                return ok(page(out, num(q, "pageNum", 1) - 1, num(q, "pageSize", 10)));
            }
            case "/yw/api/v1/lucky/goods/show":
                return release(me, q, base, now);
            case "/yw/api/v1/lucky/goods/luckKing": {
                List<Object> out = new ArrayList<>();
                for (Win w : winsNewestFirst()) {
                    if (w.entry.userId == ME) {
                        out.add(win(w, base, w.entry.evaluated ? 1 : 0));
                    }
                }
                return ok(out);
            }
            case "/yw/api/v1/cash/info":
                return ok(obj("activityNum", me.activity, "inviteNum", activeInvites(me),
                        "zfbCont", me.aliPay, "zfbContU", me.aliPay == null ? null : mask(me.aliPay),
                        "coins", BigDecimal.valueOf(me.coins, 2), "amounts", amounts()));
            case "/yw/api/v1/cash/messages": {
                List<Object> out = new ArrayList<>();
                for (Cash c : cashNewestFirst()) {
                    if (out.size() < 10) {
                        out.add(users.get(c.userId).nickname + "成功提现" + c.amount + "元");
                    }
                }
                return ok(out);
            }
            case "/yw/api/v1/cash/alipay":
                return ok(me.aliPay == null ? null : obj("aliPay", me.aliPay, "name", me.realName));
            case "/yw/api/v1/cash/alipay/bind":
                return bind(me, q);
            case "/yw/api/v1/cash/apply":
                return apply(me, num(q, "amount", 0), now);
            case "/yw/api/v1/cash/history/info": {
                List<Object> active = new ArrayList<>();
                List<Object> inactive = new ArrayList<>();
                for (Invite i : me.invites) {
                    User u = users.get(i.userId);
                    (i.active ? active : inactive).add(obj("nickName", u.nickname, "avatar", img(base, u.avatar)));
                }
                return ok(obj("aliPay", me.aliPay == null ? null : mask(me.aliPay),
                        "totalNeed", Collections.max(cfg.cashInvites.values()), "noActive", inactive, "isActive", active));
            }
            case "/yw/api/v1/cash/history": {
                List<Object> out = new ArrayList<>();
                for (Cash c : cashNewestFirst()) {
                    if (c.userId == ME) {
                        boolean settled = now - c.createTime >= cfg.cashSettleMinutes * 60_000L;
                        out.add(obj("way", "支付宝", "cashStatus", settled ? 1 : 0,
                                "createTime", c.createTime, "cashNum", String.valueOf(c.amount)));
                    }
                }
                return ok(page(out, num(q, "pageNum", 1) - 1, num(q, "pageSize", 10)));
            }
            default:
                return env(404, "no such endpoint: " + path, null);
        }
    }

    /** A draw needs a watched video; it adds one code (omnipotent while credits last) and coins, up to six. */
    private Map<String, Object> generate(User me, long goodsId) {
        Goods g = goods(goodsId);
        if (g == null) {
            return env(0, "商品不存在", null);
        }
        Entry e = entry(ME, goodsId, current().no, true);
        if (e.codes.size() >= 6) {
            return env(0, "等待开奖哦~", null);
        }
        if (!useVideo(me, 4)) {
            return env(0, "请先观看视频", null);
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < cfg.cities.size(); i++) {
            code.append(random.nextInt(10));
        }
        e.codes.add(code.toString());
        e.seq = ++seq;
        if (me.omniCredits > 0) {
            me.omniCredits--;
            e.omnipotent.add(code.toString());
        }
        me.coins += cfg.drawCoins;
        g.attend++;
        return ok(obj("coins", cfg.drawCoins, "numbers", newestFirst(e.codes)));
    }

    private Map<String, Object> release(User me, Map<String, String> q, String base, long now) {
        Entry won = null;
        for (Win w : winsNewestFirst()) {
            if (w.entry.userId == ME && w.entry.goodsId == num(q, "goodsId", -1) && !w.entry.evaluated) {
                won = w.entry;
                break;
            }
        }
        if (won == null) {
            return env(0, "没有可晒单的中奖订单", null);
        }
        won.evaluated = true;
        Evaluation e = new Evaluation();
        e.id = nextId++;
        e.userId = ME;
        e.goodsId = won.goodsId;
        e.cont = q.getOrDefault("cont", "");
        e.names = q.getOrDefault("goodsNames", "");
        e.photos = new ArrayList<>();
        for (String s : q.getOrDefault("goodsImgs", "").split(",")) {
            if (!s.trim().isEmpty()) {
                e.photos.add(s.trim());
            }
        }
        e.createTime = now;
        evaluations.add(e);
        return ok(e.id);
    }

    /** Both values come AES/CBC encrypted with the app's key (key bytes also the IV), Base64. */
    private Map<String, Object> bind(User me, Map<String, String> q) {
        try {
            byte[] key = cfg.aesKey.getBytes(StandardCharsets.UTF_8);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            String account = new String(c.doFinal(Base64.getDecoder().decode(q.getOrDefault("aliPay", ""))), StandardCharsets.UTF_8);
            String name = new String(c.doFinal(Base64.getDecoder().decode(q.getOrDefault("name", ""))), StandardCharsets.UTF_8);
            me.aliPay = account;
            me.realName = name;
            return ok(mask(account));
        } catch (Exception e) {
            return env(0, "支付宝信息有误", null);
        }
    }

    /** 0: refused with the reason; 4: friends still to invite; 1: accepted, coins taken. */
    private Map<String, Object> apply(User me, int amount, long now) {
        if (!amounts().contains(String.valueOf(amount))) {
            return env(0, "暂不支持提现" + amount + "元", null);
        }
        if (me.aliPay == null) {
            return env(0, "请您绑定支付宝哦~", null);
        }
        if (me.coins < amount * 100) {
            return env(0, "您还未满足提现金额，继续加油哦~", null);
        }
        int missing = cfg.cashInvites.getOrDefault(String.valueOf(amount), 0) - activeInvites(me);
        if (missing > 0) {
            return env(4, "提现最后一步，您还需要邀请" + missing + "个好友激活哦", null);
        }
        me.coins -= amount * 100;
        Cash c = new Cash();
        c.userId = ME;
        c.amount = amount;
        c.createTime = now;
        cash.add(c);
        return env(1, "提现申请已提交，请联系客服确认到账", amount);
    }

    private Map<String, Object> periodResult(User me, String base, int page, int size) {
        Period p = lastDrawn();
        List<Object> winners = new ArrayList<>();
        for (Win w : wins) {
            if (p != null && w.entry.no == p.no) {
                winners.add(win(w, base, w.entry.userId == ME && !w.entry.claimed ? 1 : 0));
            }
        }
        List<Object> speeds = new ArrayList<>();
        if (p != null) {
            for (String[] s : p.speeds) {
                speeds.add(obj("city", s[0], "speed", s[1]));
            }
        }
        List<Entry> mine = new ArrayList<>();
        for (Entry e : entries) {
            if (e.userId == ME) {
                mine.add(e);
            }
        }
        mine.sort(Comparator.comparingInt((Entry e) -> -e.no).thenComparingLong(e -> -e.seq));
        List<Object> numbers = new ArrayList<>();
        for (Entry e : page(mine, page, size)) {
            List<String> style = new ArrayList<>();
            for (String code : e.codes) {
                style.add(e.omnipotent.contains(code) ? code + ":blue" : code);
            }
            Goods g = goods(e.goodsId);
            numbers.add(obj("goodsId", e.goodsId, "perNo", String.valueOf(e.no), "status", e.status,
                    "numbersStyle", String.join(";", style), "title", g.title, "price", g.price, "goodImg", img(base, g.img)));
        }
        return obj("currentNumbers", p == null ? "" : String.join(",", p.digits),
                "no", p == null ? "" : String.valueOf(p.no), "speeds", speeds, "winLotteryInfos", winners, "myNumbers", numbers);
    }

    private Map<String, Object> config(String base) {
        List<Object> sign = new ArrayList<>();
        for (int coins : cfg.signConfig) {
            sign.add(obj("coins", coins));
        }
        return obj("shareTitle", cfg.shareTitle, "shareDesc", cfg.shareDesc, "cashAmount", cfg.cashAmount,
                "qqGroup", cfg.qqGroup, "needUpdateVersion", cfg.needUpdateVersion, "avatarUrl", img(base, cfg.avatarUrl),
                "signConfig", sign, "adCodes", cfg.adCodes);
    }

    private Map<String, Object> goodsInfo(Goods g, String base) {
        Entry e = entry(ME, g.id, current().no, false);
        int codes = e == null ? 0 : e.codes.size();
        return obj("id", g.id, "goodType", g.category, "goodImg", img(base, g.img), "title", g.title,
                "price", g.price, "no", String.valueOf(current().no), "attendTimes", g.attend,
                "status", codes == 0 ? 0 : codes < 6 ? 1 : 2);
    }

    private Map<String, Object> win(Win w, String base, int status) {
        Goods g = goods(w.entry.goodsId);
        User u = users.get(w.entry.userId);
        return obj("id", w.id, "goodsId", g.id, "perNo", String.valueOf(w.entry.no), "status", status,
                "goodImg", img(base, g.img), "price", g.price, "title", g.title, "usernumber", w.code,
                "nickName", u.nickname, "avatar", img(base, u.avatar));
    }

    private Map<String, Object> evaluation(Evaluation e, String base) {
        User u = users.get(e.userId);
        List<String> photos = new ArrayList<>();
        for (String p : e.photos) {
            photos.add(img(base, p));
        }
        return obj("id", e.id, "goodsId", e.goodsId, "nickName", u.nickname, "avatar", img(base, u.avatar),
                "cont", e.cont, "goodsNames", e.names, "photos", photos,
                "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(e.createTime)));
    }

    private List<Win> winsNewestFirst() {
        List<Win> out = new ArrayList<>(wins);
        out.sort(Comparator.comparingInt((Win w) -> -w.entry.no).thenComparingInt(w -> -w.id));
        return out;
    }

    private List<Cash> cashNewestFirst() {
        List<Cash> out = new ArrayList<>(cash);
        out.sort(Comparator.comparingLong((Cash c) -> -c.createTime));
        return out;
    }

    private boolean useVideo(User me, int type) {
        int left = me.videos.getOrDefault(type, 0);
        if (left <= 0) {
            return false;
        }
        me.videos.put(type, left - 1);
        return true;
    }

    /** The user's omnipotent codes in the open period. */
    private int omnipotentUsed() {
        int n = 0;
        for (Entry e : entries) {
            n += e.userId == ME && e.no == current().no ? e.omnipotent.size() : 0;
        }
        return n;
    }

    private int activeInvites(User me) {
        int n = 0;
        for (Invite i : me.invites) {
            n += i.active ? 1 : 0;
        }
        return n;
    }

    private List<String> amounts() {
        return Arrays.asList(cfg.cashAmount.split(","));
    }

    private static List<String> newestFirst(List<String> codes) {
        List<String> out = new ArrayList<>(codes);
        Collections.reverse(out);
        return out;
    }

    private static String mask(String s) {
        return s.length() > 5 ? s.substring(0, 3) + "****" + s.substring(s.length() - 2) : s.charAt(0) + "****";
    }

    /** Seeded image names become URLs of this server's placeholder images; URLs stay as they are. */
    private static String img(String base, String name) {
        return name == null || name.startsWith("http") ? name : base + "img/" + name + ".png";
    }

    private static <T> List<T> page(List<T> all, int index, int size) {
        int from = Math.max(0, index) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static int num(Map<String, String> q, String key, int def) {
        String v = q.get(key);
        return v == null ? def : Integer.parseInt(v.trim());
    }

    private static Map<String, Object> ok(Object data) {
        return env(200, "success", data);
    }

    private static Map<String, Object> env(int code, String message, Object data) {
        return obj("code", code, "message", message, "data", data);
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
