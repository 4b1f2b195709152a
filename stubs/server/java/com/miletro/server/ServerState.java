// A small stand-in for the app's backend server: its in-memory data, loaded from stubs/server/seed.json.
package com.miletro.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything the stand-in knows: the seed's members, goods, stock, orders, messages, awards and
 * money records, plus what the calls add (sessions, SMS codes, transfers, charges). Field names of
 * the seed are the JSON keys the app's beans read where a record is sent as it is.
 * Callers hold the lock of this object while they read or change it.
 */
public class ServerState {

    /** 商家信息, sent as the app's BusinessBean. */
    public JsonObject business = new JsonObject();
    /** 功能开关, sent as the app's SwitchBean. */
    public JsonObject switches = new JsonObject();
    /** other server settings: recommend_rule_url, upload_scope */
    public JsonObject settings = new JsonObject();
    /** 省市区 (getDistricts): id, name, upid */
    public List<JsonObject> areas = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();
    public List<Member> members = new ArrayList<>();
    public List<Goods> goods = new ArrayList<>();
    public List<Stock> stocks = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Reward> rewards = new ArrayList<>();
    public List<MoneyLog> moneylogs = new ArrayList<>();
    public List<Transfer> transfers = new ArrayList<>();
    public List<Charge> charges = new ArrayList<>();
    /** 推送配置, sent as the app's BusinessConfigBean. */
    public JsonObject business_config = new JsonObject();
    public List<Freight> freights = new ArrayList<>();
    public List<Express> express = new ArrayList<>();
    public List<StockLog> stocklogs = new ArrayList<>();
    public List<Application> applications = new ArrayList<>();
    public List<Matter> matters = new ArrayList<>();
    public List<UserLog> userlogs = new ArrayList<>();
    public List<OfflineOrder> offline_orders = new ArrayList<>();

    /** session id -> uid */
    public transient Map<String, Long> sessions = new HashMap<>();
    /** mobile -> the last SMS code sent to it */
    public transient Map<String, SmsCode> smsCodes = new HashMap<>();
    /** the times handed out by getVerifyTime, which an stoken must carry */
    public transient Set<String> verifyTimes = new HashSet<>();
    /** uploaded files by key */
    public transient Map<String, byte[]> uploads = new HashMap<>();
    /** Seeded files (base64 by key), served like uploads. */
    public Map<String, String> files = new HashMap<>();
    /** uid -> ids of the messages the member has read */
    public transient Map<Long, Set<Long>> readMessages = new HashMap<>();
    /** uid -> wrong payment passwords in a row */
    public transient Map<Long, Integer> paymentPwdErrors = new HashMap<>();
    /** The WeChat user the WeChat app stand-in is signed in as. */
    public WechatUser wechat_user;
    /** WeChat sign-in codes issued and not yet exchanged for a token -> openid */
    public transient Map<String, String> wechatCodes = new HashMap<>();

    /** A WeChat user (WeChat's servers know it; a member binds it by its openid). */
    public static class WechatUser {
        public String openid;
        public String unionid;
        public String nickname;
    }

    /** 代理级别 */
    public static class Group {
        public String id;
        public String title;
        /** 1 is the top level */
        public int level;
        /** 1: an agent level (members of other levels are plain users) */
        public int agent;
    }

