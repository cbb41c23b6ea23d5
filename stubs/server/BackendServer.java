package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend server (api.example / app.example): a small HTTP server on
 * loopback with in-memory state seeded from stubs/server/backend-data.json. It answers in the
 * BaseResponse shape ({code, info, data, status, data_err ...}) only the endpoints the jobs call:
 * one handler per path in {@link #handlers}; add more the same way.
 */
public class BackendServer {

    /** 一个接口：读参数，返回 data（code 0），或抛 Fail 返回错误码 */
    public interface Handler {
        Object handle(Map<String, String> params) throws Fail;
    }

    /** 非 0 的返回：code、info，可带 status 与 data_err */
    public static class Fail extends Exception {
        public final int code;
        public final JsonObject extra = new JsonObject();

        public Fail(int code, String info) {
            super(info);
            this.code = code;
        }
    }

    public static final Map<String, Handler> handlers = new HashMap<>();
    public static final Map<String, JsonObject> users = new LinkedHashMap<>();
    public static final Map<String, Set<String>> follows = new HashMap<>();
    /** 整台机器一个客户端：登录后才可访问需要登录的接口，过期时返回 301 */
    public static boolean loggedIn;
    /** 充值：商品（按 id）、我的账户、下过的订单（按 orderid，都未支付） */
    public static final Map<String, JsonObject> products = new LinkedHashMap<>();
    public static JsonObject wallet;
    public static JsonObject recentHead;
    public static String wxAppId;
    public static final Map<String, JsonObject> orders = new LinkedHashMap<>();

    private static HttpServer server;
    private static final Gson gson = new Gson();

    /**
     * 在回环地址的 port 上启动（0 为任一空闲端口），把 chatll.backend 指向它，返回基地址
     */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            seed();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", BackendServer::serve);
            server.start();
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("chatll.backend", url);
        return url;
    }

    /** 回到数据文件里的初始状态 */
    public static synchronized void seed() throws IOException {
        File file = new File(System.getProperty("user.dir"), "stubs/server/backend-data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        loggedIn = data.get("logged_in").getAsBoolean();
        users.clear();
        follows.clear();
        for (JsonElement e : data.getAsJsonArray("users")) {
            users.put(e.getAsJsonObject().get("userid").getAsString(), e.getAsJsonObject());
        }
        homeTabs = data.getAsJsonArray("home_tabs");
        videoConfig = data.getAsJsonObject("video_config").deepCopy();
        products.clear();
        orders.clear();
        for (JsonElement e : data.getAsJsonArray("products")) {
            products.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        wallet = data.getAsJsonObject("wallet");
        recentHead = data.getAsJsonObject("recent_head");
        wxAppId = data.get("wx_appid").getAsString();
        teenagerPasswords.clear();
        teenagerOn.clear();
        reports.clear();
    }

    static {
        // 密码登录
        handlers.put("/user/login.php", p -> {
            JsonObject user = users.get(p.get("userid"));
            if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
                throw new Fail(101, "账号或密码错误");
            }
            loggedIn = true;
            JsonObject info = new JsonObject();
            info.addProperty("userid", user.get("userid").getAsString());
            return info;
        });
        // 用户资料（需要登录）
        handlers.put("/user/viewinfo.php", p -> {
            requireLogin();
            JsonObject user = users.get(p.get("userid"));
            if (user == null) {
                throw new Fail(404, "用户不存在");
            }
            JsonObject out = user.deepCopy();
            out.remove("password");
            out.remove("allow_follow");
            Set<String> followed = follows.get("self");
            out.addProperty("isfollowed", followed != null && followed.contains(p.get("userid")) ? 1 : 0);
            return out;
        });
        // 关注：对方不允许时返回 207 弹窗数据
        handlers.put("/user/addfollow.php", p -> {
            requireLogin();
            JsonObject user = users.get(p.get("userid"));
            if (user == null) {
                throw new Fail(404, "用户不存在");
            }
            if (!user.get("allow_follow").getAsBoolean()) {
                Fail fail = new Fail(207, "对方不接受关注");
                fail.extra.addProperty("status", "follow_denied");
                JsonObject err = new JsonObject();
                err.addProperty("content", user.get("nickname").getAsString() + " 只接受好友关注");
                JsonArray buttons = new JsonArray();
                JsonObject ok = new JsonObject();
                ok.addProperty("text", "知道了");
                buttons.add(ok);
                err.add("buttons", buttons);
                fail.extra.add("data_err", err);
                throw fail;
            }
            Set<String> set = follows.get("self");
            if (set == null) {
                follows.put("self", set = new HashSet<>());
            }
            set.add(p.get("userid"));
            return null;
        });
    }

    /** 首页的标签（sys/init.php 的 tabs） */
    public static JsonArray homeTabs = new JsonArray();
    /** 我的视频接听设置 */
    public static JsonObject videoConfig = new JsonObject();

    static {
        // 取消关注
        handlers.put("/user/delfollow.php", p -> {
            requireLogin();
            if (users.get(p.get("userid")) == null) {
                throw new Fail(404, "用户不存在");
            }
            Set<String> set = follows.get("self");
            if (set != null) {
                set.remove(p.get("userid"));
            }
            return null;
        });
        // 视频接听设置：查询，和按 support_flag 修改状态
        handlers.put("/setting/video_config.php", p -> {
            requireLogin();
            return videoConfig;
        });
        handlers.put("/setting/set_video.php", p -> {
            requireLogin();
            if (p.get("support_flag") != null) {
                videoConfig.addProperty("video_status", Integer.parseInt(p.get("support_flag")));
            }
            return null;
        });
        // 应用配置：首页标签
        handlers.put("/sys/init.php", p -> {
            JsonObject out = new JsonObject();
            out.add("tabs", homeTabs);
            return out;
        });
        // 首页/卡片的用户列表：按 offset、limit 分页，列表项为用户资料（不含密码）
        handlers.put("/nearby/search.php", p -> {
            requireLogin();
            int offset = p.get("offset") == null ? 0 : Integer.parseInt(p.get("offset"));
            int limit = p.get("limit") == null ? 20 : Integer.parseInt(p.get("limit"));
            JsonArray list = new JsonArray();
            int i = 0;
            for (JsonObject user : users.values()) {
                if (i >= offset && list.size() < limit) {
                    JsonObject friend = user.deepCopy();
                    friend.remove("password");
                    friend.remove("allow_follow");
                    list.add(friend);
                }
                i++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("timestamp", System.currentTimeMillis() / 1000);
            out.add("data", list);
            return out;
        });
    }

    static {
        // 私聊列表头部：置顶会话与分组入口
        handlers.put("/msg/recent_head.php", p -> recentHead);
        // 进入单聊：会话信息（sendMsgInfo 非空才能发消息）
        handlers.put("/msg/chat_request.php", p -> {
            requireLogin();
            if (!users.containsKey(p.get("userid"))) {
                throw new Fail(404, "用户不存在");
            }
            JsonObject out = new JsonObject();
            out.addProperty("userid", p.get("userid"));
            out.addProperty("verifyType", 1);
            JsonObject send = new JsonObject();
            send.addProperty("status", "ok");
            out.add("sendMsgInfo", send);
            return out;
        });
        // 发消息前的检查：空内容的文本不收
        handlers.put("/msg/send_check.php", p -> {
            requireLogin();
            if ("text".equals(p.get("type")) && (p.get("content") == null || p.get("content").trim().isEmpty())) {
                throw new Fail(102, "消息内容不能为空");
            }
            JsonObject out = new JsonObject();
            out.addProperty("textExt", "");
            return out;
        });
    }

    static {
        // 充值商品列表
        handlers.put("/pay/shop.php", p -> {
            requireLogin();
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject product : products.values()) {
                list.add(product);
            }
            out.addProperty("count", String.valueOf(list.size()));
            out.add("data", list);
            return out;
        });
        // 我的账户
        handlers.put("/pay/myaccount.php", p -> {
            requireLogin();
            return wallet;
        });
        // 某场景的支付通道
        handlers.put("/pay/quicklist.php", p -> {
            requireLogin();
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            for (String mode : new String[]{"wxpay", "alipay"}) {
                JsonObject way = new JsonObject();
                way.addProperty("pay_mode", mode);
                list.add(way);
            }
            out.add("pay_list", list);
            return out;
        });
        // 下单：商品须存在；返回订单号、支付宝订单串和微信预支付参数，订单记为未支付
        handlers.put("/pay/order.php", p -> {
            requireLogin();
            JsonObject product = p.get("productid") == null ? null : products.get(p.get("productid"));
            if (product == null) {
                throw new Fail(404, "商品不存在");
            }
            String orderId = "order" + (orders.size() + 1);
            String price = product.get("price").getAsString();
            JsonObject order = new JsonObject();
            order.addProperty("orderid", orderId);
            order.addProperty("payurl", "out_trade_no=" + orderId + "&total_amount=" + price + "&subject=" + product.get("title").getAsString());
            JsonObject payInfo = new JsonObject();
            payInfo.addProperty("appid", wxAppId);
            payInfo.addProperty("partnerid", "1900000109");
            payInfo.addProperty("prepayid", "wx" + orderId);
            payInfo.addProperty("package", "Sign=WXPay");
            payInfo.addProperty("noncestr", Integer.toHexString(orderId.hashCode()));
            payInfo.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            payInfo.addProperty("sign", Integer.toHexString((orderId + price).hashCode()));
            order.add("payinfo", payInfo);
            order.addProperty("paymode", p.get("paymode"));
            order.addProperty("paid", false);
            orders.put(orderId, order);
            return order;
        });
    }

    /** 青少年模式：各用户的监护密码，和是否开启 */
    public static final Map<String, String> teenagerPasswords = new HashMap<>();
    public static final Set<String> teenagerOn = new HashSet<>();

    static {
        // 青少年模式监护密码：save 设置并开启，get 校验通过后关闭
        handlers.put("/user/teenager_mode/password.php", p -> {
            requireLogin();
            String userid = p.get("userid");
            String password = p.get("password");
            if (userid == null || password == null || password.length() != 4) {
                throw new Fail(100, "参数错误");
            }
            if ("save".equals(p.get("type"))) {
                teenagerPasswords.put(userid, password);
                teenagerOn.add(userid);
                return null;
            }
            if (!teenagerOn.contains(userid) || !password.equals(teenagerPasswords.get(userid))) {
                throw new Fail(102, "监护密码错误");
            }
            teenagerOn.remove(userid);
            return null;
        });
    }

    /** 收到的举报（userid、type、content，带图时 attachment 为文件名） */
    public static final java.util.List<Map<String, String>> reports = new java.util.ArrayList<>();

    static {
        // 举报用户：内容与图片至少有一样
        handlers.put("/nearby/report.php", p -> {
            if (p.get("userid") == null || (isEmpty(p.get("content")) && p.get("attachment") == null)) {
                throw new Fail(100, "参数错误");
            }
            reports.add(new HashMap<>(p));
            return new JsonObject();
        });
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static void requireLogin() throws Fail {
        if (!loggedIn) {
            throw new Fail(301, "登录已过期");
        }
    }

    static void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body.toByteArray(), type.substring(type.indexOf("boundary=") + 9), params);
        } else {
            parse(new String(body.toByteArray(), StandardCharsets.UTF_8), params);
        }

        JsonObject out = new JsonObject();
        int status = 200;
        Handler handler = handlers.get(exchange.getRequestURI().getPath());
        if (handler == null) {
            status = 404;
            out.addProperty("code", 404);
            out.addProperty("info", "no such endpoint");
        } else {
            try {
                Object data;
                synchronized (BackendServer.class) {
                    data = handler.handle(params);
                }
                out.addProperty("code", 0);
                if (data != null) {
                    out.add("data", gson.toJsonTree(data));
                }
            } catch (Fail f) {
                out.addProperty("code", f.code);
                out.addProperty("info", f.getMessage());
                for (Map.Entry<String, JsonElement> e : f.extra.entrySet()) {
                    out.add(e.getKey(), e.getValue());
                }
            }
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** multipart 表单：文字 part 按名字进 params，文件 part 记下文件名与字节数（name.size） */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (split < 0 || !m.find() || m.start() > split) {
                continue;
            }
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (m.group(3) != null) {
                params.put(m.group(1), m.group(3));
                params.put(m.group(1) + ".size", String.valueOf(value.length()));
            } else {
                params.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static void parse(String query, Map<String, String> params) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            params.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }
}
