// A small stand-in for the app's backend server: the team (upline chain), agents, agent applications.
package com.miletro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.miletro.server.MileTroServer.Answer;
import com.miletro.server.MileTroServer.Request;
import com.miletro.server.ServerState.Application;
import com.miletro.server.ServerState.Group;
import com.miletro.server.ServerState.Member;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

/**
 * getAgentList, getTeamTabs, getTeamMembers, getTeamAgentList, searchTeamMembers, getTeamStockDetail,
 * getTeamLocation, getTeamAchievement, getMemberInfo, getAgencyList, getAgentAuditList, getAgentAudit,
 * getAgentInviteShare, getOpenAgentShare, getAgencyLevels, getAgentPayInfo, checkAccount, applyAgent,
 * openAgency, getAuditLevels, auditAgent, getNearConnections.
 */
final class TeamCalls {

    /** Initials of common surnames, for the agent list's letter groups. */
    private static final String SURNAMES = "安A白B蔡C曹C陈C程C戴D邓D丁D董D杜D段D范F方F冯F高G郭G韩H何H胡H黄H江J姜J蒋J金J孔K雷L李L梁L林L刘L卢L陆L罗L吕L马M毛M孟M潘P彭P钱Q秦Q邱Q任R沈S石S史S宋S苏S孙S谭T唐T田T万W汪W王W魏W吴W夏X萧X谢X徐X许X薛X严Y杨Y叶Y于Y余Y袁Y曾Z张Z章Z赵Z郑Z钟Z周Z朱Z庄Z邹Z";
    private static final Random RANDOM = new Random();

    private TeamCalls() {
    }