    /** A member; the LoginBean fields plus what only the server keeps. */
    public static class Member {
        public long uid;
        /** upline uid, 0 for the top */
        public long pid;
        public String username;
        public String mobile;
        public String telcode;
        public String password;
        /** 安全支付密码, null when not set */
        public String payment_pwd;
        /** 0: the initial password was never changed */
        public int is_change_pwd;
        public String nickname;
        public String name;
        public int sex;
        public String avatar;
        public String province;
        public String city;
        public String alipay;
        public String wechat;
        /** bound WeChat openid, null when not bound */
        public String openid;
        /** bound WeChat nickname */
        public String oauth;
        public String group_id;
        public long is_agent;
        public long id_type;
        public String id_number;
        public long id_review;
        public long review_status;
        public String id_reject_reason;
        public String author_img;
        /** 余额 */
        public double money;
        /** 预存款 (调货金, the goods payment) */
        public double freezing_amount;
        public double cash_deposit;
        public double need_cash_deposit;
        public long is_cash_deposit;
        public long payment_switch;
        public long is_transfer;
        public long is_recharge;
        public long is_exchange;
        public String is_usebalance;
        public long create_time;
        /** an agent this member opened whose invitation was not offered for sharing yet, 0 for none */
        public long share_pending;
    }

    public static class Goods {
        public long id;
        public String title;
        public String unit;
        public String cover;
        /** 条码 */
        public String code;
        public String sku;
        public String weight;
        public String weight_unit;
        /** 零售价 */
        public double price;
        /** 代理价, index 0 for level 1 (price1) to index 6 (price7) */
        public double[] prices;
        /** the company's stock */
        public int stock;
        /** 规格: groups (attr_name) with their values (element: vid, vname), vids unique in the goods; null for none */
        public com.google.gson.JsonArray attr;
    }

    /** A member's stock of one goods. */
    public static class Stock {
        public long uid;
        public long goods_id;
        public int num;
        /** of a goods with specs: the stock of each combination by its vids ("11,21", ascending), summing to num */
        public Map<String, Integer> specs;
    }

    /** 发货订单: a member ships goods from his own stock to a receiver. */
    public static class Order {
        public long id;
        /** 订单号 */
        public String uuid;
        /** the member who placed it */
        public long uid;
        /** 1 待发货 9 已受理 10 申请取消中 3 部分发货 2 已发货 4 已关闭 */
        public int status;
        /** status before a cancel application, to go back to when it is revoked */
        public int status_before_cancel;
        public long template_id;
        public int is_send;
        public String freight;
        public String name;
        public String mobile;
        public String province;
        public String city;
        public String area;
        public String address;
        public String remark;
        public String reason;
        public String reject;
        public String delivery_comid;
        public String delivery_code;
        public long create_time;
        public long delivery_time;
        public List<OrderItem> items = new ArrayList<>();
        /** the parcels sent so far of an order shipped in parts (is_explode); empty for one shipment */
        public List<Parcel> parcels = new ArrayList<>();
    }

    /** One parcel of a split order. */
    public static class Parcel {
        public String delivery_comid;
        public String delivery_code;
        public List<OrderItem> items = new ArrayList<>();
    }

    public static class OrderItem {
        public long goods_id;
        public int num;
        public double price;
        /** the spec combination's vids, null for a goods without specs */
        public String vid;
    }

    public static class Message {
        public long id;
        /** 0: to every member */
        public long uid;
        /** "sys" 系统消息, "cus" 品牌消息 */
        public String msg_alias;
        public String title;
        public String content;
        public String url;
        public String cover_img;
        public String share_img;
        /** the record the message is about (an award, a money record), 0 for none */
        public long ext_id;
        public long create_time;
    }

    /** A recommendation award; pid 0 is a month's award, the others its parts. */
    public static class Reward {
        public long id;
        public long pid;
        /** the member who obtains it */
        public long uid;
        /** the member who gives it */
        public long out_uid;
        public String reward_name;
        public double money;
        public String month_str;
        public String layer;
        /** 1 a single award, 2 a month's award */
        public int balance_type;
        /** 1 未处理 2 已处理 */
        public int status;
        public String explain;
        public String reason;
        public long create_time;
    }

    /** One change of an account. */
    public static class MoneyLog {
        public long id;
        public long uid;
        /** 1 账户余额 2 预存款 */
        public int genre;
        /** 1 支出 2 收入 */
        public int type;
        /** the kind of deal, see {@link MoneyCalls#DEAL_TITLES} */
        public int status;
        public double money;
        /** balance after the change */
        public double balance;
        public String remark;
        public long create_time;
    }

