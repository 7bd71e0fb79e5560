/*
 * Part of the backend replacement (a stand-in for the service the app talks to): the special
 * order pages: quick wash (fast order page and its times), office-building quick wash, and the
 * luxury / home-cleaning price pages built from the seed categories.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Req;

final class Extra {
    private Extra() {
    }

    static void register(BackendServer s) {
        s.route("/client/v5/fast_order_page", Extra::fastPage);                  // 154
        s.route("/client/v5/get_fast_service_time", r -> fastTimes(r, false));   // 155
        s.route("/client/v5/get_fast_send_time", r -> fastTimes(r, true));       // 156
        s.route("/client/v5/get_order_page", Extra::buildingPage);               // 102
        s.route("/client/v5/search_office_building", Extra::searchBuildings);    // 103, 24, 25
        s.route("/client/v5/washing_price_banner", Extra::luxuryBanners);        // 45
        s.route("/client/v5/get_types_by_category", Extra::luxuryTypes);         // 46
        s.route("/client/v5/get_insurance_info_in_price", Extra::priceInsurance); // 104
        s.route("/client/v5/get_clothes_by_type", Extra::luxuryClothes);         // 28
        s.route("/client/v5/luxury_description", Extra::luxuryDescription);      // 27
        s.route("/client/v5/get_luxury_categories_price", Extra::luxuryTypes);   // 147
        s.route("/client/v5/create_order_page", Extra::createOrderPage);         // 30
        s.route("/client/v5/order_tips", Extra::orderTips);                      // 166
        s.route("/client/v5/get_delivery_fee_settings", Extra::deliveryFeeSettings); // 153
    }

    static Object fastPage(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject cat = r.st.category("17");
        JSONObject o = new JSONObject(true);
        o.put("title", cat.getString("name"));
        o.put("tips", "快洗服务：取件后" + cat.getString("limit_time") + "小时内送回");
        o.put("success_description", "满" + (int) cat.getDoubleValue("min_fee") + "元免服务费");
        o.put("delivery_description", "快洗专人取送");
        List<JSONObject> mine = r.st.of(r.st.addresses, u);
        JSONObject def = null;
        for (JSONObject a : mine) if (r.st.areaCategories(a.getString("area_id")).contains(17)) def = a;
        o.put("default_address", def == null ? null : Mine.addressView(r.st, def).toJSONString());
        o.put("arrive_time", cat.getString("limit_time"));
        o.put("interval", "1");
        o.put("fast_end_time", "20:00");
        o.put("service_fee_rule", "每单收取服务费" + (int) cat.getDoubleValue("delivery_fee") + "元");
        o.put("service_fee_base", State.money(cat.getDoubleValue("delivery_fee")));
        List<JSONObject> cats = new java.util.ArrayList<>();
        cats.add(cat);
        o.put("delivery_fee_info", Orders.deliveryFeeInfo(r.st, cats));
        JSONObject rule = new JSONObject(true);
        rule.put("title", "快洗保障");
        rule.put("content", "超时送回赔付10元优惠券");
        o.put("guarantee_rule", rule);
        return o;
    }

    /** 155/156: pickup days of fast slots, or the send-back days for the pickup named by washing_date and time_range. */
    static Object fastTimes(Req r, boolean send) throws Fail {
        r.user();
        return fastDays(r, Orders.areaOf(r), send ? r.need("washing_date") : null, r.p("time_range", r.p("washing_time")));
    }

    static long at(String date, String hhmm) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date + " " + hhmm).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /**
     * Fast slots that can be booked: pickup slots of the area (passed and full ones left out), or,
     * after a pickup, the send-back slots starting limit_time hours after it. Each slot says when
     * it is (form_text) and, for a pickup, when the clothes come back (back_description).
     */
    static JSONArray fastDays(Req r, String areaId, String pickDate, String pickRange) throws Fail {
        int hours = r.st.category("17").getIntValue("limit_time");
        long earliest = 0;
        if (pickDate != null) {
            if (pickRange == null || !pickRange.contains("-")) throw new Fail(400, "请先选择取件时间");
            earliest = at(pickDate, pickRange.substring(0, 5)) + hours * 3600000L;
        }
        JSONArray out = new JSONArray();
        for (JSONObject day : Orders.days(r.st, "fast_slots", pickDate == null ? areaId : null)) {
            JSONArray times = new JSONArray();
            for (Object t : day.getJSONArray("slots")) {
                JSONObject slot = (JSONObject) t;
                String range = slot.getString("text");
                if (slot.getBooleanValue("is_passed") || !slot.getBooleanValue("is_available")) continue;
                if (at(day.getString("date"), range.substring(0, 5)) < earliest) continue;
                slot.put("form_text", day.getString("weekday") + " " + range);
                long back = at(day.getString("date"), range.substring(6)) + hours * 3600000L;
                slot.put("back_description", pickDate == null ? "预计" + new java.text.SimpleDateFormat("M月d日 HH:mm").format(new java.util.Date(back)) + "前送回" : "");
                times.add(slot);
            }
            if (times.isEmpty()) continue;
            JSONObject d = new JSONObject(true);
            d.put("date", day.getString("date"));
            d.put("date_str", day.getString("date_str"));
            d.put("weekday", day.getString("weekday"));
            d.put("service_times", times);
            out.add(d);
        }
        return out;
    }

    /** Is this pickup slot, and this send-back slot after it, still open? The fast screens reload their times on this refusal. */
    static void checkFast(Req r, String areaId, String date, String range, String sendDate, String sendRange) throws Fail {
        if (!has(fastDays(r, areaId, null, null), date, range) || !has(fastDays(r, areaId, date, range), sendDate, sendRange)) {
            throw new Fail(10021, "当前时间段不能下单");
        }
    }

    static boolean has(JSONArray days, String date, String range) {
        for (Object d : days) {
            if (!((JSONObject) d).getString("date").equals(date)) continue;
            for (Object t : ((JSONObject) d).getJSONArray("service_times")) {
                if (((JSONObject) t).getString("text").equals(range)) return true;
            }
        }
        return false;
    }

    static JSONObject building(State st, JSONObject b) {
        JSONObject o = new JSONObject(true);
        o.put("id", b.getString("id"));
        o.put("name", b.getString("name"));
        o.put("title", b.getString("name"));
        o.put("city", st.city(b.getString("city_id")).getString("city_name"));
        o.put("area", st.area(b.getString("area_id")).getString("name"));
        o.put("street", "");
        o.put("address", b.getString("address"));
        o.put("city_id", b.getString("city_id"));
        o.put("area_id", b.getString("area_id"));
        return o;
    }

    static Object buildingPage(Req r) throws Fail {
        r.user();
        JSONObject o = new JSONObject(true);
        o.put("title", "写字楼快洗");
        o.put("success_description", "工作日当天取送");
        o.put("delivery_description", "前台统一取送");
        o.put("delivery_fee_info", null);
        o.put("default_address", null);
        JSONObject tips = new JSONObject(true);
        tips.put("background_image", r.st.img("fff3e0"));
        JSONArray d = new JSONArray();
        d.add("请将衣物交至前台");
        tips.put("details", d);
        o.put("order_tips", tips);
        return o;
    }

    /** search_type 1 = by keyword, 2/0 = near a point (all of the city here). */
    static Object searchBuildings(Req r) {
        String kw = r.p("search_text", "");
        JSONArray found = new JSONArray();
        for (Object o : r.st.seed.getJSONArray("buildings")) {
            JSONObject b = (JSONObject) o;
            if (!b.getString("city_id").equals(r.city())) continue;
            if (!kw.isEmpty() && !(b.getString("name") + b.getString("address")).contains(kw)) continue;
            found.add(building(r.st, b));
        }
        JSONObject out = new JSONObject(true);
        out.put("search_buildings", "1".equals(r.p("search_type")) ? found : new JSONArray());
        out.put("near_buildings", "1".equals(r.p("search_type")) ? new JSONArray() : found);
        out.put("all_buildings", found);
        out.put("locate_building", found.isEmpty() ? "" : found.getJSONObject(0).getString("name"));
        out.put("total_pages", 1);
        return out;
    }

    static Object luxuryBanners(Req r) {
        JSONArray out = new JSONArray();
        JSONObject b = new JSONObject(true);
        b.put("id", "91");
        b.put("title", "奢护专享");
        b.put("colour", "a1887f");
        b.put("url_type", "web");
        b.put("url", "/pages/luxury?category_id=" + r.p("category_id", "4"));
        out.add(Home.banner(r, b));
        return out;
    }

    /** One price type per clothes "type" of the category. */
    static Object luxuryTypes(Req r) throws Fail {
        JSONObject cat = r.st.category(r.p("category_id", "4"));
        if (cat == null) throw new Fail(404, "品类不存在");
        JSONArray out = new JSONArray();
        java.util.List<String> types = new java.util.ArrayList<>();
        for (Object c : cat.getJSONArray("clothes")) {
            String t = ((JSONObject) c).getString("type");
            if (types.contains(t)) continue;
            types.add(t);
            JSONObject o = new JSONObject(true);
            o.put("type_id", types.size());
            o.put("type_name", t);
            o.put("title", t);
            o.put("text", "[\"专业护理\",\"" + cat.getString("limit_time") + "小时完成\"]");
            o.put("index_image", r.st.img("bcaaa4"));
            o.put("url_type", "in_app");
            o.put("url", "");
            o.put("show_type", 0);
            out.add(o);
        }
        return out;
    }

    static Object luxuryClothes(Req r) throws Fail {
        JSONObject cat = r.st.category(r.p("category_id", "4"));
        if (cat == null) throw new Fail(404, "品类不存在");
        int typeId = r.i("type_id", 1);
        java.util.List<String> types = new java.util.ArrayList<>();
        for (Object c : cat.getJSONArray("clothes")) {
            String t = ((JSONObject) c).getString("type");
            if (!types.contains(t)) types.add(t);
        }
        String type = typeId >= 1 && typeId <= types.size() ? types.get(typeId - 1) : types.get(0);
        JSONObject g = new JSONObject(true);
        g.put("type_id", typeId);
        g.put("type_name", type);
        g.put("selling_step", r.st.img("d7ccc8"));
        g.put("limit_time", cat.getString("limit_time"));
        JSONArray points = new JSONArray();
        points.add("一对一专业护理");
        g.put("selling_point", points);
        JSONArray imgs = new JSONArray();
        imgs.add(r.st.img("d7ccc8"));
        g.put("detail_image", imgs);
        g.put("service_process_img", imgs);
        JSONArray proc = new JSONArray();
        proc.add("检测");
        proc.add("清洁");
        proc.add("护理");
        g.put("service_process", proc);
        JSONArray clothes = new JSONArray();
        for (Object c : cat.getJSONArray("clothes")) {
            JSONObject cl = (JSONObject) c;
            if (!type.equals(cl.getString("type"))) continue;
            JSONObject one = new JSONObject(true);
            one.put("id", cl.getString("id"));
            one.put("clothes_name", cl.getString("name"));
            one.put("unit", "件");
            one.put("price", State.money(cl.getDoubleValue("price")));
            one.put("image", r.st.img("efebe9"));
            one.put("is_discount", false);
            one.put("is_suit", false);
            JSONObject group = new JSONObject(true);
            group.put("is_discount", false);
            group.put("is_suit", false);
            group.put("price", one.getString("price"));
            JSONArray details = new JSONArray();
            details.add(one);
            group.put("details", details);
            clothes.add(group);
        }
        g.put("clothes", clothes);
        return g;
    }

    static Object luxuryDescription(Req r) throws Fail {
        JSONObject cat = r.st.category(r.p("category_id", "4"));
        if (cat == null) throw new Fail(404, "品类不存在");
        JSONObject o = new JSONObject(true);
        JSONObject sup = new JSONObject(true);
        sup.put("title", cat.getString("name") + "优势");
        JSONArray text = new JSONArray();
        text.add("专业设备，资深技师");
        sup.put("text", text);
        o.put("superiority", sup);
        JSONObject flow = new JSONObject(true);
        flow.put("title", "服务流程");
        JSONArray steps = new JSONArray();
        for (String t : new String[] {"检测", "清洁", "护理"}) {
            JSONObject step = new JSONObject(true);
            step.put("image", r.st.img("d7ccc8"));
            step.put("text", t);
            steps.add(step);
        }
        flow.put("datails", steps);
        o.put("service_flow", flow);
        return o;
    }

    /**
     * 30: the booking page of a category (sub_id narrows home cleaning to its items): the lowest
     * price, the delivery rule and time, and the user's latest address where home pickup serves it.
     */
    static Object createOrderPage(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject cat = r.st.category(r.p("category_id", "4"));
        if (cat == null) throw new Fail(404, "品类不存在");
        JSONObject o = new JSONObject(true);
        o.put("title", cat.getString("name"));
        double lowest = 0;
        for (Object c : cat.getJSONArray("clothes")) {
            JSONObject cl = (JSONObject) c;
            if (r.p("sub_id") != null && cl.getString("sub_id") != null && !cl.getString("sub_id").equals(r.p("sub_id"))) continue;
            if (lowest == 0 || cl.getDoubleValue("price") < lowest) lowest = cl.getDoubleValue("price");
        }
        JSONObject price = new JSONObject(true);
        price.put("price_title", cat.getString("name"));
        price.put("price_description", "¥" + (int) lowest + "起，按件计价");
        price.put("price_url", r.base() + "/pages/price_list?category_id=" + cat.getString("id"));
        o.put("price", price.toJSONString());
        JSONArray fees = new JSONArray();
        JSONObject fee = new JSONObject(true);
        fee.put("title", cat.getDoubleValue("delivery_fee") > 0
                ? "不满" + (int) cat.getDoubleValue("min_fee") + "元收取运费" + (int) cat.getDoubleValue("delivery_fee") + "元" : "免运费，专人上门取送");
        fee.put("tip", "约" + cat.getString("limit_time") + "小时完成");
        fees.add(fee);
        o.put("delivery_fees", fees.toJSONString());
        o.put("recommend", "");
        o.put("coupon", "");
        o.put("is_old", "false");
        JSONObject def = null;
        for (JSONObject a : r.st.of(r.st.addresses, u)) {
            if (r.st.areaCategories(a.getString("area_id")).contains(cat.getIntValue("id"))) def = a;
        }
        o.put("default_address", def == null ? null : Mine.addressView(r.st, def).toJSONString());
        return o;
    }

    /** 153: a category's home-pickup fee tiers: under min_fee its delivery_fee, from min_fee free. */
    static Object deliveryFeeSettings(Req r) throws Fail {
        JSONObject cat = r.st.category(r.p("category_id", "4"));
        if (cat == null) throw new Fail(404, "品类不存在");
        JSONArray out = new JSONArray();
        JSONObject under = new JSONObject(true);
        under.put("delivery_fee", cat.getDoubleValue("delivery_fee"));
        under.put("sentinel_min", 0);
        under.put("sentinel_max", cat.getDoubleValue("min_fee"));
        out.add(under);
        JSONObject over = new JSONObject(true);
        over.put("delivery_fee", 0);
        over.put("sentinel_min", cat.getDoubleValue("min_fee"));
        over.put("sentinel_max", 99999);
        out.add(over);
        return out;
    }

    /** 104: the bottom rows of a category's price list: its claims rule and its care time. */
    static Object priceInsurance(Req r) throws Fail {
        JSONObject cat = r.st.category(r.p("category_id", "4"));
        if (cat == null) throw new Fail(404, "品类不存在");
        JSONArray rules = r.st.seed.getJSONObject("insurance").getJSONArray("insurance_account");
        JSONArray out = new JSONArray();
        String[][] rows = {{"赔付标准", rules.getString(cat.getBooleanValue("luxury") ? 1 : 0)}, {"护理时效", "约" + cat.getString("limit_time") + "小时完成"}};
        for (String[] row : rows) {
            JSONObject o = new JSONObject(true);
            o.put("title", cat.getString("name") + row[0]);
            o.put("text", row[1]);
            o.put("imager_url", r.st.img("bcaaa4"));
            o.put("url", "");
            o.put("url_type", "in_app");
            out.add(o);
        }
        return out;
    }

    /** 166: the care time of the category asked, in working days; -2 asks for the luxury categories. */
    static Object orderTips(Req r) throws Fail {
        String id = r.p("category_id", "-2");
        String name = null;
        int hours = 0;
        for (Object c : r.st.seed.getJSONArray("categories")) {
            JSONObject cat = (JSONObject) c;
            if ("-2".equals(id) ? cat.getBooleanValue("luxury") : cat.getString("id").equals(id)) {
                name = "-2".equals(id) ? "奢侈品" : cat.getString("name");
                hours = Math.max(hours, cat.getIntValue("limit_time"));
            }
        }
        if (name == null) throw new Fail(404, "品类不存在");
        JSONObject o = new JSONObject(true);
        o.put("background_image", r.st.img("fff3e0"));
        JSONArray d = new JSONArray();
        d.add(name + "护理需" + Math.max(1, hours / 24) + "个工作日左右");
        o.put("details", d);
        o.put("tips", d.getString(0));
        o.put("order_tips", d);
        return o;
    }
}
