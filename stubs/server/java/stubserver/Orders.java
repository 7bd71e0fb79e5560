/*
 * Part of the backend replacement (a stand-in for the service the app talks to): ordering
 * (order pages, time slots, creating home-pickup and express orders), the order lists and
 * details, rescheduling, cancelling, deleting, ratings, complaints and the upload parameters.
 * Orders move through their states as the service's couriers and workshop would move them; with
 * no couriers here, POST /dev/advance?order_id=.. moves an order one step on.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Req;

final class Orders {
    private Orders() {
    }

    /** Home-pickup (xiaoe) delivery_status steps, and their texts. */
    static final String[] XIAOE_STEPS = {"0", "9", "4", "15", "3", "finish"};
    static final String[] XIAOE_TEXT = {"等待取件", "待付款", "清洗中", "送回中", "待评价", "已完成"};
    /** Express logistics_status steps, and their texts. */
    static final String[] EXPRESS_STEPS = {"5", "0", "15", "16", "3", "18"};
    /** A late order: a member is paid this back to the balance (169); anyone else gets a coupon of this value. */
    static final int LATE_FEE = 10;
    static final int LATE_COUPON = 10;
    static final String[] EXPRESS_TEXT = {"待付款", "等待快递取件", "清洗中", "配送中", "待评价", "已完成"};

    static void register(BackendServer s) {
        s.route("/client/v5/hybrid_order_page", Orders::orderPage);          // 89
        s.route("/client/v5/get_service_time", Orders::serviceTime);         // 21
        s.route("/api/order/timerange", Orders::expressTimes);               // 135
        s.route("/client/v5/change_delivery_time", Orders::changeTime);      // 22
        s.route("/client/v5/create_order", Orders::createXiaoe);             // 31
        s.route("/client/v1/create_order", Orders::createXiaoe);             // 31 (v1)
        s.route("/api/order/create", Orders::createExpressByCategory);       // 118
        s.route("/api/v2/order/express", Orders::createExpress);             // 126
        s.route("/api/order/lastOrderInfo", Orders::lastOrder);              // 125
        s.route("/api/order/reserve", Orders::reserve);                      // 132
        s.route("/api/v2/order/deliveryPrePay", Orders::transFee);           // 133
        s.route("/api/order/expressTransformEasy", Orders::easyCheck);       // 136
        s.route("/api/order/washtimeLev", Orders::washTime);                 // 167
        s.route("/client/v5/get_wash_deadline_info", Orders::washTime);      // 168
        s.route("/client/v5/get_order_list", Orders::orderList);             // 8, 9, 10, 11
        s.route("/client/v5/get_order", Orders::orderDetail);                // 16
        s.route("/client/v5/order_cancel_reasons", r -> r.st.seed.getJSONArray("cancel_reasons"));
        s.route("/client/v5/cancel_order", Orders::cancelXiaoe);             // 39
        s.route("/client/v5/user_delete_order", Orders::deleteXiaoe);        // 163
        s.route("/api/order/orderClose", Orders::deleteExpress);             // 164
        s.route("/api/order/list", Orders::expressList);                     // 109
        s.route("/api/order/single", Orders::expressDetail);                 // 108
        s.route("/api/order/orderCancel", Orders::cancelExpress);            // 121
        s.route("/api/order/commentOrder", Orders::comment);                 // 122
        s.route("/client/v5/create_order_comment", Orders::comment);         // 15
        s.route("/api/order/commentDetail", Orders::commentDetail);          // 123
        s.route("/client/v5/get_qclound_cos_sts", Orders::uploadParams);     // 138 (and 44)
        s.route("/client/v5/get_upload_image_params", Orders::uploadParams); // 43
        s.route("/client/v5/get_complaints", Orders::complaintQuestions);    // 20
        s.route("/client/v5/get_complaint_orders", Orders::complaintOrders); // 64
        s.route("/client/v5/submit_complaint", Orders::submitComplaint);     // 42
        s.route("/client/v5/complaint_supplement", Orders::supplement);      // 61
        s.route("/api/order/complaintList", Orders::expressComplaintTypes);  // 110
        s.route("/api/order/userComplaint", Orders::submitComplaint);        // 111
        s.route("/api/order/complaintDetail", Orders::complaintDetail);      // 117
        s.route("/client/v5/get_hongbao_order", Orders::hongbao);            // 162
        s.route("/api/order/timeoutPeifu", Orders::timeoutPay);              // 169
        s.route("/api/order/checkETimeout", Orders::timeoutPay);             // 170
        s.route("/dev/advance", Orders::advance);
    }

    // ---- helpers ----

    static JSONObject newOrder(Req r, JSONObject u, String kind) {
        JSONObject o = new JSONObject(true);
        o.put("order_id", r.st.id());
        o.put("ordersn", "E" + State.date(State.now()).replace("-", "") + o.getString("order_id"));
        o.put("user_id", u.getString("user_id"));
        o.put("kind", kind);
        o.put("city_id", r.city());
        o.put("created", State.now());
        o.put("pay_status", "unpaid");
        o.put("paid", 0.0);
        o.put("clothes", new JSONArray());
        o.put("step", 0);
        r.st.orders.put(o.getString("order_id"), o);
        return o;
    }

    static JSONObject own(Req r, JSONObject u, String idOrSn) throws Fail {
        if (idOrSn != null) {
            idOrSn = idOrSn.replace("[", "").replace("]", "").replace("\"", "").trim();
            for (JSONObject o : r.st.orders.values()) {
                if ((idOrSn.equals(o.getString("order_id")) || idOrSn.equals(o.getString("ordersn")))
                        && o.getString("user_id").equals(u.getString("user_id"))) return o;
            }
        }
        throw new Fail(404, "订单不存在");
    }

    /** All orders named by a list like "a,b", "[\"a\"]" or [{"ids":[..]}] (order_group_ids). */
    static List<JSONObject> ownMany(Req r, JSONObject u, String spec) throws Fail {
        List<JSONObject> out = new ArrayList<>();
        if (spec == null || spec.trim().isEmpty()) throw new Fail(400, "缺少订单");
        spec = spec.trim();
        List<String> ids = new ArrayList<>();
        if (spec.startsWith("[")) {
            for (Object o : JSON.parseArray(spec)) {
                if (o instanceof JSONObject) {
                    for (Object id : ((JSONObject) o).getJSONArray("ids")) ids.add(String.valueOf(id));
                } else {
                    ids.add(String.valueOf(o));
                }
            }
        } else {
            for (String s : spec.split(",")) if (!s.trim().isEmpty()) ids.add(s.trim());
        }
        for (String id : ids) out.add(own(r, u, id));
        if (out.isEmpty()) throw new Fail(400, "缺少订单");
        return out;
    }

    static double amount(JSONObject o) {
        double sum = 0;
        for (Object c : o.getJSONArray("clothes")) {
            JSONObject cl = (JSONObject) c;
            sum += cl.getDoubleValue("price") * cl.getIntValue("count");
        }
        return State.round(sum);
    }

    /** Goods plus delivery fee plus insurance, less what the VIP discount takes off. */
    static double due(JSONObject o) {
        return State.round(amount(o) + o.getDoubleValue("delivery_fee") + o.getDoubleValue("insurance_fee") - o.getDoubleValue("vip_discount"));
    }

    static String status(JSONObject o) {
        String[] steps = "express".equals(o.getString("kind")) ? EXPRESS_STEPS : XIAOE_STEPS;
        if (o.getBooleanValue("canceled")) return "express".equals(o.getString("kind")) ? "10" : "-2";
        return steps[Math.min(o.getIntValue("step"), steps.length - 1)];
    }

    static String statusText(JSONObject o) {
        String[] texts = "express".equals(o.getString("kind")) ? EXPRESS_TEXT : XIAOE_TEXT;
        if (o.getBooleanValue("canceled")) return "已取消";
        return texts[Math.min(o.getIntValue("step"), texts.length - 1)];
    }

    static boolean done(JSONObject o) {
        return o.getBooleanValue("canceled") || o.getBooleanValue("finished");
    }

    /** Cancelled or rated (the last step): listed among the completed orders. */
    static boolean closed(JSONObject o) {
        String[] steps = "express".equals(o.getString("kind")) ? EXPRESS_STEPS : XIAOE_STEPS;
        return o.getBooleanValue("canceled") || o.getIntValue("step") >= steps.length - 1;
    }

    /** Records when the order reached its current step (step 0 is its creation). */
    static void stepped(JSONObject o) {
        JSONObject at = o.getJSONObject("step_at") == null ? new JSONObject(true) : o.getJSONObject("step_at");
        at.put(String.valueOf(o.getIntValue("step")), State.now());
        o.put("step_at", at);
    }

    /** The order's events, newest first: {text, time(millis)} for each step reached, then a cancel. */
    static List<JSONObject> history(JSONObject o) {
        String[] texts = "express".equals(o.getString("kind")) ? EXPRESS_TEXT : XIAOE_TEXT;
        JSONObject at = o.getJSONObject("step_at") == null ? new JSONObject() : o.getJSONObject("step_at");
        List<JSONObject> out = new ArrayList<>();
        long last = o.getLongValue("created");
        for (int i = 0; i <= Math.min(o.getIntValue("step"), texts.length - 1); i++) {
            if (at.getLong(String.valueOf(i)) != null) last = at.getLongValue(String.valueOf(i));
            JSONObject e = new JSONObject(true);
            e.put("text", i == 0 ? "订单已提交，" + texts[0] : texts[i]);
            e.put("time", last);
            out.add(0, e);
        }
        if (o.getBooleanValue("canceled")) {
            JSONObject e = new JSONObject(true);
            e.put("text", "订单已取消");
            e.put("time", o.getLongValue("canceled_at") > 0 ? o.getLongValue("canceled_at") : last);
            out.add(0, e);
        }
        return out;
    }

    /** A price difference is being paid through a channel that has not answered yet. */
    static boolean chajiaPaying(State st, JSONObject o) {
        for (JSONObject p : st.payments.values()) {
            if ("pending".equals(p.getString("status")) && p.getBooleanValue("chajia") && p.getJSONArray("orders") != null
                    && p.getJSONArray("orders").contains(o.getString("order_id"))) return true;
        }
        return false;
    }

    /** The price difference by garment, as PriceDiffDetialActivity reads it (165, and a regular order's chajia_details). */
    static JSONObject chajiaDetail(JSONObject o) {
        JSONObject cj = o.getJSONObject("chajia");
        JSONObject out = new JSONObject(true);
        JSONArray clothes = new JSONArray();
        int i = 0;
        for (Object c : o.getJSONArray("clothes")) {
            JSONObject cl = (JSONObject) c;
            JSONObject d = new JSONObject(true);
            d.put("id", ++i);
            d.put("clothes_name", cl.getString("name"));
            JSONArray services = new JSONArray();
            JSONObject s = new JSONObject(true);
            s.put("id", i);
            s.put("clothes_name", i == 1 && cj != null ? cj.getString("reason") : "标准洗护");
            s.put("price", State.money(i == 1 && cj != null ? cj.getDoubleValue("price") : 0));
            s.put("count", String.valueOf(cl.getIntValue("count")));
            s.put("is_deleted", 0);
            services.add(s);
            d.put("services", services);
            clothes.add(d);
        }
        out.put("clothes", clothes);
        double diff = cj == null ? 0 : cj.getDoubleValue("price");
        boolean paid = cj != null && "paid".equals(cj.getString("pay"));
        out.put("total_courier_price", State.money(due(o) + diff));
        out.put("paid_chajia_price", State.money(due(o) + (paid ? diff : 0)));
        out.put("chajia_price", State.money(paid ? 0 : diff));
        return out;
    }

    /** The latest complaint of a kind: price (a disputed price, Special 1) or service (Special 2). */
    static JSONObject lastComplaint(State st, JSONObject o, boolean price) {
        JSONArray ids = o.getJSONArray("complaint_ids");
        JSONObject found = null;
        for (Object id : ids == null ? new JSONArray() : ids) {
            JSONObject c = st.complaints.get(id.toString());
            if (c != null && c.getBooleanValue("price") == price) found = c;
        }
        return found;
    }

    static JSONObject address(Req r, JSONObject u, String id) throws Fail {
        return Mine.addressView(r.st, Mine.ownAddress(r, u, id));
    }

    /** Parses "id:count,id:count" into clothes lines priced from the seed. */
    static JSONArray clothesFrom(Req r, String spec) throws Fail {
        JSONArray out = new JSONArray();
        if (spec == null || spec.trim().isEmpty()) throw new Fail(400, "请选择衣物");
        for (String part : spec.split(",")) {
            String[] kv = part.split(":");
            JSONObject cl = r.st.clothes(kv[0].trim());
            if (cl == null) throw new Fail(400, "衣物不存在: " + kv[0]);
            int count = kv.length > 1 ? Integer.parseInt(kv[1].trim()) : 1;
            if (count <= 0) continue;
            JSONObject line = new JSONObject(true);
            line.put("id", cl.getString("id"));
            line.put("name", cl.getString("name"));
            line.put("category_id", cl.getString("category_id"));
            line.put("price", cl.getDoubleValue("price"));
            line.put("count", count);
            out.add(line);
        }
        if (out.isEmpty()) throw new Fail(400, "请选择衣物");
        return out;
    }

    static double expressFee(State st, double goods) {
        double fee = 0;
        for (Object o : st.seed.getJSONArray("express_delivery_fees")) {
            JSONObject f = (JSONObject) o;
            if (goods >= f.getDoubleValue("limit_fee")) fee = f.getDoubleValue("delivery_fee");
        }
        return fee;
    }

    /** One category: its own rule (under min_fee pays its delivery_fee); several: the combined tiers. */
    static double xiaoeFee(State st, JSONObject order, double goods) {
        JSONArray cats = order.getJSONArray("categories");
        if (cats != null && cats.size() == 1) {
            JSONObject c = st.category(cats.getString(0));
            return goods >= c.getDoubleValue("min_fee") ? 0 : c.getDoubleValue("delivery_fee");
        }
        for (Object o : st.seed.getJSONArray("xiaoe_delivery_fees")) {
            JSONObject f = (JSONObject) o;
            if (goods >= f.getDoubleValue("sentinel_min") && goods < f.getDoubleValue("sentinel_max")) return f.getDoubleValue("delivery_fee");
        }
        return 0;
    }

    // ---- order page and times ----

    /** The id a category has on the order page: its first kind (1 -> 1010), else its own id. */
    static int pageId(JSONObject cat) {
        return cat.getJSONArray("kinds") == null ? cat.getIntValue("id") : cat.getJSONArray("kinds").getIntValue(0);
    }

    static JSONObject deliveryFeeInfo(State st, List<JSONObject> cats) {
        JSONObject info = new JSONObject(true);
        JSONArray sub = new JSONArray();
        for (JSONObject c : cats) {
            JSONObject s = new JSONObject(true);
            s.put("category_id", pageId(c));
            s.put("category_name", c.getString("name"));
            JSONArray fees = new JSONArray();
            if (c.getDoubleValue("delivery_fee") > 0) {
                fees.add(sentinel("0元", "满" + (int) c.getDoubleValue("min_fee") + "元"));
                fees.add(sentinel((int) c.getDoubleValue("delivery_fee") + "元", "不满" + (int) c.getDoubleValue("min_fee") + "元"));
            }
            s.put("delivery_fee", fees);
            sub.add(s);
        }
        info.put("sub", sub);
        JSONArray total = new JSONArray();
        JSONArray xf = st.seed.getJSONArray("xiaoe_delivery_fees");
        total.add(sentinel("0元", "满" + (int) xf.getJSONObject(1).getDoubleValue("sentinel_min") + "元"));
        total.add(sentinel((int) xf.getJSONObject(0).getDoubleValue("delivery_fee") + "元", "不满" + (int) xf.getJSONObject(1).getDoubleValue("sentinel_min") + "元"));
        info.put("total", total);
        return info;
    }

    static JSONObject sentinel(String fee, String min) {
        JSONObject s = new JSONObject(true);
        s.put("fee", fee);
        s.put("sentinel_min", min);
        return s;
    }

    static Object orderPage(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = new JSONObject(true);
        JSONObject tips = new JSONObject(true);
        tips.put("background_image", r.st.img("fff3e0"));
        JSONArray details = new JSONArray();
        details.add("下单后小e管家将按预约时间上门取件");
        tips.put("details", details);
        o.put("order_tips", tips);
        List<JSONObject> mine = r.st.of(r.st.addresses, u);
        JSONObject def = null;
        for (int i = mine.size() - 1; i >= 0 && def == null; i--) {
            if (mine.get(i).getString("city_id").equals(r.city())) def = mine.get(i);
        }
        o.put("default_address", def == null ? null : Mine.addressView(r.st, def));
        List<JSONObject> cats = new ArrayList<>();
        JSONArray categories = new JSONArray();
        for (Object c : r.st.seed.getJSONArray("categories")) {
            JSONObject cat = (JSONObject) c;
            if (cat.getBooleanValue("luxury") || cat.getIntValue("id") == 61) continue;
            cats.add(cat);
            JSONObject oc = new JSONObject(true);
            oc.put("category_id", pageId(cat));
            oc.put("category_name", cat.getString("name"));
            oc.put("image", r.st.img("42a5f5"));
            categories.add(oc);
        }
        o.put("categories", categories);
        o.put("delivery_fee_info", deliveryFeeInfo(r.st, cats));
        return o;
    }

    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** Seven days of slots from today; a slot starting within the hour is passed. */
    static List<JSONObject> days(State st, String slotList) {
        return days(st, slotList, null);
    }

    /** Live orders picked up in this area on this date and slot. */
    static int booked(State st, String areaId, String date, String range) {
        int n = 0;
        for (JSONObject o : st.orders.values()) {
            JSONObject a = o.getJSONObject("address");
            if (!o.getBooleanValue("canceled") && a != null && areaId.equals(a.getString("area_id"))
                    && date.equals(o.getString("washing_date")) && range.equals(o.getString("washing_time"))) n++;
        }
        return n;
    }

    /** The area a time request names: area_id, or the area name within the city. */
    static String areaOf(Req r) {
        if (r.st.area(r.p("area_id", "")) != null) return r.p("area_id");
        JSONObject city = r.st.city(r.city());
        for (Object a : city == null ? new JSONArray() : city.getJSONArray("areas")) {
            if (((JSONObject) a).getString("name").equals(r.p("area"))) return ((JSONObject) a).getString("area_id");
        }
        return null;
    }

    /** As above; in an area, a slot holding slot_capacity orders is full (not available). */
    static List<JSONObject> days(State st, String slotList, String areaId) {
        List<JSONObject> out = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        for (int d = 0; d < 7; d++) {
            JSONObject day = new JSONObject(true);
            day.put("date", State.date(cal.getTimeInMillis()));
            day.put("date_str", (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日");
            day.put("weekday", d == 0 ? "今天" : d == 1 ? "明天" : WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1]);
            JSONArray slots = new JSONArray();
            for (Object s : st.seed.getJSONArray(slotList)) {
                String range = (String) s;
                int start = Integer.parseInt(range.substring(0, 2));
                JSONObject t = new JSONObject(true);
                t.put("text", range);
                t.put("view_text", range);
                t.put("time_range", range);
                t.put("is_passed", d == 0 && start <= hour + 1);
                t.put("is_available", areaId == null || booked(st, areaId, day.getString("date"), range) < st.seed.getIntValue("slot_capacity"));
                t.put("is_click", false);
                t.put("selected", false);
                t.put("quick_text", "");
                t.put("kuai_description", "");
                t.put("special_delivery_fee", "");
                t.put("description", "");
                t.put("back_description", "");
                slots.add(t);
            }
            day.put("slots", slots);
            out.add(day);
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return out;
    }

    static Object serviceTime(Req r) throws Fail {
        r.user();
        if (r.p("order_id") != null && r.p("order_id").length() > 1) own(r, r.user(), r.p("order_id"));
        JSONArray out = new JSONArray();
        String areaId = areaOf(r);
        JSONObject area = r.st.area(areaId == null ? "" : areaId);
        boolean express = area != null && !area.getBooleanValue("pickup") && area.getBooleanValue("express");
        for (JSONObject day : days(r.st, "time_slots", areaId)) {
            if (express) {
                for (Object t : day.getJSONArray("slots")) ((JSONObject) t).put("description", "该地址由快递员上门取件");
            }
            JSONObject d = new JSONObject(true);
            d.put("date", day.getString("date"));
            d.put("date_str", day.getString("date_str"));
            d.put("weekday", day.getString("weekday"));
            d.put("selected", false);
            d.put("quota_info", new JSONArray());
            d.put("service_times", day.getJSONArray("slots").toJSONString());
            out.add(d);
        }
        return out;
    }

    static Object expressTimes(Req r) {
        JSONArray range = new JSONArray();
        for (JSONObject day : days(r.st, "time_slots", areaOf(r))) {
            JSONObject d = new JSONObject(true);
            d.put("date", day.getString("date"));
            d.put("date_description", day.getString("date_str"));
            d.put("day_description", day.getString("weekday"));
            d.put("has_quota", "1");
            JSONArray times = new JSONArray();
            for (Object s : day.getJSONArray("slots")) {
                JSONObject t = new JSONObject(true);
                t.put("range", ((JSONObject) s).getString("text"));
                t.put("is_show", ((JSONObject) s).getBooleanValue("is_passed") || !((JSONObject) s).getBooleanValue("is_available") ? 0 : 1);
                times.add(t);
            }
            d.put("time", times.toJSONString());
            range.add(d);
        }
        JSONObject info = new JSONObject(true);
        info.put("timerange", range.toJSONString());
        info.put("description", "快递员将在所选时间段内上门取件");
        JSONObject o = new JSONObject(true);
        o.put("data", info.toJSONString());
        return o;
    }

    /** Checks a date and slot against the seed slots in the area; passed or full slots are refused. */
    static void checkTime(Req r, String date, String time, String areaId) throws Fail {
        if (date == null || date.isEmpty()) throw new Fail(400, "请选择取件时间");
        for (JSONObject day : days(r.st, "time_slots", areaId)) {
            if (!day.getString("date").equals(date)) continue;
            for (Object s : day.getJSONArray("slots")) {
                JSONObject t = (JSONObject) s;
                if (time == null || time.isEmpty() || t.getString("text").equals(time) || t.getString("text").startsWith(time)) {
                    if (t.getBooleanValue("is_passed")) throw new Fail(10020, "该时间段已过，请重新选择");
                    if (!t.getBooleanValue("is_available")) throw new Fail(10021, "该时间段已约满，请重新选择");
                    return;
                }
            }
            throw new Fail(10021, "该时间段不可预约");
        }
        throw new Fail(10020, "请选择七天内的时间");
    }

    static Object changeTime(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = own(r, u, r.need("order_id"));
        if (o.getIntValue("step") != ("express".equals(o.getString("kind")) ? 1 : 0) || done(o)) throw new Fail(409, "当前订单状态不可修改取件时间");
        String date = r.need("new_date");
        String time = r.p("time_range", r.p("new_time"));
        checkTime(r, date, time, o.getJSONObject("address").getString("area_id"));
        o.put("washing_date", date);
        o.put("washing_time", time);
        o.put("time_changes", o.getIntValue("time_changes") + 1);
        JSONObject out = new JSONObject(true);
        out.put("washing_date", date);
        out.put("washing_time", time);
        return out;
    }

    // ---- creating orders ----

    static JSONObject ordered(JSONObject o) {
        JSONObject out = new JSONObject(true);
        out.put("order_id", o.getString("order_id"));
        out.put("ordersn", o.getString("ordersn"));
        out.put("message", "下单成功");
        return out;
    }

    /** 31: a home-pickup order; the courier prices its clothes at pickup (see advance). */
    static Object createXiaoe(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject addr;
        String building = r.p("office_building_id");
        if (building != null && r.p("address_id") == null) {
            JSONObject b = r.st.seedEntry("buildings", "id", building);
            if (b == null) throw new Fail(10019, "写字楼不存在");
            addr = new JSONObject(true);
            addr.put("address_id", "b" + building);
            addr.put("city_id", b.getString("city_id"));
            addr.put("city", r.st.city(b.getString("city_id")).getString("city_name"));
            addr.put("area_id", b.getString("area_id"));
            addr.put("area", r.st.area(b.getString("area_id")).getString("name"));
            addr.put("username", r.p("user_name", u.getString("tel")));
            addr.put("tel", r.p("tel", u.getString("tel")));
            addr.put("address", b.getString("name") + r.p("room", ""));
        } else {
            try {
                addr = address(r, u, r.p("address_id", r.p("order_place")));
            } catch (Fail f) {
                throw new Fail(10019, "该地址已失效，请重新选择地址");
            }
        }
        List<Integer> served = r.st.areaCategories(addr.getString("area_id"));
        if (served.isEmpty()) throw new Fail(10019, "该地址不在上门服务范围，请重新选择地址");
        String cats = r.p("categories", r.p("category_id", ""));
        List<String> catIds = new ArrayList<>();
        for (String c : cats.replace("[", "").replace("]", "").split(",")) {
            c = c.trim();
            if (c.isEmpty() || c.equals("-1")) continue;
            JSONObject kc = r.st.kindCategory(c);
            if (kc == null || !served.contains(kc.getIntValue("id"))) throw new Fail(400, "所选品类在该地址不可服务");
            if (!catIds.contains(kc.getString("id"))) catIds.add(kc.getString("id"));
        }
        if (catIds.isEmpty()) throw new Fail(400, "请选择洗衣品类");
        String date = r.p("order_date", r.p("washing_date"));
        String time = r.p("time_range", r.p("order_time", r.p("timerange")));
        // A fast order (pickup and send-back slots) is checked against the fast slots.
        boolean fast = r.p("five_send_date") != null;
        if (fast) {
            Extra.checkFast(r, addr.getString("area_id"), date, time, r.p("five_send_date"), r.p("five_send_time_range", r.p("five_send_time")));
        } else {
            checkTime(r, date, time, addr.getString("area_id"));
        }
        JSONObject o = newOrder(r, u, "xiaoe");
        if (fast) {
            o.put("send_date", r.p("five_send_date"));
            o.put("send_time", r.p("five_send_time_range", r.p("five_send_time")));
        }
        if (fast && r.p("clothes") != null) {
            // Garments picked on the fast page ("name:17:count"): priced now, with the flat service fee.
            JSONArray clothes = new JSONArray();
            for (String part : r.p("clothes").split(",")) {
                String[] f = part.split(":");
                for (Object k : r.st.category(f[1]).getJSONArray("clothes")) {
                    JSONObject cl = (JSONObject) k;
                    if (!cl.getString("name").equals(f[0]) || Integer.parseInt(f[2]) <= 0) continue;
                    JSONObject line = new JSONObject(true);
                    line.put("id", cl.getString("id"));
                    line.put("name", cl.getString("name"));
                    line.put("category_id", f[1]);
                    line.put("price", cl.getDoubleValue("price"));
                    line.put("count", Integer.parseInt(f[2]));
                    clothes.add(line);
                }
            }
            if (clothes.isEmpty()) throw new Fail(400, "请选择衣物");
            o.put("clothes", clothes);
            o.put("delivery_fee", r.st.category("17").getDoubleValue("delivery_fee"));
        }
        o.put("city_id", addr.getString("city_id"));
        o.put("categories", catIds);
        o.put("category_id", catIds.get(0));
        JSONObject cat = r.st.category(catIds.get(0));
        StringBuilder names = new StringBuilder();
        for (String c : catIds) names.append(names.length() > 0 ? "、" : "").append(r.st.category(c).getString("name"));
        o.put("category_name", names.toString());
        o.put("luxury", cat.getBooleanValue("luxury"));
        o.put("address", addr);
        if (r.p("address_id_song") != null && !"0".equals(r.p("address_id_song"))) o.put("address_song", address(r, u, r.p("address_id_song")));
        o.put("washing_date", date);
        o.put("washing_time", time);
        o.put("comment", r.p("comment", r.p("remark", "")));
        o.put("insurance_fee", insuranceFee(r.d("insurance_value", 0)));
        return ordered(o);
    }

    /** Insurance for a declared value: 2 元 up to 250, above that 0.8% cut to the cent. */
    static double insuranceFee(double value) {
        if (value <= 0) return 0;
        if (value <= 250) return 2;
        return Math.floor(Math.round(value * 0.8 * 1000) / 1000.0) / 100;
    }

    /** Prices a new express order (cross-city adds its fee) and takes the VIP discount. */
    static void priceExpress(Req r, JSONObject u, JSONObject o) {
        double goods = amount(o);
        boolean crossCity = !o.getJSONObject("address").getString("city_id").equals(o.getJSONObject("address_song").getString("city_id"));
        o.put("delivery_fee", expressFee(r.st, goods) + (crossCity ? CROSS_CITY_FEE : 0));
        if (Mine.isVip(u)) {
            double rate = Double.parseDouble(r.st.seed.getJSONObject("vip").getString("max_discount")) / 10;
            o.put("vip_discount", State.round(goods * (1 - rate)));
        }
    }

    static JSONObject expressCreated(JSONObject o) {
        JSONObject out = new JSONObject(true);
        out.put("ordersn", o.getString("ordersn"));
        out.put("order_id", o.getString("order_id"));
        JSONObject at = new JSONObject(true);
        at.put("date", State.time(o.getLongValue("created")));
        out.put("created_at", at.toJSONString());
        out.put("price", State.money(due(o)));
        return out;
    }

    /** 126: an express order with its clothes ("id:count,..."); it waits for payment. */
    static Object createExpress(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject addr = address(r, u, r.need("address_id"));
        JSONObject area = r.st.area(addr.getString("area_id"));
        if (area == null || !area.getBooleanValue("express")) throw new Fail(422, "该地址超出快递服务范围");
        checkTime(r, r.p("washing_date"), r.p("timerange"), addr.getString("area_id"));
        JSONArray clothes = clothesFrom(r, r.p("clothes"));
        JSONObject o = newOrder(r, u, "express");
        o.put("city_id", addr.getString("city_id"));
        o.put("clothes", clothes);
        JSONObject cat = r.st.category(clothes.getJSONObject(0).getString("category_id"));
        // 4399 marks an order placed from the luxury web page; the rows and payment read it.
        o.put("category_id", "4399".equals(r.p("category_id")) ? "4399" : cat.getString("id"));
        o.put("category_name", cat.getString("name"));
        o.put("luxury", cat.getBooleanValue("luxury"));
        o.put("address", addr);
        String song = r.p("address_id_song", "0");
        o.put("address_song", "0".equals(song) ? addr : address(r, u, song));
        o.put("washing_date", r.p("washing_date"));
        o.put("washing_time", r.p("timerange"));
        o.put("comment", r.p("remark", ""));
        o.put("insurance_fee", insuranceFee(r.d("insurance_value", 0)));
        o.put("insurance_value", r.p("insurance_value", "0"));
        priceExpress(r, u, o);
        return expressCreated(o);
    }

    /** 118: an express order for whole categories in an express-only area; priced at pickup. */
    static Object createExpressByCategory(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject addr = address(r, u, r.need("address_id"));
        JSONObject area = r.st.area(addr.getString("area_id"));
        if (area == null || !area.getBooleanValue("express")) throw new Fail(422, "该地址超出快递服务范围");
        checkTime(r, r.p("washing_date"), r.p("timerange"), addr.getString("area_id"));
        String cats = r.need("category_ids");
        JSONObject o = newOrder(r, u, "express");
        List<String> ids = new ArrayList<>();
        for (String c : cats.split(",")) if (r.st.category(c.trim()) != null) ids.add(c.trim());
        if (ids.isEmpty()) throw new Fail(400, "请选择洗衣品类");
        o.put("categories", ids);
        o.put("category_id", ids.get(0));
        o.put("category_name", r.st.category(ids.get(0)).getString("name"));
        o.put("address", addr);
        o.put("address_song", addr);
        o.put("washing_date", r.p("washing_date"));
        o.put("washing_time", r.p("timerange"));
        o.put("comment", r.p("remark", ""));
        o.put("insurance_fee", insuranceFee(r.d("insurance_value", 0)));
        o.put("insurance_value", r.p("insurance_value", "0"));
        o.put("priced_at_pickup", true);
        o.put("step", 1);
        return expressCreated(o);
    }

    static Object lastOrder(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject normal = null;
        JSONObject luxury = null;
        for (JSONObject o : r.st.of(r.st.orders, u)) {
            if (o.getBooleanValue("luxury")) luxury = o;
            else normal = o;
        }
        JSONObject out = new JSONObject(true);
        out.put("normal", normal == null ? "[]" : lastInfo(normal).toJSONString());
        out.put("luxury", luxury == null ? "[]" : lastInfo(luxury).toJSONString());
        return out;
    }

    static JSONObject lastInfo(JSONObject o) {
        JSONObject a = o.getJSONObject("address");
        JSONObject l = new JSONObject(true);
        l.put("is_express", "express".equals(o.getString("kind")) ? "1" : "0");
        l.put("address_id", a.getString("address_id"));
        l.put("username", a.getString("username"));
        l.put("tel", a.getString("tel"));
        l.put("city", a.getString("city"));
        l.put("city_id", a.getString("city_id"));
        l.put("area_id", a.getString("area_id"));
        l.put("address", a.getString("address"));
        return l;
    }

    /** 132: [] when the user may book; otherwise the unpaid express orders in the way. */
    static Object reserve(Req r) throws Fail {
        JSONObject u = r.user();
        JSONArray unpaid = new JSONArray();
        for (JSONObject o : r.st.of(r.st.orders, u)) {
            if ("express".equals(o.getString("kind")) && !done(o) && "unpaid".equals(o.getString("pay_status")) && o.getIntValue("step") == 0) {
                unpaid.add(o.getString("ordersn"));
            }
        }
        return unpaid;
    }

    /** The express fee rules as the screens tell them, from the seed tiers. */
    static String expressFeeRules(State st) {
        StringBuilder sb = new StringBuilder();
        for (Object o : st.seed.getJSONArray("express_delivery_fees")) {
            JSONObject f = (JSONObject) o;
            int limit = f.getIntValue("limit_fee");
            int fee = f.getIntValue("delivery_fee");
            sb.append(sb.length() > 0 ? "，" : "").append(limit == 0 ? "运费" + fee + "元" : "满" + limit + "元" + (fee == 0 ? "免运费" : "运费" + fee + "元"));
        }
        return sb + "，跨城加收" + CROSS_CITY_FEE + "元";
    }

    static final int CROSS_CITY_FEE = 5;

    /** 133: the express fee for the garments' total, plus the cross-city fee when the send city differs. */
    static Object transFee(Req r) throws Fail {
        r.user();
        double fee = expressFee(r.st, r.d("price", 0));
        JSONObject o = new JSONObject(true);
        o.put("delivery", State.money(fee));
        o.put("cross_city_fee", r.p("cross_city") == null ? "0" : String.valueOf(CROSS_CITY_FEE));
        o.put("express", "快递上门取件，运费" + State.money(fee) + "元");
        o.put("description", expressFeeRules(r.st));
        return o;
    }

    /**
     * 136: may these garments ("id:count,..") go as one express order? 2 = yes; an unknown garment
     * is refused.
     */
    static Object easyCheck(Req r) throws Fail {
        r.user();
        clothesFrom(r, r.p("prices"));
        JSONObject o = new JSONObject(true);
        o.put("is_easy", 2);
        return o;
    }

    /**
     * 167 (express, garments by price_ids) / 168 (home pickup, category_ids): the wash-time tiers.
     * Standard is the longest limit_time of the categories named (express adds two days on the
     * road); a tier a day faster is offered above a day. Nothing named: nothing shown.
     */
    static Object washTime(Req r) {
        boolean express = r.path.endsWith("washtimeLev");
        int hours = 0;
        for (String id : r.p(express ? "price_ids" : "category_ids", "").split(",")) {
            id = id.trim();
            if (id.isEmpty() || !id.matches("\\d+")) continue;
            JSONObject cl = express ? r.st.clothes(id) : null;
            JSONObject cat = express ? (cl == null ? null : r.st.category(cl.getString("category_id"))) : r.st.kindCategory(id);
            if (cat != null) hours = Math.max(hours, cat.getIntValue("limit_time"));
        }
        JSONObject o = new JSONObject(true);
        o.put("is_show", hours > 0 ? 1 : 0);
        if (express) hours += 48;
        JSONArray items = new JSONArray();
        items.add("标准时效：取件后" + hours + "小时内送回");
        if (hours > 24) items.add("加急时效：取件后" + (hours - 24) + "小时内送回");
        o.put("items", items);
        o.put("reward_msg", "超时送回将赔付10元优惠券");
        return o;
    }

    // ---- lists and details ----

    static JSONArray clothesView(JSONObject o) {
        JSONArray out = new JSONArray();
        for (Object c : o.getJSONArray("clothes")) {
            JSONObject cl = (JSONObject) c;
            JSONObject v = new JSONObject(true);
            v.put("cloth_title", cl.getString("name"));
            v.put("cloth_name", cl.getString("name"));
            v.put("count", cl.getIntValue("count"));
            v.put("cloth_num", String.valueOf(cl.getIntValue("count")));
            v.put("price", State.money(cl.getDoubleValue("price")));
            v.put("single_shi_fu_kuan", State.money(cl.getDoubleValue("price")));
            v.put("color", "");
            v.put("serviceText", "标准洗护");
            v.put("img", cl.getString("flaw_img") == null ? "" : cl.getString("flaw_img"));
            v.put("cloth_condition", cl.getString("flaw") == null ? "无瑕疵" : cl.getString("flaw"));
            v.put("can_wash", "true");
            out.add(v);
        }
        return out;
    }

    /** An OrderListBean as the Orders tab rows read it. */
    static JSONObject xiaoeView(State st, JSONObject o) {
        JSONObject v = new JSONObject(true);
        JSONObject a = o.getJSONObject("address");
        String status = status(o);
        String pay = o.getString("pay_status");
        int step = o.getIntValue("step");
        v.put("id", o.getString("order_id"));
        v.put("order_id", o.getString("order_id"));
        v.put("ordersn", o.getString("ordersn"));
        v.put("order_sn", o.getString("ordersn"));
        v.put("category_id", o.getString("category_id"));
        v.put("category_name", o.getString("category_name"));
        v.put("good", o.getString("category_name"));
        v.put("city_id", o.getString("city_id"));
        v.put("area", a.getString("area"));
        v.put("delivery_status", status);
        v.put("delivery_status_text", statusText(o));
        JSONObject group = new JSONObject(true);
        group.put("status", o.getBooleanValue("canceled") ? -1 : new int[]{0, 0, 1, 2, 3, 3}[Math.min(step, 5)]);
        v.put("delivery_status_group", group.toJSONString());
        v.put("pay_status", "paid".equals(pay) ? "1" : "0");
        v.put("pay_in_process", String.valueOf("paying".equals(pay)));
        v.put("can_be_paid", String.valueOf("9".equals(status) && "unpaid".equals(pay)));
        v.put("can_be_commented", o.getJSONObject("rating") != null ? "1" : "0");
        v.put("can_be_canceled", String.valueOf("0".equals(status)));
        v.put("can_user_deleted", closed(o));
        v.put("is_finish", closed(o));
        v.put("order_price", State.money(step >= 1 ? due(o) : 0));
        v.put("yingfu", State.money(step >= 1 ? due(o) : 0));
        v.put("shi_fu_kuan", State.money(o.getDoubleValue("paid")));
        v.put("create_order_time", State.time(o.getLongValue("created")));
        v.put("washing_date", o.getString("washing_date"));
        v.put("washing_time", o.getString("washing_time"));
        v.put("yuyue_qujian_time", o.getString("washing_date") + " " + o.getString("washing_time"));
        v.put("time", o.getString("washing_date") + " " + o.getString("washing_time"));
        v.put("can_change_qu_delivery_time", "0".equals(status) ? "1" : "0");
        v.put("can_change_qu_delivery_time_count", String.valueOf(Math.max(0, 3 - o.getIntValue("time_changes"))));
        v.put("cannot_change_qu_time_reason", !"0".equals(status) ? "已取件的订单不能修改时间" : o.getIntValue("time_changes") >= 3 ? "取件时间最多修改3次" : "");
        JSONObject cj = o.getJSONObject("chajia");
        v.put("chajia_price", cj == null ? "0.00" : State.money(cj.getDoubleValue("price")));
        v.put("chajia_pay_status", cj == null ? null : "paid".equals(cj.getString("pay")) ? "12" : chajiaPaying(st, o) ? "14" : "10");
        v.put("chajia_reason", cj == null ? "" : cj.getString("reason"));
        v.put("chajia_details", cj == null ? null : chajiaDetail(o).toJSONString());
        v.put("courier_phone_qu", "400-555-0100");
        v.put("courier_phone_song", "400-555-0100");
        v.put("send_back_code", "");
        v.put("is_pay_warn", false);
        v.put("pay_warn_message", "");
        v.put("is_fanxidan", "false");
        v.put("has_insurance", o.getDoubleValue("insurance_fee") > 0);
        v.put("comment", o.getString("comment"));
        v.put("clothes", clothesView(o));
        v.put("default", "0");
        return v;
    }

    /** Events as the express screens read them: [{description, date, time}], newest first. */
    static JSONArray logistics(JSONObject o) {
        JSONArray out = new JSONArray();
        for (JSONObject e : history(o)) {
            JSONObject d = new JSONObject(true);
            d.put("description", e.getString("text"));
            String t = State.time(e.getLongValue("time"));
            d.put("date", t.substring(0, 10));
            d.put("time", t.substring(11));
            out.add(d);
        }
        return out;
    }

    /** A DeliverOrderListBean / DeliverOrderInfoBean as the express rows and detail read them. */
    static JSONObject expressView(State st, JSONObject o) {
        JSONObject v = new JSONObject(true);
        String status = status(o);
        String pay = o.getString("pay_status");
        int step = o.getIntValue("step");
        v.put("order_id", o.getString("order_id"));
        v.put("ordersn", o.getString("ordersn"));
        v.put("order_sn", o.getString("ordersn"));
        v.put("category_id", o.getString("category_id"));
        v.put("category_name", o.getString("category_name"));
        v.put("order_type", "shunfeng");
        v.put("logistics_status", status);
        v.put("logistics_status_description", statusText(o));
        JSONArray events = logistics(o);
        JSONObject last = new JSONObject(true);
        last.put("description", events.getJSONObject(0).getString("description"));
        v.put("logistics_status_description_last", last.toJSONString());
        v.put("logistics_description", events.toJSONString());
        JSONObject cj = o.getJSONObject("chajia");
        v.put("processing_status", cj == null ? "0" : "paid".equals(cj.getString("pay")) ? "11" : chajiaPaying(st, o) ? "14" : "10");
        v.put("node_stage", o.getBooleanValue("canceled") ? "0" : String.valueOf(new int[]{1, 1, 2, 3, 4, 5}[Math.min(step, 5)]));
        v.put("refuse_type", "");
        v.put("pay_status", "paid".equals(pay) ? "1" : "paying".equals(pay) ? "4" : "0");
        v.put("order_price", State.money(due(o)));
        v.put("price", (int) Math.round(due(o)));
        v.put("shi_fu_kuan", State.money(o.getDoubleValue("paid")));
        v.put("logistics_price", State.money(o.getDoubleValue("delivery_fee")));
        v.put("insurance_value", o.getString("insurance_value") == null ? "0" : o.getString("insurance_value"));
        v.put("safe_price", State.money(o.getDoubleValue("insurance_fee")));
        v.put("create_order_time", State.time(o.getLongValue("created")));
        v.put("washing_date", o.getString("washing_date"));
        v.put("washing_time", o.getString("washing_time"));
        v.put("is_finish", closed(o));
        v.put("can_be_commented", o.getJSONObject("rating") != null ? "1" : "0");
        v.put("could_close", closed(o) ? 1 : 0);
        v.put("count_down", step == 0 && !o.getBooleanValue("canceled") && !"paid".equals(pay) ? "1" : "0");
        v.put("remark", o.getString("comment"));
        v.put("rewash", 0);
        v.put("rewash_ori_ordersn", "");
        v.put("chajia_price", cj == null ? "0.00" : State.money(cj.getDoubleValue("price")));
        v.put("chajia_reason", cj == null ? "" : cj.getString("reason"));
        v.put("complain_price", lastComplaint(st, o, true) == null ? 0 : 1);
        v.put("complain_service", lastComplaint(st, o, false) == null ? 0 : 1);
        JSONArray clothes = new JSONArray();
        StringBuilder info = new StringBuilder();
        int n = 0;
        for (Object c : o.getJSONArray("clothes")) {
            JSONObject cl = (JSONObject) c;
            JSONObject item = new JSONObject(true);
            item.put("cloth_title", cl.getString("name"));
            item.put("clothes_name", cl.getString("name"));
            item.put("count", String.valueOf(cl.getIntValue("count")));
            item.put("price", State.money(cl.getDoubleValue("price")));
            clothes.add(item);
            info.append(info.length() > 0 ? "、" : "").append(cl.getString("name"));
            n += cl.getIntValue("count");
        }
        v.put("clothes_info", clothes.toJSONString());
        v.put("detail_info", info.length() > 0 ? info + " 共" + n + "件" : "");
        v.put("clothes_fenjian", step >= 2 ? clothesView(o).toJSONString() : null);
        JSONObject a = o.getJSONObject("address");
        JSONObject b = o.getJSONObject("address_song") == null ? a : o.getJSONObject("address_song");
        JSONObject addr = new JSONObject(true);
        addr.put("username", a.getString("username"));
        addr.put("tel", a.getString("tel"));
        addr.put("user_address", a.getString("city") + a.getString("area") + a.getString("address"));
        addr.put("username_song", b.getString("username"));
        addr.put("tel_song", b.getString("tel"));
        addr.put("user_address_song", b.getString("city") + b.getString("area") + b.getString("address"));
        v.put("address_info", addr);
        JSONObject price = new JSONObject(true);
        price.put("total_price_without_logistics_fee", State.money(amount(o)));
        price.put("logistics_fee", State.money(o.getDoubleValue("delivery_fee")));
        price.put("fee", State.money(due(o)));
        JSONObject paid = o.getJSONObject("pay") == null ? new JSONObject() : o.getJSONObject("pay");
        price.put("coupon", State.money(paid.getDoubleValue("coupon")));
        price.put("ecard", State.money(paid.getDoubleValue("ecard")));
        price.put("user_pay_price", State.money(paid.getDoubleValue("icard") + paid.getDoubleValue("third")));
        price.put("user_pay_type", paid.getString("channel") == null ? "" : paid.getString("channel"));
        price.put("shi_fu_kuan", State.money(o.getDoubleValue("paid")));
        price.put("chajia_price", v.getString("chajia_price"));
        price.put("insurance_value", v.getString("insurance_value"));
        price.put("safe_price", v.getString("safe_price"));
        v.put("price_info", price);
        JSONObject clothesPay = new JSONObject(true);
        clothesPay.put("clothes_info", clothesView(o));
        v.put("clothes_pay", clothesPay.toJSONString());
        boolean late = o.getBooleanValue("late");
        boolean vip = Mine.isVip(st.users.get(o.getString("user_id")));
        v.put("chaoshipeifu", !late || !vip ? 0 : o.getBooleanValue("compensated") ? 2 : 1);
        JSONObject deadline = new JSONObject(true);
        deadline.put("is_show", late && o.getBooleanValue("late_coupon") && !o.getBooleanValue("late_notice_shown") ? 1 : 0);
        deadline.put("message", late ? "订单超时，已补偿优惠券" : "");
        deadline.put("price", late ? LATE_COUPON : 0);
        v.put("wash_deadline_info", deadline);
        v.put("is_show", 0);
        v.put("message", "");
        return v;
    }

    static List<JSONObject> listed(Req r, JSONObject u, String kind, boolean completed) {
        List<JSONObject> out = new ArrayList<>();
        List<JSONObject> mine = r.st.of(r.st.orders, u);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JSONObject o = mine.get(i);
            if (o.getBooleanValue("user_deleted")) continue;
            boolean isExpress = "express".equals(o.getString("kind"));
            if (isExpress != "express".equals(kind)) continue;
            if (closed(o) == completed) out.add(o);
        }
        return out;
    }

    static JSONArray page(Req r, List<JSONObject> all, java.util.function.Function<JSONObject, JSONObject> view) {
        int per = Math.max(1, r.i("per_page", 20));
        int page = Math.max(1, r.i("page", 1));
        JSONArray out = new JSONArray();
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) out.add(view.apply(all.get(i)));
        return out;
    }

    /** 8-11: order_type 1 lists completed orders, anything else the current ones. */
    static Object orderList(Req r) throws Fail {
        JSONObject u = r.user();
        return page(r, listed(r, u, "xiaoe", "1".equals(r.p("order_type"))), o -> xiaoeView(r.st, o));
    }

    static Object orderDetail(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = own(r, u, r.need("order_id"));
        JSONObject v = xiaoeView(r.st, o);
        v.put("address", o.getJSONObject("address"));
        JSONArray steps = new JSONArray();
        for (JSONObject e : history(o)) {
            JSONObject s = new JSONObject(true);
            s.put("text", e.getString("text"));
            s.put("time", State.time(e.getLongValue("time")));
            steps.add(s);
        }
        v.put("delivery_info", steps);
        v.put("chaoshipeifu", !o.getBooleanValue("late") || !Mine.isVip(u) ? 0 : o.getBooleanValue("compensated") ? 2 : 1);
        v.put("delivery_fee", State.money(o.getDoubleValue("delivery_fee")));
        return v;
    }

    static Object cancelXiaoe(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = own(r, u, r.need("order_id"));
        if (done(o) || o.getIntValue("step") > 1 || "paid".equals(o.getString("pay_status"))) throw new Fail(409, "当前订单状态不可取消");
        o.put("canceled", true);
        o.put("canceled_at", State.now());
        o.put("cancel_reason", r.p("reason", r.p("cancel_reason", "")));
        Pay.releasePending(r.st, o);
        return xiaoeView(r.st, o);
    }

    static Object deleteXiaoe(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = own(r, u, r.need("order_id"));
        if (!done(o)) throw new Fail(409, "进行中的订单不能删除");
        o.put("user_deleted", true);
        JSONObject out = new JSONObject(true);
        out.put("order_id", o.getString("order_id"));
        return out;
    }

    static Object deleteExpress(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = own(r, u, r.need("ordersn"));
        if (!done(o)) throw new Fail(409, "进行中的订单不能删除");
        o.put("user_deleted", true);
        JSONObject out = new JSONObject(true);
        out.put("ordersn", o.getString("ordersn"));
        return out;
    }

    /** 109: type 1 lists completed express orders, anything else the current ones; {"order":[..]}. */
    static Object expressList(Req r) throws Fail {
        JSONObject u = r.user();
        if ("2".equals(r.p("type"))) return Pay.expressToPay(r, u);
        List<JSONObject> all = listed(r, u, "express", "1".equals(r.p("type")));
        if ("0".equals(r.p("pay_status"))) {
            all.removeIf(o -> !"unpaid".equals(o.getString("pay_status")) || o.getIntValue("step") != 0);
        }
        JSONObject out = new JSONObject(true);
        out.put("order", page(r, all, o -> expressView(r.st, o)));
        out.put("total", all.size());
        return out;
    }

    static Object expressDetail(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = own(r, u, r.p("ordersn", r.p("order_id")));
        JSONObject v = expressView(r.st, o);
        // The late-coupon notice is shown once.
        if (v.getJSONObject("wash_deadline_info").getIntValue("is_show") == 1) o.put("late_notice_shown", true);
        return v;
    }

    /** 121: an unpaid express order can be cancelled. */
    static Object cancelExpress(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = own(r, u, r.p("ordersn", r.p("ordersns", r.p("order_id"))));
        if (done(o) || "paid".equals(o.getString("pay_status"))) throw new Fail(409, "已支付的订单不能取消");
        o.put("canceled", true);
        o.put("canceled_at", State.now());
        Pay.releasePending(r.st, o);
        return expressView(r.st, o);
    }

    // ---- ratings ----

    static Object comment(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = own(r, u, r.p("order_sn", r.p("ordersn", r.p("order_id"))));
        if (!"3".equals(status(o))) throw new Fail(409, o.getJSONObject("rating") != null ? "该订单已评价" : "订单完成后才能评价");
        int full = r.i("full_star", r.i("star", 0));
        if (full < 1 || full > 5) throw new Fail(400, "请为整体评价评分");
        JSONObject rating = new JSONObject(true);
        rating.put("full_star", String.valueOf(full));
        rating.put("wash_star", r.p("wash_star", rating.getString("full_star")));
        rating.put("send_star", r.p("send_star", rating.getString("full_star")));
        rating.put("take_star", r.p("take_star", rating.getString("full_star")));
        rating.put("content", r.p("content", r.p("comment", "")));
        rating.put("pic", r.p("picUrl", r.p("pic", r.p("images", ""))));
        rating.put("tags", r.p("tags", r.p("options", "")));
        rating.put("created", State.now());
        o.put("rating", rating);
        o.put("step", o.getIntValue("step") + 1);
        stepped(o);
        r.st.addPoints(u, 10, "评价订单");
        JSONObject out = new JSONObject(true);
        out.put("point", 10);
        out.put("message", "评价成功，积分+10");
        return out;
    }

    static Object commentDetail(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = own(r, u, r.p("order_sn", r.p("ordersn", r.p("order_id"))));
        JSONObject rating = o.getJSONObject("rating");
        if (rating == null) throw new Fail(404, "该订单尚未评价");
        JSONObject out = new JSONObject(true);
        out.put("order_sn", o.getString("ordersn"));
        for (String k : new String[]{"full_star", "wash_star", "send_star", "take_star", "content", "pic"}) out.put(k, rating.getString(k));
        return out;
    }

    /** Upload parameters: uploads go to POST {base}/upload on this server. */
    static Object uploadParams(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = new JSONObject(true);
        o.put("auth_token", BackendServer.md5("upload" + u.getString("user_token")));
        // The COS upload (NewImageUploadTask) reads its temporary keys from this.
        JSONObject keys = new JSONObject(true);
        keys.put("tmpsecretid", "local");
        keys.put("tmpsecretkey", "local");
        keys.put("token", o.getString("auth_token"));
        o.put("credentials", keys);
        o.put("bucket", "uploads");
        o.put("appid", "local");
        o.put("upload_url", r.base() + "/upload");
        o.put("region", "local");
        o.put("expired_time", State.now() / 1000 + 1800);
        return o;
    }

    // ---- complaints ----

    static Object complaintQuestions(Req r) {
        return r.st.seed.getJSONArray("complaint_questions");
    }

    static Object complaintOrders(Req r) throws Fail {
        JSONObject u = r.user();
        JSONArray out = new JSONArray();
        for (JSONObject o : r.st.of(r.st.orders, u)) {
            if (!"paid".equals(o.getString("pay_status"))) continue;
            JSONObject c = new JSONObject(true);
            c.put("ordersn", o.getString("ordersn"));
            c.put("order_id", o.getIntValue("order_id"));
            int pieces = 0;
            for (Object cl : o.getJSONArray("clothes")) pieces += ((JSONObject) cl).getIntValue("count");
            c.put("amount", pieces + "件");
            c.put("price", State.money(o.getDoubleValue("paid")));
            c.put("type", o.getString("category_name"));
            c.put("category_id", o.getIntValue("category_id"));
            c.put("processing", o.getJSONArray("complaint_ids") != null);
            c.put("has_order_info", true);
            out.add(c);
        }
        return out;
    }

    /** Text the app sent percent-encoded once more (Uri.encode) is read back plain. */
    static String decoded(String v) {
        if (v == null || !v.contains("%")) return v;
        try {
            return java.net.URLDecoder.decode(v, "UTF-8");
        } catch (Exception e) {
            return v;
        }
    }

    /** The question a complaint names, from the seed's question tree; null when none. */
    static JSONObject question(State st, String id) {
        List<JSONObject> todo = new ArrayList<>();
        for (Object q : st.seed.getJSONArray("complaint_questions")) todo.add((JSONObject) q);
        while (!todo.isEmpty()) {
            JSONObject q = todo.remove(0);
            if (q.getString("id").equals(id)) return q;
            if (q.getJSONArray("child") != null) for (Object c : q.getJSONArray("child")) todo.add((JSONObject) c);
        }
        return null;
    }

    /**
     * 42 (regular order: complaint_id, images as a JSON list) and 111 (express: category_id,
     * pic_list; Special 1 disputes the price). 42 answers {order_complaint_id, text}; 111 a text.
     */
    static Object submitComplaint(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = own(r, u, r.p("ordersn", r.p("order_sn", r.p("order_id"))));
        boolean express = r.path.endsWith("userComplaint");
        boolean price = express && "1".equals(r.p("Special"));
        String qid = r.p("complaint_id", r.p("category_id", ""));
        JSONObject q = question(r.st, qid);
        if (!price && q == null) throw new Fail(400, "请选择售后原因");
        String content = decoded(r.p("content", ""));
        String pics = decoded(r.p("pic_list", r.p("images", "")));
        if (pics != null && pics.startsWith("[")) pics = String.join(",", JSON.parseArray(pics, String.class));
        if (price && content.trim().isEmpty()) throw new Fail(400, "请填写对价格的异议");
        if (q != null && q.getBooleanValue("need_image") && (pics == null || pics.isEmpty()) && content.trim().isEmpty()) {
            throw new Fail(400, "请描述问题或上传图片");
        }
        JSONObject c = new JSONObject(true);
        c.put("id", r.st.id());
        c.put("user_id", u.getString("user_id"));
        c.put("order_id", o.getString("order_id"));
        c.put("type", qid);
        c.put("price", price);
        c.put("title", price ? "费用不认可" : q.getString("content"));
        c.put("content", content);
        c.put("pic_list", pics == null ? "" : pics);
        c.put("status", 0);
        c.put("created", State.now());
        c.put("updated", State.now());
        c.put("reply", null);
        c.put("supplements", new JSONArray());
        r.st.complaints.put(c.getString("id"), c);
        JSONArray ids = o.getJSONArray("complaint_ids") == null ? new JSONArray() : o.getJSONArray("complaint_ids");
        ids.add(c.getString("id"));
        o.put("complaint_ids", ids);
        if (express) return "提交成功，客服将在24小时内处理";
        JSONObject out = new JSONObject(true);
        out.put("order_complaint_id", c.getIntValue("id"));
        out.put("text", "提交成功，客服将在24小时内处理");
        return out;
    }

    /** 61: more words on a complaint. */
    static Object supplement(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject c = r.st.complaints.get(r.p("order_complaint_id", r.p("complaint_id", "")));
        if (c == null || !c.getString("user_id").equals(u.getString("user_id"))) throw new Fail(404, "售后申请不存在");
        String content = decoded(r.p("content", ""));
        if (content.trim().isEmpty()) throw new Fail(400, "请填写补充说明");
        JSONObject s = new JSONObject(true);
        s.put("content", content);
        s.put("created", State.time(State.now()));
        c.getJSONArray("supplements").add(s);
        c.put("updated", State.now());
        return "补充说明已提交";
    }

    /** One level of the question tree as the express complaint list reads it; child is JSON text ("[]" for a leaf). */
    static JSONArray expressTypes(JSONArray questions) {
        JSONArray out = new JSONArray();
        for (Object q : questions) {
            JSONObject s = (JSONObject) q;
            JSONObject t = new JSONObject(true);
            t.put("id", s.getString("id"));
            t.put("complain_title", s.getString("content"));
            t.put("child", expressTypes(s.getJSONArray("child") == null ? new JSONArray() : s.getJSONArray("child")).toJSONString());
            t.put("is_upload_img", s.getBooleanValue("need_image") ? 1 : 0);
            out.add(t);
        }
        return out;
    }

    static Object expressComplaintTypes(Req r) throws Fail {
        r.user();
        JSONArray out = expressTypes(r.st.seed.getJSONArray("complaint_questions"));
        // An express order's price may be disputed too (category 6, sent with Special 1).
        JSONObject price = new JSONObject(true);
        price.put("id", "6");
        price.put("complain_title", "费用不认可");
        price.put("child", "[]");
        price.put("is_upload_img", 0);
        out.add(price);
        return out;
    }

    /** 117: the latest price (Special 1) or service (Special 2) complaint on an express order. */
    static Object complaintDetail(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = own(r, u, r.p("order_sn", r.p("ordersn", r.p("order_id"))));
        JSONObject c = lastComplaint(r.st, o, "1".equals(r.p("Special")));
        if (c == null) throw new Fail(404, "该订单没有售后申请");
        JSONObject v = new JSONObject(true);
        v.put("complain_list_id", c.getIntValue("id"));
        JSONObject info = new JSONObject(true);
        info.put("complain_title", c.getString("title"));
        v.put("complain_info", info.toJSONString());
        v.put("content", c.getString("content").isEmpty() ? null : c.getString("content"));
        v.put("status", c.getIntValue("status"));
        v.put("pic_list", c.getString("pic_list").isEmpty() ? null : c.getString("pic_list"));
        v.put("created_at", State.time(c.getLongValue("created")));
        v.put("updated_at", State.time(c.getLongValue("updated")));
        v.put("reply", c.getString("reply"));
        return v;
    }

    /** 162: a paid order may share a red packet of coupons with friends. */
    static Object hongbao(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = own(r, u, r.p("ordersn", r.p("order_id")));
        JSONObject out = new JSONObject(true);
        boolean ok = "paid".equals(o.getString("pay_status")) && !o.getBooleanValue("canceled");
        out.put("status", ok ? 1 : 0);
        out.put("coupon_total", ok ? "5" : "0");
        out.put("share_title", "我在用洗衣服务，送你一个红包");
        out.put("share_desc", "领取后下单可用");
        out.put("share_img", r.st.img("ef5350"));
        out.put("url", r.base() + "/pages/hongbao?order=" + o.getString("ordersn") + "&code=" + Mine.inviteCode(u));
        return out;
    }

    /**
     * 169: a member's late order is paid back once to the balance ({"fee": ..}); 170 only tells
     * whether the order is late.
     */
    static Object timeoutPay(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject o = own(r, u, r.p("ordersn", r.p("order_id")));
        boolean late = o.getBooleanValue("late");
        JSONObject out = new JSONObject(true);
        out.put("is_timeout", late ? 1 : 0);
        if (r.path.endsWith("checkETimeout")) return out;
        if (!late) throw new Fail(409, "订单未超时");
        if (!Mine.isVip(u)) throw new Fail(409, "超时必赔仅限会员");
        if (o.getBooleanValue("compensated")) throw new Fail(409, "该订单已赔付");
        o.put("compensated", true);
        u.put("balance", State.round(u.getDoubleValue("balance") + LATE_FEE));
        r.st.addBalanceLog(u, LATE_FEE, "超时赔付");
        out.put("fee", State.money(LATE_FEE));
        return out;
    }

    // ---- the service side ----

    /**
     * POST /dev/advance?order_id=..: moves an order one step on, as the couriers and the workshop
     * would. A home-pickup order is priced at pickup from its categories (one piece each, or the
     * clothes=id:count given here); late=1 marks it returned late.
     */
    static Object advance(Req r) throws Fail {
        JSONObject o = null;
        String id = r.need("order_id");
        for (JSONObject x : r.st.orders.values()) {
            if (id.equals(x.getString("order_id")) || id.equals(x.getString("ordersn"))) o = x;
        }
        if (o == null) throw new Fail(404, "订单不存在");
        if (done(o)) throw new Fail(409, "订单已结束");
        boolean express = "express".equals(o.getString("kind"));
        int step = o.getIntValue("step");
        if (step == 0 && express && !"paid".equals(o.getString("pay_status"))) throw new Fail(409, "订单尚未支付");
        if (!express && step == 0 && (o.getJSONArray("clothes").isEmpty() || r.p("clothes") != null) || express && o.getBooleanValue("priced_at_pickup") && step == 1 && o.getJSONArray("clothes").isEmpty()) {
            JSONArray clothes;
            if (r.p("clothes") != null) {
                clothes = clothesFrom(r, r.p("clothes"));
            } else {
                clothes = new JSONArray();
                JSONArray cats = o.getJSONArray("categories");
                for (Object c : cats == null ? new JSONArray() : cats) {
                    JSONObject first = r.st.category(c.toString()).getJSONArray("clothes").getJSONObject(0);
                    JSONObject line = new JSONObject(true);
                    line.put("id", first.getString("id"));
                    line.put("name", first.getString("name"));
                    line.put("category_id", c.toString());
                    line.put("price", first.getDoubleValue("price"));
                    line.put("count", 1);
                    clothes.add(line);
                }
            }
            o.put("clothes", clothes);
            double goods = amount(o);
            o.put("delivery_fee", express ? expressFee(r.st, goods) : xiaoeFee(r.st, o, goods));
            if (express) {
                o.put("pay_status", "unpaid");
                o.put("step", 0);
                o.put("priced_at_pickup", false);
                return expressView(r.st, o);
            }
        } else if (!express && step == 1 && !"paid".equals(o.getString("pay_status"))) {
            throw new Fail(409, "订单尚未支付");
        }
        if (r.p("chajia") != null && "paid".equals(o.getString("pay_status"))) {
            JSONObject cj = new JSONObject(true);
            cj.put("price", r.d("chajia", 0));
            cj.put("reason", r.p("reason", "衣物材质需特殊处理"));
            cj.put("status", express ? "0" : "10");
            cj.put("id", r.st.id());
            o.put("chajia", cj);
            return express ? expressView(r.st, o) : xiaoeView(r.st, o);
        }
        if (r.p("flaw") != null && step >= 2) {
            // The workshop notes a flaw on the first garment and photographs it.
            JSONObject first = o.getJSONArray("clothes").getJSONObject(0);
            first.put("flaw", r.p("flaw"));
            first.put("flaw_img", r.st.img("8d6e63") + "," + r.st.img("a1887f"));
            return express ? expressView(r.st, o) : xiaoeView(r.st, o);
        }
        o.put("step", step + 1);
        stepped(o);
        if ("1".equals(r.p("late")) && !o.getBooleanValue("late")) {
            o.put("late", true);
            JSONObject u = r.st.users.get(o.getString("user_id"));
            if (!Mine.isVip(u)) {
                JSONObject code = new JSONObject(true);
                code.put("code", "DELAY" + LATE_COUPON);
                code.put("title", "超时补偿券");
                code.put("price", LATE_COUPON);
                code.put("least", 0);
                code.put("category_id", "-1");
                code.put("days", 30);
                r.st.grantCoupon(u, code, "timeout");
                o.put("late_coupon", true);
            }
        }
        if ("3".equals(status(o))) o.put("finished", true);
        return express ? expressView(r.st, o) : xiaoeView(r.st, o);
    }
}
