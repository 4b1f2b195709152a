// A small stand-in for the app's backend server: balances, money records, transfers, withdrawals, top-ups.
package com.miletro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.miletro.server.MileTroServer.Answer;
import com.miletro.server.MileTroServer.Request;
import com.miletro.server.ServerState.Member;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * getFinanceList, getAccountDepositList, getMoneylogList, getTransferRecord, transferAccounts,
 * applyMoney, changeGoodsMoney, checkPaymentPwd, userRecharge, rechargeBond, checkPayment.
 */
final class MoneyCalls {

    /** The kinds of deal a money record has (its status), as the app's account filters name them. */
    static final Map<Integer, String> DEAL_TITLES = new LinkedHashMap<>();
    /** Wrong payment passwords in a row before the check refuses every try. */
    static final int PAYMENT_PWD_TRIES = 5;

    static {
        DEAL_TITLES.put(1, "新增代理");
        DEAL_TITLES.put(2, "提现");
        DEAL_TITLES.put(3, "账户充值");
        DEAL_TITLES.put(4, "预存款转账");
        DEAL_TITLES.put(5, "兑换商品");
        DEAL_TITLES.put(6, "快递费");
        DEAL_TITLES.put(7, "运费退回");
        DEAL_TITLES.put(8, "提现退回");
        DEAL_TITLES.put(9, "后台充值");
        DEAL_TITLES.put(10, "商品佣金");
        DEAL_TITLES.put(11, "余额转入");
    }

    private MoneyCalls() {
    }

