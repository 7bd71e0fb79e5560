/*
 * Part of the backend replacement (a stand-in for the service the app talks to): its in-memory
 * state (users, sessions, SMS codes, addresses, orders, wallet, coupons, e-cards, invoices,
 * complaints, ratings, uploaded files) and the seed data it starts from.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds in-memory maps and lists of JSON records, filled at run time and read by the rest of the
 * server, together with the parsed seed.json, which the constructor loads from the classpath and
 * fails on with IllegalStateException if it is absent or unreadable. Record ids come from id(), a
 * counter whose first value is 1001. Seed look-ups scan the seed arrays in order and return the
 * first match or null. Per-user views filter any collection by an equal user_id. Balance and point
 * logs are inserted at index 0 so the newest comes first, and money values are rounded to two
 * decimals, so 3.456 becomes "3.46". grantCoupon copies a seed code entry and sets expires to its
 * days times 86400000 ms after now.
 */
final class State {
    final String base;
    final JSONObject seed;
    final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    /** user_id -> {user_id, tel, user_token, open_session_id, session_expired, balance, points, ...} */
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    /** phone -> {code, expires, pattern} */
    final Map<String, JSONObject> smsCodes = new LinkedHashMap<>();
    final Map<String, JSONObject> addresses = new LinkedHashMap<>();
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    final Map<String, JSONObject> coupons = new LinkedHashMap<>();
    final Map<String, JSONObject> ecards = new LinkedHashMap<>();
    final Map<String, JSONObject> invoices = new LinkedHashMap<>();
    final Map<String, JSONObject> complaints = new LinkedHashMap<>();
    final Map<String, JSONObject> payments = new LinkedHashMap<>();
    final Map<String, JSONObject> shares = new LinkedHashMap<>();
    final List<JSONObject> balanceLogs = new ArrayList<>();
    final List<JSONObject> pointLogs = new ArrayList<>();
    final List<JSONObject> feedbacks = new ArrayList<>();
    final List<JSONObject> rechargesForOthers = new ArrayList<>();
    /** Card passwords, member cards and coupon codes already used: "kind:value[:user]". */
    final List<String> used = new ArrayList<>();
    /** Uploaded files: name -> bytes, and name -> content type. */
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Map<String, String> fileTypes = new LinkedHashMap<>();

    State(String base) {
        this.base = base;
        try (InputStream in = State.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) throw new IllegalStateException("stubserver/seed.json is not on the classpath");
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            seed = JSON.parseObject(new String(buf.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    String id() {
        return String.valueOf(++nextId);
    }

    String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) sb.append("0123456789abcdef".charAt(random.nextInt(16)));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", round(v));
    }

    /** A seed image colour or a path made absolute against this server. */
    String img(String colour) {
        return base + "/img/" + colour + ".png";
    }

    String abs(String url) {
        return url != null && url.startsWith("/") ? base + url : url;
    }

    // ---- seed look-ups ----

    JSONArray cities() {
        return seed.getJSONArray("cities");
    }

    JSONObject city(String cityId) {
        for (Object o : cities()) {
            JSONObject c = (JSONObject) o;
            if (c.getString("city_id").equals(cityId)) return c;
        }
        return null;
    }

    JSONObject cityByName(String name) {
        if (name == null) return null;
        for (Object o : cities()) {
            JSONObject c = (JSONObject) o;
            if (name.contains(c.getString("city_name"))) return c;
        }
        return null;
    }

    JSONObject area(String areaId) {
        for (Object o : cities()) {
            for (Object a : ((JSONObject) o).getJSONArray("areas")) {
                JSONObject area = (JSONObject) a;
                if (area.getString("area_id").equals(areaId)) return area;
            }
        }
        return null;
    }

    JSONObject category(String id) {
        for (Object o : seed.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("id").equals(id)) return c;
        }
        return null;
    }

    JSONObject clothes(String id) {
        for (Object o : seed.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            for (Object k : c.getJSONArray("clothes")) {
                JSONObject cl = (JSONObject) k;
                if (cl.getString("id").equals(id)) {
                    JSONObject r = new JSONObject(cl);
                    r.put("category_id", c.getString("id"));
                    r.put("category_name", c.getString("name"));
                    return r;
                }
            }
        }
        return null;
    }

