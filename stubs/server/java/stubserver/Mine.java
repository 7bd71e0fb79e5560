/*
 * Part of the backend replacement (a stand-in for the service the app talks to): the user
 * centre (profile, wallet summary, addresses and their service checks, points, invitations,
 * coupon gifts, e-invoices, VIP page, feedback, price list).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Req;

final class Mine {
    private Mine() {
    }

    static void register(BackendServer s) {
        s.route("/client/v5/user_center_info", Mine::centerInfo);          // 13
        s.route("/client/v5/wallet", Mine::wallet);                        // 14
        s.route("/client/v5/get_address_list", Mine::addressList);         // 47
        s.route("/client/v5/delete_address", Mine::deleteAddress);         // 48
        s.route("/client/v5/verify_address", Mine::verifyArea);            // 49
        s.route("/client/v5/update_address", r -> saveAddress(r, false));  // 50
        s.route("/client/v5/create_address", r -> saveAddress(r, true));   // 51
        s.route("/client/v5/cities_options", Mine::cityOptions);           // 52
        s.route("/client/v5/verify_address_serviceable", Mine::serviceable); // 134
        s.route("/api/order/cityAreas", Mine::expressArea);                // 124
        s.route("/client/v5/user_credit_logs", Mine::creditLogs);          // 55
        s.route("/client/v5/integral_mall", r -> mall(r, "/mall/integral")); // 56
        s.route("/client/v5/balance_mall", r -> mall(r, "/mall/balance"));   // 67
        s.route("/client/v5/get_invite_friends_url", Mine::invite);        // 60
        s.route("/client/v5/get_recommend_info", Mine::recommend);         // 101
        s.route("/client/v5/get_cover_img", Mine::coverImages);            // 142
        s.route("/client/v5/get_wx_userinfo", Mine::wxInfo);               // 144
        s.route("/client/v5/create_share", Mine::createShare);             // 143
        s.route("/client/v5/get_share_coupons", Mine::shareCoupons);       // 145
        s.route("/client/v5/get_invoice_details", Mine::invoiceOrders);    // 97
        s.route("/client/v5/get_einvoice_page", Mine::invoicePage);        // 98
        s.route("/client/v5/create_einvoice", r -> createInvoice(r, null)); // 99
        s.route("/client/v5/invoice_history", Mine::invoiceHistory);       // 100
        s.route("/client/v5/create_einvoice_repeat", Mine::recreateInvoice); // 141
        s.route("/client/v5/update_einvoice", Mine::updateInvoice);        // 146
        s.route("/api/fapiao/resend_email", Mine::resendInvoice);          // RESEND_FAPIAO (51)
        s.route("/client/v5/companies", Mine::companies);                  // 107
        s.route("/pages/invoice", Mine::invoiceSheet);                     // view_url (ereceive.html)
        s.route("/client/v5/evip_page_init", Mine::vipPage);               // 159
        s.route("/client/v5/get_feedback_types", r -> r.st.seed.getJSONArray("feedback_types")); // 54
        s.route("/client/v5/set_feedback", Mine::feedback);                // 53
        s.route("/client/v5/get_word_price", Mine::wordPrice);             // 59
    }

    static Object centerInfo(Req r) throws Fail {
        JSONObject u = r.userOrNull();
        JSONObject o = new JSONObject(true);
        o.put("service_tel", r.st.seed.getString("service_tel"));
        if (u == null) {
            if (r.p("user_id") != null && !r.p("user_id").isEmpty()) r.user();
            return o;
        }
        o.put("center_info_avatar_img", u.getString("avatar") != null ? u.getString("avatar") : r.st.img("90caf9"));
        o.put("center_info_back_group_img", r.st.img("1e88e5"));
        o.put("center_info_slogan", isVip(u) ? "会员有效期至 " + u.getString("evip_expired_at") : "开通会员，享洗护折扣");
        o.put("is_evip", isVip(u));
        o.put("tel", u.getString("tel"));
        return o;
    }

    static boolean isVip(JSONObject u) {
        return u.getLongValue("evip_until") > State.now();
    }

    static boolean couponUsable(JSONObject c) {
        return !c.getBooleanValue("used") && !c.getBooleanValue("shared") && c.getLongValue("expires") > State.now();
    }

    static boolean ecardUsable(JSONObject e) {
        return e.getDoubleValue("balance") > 0 && e.getLongValue("expires") > State.now();
    }

    static Object wallet(Req r) throws Fail {
        JSONObject u = r.user();
        int coupons = 0;
        for (JSONObject c : r.st.of(r.st.coupons, u)) if (couponUsable(c)) coupons++;
        int ecards = 0;
        for (JSONObject e : r.st.of(r.st.ecards, u)) if (ecardUsable(e)) ecards++;
        JSONObject o = new JSONObject(true);
        o.put("coupon_num", String.valueOf(coupons));
        o.put("ecard_num", String.valueOf(ecards));
        o.put("icard_amount", State.money(u.getDoubleValue("balance")));
        o.put("point", String.valueOf(u.getIntValue("points")));
        o.put("is_evip", isVip(u));
        return o;
    }

    // ---- addresses ----

    /** An AddressBean as the app reads it. */
    static JSONObject addressView(State st, JSONObject a) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"address_id", "city_id", "city", "area_id", "area", "username", "tel", "gender",
                "address_line_1", "address_line_2", "customer_lat", "customer_lng"}) {
            o.put(k, a.getString(k));
        }
        o.put("address", a.getString("address_line_1") + a.getString("address_line_2"));
        o.put("available_category_ids", st.availableIds(a.getString("area_id")));
        JSONObject area = st.area(a.getString("area_id"));
        o.put("express", area != null && area.getBooleanValue("express") && !area.getBooleanValue("pickup"));
        o.put("send_fee", "0");
        return o;
    }

    static Object addressList(Req r) throws Fail {
        JSONObject u = r.user();
        JSONArray out = new JSONArray();
        List<JSONObject> mine = r.st.of(r.st.addresses, u);
        for (int i = mine.size() - 1; i >= 0; i--) out.add(addressView(r.st, mine.get(i)));
        return out;
    }

    static JSONObject ownAddress(Req r, JSONObject u, String id) throws Fail {
        JSONObject a = id == null ? null : r.st.addresses.get(id);
        if (a == null || !a.getString("user_id").equals(u.getString("user_id"))) throw new Fail(404, "地址不存在");
        return a;
    }

    static Object deleteAddress(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject a = ownAddress(r, u, r.need("address_id"));
        r.st.addresses.remove(a.getString("address_id"));
        JSONObject o = new JSONObject(true);
        o.put("address_id", a.getString("address_id"));
        return o;
    }

    /** Stores an address (new when id is null), with the city and area resolved from the seed. */
    static JSONObject saveAddress(State st, JSONObject u, JSONObject in, String id) {
        JSONObject a = id == null ? new JSONObject(true) : st.addresses.get(id);
        if (id == null) {
            a.put("address_id", st.id());
            a.put("user_id", u.getString("user_id"));
        }
        for (String k : new String[]{"city_id", "area_id", "username", "tel", "gender", "address_line_1", "address_line_2",
                "customer_lat", "customer_lng"}) {
            if (in.getString(k) != null) a.put(k, in.getString(k));
        }
        JSONObject city = st.city(a.getString("city_id"));
        a.put("city", city == null ? in.getString("city") : city.getString("city_name"));
        JSONObject area = st.area(a.getString("area_id"));
        a.put("area", area == null ? in.getString("area") : area.getString("name"));
        if (a.getString("address_line_2") == null) a.put("address_line_2", "");
        st.addresses.put(a.getString("address_id"), a);
        return a;
    }

    static Object saveAddress(Req r, boolean create) throws Fail {
        JSONObject u = r.user();
        String id = create ? null : ownAddress(r, u, r.need("address_id")).getString("address_id");
        JSONObject in = new JSONObject(true);
        in.putAll(r.params);
        if (r.need("username").length() > 20) throw new Fail(400, "联系人姓名过长");
        if (!r.need("tel").matches("^1\\d{10}$")) throw new Fail(400, "请输入正确的手机号");
        r.need("address_line_1");
        JSONObject city = r.st.city(r.p("city_id", ""));
        if (city == null) city = r.st.cityByName(r.p("city"));
        if (city == null) throw new Fail(400, "该城市暂未开通服务");
        in.put("city_id", city.getString("city_id"));
        JSONObject area = r.st.area(r.p("area_id", ""));
        if (area == null || !city.getJSONArray("areas").contains(area)) {
            area = null;
            for (Object o : city.getJSONArray("areas")) {
                if (((JSONObject) o).getString("name").equals(r.p("area"))) area = (JSONObject) o;
            }
        }
        if (area == null) throw new Fail(400, "请选择所在区域");
        in.put("area_id", area.getString("area_id"));
        JSONObject saved = saveAddress(r.st, u, in, id);
        return addressView(r.st, saved);
    }

    /** 49: is the city/area served? Echoes flag so the screen knows why it asked. */
    static Object verifyArea(Req r) {
        JSONObject city = r.st.city(r.p("city_id", ""));
        if (city == null) city = r.st.cityByName(r.p("city"));
        JSONObject o = new JSONObject(true);
        JSONObject area = null;
        if (city != null) {
            for (Object a : city.getJSONArray("areas")) {
                JSONObject ar = (JSONObject) a;
                if (ar.getString("area_id").equals(r.p("area_id")) || ar.getString("name").equals(r.p("area"))) area = ar;
            }
        }
        boolean on = area != null && (area.getBooleanValue("pickup") || area.getBooleanValue("express"));
        o.put("on_service", on);
        o.put("flag", r.i("flag", 1));
        if (city != null) o.put("city_id", city.getString("city_id"));
        if (area != null) o.put("area_id", area.getString("area_id"));
        if (!on) o.put("message", city == null ? "该城市暂未开通服务" : "该区域暂未开通服务");
        return o;
    }

    static Object cityOptions(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : r.st.cities()) {
            JSONObject c = (JSONObject) o;
            JSONObject city = new JSONObject(true);
            city.put("city_id", c.getString("city_id"));
            city.put("name", c.getString("city_name"));
            JSONArray areas = new JSONArray();
            for (Object a : c.getJSONArray("areas")) {
                JSONObject ar = (JSONObject) a;
                if (!ar.getBooleanValue("pickup") && !ar.getBooleanValue("express")) continue;
                JSONObject area = new JSONObject(true);
                area.put("area_id", ar.getString("area_id"));
                area.put("name", ar.getString("name"));
                areas.add(area);
            }
            city.put("areas", areas);
            out.add(city);
        }
        return out;
    }

    /** 134: home pickup serves this address (and the category, when one is named). */
    static Object serviceable(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject a = ownAddress(r, u, r.need("address_id"));
        List<Integer> cats = r.st.areaCategories(a.getString("area_id"));
        String cat = r.p("category_id", "");
        if (cats.isEmpty() || (!cat.isEmpty() && !cat.equals("-1") && !cats.contains(Integer.parseInt(cat)))) {
            throw new Fail(422, "该地址超出上门服务范围");
        }
        JSONObject o = new JSONObject(true);
        o.put("address_id", a.getString("address_id"));
        o.put("serviceable", true);
        o.put("available_category_ids", cats);
        return o;
    }

    /** 124: can the express service pick up from (and deliver to) these areas? */
    static Object expressArea(Req r) {
        JSONObject a = r.st.area(r.p("area_id", ""));
        boolean ok = a != null && a.getBooleanValue("express");
        if (r.p("area_id_song") != null) {
            JSONObject b = r.st.area(r.p("area_id_song"));
            ok = ok && b != null && b.getBooleanValue("express");
        }
        JSONObject o = new JSONObject(true);
        o.put("is_express", ok ? "1" : "0");
        o.put("express_description", ok ? "根据您选择的地址，订单将由快递上门取件，请点击【继续】到下单页重新预约" : "超出服务范围");
        return o;
    }

    // ---- points, malls, invitations ----

    static Object creditLogs(Req r) throws Fail {
        JSONObject u = r.user();
        JSONArray earned = new JSONArray();
        JSONArray spent = new JSONArray();
        for (JSONObject l : r.st.of(r.st.pointLogs, u)) (l.getIntValue("extcredits1") >= 0 ? earned : spent).add(l);
        JSONArray actions = new JSONArray();
        JSONObject g1 = new JSONObject(true);
        g1.put("title", "获得积分");
        g1.put("color", "#FF6600");
        g1.put("logs", earned);
        actions.add(g1);
        JSONObject g2 = new JSONObject(true);
        g2.put("title", "积分商城消费");
        g2.put("color", "#999999");
        g2.put("logs", spent);
        actions.add(g2);
        JSONObject o = new JSONObject(true);
        o.put("extcredits1", u.getIntValue("points"));
        o.put("actions", actions);
        return o;
    }

    static Object mall(Req r, String path) throws Fail {
        JSONObject u = r.user();
        JSONObject o = new JSONObject(true);
        o.put("url", r.base() + path + "?user_id=" + u.getString("user_id"));
        return o;
    }

    static String inviteCode(JSONObject u) {
        return BackendServer.md5("invite" + u.getString("user_id")).substring(0, 8);
    }

    static Object invite(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = new JSONObject(true);
        o.put("share_title", "送你洗衣优惠券");
        o.put("share_desc", "注册即得新人优惠券，首单立减");
        o.put("share_img", r.st.img("66bb6a"));
        o.put("url", r.base() + "/pages/invite?code=" + inviteCode(u));
        return o;
    }

    static Object recommend(Req r) {
        JSONObject icard = new JSONObject(true);
        icard.put("mailer_img", r.st.img("a5d6a7"));
        icard.put("banner_img", r.st.img("66bb6a"));
        icard.put("button_text", "立即邀请");
        icard.put("invite_text", "每邀请一位好友完成首单，您将获得20元优惠券");
        icard.put("active_desc", "好友通过您的链接注册即得新人券");
        JSONObject o = new JSONObject(true);
        o.put("icard", icard);
        // The page after an order is placed: its picture, button and where the button leads.
        JSONObject order = new JSONObject(true);
        order.put("img", r.st.img("81d4fa"));
        order.put("button_text", "邀请好友得20元券");
        order.put("url_type", "in_app");
        order.put("url", "{\"klass\":\"user\",\"type\":\"recommend\"}");
        order.put("active_desc", "邀请好友下单，双方各得优惠券");
        o.put("order", order);
        return o;
    }

    // ---- coupon gifts ----

    static JSONObject ownCoupon(Req r, JSONObject u, String id) throws Fail {
        JSONObject c = id == null ? null : r.st.coupons.get(id);
        if (c == null || !c.getString("user_id").equals(u.getString("user_id"))) throw new Fail(404, "优惠券不存在");
        return c;
    }

    static Object coverImages(Req r) throws Fail {
        JSONObject u = r.user();
        ownCoupon(r, u, r.need("coupon_id"));
        JSONArray out = new JSONArray();
        for (String c : new String[]{"ef9a9a", "ffcc80", "a5d6a7", "90caf9"}) out.add(r.st.img(c) + "?w=600&h=360");
        return out;
    }

    /**
     * This stub never contacts WeChat with the code. It makes up a profile instead: a fixed-colour
     * image as the avatar, and a nickname of 微信用户 followed by the first four characters of the
     * code. For code "abcdef" that gives 微信用户abcd. The real service would use the code to fetch
     * the user's actual WeChat avatar and nickname. Either way the result is written onto the
     * user, so later center_info calls show it.
     */
    static Object wxInfo(Req r) throws Fail {
        JSONObject u = r.user();
        String code = r.need("code");
        JSONObject o = new JSONObject(true);
        o.put("avatar", r.st.img("90caf9"));
        o.put("nickname", "微信用户" + code.substring(0, Math.min(4, code.length())));
        u.put("avatar", o.getString("avatar"));
        u.put("nickname", o.getString("nickname"));
        return o;
    }

    static Object createShare(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject c = ownCoupon(r, u, r.need("coupon_id"));
        if (!couponUsable(c)) throw new Fail(409, "该优惠券不可赠送");
        c.put("shared", true);
        JSONObject share = new JSONObject(true);
        share.put("id", r.st.id());
        share.put("coupon_id", c.getString("id"));
        share.put("from", u.getString("user_id"));
        share.put("content", r.p("content", ""));
        share.put("cover_img", r.p("cover_img", ""));
        r.st.shares.put(share.getString("id"), share);
        JSONObject o = new JSONObject(true);
        o.put("share_title", r.p("nickname", "好友") + "送你一张" + State.money(c.getDoubleValue("price")) + "元优惠券");
        o.put("share_desc", r.p("content", "快来领取吧"));
        o.put("share_img", r.p("cover_img", r.st.img("ffcc80")));
        o.put("share_url", r.base() + "/pages/gift?share_id=" + share.getString("id"));
        return o;
    }

    /** 145: the coupons the user has given away (SharedCouponListActivity, the coupon page's link to it). */
    static Object shareCoupons(Req r) throws Fail {
        JSONObject u = r.user();
        JSONArray out = new JSONArray();
        for (JSONObject c : r.st.of(r.st.coupons, u)) {
            if (c.getBooleanValue("shared")) {
                JSONObject info = couponInfo(r.st, c);
                info.put("is_share_present", 1);
                out.add(info);
            }
        }
        return out;
    }

    /** A CouponBeanInfo as the coupon screens read it. */
    static JSONObject couponInfo(State st, JSONObject c) {
        JSONObject o = new JSONObject(true);
        double least = c.getDoubleValue("least");
        o.put("id", c.getString("id"));
        o.put("coupon_price", State.money(c.getDoubleValue("price")));
        // discount_type 1 is a cash coupon (2 would be a rate); coupon_type 0 can't be used now,
        // 1 is an ordinary coupon, 2 one for luxury care; coupon_category 2 takes the freight.
        o.put("discount_type", "1");
        JSONObject kindOf = st.category(c.getString("category_id"));
        o.put("coupon_type", !couponUsable(c) ? 0 : kindOf != null && kindOf.getBooleanValue("luxury") ? 2 : 1);
        o.put("coupon_category", c.getBooleanValue("free_delivery") ? 2 : 1);
        o.put("coupon_title", c.getString("title"));
        String cat = c.getString("category_id");
        JSONObject category = st.category(cat);
        o.put("category_id", cat);
        o.put("category_display", category == null ? "全品类可用" : "仅限" + category.getString("name"));
        o.put("category_clothes_display", category == null ? "全部衣物" : category.getString("name"));
        o.put("coupon_least_price", State.money(least));
        o.put("coupon_price_limit", State.money(least));
        o.put("price_limit", least > 0 ? "满" + State.money(least) + "元可用" : "无门槛");
        o.put("coupon_use_limit", least > 0 ? "满" + State.money(least) + "元可用" : "无门槛");
        o.put("coupon_time", State.date(c.getLongValue("start")) + "至" + State.date(c.getLongValue("expires")));
        o.put("coupon_validity_time", State.date(c.getLongValue("expires")));
        o.put("coupon_will_expire", c.getLongValue("expires") - State.now() < 3 * 86400000L);
        o.put("used", c.getBooleanValue("used") ? 1 : 0);
        o.put("number", 1);
        o.put("usable", couponUsable(c));
        o.put("is_free_delivery_fee", c.getBooleanValue("free_delivery") ? 1 : 0);
        // A usable coupon may be given away (createShare); the list shows its gift button.
        o.put("is_share_present", couponUsable(c) ? 1 : 0);
        o.put("evip_flag", "0");
        JSONArray limits = new JSONArray();
        JSONObject limit = new JSONObject(true);
        limit.put("name", "使用范围");
        limit.put("partial_content", o.getString("category_display"));
        limit.put("has_fold", false);
        limit.put("fold_content", "");
        limits.add(limit);
        o.put("coupon_limit", limits);
        return o;
    }

    // ---- invoices ----

    static boolean invoiceable(JSONObject order) {
        return "paid".equals(order.getString("pay_status")) && order.getDoubleValue("paid") > 0
                && !order.getBooleanValue("invoiced") && order.getBooleanValue("finished");
    }

    static Object invoiceOrders(Req r) throws Fail {
        JSONObject u = r.user();
        JSONArray out = new JSONArray();
        for (JSONObject order : r.st.of(r.st.orders, u)) {
            if (!invoiceable(order)) continue;
            JSONObject o = new JSONObject(true);
            o.put("id", order.getString("order_id"));
            o.put("type", order.getString("kind"));
            o.put("title", order.getString("category_name"));
            o.put("sn_code", order.getString("ordersn"));
            o.put("created_date", State.date(order.getLongValue("created")));
            JSONObject fee = new JSONObject(true);
            fee.put("name", "实付金额");
            fee.put("fee", State.money(order.getDoubleValue("paid")));
            o.put("fee_info", fee);
            JSONObject ifee = new JSONObject(true);
            ifee.put("name", "可开票金额");
            ifee.put("fee", State.money(order.getDoubleValue("paid")));
            o.put("invoice_fee_info", ifee);
            out.add(o);
        }
        return out;
    }

    static Object invoicePage(Req r) {
        JSONObject o = new JSONObject(true);
        o.put("invoice_description", r.st.seed.getString("invoice_description"));
        o.put("invoice_content", r.st.seed.getJSONArray("invoice_content"));
        return o;
    }

    /** Checks the invoice form; company invoices need a letters-and-digits tax id. */
    static void fillInvoice(Req r, JSONObject inv) throws Fail {
        String type = r.p("invoice_type", inv.getString("invoice_type") == null ? "personal" : inv.getString("invoice_type"));
        String company = r.need("company_name");
        String tax = r.p("tax_id", "");
        if (type.equals("company") && !tax.matches("^[A-Za-z0-9]+$")) throw new Fail(400, "税号只允许输入数字和字母");
        String email = r.need("receiver_email");
        if (!email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) throw new Fail(400, "请输入正确的邮箱");
        inv.put("invoice_type", type);
        inv.put("company_name", company);
        inv.put("tax_id", tax);
        inv.put("invoice_content", r.p("invoice_content", r.st.seed.getJSONArray("invoice_content").getString(0)));
        inv.put("receiver_name", r.p("receiver_name", ""));
        inv.put("receiver_tel", r.p("receiver_tel", "0"));
        inv.put("receiver_email", email);
        inv.put("address", email);
    }

    /**
     * Issues the e-invoice. A company's tax id (unified social credit code or older tax number) has
     * 15, 18 or 20 characters; with any other length the tax office refuses it, the invoice fails
     * (status -1) and the user corrects it (146).
     */
    static void issue(JSONObject inv) {
        int n = inv.getString("tax_id").length();
        boolean ok = !"company".equals(inv.getString("invoice_type")) || n == 15 || n == 18 || n == 20;
        inv.put("einvoice_status", ok ? 1 : -1);
        inv.put("status", ok ? "已开票" : "开票失败");
        inv.put("status_msg", ok ? "" : "税号有误，请核对后修改发票信息");
    }

    static JSONObject newInvoice(Req r, JSONObject u, double money, String master, JSONArray orderIds) throws Fail {
        JSONObject inv = new JSONObject(true);
        inv.put("id", r.st.id());
        inv.put("user_id", u.getString("user_id"));
        inv.put("master_id", master == null ? "0" : master);
        inv.put("orders", orderIds);
        inv.put("invoice_money", State.money(money));
        inv.put("created", State.now());
        fillInvoice(r, inv);
        issue(inv);
        r.st.invoices.put(inv.getString("id"), inv);
        if (inv.getIntValue("einvoice_status") == 1) {
            // No mail is sent here. This stub only prints a line to standard output when the
            // invoice is issued, unlike the real service, which emails the e-invoice to
            // receiver_email. A failed invoice (status -1) prints nothing.
            System.out.println("[backend] e-invoice " + inv.getString("id") + " sent to " + inv.getString("receiver_email"));
        }
        return inv;
    }

    static Object createInvoice(Req r, String master) throws Fail {
        JSONObject u = r.user();
        JSONArray details;
        try {
            details = JSON.parseArray(r.need("details"));
        } catch (Exception e) {
            throw new Fail(400, "订单信息有误");
        }
        if (details.isEmpty()) throw new Fail(400, "请选择开票订单");
        double money = 0;
        JSONArray ids = new JSONArray();
        List<JSONObject> chosen = new ArrayList<>();
        for (Object o : details) {
            JSONObject d = (JSONObject) o;
            JSONObject order = r.st.orders.get(d.getString("id"));
            if (order == null || !order.getString("user_id").equals(u.getString("user_id")) || !invoiceable(order)) {
                throw new Fail(409, "订单" + d.getString("id") + "不可开票");
            }
            money += order.getDoubleValue("paid");
            ids.add(order.getString("order_id"));
            chosen.add(order);
        }
        JSONObject inv = newInvoice(r, u, money, master, ids);
        for (JSONObject order : chosen) order.put("invoiced", true);
        return invoiceView(inv);
    }

    static JSONObject invoiceView(JSONObject inv) {
        JSONObject o = new JSONObject(true);
        o.put("id", inv.getString("id"));
        o.put("is_einvoice", 1);
        o.put("einvoice_status", inv.getIntValue("einvoice_status"));
        o.put("status", inv.getString("status"));
        o.put("status_msg", inv.getString("status_msg"));
        o.put("invoice_money", inv.getString("invoice_money"));
        o.put("created_date", State.date(inv.getLongValue("created")));
        o.put("receiver_name", inv.getString("receiver_name"));
        o.put("receiver_tel", inv.getString("receiver_tel").isEmpty() ? "0" : inv.getString("receiver_tel"));
        o.put("address", inv.getString("receiver_email"));
        o.put("company_name", inv.getString("company_name"));
        o.put("tax_id", inv.getString("tax_id"));
        o.put("express_no", "");
        o.put("invoice_content", inv.getString("invoice_content"));
        o.put("master_id", inv.getString("master_id"));
        o.put("view_url", "/pages/invoice?id=" + inv.getString("id"));
        return o;
    }

    static Object invoiceHistory(Req r) throws Fail {
        JSONObject u = r.user();
        JSONArray out = new JSONArray();
        List<JSONObject> mine = r.st.of(r.st.invoices, u);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JSONObject v = invoiceView(mine.get(i));
            v.put("view_url", r.st.abs(v.getString("view_url")));
            out.add(v);
        }
        return out;
    }

    static JSONObject ownInvoice(Req r, JSONObject u, String id) throws Fail {
        JSONObject inv = id == null ? null : r.st.invoices.get(id);
        if (inv == null || !inv.getString("user_id").equals(u.getString("user_id"))) throw new Fail(404, "发票不存在");
        return inv;
    }

    /** 141: one reissue per invoice; the old one is voided and the new one names it as master. */
    static Object recreateInvoice(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject old = ownInvoice(r, u, r.need("master_id"));
        if (!"0".equals(old.getString("master_id")) || old.getBooleanValue("reissued")) throw new Fail(409, "发票只能重开一次");
        if (old.getIntValue("einvoice_status") != 1) throw new Fail(409, "该发票不可重开");
        JSONObject inv = newInvoice(r, u, old.getDoubleValue("invoice_money"), old.getString("id"), old.getJSONArray("orders"));
        old.put("reissued", true);
        old.put("einvoice_status", -2);
        old.put("status", "已作废");
        return invoiceView(inv);
    }

    /** 146: fixes the details of an invoice that failed (status -1) or is still pending. */
    static Object updateInvoice(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject inv = ownInvoice(r, u, r.need("id"));
        if (inv.getIntValue("einvoice_status") == -2) throw new Fail(409, "该发票已作废");
        fillInvoice(r, inv);
        issue(inv);
        return invoiceView(inv);
    }

    static Object resendInvoice(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject inv = ownInvoice(r, u, r.need("invoice_id"));
        String email = r.need("receiver_email");
        if (!email.matches("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")) throw new Fail(400, "请输入正确的邮箱");
        if (inv.getIntValue("einvoice_status") != 1) throw new Fail(409, "发票尚未开具");
        inv.put("receiver_email", email);
        // As with issuing, a resend only updates receiver_email and logs a line to standard
        // output. This stub does not email the invoice again.
        System.out.println("[backend] e-invoice " + inv.getString("id") + " resent to " + email);
        JSONObject o = new JSONObject(true);
        o.put("receiver_email", email);
        return o;
    }

    /** The e-invoice itself, as the bundled ereceive.html page opens it from view_url. */
    static Object invoiceSheet(Req r) throws Fail {
        JSONObject inv = r.st.invoices.get(r.need("id"));
        if (inv == null || inv.getIntValue("einvoice_status") != 1) throw new Fail(404, "发票不存在");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>电子发票</title></head><body>"
                + "<h3>电子发票</h3><p>发票抬头：" + inv.getString("company_name") + "</p>"
                + ("company".equals(inv.getString("invoice_type")) ? "<p>税号：" + inv.getString("tax_id") + "</p>" : "")
                + "<p>发票内容：" + inv.getString("invoice_content") + "</p><p>金额：￥" + inv.getString("invoice_money") + "</p>"
                + "<p>开票日期：" + State.date(inv.getLongValue("created")) + "</p></body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static Object companies(Req r) throws Fail {
        JSONObject u = r.user();
        JSONArray out = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (JSONObject inv : r.st.of(r.st.invoices, u)) {
            if (!"company".equals(inv.getString("invoice_type")) || seen.contains(inv.getString("company_name"))) continue;
            seen.add(inv.getString("company_name"));
            JSONObject o = new JSONObject(true);
            o.put("company_name", inv.getString("company_name"));
            o.put("tax_id", inv.getString("tax_id"));
            out.add(o);
        }
        return out;
    }

    // ---- VIP, feedback, prices ----

    static Object vipPage(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject vip = r.st.seed.getJSONObject("vip");
        JSONObject o = new JSONObject(true);
        // The app shows max_discount as the estimated most a member saves a month, in yuan.
        o.put("max_discount", vip.getString("monthly_saving"));
        o.put("mobile", u.getString("tel"));
        o.put("privilege_value", vip.getString("privilege_value"));
        o.put("rules", "会员有效期内洗护享" + vip.getString("max_discount") + "折");
        o.put("rules_url", r.base() + "/pages/evip_rules");
        o.put("agreement_url", r.base() + "/pages/evip_agreement");
        o.put("activities", vip.getJSONArray("plans").toJSONString());
        o.put("saved_money", State.money(u.getDoubleValue("vip_saved")));
        if (isVip(u)) {
            o.put("evip_expired_at", u.getString("evip_expired_at"));
            o.put("evip_expired_days", String.valueOf((u.getLongValue("evip_until") - State.now()) / 86400000L));
        }
        JSONArray privileges = new JSONArray();
        JSONObject p1 = new JSONObject(true);
        p1.put("style_id", 2);
        p1.put("title", "洗护折扣");
        p1.put("description", "会员下单享" + vip.getString("max_discount") + "折优惠");
        p1.put("images", r.st.img("7e57c2"));
        privileges.add(p1);
        JSONObject pack = vip.getJSONObject("coupon_pack");
        JSONObject p3 = new JSONObject(true);
        p3.put("style_id", 3);
        p3.put("title", "加购券包");
        p3.put("description", "会员专享优惠券包");
        JSONArray acts = new JSONArray();
        acts.add(pack);
        p3.put("activities", acts);
        privileges.add(p3);
        o.put("privileges", privileges);
        return o;
    }

    static Object feedback(Req r) throws Fail {
        JSONObject u = r.user();
        String type = r.need("feedback_type");
        String content = r.need("feedback_content").replace("%20", " ");
        JSONObject f = new JSONObject(true);
        f.put("id", r.st.id());
        f.put("user_id", u.getString("user_id"));
        f.put("type", type);
        f.put("content", content);
        f.put("created", State.now());
        r.st.feedbacks.add(f);
        JSONObject o = new JSONObject(true);
        o.put("id", f.getString("id"));
        o.put("message", "感谢您的反馈，我们会尽快处理");
        return o;
    }

    /** 59: the price list per category (WordPriceBean), optionally filtered by search_text. */
    static Object wordPrice(Req r) {
        String q = r.p("search_text", "");
        JSONArray out = new JSONArray();
        for (Object o : r.st.seed.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            JSONArray data = new JSONArray();
            java.util.Map<String, JSONArray> byType = new java.util.LinkedHashMap<>();
            for (Object k : c.getJSONArray("clothes")) {
                JSONObject cl = (JSONObject) k;
                if (!q.isEmpty() && !cl.getString("name").contains(q) && !c.getString("name").contains(q)) continue;
                JSONObject w = new JSONObject(true);
                w.put("category_id", c.getString("id"));
                w.put("category_name", c.getString("name"));
                w.put("clothes_id", cl.getString("id"));
                w.put("clothes_name", cl.getString("name"));
                w.put("price", State.money(cl.getDoubleValue("price")));
                w.put("limit_time", c.getString("limit_time"));
                w.put("original_price", State.money(cl.getDoubleValue("price")));
                byType.computeIfAbsent(cl.getString("type"), t -> new JSONArray()).add(w);
            }
            for (java.util.Map.Entry<String, JSONArray> e : byType.entrySet()) {
                JSONObject d = new JSONObject(true);
                d.put("type", e.getKey());
                d.put("clothes", e.getValue());
                data.add(d);
            }
            if (data.isEmpty()) continue;
            JSONObject b = new JSONObject(true);
            b.put("category", c.getString("name"));
            b.put("category_id", c.getString("id"));
            b.put("data", data);
            out.add(b);
        }
        return out;
    }
}