    static void register(final MileTroServer server) {
        final ServerState state = server.state();

        // members to pick (move stock, transfer, hand an offline order): the team of uid, and the upline for a transfer
        server.add("getAgentList", true, r -> {
            Member owner = owner(state, r);
            List<Member> members = new ArrayList<>(state.team(owner.uid));
            if (r.has("transfer")) {
                Member upline = state.member(owner.pid);
                if (upline != null) {
                    members.add(0, upline);
                }
            }
            // letter "1" (sent on every request) asks for the letter groups, it is no filter
            Map<String, JsonArray> byLetter = new TreeMap<>((a, b) -> a.equals("#") ? 1 : b.equals("#") ? -1 : a.compareTo(b));
            for (Member m : members) {
                if (!matches(m, r.get("key"))) {
                    continue;
                }
                byLetter.computeIfAbsent(letter(m), k -> new JsonArray()).add(agentJson(state, m));
            }
            JsonArray data = new JsonArray();
            // "new": the members this one last dealt with (transfer / offlineOrder / new = stock move), newest first
            List<Long> recent = recentContacts(state, owner.uid, r);
            if (!recent.isEmpty() && (r.get("key") == null || r.get("key").isEmpty())) {
                JsonArray list = new JsonArray();
                for (Long uid : recent) {
                    Member m = state.member(uid);
                    if (m != null && members.contains(m)) {
                        list.add(agentJson(state, m));
                    }
                }
                JsonObject group = new JsonObject();
                group.addProperty("key", "new");
                group.add("list", list);
                data.add(group);
            }
            for (Map.Entry<String, JsonArray> e : byLetter.entrySet()) {
                JsonObject group = new JsonObject();
                group.addProperty("key", e.getKey());
                group.add("list", e.getValue());
                data.add(group);
            }
            return Answer.ok(data);
        });

        // id 0 all members, then one tab per level that has members
        server.add("getTeamTabs", true, r -> {
            List<Member> team = state.team(owner(state, r).uid);
            JsonArray data = new JsonArray();
            data.add(tab(0, team.size(), "全部"));
            for (Group g : state.groups) {
                int n = 0;
                for (Member m : team) {
                    n += g.id.equals(m.group_id) ? 1 : 0;
                }
                if (n > 0) {
                    data.add(tab(Integer.parseInt(g.id), n, g.title));
                }
            }
            return Answer.ok(data);
        });

        server.add("getTeamMembers", true, r -> {
            Member me = r.member;
            List<JsonElement> rows = new ArrayList<>();
            for (Member m : state.team(owner(state, r).uid)) {
                rows.add(memberJson(state, me, m));
            }
            return Answer.ok(Pages.pager(rows, r));
        });

        // one level of the team (group_id / id / level); has_process = applications waiting for the member
        server.add("getTeamAgentList", true, r -> {
            String level = first(r, "group_id", "id", "level", "type");
            List<JsonElement> rows = new ArrayList<>();
            for (Member m : state.team(owner(state, r).uid)) {
                if ((level == null || level.equals("0") || level.equals(m.group_id)) && matches(m, r.get("key"))) {
                    rows.add(agentJson(state, m));
                }
            }
            JsonObject pager = Pages.pager(rows, r);
            int pending = 0;
            for (Application a : state.applications) {
                pending += a.parent_uid == r.member.uid && a.status == 1 ? 1 : 0;
            }
            pager.addProperty("has_process", pending);
            return Answer.ok(pager);
        });

        server.add("searchTeamMembers", true, r -> {
            JsonArray data = new JsonArray();
            String key = r.get("key");
            for (Member m : state.team(owner(state, r).uid)) {
                if (key != null && !key.isEmpty() && matches(m, key)) {
                    data.add(memberJson(state, r.member, m));
                }
            }
            return Answer.ok(data);
        });

        // a member's stock changes; type 1 in, 2 out, else all
        server.add("getTeamStockDetail", true, r -> {
            long uid = owner(state, r).uid;
            int type = r.getInt("type", 0);
            List<JsonElement> rows = new ArrayList<>();
            for (ServerState.StockLog log : state.stocklogsNewestFirst()) {
                if (log.uid == uid && (type == 1 ? log.num > 0 : type == 2 ? log.num < 0 : true)) {
                    ServerState.Goods g = state.goods(log.goods_id);
                    JsonObject o = new JsonObject();
                    o.addProperty("title", log.title);
                    o.addProperty("item_title", g == null ? "" : g.title);
                    o.addProperty("stock", log.num);
                    o.addProperty("create_time", Pages.time(log.create_time));
                    rows.add(o);
                }
            }
            JsonObject data = Pages.pager(rows, r);
            // the screen's filter options (type as above)
            JsonArray select = new JsonArray();
            String[] titles = {"全部", "入库", "出库"};
            for (int t = 0; t < titles.length; t++) {
                JsonObject o = new JsonObject();
                o.addProperty("type", t);
                o.addProperty("title", titles[t]);
                o.addProperty("selected", t == type ? 1 : 0);
                select.add(o);
            }
            data.add("select_data", select);
            return Answer.ok(data);
        });

        server.add("getTeamLocation", true, r -> {
            Member owner = owner(state, r);
            List<Member> team = state.team(owner.uid);
            JsonObject seller = new JsonObject();
            seller.addProperty("logo", fileUrl(str(state.business, "logo")));
            seller.addProperty("title", str(state.business, "title"));
            Group own = state.group(owner.group_id);
            seller.addProperty("level", own == null ? "" : own.title);
            JsonArray groups = new JsonArray();
            for (Group g : state.groups) {
                int n = 0;
                for (Member m : team) {
                    n += g.id.equals(m.group_id) ? 1 : 0;
                }
                JsonObject o = new JsonObject();
                o.addProperty("title", g.title);
                o.addProperty("num", n);
                groups.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("seller", seller);
            data.add("group", groups);
            return Answer.ok(data);
        });

        // per team member: type (or tab) 1 进货, 2 移库, 3 零售 (orders), 4 自提 (offline); day 7/30, 0 = all
        server.add("getTeamAchievement", true, r -> {
            Member owner = owner(state, r);
            int type = r.getInt("type", r.getInt("tab", 1));
            long day = r.getLong("day", 0);
            long since = day > 0 ? AccountCalls.now() - day * 86400 : 0;
            List<Member> members = new ArrayList<>();
            members.add(owner);
            members.addAll(state.team(owner.uid));
            List<JsonElement> rows = new ArrayList<>();
            int total = 0;
            for (Member m : members) {
                int num = HomeCalls.achievement(state, m.uid, type, since);
                if (num == 0) {
                    continue;
                }
                total += num;
                JsonObject o = new JsonObject();
                o.addProperty("uid", m.uid);
                o.addProperty("avatar", m.avatar);
                o.addProperty("showName", showName(m));
                o.addProperty("group_title", groupTitle(state, m));
                o.addProperty("num", num);
                rows.add(o);
            }
            rows.sort((a, b) -> b.getAsJsonObject().get("num").getAsInt() - a.getAsJsonObject().get("num").getAsInt());
            JsonObject pager = Pages.pager(rows, r);
            pager.addProperty("count", total);
            return Answer.ok(pager);
        });

        server.add("getMemberInfo", true, r -> {
            Member m = state.member(r.getLong("uid", 0));
            if (m == null) {
                return Answer.fail("成员不存在");
            }
            return Answer.ok(memberJson(state, r.member, m));
        });

        // the direct agents of uid
        server.add("getAgencyList", true, r -> {
            Member owner = owner(state, r);
            JsonArray data = new JsonArray();
            for (Member m : state.members) {
                if (m.pid == owner.uid && matches(m, r.get("key"))) {
                    data.add(agentJson(state, m));
                }
            }
            return Answer.ok(data);
        });

        server.add("getNearConnections", true, r -> {
            Member me = r.member;
            List<Member> near = new ArrayList<>();
            for (int i = state.transfers.size() - 1; i >= 0; i--) {
                ServerState.Transfer t = state.transfers.get(i);
                addNear(near, state.member(t.uid == me.uid ? t.to_uid : t.to_uid == me.uid ? t.uid : 0));
            }
            for (ServerState.StockLog log : state.stocklogsNewestFirst()) {
                if (log.uid == me.uid) {
                    addNear(near, state.member(log.other_uid));
                }
            }
            addNear(near, state.member(me.pid));
            for (Member m : state.members) {
                if (m.pid == me.uid) {
                    addNear(near, m);
                }
            }
            int limit = r.getInt("limit", 5);
            JsonArray data = new JsonArray();
            for (int i = 0; i < near.size() && i < limit; i++) {
                JsonObject o = memberJson(state, me, near.get(i));
                // the near row's title is the member's relation to me (tv_home_near_relationship)
                o.addProperty("title", RELATIONS.get(o.get("u_relation").getAsString()));
                data.add(o);
            }
            return Answer.ok(data);
        });

        // applications the member has to audit, waiting ones first
        server.add("getAgentAuditList", true, r -> {
            List<JsonElement> rows = new ArrayList<>();
            for (int pass = 0; pass < 2; pass++) {
                for (int i = state.applications.size() - 1; i >= 0; i--) {
                    Application a = state.applications.get(i);
                    if (a.parent_uid == r.member.uid && (a.status == 1) == (pass == 0)) {
                        rows.add(auditJson(state, a));
                    }
                }
            }
            return Answer.ok(Pages.pageBean(rows, r));
        });

        // by id, or the latest for a mobile; status 0 when there is none
        server.add("getAgentAudit", true, r -> {
            Application a = r.has("id") ? application(state, r.getLong("id", 0)) : applicationOf(state, r.get("mobile"));
            if (a == null) {
                JsonObject none = new JsonObject();
                none.addProperty("id", 0);
                none.addProperty("status", 0);
                none.addProperty("is_repeat", "N");
                none.addProperty("mobile", r.get("mobile"));
                return Answer.ok(none);
            }
            return Answer.ok(auditJson(state, a));
        });

        server.add("getAgentInviteShare", true, r -> {
            Application a = r.has("id") ? application(state, r.getLong("id", 0)) : null;
            if (r.has("id") && a == null) {
                return Answer.fail("申请不存在");
            }
            String url = str(state.settings, "share_url") + (a == null ? "?invite=" + r.member.uid : "?apply=" + a.id);
            return Answer.ok(agentShareJson(state, 1, a == null ? r.member.nickname + "邀请您成为代理" : a.name + "的代理申请", url));
        });

        // once after an agent was opened: the page to share with the new agent
        server.add("getOpenAgentShare", true, r -> {
            Member opened = state.member(r.member.share_pending);
            JsonObject o = agentShareJson(state, opened == null ? 0 : 1, opened == null ? "" : "欢迎" + opened.nickname + "加入",
                    str(state.settings, "share_url") + "?agent=" + (opened == null ? 0 : opened.uid));
            r.member.share_pending = 0;
            return Answer.ok(o);
        });

        // levels the member may open: his own (flat) and the agent levels below it
        server.add("getAgencyLevels", true, r -> {
            Group own = state.group(r.member.group_id);
            JsonArray data = new JsonArray();
            for (Group g : state.groups) {
                if (g.agent == 1 && own != null && g.level >= own.level) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", g.id);
                    o.addProperty("title", g.title);
                    data.add(o);
                }
            }
            return Answer.ok(data);
        });

        server.add("getAgentPayInfo", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("agent_fee", str(state.settings, "agent_fee"));
            o.addProperty("defaultpwd", r.member.payment_switch == 1 && r.member.payment_pwd != null ? 1 : 0);
            o.addProperty("agent_notice", str(state.settings, "agent_notice"));
            return Answer.ok(o);
        });