    static void register(final MileTroServer server) {
        final ServerState state = server.state();

        // one account's records: genre 1 balance / 2 pre-store; status = deal kind, type 1 out / 2 in; 0 = all
        server.add("getFinanceList", true, r -> {
            int status = r.getInt("status", 0);
            JsonObject pager = Pages.pager(accountRows(state, r), r);
            JsonArray select = new JsonArray();
            for (Map.Entry<Integer, String> deal : DEAL_TITLES.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("type", deal.getKey());
                item.addProperty("title", deal.getValue());
                item.addProperty("selected", deal.getKey() == status ? 1 : 0);
                select.add(item);
            }
            pager.add("select_data", select);
            return Answer.ok(pager);
        });

        // the same records as getFinanceList, in the PageBean shape
        server.add("getAccountDepositList", true, r -> Answer.ok(Pages.pageBean(accountRows(state, r), r)));

        // every record of the member; type 1 out / 2 in, 0 or 3 = all
        server.add("getMoneylogList", true, r -> {
            int type = r.getInt("type", 0);
            List<JsonElement> rows = new ArrayList<>();
            for (ServerState.MoneyLog log : Pages.newest(state.moneylogs, l -> l.create_time)) {
                if (log.uid == r.member.uid && (type == 0 || type == 3 || log.type == type)) {
                    rows.add(financeJson(log));
                }
            }
            return Answer.ok(Pages.pager(rows, r));
        });

        // transfers between the member and uid (every transfer of the member when uid is 0)
        server.add("getTransferRecord", true, r -> {
            long other = r.getLong("uid", 0);
            long me = r.member.uid;
            List<JsonElement> rows = new ArrayList<>();
            for (ServerState.Transfer t : Pages.newest(state.transfers, x -> x.create_time)) {
                boolean mine = t.uid == me || t.to_uid == me;
                boolean withOther = other == 0 || t.uid == other || t.to_uid == other;
                if (mine && withOther) {
                    Member party = state.member(t.uid == me ? t.to_uid : t.uid);
                    JsonObject o = new JsonObject();
                    o.addProperty("id", t.id);
                    o.addProperty("uid", t.uid);
                    o.addProperty("to_uid", t.to_uid);
                    o.addProperty("type", t.uid == me ? 1 : 2);
                    String partyName = party == null ? "" : TeamCalls.showName(party);
                    o.addProperty("title", (t.uid == me ? "转账给 " : "收到转账 ") + partyName);
                    o.addProperty("nickname", party == null ? "" : party.nickname);
                    o.addProperty("mobile", party == null ? "" : party.mobile);
                    o.addProperty("money", (t.uid == me ? "-" : "+") + AccountCalls.money(t.money));
                    o.addProperty("create_time", Pages.time(t.create_time));
                    rows.add(o);
                }
            }
            return Answer.ok(Pages.pager(rows, r));
        });

        server.add("transferAccounts", true, r -> {
            Member from = r.member;
            if (!AccountCalls.validStoken(state, r)) {
                return Answer.fail("请求已失效，请重试");
            }
            if (from.is_transfer != 1) {
                return Answer.fail("未开通转账功能");
            }
            Member to = state.member(r.getLong("uid", 0));
            if (to == null || to == from) {
                return Answer.fail("收款人不存在");
            }
            double money = AccountCalls.round(r.getDouble("money"));
            if (!(money > 0)) {
                return Answer.fail("请输入正确的金额");
            }
            // with the account_deposit switch on the app transfers the pre-store (freezing_amount)
            boolean deposit = state.switches.has("account_deposit")
                    && !state.switches.getAsJsonObject("account_deposit").get("disable").getAsBoolean();
            if (money > (deposit ? from.freezing_amount : from.money) + 1e-9) {
                return Answer.fail("余额不足");
            }
            if (deposit) {
                from.freezing_amount = AccountCalls.round(from.freezing_amount - money);
                to.freezing_amount = AccountCalls.round(to.freezing_amount + money);
            } else {
                from.money = AccountCalls.round(from.money - money);
                to.money = AccountCalls.round(to.money + money);
            }
            ServerState.Transfer t = new ServerState.Transfer();
            long id = 0;
            for (ServerState.Transfer x : state.transfers) {
                id = Math.max(id, x.id);
            }
            t.id = id + 1;
            t.uid = from.uid;
            t.to_uid = to.uid;
            t.money = money;
            t.create_time = AccountCalls.now();
            state.transfers.add(t);
            state.log(from, deposit ? 2 : 1, 1, 4, money, "转账给" + to.nickname);
            state.log(to, deposit ? 2 : 1, 2, 4, money, "收到" + from.nickname + "的转账");
            return Answer.ok("转账成功", new JsonObject());
        });

        // a withdrawal: the sum leaves the balance
        server.add("applyMoney", true, r -> {
            Member m = r.member;
            if (!AccountCalls.validStoken(state, r)) {
                return Answer.fail("请求已失效，请重试");
            }
            double money = AccountCalls.round(r.getDouble("money"));
            double min = state.business.has("apply_money_min") ? state.business.get("apply_money_min").getAsDouble() : 0;
            if (!(money > 0)) {
                return Answer.fail("请输入正确的金额");
            }
            if (money < min) {
                return Answer.fail("提现金额不能低于" + AccountCalls.money(min));
            }
            if (money > m.money + 1e-9) {
                return Answer.fail("可提现余额不足");
            }
            m.money = AccountCalls.round(m.money - money);
            state.log(m, 1, 1, 2, money, "提现申请");
            return Answer.ok("提现申请已提交", new JsonObject());
        });

        // balance into the pre-store account (调货金, the app's freezing_amount)
        server.add("changeGoodsMoney", true, r -> {
            Member m = r.member;
            double money = AccountCalls.round(r.getDouble("money"));
            if (!(money > 0)) {
                return Answer.fail("请输入正确的金额");
            }
            if (money > m.money + 1e-9) {
                return Answer.fail("余额不足");
            }
            m.money = AccountCalls.round(m.money - money);
            state.log(m, 1, 1, 11, money, "转入调货金");
            m.freezing_amount = AccountCalls.round(m.freezing_amount + money);
            state.log(m, 2, 2, 11, money, "余额转入");
            return Answer.ok("转入成功", new JsonObject());
        });

        server.add("checkPaymentPwd", true, r -> {
            Member m = r.member;
            int errors = state.paymentPwdErrors.getOrDefault(m.uid, 0);
            if (m.payment_pwd == null) {
                return new Answer(0, "请先设置安全密码", tries(PAYMENT_PWD_TRIES - errors));
            }
            if (errors >= PAYMENT_PWD_TRIES) {
                return new Answer(0, "安全密码错误次数过多，请找回安全密码", tries(0));
            }
            for (String[] pair : ScreenKeys.PAYMENT_PWD_SCREENS) {
                if (m.payment_pwd.equals(ScreenKeys.decrypt(r.get("paymentpwd"), pair))) {
                    state.paymentPwdErrors.remove(m.uid);
                    if ("1".equals(r.get("clear"))) {
                        // the safe-password switch turned off
                        m.payment_switch = 0;
                    }
                    return Answer.ok("验证成功", new JsonObject());
                }
            }
            errors++;
            state.paymentPwdErrors.put(m.uid, errors);
            return new Answer(0, "安全密码错误，还可以尝试" + (PAYMENT_PWD_TRIES - errors) + "次",
                    tries(PAYMENT_PWD_TRIES - errors));
        });

        // a top-up order; no payment service can pay it here
        server.add("userRecharge", true, r -> charge(state, r, "recharge"));

        // a security-deposit order (保证金), paid the same way
        server.add("rechargeBond", true, r -> charge(state, r, "bond"));

        // 0 unpaid, 1 paid
        server.add("checkPayment", true, r -> {
            ServerState.Charge c = state.charge(String.valueOf(r.get("trade_no")));
            if (c == null || c.uid != r.member.uid) {
                return Answer.fail("订单不存在");
            }
            return Answer.ok(c.status);
        });
    }

