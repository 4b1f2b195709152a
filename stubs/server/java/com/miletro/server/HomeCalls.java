// A small stand-in for the app's backend server: start-up data (domain, business, switches), uploads, districts.
package com.miletro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.miletro.server.MileTroServer.Answer;
import com.miletro.server.ServerState.Member;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * getDomain, getBusinessData, getSwitch, getBusinessConfig, getUpLoadToken, getDistricts (AreaApis),
 * getAreaJson, getLocation, getHomeData, getUserLogList, getUserRemind, getPushNotice,
 * getOrderCancelOptions, checkVersion.
 */
final class HomeCalls {

    private HomeCalls() {
    }

    static void register(final MileTroServer server) {
        final ServerState state = server.state();

        // the address the app uses from now on: this stand-in's own
        server.add("getDomain", false, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("domain", "127.0.0.1:" + server.port());
            return Answer.ok(o);
        });

        server.add("getBusinessData", false, r -> Answer.ok(state.business));

        server.add("getSwitch", false, r -> Answer.ok(state.switches));

        // a Qiniu upload token whose policy names the stand-in's scope; files go under rootPath
        server.add("getUpLoadToken", true, r -> {
            String scope = state.settings.has("upload_scope") ? state.settings.get("upload_scope").getAsString() : "miletro";
            JsonObject policy = new JsonObject();
            policy.addProperty("scope", scope);
            policy.addProperty("deadline", AccountCalls.now() + 3600);
            Base64.Encoder b64 = Base64.getUrlEncoder();
            String encodedPolicy = b64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
            // A real Qiniu upload token is the access key, an HMAC-SHA1 signature made with the
            // secret key, and the encoded policy. This one instead uses the fixed word "standin"
            // and a Base64 of the hex Java hashCode of scope, uid and policy, so Qiniu's own
            // upload service would not accept it.
            String sign = b64.encodeToString(Integer.toHexString((scope + r.member.uid + encodedPolicy).hashCode())
                    .getBytes(StandardCharsets.UTF_8));
            JsonObject o = new JsonObject();
            o.addProperty("token", "standin:" + sign + ":" + encodedPolicy);
            String folder = r.has("filename") ? r.get("filename") + "/" : "";
            o.addProperty("rootPath", scope + "/" + r.member.uid + "/" + folder);
            return Answer.ok(o);
        });

        // AreaApis: districts below upid (0 = provinces)
        server.add("getDistricts", false, r -> {
            long upid = r.getLong("upid", -1);
            JsonArray data = new JsonArray();
            for (JsonObject area : state.areas) {
                if (upid < 0 || area.get("upid").getAsLong() == upid) {
                    data.add(area);
                }
            }
            return Answer.ok(data);
        });
        server.add("getBusinessConfig", true, r -> Answer.ok(state.business_config));

        // the province/city list as JSON text: [{"name":省,"city":[{"name":市}]}]
        server.add("getAreaJson", false, r -> {
            JsonArray provinces = new JsonArray();
            for (JsonObject p : state.areas) {
                if (p.get("upid").getAsLong() != 0) {
                    continue;
                }
                JsonArray cities = new JsonArray();
                for (JsonObject c : state.areas) {
                    if (c.get("upid").getAsLong() == p.get("id").getAsLong()) {
                        JsonObject city = new JsonObject();
                        city.addProperty("name", c.get("name").getAsString());
                        cities.add(city);
                    }
                }
                JsonObject province = new JsonObject();
                province.addProperty("name", p.get("name").getAsString());
                province.add("city", cities);
                provinces.add(province);
            }
            return Answer.ok(provinces.toString());
        });

