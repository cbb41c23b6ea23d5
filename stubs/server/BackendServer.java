// Stand-in for the app's backend server (not available): a small loopback HTTP server, see below.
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
 * BaseResponse shape ({code, info, data, status, data_err ...}) only the endpoints the app calls:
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
    /** 整台机器一个客户端：登录的用户 id，为空时需要登录的接口返回 301 */
    public static String signedIn;
    /** 充值：商品（按 id）、各用户的账户、下过的订单（按 orderid，都未支付） */
    public static final Map<String, JsonObject> products = new LinkedHashMap<>();
    public static final Map<String, JsonObject> wallets = new HashMap<>();
    public static JsonObject recentHead;
    public static String wxAppId;
    public static final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** 发出的群红包 */
    public static final JsonArray redPackets = new JsonArray();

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
        signedIn = null;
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
        wallets.clear();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("wallets").entrySet()) {
            wallets.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
        recentHead = data.getAsJsonObject("recent_head");
        seedFast(data);
        wxAppId = data.get("wx_appid").getAsString();
        seedHome(data);
        seedProfileActions(data);
        seedTeams(data);
        while (gifts.size() > 0) gifts.remove(0);
        gifts.addAll(data.getAsJsonArray("gifts"));
        teenagerPasswords.clear();
        teenagerOn.clear();
        reports.clear();
        profile.clear();
        sayHello.clear();
        while (redPackets.size() > 0) redPackets.remove(0);
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("say_hello").entrySet()) {
            sayHello.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
        }
    }

    static {
        // 密码登录
        handlers.put("/user/login.php", p -> {
            JsonObject user = users.get(p.get("userid"));
            if (user == null || !user.get("password").getAsString().equals(p.get("password"))) {
                throw new Fail(101, "账号或密码错误");
            }
            signedIn = user.get("userid").getAsString();
            JsonObject info = new JsonObject();
            info.addProperty("userid", user.get("userid").getAsString());
            return info;
        });
        // 用户资料（需要登录）
        handlers.put("/user/viewinfo.php", p -> {
            String me = requireLogin();
            JsonObject user = users.get(p.get("userid"));
            if (user == null) {
                throw new Fail(404, "用户不存在");
            }
            JsonObject out = user.deepCopy();
            out.remove("password");
            out.remove("allow_follow");
            Set<String> followed = follows.get(me);
            out.addProperty("isfollowed", followed != null && followed.contains(p.get("userid")) ? 1 : 0);
            out.addProperty("blackstatus", has(BackendServer.blacklists, me, p.get("userid")) ? 1 : 0);
            out.addProperty("greet_status", has(BackendServer.greeted, me, p.get("userid")) ? "1" : "0");
            return out;
        });
        // 关注：对方不允许时返回 207 弹窗数据
        handlers.put("/user/addfollow.php", p -> {
            String me = requireLogin();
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
            Set<String> set = follows.get(me);
            if (set == null) {
                follows.put(me, set = new HashSet<>());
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
            String me = requireLogin();
            if (users.get(p.get("userid")) == null) {
                throw new Fail(404, "用户不存在");
            }
            Set<String> set = follows.get(me);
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
        // 进入单聊：会话信息（sendMsgInfo 非空才能发消息；verifyType 为对方的真人认证状态）
        handlers.put("/nearby/chatrequest.php", p -> {
            requireLogin();
            if (!users.containsKey(p.get("userid"))) {
                throw new Fail(404, "用户不存在");
            }
            JsonObject out = new JsonObject();
            out.addProperty("userid", p.get("userid"));
            JsonElement verified = users.get(p.get("userid")).get("real_verify_status");
            out.addProperty("verifyType", verified == null ? 0 : verified.getAsInt());
            JsonObject send = new JsonObject();
            send.addProperty("status", "ok");
            out.add("sendMsgInfo", send);
            return out;
        });
        // 发消息前的检查：空内容的文本不收
        handlers.put("/nearby/chatrequest/send.php", p -> {
            requireLogin();
            if ("text".equals(p.get("msgtype")) && (p.get("content") == null || p.get("content").trim().isEmpty())) {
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
            return wallet();
        });
        // 某场景（或某商品的 payways）的支付通道
        handlers.put("/pay/quicklist.php", p -> {
            requireLogin();
            JsonObject out = new JsonObject();
            JsonArray list = new JsonArray();
            JsonObject product = p.get("productid") == null ? null : products.get(p.get("productid"));
            String ways = product != null && product.has("payways") ? product.get("payways").getAsString()
                    : BackendServer.payScenes.has(String.valueOf(p.get("scene"))) ? BackendServer.payScenes.get(p.get("scene")).getAsString() : "";
            for (String mode : ways.isEmpty() ? new String[0] : ways.split(",")) {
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
            // An Alipay app-pay order string carries app_id, method, biz_content and an RSA sign.
            // This string holds only out_trade_no, total_amount and subject, with no sign.
            order.addProperty("payurl", "out_trade_no=" + orderId + "&total_amount=" + price + "&subject=" + product.get("title").getAsString());
            JsonObject payInfo = new JsonObject();
            payInfo.addProperty("appid", wxAppId);
            payInfo.addProperty("partnerid", "1900000109");
            // The prepay id is built from the order id here, whereas WeChat Pay issues it from its
            // own unified-order call.
            payInfo.addProperty("prepayid", "wx" + orderId);
            payInfo.addProperty("package", "Sign=WXPay");
            // WeChat Pay expects a random nonce. This one is the hex of the order id's
            // String.hashCode, so the same order id always gives the same nonce.
            payInfo.addProperty("noncestr", Integer.toHexString(orderId.hashCode()));
            payInfo.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is only the hex of String.hashCode over the order id followed by the price.
            // It is not the signature WeChat Pay computes over the request fields with the
            // merchant key, so WeChat Pay's own check would reject it.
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
            String userid = requireLogin();
            String password = p.get("password");
            if (!userid.equals(p.get("userid")) || password == null || password.length() != 4) {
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
        // 举报用户：举报理由（type）、内容与图片至少有一样
        handlers.put("/nearby/report.php", p -> {
            String me = requireLogin();
            if (p.get("userid") == null || (isEmpty(p.get("type")) && isEmpty(p.get("content")) && p.get("attachment") == null)) {
                throw new Fail(100, "参数错误");
            }
            Map<String, String> report = new HashMap<>(p);
            report.put("from", me);
            reports.add(report);
            return new JsonObject();
        });
    }

    /** 我的资料里改过的字段（头像等），上传过的文件地址 */
    public static final Map<String, String> profile = new HashMap<>();
    /** 各用户打招呼的话（文字、图片、语音），按 mediatype 区分 */
    public static final Map<String, JsonArray> sayHello = new HashMap<>();

    /** 登录用户的打招呼的话 */
    static JsonArray sayHello() throws Fail {
        String me = requireLogin();
        JsonArray words = sayHello.get(me);
        if (words == null) {
            sayHello.put(me, words = new JsonArray());
        }
        return words;
    }

    /** 登录用户的账户 */
    static JsonObject wallet() throws Fail {
        String me = requireLogin();
        JsonObject wallet = wallets.get(me);
        if (wallet == null) {
            wallet = new JsonObject();
            wallet.addProperty("balance", 0);
            wallets.put(me, wallet);
        }
        return wallet;
    }

    static {
        // 上传文件：返回文件地址
        handlers.put("/user/upload.php", p -> {
            requireLogin();
            if (p.get("file") == null) {
                throw new Fail(100, "参数错误");
            }
            Map<String, String> out = new HashMap<>();
            out.put("url", "https://img.example/upload/" + p.get("file"));
            return out;
        });
        // 修改资料：收到的字段记在 profile
        handlers.put("/user/update.php", p -> {
            requireLogin();
            profile.putAll(p);
            return new JsonObject();
        });
        // 打招呼的话：列表、添加、删除
        handlers.put("/user/accost/sayhello_list.php", p -> {
            requireLogin();
            JsonArray out = new JsonArray();
            for (JsonElement e : sayHello()) {
                if (e.getAsJsonObject().get("mediatype").getAsString().equals(p.get("mediatype"))) out.add(e);
            }
            return out;
        });
        handlers.put("/user/accost/sayhello_add.php", p -> {
            requireLogin();
            String type = p.get("mediatype");
            if (isEmpty(type) || ("text".equals(type) ? isEmpty(p.get("content")) : isEmpty(p.get("url")))) {
                throw new Fail(100, "参数错误");
            }
            JsonObject word = new JsonObject();
            word.addProperty("id", String.valueOf(System.nanoTime()));
            word.addProperty("mediatype", type);
            word.addProperty("content", p.get("content"));
            word.addProperty("url", p.get("url"));
            word.addProperty("delete", "0");
            // 新加的排在最前（和设置页一样）
            JsonArray words = sayHello(), older = words.deepCopy();
            while (words.size() > 0) words.remove(0);
            words.add(word);
            words.addAll(older);
            Map<String, String> out = new HashMap<>();
            out.put("id", word.get("id").getAsString());
            return out;
        });
        handlers.put("/user/accost/sayhello_delete.php", p -> {
            requireLogin();
            JsonArray words = sayHello();
            for (int i = 0; i < words.size(); i++) {
                if (words.get(i).getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                    words.remove(i);
                    return new JsonObject();
                }
            }
            throw new Fail(404, "打招呼不存在");
        });
    }

    /** 打招呼会话（chat2）：回复用的话、一键回复 */
    static {
        // 回复打招呼可选的话：我的文字打招呼
        handlers.put("/msg/greet_list.php", p -> {
            requireLogin();
            JsonArray out = new JsonArray();
            for (JsonElement e : sayHello()) {
                if ("text".equals(e.getAsJsonObject().get("mediatype").getAsString())) out.add(e.getAsJsonObject().get("content"));
            }
            return out;
        });
        // 一键回复：userids 为 JSON 数组，回复到存在的用户，返回这些用户
        handlers.put("/nearby/chatrequest/one_click_reply", p -> {
            requireLogin();
            if (isEmpty(p.get("content")) || isEmpty(p.get("userids"))) {
                throw new Fail(100, "参数错误");
            }
            JsonArray ids = new JsonArray();
            for (JsonElement e : JsonParser.parseString(p.get("userids")).getAsJsonArray()) {
                if (users.containsKey(e.getAsString())) ids.add(e.getAsString());
            }
            JsonObject out = new JsonObject();
            out.add("userIds", ids);
            return out;
        });
    }

    /** 群聊红包（chat2）：金币从我的余额扣，每个红包至少 1 金币 */
    static {
        handlers.put("/user/putpackets.php", p -> {
            requireLogin();
            int gold, num;
            try {
                gold = Integer.parseInt(p.get("goldnum"));
                num = Integer.parseInt(p.get("num"));
            } catch (NumberFormatException e) {
                throw new Fail(100, "参数错误");
            }
            if (isEmpty(p.get("roomid")) || gold <= 0 || num <= 0) {
                throw new Fail(100, "参数错误");
            }
            if (num > gold) {
                throw new Fail(101, "每个红包至少1金币");
            }
            JsonObject wallet = wallet();
            int balance = wallet.get("balance").getAsInt();
            if (balance < gold) {
                throw new Fail(202, "金币不足");
            }
            wallet.addProperty("balance", balance - gold);
            JsonObject rp = new JsonObject();
            rp.addProperty("redpacketId", String.valueOf(System.nanoTime()));
            rp.addProperty("money", String.valueOf(gold));
            rp.addProperty("num", num);
            rp.addProperty("roomid", p.get("roomid"));
            rp.addProperty("description", isEmpty(p.get("remark")) ? "恭喜发财，大吉大利" : p.get("remark"));
            redPackets.add(rp);
            JsonObject out = new JsonObject();
            out.add("redpacket", rp);
            return out;
        });
    }

    /** 群聊大厅（teamchat）：房间的提示文案、弹幕/置顶价格，当前置顶消息 */
    public static final Map<String, JsonObject> teams = new LinkedHashMap<>();
    public static final Map<String, JsonObject> teamTops = new HashMap<>();
    private static final java.util.Random dice = new java.util.Random();

    static void seedTeams(JsonObject data) {
        teams.clear();
        teamTops.clear();
        for (JsonElement e : data.getAsJsonArray("teams")) {
            teams.put(e.getAsJsonObject().get("roomid").getAsString(), e.getAsJsonObject().deepCopy());
        }
    }

    static JsonObject teamOf(String roomId) throws Fail {
        JsonObject team = roomId == null ? null : teams.get(roomId);
        if (team == null) {
            throw new Fail(404, "房间不存在");
        }
        return team;
    }

    static {
        // 进入大厅：提示文案、发消息许可、正在置顶的消息
        handlers.put("/nearby/chatroom/init.php", p -> {
            requireLogin();
            JsonObject team = teamOf(p.get("roomid"));
            JsonObject out = team.deepCopy();
            out.remove("barrage_price");
            out.remove("placement_price");
            JsonObject send = new JsonObject();
            send.addProperty("allowed", 1);
            out.add("sendMsgInfo", send);
            JsonObject top = teamTops.get(p.get("roomid"));
            if (top != null) {
                long left = (top.get("until").getAsLong() - System.currentTimeMillis()) / 1000;
                if (left > 0) {
                    JsonObject topMsg = top.deepCopy();
                    topMsg.remove("until");
                    topMsg.addProperty("duration", left);
                    JsonObject wrapper = new JsonObject();
                    wrapper.add("topMsg", topMsg);
                    out.add("topMsgWrapper", wrapper);
                }
            }
            return out;
        });
        // 大厅发消息前的检查：danmu 0 普通（内容不能为空），1 弹幕、2 置顶按价格扣金币，3 掷骰子
        handlers.put("/nearby/chatroom/send.php", p -> {
            requireLogin();
            JsonObject team = teamOf(p.get("roomid"));
            int type;
            try {
                type = Integer.parseInt(p.get("danmu"));
            } catch (NumberFormatException e) {
                throw new Fail(100, "参数错误");
            }
            JsonObject out = new JsonObject();
            if (type == 3) {
                out.addProperty("dice", 1 + dice.nextInt(6));
                return out;
            }
            if (isEmpty(p.get("content")) || p.get("content").trim().isEmpty()) {
                throw new Fail(102, "消息内容不能为空");
            }
            if (type == 1 || type == 2) {
                int price = team.get(type == 1 ? "barrage_price" : "placement_price").getAsInt();
                JsonObject wallet = wallet();
                int balance = wallet.get("balance").getAsInt();
                if (balance < price) {
                    throw new Fail(202, "金币不足");
                }
                wallet.addProperty("balance", balance - price);
            }
            if (type == 2) {
                JsonObject top = new JsonObject();
                top.addProperty("content", p.get("content"));
                top.addProperty("nickname", users.get(signedIn).get("nickname").getAsString());
                top.addProperty("until", System.currentTimeMillis() + team.get("placement_duration").getAsLong() * 1000);
                teamTops.put(p.get("roomid"), top);
            }
            out.addProperty("inputHint", team.get("inputHint").getAsString());
            return out;
        });
    }

    /** 通话（calls）：结束时按时长算花费；快速视频：匹配一个在线的对方 */
    static {
        // 通话结束：duration 秒，对方每分钟视频价格，按开始的分钟数计费，从我的余额扣
        handlers.put("/video/call_end.php", p -> {
            requireLogin();
            JsonObject peer = users.get(p.get("to_userid"));
            if (peer == null) {
                throw new Fail(404, "用户不存在");
            }
            int seconds = isEmpty(p.get("duration")) ? 0 : Integer.parseInt(p.get("duration"));
            int price = leadingInt(peer.get("video_price").getAsString());
            int cost = price * ((seconds + 59) / 60);
            JsonObject wallet = wallet();
            wallet.addProperty("balance", Math.max(0, wallet.get("balance").getAsInt() - cost));
            JsonObject out = new JsonObject();
            out.addProperty("roomid", p.get("roomid"));
            out.addProperty("duration", seconds);
            out.addProperty("duration_text", String.format("%02d:%02d", seconds / 60, seconds % 60));
            out.addProperty("price", price);
            out.addProperty("cost", cost);
            out.addProperty("hangup_reason", p.get("hangup_reason"));
            return out;
        });
        // 快速视频匹配：指定对方时检查对方，否则挑第一个与我性别不同的用户；给出房间名
        handlers.put("/video/fast/check_call.php", p -> {
            requireLogin();
            JsonObject me = users.get(p.get("userid"));
            JsonObject peer = null;
            if (!isEmpty(p.get("to_userid"))) {
                peer = users.get(p.get("to_userid"));
            } else {
                for (JsonObject u : users.values()) {
                    if (me == null || !u.get("userid").equals(me.get("userid")) && !u.get("gender").equals(me.get("gender"))) {
                        peer = u;
                        break;
                    }
                }
            }
            if (peer == null) {
                throw new Fail(404, "暂时没有匹配到用户");
            }
            JsonObject out = new JsonObject();
            out.addProperty("userid", peer.get("userid").getAsString());
            out.addProperty("avatar", peer.get("avatar").getAsString());
            out.addProperty("gender", peer.get("gender").getAsString());
            out.addProperty("supei", "1");
            out.addProperty("room_name", "fast_" + (me == null ? "0" : me.get("userid").getAsString()) + "_" + peer.get("userid").getAsString());
            out.addProperty("female_text", peer.get("video_price").getAsString());
            return out;
        });
        // 发起快速视频：对方的每分钟价格
        handlers.put("/video/fast/start.php", p -> {
            requireLogin();
            JsonObject peer = users.get(p.get("to_userid"));
            if (peer == null) {
                throw new Fail(404, "用户不存在");
            }
            JsonObject rate = new JsonObject();
            rate.addProperty("fee_rate", leadingInt(peer.get("video_price").getAsString()));
            JsonObject out = new JsonObject();
            out.add("data", rate);
            return out;
        });
    }

    /** "50金币/分钟" 里开头的数 */
    static int leadingInt(String s) {
        int n = 0;
        for (int i = 0; i < s.length() && Character.isDigit(s.charAt(i)); i++) {
            n = n * 10 + (s.charAt(i) - '0');
        }
        return n;
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** 登录用户的 id；没有登录时 301 */
    static String requireLogin() throws Fail {
        if (signedIn == null) {
            throw new Fail(301, "登录已过期");
        }
        return signedIn;
    }

    /** 首页各标签（类型）的用户 id 列表；发出的邀请 */
    public static final Map<String, JsonArray> homeLists = new HashMap<>();
    public static final JsonArray invites = new JsonArray();

    static void seedHome(JsonObject data) {
        homeLists.clear();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("home_lists").entrySet()) {
            homeLists.put(e.getKey(), e.getValue().getAsJsonArray());
        }
        while (invites.size() > 0) invites.remove(0);
    }

    /** 列表里的用户：用户资料去掉密码等 */
    static JsonObject friendOf(JsonObject user) {
        JsonObject friend = user.deepCopy();
        friend.remove("password");
        friend.remove("allow_follow");
        return friend;
    }

    static {
        // 首页标签的用户列表：source 为类型，cursor 之后（为空从头）取 row 个
        handlers.put("/user/friend_list.php", p -> {
            requireLogin();
            JsonArray ids = homeLists.get(p.get("source"));
            int row = p.get("row") == null ? 20 : Integer.parseInt(p.get("row"));
            String cursor = p.get("cursor");
            boolean after = cursor == null || cursor.isEmpty();
            JsonArray list = new JsonArray();
            for (int i = 0; ids != null && i < ids.size() && list.size() < row; i++) {
                String id = ids.get(i).getAsString();
                if (after && users.containsKey(id)) {
                    list.add(friendOf(users.get(id)));
                }
                after = after || id.equals(cursor);
            }
            return list;
        });
        // 按 id 或昵称找一个用户
        handlers.put("/user/search.php", p -> {
            requireLogin();
            String key = p.get("key") == null ? "" : p.get("key").trim();
            for (JsonObject user : users.values()) {
                if (!key.isEmpty() && (key.equals(user.get("userid").getAsString()) || user.get("nickname").getAsString().contains(key))) {
                    return friendOf(user);
                }
            }
            throw new Fail(404, "没有找到该用户");
        });
        // 邀请一个用户：记下邀请
        handlers.put("/user/send_invite.php", p -> {
            requireLogin();
            if (users.get(p.get("userid")) == null) {
                throw new Fail(404, "用户不存在");
            }
            JsonObject invite = new JsonObject();
            invite.addProperty("n", p.get("n"));
            invite.addProperty("userid", p.get("userid"));
            invites.add(invite);
            return null;
        });
    }

    /** 快速视频（fast video）：页面文案、进房邀请与回复、进房令牌、进房与推流 */
    public static JsonObject fastVideo = new JsonObject();
    public static final JsonArray fastInvites = new JsonArray();
    /** 对各房间邀请的回复（deal）、发出的令牌（令牌 -> 用户/房间）、推流中的房间 */
    public static final Map<String, String> fastDeals = new HashMap<>();
    public static final Map<String, String> fastTokens = new HashMap<>();
    public static final Set<String> fastStreams = new HashSet<>();

    static void seedFast(JsonObject data) {
        fastVideo = data.getAsJsonObject("fast_video");
        while (fastInvites.size() > 0) fastInvites.remove(0);
        fastDeals.clear();
        fastTokens.clear();
        fastStreams.clear();
    }

    /** 令牌须是发给我、这个房间的 */
    static void checkFastToken(String me, String token, String room) throws Fail {
        if (token == null || !(me + "/" + room).equals(fastTokens.get(token))) {
            throw new Fail(403, "令牌无效");
        }
    }

    static {
        // 快速视频页的文案
        handlers.put("/user/supei/supei_index_text", p -> {
            requireLogin();
            JsonObject out = new JsonObject();
            out.addProperty("text", fastVideo.get("text").getAsString());
            return out;
        });
        // 邀请对方进房：记下邀请
        handlers.put("/user/supei/send_invite", p -> {
            String me = requireLogin();
            if (users.get(p.get("to_userid")) == null) {
                throw new Fail(404, "用户不存在");
            }
            JsonObject invite = new JsonObject();
            invite.addProperty("channelid", p.get("channelid"));
            invite.addProperty("cmd", p.get("cmd"));
            invite.addProperty("from", me);
            invite.addProperty("to_userid", p.get("to_userid"));
            fastInvites.add(invite);
            return null;
        });
        // 回复进房邀请（deal 为 1 即接受）：记下回复，给出房间的音视频版本
        handlers.put("/user/supei/deal_supei", p -> {
            requireLogin();
            if (isEmpty(p.get("roomid"))) {
                throw new Fail(404, "房间不存在");
            }
            fastDeals.put(p.get("roomid"), p.get("deal"));
            JsonObject out = new JsonObject();
            out.addProperty("to_audio_edition", fastVideo.get("audio_edition").getAsString());
            return out;
        });
        // 进房令牌：uid 为房间
        handlers.put("/video/cdr/get_token", p -> {
            String me = requireLogin();
            if (isEmpty(p.get("uid"))) {
                throw new Fail(404, "房间不存在");
            }
            String token = "tk" + (fastTokens.size() + 1);
            fastTokens.put(token, me + "/" + p.get("uid"));
            JsonObject out = new JsonObject();
            out.addProperty("token", token);
            return out;
        });
        // 进房：sign 为我在该房间的令牌；价格为对方每分钟视频（streamtype 2）或语音的价格
        handlers.put("/video/session.php", p -> {
            String me = requireLogin();
            checkFastToken(me, p.get("sign"), p.get("channelid"));
            JsonObject peer = users.get(me.equals(p.get("caller_userid")) ? p.get("called_userid") : p.get("caller_userid"));
            if (peer == null) {
                throw new Fail(404, "用户不存在");
            }
            JsonObject out = new JsonObject();
            out.addProperty("price", leadingInt(peer.get("2".equals(p.get("streamtype")) ? "video_price" : "audio_price").getAsString()));
            return out;
        });
        // 推流：令牌须对得上房间，记下房间
        handlers.put("/video/stream.php", p -> {
            String me = requireLogin();
            checkFastToken(me, p.get("token"), p.get("roomid"));
            fastStreams.add(p.get("roomid"));
            return null;
        });
    }

    /** 资料页的操作（拉黑、打招呼、备注）与守护、俱乐部邀请、盲盒：按登录用户记下 */
    public static final Map<String, Set<String>> blacklists = new HashMap<>();
    public static final Map<String, Set<String>> greeted = new HashMap<>();
    public static final Map<String, Map<String, String>> remarks = new HashMap<>();
    public static JsonObject payScenes = new JsonObject();
    public static final Map<String, JsonObject> guards = new HashMap<>();
    public static final Map<String, JsonObject> clubInvites = new LinkedHashMap<>();
    public static final Map<String, JsonObject> boxes = new LinkedHashMap<>();

    static void seedProfileActions(JsonObject data) {
        blacklists.clear();
        greeted.clear();
        remarks.clear();
        payScenes = data.getAsJsonObject("pay_scenes");
        guards.clear();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("guards").entrySet()) {
            guards.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
        clubInvites.clear();
        for (JsonElement e : data.getAsJsonArray("club_invites")) {
            clubInvites.put(e.getAsJsonObject().get("inviteid").getAsString(), e.getAsJsonObject().deepCopy());
        }
        boxes.clear();
        for (JsonElement e : data.getAsJsonArray("boxes")) {
            boxes.put(e.getAsJsonObject().get("boxid").getAsString(), e.getAsJsonObject().deepCopy());
        }
    }

    static boolean has(Map<String, Set<String>> map, String me, String userid) {
        return map.containsKey(me) && map.get(me).contains(userid);
    }

    static Set<String> setOf(Map<String, Set<String>> map, String me) {
        Set<String> set = map.get(me);
        if (set == null) {
            map.put(me, set = new HashSet<>());
        }
        return set;
    }

    static {
        // 拉黑（status 1）/ 取消拉黑（status 0）
        handlers.put("/user/blacklist.php", p -> {
            String me = requireLogin();
            if (users.get(p.get("userid")) == null) {
                throw new Fail(404, "用户不存在");
            }
            if ("1".equals(p.get("status"))) {
                setOf(blacklists, me).add(p.get("userid"));
            } else if ("0".equals(p.get("status"))) {
                setOf(blacklists, me).remove(p.get("userid"));
            } else {
                throw new Fail(100, "参数错误");
            }
            return new JsonObject();
        });
        // 打招呼：用我的第一句文字打招呼；每个用户只打一次（205）
        handlers.put("/user/accost.php", p -> {
            String me = requireLogin();
            if (users.get(p.get("userid")) == null) {
                throw new Fail(404, "用户不存在");
            }
            if (has(greeted, me, p.get("userid"))) {
                throw new Fail(205, "已经和TA打过招呼了");
            }
            String word = null;
            for (JsonElement e : sayHello()) {
                if (word == null && "text".equals(e.getAsJsonObject().get("mediatype").getAsString())) {
                    word = e.getAsJsonObject().get("content").getAsString();
                }
            }
            if (word == null) {
                throw new Fail(200, "请先设置打招呼的话");
            }
            setOf(greeted, me).add(p.get("userid"));
            JsonObject info = new JsonObject();
            info.addProperty("text_ext", "shouye_text");
            info.addProperty("msg", word);
            JsonObject out = new JsonObject();
            out.add("info", info);
            return out;
        });
        // 单聊备注：toid 的备注名
        handlers.put("/nearby/chatrequest/update_remark", p -> {
            String me = requireLogin();
            if (users.get(p.get("toid")) == null) {
                throw new Fail(404, "用户不存在");
            }
            if (!remarks.containsKey(me)) {
                remarks.put(me, new HashMap<>());
            }
            remarks.get(me).put(p.get("toid"), p.get("remark_name"));
            return null;
        });
        // 守护条件：守护该用户的说明，我是守护时 status 1
        handlers.put("/user/guardquery.php", p -> {
            String me = requireLogin();
            JsonObject guard = p.get("userid") == null ? null : guards.get(p.get("userid"));
            if (guard == null) {
                throw new Fail(404, "该用户没有开通守护");
            }
            JsonObject out = new JsonObject();
            out.addProperty("desc", guard.get("desc").getAsString());
            String guardian = guard.get("guardian").getAsString();
            if (users.containsKey(guardian)) {
                out.addProperty("avatar", users.get(guardian).get("avatar").getAsString());
                if (guardian.equals(me)) out.addProperty("status", 1);
            }
            return out;
        });
        // 俱乐部邀请：发给我的、未处理的邀请，status 1 接受、2 拒绝
        handlers.put("/nearby/club/choose_club.php", p -> {
            String me = requireLogin();
            JsonObject invite = p.get("inviteid") == null ? null : clubInvites.get(p.get("inviteid"));
            if (invite == null || !me.equals(invite.get("userid").getAsString())) {
                throw new Fail(404, "邀请不存在");
            }
            if (!"1".equals(p.get("status")) && !"2".equals(p.get("status"))) {
                throw new Fail(100, "参数错误");
            }
            if (!"0".equals(invite.get("status").getAsString())) {
                throw new Fail(102, "邀请已处理");
            }
            invite.addProperty("status", p.get("status"));
            JsonObject out = new JsonObject();
            out.addProperty("roomid", invite.get("roomid").getAsString());
            out.addProperty("status", p.get("status"));
            return out;
        });
        // 开盲盒：我的、未开过的盲盒，返回里面的奖品
        handlers.put("/user/box/openBoxApi", p -> {
            String me = requireLogin();
            JsonObject box = p.get("boxid") == null ? null : boxes.get(p.get("boxid"));
            if (box == null || !me.equals(box.get("userid").getAsString())) {
                throw new Fail(404, "盲盒不存在");
            }
            if (box.get("opened").getAsBoolean()) {
                throw new Fail(102, "盲盒已开启");
            }
            box.addProperty("opened", true);
            return box.getAsJsonObject("prize");
        });
    }

    /** 礼物（gifts）：送礼面板的礼物列表 */
    public static final JsonArray gifts = new JsonArray();

    static {
        handlers.put("/gift/giftshop.php", p -> {
            requireLogin();
            return gifts;
        });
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