        server.add("checkAccount", true, r -> {
            String mobile = r.get("username");
            if (mobile == null || !mobile.matches("\\d{5,15}")) {
                return Answer.fail("手机号格式不正确");
            }
            if (state.memberByName(mobile) != null) {
                return Answer.fail("该手机号已注册");
            }
            return Answer.ok("可以开通", new JsonObject());
        });

        // a same-level application: the member's upline audits it
        server.add("applyAgent", true, r -> {
            String mobile = r.get("username");
            if (mobile == null || !mobile.matches("\\d{5,15}")) {
                return Answer.fail("手机号格式不正确");
            }
            if (state.memberByName(mobile) != null) {
                return Answer.fail("该手机号已注册");
            }
            Application pending = applicationOf(state, mobile);
            if (pending != null && pending.status == 1) {
                return Answer.fail("该手机号已在审核中");
            }
            Member upline = state.member(r.member.pid);
            Application a = newApplication(state, mobile, r.get("telcode"), r.get("nickname"),
                    upline == null ? r.member.uid : upline.uid, first(r, "group_id", "groupid"), pending != null);
            state.userLog(r.member, "提交了 " + a.name + " 的代理申请");
            return Answer.ok("申请已提交，等待审核", resultJson(state, a.id, "", a.name));
        });

