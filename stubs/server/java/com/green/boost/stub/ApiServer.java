/*
 * A stand-in for the app's backend, which can't be had. A small HTTP server on 127.0.0.1 that
 * answers the app's ApiService calls (paths under /aa/) from state kept in memory: users, tokens,
 * SMS codes, memberships, invites, rewards and orders. Every reply is {"code","msg","info","t"}:
 * code 0 success, 3 invalid token, 4/5/6 VIP/SVIP/free VIP invalid, 1 any other error.
 * It also serves the pages and files its replies link to. Billing answers unpaid: no route marks
 * an order paid or changes a membership; only test code may, through user(tel).
 * Run by hand: java -cp gson.jar:classes com.green.boost.stub.ApiServer [port]
 */
package com.green.boost.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

/**
 * Every account, token, SMS code, invite and order lives only in this object's maps and is gone
 * once the process ends. Each /aa/ request is answered on one of four pool threads, but api() and
 * the page lookups hold the object's lock, so requests touch the state one at a time. The node
 * lines, plans, payment channels and help questions are built once in the constructor and never
 * change afterwards.
 */
public class ApiServer {
    static final int OK = 0, ERR = 1, TOKEN = 3, VIP = 4, SVIP = 5, FVIP = 6;
    static final int FREE_VIP_SECONDS = 300;
    static final String[] TIERS = {"free", "vip", "svip"};
    static final String[] TIER_COLOURS = {"#2E7D32", "#1E63D6", "#C98A00"};

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final String baseUrl;

    private final Map<String, User> users = new LinkedHashMap<>();      // by phone
    private final Map<String, String> tokens = new HashMap<>();         // token -> phone
    private final Map<String, String> smsCodes = new HashMap<>();       // phone -> code
    private final List<Node> nodes = new ArrayList<>();
    private final List<Plan> plans = new ArrayList<>();
    private final List<Map<String, String>> payChannels = new ArrayList<>();
    private final List<Problem> problems = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private long nextUserId = 10001, nextOrderId = 500001;
    private String latestVersion = "1.0.2";
    private boolean forceUpgrade;
    private String noticeTitle, noticeText;
    private Map<String, String> lastHeaders = new HashMap<>();
    private byte[] sharePng;

    static class Node {
        String id, info, name, logo;
        boolean isSelected;
        transient int tier;
        transient String port, method, paskey;
    }

    static class Plan {
        long id;
        String vip_name, pris;
        double des;
        long price;
        transient int tier;
        transient int days;
    }

    static class Problem {
        final String tie, tce, oi, of;
        final transient String answer;

        Problem(String tie, String tce, String oi, String of, String answer) {
            this.tie = tie;
            this.tce = tce;
            this.oi = oi;
            this.of = of;
            this.answer = answer;
        }
    }

