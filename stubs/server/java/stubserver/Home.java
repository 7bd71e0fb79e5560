/*
 * Part of the backend replacement (a stand-in for the service the app talks to): start-up and
 * home page requests (domain, cities, ad, version, banners, buttons, reviews, promotions,
 * insurance, popup coupon, delivery fee tables) and the static files it serves (placeholder PNGs,
 * the update APK, uploaded images).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import stubserver.BackendServer.Fail;
import stubserver.BackendServer.Raw;
import stubserver.BackendServer.Req;

final class Home {
    private Home() {
    }

    static void register(BackendServer s) {
        // 137: every host points back at this server.
        s.route("/domain", Home::domain);
        s.route("/client/v5/get_domain", Home::domain);
        s.route("/client/v5/cities", Home::cities);                        // 6
        s.route("/client/v5/get_app_ad", Home::ad);                        // 7
        s.route("/client/v5/get_version_info", Home::version);             // 0
        s.route("/client/v5/get_banner_list", Home::banners);              // 1
        s.route("/client/v5/get_category_buttons", Home::categoryButtons); // 2
        s.route("/client/v5/get_func_button_list", Home::funcButtons);     // 3
        s.route("/client/v5/get_insurance_claims_info", r -> r.st.seed.getJSONObject("insurance")); // 5
        s.route("/client/v5/get_customer_praise", Home::praise);           // 18
        s.route("/client/v5/get_promotional_offers", Home::promotions);    // 90
        s.route("/client/v5/get_homepage_popup", Home::popup);             // 157
        s.route("/client/v5/get_popup_coupon", Home::popupCoupon);         // 158
        s.route("/api/order/deliveryCategory", r -> r.st.seed.getJSONArray("express_delivery_fees")); // 152
        s.route("/client/v5/get_ccb_zhixiao_url", Home::ccb);              // 140
        s.route("/place/search", Home::places);
        s.route("/img/", Home::png);
        s.route("/apk/", Home::apk);
        s.route("/files/", Home::file);
        s.route("/upload", Home::upload);
        s.route("/cos/", Home::cos);
    }

    static Object domain(Req r) {
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"open", "express", "third", "wx", "www"}) d.put(k, r.base());
        d.put("cookie", ".127.0.0.1");
        return d;
    }

    static Object cities(Req r) {
        JSONArray out = new JSONArray();
        for (Object o : r.st.cities()) {
            JSONObject c = (JSONObject) o;
            JSONObject city = new JSONObject(true);
            city.put("city_id", c.getIntValue("city_id"));
            city.put("city_name", c.getString("city_name"));
            city.put("pinyin", c.getString("pinyin"));
            city.put("is_hot", c.getBooleanValue("is_hot"));
            JSONArray areas = new JSONArray();
            for (Object a : c.getJSONArray("areas")) {
                JSONObject area = new JSONObject(true);
                area.put("id", ((JSONObject) a).getString("area_id"));
                area.put("name", ((JSONObject) a).getString("name"));
                areas.add(area);
            }
            city.put("areas", areas);
            out.add(city);
        }
        return out;
    }

    static Object ad(Req r) {
        JSONObject ad = r.st.seed.getJSONObject("ad");
        JSONObject a = new JSONObject(true);
        a.put("id", ad.getIntValue("id"));
        a.put("name", ad.getString("name"));
        a.put("image_url", r.st.img(ad.getString("colour")) + "?w=" + r.i("width", 360) + "&h=" + r.i("height", 640));
        a.put("url", r.st.abs(ad.getString("url")));
        a.put("url_type", ad.getString("url_type"));
        a.put("duration", ad.getIntValue("duration"));
        a.put("cache_time", ad.getString("cache_time"));
        a.put("city_id", r.city());
        return a;
    }

    /** The version record when the client's version_code is older; [] when it is up to date. */
    static Object version(Req r) {
        JSONObject v = r.st.seed.getJSONObject("version");
        if (r.i("version_code", 0) >= v.getIntValue("latest_version_code")) return new JSONArray();
        JSONObject out = new JSONObject(true);
        out.put("latest_version_code", v.getString("latest_version_code"));
        out.put("version_name", v.getString("version_name"));
        out.put("update_method", v.getIntValue("update_method"));
        out.put("update_url", r.base() + "/apk/" + v.getString("apk"));
        out.put("update_log", v.getJSONArray("update_log"));
        return out;
    }

    /** A BannerListBean as the home adapters read it. */
    static JSONObject banner(Req r, JSONObject b) {
        JSONObject o = new JSONObject(true);
        o.put("id", b.getString("id"));
        o.put("title", b.getString("title"));
        o.put("image_url", r.st.img(b.getString("colour")));
        o.put("url_type", b.getString("url_type"));
        o.put("url", "web".equals(b.getString("url_type")) ? r.st.abs(b.getString("url")) : b.getString("url"));
        o.put("description", b.getString("description") == null ? "" : b.getString("description"));
        o.put("tips_name", b.getString("tips_name") == null ? "" : b.getString("tips_name"));
        o.put("inner_title", b.getString("title"));
        o.put("inner_url", "web".equals(b.getString("url_type")) ? r.st.abs(b.getString("url")) : "");
        o.put("put_under", b.getBooleanValue("put_under"));
        o.put("transverse", b.getBooleanValue("transverse"));
        return o;
    }

    static Object banners(Req r) {
        JSONObject all = r.st.seed.getJSONObject("banners");
        JSONArray list = all.containsKey(r.city()) ? all.getJSONArray(r.city()) : all.getJSONArray("default");
        JSONArray out = new JSONArray();
        for (Object o : list) out.add(banner(r, (JSONObject) o));
        return out;
    }

    /** In-app link of a category button: GetClassUtil opens the order screen named by klass/type. */
    static String categoryLink(JSONObject item, JSONObject cat) {
        int id = item.getIntValue("category_id");
        String type = id == 17 ? "create_quick" : (id == 4 || id == 5) ? "create_luxury" : "create";
        JSONObject link = new JSONObject(true);
        link.put("klass", "order");
        link.put("type", type);
        // A pickup order opens with the category's first order-page kind selected (1 -> 1010).
        JSONArray kinds = "create".equals(type) && cat != null ? cat.getJSONArray("kinds") : null;
        link.put("id", String.valueOf(kinds == null ? id : kinds.getIntValue(0)));
        link.put("sub_id", item.getString("sub_id") == null ? "0" : item.getString("sub_id"));
        return link.toJSONString();
    }

    static Object categoryButtons(Req r) {
        JSONArray out = new JSONArray();
        JSONObject city = r.st.city(r.city());
        for (Object o : r.st.seed.getJSONArray("category_sections")) {
            JSONObject sec = (JSONObject) o;
            JSONArray items = new JSONArray();
            for (Object i : sec.getJSONArray("items")) {
                JSONObject item = (JSONObject) ((JSONObject) i).clone();
                item.put("id", item.getString("category_id"));
                if ("in_app".equals(item.getString("url_type"))) {
                    item.put("url", categoryLink(item, r.st.category(item.getString("category_id"))));
                } else if (city != null) {
                    item.put("url", item.getString("url").replace("city_id=1", "city_id=" + city.getString("city_id")));
                }
                items.add(banner(r, item));
            }
            JSONObject section = new JSONObject(true);
            section.put("title", sec.getString("title"));
            section.put("list", items);
            out.add(section);
        }
        return out;
    }

    static Object funcButtons(Req r) {
        JSONArray out = new JSONArray();
        int n = 0;
        for (Object o : r.st.seed.getJSONArray("func_buttons")) {
            JSONObject item = (JSONObject) ((JSONObject) o).clone();
            item.put("id", String.valueOf(++n));
            out.add(banner(r, item));
        }
        return out;
    }

    /** Seed reviews followed by the users' own ratings; random=1 picks one at random. */
    static Object praise(Req r) {
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject c : r.st.orders.values()) {
            JSONObject rating = c.getJSONObject("rating");
            if (rating == null || rating.getString("content") == null || rating.getString("content").isEmpty()) continue;
            JSONObject a = new JSONObject(true);
            JSONObject u = r.st.users.get(c.getString("user_id"));
            String tel = u == null ? "" : u.getString("tel");
            a.put("user", "用户");
            a.put("tel", tel.length() == 11 ? tel.substring(0, 3) + "****" + tel.substring(7) : tel);
            a.put("comment", rating.getString("content"));
            a.put("category", c.getString("category_name"));
            a.put("date", State.date(rating.getLongValue("created")));
            all.add(0, a);
        }
        for (Object o : r.st.seed.getJSONArray("reviews")) {
            JSONObject a = new JSONObject(true);
            JSONObject s = (JSONObject) o;
            a.put("user", s.getString("user"));
            a.put("tel", s.getString("tel"));
            a.put("comment", s.getString("comment"));
            a.put("category", s.getString("category"));
            a.put("date", "2024-03-0" + (all.size() % 9 + 1));
            all.add(a);
        }
        int per = Math.max(1, r.i("per_page", 12));
        JSONArray comments = new JSONArray();
        if ("1".equals(r.p("random"))) {
            comments.add(all.get(r.st.random.nextInt(all.size())));
        } else {
            int page = Math.max(1, r.i("page", 1));
            for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) comments.add(all.get(i));
        }
        JSONObject out = new JSONObject(true);
        out.put("comments", comments);
        out.put("total", all.size());
        out.put("background_image", r.st.img(r.st.seed.getString("reviews_background")));
        return out;
    }

    static Object promotions(Req r) {
        JSONObject p = r.st.seed.getJSONObject("promotions");
        int per = Math.max(1, r.i("per_page", 3));
        int page = Math.max(1, r.i("page", 1));
        JSONArray details = new JSONArray();
        JSONArray all = p.getJSONArray("details");
        for (int i = (page - 1) * per; i < Math.min(all.size(), page * per); i++) {
            JSONObject s = all.getJSONObject(i);
            JSONObject d = new JSONObject(true);
            d.put("id", s.getString("id"));
            d.put("name", s.getString("name"));
            d.put("discount_price", s.getString("discount_price"));
            d.put("original_price", s.getString("original_price"));
            d.put("image_url", r.st.img(s.getString("colour")));
            d.put("tip", r.st.img(s.getString("tip")));
            d.put("url_type", s.getString("url_type"));
            d.put("url", "web".equals(s.getString("url_type")) ? r.st.abs(s.getString("url")) : s.getString("url"));
            details.add(d);
        }
        JSONObject out = new JSONObject(true);
        out.put("title", p.getString("title"));
        out.put("details", details);
        return out;
    }

    /** A CouponBean as the popup dialogs list it: the seed coupons take an amount off (discount_type 1). */
    static JSONObject couponView(JSONObject code) {
        JSONObject c = new JSONObject(true);
        double price = code.getDoubleValue("price");
        c.put("coupon_price", State.money(price));
        c.put("discount_price", State.money(price));
        c.put("title_alias", code.getString("title"));
        c.put("coupon_limit", code.getDoubleValue("least") > 0 ? "满" + State.money(code.getDoubleValue("least")) + "元可用" : "无门槛");
        c.put("discount_type", "1");
        return c;
    }

    /** The popup (DialogBean) while the phone has not yet claimed it; [] afterwards. */
    static Object popup(Req r) {
        JSONObject p = r.st.seed.getJSONObject("popup");
        String mobile = r.p("mobile", "");
        if (!mobile.isEmpty() && r.st.used.contains("popup:" + p.getString("id") + ":" + mobile)) return new JSONArray();
        JSONObject d = new JSONObject(true);
        d.put("id", p.getString("id"));
        d.put("title", p.getString("title"));
        d.put("button_color", p.getString("button_color"));
        d.put("img", r.st.img(p.getString("colour")));
        d.put("type", "coupon");
        JSONArray list = new JSONArray();
        for (Object code : p.getJSONArray("coupons")) list.add(couponView(r.st.seedEntry("coupon_codes", "code", (String) code)));
        d.put("coupon", list);
        return d;
    }

    static Object popupCoupon(Req r) throws Fail {
        JSONObject u = r.user();
        JSONObject p = r.st.seed.getJSONObject("popup");
        if (!p.getString("id").equals(r.p("id", p.getString("id")))) throw new Fail(404, "活动不存在");
        String key = "popup:" + p.getString("id") + ":" + u.getString("tel");
        if (r.st.used.contains(key)) throw new Fail(409, "您已领取过该礼包");
        r.st.used.add(key);
        JSONArray got = new JSONArray();
        for (Object code : p.getJSONArray("coupons")) {
            got.add(Mine.couponInfo(r.st, r.st.grantCoupon(u, r.st.seedEntry("coupon_codes", "code", (String) code), "popup")));
        }
        return got;
    }

    static Object ccb(Req r) {
        JSONObject u = r.userOrNull();
        JSONObject c = new JSONObject(true);
        c.put("show", u != null);
        c.put("isShow", u != null);
        c.put("url", r.st.abs("/pages/ccb?user_id=" + (u == null ? "" : u.getString("user_id"))));
        return c;
    }

    /** Keyword search over the seed places, for the address search screen. */
    static Object places(Req r) {
        String kw = r.p("keyword", r.p("keywords", ""));
        String city = r.p("city", "");
        JSONArray out = new JSONArray();
        for (Object o : r.st.seed.getJSONArray("places")) {
            JSONObject p = (JSONObject) o;
            if (!city.isEmpty() && !city.contains(p.getString("city")) && !p.getString("city").contains(city)) continue;
            if (!kw.isEmpty() && !(p.getString("name") + p.getString("address") + p.getString("area")).contains(kw)) continue;
            out.add(p);
        }
        return out;
    }

    /** /img/<rrggbb>.png[?w=&h=]: a one-colour PNG. */
    static Object png(Req r) throws IOException, Fail {
        String name = r.path.substring("/img/".length()).replace(".png", "");
        Color colour;
        try {
            colour = new Color(Integer.parseInt(name, 16));
        } catch (NumberFormatException e) {
            throw new Fail(404, "no image " + name);
        }
        int w = Math.max(1, Math.min(r.i("w", 64), 1080));
        int h = Math.max(1, Math.min(r.i("h", 32), 1920));
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) img.setRGB(x, y, colour.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Raw("image/png", out.toByteArray());
    }

    /** /apk/<name>: the update package (a small archive naming the version). */
    static Object apk(Req r) throws IOException {
        JSONObject v = r.st.seed.getJSONObject("version");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((v.getString("version_name") + " (" + v.getString("latest_version_code") + ")\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Raw("application/vnd.android.package-archive", out.toByteArray());
    }

    /** POST /upload[?name=x.jpg]: stores the body (raw or the first multipart part), answers its URL. */
    static Object upload(Req r) throws Fail {
        byte[] data = r.body;
        String type = r.contentType.isEmpty() ? "application/octet-stream" : r.contentType;
        String name = r.p("name", r.p("key", "image.jpg"));
        if (r.contentType.startsWith("multipart/form-data")) {
            String boundary = "--" + r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", "");
            String text = new String(data, StandardCharsets.ISO_8859_1);
            int start = text.indexOf(boundary);
            int head = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf("\r\n" + boundary, head + 4);
            if (start < 0 || head < 0 || end < 0) throw new Fail(400, "bad multipart body");
            String headers = text.substring(start, head);
            int fn = headers.indexOf("filename=\"");
            if (fn >= 0) name = headers.substring(fn + 10, headers.indexOf('"', fn + 10));
            int ctPos = headers.toLowerCase().indexOf("content-type:");
            type = ctPos >= 0 ? headers.substring(ctPos + 13).split("\r\n")[0].trim() : "application/octet-stream";
            data = text.substring(head + 4, end).getBytes(StandardCharsets.ISO_8859_1);
        }
        return store(r, name, type, data);
    }

    /** POST /cos/<bucket>-<appid>/<key>: the COS upload stand-in's put, stored as /upload stores. */
    static Object cos(Req r) throws Fail {
        String type = r.contentType.isEmpty() ? "application/octet-stream" : r.contentType;
        return store(r, r.path.substring(r.path.lastIndexOf('/') + 1), type, r.body);
    }

    static JSONObject store(Req r, String name, String type, byte[] data) throws Fail {
        if (data.length == 0) throw new Fail(400, "empty upload");
        String stored = r.st.id() + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        r.st.files.put(stored, data);
        r.st.fileTypes.put(stored, type);
        JSONObject out = new JSONObject(true);
        out.put("url", r.base() + "/files/" + stored);
        out.put("name", stored);
        out.put("size", data.length);
        return out;
    }

    static Object file(Req r) throws Fail {
        String name = r.path.substring("/files/".length());
        byte[] data = r.st.files.get(name);
        if (data == null) throw new Fail(404, "no file " + name);
        return new Raw(r.st.fileTypes.get(name), data);
    }
}
