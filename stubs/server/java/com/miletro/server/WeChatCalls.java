// A small stand-in for WeChat's servers, the two calls the app makes to them: the sign-in token
// (sns/oauth2/access_token, for a code that the WeChat app stand-in was issued) and the pay order
// (pay/unifiedorder, for a charge the app made on this server).
package com.miletro.server;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class WeChatCalls {

    static boolean serves(String path) {
        return path.equals("/sns/oauth2/access_token") || path.equals("/pay/unifiedorder");
    }

    /** The answer's body: JSON for the token, XML for the order. */
    static String answer(ServerState state, String path, Map<String, String> fields, String body) {
        if (path.equals("/sns/oauth2/access_token")) {
            String openid = state.wechatCodes.remove(fields.get("code"));
            JsonObject o = new JsonObject();
            if (openid == null) {
                o.addProperty("errcode", 40029);
                o.addProperty("errmsg", "invalid code");
            } else {
                o.addProperty("access_token", "token-" + fields.get("code"));
                o.addProperty("expires_in", 7200);
                o.addProperty("refresh_token", "refresh-" + fields.get("code"));
                o.addProperty("openid", openid);
                o.addProperty("scope", "snsapi_userinfo");
                if (openid.equals(state.wechat_user.openid)) {
                    o.addProperty("unionid", state.wechat_user.unionid);
                }
            }
            return MileTroServer.GSON.toJson(o);
        }
        Map<String, String> order = new LinkedHashMap<>();
        Matcher m = Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(body);
        while (m.find()) {
            order.put(m.group(1), m.group(2));
        }
        ServerState.Charge charge = null;
        for (ServerState.Charge c : state.charges) {
            if (c.out_trade_no.equals(order.get("out_trade_no"))) {
                charge = c;
            }
        }
        if (charge == null || charge.status != 0
                || !String.valueOf(Math.round(charge.money * 100)).equals(order.get("total_fee"))) {
            return "<xml><return_code>SUCCESS</return_code><result_code>FAIL</result_code>"
                    + "<err_code>ORDERNOTEXIST</err_code><err_code_des>no unpaid order of this number and fee</err_code_des></xml>";
        }
        charge.prepay_id = "wx" + charge.out_trade_no;
        return "<xml><return_code>SUCCESS</return_code><return_msg>OK</return_msg><appid>" + order.get("appid")
                + "</appid><mch_id>" + order.get("mch_id") + "</mch_id><result_code>SUCCESS</result_code><prepay_id>"
                + charge.prepay_id + "</prepay_id><trade_type>APP</trade_type></xml>";
    }
}