        // opens an agent right away under the member, paying the fee from the balance
        server.add("openAgency", true, r -> {
            Member me = r.member;
            String mobile = r.get("username");
            if (mobile == null || !mobile.matches("\\d{5,15}")) {
                return Answer.fail("手机号格式不正确");
            }
            if (state.memberByName(mobile) != null) {
                return Answer.fail("该手机号已注册");
            }
            Group own = state.group(me.group_id);
            Group group = state.group(first(r, "groupid", "group_id"));
            if (group == null || group.agent != 1 || own == null || group.level < own.level) {
                return Answer.fail("请选择可开通的代理级别");
            }
            double fee = parseMoney(str(state.settings, "agent_fee"));
            if (fee > me.money + 1e-9) {
                return Answer.fail("余额不足，请先充值");
            }
            Member m = newMember(state, mobile, r.get("telcode"), r.get("nickname"), me.uid, group.id);
            if (fee > 0) {
                me.money = AccountCalls.round(me.money - fee);
                state.log(me, 1, 1, 1, fee, "开通代理 " + m.nickname);
            }
            me.share_pending = m.uid;
            state.userLog(me, "开通了代理 " + m.nickname + "（" + group.title + "）");
            return Answer.ok("开通成功", new JsonObject());
        });

        // levels an application may be given: the member's own (has_self) and those below
        server.add("getAuditLevels", true, r -> {
            Group own = state.group(r.member.group_id);
            boolean withSelf = r.has("has_self") ? !"0".equals(r.get("has_self")) : true;
            JsonArray data = new JsonArray();
            for (Group g : state.groups) {
                if (g.agent == 1 && own != null && (g.level > own.level || (withSelf && g.level == own.level))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("level", g.level);
                    o.addProperty("title", g.title);
                    data.add(o);
                }
            }
            return Answer.ok(data);
        });