        // "lat,lng" -> the nearest known city within a degree (about 100 km) and its province
        server.add("getLocation", true, r -> {
            String[] parts = r.has("location") ? r.get("location").split(",") : new String[0];
            double lat;
            double lng;
            try {
                lat = Double.parseDouble(parts[0].trim());
                lng = Double.parseDouble(parts[1].trim());
            } catch (RuntimeException e) {
                return Answer.fail("定位信息有误");
            }
            JsonObject nearest = null;
            double best = 1;
            for (JsonObject a : state.areas) {
                if (a.has("lat") && a.has("lng")) {
                    double d = Math.pow(a.get("lat").getAsDouble() - lat, 2) + Math.pow(a.get("lng").getAsDouble() - lng, 2);
                    if (d < best) {
                        best = d;
                        nearest = a;
                    }
                }
            }
            JsonObject obj = new JsonObject();
            if (nearest != null) {
                obj.addProperty("city", nearest.get("name").getAsString());
                for (JsonObject a : state.areas) {
                    if (a.get("id").getAsLong() == nearest.get("upid").getAsLong()) {
                        obj.addProperty("province", a.get("name").getAsString());
                    }
                }
            }
            JsonObject o = new JsonObject();
            o.add("obj", obj);
            return Answer.ok(o);
        });

        // the three home pages: the team per level, the member's stock, his business counts
        server.add("getHomeData", true, r -> {
            Member me = r.member;
            List<Member> team = state.team(me.uid);
            JsonArray agents = new JsonArray();
            for (ServerState.Group g : state.groups) {
                if (g.agent != 1) {
                    continue;
                }
                int n = 0;
                for (Member m : team) {
                    n += g.id.equals(m.group_id) ? 1 : 0;
                }
                JsonObject a = new JsonObject();
                a.addProperty("title", g.title);
                a.addProperty("number", n);
                agents.add(a);
            }
            JsonObject teamData = new JsonObject();
            teamData.add("agent", agents);
            JsonArray goods = new JsonArray();
            int total = 0;
            for (ServerState.Stock s : state.stocks) {
                ServerState.Goods g = state.goods(s.goods_id);
                if (s.uid == me.uid && g != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("title", g.title);
                    o.addProperty("stock", s.num);
                    goods.add(o);
                    total += s.num;
                }
            }
            long now = AccountCalls.now();
            JsonObject business = new JsonObject();
            business.add("week", counts(state, me.uid, now - 7 * 86400));
            business.add("month", counts(state, me.uid, now - 30 * 86400));
            business.add("whole", counts(state, me.uid, 0));
            JsonObject data = new JsonObject();
            JsonObject teamPage = page(teamData);
            // a member with no team yet sees the banner picture in place of the team page
            if (team.isEmpty() && state.settings.has("banner")) {
                JsonObject banner = state.settings.getAsJsonObject("banner");
                teamPage.addProperty("showimg", 1);
                teamPage.addProperty("imgurl", TeamCalls.fileUrl(TeamCalls.str(banner, "imgurl")));
                teamPage.addProperty("url", TeamCalls.str(banner, "url"));
            }
            data.add("teamBean", teamPage);
            JsonObject goodsPage = page(null);
            goodsPage.addProperty("total", total);
            goodsPage.add("data", goods);
            data.add("goodsBean", goodsPage);
            data.add("businessBean", page(business));
            return Answer.ok(data);
        });

        // the operations of the member (uid) and his team, newest first
        server.add("getUserLogList", true, r -> {
            Member owner = TeamCalls.owner(state, r);
            List<Long> uids = new ArrayList<>();
            uids.add(owner.uid);
            for (Member m : state.team(owner.uid)) {
                uids.add(m.uid);
            }
            List<com.google.gson.JsonElement> rows = new ArrayList<>();
            List<ServerState.UserLog> logs = new ArrayList<>(state.userlogs);
            logs.sort((a, b) -> Long.compare(b.create_time, a.create_time));
            for (ServerState.UserLog log : logs) {
                if (uids.contains(log.uid)) {
                    Member m = state.member(log.uid);
                    JsonObject o = new JsonObject();
                    o.addProperty("avatar", m == null ? "" : m.avatar);
                    o.addProperty("showName", m == null ? "" : TeamCalls.showName(m));
                    o.addProperty("content", log.content);
                    o.addProperty("create_time", Pages.time(log.create_time));
                    rows.add(o);
                }
            }
            return Answer.ok(Pages.pager(rows, r));
        });