    private static Answer charge(ServerState state, Request r, String kind) {
        Member m = r.member;
        double money = AccountCalls.round(r.getDouble("money"));
        double min = "recharge".equals(kind) && state.business.has("recharge_money_min")
                ? state.business.get("recharge_money_min").getAsDouble() : 0;
        if (!(money > 0) || money < min) {
            return Answer.fail("金额不能低于" + AccountCalls.money(Math.max(min, 0.01)));
        }
        ServerState.Charge c = new ServerState.Charge();
        c.out_trade_no = ("bond".equals(kind) ? "B" : "R") + AccountCalls.now() + m.uid + state.charges.size();
        c.uid = m.uid;
        c.money = money;
        c.type = r.getInt("type", 0);
        c.kind = kind;
        c.create_time = AccountCalls.now();
        state.charges.add(c);
        JsonObject data = new JsonObject();
        data.addProperty("out_trade_no", c.out_trade_no);
        data.addProperty("url", state.business.has("alipay_notify") ? state.business.get("alipay_notify").getAsString() : "");
        return Answer.ok(data);
    }

    /** The member's records of one account (genre), filtered by deal kind (status) and direction (type), newest first. */
    private static List<JsonElement> accountRows(ServerState state, Request r) {
        int genre = r.getInt("genre", 1);
        int status = r.getInt("status", 0);
        int type = r.getInt("type", 0);
        List<JsonElement> rows = new ArrayList<>();
        for (ServerState.MoneyLog log : Pages.newest(state.moneylogs, l -> l.create_time)) {
            if (log.uid == r.member.uid && log.genre == genre
                    && (status == 0 || log.status == status) && (type == 0 || type == 3 || log.type == type)) {
                rows.add(financeJson(log));
            }
        }
        return rows;
    }

    private static JsonObject tries(int number) {
        JsonObject o = new JsonObject();
        o.addProperty("number", Math.max(number, 0));
        return o;
    }

    static JsonObject financeJson(ServerState.MoneyLog log) {
        JsonObject o = new JsonObject();
        o.addProperty("id", log.id);
        o.addProperty("genre", log.genre);
        o.addProperty("type", log.type);
        o.addProperty("status", log.status);
        o.addProperty("title", DEAL_TITLES.containsKey(log.status) ? DEAL_TITLES.get(log.status) : "");
        o.addProperty("money", (log.type == 1 ? "-" : "+") + AccountCalls.money(log.money));
        o.addProperty("balance", AccountCalls.money(log.balance));
        o.addProperty("remark", log.remark);
        o.addProperty("create_time", Pages.time(log.create_time));
        return o;
    }
}
