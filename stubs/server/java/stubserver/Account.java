/*
 * Part of the backend replacement (a stand-in for the service the app talks to): SMS and voice
 * codes, login, sessions, logout, changing the phone number and deleting the account. The code it
 * "sends" is printed to stdout.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Req;

/**
 * Routes account requests to static handlers that read and change the shared State through Req. A
 * code issued for a phone is kept in State.smsCodes with its pattern and expiry, and check removes
 * it only when pattern, expiry and code all match, so each code can log in or change the number
 * once. Login finds the undeleted user by phone or creates one (seed test accounts also get
 * balance, points, coupons and an address), gives an existing user a new token, starts a session
 * and returns the UserBean fields. Logout, number change and deletion each replace user_token and
 * drop open_session_id, so signatures made with the old token stop matching and user() fails with
 * 401.
 */
final class Account {
    private Account() {
    }

    static void register(BackendServer s) {
        s.route("/client/v5/send_sms", Account::sendSms);            // 87, 173 (pattern=change_mobile)
        s.route("/client/v5/send_voice_sms", Account::sendVoice);    // 58
        s.route("/client/v5/bind_user", Account::login);             // 88
        s.route("/client/v5/user_session_id", Account::session);     // 92
        s.route("/client/v5/add_point_for_login", Account::loginPoints); // 93
        s.route("/client/v5/user_logout", Account::logout);          // 105
        s.route("/client/v5/change_mobile", Account::changeMobile);  // 174
        s.route("/client/v5/delete_account_items", r -> {            // 171
            r.user();
            return r.st.seed.getJSONArray("delete_account_items");
        });
        s.route("/client/v5/delete_account", Account::deleteAccount); // 172
        s.route("/client/v5/get_user_huanxin_detail", r -> {          // 12
            JSONObject u = r.user();
            JSONObject o = new JSONObject(true);
            o.put("name", "u" + u.getString("user_id"));
            o.put("password", BackendServer.md5("chat" + u.getString("user_id")).substring(0, 12));
            return o;
        });
    }

    static String phone(Req r) throws Fail {
        String phone = r.need("phone");
        if (!phone.matches("^1\\d{10}$")) throw new Fail(400, "请输入正确的手机号");
        return phone;
    }

    static JSONObject userByTel(State st, String tel) {
        for (JSONObject u : st.users.values()) {
            if (tel.equals(u.getString("tel")) && !u.getBooleanValue("deleted")) return u;
        }
        return null;
    }

    /** Issues a code for the phone (a seed test account keeps its fixed code) and prints it. */
    static String issue(Req r, String phone, String pattern, String how) {
        JSONObject test = r.st.seedEntry("test_accounts", "tel", phone);
        String code = test != null ? test.getString("code") : r.st.digits(6);
        JSONObject c = new JSONObject(true);
        c.put("code", code);
        c.put("pattern", pattern);
        c.put("expires", State.now() + r.st.seed.getLongValue("sms_code_ttl_seconds") * 1000);
        r.st.smsCodes.put(phone, c);
        System.out.println("[backend] " + how + " code for " + phone + ": " + code);
        return code;
    }

    /** Checks and consumes the code last issued to the phone. */
    static void check(Req r, String phone, String pattern) throws Fail {
        String code = r.need("code");
        JSONObject c = r.st.smsCodes.get(phone);
        if (c == null || c.getLongValue("expires") < State.now() || !c.getString("pattern").equals(pattern)) {
            throw new Fail(403, "验证码已失效，请重新获取");
        }
        if (!c.getString("code").equals(code)) throw new Fail(403, "验证码错误");
        r.st.smsCodes.remove(phone);
    }

    static Object sendSms(Req r) throws Fail {
        String phone = phone(r);
        String pattern = r.p("pattern", "login");
        if (pattern.equals("change_mobile")) {
            JSONObject u = r.user();
            if (phone.equals(u.getString("tel"))) throw new Fail(400, "新手机号与当前手机号相同");
            if (userByTel(r.st, phone) != null) throw new Fail(409, "该手机号已被注册");
        }
        issue(r, phone, pattern, "SMS");
        JSONObject o = new JSONObject(true);
        o.put("phone", phone);
        o.put("message", "验证码已发送");
        return o;
    }

    static Object sendVoice(Req r) throws Fail {
        String phone = phone(r);
        issue(r, phone, "login", "voice");
        JSONObject o = new JSONObject(true);
        o.put("text", "语音验证码将通过电话告知您,请注意接听来电");
        return o;
    }