    public static class Transfer {
        public long id;
        public long uid;
        public long to_uid;
        public double money;
        public long create_time;
    }

    /** A top-up order; no payment service answers here, so it stays unpaid. */
    public static class Charge {
        public String out_trade_no;
        public long uid;
        public double money;
        public int type;
        /** "recharge" 充值 or "bond" 保证金 */
        public String kind;
        /** 0 未支付 1 已支付 */
        public int status;
        public long create_time;
        /** WeChat pay's prepay id once unifiedorder took the order */
        public String prepay_id;
    }

    /** 运费模板 */
    public static class Freight {
        public long id;
        public String title;
        public double price;
    }

    /** 物流轨迹 of one parcel */
    public static class Express {
        public String code;
        public String comid;
        public List<Trace> traces = new ArrayList<>();
    }

    public static class Trace {
        public long time;
        public String context;
    }

    /** One change of a member's stock. */
    public static class StockLog {
        public long id;
        public long uid;
        public long goods_id;
        /** positive in, negative out */
        public int num;
        public String title;
        /** 移库批次号, empty when not a move */
        public String batch_id;
        /** the other member of a move */
        public long other_uid;
        public long create_time;
    }

    /** 代理申请, waiting for the upline's audit. */
    public static class Application {
        public long id;
        public String name;
        public String mobile;
        public String telcode;
        public long parent_uid;
        public String group_id;
        /** 1 待审核 2 已通过 -1 已拒绝 */
        public int status;
        public String is_repeat;
        public String password;
        public long create_time;
    }

    /** 素材 (动态) */
    public static class Matter {
        public long id;
        public long uid;
        /** 1 文字 2 图文 3 图片 4 视频 */
        public String type;
        public String title;
        public String content;
        public List<String> photo_url = new ArrayList<>();
        public String video_url;
        /** uids who like it */
        public List<Long> likes = new ArrayList<>();
        public int share;
        public int downloads;
        public List<Comment> comments = new ArrayList<>();
        public long create_time;
    }

    public static class Comment {
        public long id;
        public long uid;
        /** the member replied to, 0 for a plain comment */
        public long reply_uid;
        public String content;
    }

    /** 操作记录 */
    public static class UserLog {
        public long uid;
        public String content;
        public long create_time;
    }

    /** 线下提货单: goods scanned out of a member's stock, handed to an agent or taken by the buyer. */
    public static class OfflineOrder {
        public String batch_no;
        public long uid;
        /** the agent it was handed to, 0 while open */
        public long agent_uid;
        public List<OrderItem> items = new ArrayList<>();
        public long create_time;
    }

    public static class SmsCode {
        public String code;
        public long sentAt;
    }