        // status (or type) 1 passes, anything else refuses; a passed applicant becomes a member under the auditor
        server.add("auditAgent", true, r -> {
            Application a = application(state, r.getLong("id", 0));
            if (a == null || a.parent_uid != r.member.uid) {
                return Answer.fail("申请不存在");
            }
            if (a.status != 1) {
                return Answer.fail("该申请已审核");
            }
            String decision = first(r, "status", "type", "pass");
            boolean pass = "1".equals(decision) || "Y".equalsIgnoreCase(decision);
            if (pass) {
                if (state.memberByName(a.mobile) != null) {
                    return Answer.fail("该手机号已注册");
                }
                String groupId = a.group_id;
                if (r.has("level")) {
                    for (Group g : state.groups) {
                        if (String.valueOf(g.level).equals(r.get("level"))) {
                            groupId = g.id;
                        }
                    }
                } else if (r.has("group_id")) {
                    groupId = r.get("group_id");
                }
                Member m = newMember(state, a.mobile, a.telcode, a.name, a.parent_uid, groupId);
                if (a.password != null && !a.password.isEmpty()) {
                    m.password = a.password;
                }
                m.sex = a.sex;
                m.province = a.province;
                m.city = a.city;
                a.status = 2;
                state.userLog(r.member, "通过了 " + a.name + " 的代理申请");
            } else {
                a.status = -1;
                state.userLog(r.member, "拒绝了 " + a.name + " 的代理申请");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", a.id);
            o.addProperty("status", a.status);
            return Answer.ok(pass ? "已通过" : "已拒绝", o);
        });
    }

    /** The member named by uid, or the caller. */
    static Member owner(ServerState state, Request r) {
        Member m = r.has("uid") ? state.member(r.getLong("uid", 0)) : null;
        return m == null ? r.member : m;
    }

    static String first(Request r, String... keys) {
        for (String key : keys) {
            if (r.has(key)) {
                return r.get(key);
            }
        }
        return null;
    }