    static JSONObject newSession(Req r, JSONObject u) {
        u.put("open_session_id", r.st.token());
        u.put("session_expired", r.st.seed.getIntValue("session_expired"));
        u.put("session_start", State.now());
        return u;
    }

    /** The UserBean the app stores (LoginHelper.saveLoginState / updateSession). */
    static JSONObject userBean(JSONObject u) {
        JSONObject o = new JSONObject(true);
        o.put("user_id", u.getString("user_id"));
        o.put("user_token", u.getString("user_token"));
        o.put("tel", u.getString("tel"));
        o.put("open_session_id", u.getString("open_session_id"));
        o.put("session_expired", u.getIntValue("session_expired"));
        o.put("is_new", u.getBooleanValue("is_new"));
        return o;
    }

    static JSONObject createUser(Req r, String tel) {
        JSONObject u = new JSONObject(true);
        u.put("user_id", r.st.id());
        u.put("tel", tel);
        u.put("user_token", r.st.token());
        u.put("balance", 0.0);
        u.put("points", 0);
        u.put("is_evip", false);
        u.put("is_new", true);
        u.put("created", State.now());
        r.st.users.put(u.getString("user_id"), u);
        JSONObject test = r.st.seedEntry("test_accounts", "tel", tel);
        if (test != null) {
            if (test.getDoubleValue("balance") > 0) {
                u.put("balance", test.getDoubleValue("balance"));
                r.st.addBalanceLog(u, test.getDoubleValue("balance"), "账户初始余额");
            }
            if (test.getIntValue("points") > 0) r.st.addPoints(u, test.getIntValue("points"), "新用户积分");
            JSONArray codes = test.getJSONArray("coupons");
            if (codes != null) {
                for (Object c : codes) {
                    r.st.grantCoupon(u, r.st.seedEntry("coupon_codes", "code", (String) c), "seed");
                    r.st.used.add("coupon:" + c + ":" + u.getString("user_id"));
                }
            }
            JSONObject addr = test.getJSONObject("address");
            if (addr != null) Mine.saveAddress(r.st, u, new JSONObject(addr), null);
        }
        return u;
    }

    static Object login(Req r) throws Fail {
        String phone = phone(r);
        check(r, phone, "login");
        JSONObject u = userByTel(r.st, phone);
        if (u == null) {
            u = createUser(r, phone);
        } else {
            u.put("is_new", false);
            // One device at a time: a new login ends the older one, whose next request gets 401.
            u.put("user_token", r.st.token());
        }
        u.put("push_token", r.p("push_token", ""));
        newSession(r, u);
        return userBean(u);
    }

    static Object session(Req r) throws Fail {
        return userBean(newSession(r, r.user()));
    }

    /** Once a day a login earns points; the reply names what was added today. */
    static Object loginPoints(Req r) throws Fail {
        JSONObject u = r.user();
        String today = State.date(State.now());
        JSONObject o = new JSONObject(true);
        if (today.equals(u.getString("last_login_point_day"))) {
            o.put("point", 0);
            o.put("message", "今日已领取登录积分");
        } else {
            u.put("last_login_point_day", today);
            r.st.addPoints(u, 5, "每日登录");
            o.put("point", 5);
            o.put("message", "登录成功，积分+5");
        }
        o.put("total", u.getIntValue("points"));
        return o;
    }

    /** Ends the session and changes the token, so old signatures fail with 401. */
    static Object logout(Req r) throws Fail {
        JSONObject u = r.user();
        u.put("user_token", r.st.token());
        u.remove("open_session_id");
        JSONObject o = new JSONObject(true);
        o.put("message", "已退出登录");
        return o;
    }

    static Object changeMobile(Req r) throws Fail {
        JSONObject u = r.user();
        String phone = phone(r);
        check(r, phone, "change_mobile");
        if (userByTel(r.st, phone) != null) throw new Fail(409, "该手机号已被注册");
        u.put("tel", phone);
        u.put("user_token", r.st.token());
        u.remove("open_session_id");
        JSONObject o = new JSONObject(true);
        o.put("tel", phone);
        return o;
    }

    static Object deleteAccount(Req r) throws Fail {
        JSONObject u = r.user();
        u.put("deleted", true);
        u.put("user_token", r.st.token());
        u.remove("open_session_id");
        JSONObject o = new JSONObject(true);
        o.put("message", "注销成功");
        return o;
    }
}