    /** Category ids served at home pickup in an area; express-only areas serve none. */
    List<Integer> areaCategories(String areaId) {
        List<Integer> ids = new ArrayList<>();
        JSONObject a = area(areaId);
        if (a == null || !a.getBooleanValue("pickup")) return ids;
        for (Object o : seed.getJSONArray("categories")) ids.add(((JSONObject) o).getIntValue("id"));
        return ids;
    }

    /**
     * What an address offers the order screens (available_category_ids): at home pickup every
     * category and its order-page kinds (1010, ...); in an express-only area the kinds of the
     * categories the express service takes.
     */
    List<Integer> availableIds(String areaId) {
        List<Integer> ids = areaCategories(areaId);
        JSONObject a = area(areaId);
        boolean expressOnly = ids.isEmpty() && a != null && a.getBooleanValue("express");
        for (Object o : seed.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            if (c.getJSONArray("kinds") == null || (ids.isEmpty() && !(expressOnly && c.getBooleanValue("express")))) continue;
            ids.addAll(c.getJSONArray("kinds").toJavaList(Integer.class));
        }
        return ids;
    }

    /** The category of an order-page kind (1010 -> 1); a plain category id is its own. */
    JSONObject kindCategory(String id) {
        for (Object o : seed.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            if (c.getString("id").equals(id) || (c.getJSONArray("kinds") != null && c.getJSONArray("kinds").contains(Integer.parseInt(id)))) return c;
        }
        return null;
    }

    JSONObject seedEntry(String list, String key, String value) {
        for (Object o : seed.getJSONArray(list)) {
            JSONObject e = (JSONObject) o;
            if (value != null && value.equalsIgnoreCase(e.getString(key))) return e;
        }
        return null;
    }

    // ---- per-user collections ----

    List<JSONObject> of(Map<String, JSONObject> map, JSONObject user) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject o : map.values()) {
            if (user.getString("user_id").equals(o.getString("user_id"))) r.add(o);
        }
        return r;
    }

    List<JSONObject> of(List<JSONObject> list, JSONObject user) {
        List<JSONObject> r = new ArrayList<>();
        for (JSONObject o : list) {
            if (user.getString("user_id").equals(o.getString("user_id"))) r.add(o);
        }
        return r;
    }

    void addBalanceLog(JSONObject user, double amount, String title) {
        JSONObject log = new JSONObject(true);
        log.put("user_id", user.getString("user_id"));
        log.put("id", id());
        log.put("amount", money(amount));
        log.put("title", title);
        log.put("balance", money(user.getDoubleValue("balance")));
        log.put("created_at", time(now()));
        balanceLogs.add(0, log);
    }

    void addPoints(JSONObject user, int points, String title) {
        user.put("points", user.getIntValue("points") + points);
        JSONObject log = new JSONObject(true);
        log.put("user_id", user.getString("user_id"));
        log.put("title", title);
        log.put("extcredits1", points);
        log.put("user_show", (points >= 0 ? "+" : "") + points);
        log.put("createtime", time(now()));
        pointLogs.add(0, log);
    }

    /** Gives the user a coupon made from a seed coupon code entry. */
    JSONObject grantCoupon(JSONObject user, JSONObject code, String source) {
        JSONObject c = new JSONObject(true);
        c.put("id", id());
        c.put("user_id", user.getString("user_id"));
        c.put("code", code.getString("code"));
        c.put("title", code.getString("title"));
        c.put("price", code.getDoubleValue("price"));
        c.put("least", code.getDoubleValue("least"));
        c.put("category_id", code.getString("category_id"));
        c.put("kind", code.getIntValue("kind"));
        c.put("free_delivery", code.getBooleanValue("free_delivery"));
        c.put("start", now());
        c.put("expires", now() + code.getLongValue("days") * 86400000L);
        c.put("used", false);
        c.put("source", source);
        coupons.put(c.getString("id"), c);
        return c;
    }
}