    /** A seeded file's key as the address the stand-in serves it at ("" stays ""). */
    static String fileUrl(String key) {
        return key.isEmpty() || key.startsWith("http") ? key : "http://127.0.0.1:" + MileTroServer.running().port() + "/" + key;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double parseMoney(String text) {
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void addNear(List<Member> near, Member m) {
        if (m != null && !near.contains(m)) {
            near.add(m);
        }
    }

    /** Up to 5 members the owner last moved stock to, transferred money to or handed an offline order to. */
    private static List<Long> recentContacts(ServerState state, long uid, Request r) {
        List<long[]> seen = new ArrayList<>();
        if (r.has("transfer")) {
            for (ServerState.Transfer t : state.transfers) {
                if (t.uid == uid) {
                    seen.add(new long[]{t.create_time, t.to_uid});
                }
            }
        } else if (r.has("offlineOrder")) {
            for (ServerState.OfflineOrder o : state.offline_orders) {
                if (o.uid == uid && o.agent_uid != 0) {
                    seen.add(new long[]{o.create_time, o.agent_uid});
                }
            }
        } else if (r.has("new")) {
            for (ServerState.StockLog l : state.stocklogs) {
                if (l.uid == uid && l.num < 0 && l.other_uid != 0) {
                    seen.add(new long[]{l.create_time, l.other_uid});
                }
            }
        }
        seen.sort((a, b) -> Long.compare(b[0], a[0]));
        List<Long> result = new ArrayList<>();
        for (long[] s : seen) {
            if (!result.contains(s[1]) && result.size() < 5) {
                result.add(s[1]);
            }
        }
        return result;
    }

    private static boolean matches(Member m, String key) {
        if (key == null || key.isEmpty()) {
            return true;
        }
        return contains(m.nickname, key) || contains(m.name, key) || contains(m.username, key) || contains(m.mobile, key);
    }

    private static boolean contains(String text, String key) {
        return text != null && text.contains(key);
    }

    static String showName(Member m) {
        return m.nickname != null && !m.nickname.isEmpty() ? m.nickname : m.name != null ? m.name : m.username;
    }

    static String groupTitle(ServerState state, Member m) {
        Group g = m == null ? null : state.group(m.group_id);
        return g == null ? "" : g.title;
    }

    /** A-Z from the first letter of the name, "#" when unknown. */
    static String letter(Member m) {
        String name = showName(m);
        if (name == null || name.isEmpty()) {
            return "#";
        }
        char c = name.charAt(0);
        if (c < 128 && Character.isLetter(c)) {
            return String.valueOf(Character.toUpperCase(c));
        }
        int at = SURNAMES.indexOf(c);
        return at >= 0 ? String.valueOf(SURNAMES.charAt(at + 1)) : "#";
    }

    private static final Map<String, String> RELATIONS = new HashMap<>();

    static {
        RELATIONS.put("self", "自己");
        RELATIONS.put("up", "上级");
        RELATIONS.put("down", "下级");
        RELATIONS.put("equal", "同级");
        RELATIONS.put("other", "他人");
    }

    /** self, up (in the member's upline chain), down (in his team), equal (same level), other */
    static String relation(ServerState state, Member me, Member m) {
        if (m.uid == me.uid) {
            return "self";
        }
        for (Member up = state.member(me.pid); up != null; up = state.member(up.pid)) {
            if (up.uid == m.uid) {
                return "up";
            }
        }
        for (Member up = state.member(m.pid); up != null; up = state.member(up.pid)) {
            if (up.uid == me.uid) {
                return "down";
            }
        }
        return m.group_id != null && m.group_id.equals(me.group_id) ? "equal" : "other";
    }

    /** TeamMemberBean */
    static JsonObject memberJson(ServerState state, Member me, Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", m.uid);
        o.addProperty("u_relation", relation(state, me, m));
        o.addProperty("avatar", m.avatar);
        o.addProperty("showName", showName(m));
        o.addProperty("title", groupTitle(state, m));
        o.addProperty("group_title", groupTitle(state, m));
        o.addProperty("group_icon", "");
        o.addProperty("status", m.status);
        return o;
    }

    /** AgentlistBean */
    static JsonObject agentJson(ServerState state, Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", m.uid);
        o.addProperty("username", m.username);
        o.addProperty("name", m.name);
        o.addProperty("nickname", m.nickname);
        o.addProperty("avatar", m.avatar);
        o.addProperty("sex", m.sex);
        o.addProperty("group", groupTitle(state, m));
        o.addProperty("group_title", groupTitle(state, m));
        o.addProperty("letter", letter(m));
        return o;
    }

    private static JsonObject tab(int id, int number, String title) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("number", number);
        o.addProperty("title", title);
        return o;
    }

    /** WechatShareBean / ExpressShareBean / OpenAgentWechatShareBean fields: thumbs, title, intro, share_url */
    static JsonObject shareJson(ServerState state, String title, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("thumbs", fileUrl(str(state.business, "logo")));
        o.addProperty("title", title);
        o.addProperty("intro", str(state.business, "seller_info"));
        o.addProperty("share_url", url);
        return o;
    }

    /** OpenAgentShareBean: status, logo, title, desc, share_url */
    static JsonObject agentShareJson(ServerState state, int status, String title, String url) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("logo", fileUrl(str(state.business, "logo")));
        o.addProperty("title", title);
        o.addProperty("desc", str(state.business, "seller_info"));
        o.addProperty("share_url", url);
        return o;
    }

