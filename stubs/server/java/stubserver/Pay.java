/*
 * Part of the backend replacement (a stand-in for the service the app talks to): prices and
 * payments. Balance, e-cards and coupons settle here; a third-party channel (WeChat, Alipay,
 * UnionPay, CMB, CCB, JD, Baidu) only gets a payment payload and the order stays unpaid (POST
 * /dev/confirm_payment?trade_no=.. plays the channel's notification). Also recharge, card
 * passwords, member cards, coupons, e-cards, the balance log, VIP purchase and price differences.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Req;

final class Pay {
    private Pay() {
    }

    /** Third-party channels the app offers (pay_type values). */
    static final String[] CHANNELS = {"2", "6", "25", "20", "28"};

    static void register(BackendServer s) {
        s.route("/client/v5/settlements_list", Pay::settlements);            // 74
        s.route("/client/v5/delivery_fee_info", Pay::deliveryFeeTips);       // 73
        s.route("/client/v5/caclulate_delivery_fee", Pay::groupFees);        // 75
        s.route("/client/v5/get_pay_info", r -> payInfo(r, false));           // 83, 84, 85
        s.route("/client/v5/get_chajia_pay_info", r -> payInfo(r, true));     // 83-85 (price difference)
        s.route("/client/v5/caclulate_order_price", r -> price(r, false));    // 81
        s.route("/client/v5/calculate_chajia_order_price", r -> price(r, true)); // 81 (price difference)
        s.route("/client/v5/pay_order", r -> payOrders(r, false));            // 80
        s.route("/client/v5/pay_chajia", r -> payOrders(r, true));            // 80 (price difference)
        s.route("/client/v5/payment_sign", Pay::paymentSign);                 // 91
        s.route("/client/v5/cancel_pay", Pay::cancelPay);                     // 33
        s.route("/client/v5/chajia_cancel_pay", Pay::cancelPay);              // 33 (price difference)
        s.route("/client/v5/get_recharge_amount", Pay::rechargeAmount);       // 82
        s.route("/client/v5/get_order_available_coupons_count", Pay::couponCount); // 77
        s.route("/client/v5/get_coupons", Pay::coupons);                      // 78
        s.route("/client/v5/bind_coupon", Pay::bindCoupon);                   // 76
        s.route("/api/order/getPayOrder", Pay::expressPayOrder);              // 112
        s.route("/api/order/orderEcardList", Pay::expressEcards);             // 113
        s.route("/api/order/orderCouponList", Pay::expressCoupons);           // 114
        s.route("/api/order/orderUseCard", r -> expressPrice(r, false));      // 115
        s.route("/api/order/orderPayInit", r -> expressPay(r, false));        // 116
        s.route("/api/order/orderPayCancel", Pay::expressCancel);             // 119
        s.route("/api/order/orderPayContinue", Pay::expressContinue);         // 120
        s.route("/api/order/getExtraOrder", Pay::extraOrder);                 // 127
        s.route("/api/order/orderExtraUseCard", r -> expressPrice(r, true));  // 129
        s.route("/api/order/orderExtraPay", r -> expressPay(r, true));        // 128
        s.route("/api/order/orderExtraPayCancel", Pay::expressCancel);        // 130
        s.route("/api/order/orderExtraPayContinue", Pay::expressContinue);    // 131
        s.route("/api/order/getExtraOrderDetail", Pay::extraDetail);          // 165
        s.route("/client/v5/get_recharge_info", Pay::rechargeInfo);           // 86
        s.route("/client/v5/online_charge_pay_info", Pay::rechargePayTypes);  // 106
        s.route("/client/v5/icard_recharge", Pay::recharge);                  // 72
        s.route("/client/v5/evip_pay", Pay::buyVip);                          // 161
        s.route("/client/v5/get_evip_ads", Pay::vipAds);                      // 160
        s.route("/client/v5/bind_recharge", Pay::bindRecharge);               // 70
        s.route("/client/v5/can_recharge_for_tel", Pay::canRechargeTel);      // 94
        s.route("/client/v5/recharge_details_for_others", Pay::rechargeHistory); // 95, 96
        s.route("/client/v5/icard_details", Pay::balanceLog);                 // 65
        s.route("/client/v5/get_icard", Pay::icard);                          // 66
        s.route("/client/v5/user_ecard_list", Pay::ecards);                   // 69
        s.route("/client/v5/bind_member_card", Pay::bindMemberCard);          // 68
        s.route("/bank/cmb", Pay::cmbPage);
        s.route("/dev/confirm_payment", Pay::confirm);
    }

    // ---- the settlement engine ----

    /** What a set of orders (or their price differences) costs and how it splits. */
    static JSONObject quote(Req r, JSONObject u, List<JSONObject> orders, boolean chajia, String couponId,
                            String ecardIds, boolean useIcard, double icardCap) throws Fail {
        double goods = 0;
        double fees = 0;
        for (JSONObject o : orders) {
            if (chajia) {
                JSONObject cj = o.getJSONObject("chajia");
                if (cj == null || "paid".equals(cj.getString("pay"))) throw new Fail(409, "没有待支付的差价");
                goods += cj.getDoubleValue("price");
            } else {
                if ("paid".equals(o.getString("pay_status"))) throw new Fail(409, "订单已支付");
                if (o.getBooleanValue("canceled")) throw new Fail(409, "订单已取消");
                if (o.getJSONArray("clothes").isEmpty()) throw new Fail(409, "订单尚未计价");
                goods += Orders.amount(o) + o.getDoubleValue("insurance_fee") - o.getDoubleValue("vip_discount");
                fees += o.getDoubleValue("delivery_fee");
            }
        }
        JSONObject q = new JSONObject(true);
        double total = State.round(goods + fees);
        double left = total;
        q.put("order_amount", total);
        q.put("goods", State.round(goods));
        q.put("trans_amount", State.round(fees));
        JSONObject coupon = null;
        if (couponId != null && !couponId.isEmpty() && !couponId.equals("0")) {
            coupon = r.st.coupons.get(couponId);
            if (coupon == null || !coupon.getString("user_id").equals(u.getString("user_id"))) throw new Fail(404, "优惠券不存在");
            String why = couponProblem(r, coupon, orders, goods);
            if (why != null) throw new Fail(409, why);
            double c = Math.min(coupon.getBooleanValue("free_delivery") ? Math.min(coupon.getDoubleValue("price"), fees) : coupon.getDoubleValue("price"), left);
            q.put("coupon", State.round(c));
            q.put("coupon_id", couponId);
            left = State.round(left - c);
        }
        // Freight coupons (coupon_category 2) picked beside it, each taking what freight is left.
        JSONArray freight = new JSONArray();
        double freightLeft = fees;
        for (String id : ids(chajia ? null : r.p("delivery_coupon_ids"))) {
            JSONObject fc = r.st.coupons.get(id);
            if (fc == null || !fc.getString("user_id").equals(u.getString("user_id")) || !fc.getBooleanValue("free_delivery")) throw new Fail(404, "优惠券不存在");
            String why = couponProblem(r, fc, orders, goods);
            if (why != null) throw new Fail(409, why);
            double take = Math.min(Math.min(fc.getDoubleValue("price"), freightLeft), left);
            freight.add(id);
            freightLeft = State.round(freightLeft - take);
            q.put("coupon", State.round(q.getDoubleValue("coupon") + take));
            left = State.round(left - take);
        }
        q.put("delivery_coupons", freight);
        JSONArray used = new JSONArray();
        double ecardSum = 0;
        for (String id : ids(ecardIds)) {
            JSONObject e = r.st.ecards.get(id);
            if (e == null || !e.getString("user_id").equals(u.getString("user_id")) || !Mine.ecardUsable(e)) throw new Fail(409, "e卡不可用");
            double take = Math.min(e.getDoubleValue("balance"), left);
            if (take <= 0) continue;
            JSONObject part = new JSONObject(true);
            part.put("id", id);
            part.put("amount", State.round(take));
            used.add(part);
            ecardSum += take;
            left = State.round(left - take);
        }
        q.put("ecard", State.round(ecardSum));
        q.put("ecards", used);
        double icard = useIcard ? Math.min(u.getDoubleValue("balance"), left) : 0;
        if (icardCap >= 0) icard = Math.min(icard, icardCap);
        q.put("icard", State.round(icard));
        left = State.round(left - icard);
        q.put("third", Math.max(0, left));
        return q;
    }

    static List<String> ids(String spec) {
        List<String> out = new ArrayList<>();
        if (spec == null) return out;
        for (String s : spec.replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            if (!s.trim().isEmpty() && !s.trim().equals("0")) out.add(s.trim());
        }
        return out;
    }

    /** Null when the coupon may pay for these orders, else why not. */
    static String couponProblem(Req r, JSONObject c, List<JSONObject> orders, double goods) {
        if (!Mine.couponUsable(c)) return "优惠券已使用或已过期";
        if (goods < c.getDoubleValue("least")) return "未满足优惠券使用金额";
        String cat = c.getString("category_id");
        if (!"-1".equals(cat)) {
            boolean any = false;
            for (JSONObject o : orders) {
                if (cat.equals(o.getString("category_id")) || (o.getJSONArray("categories") != null && o.getJSONArray("categories").contains(cat))) any = true;
            }
            if (!any) return "该优惠券不适用于所选订单";
        }
        return null;
    }

    /** Applies a quote: coupon, e-cards and balance are taken; the orders (or differences) are paid. */
    static void settle(State st, JSONObject u, List<JSONObject> orders, boolean chajia, JSONObject q, String channel) {
        if (q.getString("coupon_id") != null) st.coupons.get(q.getString("coupon_id")).put("used", true);
        if (q.getJSONArray("delivery_coupons") != null) for (Object id : q.getJSONArray("delivery_coupons")) st.coupons.get(id.toString()).put("used", true);
        for (Object p : q.getJSONArray("ecards")) {
            JSONObject part = (JSONObject) p;
            JSONObject e = st.ecards.get(part.getString("id"));
            e.put("balance", State.round(e.getDoubleValue("balance") - part.getDoubleValue("amount")));
            if (e.getDoubleValue("balance") <= 0) e.put("spent", State.now());
        }
        double icard = q.getDoubleValue("icard");
        if (icard > 0) {
            u.put("balance", State.round(u.getDoubleValue("balance") - icard));
            st.addBalanceLog(u, -icard, chajia ? "支付差价" : "支付订单");
        }
        double total = q.getDoubleValue("order_amount");
        for (JSONObject o : orders) {
            double share = total <= 0 ? 0 : (chajia ? o.getJSONObject("chajia").getDoubleValue("price") : Orders.due(o)) / total;
            double paidHere = State.round((q.getDoubleValue("ecard") + icard + q.getDoubleValue("third")) * share);
            if (chajia) {
                JSONObject cj = o.getJSONObject("chajia");
                cj.put("pay", "paid");
                cj.put("status", "express".equals(o.getString("kind")) ? "1" : "12");
            } else {
                o.put("pay_status", "paid");
                if ("express".equals(o.getString("kind")) && o.getIntValue("step") == 0) o.put("step", 1);
                // A home-pickup order waiting for payment (step 1) goes on to the workshop once paid.
                if ("xiaoe".equals(o.getString("kind")) && o.getIntValue("step") == 1) {
                    o.put("step", 2);
                    Orders.stepped(o);
                }
                JSONObject pay = new JSONObject(true);
                pay.put("coupon", State.round(q.getDoubleValue("coupon") * share));
                pay.put("ecard", State.round(q.getDoubleValue("ecard") * share));
                pay.put("icard", State.round(icard * share));
                pay.put("third", State.round(q.getDoubleValue("third") * share));
                pay.put("channel", channel);
                o.put("pay", pay);
                if (Mine.isVip(u)) u.put("vip_saved", State.round(u.getDoubleValue("vip_saved") + o.getDoubleValue("vip_discount")));
            }
            o.put("paid", State.round(o.getDoubleValue("paid") + paidHere));
            o.put("paid_at", State.now());
        }
    }

    /** A pending third-party payment; nothing is taken until the channel confirms it. */
    static JSONObject pending(Req r, JSONObject u, String kind, List<JSONObject> orders, boolean chajia, JSONObject q, String channel) {
        JSONObject p = new JSONObject(true);
        p.put("trade_no", "T" + State.now() + r.st.digits(4));
        p.put("user_id", u.getString("user_id"));
        p.put("kind", kind);
        JSONArray ids = new JSONArray();
        for (JSONObject o : orders) {
            ids.add(o.getString("order_id"));
            if (!chajia) o.put("pay_status", "paying");
        }
        p.put("orders", ids);
        p.put("chajia", chajia);
        p.put("quote", q);
        p.put("total", q.getDoubleValue("third"));
        p.put("channel", channel);
        p.put("status", "pending");
        p.put("created", State.now());
        r.st.payments.put(p.getString("trade_no"), p);
        return p;
    }

    /** Cancels the pending payments that include this order. */
    static void releasePending(State st, JSONObject order) {
        for (JSONObject p : st.payments.values()) {
            if ("pending".equals(p.getString("status")) && p.getJSONArray("orders") != null && p.getJSONArray("orders").contains(order.getString("order_id"))) {
                p.put("status", "canceled");
                for (Object id : p.getJSONArray("orders")) {
                    JSONObject o = st.orders.get(id.toString());
                    if ("paying".equals(o.getString("pay_status"))) o.put("pay_status", "unpaid");
                }
            }
        }
    }

    /** The payload a channel's SDK would take; the stand-in SDKs answer unpaid/cancelled. */
    static Object channelPayload(Req r, JSONObject p, String channel) {
        String trade = p.getString("trade_no");
        String fee = State.money(p.getDoubleValue("total"));
        switch (channel) {
            case "6":
            case "11":
                // The sign is only the MD5 of the trade number and the fee text. A real Alipay
                // order string is signed over its parameters with the merchant's key and carries a
                // sign_type, so Alipay would not verify this payload.
                return "partner=\"local\"&out_trade_no=\"" + trade + "\"&total_fee=\"" + fee + "\"&sign=\"" + BackendServer.md5(trade + fee) + "\"";
            case "2": {
                // The appid, partnerid and prepayid are fixed or made up from the trade number,
                // and the sign is the uppercased MD5 of trade number and fee. WeChat Pay issues
                // the prepayid and signs the sorted fields with the merchant key, so its SDK would
                // not accept this payload.
                JSONObject o = new JSONObject(true);
                o.put("appid", "wx-local");
                o.put("partnerid", "local");
                o.put("prepayid", "wx" + trade);
                o.put("timestamp", String.valueOf(State.now() / 1000));
                o.put("noncestr", r.st.token().substring(0, 16));
                o.put("package", "Sign=WXPay");
                o.put("sign", BackendServer.md5(trade + fee).toUpperCase());
                o.put("trade_no", trade);
                return o;
            }
            case "20": {
                JSONObject o = new JSONObject(true);
                o.put("postUrl", r.base() + "/bank/cmb");
                o.put("postUrlNew", r.base() + "/bank/cmb?new=1");
                JSONObject data = new JSONObject(true);
                data.put("trade_no", trade);
                data.put("amount", fee);
                data.put("returnUrl", r.p("return_url", "http://pay_success"));
                o.put("jsonRequestData", data.toJSONString());
                o.put("jsonRequestDataNew", data.toJSONString());
                return o;
            }
            case "25": {
                JSONObject o = new JSONObject(true);
                o.put("tn", trade);
                return o;
            }
            default: {
                JSONObject o = new JSONObject(true);
                o.put("trade_no", trade);
                o.put("fee", fee);
                o.put("url", r.base() + "/bank/pay?trade_no=" + trade);
                o.put("pay_url", o.getString("url"));
                return o;
            }
        }
    }

    static JSONObject third() {
        JSONObject t = new JSONObject(true);
        JSONArray all = new JSONArray();
        for (String c : CHANNELS) all.add(Integer.parseInt(c));
        t.put("all", all);
        t.put("usable", all);
        return t;
    }

    // ---- regular orders ----

    static List<JSONObject> payableXiaoe(Req r, JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : r.st.of(r.st.orders, u)) {
            if ("xiaoe".equals(o.getString("kind")) && o.getIntValue("step") == 1 && !"paid".equals(o.getString("pay_status"))
                    && !o.getBooleanValue("canceled")) out.add(o);
        }
        return out;
    }

    /** A group's fee, by the rule its first order was priced with (Orders.xiaoeFee). */
    static JSONObject groupFee(Req r, String catId, JSONObject first, double goods) {
        JSONObject cat = r.st.category(catId);
        JSONObject f = new JSONObject(true);
        double fee = Orders.xiaoeFee(r.st, first, goods);
        f.put("category_group_id", catId);
        f.put("group_title", cat.getString("name"));
        f.put("delivery_fee", State.money(fee));
        f.put("delivery_fee_text", fee > 0 ? "运费" + State.money(fee) + "元" : "免运费");
        f.put("delivery_fee_detail", "满" + (int) cat.getDoubleValue("min_fee") + "元免运费");
        f.put("special_fee", "0");
        f.put("tips", "");
        return f;
    }

    static Object settlements(Req r) throws Fail {
        JSONObject u = r.user();
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        for (JSONObject o : payableXiaoe(r, u)) {
            String cat = o.getString("category_id");
            JSONObject g = groups.computeIfAbsent(cat, k -> {
                JSONObject n = new JSONObject(true);
                n.put("group_title", r.st.category(k).getString("name"));
                n.put("category_group_id", k);
                n.put("orders", new JSONArray());
                n.put("goods", 0.0);
                n.put("first", o);
                return n;
            });
            JSONObject b = new JSONObject(true);
            b.put("order_id", o.getString("order_id"));
            b.put("ordersn", o.getString("ordersn"));
            b.put("category_id", cat);
            b.put("category_name", o.getString("category_name"));
            b.put("category_group_id", cat);
            b.put("group_title", g.getString("group_title"));
            b.put("money_without_delivery_fee", State.money(Orders.amount(o) + o.getDoubleValue("insurance_fee")));
            JSONArray clothes = new JSONArray();
            for (Object c : o.getJSONArray("clothes")) {
                JSONObject cl = (JSONObject) c;
                JSONObject pc = new JSONObject(true);
                pc.put("name", cl.getString("name"));
                pc.put("clothes_name", cl.getString("name"));
                pc.put("count", String.valueOf(cl.getIntValue("count")));
                pc.put("price", State.money(cl.getDoubleValue("price")));
                pc.put("has_insurance", false);
                clothes.add(pc);
            }
            b.put("clothes", clothes.toJSONString());
            b.put("is_select", true);
            b.put("is_show_fee", true);
            b.put("insurance_value", "0");
            b.put("safe_price", State.money(o.getDoubleValue("insurance_fee")));
            g.getJSONArray("orders").add(b);
            g.put("goods", g.getDoubleValue("goods") + Orders.amount(o));
        }
        JSONArray out = new JSONArray();
        for (JSONObject g : groups.values()) {
            g.put("delivery_fee_info", groupFee(r, g.getString("category_group_id"), (JSONObject) g.remove("first"), g.getDoubleValue("goods")));
            g.remove("goods");
            out.add(g);
        }
        return out;
    }

    static Object deliveryFeeTips(Req r) {
        JSONObject o = new JSONObject(true);
        o.put("title", "运费说明");
        JSONArray groups = new JSONArray();
        for (Object c : r.st.seed.getJSONArray("categories")) {
            JSONObject cat = (JSONObject) c;
            if (cat.getDoubleValue("delivery_fee") <= 0) continue;
            JSONObject t = new JSONObject(true);
            t.put("title", cat.getString("name"));
            JSONArray details = new JSONArray();
            details.add("订单满" + (int) cat.getDoubleValue("min_fee") + "元免运费");
            details.add("不满" + (int) cat.getDoubleValue("min_fee") + "元收取" + (int) cat.getDoubleValue("delivery_fee") + "元运费");
            t.put("details", details);
            groups.add(t);
        }
        o.put("delivery_group", groups);
        return o;
    }

    /** 75: the delivery fee of each chosen group ([{category_group_id, ids}]); each fee lands on its orders. */
    static Object groupFees(Req r) throws Fail {
        JSONObject u = r.user();
        JSONArray out = new JSONArray();
        JSONArray spec = JSON.parseArray(r.p("orders", "[]"));
        for (Object g : spec) {
            JSONObject group = (JSONObject) g;
            double goods = 0;
            List<JSONObject> orders = new ArrayList<>();
            for (Object id : group.getJSONArray("ids")) {
                JSONObject o = Orders.own(r, u, id.toString());
                orders.add(o);
                goods += Orders.amount(o);
            }
            if (orders.isEmpty()) continue;
            JSONObject f = groupFee(r, group.getString("category_group_id"), orders.get(0), goods);
            for (int i = 0; i < orders.size(); i++) orders.get(i).put("delivery_fee", i == 0 ? Double.parseDouble(f.getString("delivery_fee")) : 0.0);
            out.add(f);
        }
        return out;
    }

    static List<JSONObject> ordersOf(Req r, JSONObject u) throws Fail {
        String spec = r.p("order_group_ids", r.p("order_id", r.p("ordersns", r.p("ordersn"))));
        return Orders.ownMany(r, u, spec);
    }

    static JSONObject bestCoupon(Req r, JSONObject u, List<JSONObject> orders, double goods) {
        JSONObject best = null;
        for (JSONObject c : r.st.of(r.st.coupons, u)) {
            if (couponProblem(r, c, orders, goods) == null && (best == null || c.getDoubleValue("price") > best.getDoubleValue("price"))) best = c;
        }
        return best;
    }

    /** The pending channel payment of these orders (or of their price differences), or null. */
    static JSONObject pendingFor(State st, List<JSONObject> orders, boolean chajia) {
        for (JSONObject p : st.payments.values()) {
            if ("pending".equals(p.getString("status")) && p.getBooleanValue("chajia") == chajia && p.getJSONArray("orders") != null
                    && p.getJSONArray("orders").contains(orders.get(0).getString("order_id"))) return p;
        }
        return null;
    }

    /**
     * What PayActivity (83-85) and DeliverPayActivity (112) read: the amounts, the rows' texts, the
     * coupon offered by default, and whether a channel payment is pending (type 1: only the
     * channel may be changed, the instruments it took are shown as taken).
     */
    static void payParts(Req r, JSONObject u, List<JSONObject> orders, boolean chajia, JSONObject o) throws Fail {
        JSONObject pend = pendingFor(r.st, orders, chajia);
        JSONObject q = pend != null ? pend.getJSONObject("quote") : quote(r, u, orders, chajia, r.p("coupon_id"), null, false, -1);
        o.put("user_id", u.getString("user_id"));
        o.put("icard_coin", State.money(u.getDoubleValue("balance")));
        o.put("icard_amount", State.money(u.getDoubleValue("balance")));
        o.put("order_amount", State.money(q.getDoubleValue("order_amount")));
        o.put("trans_amount", State.money(q.getDoubleValue("trans_amount")));
        o.put("coupon_amount", State.money(q.getDoubleValue("coupon")));
        o.put("ecard_amount", State.money(q.getDoubleValue("ecard")));
        o.put("third_amount", State.money(q.getDoubleValue("third")));
        double safe = 0;
        for (JSONObject ord : orders) safe += ord.getDoubleValue("insurance_fee");
        o.put("safe_amount", State.money(safe));
        o.put("third", third().toJSONString());
        JSONObject text = new JSONObject(true);
        if (pend == null) {
            int coupons = chajia ? 0 : usableCoupons(r, u, orders, q.getDoubleValue("goods"));
            int ecards = 0;
            for (JSONObject e : r.st.of(r.st.ecards, u)) if (Mine.ecardUsable(e)) ecards++;
            text.put("coupon_text", coupons > 0 ? coupons + "张可用" : "无可用");
            text.put("ecard_text", ecards > 0 ? ecards + "张可用" : "无可用");
            text.put("icard_text", "");
            JSONObject best = chajia ? null : bestCoupon(r, u, orders, q.getDoubleValue("goods"));
            if (best != null) {
                JSONObject def = new JSONObject(true);
                def.put("id", best.getString("id"));
                def.put("delivery_coupon_ids", "[]");
                o.put("default_coupon", def.toJSONString());
            }
        } else {
            text.put("coupon_text", q.getDoubleValue("coupon") > 0 ? "-¥" + State.money(q.getDoubleValue("coupon")) : "");
            text.put("ecard_text", q.getDoubleValue("ecard") > 0 ? "-¥" + State.money(q.getDoubleValue("ecard")) : "");
            text.put("icard_text", q.getDoubleValue("icard") > 0 ? "可抵扣" + State.money(q.getDoubleValue("icard")) + "元" : "");
        }
        text.put("icard_default_text", "可用余额¥" + State.money(u.getDoubleValue("balance")));
        o.put("pay_text", text.toJSONString());
        JSONObject yrx = new JSONObject(true);
        yrx.put("can_use_icard_coin", 1);
        yrx.put("can_use_ecard", 1);
        yrx.put("can_use_coupon", chajia ? 0 : 1);
        o.put("youranxi", yrx.toJSONString());
        o.put("type", pend == null ? 0 : 1);
        o.put("choose", pend == null ? 1 : 0);
        o.put("pay_status", pend == null ? "0" : "4");
        o.put("ccb_activity", false);
    }

    static Object payInfo(Req r, boolean chajia) throws Fail {
        JSONObject u = r.user();
        List<JSONObject> orders = ordersOf(r, u);
        JSONObject o = new JSONObject(true);
        payParts(r, u, orders, chajia, o);
        if (chajia) o.put("chajia_price", o.getString("order_amount"));
        JSONArray info = new JSONArray();
        JSONArray ids = new JSONArray();
        for (JSONObject ord : orders) {
            JSONObject line = new JSONObject(true);
            line.put("order_info_text", ord.getString("category_name") + " " + ord.getString("ordersn"));
            int n = 0;
            for (Object c : ord.getJSONArray("clothes")) n += ((JSONObject) c).getIntValue("count");
            line.put("total_count_text", "共" + n + "件");
            info.add(line);
            ids.add(ord.getString("order_id"));
        }
        o.put("orders_info", info.toJSONString());
        o.put("order_group_ids", ids.toJSONString());
        o.put("casual_coin_support", 1);
        return o;
    }

    /**
     * 81/115/129: what is left to pay; fee and fee_text are what the instrument named by action
     * takes (1 coupon, 2 e-cards, 3 balance); useable_coupon_num counts the coupons picked.
     */
    static JSONObject priceModel(JSONObject q, JSONObject u, String action) {
        JSONObject o = new JSONObject(true);
        o.put("total", State.money(q.getDoubleValue("third")));
        double fee = q.getDoubleValue("2".equals(action) ? "ecard" : "3".equals(action) ? "icard" : "coupon");
        o.put("fee", State.money(fee));
        o.put("fee_text", "3".equals(action) ? "可抵扣" + State.money(fee) + "元" : "-¥" + State.money(fee));
        JSONObject delivery = new JSONObject(true);
        delivery.put("total_fee", State.money(q.getDoubleValue("trans_amount")));
        o.put("delivery", delivery.toJSONString());
        o.put("icard_enable", u.getDoubleValue("balance") > 0 ? 1 : 0);
        o.put("useable_coupon_num", (q.getString("coupon_id") == null ? 0 : 1) + q.getJSONArray("delivery_coupons").size());
        o.put("coupon", State.money(q.getDoubleValue("coupon")));
        o.put("ecard", State.money(q.getDoubleValue("ecard")));
        o.put("icard", State.money(q.getDoubleValue("icard")));
        o.put("third", third().toJSONString());
        return o;
    }

    static int usableCoupons(Req r, JSONObject u, List<JSONObject> orders, double goods) {
        int n = 0;
        for (JSONObject c : r.st.of(r.st.coupons, u)) if (couponProblem(r, c, orders, goods) == null) n++;
        return n;
    }

    static Object price(Req r, boolean chajia) throws Fail {
        JSONObject u = r.user();
        List<JSONObject> orders = ordersOf(r, u);
        // The page asks with action 1/2 (coupon, e-cards) and unchecks the balance; it adds the balance back with action 3.
        boolean icard = "3".equals(r.p("action", "1")) && ("true".equals(r.p("choose_icard")) || "1".equals(r.p("choose_icard")));
        JSONObject q = quote(r, u, orders, chajia, r.p("coupon_id"), r.p("ecard_ids"), icard, -1);
        return priceModel(q, u, r.p("action", "1"));
    }

    /** 80: settles at once when balance, e-cards and coupon cover it; otherwise a pending trade. */
    static Object payOrders(Req r, boolean chajia) throws Fail {
        JSONObject u = r.user();
        List<JSONObject> orders = ordersOf(r, u);
        boolean icard = "true".equals(r.p("choose_icard")) || "1".equals(r.p("choose_icard")) || "1".equals(r.p("pay_type"));
        JSONObject q = quote(r, u, orders, chajia, r.p("coupon_id"), r.p("ecard_ids"), icard, -1);
        String channel = r.p("pay_type", "0");
        JSONObject out = new JSONObject(true);
        if (q.getDoubleValue("third") <= 0) {
            settle(r.st, u, orders, chajia, q, "balance");
            out.put("message", "支付成功");
            out.put("paid", true);
            return out;
        }
        if (channel.equals("0") || channel.equals("1")) throw new Fail(402, "余额不足，请选择其他支付方式");
        releaseAll(r.st, orders);
        JSONObject p = pending(r, u, chajia ? "chajia" : "order", orders, chajia, q, channel);
        out.put("trade_no", p.getString("trade_no"));
        out.put("total", State.money(p.getDoubleValue("total")));
        return out;
    }

    static void releaseAll(State st, List<JSONObject> orders) {
        for (JSONObject o : orders) releasePending(st, o);
    }

    static Object paymentSign(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject p = r.st.payments.get(r.need("trade_no"));
        if (p == null || !p.getString("user_id").equals(u.getString("user_id"))) throw new Fail(404, "交易不存在");
        if (!"pending".equals(p.getString("status"))) throw new Fail(409, "交易已关闭");
        String channel = r.p("pay_type", p.getString("channel"));
        p.put("channel", channel);
        return channelPayload(r, p, channel);
    }

    static Object cancelPay(Req r) throws Fail {
        JSONObject u = r.user();
        List<JSONObject> orders = ordersOf(r, u);
        releaseAll(r.st, orders);
        JSONObject out = new JSONObject(true);
        out.put("message", "已取消支付");
        return out;
    }

    /** 82: the smallest recharge rule covering the money, with its gift. */
    static Object rechargeAmount(Req r) {
        double money = r.d("money", 0);
        JSONObject rule = null;
        for (Object o : r.st.seed.getJSONArray("recharge_rules")) {
            JSONObject x = (JSONObject) o;
            if (x.getDoubleValue("money") >= money) {
                rule = x;
                break;
            }
        }
        JSONObject out = new JSONObject(true);
        double rm = rule == null ? 0 : rule.getDoubleValue("money");
        double gift = rule == null ? 0 : rule.getDoubleValue("give");
        out.put("recharge_money", State.money(rm));
        out.put("gift_money", State.money(gift));
        out.put("final_money", State.money(rm + gift));
        return out;
    }

    // ---- coupons ----

    static Object couponCount(Req r) throws Fail {
        JSONObject u = r.user();
        int n = 0;
        for (JSONObject c : r.st.of(r.st.coupons, u)) if (Mine.couponUsable(c)) n++;
        JSONObject o = new JSONObject(true);
        o.put("count", n);
        o.put("text", n > 0 ? "您有" + n + "张可用优惠券" : "暂无可用优惠券");
        return o;
    }

    /** 78: the user's coupons; with orders named, marks which may pay for them. */
    static Object coupons(Req r) throws Fail {
        JSONObject u = r.user();
        String spec = r.p("order_group_ids", r.p("order_id"));
        List<JSONObject> orders = spec == null || spec.equals("-1") ? null : Orders.ownMany(r, u, spec);
        double goods = 0;
        if (orders != null) for (JSONObject o : orders) goods += Orders.amount(o);
        JSONArray out = new JSONArray();
        List<JSONObject> mine = r.st.of(r.st.coupons, u);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JSONObject c = mine.get(i);
            if (c.getBooleanValue("shared")) continue;
            if (!Mine.couponUsable(c)) continue;
            JSONObject info = Mine.couponInfo(r.st, c);
            info.put("discount", State.money(Math.min(c.getDoubleValue("price"), orders == null ? c.getDoubleValue("price") : goods)));
            if (orders != null) {
                String why = couponProblem(r, c, orders, goods);
                info.put("usable", why == null);
                info.put("error", why == null ? "" : why);
            }
            out.add(info);
        }
        return out;
    }

    static Object bindCoupon(Req r) throws Fail {
        JSONObject u = r.user();
        String code = r.need("sncode");
        JSONObject c = r.st.seedEntry("coupon_codes", "code", code);
        if (c == null) throw new Fail(404, "兑换码无效");
        String key = "coupon:" + c.getString("code") + ":" + u.getString("user_id");
        if (r.st.used.contains(key)) throw new Fail(409, "您已兑换过该优惠券");
        r.st.used.add(key);
        return Mine.couponInfo(r.st, r.st.grantCoupon(u, c, "code"));
    }

    // ---- express orders ----

    static Object expressPayOrder(Req r) throws Fail {
        JSONObject u = r.user();
        List<JSONObject> orders = ordersOf(r, u);
        JSONObject o = new JSONObject(true);
        JSONArray sns = new JSONArray();
        for (JSONObject ord : orders) sns.add(ord.getString("ordersn"));
        o.put("ordersn", sns.toJSONString());
        payParts(r, u, orders, false, o);
        return o;
    }

    /**
     * 109 with type 2: the unpaid express orders for the prepay list, those in ordersn_selected
     * marked selected, with their clothes, and the freight and total of the selection.
     */
    static Object expressToPay(Req r, JSONObject u) {
        List<String> picked = ids(r.p("ordersn_selected"));
        JSONArray list = new JSONArray();
        double fees = 0;
        double total = 0;
        List<JSONObject> mine = r.st.of(r.st.orders, u);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JSONObject o = mine.get(i);
            if (!"express".equals(o.getString("kind")) || !"unpaid".equals(o.getString("pay_status")) || o.getIntValue("step") != 0
                    || o.getBooleanValue("canceled") || o.getJSONArray("clothes").isEmpty()) continue;
            boolean selected = picked.contains(o.getString("ordersn"));
            JSONObject v = Orders.expressView(r.st, o);
            v.put("selected", selected ? "1" : "0");
            v.put("order_price", State.money(Orders.due(o) - o.getDoubleValue("delivery_fee")));
            JSONArray clothes = new JSONArray();
            for (Object c : o.getJSONArray("clothes")) {
                JSONObject cl = (JSONObject) c;
                JSONObject pc = new JSONObject(true);
                pc.put("clothes_name", cl.getString("name"));
                pc.put("count", String.valueOf(cl.getIntValue("count")));
                pc.put("price", State.money(cl.getDoubleValue("price")));
                clothes.add(pc);
            }
            v.put("clothes_info", clothes.toJSONString());
            list.add(v);
            if (selected) {
                fees += o.getDoubleValue("delivery_fee");
                total += Orders.due(o);
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("order", list);
        out.put("logistics_fee", State.money(fees));
        out.put("orders_total_price", State.money(total));
        return out;
    }

    static Object expressEcards(Req r) throws Fail {
        JSONObject u = r.user();
        ordersOf(r, u);
        JSONArray out = new JSONArray();
        for (JSONObject e : r.st.of(r.st.ecards, u)) if (Mine.ecardUsable(e)) out.add(ecardView(e));
        return out;
    }

    static Object expressCoupons(Req r) throws Fail {
        JSONObject u = r.user();
        // Without orders (the coupon list opened on its own) each coupon the user holds is listed as it is.
        boolean mine = r.p("ordersns", "").isEmpty();
        List<JSONObject> orders = mine ? new ArrayList<JSONObject>() : ordersOf(r, u);
        double goods = 0;
        for (JSONObject o : orders) goods += Orders.amount(o);
        JSONArray out = new JSONArray();
        for (JSONObject c : r.st.of(r.st.coupons, u)) {
            if (!Mine.couponUsable(c)) continue;
            JSONObject info = Mine.couponInfo(r.st, c);
            info.put("discount", State.money(Math.min(c.getDoubleValue("price"), goods)));
            String why = mine ? null : couponProblem(r, c, orders, goods);
            info.put("usable", why == null);
            info.put("error", why == null ? "" : why);
            out.add(info);
        }
        return out;
    }

    static Object expressPrice(Req r, boolean chajia) throws Fail {
        JSONObject u = r.user();
        List<JSONObject> orders = ordersOf(r, u);
        JSONObject q = quote(r, u, orders, chajia, r.p("coupon_id"), r.p("ecard_ids"), "1".equals(r.p("choose")), -1);
        return priceModel(q, u, r.p("action", "1"));
    }

    /** 116/128: balance (fee_price), e-cards and coupon settle; the rest goes to the channel. */
    static Object expressPay(Req r, boolean chajia) throws Fail {
        JSONObject u = r.user();
        List<JSONObject> orders = ordersOf(r, u);
        double cap = r.d("fee_price", 0);
        JSONObject q = quote(r, u, orders, chajia, r.p("coupon_id"), r.p("ecard_ids"), cap > 0 || "1".equals(r.p("pay_type")), cap > 0 ? cap : -1);
        if (q.getDoubleValue("third") <= 0) {
            settle(r.st, u, orders, chajia, q, "balance");
            return "订单支付成功";
        }
        String channel = r.p("pay_type", "0");
        if (channel.equals("0") || channel.equals("1")) throw new Fail(402, "余额不足，请选择其他支付方式");
        releaseAll(r.st, orders);
        JSONObject p = pending(r, u, chajia ? "chajia" : "order", orders, chajia, q, channel);
        return channelPayload(r, p, channel);
    }

    static Object expressCancel(Req r) throws Fail {
        JSONObject u = r.user();
        releaseAll(r.st, ordersOf(r, u));
        return "已取消支付";
    }

    static Object expressContinue(Req r) throws Fail {
        JSONObject u = r.user();
        List<JSONObject> orders = ordersOf(r, u);
        for (JSONObject p : r.st.payments.values()) {
            if ("pending".equals(p.getString("status")) && p.getJSONArray("orders").contains(orders.get(0).getString("order_id"))) {
                String channel = r.p("pay_type", p.getString("channel"));
                p.put("channel", channel);
                return channelPayload(r, p, channel);
            }
        }
        throw new Fail(404, "没有待继续的支付");
    }

    static Object extraOrder(Req r) throws Fail {
        JSONObject u = r.user();
        return payInfo(r, true);
    }

    /** 165: the price difference by garment, with the totals (see Orders.chajiaDetail). */
    static Object extraDetail(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = Orders.own(r, u, r.p("ordersn", r.p("order_id")));
        if (o.getJSONObject("chajia") == null) throw new Fail(404, "该订单没有差价");
        return Orders.chajiaDetail(o);
    }

    // ---- recharge, cards, balance ----

    static Object rechargeInfo(Req r) {
        JSONObject o = new JSONObject(true);
        o.put("title", "充值优惠");
        o.put("description", "充值金额仅限洗护服务使用，不可提现");
        JSONArray normal = new JSONArray();
        JSONArray rules = r.st.seed.getJSONArray("recharge_rules");
        for (int i = 0; i < rules.size(); i++) {
            JSONObject x = rules.getJSONObject(i);
            JSONObject ri = new JSONObject(true);
            ri.put("min", x.getIntValue("money"));
            ri.put("max", i + 1 < rules.size() ? rules.getJSONObject(i + 1).getIntValue("money") - 1 : 99999);
            ri.put("money_give", x.getIntValue("give"));
            ri.put("display_money", x.getIntValue("money"));
            ri.put("display_money_give", x.getIntValue("give"));
            ri.put("description", "充" + x.getIntValue("money") + "送" + x.getIntValue("give"));
            ri.put("serial_index", i);
            normal.add(ri);
        }
        o.put("normal_recharge", normal);
        o.put("special_recharge", new JSONArray());
        o.put("webank_recharge", new JSONArray());
        o.put("min", 1);
        o.put("max", 99999);
        return o;
    }

    static Object rechargePayTypes(Req r) {
        JSONArray list = new JSONArray();
        String[][] types = {{"2", "微信支付"}, {"6", "支付宝"}, {"11", "百度钱包"}};
        for (String[] t : types) {
            JSONObject p = new JSONObject(true);
            p.put("pay_type", t[0]);
            p.put("name", t[1]);
            p.put("pay_active_text", "");
            list.add(p);
        }
        JSONObject o = new JSONObject(true);
        o.put("pay_list", list.toJSONString());
        return o;
    }

    static double gift(State st, double money) {
        double g = 0;
        for (Object o : st.seed.getJSONArray("recharge_rules")) {
            JSONObject x = (JSONObject) o;
            if (money >= x.getDoubleValue("money")) g = x.getDoubleValue("give");
        }
        return g;
    }

    /** 72: online recharge goes through a channel; the balance grows when the channel confirms. */
    static Object recharge(Req r) throws Fail {
        JSONObject u = r.user();
        double fee = r.d("fee", 0);
        if (fee <= 0 || fee > 99999) throw new Fail(400, "请输入正确的充值金额");
        String tel = r.p("tel");
        if (tel != null && !tel.isEmpty() && !tel.matches("^1\\d{10}$")) throw new Fail(400, "请输入正确的手机号");
        JSONObject q = new JSONObject(true);
        q.put("third", fee);
        q.put("order_amount", fee);
        JSONObject p = pending(r, u, tel == null || tel.isEmpty() ? "recharge" : "recharge_other", new ArrayList<>(), false, q, r.p("pay_type", r.p("paytype", "2")));
        p.put("tel", tel);
        JSONObject out = new JSONObject(true);
        out.put("trade_no", p.getString("trade_no"));
        out.put("total", State.money(fee));
        return out;
    }

    /** 161: buys a VIP plan or the coupon pack; the balance settles, else a channel trade. */
    static Object buyVip(Req r) throws Fail {
        JSONObject u = r.user();
        String id = r.p("activity_id", r.p("business_id", ""));
        JSONObject vip = r.st.seed.getJSONObject("vip");
        JSONObject plan = null;
        for (Object o : vip.getJSONArray("plans")) if (((JSONObject) o).getString("id").equals(id)) plan = (JSONObject) o;
        JSONObject pack = vip.getJSONObject("coupon_pack");
        if (plan == null && !pack.getString("id").equals(id)) throw new Fail(404, "活动不存在");
        double price = Double.parseDouble(plan != null ? plan.getString("new_price") : pack.getString("new_price"));
        JSONObject q = new JSONObject(true);
        q.put("third", price);
        q.put("order_amount", price);
        String channel = r.p("pay_type", "1");
        JSONObject out = new JSONObject(true);
        if ("1".equals(channel) || "0".equals(channel)) {
            if (u.getDoubleValue("balance") < price) throw new Fail(402, "余额不足");
            u.put("balance", State.round(u.getDoubleValue("balance") - price));
            r.st.addBalanceLog(u, -price, plan != null ? "购买会员" : "购买券包");
            grantVip(r.st, u, plan, pack);
            out.put("message", "购买成功");
            out.put("paid", true);
            return out;
        }
        JSONObject p = pending(r, u, "evip", new ArrayList<>(), false, q, channel);
        p.put("activity_id", id);
        out.put("trade_no", p.getString("trade_no"));
        out.put("total", State.money(price));
        return out;
    }

    static void grantVip(State st, JSONObject u, JSONObject plan, JSONObject pack) {
        if (plan != null) {
            long from = Math.max(State.now(), u.getLongValue("evip_until"));
            long until = from + plan.getLongValue("months") * 30L * 86400000L;
            u.put("evip_until", until);
            u.put("evip_expired_at", State.date(until));
            u.put("is_evip", true);
        } else {
            for (int i = 0; i < pack.getIntValue("number"); i++) {
                JSONObject code = new JSONObject(true);
                code.put("code", "VIPPACK");
                code.put("title", "会员券包" + pack.getIntValue("coupon_price") + "元券");
                code.put("price", pack.getIntValue("coupon_price"));
                code.put("least", pack.getIntValue("coupon_price") * 2);
                code.put("category_id", "-1");
                code.put("days", 90);
                st.grantCoupon(u, code, "vip_pack");
            }
        }
    }

    static Object vipAds(Req r) {
        JSONObject u = r.userOrNull();
        JSONObject vip = r.st.seed.getJSONObject("vip");
        JSONObject o = new JSONObject(true);
        o.put("is_evip", u != null && Mine.isVip(u));
        o.put("ads_discount", vip.getString("max_discount"));
        o.put("ads_fee", vip.getJSONArray("plans").getJSONObject(0).getString("new_price"));
        return o;
    }

    /**
     * 70: a card password: an e-card joins the wallet (card_type 2), a recharge card tops up the
     * balance, or tel's (card_type 1).
     */
    static Object bindRecharge(Req r) throws Fail {
        JSONObject u = r.user();
        String code = r.need("sncode");
        JSONObject card = r.st.seedEntry("card_passwords", "password", code);
        if (card == null) throw new Fail(404, "卡密无效");
        String key = "card:" + card.getString("password");
        if (r.st.used.contains(key)) throw new Fail(409, "该卡密已被使用");
        r.st.used.add(key);
        double amount = card.getDoubleValue("amount");
        JSONObject out = new JSONObject(true);
        out.put("fee", State.money(amount));
        if ("ecard".equals(card.getString("kind"))) {
            JSONObject e = new JSONObject(true);
            e.put("id", r.st.id());
            e.put("user_id", u.getString("user_id"));
            e.put("sncode", card.getString("password"));
            e.put("title", card.getString("title"));
            e.put("price", amount);
            e.put("balance", amount);
            e.put("start", State.now());
            e.put("expires", State.now() + 365L * 86400000L);
            r.st.ecards.put(e.getString("id"), e);
            out.put("card_type", "2");
            out.put("content", "已绑定" + card.getString("title"));
            out.put("ecard", ecardView(e));
            return out;
        }
        String tel = r.p("tel");
        JSONObject target = u;
        if (tel != null && !tel.isEmpty() && !tel.equals(u.getString("tel"))) {
            target = Account.userByTel(r.st, tel);
            if (target == null) throw new Fail(404, "该手机号未注册");
            JSONObject h = new JSONObject(true);
            h.put("user_id", u.getString("user_id"));
            h.put("trans_amount", State.money(amount));
            h.put("mobile", tel);
            h.put("trans_time", State.time(State.now()));
            r.st.rechargesForOthers.add(0, h);
        }
        target.put("balance", State.round(target.getDoubleValue("balance") + amount));
        r.st.addBalanceLog(target, amount, "充值卡充值");
        out.put("card_type", "1");
        out.put("content", "充值成功，余额增加" + State.money(amount) + "元");
        out.put("icard_amount", State.money(u.getDoubleValue("balance")));
        return out;
    }

    static Object canRechargeTel(Req r) throws Fail {
        r.user();
        String tel = r.need("tel");
        if (!tel.matches("^1\\d{10}$")) throw new Fail(400, "请输入正确的手机号");
        JSONObject target = Account.userByTel(r.st, tel);
        JSONObject o = new JSONObject(true);
        o.put("can_recharge", target != null);
        o.put("tip", target != null ? "将为" + tel + "充值" : "该手机号尚未注册，无法代充");
        return o;
    }

    static Object rechargeHistory(Req r) throws Fail {
        JSONObject u = r.user();
        return Orders.page(r, r.st.of(r.st.rechargesForOthers, u), x -> x);
    }

    static Object balanceLog(Req r) throws Fail {
        JSONObject u = r.user();
        List<JSONObject> all = r.st.of(r.st.balanceLogs, u);
        return Orders.page(r, all, l -> {
            JSONObject b = new JSONObject(true);
            b.put("type", l.getString("title"));
            b.put("created_at", l.getString("created_at"));
            b.put("increase", (l.getDoubleValue("amount") >= 0 ? "+" : "") + l.getString("amount"));
            b.put("status", "成功");
            return b;
        });
    }

    static Object icard(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = new JSONObject(true);
        o.put("coin", State.money(u.getDoubleValue("balance")));
        return o;
    }

    static JSONObject ecardView(JSONObject e) {
        JSONObject v = new JSONObject(true);
        v.put("id", e.getString("id"));
        v.put("price", State.money(e.getDoubleValue("price")));
        v.put("balance", State.money(e.getDoubleValue("balance")));
        v.put("sncode", e.getString("sncode"));
        v.put("support", "全品类可用");
        v.put("validate_range", State.date(e.getLongValue("start")) + "至" + State.date(e.getLongValue("expires")));
        v.put("starttime", String.valueOf(e.getLongValue("start") / 1000));
        v.put("endtime", String.valueOf(Math.min(e.getLongValue("expires"), e.containsKey("spent") ? e.getLongValue("spent") : Long.MAX_VALUE) / 1000));
        v.put("corprate", e.getString("title"));
        v.put("warning", "");
        v.put("card_type", "1");
        v.put("freeze", "0");
        v.put("is_useable", Mine.ecardUsable(e) ? "1" : "0");
        v.put("allow_coupon", "1");
        return v;
    }

    static Object ecards(Req r) throws Fail {
        JSONObject u = r.user();
        JSONArray out = new JSONArray();
        for (JSONObject e : r.st.of(r.st.ecards, u)) out.add(ecardView(e));
        return out;
    }

    static Object bindMemberCard(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject card = r.st.seedEntry("member_cards", "card_no", r.need("sn_code"));
        if (card == null || !card.getString("password").equals(r.need("sn_password"))) throw new Fail(404, "卡号或密码错误");
        String key = "member:" + card.getString("card_no");
        if (r.st.used.contains(key)) throw new Fail(409, "该会员卡已绑定");
        r.st.used.add(key);
        double amount = card.getDoubleValue("amount");
        u.put("balance", State.round(u.getDoubleValue("balance") + amount));
        r.st.addBalanceLog(u, amount, "绑定会员卡");
        JSONObject o = new JSONObject(true);
        o.put("fee", State.money(amount));
        o.put("icard_amount", State.money(u.getDoubleValue("balance")));
        o.put("message", "绑定成功，余额增加" + State.money(amount) + "元");
        return o;
    }

    /**
     * The bank's web pay page (CMB), standing in for the bank: it shows the trade and never pays,
     * so the page never goes on to the app's returnUrl.
     */
    static Object cmbPage(Req r) {
        JSONObject data = JSON.parseObject(r.p("jsonRequestData", "{}"));
        JSONObject p = r.st.payments.get(data.getString("trade_no"));
        String html = "<html><head><meta charset=\"utf-8\"><title>招商银行一网通支付</title></head><body>"
                + (p == null ? "<p>交易不存在</p>" : "<p>订单号 " + p.getString("trade_no") + "</p><p>金额 ¥" + State.money(p.getDoubleValue("total"))
                + "</p><p>本地替身页面：不进行真实扣款，交易保持未支付。</p>") + "</body></html>";
        return new BackendServer.Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** POST /dev/confirm_payment?trade_no=..: the channel's "paid" notification. */
    static Object confirm(Req r) throws Fail {
        JSONObject p = r.st.payments.get(r.need("trade_no"));
        if (p == null) throw new Fail(404, "交易不存在");
        if (!"pending".equals(p.getString("status"))) throw new Fail(409, "交易已关闭");
        JSONObject u = r.st.users.get(p.getString("user_id"));
        String kind = p.getString("kind");
        p.put("status", "paid");
        double total = p.getDoubleValue("total");
        if (kind.startsWith("recharge")) {
            JSONObject target = u;
            if ("recharge_other".equals(kind)) {
                target = Account.userByTel(r.st, p.getString("tel"));
                if (target == null) target = Account.createUser(r, p.getString("tel"));
                JSONObject h = new JSONObject(true);
                h.put("user_id", u.getString("user_id"));
                h.put("trans_amount", State.money(total));
                h.put("mobile", p.getString("tel"));
                h.put("trans_time", State.time(State.now()));
                r.st.rechargesForOthers.add(0, h);
            }
            double gift = gift(r.st, total);
            target.put("balance", State.round(target.getDoubleValue("balance") + total + gift));
            r.st.addBalanceLog(target, total + gift, "在线充值" + (gift > 0 ? "(含赠送" + State.money(gift) + ")" : ""));
        } else if ("evip".equals(kind)) {
            JSONObject vip = r.st.seed.getJSONObject("vip");
            JSONObject plan = null;
            for (Object o : vip.getJSONArray("plans")) if (((JSONObject) o).getString("id").equals(p.getString("activity_id"))) plan = (JSONObject) o;
            grantVip(r.st, u, plan, vip.getJSONObject("coupon_pack"));
        } else {
            List<JSONObject> orders = new ArrayList<>();
            for (Object id : p.getJSONArray("orders")) orders.add(r.st.orders.get(id.toString()));
            settle(r.st, u, orders, p.getBooleanValue("chajia"), p.getJSONObject("quote"), p.getString("channel"));
        }
        JSONObject out = new JSONObject(true);
        out.put("trade_no", p.getString("trade_no"));
        out.put("status", "paid");
        return out;
    }
}