        // 1 while real-name certification is switched on and the member has no ID number yet
        server.add("getUserRemind", true, r -> {
            boolean certification = state.switches.has("user_certification")
                    && !state.switches.getAsJsonObject("user_certification").get("disable").getAsBoolean();
            boolean missing = r.member.id_number == null || r.member.id_number.isEmpty();
            JsonObject o = new JsonObject();
            o.addProperty("id_remind", certification && missing && r.member.is_agent == 1 ? 1 : 0);
            return Answer.ok(o);
        });

        // notices of moves to the member that were cancelled (stock records "撤销移库") in the last day;
        // no call here cancels a move, so only seeded records count
        server.add("getPushNotice", true, r -> {
            int count = 0;
            long dayStart = AccountCalls.now() - 86400;
            for (ServerState.StockLog log : state.stocklogs) {
                count += log.uid == r.member.uid && log.title.startsWith("撤销移库") && log.create_time >= dayStart ? 1 : 0;
            }
            return Answer.ok(count);
        });

        server.add("getOrderCancelOptions", true, r -> {
            JsonArray options = state.settings.has("order_cancel_options")
                    ? state.settings.getAsJsonArray("order_cancel_options") : new JsonArray();
            return Answer.ok(options);
        });

        // type "2" forced (vercode below min_code), "1" a newer one exists, "0" up to date
        server.add("checkVersion", false, r -> {
            JsonObject version = state.settings.has("version") ? state.settings.getAsJsonObject("version") : new JsonObject();
            long code = version.has("code") ? version.get("code").getAsLong() : 0;
            long min = version.has("min_code") ? version.get("min_code").getAsLong() : 0;
            long mine = r.getLong("vercode", 0);
            JsonObject o = new JsonObject();
            o.addProperty("type", mine < min ? "2" : mine < code ? "1" : "0");
            o.addProperty("version_code", code);
            o.addProperty("version_name", TeamCalls.str(version, "name"));
            o.addProperty("url", TeamCalls.str(version, "url"));
            o.addProperty("content", TeamCalls.str(version, "content"));
            return Answer.ok(o);
        });
    }

    private static JsonObject page(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("showimg", 0);
        o.addProperty("url", "");
        o.addProperty("imgurl", "");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static JsonObject counts(ServerState state, long uid, long since) {
        JsonObject o = new JsonObject();
        o.addProperty("stock", achievement(state, uid, 1, since));
        o.addProperty("customer", achievement(state, uid, 3, since));
        o.addProperty("since", achievement(state, uid, 4, since));
        o.addProperty("shift", achievement(state, uid, 2, since));
        return o;
    }

    /**
     * Pieces since a time: 1 进货 (stock in, not from a move), 2 移库 (moved out), 3 零售 (delivery
     * orders not closed), 4 自提 (offline orders handed out).
     */
    static int achievement(ServerState state, long uid, int type, long since) {
        int n = 0;
        if (type == 1 || type == 2) {
            for (ServerState.StockLog log : state.stocklogs) {
                if (log.uid != uid || log.create_time < since) {
                    continue;
                }
                if (type == 1 && log.num > 0 && log.other_uid == 0 && !log.title.startsWith("取消订单")) {
                    n += log.num;
                } else if (type == 2 && log.num < 0 && !log.batch_id.isEmpty() && log.other_uid != 0
                        && !log.title.startsWith("线下提货")) {
                    n -= log.num;
                }
            }
        } else if (type == 3) {
            for (ServerState.Order o : state.orders) {
                if (o.uid == uid && o.status != 4 && o.create_time >= since) {
                    for (ServerState.OrderItem item : o.items) {
                        n += item.num;
                    }
                }
            }
        } else if (type == 4) {
            for (ServerState.OfflineOrder o : state.offline_orders) {
                if (o.uid == uid && o.agent_uid != 0 && o.create_time >= since) {
                    for (ServerState.OrderItem item : o.items) {
                        n += item.num;
                    }
                }
            }
        }
        return n;
    }
}