    /** OpenAgentWechatShareBean of an application */
    static JsonObject resultJson(ServerState state, long id, String password, String name) {
        return resultJson(state, id, password, name + "的代理申请", str(state.settings, "share_url") + "?apply=" + id);
    }

    /** OpenAgentWechatShareBean */
    static JsonObject resultJson(ServerState state, long id, String password, String title, String url) {
        JsonObject o = shareJson(state, title, url);
        o.addProperty("id", id);
        o.addProperty("password", password);
        return o;
    }

    static Application application(ServerState state, long id) {
        for (Application a : state.applications) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /** The latest application of a mobile. */
    static Application applicationOf(ServerState state, String mobile) {
        Application found = null;
        for (Application a : state.applications) {
            if (a.mobile != null && a.mobile.equals(mobile)) {
                found = a;
            }
        }
        return found;
    }

    /** AgentAuditBean: status 1 待审核, -1 已拒绝, -2 已通过 */
    static JsonObject auditJson(ServerState state, Application a) {
        Member parent = state.member(a.parent_uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("status", a.status == 2 ? -2 : a.status);
        o.addProperty("is_repeat", a.is_repeat == null ? "N" : a.is_repeat);
        o.addProperty("name", a.name);
        o.addProperty("mobile", a.mobile);
        o.addProperty("telcode", a.telcode == null ? "" : a.telcode);
        o.addProperty("parent_mobile", parent == null ? "" : parent.mobile);
        o.addProperty("parent_telcode", parent == null || parent.telcode == null ? "" : parent.telcode);
        o.addProperty("group_id", a.group_id);
        Group g = state.group(a.group_id);
        o.addProperty("group_title", g == null ? "" : g.title);
        o.addProperty("create_time", Pages.time(a.create_time));
        return o;
    }

    static Application newApplication(ServerState state, String mobile, String telcode, String name, long parentUid,
                                      String groupId, boolean repeat) {
        Application a = new Application();
        long id = 0;
        for (Application x : state.applications) {
            id = Math.max(id, x.id);
        }
        a.id = id + 1;
        a.mobile = mobile;
        a.telcode = telcode == null ? "" : telcode;
        a.name = name == null || name.isEmpty() ? mobile : name;
        a.parent_uid = parentUid;
        a.group_id = groupId;
        if (a.group_id == null || state.group(a.group_id) == null) {
            a.group_id = lowestAgentGroup(state);
        }
        a.status = 1;
        a.is_repeat = repeat ? "Y" : "N";
        a.create_time = AccountCalls.now();
        state.applications.add(a);
        return a;
    }

    static String lowestAgentGroup(ServerState state) {
        Group lowest = null;
        for (Group g : state.groups) {
            if (g.agent == 1 && (lowest == null || g.level > lowest.level)) {
                lowest = g;
            }
        }
        return lowest == null ? null : lowest.id;
    }

    /** A new member with a 6-digit initial password (printed, as an SMS would carry it). */
    static Member newMember(ServerState state, String mobile, String telcode, String nickname, long pid, String groupId) {
        Member m = new Member();
        long uid = 1000;
        for (Member x : state.members) {
            uid = Math.max(uid, x.uid);
        }
        m.uid = uid + 1;
        m.pid = pid;
        m.username = mobile;
        m.mobile = mobile;
        m.telcode = telcode == null || telcode.isEmpty() ? "86" : telcode;
        m.nickname = nickname == null || nickname.isEmpty() ? mobile : nickname;
        m.password = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        m.is_change_pwd = 0;
        m.group_id = groupId;
        Group g = state.group(groupId);
        m.is_agent = g != null && g.agent == 1 ? 1 : 0;
        m.is_recharge = 1;
        m.is_transfer = m.is_agent;
        m.is_usebalance = "0";
        m.create_time = AccountCalls.now();
        state.members.add(m);
        System.out.println("[server] new member " + mobile + " (uid " + m.uid + "), initial password: " + m.password);
        return m;
    }
}
