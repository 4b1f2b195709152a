// A small stand-in for the app's backend server: login, SMS codes, passwords and the member's own data.
package com.miletro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.miletro.server.MileTroServer.Answer;
import com.miletro.server.MileTroServer.Request;
import com.miletro.server.ServerState.Member;

import java.util.Locale;
import java.util.Random;

/**
 * getVerifyTime, getVerifyCode, checkMobileCode, loginByCode, loginByPassword, getIsChangePwd,
 * oauthLogin, refreshLoginData, logout, changePwd, setPaymentPwd, bindThird, unBindThird,
 * updateUserInfo, checkIdcode, submitIdentity, and registration: agentValidate, agentAudit,
 * checkUserInfo, register, registerUser.
 */
final class AccountCalls {

    /** An SMS code and an stoken's time stay good this long. */
    static final long CODE_SECONDS = 10 * 60;
    static final long STOKEN_SECONDS = 30 * 60;
    private static final Random RANDOM = new Random();

    private AccountCalls() {
    }

    static void register(final MileTroServer server) {
        final ServerState state = server.state();

        server.add("getVerifyTime", false, r -> {
            String time = String.valueOf(now());
            state.verifyTimes.add(time);
            JsonObject data = new JsonObject();
            data.addProperty("time", time);
            return Answer.ok(data);
        });

        server.add("getVerifyCode", false, r -> {
            if (!validStoken(state, r)) {
                return Answer.fail("请求已失效，请重试");
            }
            String mobile = r.get("mobile");
            if (mobile == null || !mobile.matches("\\d{5,15}")) {
                return Answer.fail("手机号格式不正确");
            }
            ServerState.SmsCode code = new ServerState.SmsCode();
            code.code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
            code.sentAt = now();
            state.smsCodes.put(mobile, code);
            // Unlike a real SMS service, this only prints the six-digit code to the server's
            // standard output and sends no message, even though the answer reports the code as
            // sent.
            System.out.println("[server] SMS code for " + (r.has("telcode") ? "+" + r.get("telcode") + " " : "")
                    + mobile + ": " + code.code);
            return Answer.ok("验证码已发送", new JsonObject());
        });

        server.add("checkMobileCode", false, r -> {
            String error = checkCode(state, r.get("mobile"), r.get("code"), false);
            return error != null ? Answer.fail(error) : Answer.ok("验证成功", new JsonObject());
        });

        server.add("loginByCode", false, r -> {
            if (!validStoken(state, r)) {
                return Answer.fail("请求已失效，请重试");
            }
            Member member = state.memberByName(r.get("mobile"));
            String error = checkCode(state, r.get("mobile"), r.get("code"), member != null);
            if (error != null) {
                return Answer.fail(error);
            }
            if (member == null) {
                return Answer.fail("该手机号未注册");
            }
            MileTroServer.login(state, r, member);
            return Answer.ok("登录成功", loginJson(state, member));
        });

        server.add("loginByPassword", false, r -> {
            if (!validStoken(state, r)) {
                return Answer.fail("请求已失效，请重试");
            }
            Member member = state.memberByName(r.get("username"));
            String password = ScreenKeys.decrypt(r.get("password"), ScreenKeys.PHONE_LOGIN);
            if (member == null || password == null || !password.equals(member.password)) {
                return Answer.fail("账号或密码错误");
            }
            MileTroServer.login(state, r, member);
            return Answer.ok("登录成功", loginJson(state, member));
        });

        server.add("getIsChangePwd", false, r -> {
            Member member = state.memberByName(r.get("username"));
            if (member == null) {
                return Answer.fail("该账号不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("is_change_pwd", member.is_change_pwd);
            return Answer.ok(data);
        });

        server.add("oauthLogin", false, r -> {
            if (!validStoken(state, r)) {
                return Answer.fail("请求已失效，请重试");
            }
            if (!r.has("openid")) {
                return Answer.fail("授权失败");
            }
            Member member = state.memberByOpenid(r.get("openid"));
            JsonObject data = new JsonObject();
            if (member == null) {
                // 2: this WeChat user is bound to no member; the app goes to binding/registration
                data.addProperty("status", 2);
                return Answer.ok("该微信未绑定账号", data);
            }
            MileTroServer.login(state, r, member);
            data.addProperty("status", 1);
            return Answer.ok("登录成功", data);
        });

        server.add("refreshLoginData", true, r -> Answer.ok(loginJson(state, r.member)));

        server.add("changePwd", false, r -> {
            String password = r.get("password");
            if (password == null || password.length() < 6) {
                return Answer.fail("密码不能少于6位");
            }
            Member member;
            if (r.has("code")) {
                String error = checkCode(state, r.get("mobile"), r.get("code"), true);
                if (error != null) {
                    return Answer.fail(error);
                }
                member = state.memberByName(r.get("mobile"));
                if (member == null) {
                    return Answer.fail("该手机号未注册");
                }
            } else {
                // setting the first password right after a code login: the session is the proof
                member = r.member;
                if (member == null) {
                    return new Answer(MileTroServer.LOGIN_ERROR, "请先登录", null);
                }
                if (r.has("mobile") && !r.get("mobile").equals(member.mobile)) {
                    return Answer.fail("手机号与当前账号不符");
                }
            }
            member.password = password;
            member.is_change_pwd = 1;
            return Answer.ok("密码修改成功", new JsonObject());
        });

        server.add("bindThird", false, r -> {
            String openid = r.get("openid");
            if (openid == null || openid.isEmpty()) {
                return Answer.fail("授权失败");
            }
            Member member = r.member;
            if (r.has("mobile")) {
                // from registration: the SMS code proves the mobile, and the binding logs in
                String error = checkCode(state, r.get("mobile"), r.get("code"), true);
                if (error != null) {
                    return Answer.fail(error);
                }
                member = state.memberByName(r.get("mobile"));
                if (member == null) {
                    return Answer.fail("该手机号未注册");
                }
            } else if (member == null) {
                return new Answer(MileTroServer.LOGIN_ERROR, "请先登录", null);
            }
            Member owner = state.memberByOpenid(openid);
            if (owner != null && owner != member) {
                return Answer.fail("该微信已绑定其他账号");
            }
            member.openid = openid;
            member.oauth = wechatName(r.get("oauth_data"));
            if (r.member == null) {
                MileTroServer.login(state, r, member);
            }
            return Answer.ok("绑定成功", loginJson(state, member));
        });

        server.add("unBindThird", true, r -> {
            if (r.member.openid == null) {
                return Answer.fail("未绑定微信");
            }
            r.member.openid = null;
            r.member.oauth = null;
            return Answer.ok("解绑成功", new JsonObject());
        });

        server.add("updateUserInfo", true, r -> {
            Member m = r.member;
            if (r.has("nickname")) {
                m.nickname = r.get("nickname");
            }
            if (r.has("wechat")) {
                m.wechat = r.get("wechat");
            }
            if (r.has("avatar")) {
                // an uploaded key becomes the address this stand-in serves it under
                String avatar = r.get("avatar");
                m.avatar = avatar.startsWith("http") ? avatar : "http://127.0.0.1:" + server.port() + "/" + avatar;
            }
            if (r.has("province")) {
                m.province = r.get("province");
            }
            if (r.has("city")) {
                m.city = r.get("city");
            }
            if (r.has("alipay")) {
                m.alipay = r.get("alipay");
            }
            if (r.has("name")) {
                m.name = r.get("name");
            }
            if (r.has("sex")) {
                m.sex = r.getInt("sex", m.sex);
            }
            return Answer.ok("修改成功", loginJson(state, m));
        });

        server.add("logout", false, r -> {
            if (r.session != null) {
                state.sessions.remove(r.session);
            }
            return Answer.ok("已退出登录", new JsonObject());
        });

        // payment_pwd: six digits, sent as typed
        server.add("setPaymentPwd", true, r -> {
            String pwd = r.get("payment_pwd");
            if (pwd == null || !pwd.matches("\\d{6}")) {
                return Answer.fail("安全密码为6位数字");
            }
            r.member.payment_pwd = pwd;
            r.member.payment_switch = 1;
            state.paymentPwdErrors.remove(r.member.uid);
            return Answer.ok("设置成功", loginJson(state, r.member));
        });

        // type 1 身份证 (18 characters with its check digit), 2 港澳台, 3 护照; not used by another member
        server.add("checkIdcode", true, r -> {
            String error = idError(state, r.member, r.get("idcode"), r.getInt("type", 1));
            return error != null ? Answer.fail(error) : Answer.ok("证件号码可用", new JsonObject());
        });

        // the ID photos are upload keys; passed at once unless the seller reviews IDs (is_review_id 1,
        // as ApproveDataActivity reads it: 0 shows the passed popup, else "submitted, wait for review")
        server.add("submitIdentity", true, r -> {
            Member m = r.member;
            int type = r.getInt("id_type", 1);
            String error = idError(state, m, r.get("id_number"), type);
            if (error != null) {
                return Answer.fail(error);
            }
            if (!r.has("name") || !r.has("id_img")) {
                return Answer.fail("请填写姓名并上传证件照片");
            }
            boolean review = state.business.has("is_review_id") && state.business.get("is_review_id").getAsLong() == 1;
            m.name = r.get("name");
            m.id_number = r.get("id_number");
            m.id_type = type;
            m.id_review = review ? 0 : 1;
            m.review_status = m.id_review;
            m.id_reject_reason = null;
            state.userLog(m, "提交了实名认证");
            return Answer.ok(review ? "已提交，等待审核" : "认证成功", loginJson(state, m));
        });

        // 2 already a member, logged in with it (a code that comes along must be good; register step
        // one sends none and goes on to Home), 3 an application is waiting, 1 free
        server.add("agentValidate", false, r -> {
            String mobile = r.get("username");
            Member member = state.memberByName(mobile);
            JsonObject o = new JsonObject();
            if (member != null) {
                if (r.has("code")) {
                    String error = checkCode(state, mobile, r.get("code"), true);
                    if (error != null) {
                        return Answer.fail(error);
                    }
                }
                MileTroServer.login(state, r, member);
                o.addProperty("status", 2);
                o.add("data", loginJson(state, member));
                return Answer.ok(o);
            }
            ServerState.Application a = TeamCalls.applicationOf(state, mobile);
            if (a != null && a.status == 1) {
                o = TeamCalls.resultJson(state, a.id, a.password, a.name);
                o.addProperty("status", 3);
                return Answer.ok(o);
            }
            o.addProperty("status", 1);
            return Answer.ok(o);
        });

        // the SMS code of the applicant, then the state of his latest application (status 0: none)
        server.add("agentAudit", false, r -> {
            String mobile = r.get("username");
            String error = checkCode(state, mobile, r.get("code"), true);
            if (error != null) {
                return Answer.fail(error);
            }
            ServerState.Application a = TeamCalls.applicationOf(state, mobile);
            if (a == null) {
                JsonObject none = new JsonObject();
                none.addProperty("id", 0);
                none.addProperty("status", 0);
                none.addProperty("is_repeat", "N");
                none.addProperty("mobile", mobile);
                return Answer.ok(none);
            }
            return Answer.ok(TeamCalls.auditJson(state, a));
        });

        // the upline an applicant names: level of his group, and the lowest agent level
        server.add("checkUserInfo", false, r -> {
            Member upline = state.memberByName(r.get("username"));
            ServerState.Group group = upline == null ? null : state.group(upline.group_id);
            ServerState.Group lowest = state.group(TeamCalls.lowestAgentGroup(state));
            JsonObject o = new JsonObject();
            o.addProperty("status", upline != null && upline.is_agent == 1 ? 1 : 0);
            o.addProperty("level", group == null ? 0 : group.level);
            o.addProperty("last_level", lowest == null ? 0 : lowest.level);
            return Answer.ok(o);
        });

        // an application to become an agent under agent_mobile; password AES from ApplyStepThreeActivity
        server.add("register", false, r -> {
            String mobile = r.get("username");
            if (mobile == null || !mobile.matches("\\d{5,15}")) {
                return Answer.fail("手机号格式不正确");
            }
            if (state.memberByName(mobile) != null) {
                return Answer.fail("该手机号已注册");
            }
            Member upline = state.memberByName(r.get("agent_mobile"));
            if (upline == null || upline.is_agent != 1) {
                return Answer.fail("上级代理不存在");
            }
            ServerState.Application pending = TeamCalls.applicationOf(state, mobile);
            if (pending != null && pending.status == 1) {
                return Answer.fail("您的申请正在审核中");
            }
            String password = ScreenKeys.decrypt(r.get("password"), ScreenKeys.APPLY_STEP_THREE);
            if (password == null || password.length() < 6) {
                return Answer.fail("密码不能少于6位");
            }
            ServerState.Application a = TeamCalls.newApplication(state, mobile, r.get("telcode"), r.get("nickname"),
                    upline.uid, null, pending != null);
            a.password = password;
            a.sex = r.getInt("sex", 0);
            a.province = r.get("province");
            a.city = r.get("city");
            return Answer.ok("申请已提交，等待审核", TeamCalls.resultJson(state, a.id, password, a.name));
        });

        // a plain user (the non-agent level), with the password given or a new initial one
        server.add("registerUser", false, r -> {
            String mobile = r.get("username");
            if (mobile == null || !mobile.matches("\\d{5,15}")) {
                return Answer.fail("手机号格式不正确");
            }
            if (state.memberByName(mobile) != null) {
                return Answer.fail("该手机号已注册");
            }
            String groupId = null;
            for (ServerState.Group g : state.groups) {
                groupId = g.agent != 1 ? g.id : groupId;
            }
            Member m = TeamCalls.newMember(state, mobile, r.get("telcode"), r.get("nickname"), 0, groupId);
            if (r.has("password")) {
                m.password = r.get("password");
            }
            m.sex = r.getInt("sex", 0);
            m.province = r.get("province");
            m.city = r.get("city");
            state.userLog(m, "注册成为会员");
            return Answer.ok("注册成功", TeamCalls.resultJson(state, m.uid, m.password,
                    "欢迎加入" + TeamCalls.str(state.business, "title"), TeamCalls.str(state.settings, "share_url") + "?user=" + m.uid));
        });
    }

    /** Null when the number fits its type and no other member has it. */
    static String idError(ServerState state, Member me, String number, int type) {
        if (number == null || number.isEmpty()) {
            return "请输入证件号码";
        }
        boolean ok;
        if (type == 1) {
            ok = number.matches("\\d{17}[\\dXx]") && idCheckDigit(number) == Character.toUpperCase(number.charAt(17));
        } else if (type == 2) {
            ok = number.matches("[A-Za-z0-9()]{6,12}");
        } else {
            ok = number.matches("[A-Za-z0-9]{5,20}");
        }
        if (!ok) {
            return "证件号码格式不正确";
        }
        for (Member m : state.members) {
            if (m != me && number.equalsIgnoreCase(m.id_number)) {
                return "该证件号码已被使用";
            }
        }
        return null;
    }

    private static char idCheckDigit(String number) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The stoken is a time from getVerifyTime, encrypted with one of the calling screens' pairs. */
    static boolean validStoken(ServerState state, Request r) {
        for (String[] pair : ScreenKeys.STOKEN_SCREENS) {
            String time = ScreenKeys.decrypt(r.get("stoken"), pair);
            if (time != null && state.verifyTimes.contains(time)) {
                try {
                    return now() - Long.parseLong(time) <= STOKEN_SECONDS;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
        return false;
    }

    /** Null when the code is the one last sent to the mobile and still good; it is used up when asked. */
    static String checkCode(ServerState state, String mobile, String code, boolean useUp) {
        if (code == null || code.isEmpty()) {
            return "请输入验证码";
        }
        ServerState.SmsCode sent = mobile == null ? null : state.smsCodes.get(mobile);
        if (sent == null || !sent.code.equals(code.trim())) {
            return "验证码错误";
        }
        if (now() - sent.sentAt > CODE_SECONDS) {
            return "验证码已过期";
        }
        if (useUp) {
            state.smsCodes.remove(mobile);
        }
        return null;
    }

    private static String wechatName(String oauthData) {
        try {
            JsonElement data = oauthData == null ? null : JsonParser.parseString(oauthData);
            if (data != null && data.isJsonObject() && data.getAsJsonObject().has("nickname")) {
                return data.getAsJsonObject().get("nickname").getAsString();
            }
        } catch (RuntimeException e) {
            // not JSON: keep the plain mark below
        }
        return "微信";
    }

    /** The member as the app's LoginBean reads it. */
    static JsonObject loginJson(ServerState state, Member m) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", m.uid);
        o.addProperty("username", m.username);
        o.addProperty("mobile", m.mobile);
        o.addProperty("telcode", m.telcode);
        o.addProperty("nickname", m.nickname);
        Member upline = state.member(m.pid);
        o.addProperty("pnickname", upline == null ? "" : upline.nickname);
        o.addProperty("name", m.name);
        o.addProperty("sex", m.sex);
        o.addProperty("avatar", m.avatar);
        o.addProperty("province", m.province);
        o.addProperty("city", m.city);
        o.addProperty("alipay", m.alipay);
        o.addProperty("wechat", m.wechat);
        if (m.openid != null) {
            o.addProperty("oauth", m.oauth == null ? "微信" : m.oauth);
        }
        ServerState.Group group = state.group(m.group_id);
        o.addProperty("group", group == null ? "" : group.title);
        o.addProperty("group_id", m.group_id);
        o.addProperty("is_agent", m.is_agent);
        o.addProperty("id_type", m.id_type);
        o.addProperty("id_number", m.id_number);
        o.addProperty("id_review", m.id_review);
        o.addProperty("review_status", m.review_status);
        o.addProperty("id_reject_reason", m.id_reject_reason);
        o.addProperty("author_img", m.author_img);
        o.addProperty("money", money(m.money));
        o.addProperty("freezing_amount", money(m.freezing_amount));
        o.addProperty("usable_money", round(m.money));
        o.addProperty("cash_deposit", round(m.cash_deposit));
        o.addProperty("need_cash_deposit", round(m.need_cash_deposit));
        o.addProperty("is_cash_deposit", m.is_cash_deposit);
        o.addProperty("payment_switch", m.payment_switch);
        o.addProperty("is_transfer", m.is_transfer);
        o.addProperty("is_recharge", m.is_recharge);
        o.addProperty("is_exchange", m.is_exchange);
        o.addProperty("is_usebalance", m.is_usebalance);
        return o;
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