    record Order(String id, String userId, long planId, String type, String amount, long time) { }

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        String[][] nodeNames = {{"免费-香港", "免费-新加坡"}, {"VIP-日本", "VIP-美国", "VIP-台湾"},
                {"SVIP-香港专线", "SVIP-日本专线"}};
        int id = 1;
        for (int tier = 0; tier < 3; tier++) {
            for (String name : nodeNames[tier]) {
                Node n = new Node();
                n.id = String.valueOf(id);
                n.name = name;
                n.info = TIERS[tier].toUpperCase() + " 线路 " + id;
                n.logo = baseUrl + "/static/logo/" + id + ".svg";
                n.tier = tier;
                n.port = String.valueOf(20000 + id);
                n.method = "aes-256-gcm";
                n.paskey = randomHex(8);
                nodes.add(n);
                id++;
            }
        }
        String[] planNames = {"月卡", "季卡", "年卡"};
        int[] days = {30, 90, 365};
        int[][] prices = {{15, 40, 128}, {30, 80, 258}};
        for (int tier = 1; tier <= 2; tier++) {
            for (int i = 0; i < 3; i++) {
                Plan p = new Plan();
                p.id = tier * 100 + i + 1;
                p.vip_name = (tier == 1 ? "VIP" : "SVIP") + planNames[i];
                p.pris = prices[tier - 1][i] + ".00";
                p.price = prices[tier - 1][i] * 2L;
                p.des = Math.round(prices[tier - 1][i] * 100.0 / days[i]) / 100.0;
                p.tier = tier;
                p.days = days[i];
                plans.add(p);
            }
        }
        payChannels.add(Map.of("name", "支付宝", "type", "1", "icon", "alipay"));
        payChannels.add(Map.of("name", "微信", "type", "2", "icon", "vx"));
        problems.add(new Problem("连接不上线路怎么办？", "/problem/1", "1", "1",
                "请先确认网络可用，再换一条线路重试；免费线路需要有效的免费会员或VIP。"));
        problems.add(new Problem("如何领取免费会员？", "/problem/2", "1", "2",
                "登录后在加速页领取免费会员，每个账号可领取一次，有效期5分钟。"));
        problems.add(new Problem("忘记密码怎么办？", "/problem/3", "2", "1",
                "在登录页点击“忘记密码”，用手机验证码设置新密码。"));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts on 127.0.0.1 on a free port. */
    public static ApiServer start() {
        return start(0);
    }

    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in API server", e);
        }
    }

    public static void main(String[] args) {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        s.setNotice("欢迎使用", "这是本机替身服务器发布的公告。");
        System.out.println("API server: " + s.baseUrl());
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- test hooks ----

    /** The SMS code last issued for this phone and not yet used, or null. */
    public synchronized String smsCode(String tel) {
        return smsCodes.get(tel);
    }

    public synchronized void setLatestVersion(String version, boolean force) {
        latestVersion = version;
        forceUpgrade = force;
    }

    /** A null title or text clears the notice, so get_notice answers success with no info. */
    public synchronized void setNotice(String title, String text) {
        noticeTitle = title;
        noticeText = text;
    }

    /** The live record of the user with this phone (null if none); tests may change it. */
    public synchronized User user(String tel) {
        return users.get(tel);
    }

    /** Headers of the last /aa/ request, keys in lower case (token, mob, dv, fchannel, user-agent). */
    public synchronized Map<String, String> lastHeaders() {
        return new HashMap<>(lastHeaders);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/aa/")) {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String json = api(ex.getRequestMethod() + " " + path, headers(ex), query, body);
                if (json == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                page(ex, path, query);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static Map<String, String> headers(HttpExchange ex) {
        Map<String, String> h = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> h.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        return h;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static Map<String, String> parseBody(String body) {
        Map<String, String> m = new HashMap<>();
        try {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                    if (en.getValue().isJsonPrimitive()) m.put(en.getKey(), en.getValue().getAsString());
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON: treated as an empty body
        }
        return m;
    }

    private String reply(int code, String msg, Object info) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("info", info);
        r.put("t", now());
        return gson.toJson(r);
    }

    /** Answers one API call; null for an unknown path or method. */
    private synchronized String api(String route, Map<String, String> headers, Map<String, String> q, String body) {
        lastHeaders = headers;
        Map<String, String> b = parseBody(body);
        String token = headers.getOrDefault("token", "");
        try {
            Object info;
            switch (route) {
                case "POST /aa/send_sms" -> info = sendSms(b.get("tel"));
                case "POST /aa/login_auth" -> info = login(b.get("tel"), b.get("code"), b.get("afcode"));
                case "POST /aa/reset_password" -> info = resetPassword(b.get("tel"), b.get("code"), b.get("afcode"));
                case "POST /aa/get_info" -> info = auth(token);
                case "POST /aa/configs" -> info = configs();
                case "POST /aa/nodes" -> info = nodeLists();
                case "POST /aa/get_node" -> info = getNode(auth(token), b.get("id"));
                case "POST /aa/get_free_vip" -> info = freeVip(auth(token));
                case "POST /aa/vip_lists" -> info = Map.of("vip", plansOf(1), "svip", plansOf(2));
                case "POST /aa/to_open_vip" -> info = openVip(auth(token), b.get("id"), b.get("type"));
                case "GET /aa/get_notice" -> info = noticeTitle == null || noticeText == null ? null
                        : Map.of("tie", noticeTitle, "txe", noticeText);
                case "POST /aa/add_invi" -> info = addInvite(auth(token), b.get("affcode"));
                case "POST /aa/get_invi_list" -> info = page(auth(token).invites, b);
                case "POST /aa/get_gifts" -> info = page(auth(token).rewards, b);
                case "GET /aa/user_cancel" -> info = cancel(auth(token), q.get("id"));
                case "GET /aa/appvs" -> info = versionCheck(q.get("version"));
                case "POST /aa/get_problems" -> info = problemsOf(q.get("oi"));
                default -> {
                    return null;
                }
            }
            return reply(OK, "success", info);
        } catch (ApiError e) {
            return reply(e.code, e.getMessage(), null);
        }
    }

    // ---- endpoints ----

    private Object sendSms(String tel) {
        if (blank(tel)) throw new ApiError(ERR, "请输入手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(tel, code);
        // The code is never sent to a phone. It is only printed here, and tests read it back
        // through smsCode(tel).
        System.out.println("[ApiServer] SMS code for " + tel + ": " + code);
        return null;
    }

    /** A code is consumed when it is used successfully; a wrong code leaves it valid. */
    private void useCode(String tel, String code) {
        if (blank(code) || !code.equals(smsCodes.get(tel))) throw new ApiError(ERR, "验证码错误或已失效");
        smsCodes.remove(tel);
    }

    private Object login(String tel, String code, String afcode) {
        if (blank(tel)) throw new ApiError(ERR, "请输入手机号");
        User u = users.get(tel);
        if (!blank(code)) {
            useCode(tel, code);
            if (u == null) u = newUser(tel);
            if (!blank(afcode)) u.afcode = afcode;
        } else if (!blank(afcode)) {
            if (u == null || !afcode.equalsIgnoreCase(u.afcode)) throw new ApiError(ERR, "手机号或密码错误");
        } else {
            throw new ApiError(ERR, "请输入验证码或密码");
        }
        expire(u);
        String tk = randomHex(16);
        tokens.put(tk, tel);
        return Map.of("tk", tk, "info", u);
    }

    private User newUser(String tel) {
        User u = new User();
        u.tel = tel;
        u.id = String.valueOf(nextUserId++);
        do {
            u.uid = String.valueOf(1_000_000 + random.nextInt(9_000_000));
        } while (byUid(u.uid) != null);
        u.nid = randomHex(8);
        byte[] key = new byte[32];
        random.nextBytes(key);
        u.wg_key = Base64.getEncoder().encodeToString(key);
        users.put(tel, u);
        return u;
    }

    private Object resetPassword(String tel, String code, String afcode) {
        if (blank(tel)) throw new ApiError(ERR, "请输入手机号");
        if (blank(afcode)) throw new ApiError(ERR, "请输入新密码");
        User u = users.get(tel);
        if (u == null) throw new ApiError(ERR, "该手机号未注册");
        useCode(tel, code);
        u.afcode = afcode;
        return null;
    }

    private User auth(String token) {
        String tel = blank(token) ? null : tokens.get(token);
        User u = tel == null ? null : users.get(tel);
        if (u == null) throw new ApiError(TOKEN, "登录已失效，请重新登录");
        expire(u);
        return u;
    }

    /** An expired membership is reported as none. */
    private void expire(User u) {
        long now = now();
        if ("1".equals(u.is_vip) && seconds(u.vip_laster) <= now) u.is_vip = "0";
        if ("1".equals(u.is_svip) && seconds(u.svip_laster) <= now) u.is_svip = "0";
        if ("1".equals(u.is_free) && seconds(u.free_laster) <= now) u.is_free = "0";
    }

    private Object configs() {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("invi_info", "邀请规则：\n1. 你的邀请码就是你的UID，分享给好友。\n"
                + "2. 好友在“绑定邀请码”中填写后，你会得到一条邀请记录和一条奖励记录。\n"
                + "3. 每个账号只能绑定一次邀请码，不能绑定自己的邀请码。");
        c.put("kefu", baseUrl + "/kefu");
        c.put("home_link", baseUrl + "/static/share.png");
        c.put("pykey", payChannels);
        return c;
    }

    private Object nodeLists() {
        Map<String, List<Node>> m = new LinkedHashMap<>();
        for (int tier = 0; tier < 3; tier++) {
            List<Node> l = new ArrayList<>();
            for (Node n : nodes) if (n.tier == tier) l.add(n);
            m.put(TIERS[tier], l);
        }
        return m;
    }

    private Object getNode(User u, String id) {
        Node n = nodes.stream().filter(x -> x.id.equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(ERR, "线路不存在"));
        boolean svip = "1".equals(u.is_svip), vip = svip || "1".equals(u.is_vip);
        if (n.tier == 2 && !svip) throw new ApiError(SVIP, "该线路仅限SVIP会员使用，请开通SVIP");
        if (n.tier == 1 && !vip) throw new ApiError(VIP, "该线路仅限VIP会员使用，请开通VIP");
        if (n.tier == 0 && !vip && !"1".equals(u.is_free)) throw new ApiError(FVIP, "免费会员已失效，请领取或开通VIP");
        return Map.of("ip", "127.0.0.1", "port", n.port, "method", n.method, "paskey", n.paskey);
    }

    private Object freeVip(User u) {
        if ("1".equals(u.is_give)) throw new ApiError(ERR, "您已领取过免费会员");
        u.is_give = "1";
        u.is_free = "1";
        u.free_laster = String.valueOf(now() + FREE_VIP_SECONDS);
        return null;
    }

    private List<Plan> plansOf(int tier) {
        return plans.stream().filter(p -> p.tier == tier).toList();
    }

    private Object openVip(User u, String id, String type) {
        Plan plan = plans.stream().filter(p -> String.valueOf(p.id).equals(id)).findFirst()
                .orElseThrow(() -> new ApiError(ERR, "套餐不存在"));
        if (payChannels.stream().noneMatch(c -> c.get("type").equals(type))) throw new ApiError(ERR, "不支持的支付方式");
        Order o = new Order(String.valueOf(nextOrderId++), u.id, plan.id, type, plan.pris, now());
        orders.put(o.id(), o);
        return Map.of("to", baseUrl + "/pay/" + o.id());
    }

    private Object addInvite(User u, String code) {
        if (blank(code)) throw new ApiError(ERR, "请输入邀请码");
        if (!blank(u.pafcode) && !"0".equals(u.pafcode)) throw new ApiError(ERR, "您已绑定过邀请码");
        if (code.equals(u.uid)) throw new ApiError(ERR, "不能绑定自己的邀请码");
        User inviter = byUid(code);
        if (inviter == null) throw new ApiError(ERR, "邀请码不存在");
        u.pafcode = code;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        inviter.invites.add(0, new User.Invite(u.uid, time));
        inviter.rewards.add(0, new User.Reward("邀请好友绑定邀请码", mask(u.tel), time, "邀请奖励"));
        inviter.invi_num = String.valueOf(inviter.invites.size());
        inviter.invi_gift_num = String.valueOf(inviter.rewards.size());
        return null;
    }

    private static <T> List<T> page(List<T> all, Map<String, String> b) {
        int p = Math.max(1, intOr(b.get("p"), 1)), n = Math.max(1, intOr(b.get("n"), 20));
        int from = (int) Math.min(all.size(), (long) (p - 1) * n);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + n)));
    }

    private Object cancel(User u, String id) {
        if (!u.id.equals(id)) throw new ApiError(ERR, "账号信息不符，注销失败");
        users.remove(u.tel);
        tokens.values().removeIf(u.tel::equals);
        smsCodes.remove(u.tel);
        return null;
    }

    private Object versionCheck(String version) {
        if (compareVersions(latestVersion, version == null ? "" : version) <= 0) return null;
        Map<String, String> m = new LinkedHashMap<>();
        m.put("v_title", "发现新版本 " + latestVersion);
        m.put("v_desc", "新版本 " + latestVersion + " 已发布，当前版本 " + version + "。");
        m.put("download_url", baseUrl + "/download/" + latestVersion);
        m.put("is_force_upgrad", forceUpgrade ? "1" : "0");
        return m;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? intOr(x[i], 0) : 0, i < y.length ? intOr(y[i], 0) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private Object problemsOf(String oi) {
        return problems.stream().filter(p -> blank(oi) || p.oi.equals(oi)).toList();
    }

    // ---- plain pages and files ----

    private void page(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String[] html = null;
        synchronized (this) {
            if (path.equals("/kefu")) {
                html = new String[]{"在线客服", "您好，用户 " + q.getOrDefault("userid", "") + "，请描述您的问题。"};
            } else if (path.startsWith("/pay/") && orders.containsKey(path.substring(5))) {
                Order o = orders.get(path.substring(5));
                Plan p = plans.stream().filter(x -> x.id == o.planId()).findFirst().orElseThrow();
                html = new String[]{"订单 " + o.id(), p.vip_name + "，¥" + o.amount() + "，支付方式 "
                        + ("1".equals(o.type()) ? "支付宝" : "微信") + "。状态：未支付。"};
            } else if (path.startsWith("/problem/")) {
                for (Problem p : problems) if (p.tce.equals(path)) html = new String[]{p.tie, p.answer};
            } else if (path.startsWith("/download/")) {
                html = new String[]{"下载新版本", "版本 " + path.substring(10) + " 的安装包。"};
            } else if (path.equals("/static/share.png")) {
                send(ex, 200, "image/png", sharePng());
                return;
            } else if (path.startsWith("/static/logo/") && path.endsWith(".svg")) {
                String id = path.substring(13, path.length() - 4);
                for (Node n : nodes) {
                    if (n.id.equals(id)) {
                        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"48\" height=\"48\" "
                                + "viewBox=\"0 0 48 48\"><circle cx=\"24\" cy=\"24\" r=\"22\" fill=\""
                                + TIER_COLOURS[n.tier] + "\"/></svg>";
                        send(ex, 200, "image/svg+xml", svg.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
            }
        }
        if (html == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String doc = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(html[0])
                + "</title></head><body><h1>" + esc(html[0]) + "</h1><p>" + esc(html[1]) + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", doc.getBytes(StandardCharsets.UTF_8));
    }

    private byte[] sharePng() throws IOException {
        if (sharePng == null) {
            BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0x2E7D32));
            g.fillRect(0, 0, 240, 240);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            sharePng = out.toByteArray();
        }
        return sharePng;
    }

    // ---- helpers ----

    private User byUid(String uid) {
        for (User u : users.values()) if (u.uid.equals(uid)) return u;
        return null;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String mask(String tel) {
        if (tel.length() < 7) return tel.charAt(0) + "****";
        return tel.substring(0, 3) + "****" + tel.substring(tel.length() - 4);
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long seconds(String s) {
        try {
            return blank(s) ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int intOr(String s, int dflt) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
