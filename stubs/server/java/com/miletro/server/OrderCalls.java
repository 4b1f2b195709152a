// A small stand-in for the app's backend server: goods, stock, moves, delivery orders, offline orders, express.
package com.miletro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.miletro.server.MileTroServer.Answer;
import com.miletro.server.MileTroServer.Request;
import com.miletro.server.ServerState.Goods;
import com.miletro.server.ServerState.Member;
import com.miletro.server.ServerState.OfflineOrder;
import com.miletro.server.ServerState.Order;
import com.miletro.server.ServerState.OrderItem;
import com.miletro.server.ServerState.Stock;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * getGoodsList, getGoodsSpec, getSumStock, getStockGoods, getExchangeGoodsList, exchangeStock,
 * moveStock, getStockHistory, getOrderList, getOrderDetail, getPartDeliverGoods, cancelOrder,
 * applyCancelOrder, addOrder, getAddress, getFreightList, getExpress, getExpressShare,
 * getOfflineOrderList, scanOfflineGoods, getGoodsByCode, offlineDeliver, getGoodsPriceShare.
 */
final class OrderCalls {

    private OrderCalls() {
    }

    static void register(final MileTroServer server) {
        final ServerState state = server.state();

        // every goods with the caller's stock; has_stock=1 keeps the ones in stock. A move with product
        // authorization on names the receiving agent in uid: the goods he may receive (every goods
        // here), still with the mover's stock, which moveStock takes from
        server.add("getGoodsList", true, r -> {
            boolean inStock = "1".equals(r.get("has_stock"));
            List<JsonElement> rows = new ArrayList<>();
            for (Goods g : state.goods) {
                int stock = stockOf(state, r.member.uid, g.id);
                if (!inStock || stock > 0) {
                    rows.add(goodsJson(g, stock));
                }
            }
            return Answer.ok(Pages.pageBean(rows, r));
        });

        server.add("getGoodsSpec", true, r -> {
            Goods g = state.goods(r.getLong("item_id", 0));
            if (g == null) {
                return Answer.fail("商品不存在");
            }
            JsonObject item = new JsonObject();
            item.addProperty("item_title", g.title);
            item.add("attr", g.attr == null ? new JsonArray() : g.attr);
            // the combinations the caller holds in stock; the app greys out the others
            JsonArray combos = new JsonArray();
            Stock s = state.stock(r.member.uid, g.id);
            if (s != null && s.specs != null) {
                for (Map.Entry<String, Integer> e : s.specs.entrySet()) {
                    if (e.getValue() > 0) {
                        JsonObject combo = new JsonObject();
                        combo.addProperty("composer_vid", e.getKey());
                        combos.add(combo);
                    }
                }
            }
            item.add("attr_item", combos);
            JsonObject o = new JsonObject();
            o.add("item", item);
            return Answer.ok(o);
        });

        // the goods uid holds
        server.add("getSumStock", true, r -> {
            Member owner = TeamCalls.owner(state, r);
            List<JsonElement> rows = new ArrayList<>();
            for (Stock s : state.stocks) {
                Goods g = state.goods(s.goods_id);
                if (s.uid == owner.uid && g != null) {
                    rows.add(goodsJson(g, s.num));
                }
            }
            return Answer.ok(Pages.pageBean(rows, r));
        });

        server.add("getStockGoods", true, r -> {
            Member owner = TeamCalls.owner(state, r);
            JsonArray data = new JsonArray();
            for (Stock s : state.stocks) {
                Goods g = state.goods(s.goods_id);
                if (s.uid == owner.uid && g != null && s.num > 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("item_id", g.id);
                    o.addProperty("item_title", g.title);
                    o.addProperty("img_url", g.cover);
                    o.addProperty("stock", s.num);
                    data.add(o);
                }
            }
            return Answer.ok(data);
        });

        // the company's goods at the member's level price
        server.add("getExchangeGoodsList", true, r -> {
            JsonArray data = new JsonArray();
            for (Goods g : state.goods) {
                JsonObject o = new JsonObject();
                o.addProperty("item_id", g.id);
                o.addProperty("item_title", g.title);
                o.addProperty("stock", g.stock);
                o.addProperty("my_price", AccountCalls.money(levelPrice(state, r.member, g)));
                data.add(o);
            }
            return Answer.ok(data);
        });

        // buy stock from the company with the goods payment: item_id and stock are comma lists
        server.add("exchangeStock", true, r -> {
            Member me = r.member;
            Map<Long, Integer> items = items(r);
            if (items == null) {
                return Answer.fail("请选择商品");
            }
            double total = 0;
            for (Map.Entry<Long, Integer> e : items.entrySet()) {
                Goods g = state.goods(e.getKey());
                if (g == null) {
                    return Answer.fail("商品不存在");
                }
                if (g.stock < e.getValue()) {
                    return Answer.fail(g.title + " 库存不足");
                }
                total += levelPrice(state, me, g) * e.getValue();
            }
            total = AccountCalls.round(total);
            if (total > me.freezing_amount + 1e-9) {
                return Answer.fail("货款不足");
            }
            String batch = r.has("batch_id") ? r.get("batch_id") : "E" + AccountCalls.now() + me.uid;
            me.freezing_amount = AccountCalls.round(me.freezing_amount - total);
            state.log(me, 2, 1, 5, total, "兑换库存 " + batch);
            for (Map.Entry<Long, Integer> e : items.entrySet()) {
                Goods g = state.goods(e.getKey());
                g.stock -= e.getValue();
                state.moveStock(me.uid, g.id, e.getValue(), "兑换库存", "", 0);
            }
            state.userLog(me, "用货款兑换了库存 " + AccountCalls.money(total) + " 元");
            return Answer.ok("兑换成功", batch);
        });

        // move stock to an agent of the team: item_id and stock are comma lists
        server.add("moveStock", true, r -> {
            Member me = r.member;
            Member to = state.member(r.getLong("uid", 0));
            if (to == null || to == me) {
                return Answer.fail("请选择代理商");
            }
            Map<Long, Integer> items = items(r);
            if (items == null) {
                return Answer.fail("请选择商品");
            }
            for (Map.Entry<Long, Integer> e : items.entrySet()) {
                Goods g = state.goods(e.getKey());
                if (g == null || stockOf(state, me.uid, e.getKey()) < e.getValue()) {
                    return Answer.fail((g == null ? "商品" : g.title) + " 库存不足");
                }
            }
            String batch = r.has("batch_id") ? r.get("batch_id") : "M" + AccountCalls.now() + me.uid;
            int count = 0;
            for (Map.Entry<Long, Integer> e : items.entrySet()) {
                state.moveStock(me.uid, e.getKey(), -e.getValue(), "移库给" + TeamCalls.showName(to), batch, to.uid);
                state.moveStock(to.uid, e.getKey(), e.getValue(), TeamCalls.showName(me) + "移库", batch, me.uid);
                count += e.getValue();
            }
            state.userLog(me, "移库 " + count + " 件给 " + TeamCalls.showName(to));
            return Answer.ok("移库成功", new JsonObject());
        });

        // the moves out of uid
        server.add("getStockHistory", true, r -> {
            long uid = TeamCalls.owner(state, r).uid;
            List<JsonElement> rows = new ArrayList<>();
            for (int i = state.stocklogs.size() - 1; i >= 0; i--) {
                ServerState.StockLog log = state.stocklogs.get(i);
                if (log.uid == uid && log.num < 0 && !log.batch_id.isEmpty()) {
                    Member other = state.member(log.other_uid);
                    Goods g = state.goods(log.goods_id);
                    JsonObject o = new JsonObject();
                    o.addProperty("batch_id", log.batch_id);
                    o.addProperty("name", other == null ? "" : TeamCalls.showName(other));
                    o.addProperty("item_title", g == null ? "" : g.title);
                    o.addProperty("stock", -log.num);
                    o.addProperty("create_time", Pages.time(log.create_time));
                    rows.add(o);
                }
            }
            return Answer.ok(Pages.pager(rows, r));
        });

        // the member's orders: status 1 (with 9 and 10), 3, 2 or 4; or search by number, name or mobile
        server.add("getOrderList", true, r -> {
            int status = r.getInt("status", 0);
            String search = r.get("search");
            List<JsonElement> rows = new ArrayList<>();
            for (int i = state.orders.size() - 1; i >= 0; i--) {
                Order o = state.orders.get(i);
                if (o.uid != r.member.uid) {
                    continue;
                }
                boolean byStatus = status == 0 || o.status == status || (status == 1 && (o.status == 9 || o.status == 10));
                boolean bySearch = search == null || search.isEmpty() || o.uuid.contains(search)
                        || (o.name != null && o.name.contains(search)) || (o.mobile != null && o.mobile.contains(search));
                if (byStatus && bySearch) {
                    rows.add(orderJson(state, o, true));
                }
            }
            return Answer.ok(Pages.pageBean(rows, r));
        });

        server.add("getOrderDetail", true, r -> {
            Order o = findOrder(state, r);
            if (o == null) {
                return Answer.fail("订单不存在");
            }
            JsonObject data = new JsonObject();
            data.add("info", orderJson(state, o, false));
            data.add("item", itemsJson(state, o.items));
            data.add("express", expressCodes(o));
            return Answer.ok(data);
        });

        // what still waits to ship, and the parcels sent
        server.add("getPartDeliverGoods", true, r -> {
            Order o = findOrder(state, r);
            if (o == null) {
                return Answer.fail("订单不存在");
            }
            boolean sent = o.status == 2 || o.status == 3;
            JsonObject data = new JsonObject();
            data.add("item", sent && o.parcels.isEmpty() ? new JsonArray() : itemsJson(state, waiting(o)));
            JsonArray parcels = new JsonArray();
            for (ServerState.Parcel p : o.parcels) {
                JsonObject parcel = new JsonObject();
                parcel.add("item", itemsJson(state, p.items));
                parcel.addProperty("delivery_code", p.delivery_code);
                parcel.addProperty("delivery_comid", p.delivery_comid);
                parcels.add(parcel);
            }
            if (sent && o.parcels.isEmpty()) {
                JsonObject parcel = new JsonObject();
                parcel.add("item", itemsJson(state, o.items));
                parcel.addProperty("delivery_code", o.delivery_code);
                parcel.addProperty("delivery_comid", o.delivery_comid);
                parcels.add(parcel);
            }
            data.add("explode_send", parcels);
            data.add("info", orderJson(state, o, false));
            return Answer.ok(data);
        });

        // status 1 closes at once (the stock goes back); with cancel=1 a cancel application (10) is withdrawn
        server.add("cancelOrder", true, r -> {
            Order o = findOrder(state, r);
            if (o == null || o.uid != r.member.uid) {
                return Answer.fail("订单不存在");
            }
            if ("1".equals(r.get("cancel"))) {
                if (o.status != 10) {
                    return Answer.fail("该订单没有取消申请");
                }
                o.status = o.status_before_cancel == 0 ? 9 : o.status_before_cancel;
                o.reason = null;
                return Answer.ok("已撤销取消申请", new JsonObject());
            }
            if (o.status != 1) {
                return Answer.fail("该订单不能直接取消");
            }
            o.status = 4;
            o.reason = r.get("reason");
            for (OrderItem item : o.items) {
                Stock s = state.moveStock(o.uid, item.goods_id, item.num, "取消订单 " + o.uuid, "", 0);
                if (item.vid != null) {
                    s.specs.merge(item.vid, item.num, Integer::sum);
                }
            }
            state.userLog(r.member, "取消了发货订单 " + o.uuid);
            return Answer.ok("订单已取消", new JsonObject());
        });

        // an accepted order (9) can only be asked to be cancelled
        server.add("applyCancelOrder", true, r -> {
            Order o = findOrder(state, r);
            if (o == null || o.uid != r.member.uid) {
                return Answer.fail("订单不存在");
            }
            if (o.status != 9) {
                return Answer.fail("该订单不能申请取消");
            }
            o.status_before_cancel = o.status;
            o.status = 10;
            o.reason = r.get("reason");
            return Answer.ok("已提交取消申请", new JsonObject());
        });

        // a delivery order out of the member's stock: receiver fields, template_id, item_id/stock comma lists
        server.add("addOrder", true, r -> {
            Member me = r.member;
            Map<Long, Integer> items = items(r);
            if (items == null) {
                return Answer.fail("请选择商品");
            }
            if (!r.has("name") || !r.has("mobile") || !r.has("address")) {
                return Answer.fail("请填写收货信息");
            }
            for (Map.Entry<Long, Integer> e : items.entrySet()) {
                Goods g = state.goods(e.getKey());
                if (g == null || stockOf(state, me.uid, e.getKey()) < e.getValue()) {
                    return Answer.fail((g == null ? "商品" : g.title) + " 库存不足");
                }
            }
            // the spec of each row in vid, rows separated by ";": "goods id;vids" -> pieces, within that spec's stock
            String[] ids = r.get("item_id").split(",");
            String[] nums = r.get("stock").split(",");
            String[] vids = (r.has("vid") ? r.get("vid") : "").split(";", -1);
            Map<String, Integer> specs = new LinkedHashMap<>();
            for (int i = 0; i < ids.length && i < vids.length; i++) {
                if (!vids[i].trim().isEmpty() && Integer.parseInt(nums[i].trim()) > 0) {
                    specs.merge(ids[i].trim() + ";" + vids[i].trim(), Integer.parseInt(nums[i].trim()), Integer::sum);
                }
            }
            for (Map.Entry<String, Integer> e : specs.entrySet()) {
                Goods g = state.goods(Long.parseLong(e.getKey().split(";")[0]));
                String vid = e.getKey().split(";")[1];
                Stock s = state.stock(me.uid, g.id);
                Integer have = s == null || s.specs == null ? null : s.specs.get(vid);
                if (have == null || have < e.getValue()) {
                    return Answer.fail(g.title + " " + specName(g, vid).replace(",", "/") + " 库存不足");
                }
                items.merge(g.id, -e.getValue(), Integer::sum);
            }
            Order o = new Order();
            long id = 0;
            for (Order x : state.orders) {
                id = Math.max(id, x.id);
            }
            o.id = id + 1;
            o.uuid = "O" + new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(new java.util.Date())
                    + String.format(java.util.Locale.ROOT, "%04d", o.id);
            o.uid = me.uid;
            o.status = 1;
            o.template_id = r.getLong("template_id", 0);
            o.is_send = r.getInt("is_send", 1);
            ServerState.Freight freight = null;
            for (ServerState.Freight f : state.freights) {
                freight = f.id == o.template_id ? f : freight;
            }
            o.freight = AccountCalls.money(freight == null ? 0 : freight.price);
            o.name = r.get("name");
            o.mobile = r.get("mobile");
            o.province = r.get("province");
            o.city = r.get("city");
            o.area = r.get("area");
            o.address = r.get("address");
            o.remark = r.get("remark");
            o.create_time = AccountCalls.now();
            for (Map.Entry<Long, Integer> e : items.entrySet()) {
                if (e.getValue() <= 0) {
                    continue;
                }
                OrderItem item = new OrderItem();
                item.goods_id = e.getKey();
                item.num = e.getValue();
                item.price = state.goods(e.getKey()).price;
                o.items.add(item);
                state.moveStock(me.uid, e.getKey(), -e.getValue(), "发货订单 " + o.uuid, "", 0);
            }
            for (Map.Entry<String, Integer> e : specs.entrySet()) {
                OrderItem item = new OrderItem();
                item.goods_id = Long.parseLong(e.getKey().split(";")[0]);
                item.vid = e.getKey().split(";")[1];
                item.num = e.getValue();
                item.price = state.goods(item.goods_id).price;
                o.items.add(item);
                state.moveStock(me.uid, item.goods_id, -item.num, "发货订单 " + o.uuid, "", 0).specs.merge(item.vid, -item.num, Integer::sum);
            }
            state.orders.add(o);
            state.userLog(me, "提交了发货订单 " + o.uuid);
            return Answer.ok("下单成功", o.uuid);
        });

        // the receiver of the member's last order
        server.add("getAddress", true, r -> {
            JsonObject o = new JsonObject();
            for (Order order : state.orders) {
                if (order.uid == r.member.uid) {
                    o = new JsonObject();
                    o.addProperty("name", order.name);
                    o.addProperty("mobile", order.mobile);
                    o.addProperty("province", order.province);
                    o.addProperty("city", order.city);
                    o.addProperty("area", order.area);
                    o.addProperty("address", order.address);
                }
            }
            return Answer.ok(o);
        });

        server.add("getFreightList", true, r -> {
            JsonArray data = new JsonArray();
            for (ServerState.Freight f : state.freights) {
                JsonObject o = new JsonObject();
                o.addProperty("id", f.id);
                o.addProperty("title", f.title);
                o.addProperty("price", AccountCalls.money(f.price));
                data.add(o);
            }
            return Answer.ok(data);
        });

        // the parcel's trace, newest first (delivery = company, code = number)
        server.add("getExpress", true, r -> {
            String code = r.get("code");
            for (ServerState.Express e : state.express) {
                if (e.code.equals(code)) {
                    JsonArray data = new JsonArray();
                    for (int i = e.traces.size() - 1; i >= 0; i--) {
                        JsonObject t = new JsonObject();
                        t.addProperty("time", Pages.time(e.traces.get(i).time));
                        t.addProperty("context", e.traces.get(i).context);
                        data.add(t);
                    }
                    JsonObject o = new JsonObject();
                    o.add("data", data);
                    return Answer.ok(o);
                }
            }
            return Answer.fail("暂无物流信息");
        });

        server.add("getExpressShare", true, r -> {
            Order o = findOrder(state, r);
            if (o == null) {
                return Answer.fail("订单不存在");
            }
            JsonObject share = TeamCalls.shareJson(state, "订单 " + o.uuid + " 的物流",
                    TeamCalls.str(state.settings, "share_url") + "?express=" + o.uuid);
            return Answer.ok(share);
        });

        // offline orders made by the member or handed to him
        server.add("getOfflineOrderList", true, r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (int i = state.offline_orders.size() - 1; i >= 0; i--) {
                OfflineOrder o = state.offline_orders.get(i);
                if ((o.uid == r.member.uid || o.agent_uid == r.member.uid) && !o.items.isEmpty()) {
                    Member maker = state.member(o.uid);
                    JsonObject user = new JsonObject();
                    user.addProperty("avatar", maker == null ? "" : maker.avatar);
                    user.addProperty("name", maker == null ? "" : TeamCalls.showName(maker));
                    user.addProperty("group_title", TeamCalls.groupTitle(state, maker));
                    JsonArray list = new JsonArray();
                    for (OrderItem item : o.items) {
                        Goods g = state.goods(item.goods_id);
                        JsonObject it = new JsonObject();
                        it.addProperty("title", g == null ? "" : g.title);
                        it.addProperty("img_url", g == null ? "" : g.cover);
                        it.addProperty("num", item.num);
                        list.add(it);
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("create_time", Pages.time(o.create_time));
                    row.add("user", user);
                    row.add("itemlist", list);
                    rows.add(row);
                }
            }
            return Answer.ok(Pages.pageBean(rows, r));
        });

        // one scan adds one piece of the goods to the batch (is_del=1 takes one off), within the member's stock
        server.add("scanOfflineGoods", true, r -> {
            Goods g = state.goodsByCode(r.get("code"));
            if (g == null) {
                return Answer.fail("未找到该条码的商品");
            }
            String batch = r.get("batch_no");
            if (batch == null || batch.isEmpty()) {
                return Answer.fail("缺少批次号");
            }
            OfflineOrder order = null;
            for (OfflineOrder o : state.offline_orders) {
                order = o.batch_no.equals(batch) ? o : order;
            }
            if (order == null) {
                order = new OfflineOrder();
                order.batch_no = batch;
                order.uid = r.member.uid;
                order.create_time = AccountCalls.now();
                state.offline_orders.add(order);
            }
            if (order.uid != r.member.uid || order.agent_uid != 0) {
                return Answer.fail("该提货单已提交");
            }
            OrderItem item = null;
            for (OrderItem it : order.items) {
                item = it.goods_id == g.id ? it : item;
            }
            if ("1".equals(r.get("is_del"))) {
                if (item == null) {
                    return Answer.fail("提货单中没有该商品");
                }
                item.num--;
                if (item.num <= 0) {
                    order.items.remove(item);
                }
            } else {
                int have = item == null ? 0 : item.num;
                if (stockOf(state, r.member.uid, g.id) <= have) {
                    return Answer.fail(g.title + " 库存不足");
                }
                if (item == null) {
                    item = new OrderItem();
                    item.goods_id = g.id;
                    item.price = g.price;
                    order.items.add(item);
                }
                item.num++;
            }
            // num = what this scan adds (or takes off): one code is one piece
            return Answer.ok(scanJson(g, 1));
        });

        // the goods of a barcode; num = the pieces the code stands for (one), shown before it is taken off
        server.add("getGoodsByCode", true, r -> {
            Goods g = state.goodsByCode(r.get("code"));
            if (g == null) {
                return Answer.fail("未找到该条码的商品");
            }
            return Answer.ok(scanJson(g, 1));
        });

        // the scanned goods go from the member's stock to the agent, who hands them out
        server.add("offlineDeliver", true, r -> {
            OfflineOrder order = null;
            for (OfflineOrder o : state.offline_orders) {
                order = o.batch_no.equals(r.get("batch_no")) ? o : order;
            }
            if (order == null || order.uid != r.member.uid || order.items.isEmpty()) {
                return Answer.fail("提货单不存在");
            }
            if (order.agent_uid != 0) {
                return Answer.fail("该提货单已提交");
            }
            Member agent = state.member(r.getLong("agent_uid", 0));
            if (agent == null || agent == r.member) {
                return Answer.fail("请选择代理商");
            }
            for (OrderItem item : order.items) {
                if (stockOf(state, r.member.uid, item.goods_id) < item.num) {
                    return Answer.fail("库存不足");
                }
            }
            for (OrderItem item : order.items) {
                state.moveStock(r.member.uid, item.goods_id, -item.num, "线下提货 交给" + TeamCalls.showName(agent), order.batch_no, agent.uid);
                state.moveStock(agent.uid, item.goods_id, item.num, "线下提货 " + TeamCalls.showName(r.member), order.batch_no, r.member.uid);
            }
            order.agent_uid = agent.uid;
            state.userLog(r.member, "线下提货单 " + order.batch_no + " 交给 " + TeamCalls.showName(agent));
            return Answer.ok("提交成功", new JsonObject());
        });

        server.add("getGoodsPriceShare", true, r -> {
            String level = r.has("level") ? r.get("level") : "";
            return Answer.ok(TeamCalls.shareJson(state, TeamCalls.str(state.business, "title") + " 代理价格表",
                    TeamCalls.str(state.settings, "share_url") + "?prices=" + level + "&uid=" + TeamCalls.owner(state, r).uid));
        });
    }

