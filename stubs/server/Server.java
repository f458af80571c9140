// Stands in for the app's backend, which can't be had: a small HTTP server (JDK httpserver, Gson) on
// 127.0.0.1 that serves every call of app.ui.ApiService and app.share.api.ShareApi in the app's envelope
// {"code","message","data"} (code 1 = success), checks SignInterceptor's signature and keeps its state in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.support.Answer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Server {
    /** Settings; tests may change them. Money is in fen, coins convert at coinRate per yuan. */
    public boolean openAnswer, skipAnswer = true, clickVerify, inviteOpen = true;
    public int coinRate = 10000, videoCoin = 300, quizCoin = 500, rewardEvery = 3, redPerAnswer = 5, inviteReward = 50,
            adWaitSeconds = 30, dailyVideoLimit = 100, auditSeconds = 60;
    public long tokenTtl = 7 * 86400;
    public String wxAppId = "wx5e1f0a9d3c7b2468", wxAppSecret = "3b7d0c9a51e24f68a0c5d2e7f1b94a36";
    public int[] coinAmounts = {30, 100, 500, 1000, 2000}, redAmounts = {30, 100, 500, 1000};
    /** Ad codes by kind: splash, reward, insert, stream. */
    public final Map<String, List<String>> adCodes = new HashMap<>(Map.of("splash", List.of("splash_01"),
            "reward", List.of("reward_01", "reward_02"), "insert", List.of("insert_01"), "stream", List.of("stream_01")));
    private int upCode;
    private String upVersion, upPackage, upLog;
    private boolean upForced;
    private byte[] apk;

    /** State for the run. */
    public final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> devices = new HashMap<>(), tokens = new HashMap<>(), openids = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    public final List<Map<String, Object>> feedbacks = new ArrayList<>(), risks = new ArrayList<>();
    public final List<String> adLogs = new ArrayList<>(), shows = new ArrayList<>();
    public final Map<String, Integer> events = new HashMap<>();
    private final LinkedList<String> news = new LinkedList<>();
    private final List<JsonObject> bank = new ArrayList<>();
    private final Gson gson = new Gson();
    private final HttpServer http;
    private int nextId = 100001, nextNote = 1;

    public static class User {
        public final String id;
        public String nickname, openid;
        public long coins, red, inviteIncome;
        public int correctAll, streak, pendingCoin;
        int level, sinceReward, videoCount;
        long expire, nextVideoAt;
        String token, videoDay;
        User mentor;
        final List<Map<String, Object>> notes = new ArrayList<>();
        final List<Withdrawal> withdrawals = new ArrayList<>();

        User(String id) {
            this.id = id;
            nickname = "用户" + id;
        }
    }

    record Withdrawal(String type, int cents, long time, String account) {}

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.code = code;
        }
    }

    public Server(int port) throws IOException {
        try (InputStream in = Server.class.getResourceAsStream("questions.json")) {
            String text = in != null ? new String(in.readAllBytes(), UTF_8) : Files.readString(Paths.get("stubs/server/questions.json"));
            for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) bank.add(e.getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    public void start() { http.start(); }

    public void stop() { http.stop(0); }

    public int port() { return http.getAddress().getPort(); }

    /** A newer version (versionCode/versionName) offered by api/sync with an apk served at /download/app.apk; version null = none. */
    public void setUpgrade(int versionCode, String version, String packageName, String log, boolean forced, byte[] apk) {
        upCode = versionCode; upVersion = version; upPackage = packageName; upLog = log; upForced = forced;
        this.apk = apk != null ? apk : new byte[256 * 1024];
    }

    public static void main(String[] args) throws IOException {
        Server s = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8787);
        s.start();
        System.out.println("server stand-in on http://127.0.0.1:" + s.port() + "/");
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String[] seg = ex.getRequestURI().getPath().split("/");
            String key = seg.length < 2 ? "" : seg[seg.length - 2] + "/" + seg[seg.length - 1];
            String hostHeader = ex.getRequestHeaders().getFirst("Host");
            String host = "http://" + (hostHeader != null ? hostHeader : "127.0.0.1:" + port()) + "/";
            if ("GET".equals(ex.getRequestMethod()) && file(ex, key)) return;
            JsonObject out = new JsonObject();
            try {
                Map<String, String> p = params(ex);
                checkSign(p);
                Object data = call(key, new Req(p, host));
                out.addProperty("code", 1);
                out.addProperty("message", "成功");
                out.add("data", gson.toJsonTree(data));
            } catch (Fail f) {
                out.addProperty("code", f.code);
                out.addProperty("message", f.getMessage());
            } catch (RuntimeException e) {
                out.addProperty("code", 1000);
                out.addProperty("message", "服务器错误：" + e);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object call(String key, Req r) {
        return switch (key) {
            case "api/config" -> config();
            case "api/login" -> login(r);
            case "api/sync" -> sync(r);
            case "api/answer_index" -> round(r.user());
            case "api/answer" -> answer(r);
            case "api/receive_coin" -> receiveCoin(r);
            case "api/withdraw_coin" -> withdraw(r, true);
            case "api/withdraw_coupon" -> withdraw(r, false);
            case "api/withdraw_notes" -> notes(r);
            case "api/bind_wechat" -> bindWechat(r);
            case "share/index" -> shareIndex(r);
            case "share/bind_share" -> bindShare(r);
            case "share/reward_share" -> rewardShare(r);
            case "api/feedback" -> feedback(r);
            case "api/risk" -> {
                risks.add(m("userid", r.p.get("userid"), "version", r.arg("version"), "code", r.arg("code"), "tips", r.arg("tips")));
                yield m("count", risks.size());
            }
            case "api/ad_log" -> {
                String log = dec(r.arg("log"));
                try {
                    JsonParser.parseString(log).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Fail(1105, "日志格式错误");
                }
                adLogs.add(log);
                yield m("count", adLogs.size());
            }
            case "api/show_info" -> {
                try {
                    shows.add(new String(Base64.getDecoder().decode(r.arg("info")), UTF_8));
                } catch (IllegalArgumentException e) {
                    throw new Fail(1105, "展示信息格式错误");
                }
                yield m("count", shows.size());
            }
            case "api/event" -> {
                String event = r.arg("event");
                if (event.isEmpty()) throw new Fail(1105, "缺少事件");
                yield m("event", event, "count", events.merge(event, 1, Integer::sum));
            }
            default -> throw new Fail(1004, "接口不存在：" + key);
        };
    }

    private Object config() {
        Map<String, Object> codes = new HashMap<>();
        adCodes.forEach((kind, list) -> {
            List<Object> entries = new ArrayList<>();
            int n = list.size(), share = 100 / Math.max(n, 1);
            for (int i = 0; i < n; i++)
                entries.add(m("ad_code", list.get(i), "ad_source", "1", "prob", money(i == n - 1 ? 100 - share * (n - 1) : share)));
            codes.put("ad_" + kind, entries);
        });
        return m("ad_code_config", codes, "wechat_login", m("is_open_answer", flag(openAnswer), "is_skip_answer", flag(skipAnswer)));
    }

    /** A valid token presented wins, else the device's user, else a new one; the device then belongs to that user. */
    private Object login(Req r) {
        User u = tokens.get(r.p.get("login_token"));
        if (u == null || u.expire < now()) u = devices.get(r.device());
        boolean fresh = u == null;
        if (fresh) users.put((u = new User(String.valueOf(nextId++))).id, u);
        devices.put(r.device(), u);
        Map<String, Object> m = account(u, r.host);
        m.putAll(m("bind_wx", m("appid", wxAppId, "appsecret", wxAppSecret, "wx_bind", flag(u.openid != null)),
                "withdraw_way_list", List.of(way(u)), "withdraw_type", "2", "is_register", flag(fresh),
                "is_guide", flag(u.correctAll == 0), "checkpoint", m("first_reward", String.valueOf(quizCoin))));
        return m;
    }

    private Object sync(Req r) {
        if (upVersion == null || parseInt(r.p.get("app_version")) >= upCode) return null;
        return m("down_url", r.host + "download/app.apk", "to_package_name", upPackage != null ? upPackage : r.p.get("package_name"),
                "version", upVersion, "update_log", upLog, "tips_txt", upLog, "compel_update", upForced ? 1 : 0);
    }

    private Map<String, Object> round(User u) {
        int q = u.level % bank.size();
        JsonArray a = bank.get(q).getAsJsonArray("answers");
        List<Object> answers = new ArrayList<>();
        for (int i = 0; i < a.size(); i++)
            answers.add(m("index_num", String.valueOf(i + 1), "is_true", flag(i == bank.get(q).get("right").getAsInt()), "title", a.get(i).getAsString()));
        String wait = String.valueOf(waitSeconds(u));
        return m("checkpoint", m("id", String.valueOf(u.level + 1), "no_id", String.valueOf(q + 1),
                        "question", bank.get(q).get("question").getAsString(), "answer", answers,
                        "first_reward", String.valueOf(quizCoin), "red_envelope", money(redPerAnswer)),
                "correct_all_num", String.valueOf(u.correctAll), "correct_continuity_num", String.valueOf(u.streak),
                "disparity_num", String.valueOf(rewardEvery - u.sinceReward), "red_envelope_money", money(u.red),
                "popup_show", flag(u.pendingCoin > 0), "reward_video_coin", String.valueOf(u.pendingCoin),
                "reward_video_money", coinMoney(u.pendingCoin), "video_coin_amount", String.valueOf(u.coins),
                "video_money_amount", coinMoney(u.coins), "show_video_ad", flag(videosLeft(u) > 0), "ad_wait_time", wait,
                "reward_countdown_time", wait, "click_verify", flag(clickVerify), "open_share", flag(inviteOpen), "open_ad_type", "0",
                "insert_ad_switch", flag(!adCodes.getOrDefault("insert", List.of()).isEmpty()), "play_ad_type", List.of(),
                "tips_show", "0", "tips_countdown_time", "0", "video_guide", "0", "video_guide_count_time", "0");
    }

    /** Checks the answer to the current round; every rewardEvery right answers a quiz coin reward falls due. */
    private Object answer(Req r) {
        User u = r.user();
        if (!r.arg("checkpoint_id").equals(String.valueOf(u.level + 1))) throw new Fail(1141, "题目已更新，请刷新");
        JsonObject q = bank.get(u.level % bank.size());
        int pick = parseInt(r.arg("index_num")) - 1;
        if (pick < 0 || pick >= q.getAsJsonArray("answers").size()) throw new Fail(1142, "答案无效");
        boolean right = pick == q.get("right").getAsInt();
        if (right) {
            u.correctAll++;
            u.streak++;
            u.red += redPerAnswer;
            if (++u.sinceReward >= rewardEvery) {
                u.sinceReward = 0;
                u.pendingCoin += quizCoin;
            }
        } else u.streak = 0;
        u.level++;
        Map<String, Object> m = round(u);
        m.put("answer_status", flag(right));
        return m;
    }

    /** index -1 claims the quiz reward due; 0 and up claim a video slot, once per adWaitSeconds and dailyVideoLimit a day. */
    private Object receiveCoin(Req r) {
        User u = r.user();
        if ("1".equals(r.arg("verify"))) throw new Fail(1124, "检测到异常点击");
        int coin;
        if (parseInt(r.arg("index")) < 0) {
            if (u.pendingCoin == 0) throw new Fail(1120, "暂无可领取的奖励");
            coin = u.pendingCoin;
            u.pendingCoin = 0;
        } else {
            if (waitSeconds(u) > 0) throw new Fail(1121, "奖励冷却中，请稍后再来");
            if (videosLeft(u) <= 0) throw new Fail(1122, "今日视频奖励已领完");
            coin = videoCoin;
            u.nextVideoAt = now() + adWaitSeconds;
        }
        u.videoCount++;
        u.coins += coin;
        return m("play_ad_type", List.of(), "reward_coin", m("reward_coin", String.valueOf(coin), "my_coin", String.valueOf(u.coins),
                "my_money", coinMoney(u.coins), "ad_wait_time", String.valueOf(waitSeconds(u)), "click_verify", flag(clickVerify),
                "show_video_ad", flag(videosLeft(u) > 0)));
    }

    /** Coins (by amount id) or red-packet money (by amount): "" lists the amounts, else withdraws one. */
    private Object withdraw(Req r, boolean coin) {
        User u = r.user();
        int[] amounts = coin ? coinAmounts : redAmounts;
        String pick = coin ? r.arg("id") : r.arg("money");
        if (!pick.isEmpty()) {
            int cents = -1;
            for (int i = 0; i < amounts.length; i++)
                if (coin ? pick.equals(String.valueOf(i + 1)) : toCents(pick) == amounts[i]) cents = amounts[i];
            if (cents < 0) throw new Fail(1123, "提现金额不存在");
            if (u.openid == null) throw new Fail(1118, "请先绑定微信");
            if ((coin ? u.coins * 100 / coinRate : u.red) < cents) throw new Fail(1114, "余额不足");
            if (coin) u.coins -= (long) cents * coinRate / 100;
            else u.red -= cents;
            u.withdrawals.add(new Withdrawal(coin ? "0" : "16", cents, now(), "微信 " + u.nickname));
            news("用户" + mask(u.id) + " 成功提现 " + money(cents) + " 元");
        }
        long have = coin ? u.coins * 100 / coinRate : u.red;
        List<Object> normal = new ArrayList<>();
        for (int i = 0; i < amounts.length; i++)
            normal.add(m("id", String.valueOf(i + 1), "money", money(amounts[i]), "status", flag(have >= amounts[i]),
                    "valid_status", flag(have >= amounts[i]), "sort", String.valueOf(i + 1), "type", coin ? "1" : "5",
                    "describe", coin ? (long) amounts[i] * coinRate / 100 + "金币" : money(amounts[i]) + "元红包"));
        return m("normal", normal, "limit_amount", money(have), "limit_coin", coin ? String.valueOf(u.coins) : money(u.red),
                "account_name", "微信", "withdraw_account", u.openid == null ? "" : u.nickname,
                "bind_payment", m("wx_payment", flag(u.openid != null)), "withdraw_way_list", List.of(way(u)),
                "withdraw_title", coin ? "金币提现" : "红包提现", "conditions_txt", "满" + money(amounts[0]) + "元可提现，需绑定微信",
                "tips", coin ? "当前金币 <font color='#FF5A00'>" + u.coins + "</font> 个，" + coinRate + " 金币 = 1 元"
                        : "红包余额 <font color='#FF5A00'>" + money(u.red) + "</font> 元");
    }

    /** Records of one kind ("16" red packet, else coin), newest first, each date preceded by a header row. */
    private Object notes(Req r) {
        User u = r.user();
        String type = "16".equals(r.arg("type")) ? "16" : "0", day = null;
        List<Object> list = new ArrayList<>();
        for (int i = u.withdrawals.size() - 1; i >= 0; i--) {
            Withdrawal w = u.withdrawals.get(i);
            if (!w.type().equals(type)) continue;
            if (!date("yyyy-MM-dd", w.time()).equals(day)) list.add(m("header", day = date("yyyy-MM-dd", w.time())));
            list.add(m("amount", money(w.cents()), "account", w.account(), "date", date("yyyy-MM-dd HH:mm", w.time()),
                    "status", now() - w.time() >= auditSeconds ? "2" : "1"));
        }
        return m("list", list);
    }

    /**
     * type "1" login, "2" withdraw. A code is good once; its WeChat identity (openid) is the text before its first '.',
     * or the whole code. An identity bound to another user switches to that account at login and is refused at withdraw.
     */
    private Object bindWechat(Req r) {
        User u = r.user();
        String code = r.arg("code");
        if (code.isEmpty() || !usedCodes.add(code)) throw new Fail(1119, "授权码无效或已使用");
        String openid = code.contains(".") ? code.substring(0, code.indexOf('.')) : code;
        User owner = openids.get(openid);
        Map<String, Object> m = m("is_bind", "2", "is_change", "0");
        if (owner != null && owner != u) {
            if (!"1".equals(r.arg("type"))) throw new Fail(1117, "该微信已绑定其他账号");
            devices.put(r.device(), owner);
            m.putAll(m("is_change", "1", "change_data", account(owner, r.host)));
        } else if (owner == null) {
            if (u.openid != null) throw new Fail(1117, "已绑定其他微信");
            openids.put(u.openid = openid, u);
            u.nickname = "微信用户" + openid.substring(Math.max(0, openid.length() - 4));
        }
        return m;
    }

    private Object shareIndex(Req r) {
        User u = r.user();
        List<Object> notes = new ArrayList<>();
        for (Map<String, Object> n : u.notes) {
            User friend = users.get(n.get("userid"));
            notes.add(m("userid", friend.id, "nickname", friend.nickname, "avatar", avatar(friend, r.host), "reward_id", n.get("reward_id"),
                    "status", n.get("status"), "txt", "好友 " + friend.nickname + " 接受邀请，奖励 <font color='#FF5A00'>"
                            + money((Integer) n.get("cents")) + "</font> 元"));
        }
        return m("share_code", u.id, "user_nickname", u.nickname, "share_bind", flag(u.mentor != null),
                "mentor_id", u.mentor != null ? u.mentor.id : null, "mentor_avatar", u.mentor != null ? avatar(u.mentor, r.host) : null,
                "copywriting", "我在答题赚红包，填我的邀请码 " + u.id + "，一起来答题吧！", "down_path", r.host + "share/" + u.id,
                "red_envelope_money", money(u.red), "reward_money_total", money(u.inviteIncome), "reward_note", notes,
                "robot_data", new ArrayList<>(news));
    }

    private Object bindShare(Req r) {
        User u = r.user(), inviter = users.get(r.arg("share_code"));
        if (inviter == null) throw new Fail(1131, "邀请码不存在");
        if (inviter == u) throw new Fail(1132, "不能填写自己的邀请码");
        if (u.mentor != null) throw new Fail(1133, "已绑定过邀请人");
        u.mentor = inviter;
        inviter.notes.add(m("reward_id", String.valueOf(nextNote++), "userid", u.id, "status", "0", "cents", inviteReward));
        return m("mentor_id", inviter.id);
    }

    private Object rewardShare(Req r) {
        User u = r.user();
        Map<String, Object> note = u.notes.stream().filter(n -> n.get("reward_id").equals(r.arg("reward_id"))
                && n.get("userid").equals(r.arg("share_id"))).findFirst().orElseThrow(() -> new Fail(1135, "奖励不存在"));
        if (!"0".equals(note.get("status"))) throw new Fail(1134, "奖励已领取");
        note.put("status", "1");
        int cents = (Integer) note.get("cents");
        u.red += cents;
        u.inviteIncome += cents;
        news("用户" + mask(u.id) + " 领取邀请奖励 " + money(cents) + " 元");
        return m("reward_money", money(cents), "red_envelope_money", money(u.red));
    }

    private Object feedback(Req r) {
        User u = r.user();
        if (r.arg("type").isEmpty() || r.arg("content").isEmpty()) throw new Fail(1105, "请填写反馈类型和内容");
        feedbacks.add(m("userid", u.id, "type", r.arg("type"), "content", r.arg("content"), "time", now()));
        return m("id", feedbacks.size());
    }

    /** Downloads, avatars and share pages (unsigned GETs). */
    private boolean file(HttpExchange ex, String key) throws IOException {
        if (key.equals("download/app.apk")) send(ex, apk != null ? 200 : 404, "application/vnd.android.package-archive", apk != null ? apk : new byte[0]);
        else if (key.startsWith("avatar/") && users.containsKey(key.substring(7).replace(".png", ""))) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int c = Color.HSBtoRGB(Math.floorMod(key.hashCode(), 360) / 360f, 0.45f, 0.95f);
            for (int i = 0; i < 96 * 96; i++) img.setRGB(i % 96, i / 96, c);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            send(ex, 200, "image/png", png.toByteArray());
        } else if (key.startsWith("share/") && users.containsKey(key.substring(6)))
            send(ex, 200, "text/html; charset=utf-8", ("<html><body><h3>好友邀请你一起答题赚红包，邀请码 " + key.substring(6)
                    + "</h3><a href=\"/download/app.apk\">下载</a></body></html>").getBytes(UTF_8));
        else return false;
        return true;
    }

    private final class Req {
        final Map<String, String> p;
        final String host;

        Req(Map<String, String> p, String host) {
            this.p = p;
            this.host = host;
        }

        /** A call's own field: SignInterceptor sends it percent-encoded once more than the common params. */
        String arg(String key) {
            return p.getOrDefault(key, "");
        }

        String device() {
            String d = p.getOrDefault("device_id", p.get("equipment"));
            if (d == null || d.isEmpty()) throw new Fail(1002, "缺少设备号");
            return d;
        }

        User user() {
            User u = tokens.get(p.get("login_token"));
            String id = p.get("userid");
            if (u == null || u.expire < now() || id != null && !id.equals(u.id)) throw new Fail(1102, "登录已失效，请重新登录");
            return u;
        }
    }

    /** The account fields of UserInfo and WxBindInfo.change_data; renews an expired token. */
    private Map<String, Object> account(User u, String host) {
        if (u.token == null || u.expire < now()) {
            tokens.remove(u.token);
            tokens.put(u.token = UUID.randomUUID().toString().replace("-", ""), u);
        }
        u.expire = now() + tokenTtl;
        return m("userid", u.id, "usertoken", u.token, "token_expire_time", String.valueOf(u.expire), "nickname", u.nickname,
                "avatar", avatar(u, host));
    }

    private Map<String, Object> way(User u) {
        return m("id", "2", "name", "微信", "pay_type", "2", "appid", wxAppId, "appsecret", wxAppSecret, "is_bind", flag(u.openid != null),
                "account_name", "微信", "withdraw_account", u.openid == null ? "" : u.nickname);
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        String q = "GET".equals(ex.getRequestMethod()) ? ex.getRequestURI().getRawQuery()
                : new String(ex.getRequestBody().readAllBytes(), UTF_8);
        Map<String, String> p = new HashMap<>();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        return p;
    }

    private static void checkSign(Map<String, String> p) {
        Map<String, String> m = new HashMap<>(p);
        String sig = m.remove("signature");
        if (sig == null || !sig.equals(sign(m, false)) && !sig.equals(sign(m, true))) throw new Fail(1001, "签名错误");
    }

    /** SignInterceptor.sign recomputed: sorted non-empty params URL-encoded (with rs: a slice of keys plus a salt), Base64, MD5, a slice. */
    static String sign(Map<String, String> params, boolean rs) {
        String unsigned = "";
        try {
            List<String> keys = new ArrayList<>();
            for (Map.Entry<String, String> e : params.entrySet()) if (!e.getValue().isEmpty()) keys.add(e.getKey());
            Collections.sort(keys);
            if (rs) keys = keys.subList(Answer.g(), Answer.s());
            StringBuilder b = new StringBuilder();
            for (String k : keys) b.append('&').append(URLEncoder.encode(k, "UTF-8")).append('=').append(URLEncoder.encode(params.get(k), "UTF-8"));
            if (rs) b.append(Answer.c());
            unsigned = b.substring(1);
        } catch (Exception ignored) {
        }
        String md5;
        try {
            md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(Base64.getEncoder().encode(unsigned.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return md5.substring(Answer.h(rs), Math.min(Answer.i(rs) + Answer.h(rs), md5.length()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private int videosLeft(User u) {
        if (!LocalDate.now().toString().equals(u.videoDay)) {
            u.videoDay = LocalDate.now().toString();
            u.videoCount = 0;
        }
        return dailyVideoLimit - u.videoCount;
    }

    private static long waitSeconds(User u) { return Math.max(0, u.nextVideoAt - now()); }

    private static String avatar(User u, String host) { return host + "avatar/" + u.id + ".png"; }

    private String coinMoney(long coins) { return money(coins * 100 / coinRate); }

    private void news(String line) {
        news.addFirst(line);
        if (news.size() > 5) news.removeLast();
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String money(long cents) { return String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100); }

    private static long toCents(String yuan) {
        try {
            return Math.round(Double.parseDouble(yuan) * 100);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String flag(boolean b) { return b ? "1" : "0"; }

    private static String mask(String id) { return id.substring(0, 3) + "**" + id.substring(id.length() - 1); }

    private static String date(String pattern, long seconds) { return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(seconds * 1000)); }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String dec(String s) { return URLDecoder.decode(s, UTF_8); }
}
