// Stand-in for the app's backend server (not served): the API under api/... and the wap/... pages,
// in memory, on the JDK's HTTP server. Seed data (ads with quizzes, the WiFi goods, the broadcast,
// the withdraw fee) comes from stubs/server/backend-data.json.
package com.privibex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Replies are JSON objects with top-level "code" 0 and the fields beside it, or an error code with
 * "message"; 10101 means not logged in. Income records carry "from" (1 own, 2 a follower's) and
 * "primal_type" (1 ad red packet, 2 reward for a follower's WiFi purchase, 3 WiFi share), the pair
 * that api/red_packages/extract filters on.
 */
public class BackendServer {

    static final int NOT_LOGGED_IN = 10101;

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class User {
        String id, mobile, password, nickName = "", avatar = "", birth = "", inviter, createdAt;
        int gender;
        double balance;
        JSONObject address = new JSONObject(true)
                .fluentPut("contact", "").fluentPut("phone", "").fluentPut("province", "")
                .fluentPut("city", "").fluentPut("district", "").fluentPut("full", "");
        final List<JSONObject> incomes = new ArrayList<>();
        final List<JSONObject> profits = new ArrayList<>();
        final List<JSONObject> movements = new ArrayList<>();
        final List<JSONObject> applications = new ArrayList<>();
        final Set<String> answered = new HashSet<>();
    }

    /** One request: method, path without the leading slash, params from query and body, uploads. */
    static class Call {
        String method, path, token, setCookie;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> uploads = new HashMap<>();

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }
    }

    private final HttpServer server;
    private final JSONObject data;
    private final Random random = new Random();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> wechat = new HashMap<>();
    private final Map<String, JSONObject> ads = new LinkedHashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Map<String, User> orderOwners = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JSONObject> feedbacks = new ArrayList<>();
    private int salesVolume;
    private int seq;

    public BackendServer(int port) throws IOException {
        data = loadData();
        for (Object ad : data.getJSONArray("advertisements")) {
            JSONObject copy = (JSONObject) JSON.toJSON(ad);
            ads.put(copy.getString("id"), copy);
        }
        salesVolume = data.getJSONObject("goods").getIntValue("sales_volume");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    private static JSONObject loadData() throws IOException {
        File file = new File(System.getProperty("privibex.backend.data", "stubs/server/backend-data.json"));
        if (file.exists()) {
            return JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            if (in == null) throw new IOException("backend-data.json not found");
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("Backend stand-in at " + backend.baseUrl());
    }

    // ---- test hooks ----

    /** The SMS code last sent to this mobile and not yet used, or null. */
    public synchronized String lastCode(String mobile) {
        String[] code = codes.get(mobile);
        return code == null ? null : code[1];
    }

    /** Acts as Alipay's payment notice: credits a recharge or marks an order paid. False if unknown or paid. */
    public synchronized boolean alipayPaid(String orderNo) {
        // Alipay itself reports a payment by posting to the notify_url written into payment_data,
        // but api() routes no such path. This hook is therefore the only way an order becomes paid
        // through the Alipay channel.
        JSONObject order = orders.get(orderNo);
        if (order == null || order.getIntValue("status") != 1) return false;
        markPaid(order, "支付宝");
        return true;
    }

    public synchronized void createUser(String mobile, String password) {
        newUser(mobile, password);
    }

    /** Files the user as the inviter's follower, as registering with the inviter's mobile does. */
    public synchronized void setInviter(String mobile, String inviter) {
        users.get(mobile).inviter = inviter;
    }

    public synchronized void setNickName(String mobile, String nickName) {
        users.get(mobile).nickName = nickName;
    }

    public synchronized void setBalance(String mobile, double amount) {
        users.get(mobile).balance = money(amount);
    }

    public synchronized double balance(String mobile) {
        return users.get(mobile).balance;
    }

    /** The profile as api/user/profile answers it for this user. */
    public synchronized JSONObject profileOf(String mobile) {
        return profile(users.get(mobile));
    }

    /** The feedback sent so far: mobile, content, created_at. */
    public synchronized List<JSONObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Credits unextracted income to a user, as the server's reward rules do. */
    public synchronized void addIncome(String mobile, int from, int primalType, double amount, String title) {
        income(users.get(mobile), from, primalType, amount, title);
    }

    /** Publishes copies of an ad under new ids, their titles numbered 1..copies. */
    public synchronized void copyAd(String id, int copies) {
        for (int i = 1; i <= copies; i++) {
            JSONObject copy = JSON.parseObject(JSON.toJSONString(ads.get(id)));
            copy.put("id", id + "-" + i);
            copy.put("title", copy.getString("title") + " " + i);
            ads.put(copy.getString("id"), copy);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = readCall(exchange);
            String path = call.path;
            if (path.startsWith("api/")) {
                JSONObject reply;
                synchronized (this) {
                    try {
                        reply = api(call);
                    } catch (Fail fail) {
                        reply = new JSONObject(true).fluentPut("code", fail.code).fluentPut("message", fail.getMessage());
                    }
                }
                if (call.setCookie != null) exchange.getResponseHeaders().add("Set-Cookie", call.setCookie);
                send(exchange, 200, "application/json; charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", image(path));
            } else if (path.startsWith("files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path);
                }
                if (file == null) send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(exchange, 200, "image/jpeg", file);
            } else {
                String html;
                synchronized (this) {
                    html = wapPage(call);
                }
                send(exchange, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? html("页面不存在", "页面不存在") : html).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Call readCall(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = exchange.getRequestURI().getPath().substring(1);
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), call);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        Matcher m = Pattern.compile("(?:^|;\\s*)SESSION=([^;]+)").matcher(cookie == null ? "" : cookie);
        if (m.find()) call.token = m.group(1);
        return call;
    }

    private static void parseForm(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        // ISO-8859-1 maps each byte to one char, so file bytes survive the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) call.uploads.put(name.group(1), bytes);
            else call.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    // ---- API ----

    private JSONObject api(Call c) {
        Matcher answer = Pattern.compile("api/advertisements/([^/]+)/answer").matcher(c.path);
        if (c.method.equals("POST") && answer.matches()) return answer(c, answer.group(1));
        switch (c.method + " " + c.path) {
            case "POST api/user/login": return login(c);
            case "POST api/user/register/code": return sendCode(c, "register");
            case "POST api/user/password_reset/code": return sendCode(c, "reset");
            case "POST api/user/wechat-binding/code": return sendCode(c, "binding");
            case "POST api/user/register": return register(c);
            case "POST api/user/password_reset": return resetPassword(c);
            case "POST api/wechat/login": return wechatLogin(c);
            case "POST api/wechat/binding": return wechatBinding(c);
            case "GET api/user/logout": return logout(c);
            case "GET api/user/profile": return profile(user(c));
            case "POST api/user/profile/basic_update": return basicUpdate(c);
            case "POST api/user/profile/avatar_update": return avatarUpdate(c);
            case "POST api/user/profile/address_update": return addressUpdate(c);
            case "POST api/user/password_change": return passwordChange(c);
            case "POST api/feedbacks": return feedback(c);
            case "GET api/advertisements": return adList(c);
            case "GET api/advertisements/info": return adInfo(c);
            case "GET api/profit/statistic": return statistic(user(c));
            case "GET api/red_packages": return redPackages(c);
            case "POST api/red_packages/extract": return extract(c);
            case "GET api/user/account_balance/movements": return movements(c);
            case "GET api/user/profits": return page(c, "profits", newestFirst(user(c).profits));
            case "GET api/user/recharge/list": return rechargeList(c);
            case "GET api/profit/withdraw_cash/applications": return page(c, "applications", newestFirst(user(c).applications));
            case "GET api/profit/withdraw_cash/rule": return ok().fluentPut("percentage_of_fee", data.getString("percentage_of_fee"));
            case "POST api/profit/withdraw_cash/apply": return withdraw(c);
            case "POST api/recharge/add": return rechargeAdd(c);
            case "POST api/payment/alipay/pay-prepare": return payPrepare(c);
            case "GET api/goods/wifi/data": return wifiData();
            case "GET api/goods/wifi/detail": return wifiDetail();
            case "POST api/order/add": return orderAdd(c);
            case "POST api/payment/balance-pay": return balancePay(c);
            case "GET api/order/list": return orderList(c);
            case "GET api/user/followers": return followers(c);
            case "GET api/broadcast": return ok().fluentPut("content", data.getString("broadcast"));
            default: throw new Fail(404, "接口不存在");
        }
    }

    private static JSONObject ok() {
        return new JSONObject(true).fluentPut("code", 0);
    }

    private static void check(boolean condition, String message) {
        if (!condition) throw new Fail(1, message);
    }

    private User user(Call c) {
        User user = userOrNull(c);
        if (user == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
        return user;
    }

    private User userOrNull(Call c) {
        String mobile = c.token == null ? null : sessions.get(c.token);
        return mobile == null ? null : users.get(mobile);
    }

    private void startSession(Call c, User user, boolean remember) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.mobile);
        c.setCookie = "SESSION=" + token + "; Path=/" + (remember ? "; Max-Age=2592000" : "");
    }

    private User newUser(String mobile, String password) {
        check(!users.containsKey(mobile), "该手机号已注册");
        User user = new User();
        user.id = String.valueOf(users.size() + 1);
        user.mobile = mobile;
        user.password = password;
        user.createdAt = now();
        users.put(mobile, user);
        return user;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String text(double value) {
        return String.format("%.2f", value);
    }

    private static double amount(String value, String message) {
        try {
            double amount = money(Double.parseDouble(value));
            check(amount > 0, message);
            return amount;
        } catch (NumberFormatException e) {
            throw new Fail(1, message);
        }
    }

    private String url(String path) {
        return path.startsWith("http") ? path : baseUrl() + path;
    }

    // ---- account ----

    private JSONObject login(Call c) {
        User user = users.get(c.get("mobile"));
        check(user != null && user.password != null && user.password.equals(c.get("password")), "手机号码或密码错误");
        startSession(c, user, "true".equals(c.get("remember")));
        return ok().fluentPut("mobile", user.mobile);
    }

    private JSONObject logout(Call c) {
        if (c.token != null) sessions.remove(c.token);
        c.setCookie = "SESSION=; Path=/; Max-Age=0";
        return ok();
    }

    private JSONObject sendCode(Call c, String purpose) {
        String mobile = c.get("mobile");
        check(mobile.matches("\\d{11}"), "手机号码不正确");
        if (purpose.equals("register")) check(!users.containsKey(mobile), "该手机号已注册");
        if (purpose.equals("reset")) check(users.containsKey(mobile), "该手机号未注册");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, new String[]{purpose, code});
        System.out.println("[backend] SMS code for " + mobile + " (" + purpose + "): " + code);
        return ok();
    }

    private void useCode(String mobile, String purpose, String code) {
        String[] sent = codes.get(mobile);
        check(sent != null && sent[0].equals(purpose) && sent[1].equals(code), "验证码不正确");
        codes.remove(mobile);
    }

    /** The inviter's mobile when one is given: a registered user other than the new one. */
    private String inviter(String inviter, String mobile) {
        if (inviter.isEmpty()) return null;
        check(!inviter.equals(mobile), "邀请号码不能和注册号码相同");
        check(users.containsKey(inviter), "邀请人不存在");
        return inviter;
    }

    private JSONObject register(Call c) {
        String mobile = c.get("mobile");
        check(mobile.matches("\\d{11}"), "手机号码不正确");
        check(!users.containsKey(mobile), "该手机号已注册");
        check(c.get("password").length() >= 6, "密码长度至少6个字符");
        String inviter = inviter(c.get("inviter"), mobile);
        useCode(mobile, "register", c.get("code"));
        newUser(mobile, c.get("password")).inviter = inviter;
        return ok();
    }

    private JSONObject resetPassword(Call c) {
        User user = users.get(c.get("mobile"));
        check(user != null, "该手机号未注册");
        check(c.get("password").length() >= 6, "密码长度至少6个字符");
        useCode(user.mobile, "reset", c.get("code"));
        user.password = c.get("password");
        return ok();
    }

    private JSONObject wechatLogin(Call c) {
        check(!c.get("open_id").isEmpty(), "微信授权信息错误");
        String mobile = wechat.get(c.get("open_id"));
        if (mobile != null) startSession(c, users.get(mobile), true);
        return ok().fluentPut("user_binding_status", mobile != null);
    }

    private JSONObject wechatBinding(Call c) {
        String openId = c.get("open_id"), mobile = c.get("mobile");
        check(!openId.isEmpty(), "微信授权信息错误");
        check(mobile.matches("\\d{11}"), "手机号码不正确");
        User user = users.get(mobile);
        String inviter = user != null && user.inviter != null ? null : inviter(c.get("inviter"), mobile);
        useCode(mobile, "binding", c.get("code"));
        if (user == null) user = newUser(mobile, null);
        if (inviter != null) user.inviter = inviter;
        wechat.put(openId, mobile);
        startSession(c, user, true);
        return ok();
    }

    private JSONObject profile(User u) {
        JSONObject reply = ok().fluentPut("id", u.id).fluentPut("mobile", u.mobile)
                .fluentPut("nick_name", u.nickName).fluentPut("avatar", u.avatar)
                .fluentPut("gender", u.gender).fluentPut("birth", u.birth)
                .fluentPut("level_name", data.getString("level_name"))
                .fluentPut("account_balance", u.balance)
                .fluentPut("total_profits", sum(u.profits, "amount"))
                .fluentPut("total_recharge", totalRecharge(u))
                .fluentPut("total_cash", sum(u.applications, "amount"))
                .fluentPut("address", u.address);
        User inviter = u.inviter == null ? null : users.get(u.inviter);
        if (inviter != null) {
            reply.put("inviter", new JSONObject(true).fluentPut("mobile", inviter.mobile)
                    .fluentPut("nick_name", inviter.nickName).fluentPut("avatar", inviter.avatar));
        }
        return reply;
    }

    private static double sum(List<JSONObject> records, String key) {
        double total = 0;
        for (JSONObject record : records) total += record.getDoubleValue(key);
        return money(total);
    }

    private double totalRecharge(User u) {
        double total = 0;
        for (JSONObject order : rechargeOrders(u, true)) total += order.getDoubleValue("price");
        return money(total);
    }

    private JSONObject basicUpdate(Call c) {
        User u = user(c);
        if (c.params.containsKey("gender")) {
            check(c.get("gender").matches("[01]"), "性别不正确");
            u.gender = Integer.parseInt(c.get("gender"));
        }
        if (c.params.containsKey("nick_name")) {
            check(!c.get("nick_name").isEmpty(), "请输入昵称");
            u.nickName = c.get("nick_name");
        }
        if (c.params.containsKey("birth")) {
            check(!c.get("birth").isEmpty(), "请选择生日");
            u.birth = c.get("birth");
        }
        return ok();
    }

    private JSONObject avatarUpdate(Call c) {
        User u = user(c);
        byte[] image = c.uploads.get("avatar");
        check(image != null && image.length > 0, "请选择头像");
        String path = "files/avatar-" + u.id + "-" + (++seq) + ".jpg";
        files.put(path, image);
        u.avatar = url(path);
        return ok().fluentPut("avatar", u.avatar);
    }

    private JSONObject addressUpdate(Call c) {
        User u = user(c);
        JSONObject address = new JSONObject(true);
        for (String key : new String[]{"contact", "phone", "province", "city", "district", "full"}) {
            check(!c.get(key).isEmpty(), "请完善收货地址");
            address.put(key, c.get(key));
        }
        u.address = address;
        return ok();
    }

    private JSONObject passwordChange(Call c) {
        User u = user(c);
        check(u.password != null && u.password.equals(c.get("old_password")), "原密码不正确");
        check(c.get("new_password").length() >= 6, "密码长度至少6个字符");
        u.password = c.get("new_password");
        return ok();
    }

    private JSONObject feedback(Call c) {
        User u = user(c);
        check(!c.get("content").isEmpty(), "请输入内容");
        feedbacks.add(new JSONObject(true).fluentPut("mobile", u.mobile).fluentPut("content", c.get("content"))
                .fluentPut("created_at", now()));
        return ok();
    }

    private JSONObject followers(Call c) {
        User u = user(c);
        List<JSONObject> list = new ArrayList<>();
        for (User follower : users.values()) {
            if (u.mobile.equals(follower.inviter)) {
                list.add(new JSONObject(true).fluentPut("avatar", follower.avatar)
                        .fluentPut("nick_name", follower.nickName).fluentPut("mobile", follower.mobile)
                        .fluentPut("created_at", follower.createdAt));
            }
        }
        return page(c, "followers", newestFirst(list));
    }

    /** One page of the list: "page", "size", "total", "pages" and the items. Without a size the whole list is one page. */
    private static JSONObject page(Call c, String key, List<JSONObject> all) {
        int page = Math.max(1, intParam(c, "page", 1)), size = Math.max(1, intParam(c, "size", all.size()));
        int from = Math.min((page - 1) * size, all.size());
        return ok().fluentPut("page", page).fluentPut("size", size).fluentPut("total", all.size())
                .fluentPut("pages", (all.size() + size - 1) / size)
                .fluentPut(key, all.subList(from, Math.min(from + size, all.size())));
    }

    /** Records are kept in the order they happen; lists show the newest first. */
    private static List<JSONObject> newestFirst(List<JSONObject> records) {
        List<JSONObject> list = new ArrayList<>(records);
        Collections.reverse(list);
        return list;
    }

    private static int intParam(Call c, String key, int fallback) {
        try {
            return Integer.parseInt(c.get(key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- ads and income ----

    private JSONObject adList(Call c) {
        User u = userOrNull(c);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject ad : ads.values()) {
            if (!c.get("city").isEmpty() && !ad.getJSONArray("cities").contains(c.get("city"))) continue;
            if (!c.get("category").isEmpty() && !c.get("category").equals(ad.getString("category"))) continue;
            list.add(new JSONObject(true).fluentPut("id", ad.getString("id")).fluentPut("title", ad.getString("title"))
                    .fluentPut("cover_url", url(ad.getString("cover")))
                    .fluentPut("distribute_fee_limit", ad.getDoubleValue("amount"))
                    .fluentPut("is_grab", grabbable(ad, u))
                    .fluentPut("rest_of_total", ad.getIntValue("rest_of_total"))
                    .fluentPut("total_count", ad.getIntValue("total"))
                    .fluentPut("display_type", ad.getIntValue("display_type"))
                    .fluentPut("category", ad.getString("category")));
        }
        return page(c, "advertisements", list);
    }

    private static boolean grabbable(JSONObject ad, User u) {
        return ad.getIntValue("rest_of_total") > 0 && (u == null || !u.answered.contains(ad.getString("id")));
    }

    private JSONObject ad(String id) {
        JSONObject ad = ads.get(id);
        check(ad != null, "广告不存在");
        return ad;
    }

    private JSONObject adInfo(Call c) {
        JSONObject ad = ad(c.get("advertisement"));
        JSONArray answers = new JSONArray();
        for (Object item : ad.getJSONArray("answers")) {
            JSONObject answer = (JSONObject) item;
            answers.add(new JSONObject(true).fluentPut("option", answer.getString("option")).fluentPut("content", answer.getString("content")));
        }
        List<String> frames = new ArrayList<>();
        for (Object image : ad.getJSONArray("images")) frames.add(url((String) image));
        JSONObject reply = ok().fluentPut("id", ad.getString("id")).fluentPut("title", ad.getString("title"))
                .fluentPut("cover_url", url(ad.getString("cover")))
                .fluentPut("display_type", ad.getIntValue("display_type"))
                .fluentPut("total_fee", money(ad.getDoubleValue("amount") * ad.getIntValue("total")))
                .fluentPut("total_count", ad.getIntValue("total"))
                .fluentPut("rest_of_total", ad.getIntValue("rest_of_total"))
                .fluentPut("distribute_fee_limit", ad.getDoubleValue("amount"))
                .fluentPut("is_grab", grabbable(ad, userOrNull(c)))
                .fluentPut("multi_frame_detail", frames)
                .fluentPut("redirect_url", url("wap/redirect?id=" + ad.getString("id")))
                .fluentPut("question", ad.getString("question")).fluentPut("answers", answers);
        if ("1".equals(c.get("rich_text_detail"))) reply.put("rich_text_detail", ad.getString("detail"));
        return reply;
    }

    private JSONObject answer(Call c, String id) {
        User u = user(c);
        JSONObject ad = ad(id);
        check(!u.answered.contains(id), "您已经领过这个红包了");
        check(ad.getIntValue("rest_of_total") > 0, "红包已被抢完了");
        check(ad.getString("right_option").equals(c.get("right_option")), "回答错误，再想想吧");
        double amount = ad.getDoubleValue("amount");
        u.answered.add(id);
        ad.put("rest_of_total", ad.getIntValue("rest_of_total") - 1);
        income(u, 1, 1, amount, ad.getString("title"));
        User inviter = u.inviter == null ? null : users.get(u.inviter);
        double share = money(amount * data.getDoubleValue("follower_share_percentage") / 100);
        if (inviter != null && share > 0) income(inviter, 2, 1, share, "徒弟" + u.mobile + "的红包分成");
        return ok().fluentPut("amount", amount).fluentPut("rest_of_total", ad.getIntValue("rest_of_total"));
    }

    private void income(User u, int from, int primalType, double amount, String title) {
        u.incomes.add(new JSONObject(true).fluentPut("id", String.valueOf(++seq)).fluentPut("amount", text(amount))
                .fluentPut("title", title).fluentPut("from", from).fluentPut("primal_type", primalType)
                .fluentPut("extracted", false).fluentPut("created_at", now()));
    }

    /** from 0 matches any source; an empty primal_type matches any type. */
    private static boolean matches(JSONObject income, String from, String primalType) {
        return (from.isEmpty() || from.equals("0") || from.equals(income.getString("from")))
                && (primalType.isEmpty() || primalType.equals(income.getString("primal_type")));
    }

    private JSONObject statistic(User u) {
        String[][] parts = {{"", ""}, {"1", "1"}, {"2", "1"}, {"0", "2"}, {"0", "3"}};
        String[] names = {"", "_from_self", "_from_followers", "_of_wifi_buying", "_of_wifi"};
        JSONObject reply = ok();
        for (int i = 0; i < parts.length; i++) {
            double unextracted = 0, total = 0;
            for (JSONObject income : u.incomes) {
                if (!matches(income, parts[i][0], parts[i][1])) continue;
                total += income.getDoubleValue("amount");
                if (!income.getBooleanValue("extracted")) unextracted += income.getDoubleValue("amount");
            }
            reply.put("unextracted_amount" + names[i], text(unextracted));
            reply.put(i == 0 ? "total_amount" : "amount" + names[i], text(total));
        }
        return reply;
    }

    private JSONObject redPackages(Call c) {
        User u = user(c);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject income : u.incomes) {
            if (matches(income, c.get("from"), c.get("primal_type"))) list.add(income);
        }
        return page(c, "red_packages", newestFirst(list));
    }

    private JSONObject extract(Call c) {
        User u = user(c);
        double total = 0;
        for (JSONObject income : u.incomes) {
            if (!income.getBooleanValue("extracted") && matches(income, c.get("from"), c.get("primal_type"))) {
                income.put("extracted", true);
                total += income.getDoubleValue("amount");
            }
        }
        total = money(total);
        check(total > 0, "没有可领取的收益");
        u.profits.add(new JSONObject(true).fluentPut("created_at", now()).fluentPut("amount", total));
        move(u, total, "领取红包收益");
        return ok().fluentPut("amount", total).fluentPut("account_balance", u.balance);
    }

    // ---- wallet ----

    /** Changes the balance and records the movement: type 1 money in, type 2 money out. */
    private void move(User u, double amount, String detail) {
        u.balance = money(u.balance + amount);
        u.movements.add(new JSONObject(true).fluentPut("created_at", now()).fluentPut("detail", detail)
                .fluentPut("balance", money(amount)).fluentPut("type", amount >= 0 ? 1 : 2)
                .fluentPut("account_balance", u.balance));
    }

    private JSONObject movements(Call c) {
        User u = user(c);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject movement : u.movements) {
            if (c.get("type").isEmpty() || c.get("type").equals(movement.getString("type"))) list.add(movement);
        }
        return page(c, "movements", newestFirst(list));
    }

    private List<JSONObject> rechargeOrders(User u, boolean paidOnly) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (orderOwners.get(order.getString("order_no")) == u && !order.containsKey("goods_id")
                    && (!paidOnly || order.getIntValue("status") == 3)) list.add(order);
        }
        return list;
    }

    private JSONObject rechargeList(Call c) {
        return page(c, "orders", newestFirst(rechargeOrders(user(c), true)));
    }

    private JSONObject withdraw(Call c) {
        User u = user(c);
        double amount = amount(c.get("amount"), "请输入正确的提现金额");
        check(amount <= u.balance, "余额不足");
        check(c.get("contact").matches("\\d{11}"), "请输入正确的联系电话");
        check(!c.get("real_name").isEmpty(), "请输入姓名");
        String[] fields = "1".equals(c.get("type")) ? new String[]{"bank_name", "bank_address", "bank_card_no"}
                : "2".equals(c.get("type")) ? new String[]{"alipay_no"} : null;
        check(fields != null, "提现方式不正确");
        double fee = money(amount * Double.parseDouble(data.getString("percentage_of_fee")) / 100);
        JSONObject application = new JSONObject(true).fluentPut("created_at", now()).fluentPut("status", 1)
                .fluentPut("status_string", "审核中").fluentPut("type", Integer.parseInt(c.get("type")))
                .fluentPut("contact", c.get("contact")).fluentPut("amount", amount)
                .fluentPut("user_amount", money(amount - fee)).fluentPut("platform_amount", fee)
                .fluentPut("real_name", c.get("real_name")).fluentPut("remark", c.get("remark"));
        for (String field : fields) {
            check(!c.get(field).isEmpty(), "请完善提现账户信息");
            application.put(field, c.get(field));
        }
        u.applications.add(application);
        move(u, -amount, "申请提现");
        return ok().fluentPut("account_balance", u.balance);
    }

    private String orderNo(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++seq);
    }

    private JSONObject rechargeAdd(Call c) {
        User u = user(c);
        double price = amount(c.get("price"), "充值金额必须大于0");
        check(price <= 99999999.99, "充值金额太大");
        String no = orderNo("R");
        orders.put(no, new JSONObject(true).fluentPut("order_no", no).fluentPut("price", text(price))
                .fluentPut("mobile", u.mobile).fluentPut("pay_channel", "").fluentPut("status", 1)
                .fluentPut("created_at", now()).fluentPut("payed_at", ""));
        orderOwners.put(no, u);
        return ok().fluentPut("order_no", no).fluentPut("price", text(price));
    }

    private JSONObject unpaidOrder(Call c) {
        User u = user(c);
        JSONObject order = orders.get(c.get("order_no"));
        check(order != null && orderOwners.get(order.getString("order_no")) == u, "订单不存在");
        check(order.getIntValue("status") == 1, "订单已支付");
        return order;
    }

    private JSONObject payPrepare(Call c) {
        JSONObject order = unpaidOrder(c);
        String subject = order.containsKey("goods_id") ? order.getString("goods_title") : "账户充值";
        String payment = "partner=\"privibex\"&out_trade_no=\"" + order.getString("order_no") + "\"&subject=\""
                + subject + "\"&total_fee=\"" + text(order.getDoubleValue("price")) + "\"&notify_url=\""
                + url("api/payment/alipay/notify") + "\"";
        return ok().fluentPut("order_no", order.getString("order_no")).fluentPut("payment_data", payment);
    }

    /** A paid recharge credits the balance; a paid goods order counts as sold and rewards the buyer's inviter. */
    private void markPaid(JSONObject order, String channel) {
        User u = orderOwners.get(order.getString("order_no"));
        order.put("status", 3);
        order.put("payed_at", now());
        order.put("pay_channel", channel);
        if (!order.containsKey("goods_id")) {
            move(u, order.getDoubleValue("price"), channel + "充值");
            return;
        }
        order.put("status_string", "已付款");
        int number = order.getIntValue("goods_number");
        salesVolume += number;
        User inviter = u.inviter == null ? null : users.get(u.inviter);
        if (inviter != null) {
            income(inviter, 2, 2, data.getDoubleValue("wifi_buying_reward") * number, "徒弟" + u.mobile + "购买WIFI奖励");
        }
    }

    // ---- goods and orders ----

    private JSONObject goods() {
        return data.getJSONObject("goods");
    }

    private JSONObject wifiData() {
        JSONObject g = goods();
        List<String> banner = new ArrayList<>();
        for (Object image : g.getJSONArray("banner")) banner.add(url((String) image));
        return ok().fluentPut("goods", new JSONObject(true).fluentPut("id", g.getString("id"))
                .fluentPut("title", g.getString("title")).fluentPut("real_price", g.getDoubleValue("real_price"))
                .fluentPut("market_price", g.getDoubleValue("market_price")).fluentPut("sales_volume", salesVolume)
                .fluentPut("banner", banner));
    }

    private JSONObject wifiDetail() {
        JSONObject g = goods();
        return ok().fluentPut("data", new JSONObject(true).fluentPut("id", g.getString("id"))
                .fluentPut("name", g.getString("name"))
                .fluentPut("category", g.getString("color") + g.getString("size") + g.getString("bps"))
                .fluentPut("thumbnail_url", url(g.getString("thumbnail")))
                .fluentPut("unit_price", g.getDoubleValue("real_price")).fluentPut("freight", g.getDoubleValue("freight")));
    }

    /** distribution "1": delivered by the platform, free; "0": posted to the user's address, with freight. */
    private JSONObject orderAdd(Call c) {
        User u = user(c);
        JSONObject g = goods();
        check(g.getString("id").equals(c.get("goods_id")), "商品不存在");
        int number = intParam(c, "goods_number", 0);
        check(number >= 1 && number <= 100, "购买数量不正确");
        boolean posted = "0".equals(c.get("distribution"));
        check(posted || "1".equals(c.get("distribution")), "配送方式不正确");
        JSONObject address = new JSONObject(true);
        for (String key : new String[]{"contact", "phone", "province", "city", "district", "full"}) {
            address.put(key, posted ? u.address.getString(key) : "");
        }
        if (posted) {
            check(!c.get("contacts").isEmpty() && !c.get("mobile").isEmpty() && !u.address.getString("city").isEmpty(), "请先完善收货地址");
            address.put("contact", c.get("contacts"));
            address.put("phone", c.get("mobile"));
        }
        double unit = g.getDoubleValue("real_price"), freight = posted ? g.getDoubleValue("freight") : 0;
        String no = orderNo("W");
        orders.put(no, new JSONObject(true).fluentPut("order_no", no).fluentPut("goods_id", g.getString("id"))
                .fluentPut("goods_img", url(g.getString("thumbnail"))).fluentPut("goods_title", g.getString("name"))
                .fluentPut("goods_color", g.getString("color")).fluentPut("goods_size", g.getString("size"))
                .fluentPut("goods_bps", g.getString("bps")).fluentPut("goods_price", unit)
                .fluentPut("goods_number", number).fluentPut("freight", freight)
                .fluentPut("price", money(unit * number + freight)).fluentPut("distribution", c.get("distribution"))
                .fluentPut("created_at", now()).fluentPut("status", 1).fluentPut("status_string", "待付款")
                .fluentPut("address", address));
        orderOwners.put(no, u);
        return ok().fluentPut("order_no", no).fluentPut("price", money(unit * number + freight));
    }

    private JSONObject balancePay(Call c) {
        JSONObject order = unpaidOrder(c);
        check(order.containsKey("goods_id"), "订单不存在");
        User u = orderOwners.get(order.getString("order_no"));
        double price = order.getDoubleValue("price");
        check(u.balance >= price, "余额不足，请先充值");
        move(u, -price, "购买" + order.getString("goods_title"));
        markPaid(order, "余额");
        return ok().fluentPut("account_balance", u.balance);
    }

    private JSONObject orderList(Call c) {
        User u = user(c);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject order : orders.values()) {
            if (orderOwners.get(order.getString("order_no")) == u && order.containsKey("goods_id")) list.add(order);
        }
        return page(c, "orders", newestFirst(list));
    }

    // ---- pages and images ----

    private String wapPage(Call c) {
        String path = c.path.startsWith("wap/") ? c.path.substring(4) : c.path;
        String inviter = esc(c.get("inviter"));
        switch (path) {
            case "": return html("会员中心", "升级会员，抢更多红包。会员等级：" + data.getString("level_name"));
            case "about": return html("关于我们", "看广告、答题抢红包，邀请好友收徒分红。");
            case "help": return html("帮助中心", "答对广告问题即可领取红包，收益领取后可在钱包中提现。");
            case "ad1": case "ad2": case "ad4": case "ad5": return html("推广活动", "活动页面 " + path);
            case "adwhat": return html("红包广告是什么", "商家发布带问答的红包广告，用户看完答对即可领取红包。");
            case "adhow": return html("红包广告怎么算", "红包总额等于单个红包金额乘以红包个数。");
            case "register": case "invite": return html("注册领红包", "邀请人：" + inviter);
            case "qrcode": return html("我的推广二维码", "扫码注册，邀请人：" + inviter);
            case "promotion": return html("推广详情", "徒弟每领一个红包，师傅得到" + data.getString("follower_share_percentage") + "%分成。");
            case "speed": return html("极速赚钱", "邀请人：" + inviter);
            case "hour": return html("整点红包", "邀请人：" + inviter);
            case "month": return html("月度收益", "邀请人：" + inviter);
            case "advertisement": case "redirect":
                JSONObject ad = ads.get(c.get("id"));
                return ad == null ? null : html(ad.getString("title"), ad.getString("detail"));
            default: return null;
        }
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** bodyHtml is markup: from the data file or escaped. */
    private static String html(String title, String bodyHtml) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2><div>" + bodyHtml + "</div></body></html>";
    }

    /** A solid placeholder picture whose colour follows the path. */
    private static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, colour);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