    static int stockOf(ServerState state, long uid, long goodsId) {
        Stock s = state.stock(uid, goodsId);
        return s == null ? 0 : s.num;
    }

    /** The price of the member's level (level 1 = price1). */
    static double levelPrice(ServerState state, Member m, Goods g) {
        ServerState.Group group = state.group(m.group_id);
        int level = group == null ? 7 : group.level;
        if (g.prices == null || g.prices.length == 0) {
            return g.price;
        }
        return g.prices[Math.min(Math.max(level, 1), g.prices.length) - 1];
    }

    /** item_id and stock as comma lists of the same length; null when empty or not numbers. */
    static Map<Long, Integer> items(Request r) {
        if (!r.has("item_id") || !r.has("stock")) {
            return null;
        }
        String[] ids = r.get("item_id").split(",");
        String[] nums = r.get("stock").split(",");
        if (ids.length != nums.length) {
            return null;
        }
        Map<Long, Integer> items = new LinkedHashMap<>();
        try {
            for (int i = 0; i < ids.length; i++) {
                int num = Integer.parseInt(nums[i].trim());
                if (num > 0) {
                    items.merge(Long.parseLong(ids[i].trim()), num, Integer::sum);
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return items.isEmpty() ? null : items;
    }

    private static Order findOrder(ServerState state, Request r) {
        if (r.has("uuid")) {
            return state.order(r.get("uuid"));
        }
        long id = r.getLong("id", 0);
        for (Order o : state.orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    /** DeliverChooseGoodsBean */
    private static JsonObject goodsJson(Goods g, int stock) {
        JsonObject o = new JsonObject();
        o.addProperty("item_id", g.id);
        o.addProperty("item_title", g.title);
        o.addProperty("stock", stock);
        o.addProperty("weight", g.weight);
        o.addProperty("weight_unit", g.weight_unit);
        o.addProperty("img_url", g.cover);
        o.addProperty("sku", g.sku);
        o.addProperty("has_vid", g.attr == null || g.attr.size() == 0 ? 0 : 1);
        o.add("attr", g.attr == null ? new JsonArray() : g.attr);
        for (int i = 0; i < 7; i++) {
            double price = g.prices != null && i < g.prices.length ? g.prices[i] : g.price;
            o.addProperty("price" + (i + 1), AccountCalls.money(price));
        }
        return o;
    }

    /**
     * The Wap pages: productAuthorization (item_id, uid) shows the member's authorization for the goods,
     * with the stock held. Null for an unknown page.
     */
    static String page(ServerState state, String name, Map<String, String> fields, Member viewer) {
        if (!"productAuthorization".equals(name)) {
            return null;
        }
        String body;
        Goods g = null;
        Member m = null;
        try {
            g = state.goods(Long.parseLong(fields.get("item_id")));
            m = state.member(Long.parseLong(fields.get("uid")));
        } catch (RuntimeException e) {
            // shown as not found below
        }
        if (viewer == null) {
            body = "<p>请先登录</p>";
        } else if (g == null || m == null) {
            body = "<p>未找到授权信息</p>";
        } else {
            int stock = stockOf(state, m.uid, g.id);
            body = "<h3>" + html(g.title) + " 授权书</h3>"
                    + "<p>兹授权 <b>" + html(TeamCalls.showName(m)) + "</b>（" + html(m.mobile) + "）为本公司 "
                    + html(TeamCalls.groupTitle(state, m)) + "，经营 " + html(g.title) + "。</p>"
                    + "<p>" + (stock > 0 ? "当前库存：" + stock + (g.unit == null ? "" : html(g.unit)) : "暂无库存，授权未生效") + "</p>"
                    + "<p>授权日期：" + Pages.time(m.create_time) + "</p>"
                    + "<p>" + html(TeamCalls.str(state.business, "title")) + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>授权书</title></head>"
                + "<body style=\"font-family:sans-serif;padding:16px\">" + body + "</body></html>";
    }

    private static String html(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static JsonObject scanJson(Goods g, int num) {
        JsonObject item = new JsonObject();
        item.addProperty("id", g.id);
        item.addProperty("num", num);
        item.addProperty("title", g.title);
        item.addProperty("img_url", g.cover);
        item.addProperty("code", g.code);
        JsonObject o = new JsonObject();
        o.add("item", item);
        return o;
    }

    /** One row a goods; a goods with specs lists the pieces of each spec in child. */
    private static JsonArray itemsJson(ServerState state, List<OrderItem> items) {
        JsonArray data = new JsonArray();
        Map<Long, JsonObject> rows = new LinkedHashMap<>();
        for (OrderItem item : items) {
            Goods g = state.goods(item.goods_id);
            JsonObject o = rows.get(item.goods_id);
            if (o == null) {
                o = new JsonObject();
                o.addProperty("item_id", item.goods_id);
                o.addProperty("item_title", g == null ? "" : g.title);
                o.addProperty("title", g == null ? "" : g.title);
                o.addProperty("stock", 0);
                o.addProperty("num", 0);
                o.addProperty("price", AccountCalls.money(item.price));
                o.addProperty("img_url", g == null ? "" : g.cover);
                o.add("child", new JsonArray());
                rows.put(item.goods_id, o);
                data.add(o);
            }
            o.addProperty("stock", o.get("stock").getAsInt() + item.num);
            o.addProperty("num", o.get("num").getAsInt() + item.num);
            if (item.vid != null && g != null) {
                JsonObject child = new JsonObject();
                child.addProperty("composer_attr_name", specName(g, item.vid));
                child.addProperty("stock", item.num);
                o.getAsJsonArray("child").add(child);
            }
        }
        return data;
    }

    /** The value names of a spec combination's vids, joined by ",". */
    private static String specName(Goods g, String vid) {
        List<String> names = new ArrayList<>();
        for (String v : vid.split(",")) {
            for (JsonElement attr : g.attr == null ? new JsonArray() : g.attr) {
                for (JsonElement e : attr.getAsJsonObject().getAsJsonArray("element")) {
                    if (e.getAsJsonObject().get("vid").getAsString().equals(v.trim())) {
                        names.add(e.getAsJsonObject().get("vname").getAsString());
                    }
                }
            }
        }
        return String.join(",", names);
    }

    /** The pieces of an order not in any parcel yet. */
    private static List<OrderItem> waiting(Order o) {
        List<OrderItem> left = new ArrayList<>();
        for (OrderItem item : o.items) {
            OrderItem rest = new OrderItem();
            rest.goods_id = item.goods_id;
            rest.price = item.price;
            rest.num = item.num;
            for (ServerState.Parcel p : o.parcels) {
                for (OrderItem sent : p.items) {
                    rest.num -= sent.goods_id == item.goods_id ? sent.num : 0;
                }
            }
            if (rest.num > 0) {
                left.add(rest);
            }
        }
        return left;
    }

    private static JsonArray expressCodes(Order o) {
        JsonArray codes = new JsonArray();
        for (ServerState.Parcel p : o.parcels) {
            codes.add(p.delivery_code);
        }
        if (o.delivery_code != null && !o.delivery_code.isEmpty()) {
            codes.add(o.delivery_code);
        }
        return codes;
    }

    /** OrderListBean (with normlist) / OrderDetailBean.InfoBean */
    private static JsonObject orderJson(ServerState state, Order o, boolean withItems) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("uid", o.uid);
        j.addProperty("seller_id", state.business.has("seller_id") ? state.business.get("seller_id").getAsLong() : 0);
        j.addProperty("template_id", o.template_id);
        j.addProperty("uuid", o.uuid);
        j.addProperty("status", o.status);
        j.addProperty("is_send", o.is_send);
        j.addProperty("is_explode", o.parcels.isEmpty() ? 0 : 1);
        j.addProperty("name", o.name);
        j.addProperty("mobile", o.mobile);
        j.addProperty("province", o.province);
        j.addProperty("city", o.city);
        j.addProperty("area", o.area);
        j.addProperty("address", o.address);
        double price = 0;
        for (OrderItem item : o.items) {
            price += item.price * item.num;
        }
        j.addProperty("price", AccountCalls.money(price));
        j.addProperty("freight", o.freight == null ? "0.00" : o.freight);
        j.addProperty("remark", o.remark == null ? "" : o.remark);
        j.addProperty("reason", o.reason == null ? "" : o.reason);
        j.addProperty("reject", o.reject == null ? "" : o.reject);
        j.addProperty("scan_num", 0);
        j.addProperty("create_time", Pages.time(o.create_time));
        j.addProperty("delivery_time", o.delivery_time == 0 ? "" : Pages.time(o.delivery_time));
        j.addProperty("delivery_comid", o.delivery_comid == null ? "" : o.delivery_comid);
        j.addProperty("delivery_code", o.delivery_code == null ? "" : o.delivery_code);
        if (withItems) {
            JsonObject norm = new JsonObject();
            norm.add("item", itemsJson(state, o.items));
            norm.add("express", expressCodes(o));
            j.add("normlist", norm);
        }
        return j;
    }
}
