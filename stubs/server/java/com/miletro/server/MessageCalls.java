// A small stand-in for the app's backend server: messages, read marks and recommendation awards.
package com.miletro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.miletro.server.MileTroServer.Answer;
import com.miletro.server.ServerState.Member;
import com.miletro.server.ServerState.Message;
import com.miletro.server.ServerState.Reward;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * getMessageList, getMessageReadNum, refreshRead, getRewardList, getRewardList2, getRewardSum, getRewardInfo,
 * rewardProcess, getRecommendRule.
 */
final class MessageCalls {

    private MessageCalls() {
    }

    static void register(final MileTroServer server) {
        final ServerState state = server.state();

        // msg_alias "sys" 系统消息 / "cus" 品牌消息, newest first
        server.add("getMessageList", true, r -> {
            String alias = r.get("msg_alias");
            List<JsonElement> rows = new ArrayList<>();
            for (Message msg : visibleMessages(state, r.member)) {
                if (alias == null || alias.isEmpty() || alias.equalsIgnoreCase(msg.msg_alias)) {
                    rows.add(messageJson(state, r.member, msg));
                }
            }
            return Answer.ok(Pages.pageBean(rows, r));
        });

        // unread per tab: "SYS" and "CUS"
        server.add("getMessageReadNum", true, r -> {
            JsonArray data = new JsonArray();
            for (String alias : new String[]{"sys", "cus"}) {
                int unread = 0;
                for (Message msg : visibleMessages(state, r.member)) {
                    unread += alias.equalsIgnoreCase(msg.msg_alias) && !read(state, r.member).contains(msg.id) ? 1 : 0;
                }
                JsonObject o = new JsonObject();
                o.addProperty("msg_alias", alias.toUpperCase(java.util.Locale.ROOT));
                o.addProperty("num", unread);
                data.add(o);
            }
            return Answer.ok(data);
        });

        // by the message's id, or by ext_id: the record the message is about
        server.add("refreshRead", true, r -> {
            long id = r.getLong("id", 0);
            long extId = r.getLong("ext_id", 0);
            int marked = 0;
            for (Message msg : visibleMessages(state, r.member)) {
                if ((id != 0 && msg.id == id) || (id == 0 && extId != 0 && msg.ext_id == extId)) {
                    read(state, r.member).add(msg.id);
                    marked++;
                }
            }
            return marked == 0 ? Answer.fail("消息不存在") : Answer.ok("success", new JsonObject());
        });

        // a member's awards (a month's awards and single ones); kind "obtain" / "give", both when absent
        server.add("getRewardList", true, r -> {
            String kind = r.get("kind");
            List<JsonElement> rows = new ArrayList<>();
            for (Reward reward : Pages.newest(state.rewards, x -> x.create_time)) {
                if (reward.pid == 0 && ofKind(reward, r.member, kind)) {
                    rows.add(rewardJson(state, reward));
                }
            }
            return Answer.ok(Pages.pageBean(rows, r));
        });

        // the parts of one month's award (pid); has_process counts the ones the member still has to give
        server.add("getRewardList2", true, r -> {
            long pid = r.getLong("pid", 0);
            String kind = r.get("kind");
            List<JsonElement> rows = new ArrayList<>();
            int pending = 0;
            for (Reward reward : state.rewards) {
                if (reward.pid == pid && pid != 0 && ofKind(reward, r.member, kind)) {
                    rows.add(rewardJson(state, reward));
                    if (reward.status == 1 && reward.out_uid == r.member.uid) {
                        pending++;
                    }
                }
            }
            JsonObject pager = Pages.pager(rows, r);
            pager.addProperty("has_process", pending);
            return Answer.ok(pager);
        });

        // what the member obtained, or with kind "give" what the member gives
        server.add("getRewardSum", true, r -> {
            boolean give = "give".equals(r.get("kind"));
            double sum = 0;
            for (Reward reward : state.rewards) {
                if (children(state, reward).isEmpty()
                        && (give ? reward.out_uid == r.member.uid : reward.uid == r.member.uid)) {
                    sum += reward.money;
                }
            }
            return Answer.ok(AccountCalls.round(sum));
        });

        server.add("getRewardInfo", true, r -> {
            Reward reward = state.reward(r.getLong("id", 0));
            if (reward == null || !ofKind(reward, r.member, null)) {
                return Answer.fail("奖励不存在");
            }
            Member user = state.member(reward.uid);
            Member outUser = state.member(reward.out_uid);
            JsonObject o = new JsonObject();
            o.addProperty("reward_name", reward.reward_name);
            o.addProperty("money", AccountCalls.money(amount(state, reward)));
            o.addProperty("month_str", reward.month_str);
            o.addProperty("layer", reward.layer);
            o.addProperty("create_time", Pages.time(reward.create_time));
            o.addProperty("kind", reward.uid == r.member.uid ? "obtain" : "give");
            o.addProperty("user_name", displayName(user));
            o.addProperty("mobile", user == null ? "" : user.mobile);
            o.addProperty("group_title", groupTitle(state, user));
            o.addProperty("outuser_name", displayName(outUser));
            o.addProperty("outuser_group_title", groupTitle(state, outUser));
            o.addProperty("explain", reward.explain);
            o.addProperty("reason", reward.reason);
            o.addProperty("status", reward.status);
            return Answer.ok(o);
        });

        // the giver pays: balance moves to the obtainer; isbatch=1 pays every open part of a month's award
        server.add("rewardProcess", true, r -> {
            Reward reward = state.reward(r.getLong("id", 0));
            if (reward == null || reward.out_uid != r.member.uid) {
                return Answer.fail("奖励不存在");
            }
            List<Reward> parts = children(state, reward);
            List<Reward> toPay = new ArrayList<>();
            if (parts.isEmpty()) {
                if (reward.status == 1) {
                    toPay.add(reward);
                }
            } else {
                for (Reward part : parts) {
                    if (part.status == 1 && part.out_uid == r.member.uid) {
                        toPay.add(part);
                    }
                }
            }
            if (toPay.isEmpty()) {
                return Answer.fail("该奖励已处理");
            }
            double total = 0;
            for (Reward part : toPay) {
                total += part.money;
            }
            if (total > r.member.money + 1e-9) {
                return Answer.fail("余额不足，请先充值");
            }
            for (Reward part : toPay) {
                Member obtainer = state.member(part.uid);
                r.member.money = AccountCalls.round(r.member.money - part.money);
                state.log(r.member, 1, 1, 10, part.money, "支付推荐奖励 " + part.reward_name);
                if (obtainer != null) {
                    obtainer.money = AccountCalls.round(obtainer.money + part.money);
                    state.log(obtainer, 1, 2, 10, part.money, "获得推荐奖励 " + part.reward_name);
                }
                part.status = 2;
            }
            for (Reward parent : state.rewards) {
                List<Reward> kids = children(state, parent);
                if (!kids.isEmpty() && parent.status == 1) {
                    boolean done = true;
                    for (Reward kid : kids) {
                        done &= kid.status == 2;
                    }
                    if (done) {
                        parent.status = 2;
                    }
                }
            }
            return Answer.ok("处理成功", new JsonObject());
        });

        server.add("getRecommendRule", true, r -> {
            JsonObject o = new JsonObject();
            o.addProperty("url", state.settings.has("recommend_rule_url")
                    ? state.settings.get("recommend_rule_url").getAsString() : "");
            return Answer.ok(o);
        });
    }