    /** Reads the seed file: stubs/server/seed.json under the working directory, or the class path. */
    public static ServerState load() {
        try {
            Path path = Paths.get("stubs", "server", "seed.json");
            if (Files.exists(path)) {
                try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                    return init(new Gson().fromJson(reader, ServerState.class));
                }
            }
            InputStream in = ServerState.class.getResourceAsStream("/seed.json");
            if (in == null) {
                throw new IllegalStateException("stubs/server/seed.json not found");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return init(new Gson().fromJson(reader, ServerState.class));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static ServerState init(ServerState state) {
        state.sessions = new HashMap<>();
        state.smsCodes = new HashMap<>();
        state.verifyTimes = new HashSet<>();
        state.uploads = new HashMap<>();
        for (Map.Entry<String, String> f : state.files.entrySet()) {
            state.uploads.put(f.getKey(), java.util.Base64.getDecoder().decode(f.getValue()));
        }
        state.readMessages = new HashMap<>();
        state.paymentPwdErrors = new HashMap<>();
        state.wechatCodes = new HashMap<>();
        return state;
    }

    public Member member(long uid) {
        for (Member m : members) {
            if (m.uid == uid) {
                return m;
            }
        }
        return null;
    }

    /** By username or mobile. */
    public Member memberByName(String name) {
        if (name == null) {
            return null;
        }
        for (Member m : members) {
            if (name.equals(m.username) || name.equals(m.mobile)) {
                return m;
            }
        }
        return null;
    }

    /** A sign-in code for the signed-in WeChat user, as WeChat's servers issue it to the WeChat app. */
    public String wechatCode() {
        String code = String.format("%016x", new java.security.SecureRandom().nextLong());
        wechatCodes.put(code, wechat_user.openid);
        return code;
    }

    public Member memberByOpenid(String openid) {
        if (openid == null) {
            return null;
        }
        for (Member m : members) {
            if (openid.equals(m.openid)) {
                return m;
            }
        }
        return null;
    }

    public Group group(String id) {
        for (Group g : groups) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    public Goods goods(long id) {
        for (Goods g : goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    public Stock stock(long uid, long goodsId) {
        for (Stock s : stocks) {
            if (s.uid == uid && s.goods_id == goodsId) {
                return s;
            }
        }
        return null;
    }

    public Order order(String uuid) {
        for (Order o : orders) {
            if (o.uuid.equals(uuid)) {
                return o;
            }
        }
        return null;
    }

    public Goods goodsByCode(String code) {
        for (Goods g : goods) {
            if (g.code != null && g.code.equals(code)) {
                return g;
            }
        }
        return null;
    }

    public Matter matter(long id) {
        for (Matter m : matters) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    /** Adds num (negative to take) to a member's stock of one goods and records it. */
    public Stock moveStock(long uid, long goodsId, int num, String title, String batchId, long otherUid) {
        Stock stock = stock(uid, goodsId);
        if (stock == null) {
            stock = new Stock();
            stock.uid = uid;
            stock.goods_id = goodsId;
            stocks.add(stock);
        }
        stock.num += num;
        StockLog log = new StockLog();
        long id = 0;
        for (StockLog l : stocklogs) {
            id = Math.max(id, l.id);
        }
        log.id = id + 1;
        log.uid = uid;
        log.goods_id = goodsId;
        log.num = num;
        log.title = title;
        log.batch_id = batchId == null ? "" : batchId;
        log.other_uid = otherUid;
        log.create_time = System.currentTimeMillis() / 1000;
        stocklogs.add(log);
        return stock;
    }

    /** Writes one line of the member's recent operations. */
    public void userLog(Member m, String content) {
        UserLog log = new UserLog();
        log.uid = m.uid;
        log.content = content;
        log.create_time = System.currentTimeMillis() / 1000;
        userlogs.add(log);
    }

    public Reward reward(long id) {
        for (Reward r : rewards) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    public Charge charge(String outTradeNo) {
        for (Charge c : charges) {
            if (c.out_trade_no.equals(outTradeNo)) {
                return c;
            }
        }
        return null;
    }

    /** Downlines at every depth below uid. */
    public List<Member> team(long uid) {
        List<Member> result = new ArrayList<>();
        for (Member m : members) {
            if (m.pid == uid) {
                result.add(m);
                result.addAll(team(m.uid));
            }
        }
        return result;
    }

    /** Writes one money record and returns it. */
    public MoneyLog log(Member m, int genre, int type, int status, double money, String remark) {
        MoneyLog log = new MoneyLog();
        long id = 0;
        for (MoneyLog l : moneylogs) {
            id = Math.max(id, l.id);
        }
        log.id = id + 1;
        log.uid = m.uid;
        log.genre = genre;
        log.type = type;
        log.status = status;
        log.money = money;
        log.balance = genre == 2 ? m.freezing_amount : m.money;
        log.remark = remark;
        log.create_time = System.currentTimeMillis() / 1000;
        moneylogs.add(log);
        return log;
    }
}