    static List<Message> visibleMessages(ServerState state, Member member) {
        List<Message> result = new ArrayList<>();
        for (Message msg : Pages.newest(state.messages, m -> m.create_time)) {
            if (msg.uid == 0 || msg.uid == member.uid) {
                result.add(msg);
            }
        }
        return result;
    }

    static Set<Long> read(ServerState state, Member member) {
        Set<Long> read = state.readMessages.get(member.uid);
        if (read == null) {
            read = new HashSet<>();
            state.readMessages.put(member.uid, read);
        }
        return read;
    }

    private static JsonObject messageJson(ServerState state, Member member, Message msg) {
        JsonObject o = new JsonObject();
        o.addProperty("id", msg.id);
        o.addProperty("title", msg.title);
        o.addProperty("content", msg.content);
        o.addProperty("url", msg.url);
        o.addProperty("cover_img", msg.cover_img);
        // a seeded share picture is a key of the stand-in's files
        o.addProperty("share_img", msg.share_img == null ? null : TeamCalls.fileUrl(msg.share_img));
        o.addProperty("create_time", Pages.time(msg.create_time));
        o.addProperty("is_read", read(state, member).contains(msg.id) ? 1 : 0);
        return o;
    }

    private static boolean ofKind(Reward reward, Member member, String kind) {
        if ("obtain".equals(kind)) {
            return reward.uid == member.uid;
        }
        if ("give".equals(kind)) {
            return reward.out_uid == member.uid;
        }
        return reward.uid == member.uid || reward.out_uid == member.uid;
    }

    static List<Reward> children(ServerState state, Reward parent) {
        List<Reward> result = new ArrayList<>();
        for (Reward reward : state.rewards) {
            if (reward.pid == parent.id) {
                result.add(reward);
            }
        }
        return result;
    }

    /** A month's award is the sum of its parts. */
    private static double amount(ServerState state, Reward reward) {
        List<Reward> parts = children(state, reward);
        if (parts.isEmpty()) {
            return reward.money;
        }
        double sum = 0;
        for (Reward part : parts) {
            sum += part.money;
        }
        return sum;
    }

    private static JsonObject rewardJson(ServerState state, Reward reward) {
        JsonObject o = new JsonObject();
        o.addProperty("id", reward.id);
        o.addProperty("balance_type", reward.balance_type);
        o.addProperty("status", reward.status);
        o.addProperty("month_str", reward.month_str);
        o.addProperty("layer_str", reward.layer);
        o.addProperty("create_time", reward.create_time);
        o.addProperty("money", AccountCalls.money(amount(state, reward)));
        return o;
    }

    private static String displayName(Member m) {
        if (m == null) {
            return "";
        }
        return m.name != null && !m.name.isEmpty() ? m.name : m.nickname;
    }

    private static String groupTitle(ServerState state, Member m) {
        ServerState.Group group = m == null ? null : state.group(m.group_id);
        return group == null ? "" : group.title;
    }
}
