package com.calderex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calderex.AppRunner;
import com.calderex.ServerCalls;
import com.calderex.main.model.BannerListBean;
import com.calderex.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Placing orders and picking time slots, each from the app's start, logged in, with an
 * address saved through the app's own request; the order is then read back from the server as the
 * app's lists read it. Web pages are played from the page's side of the JsBridge protocol.
 * LuxuryPriceListActivity (39) and LuxuryCombineTraingActivity (42) are opened by nothing in the
 * current code, so their tests start them with the extras their former
 * callers gave, built from the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderingJobsTest {

    /** Lets requests under way answer in this test, then closes the screens it reached, as leaving the app does. */
    @After
    public void closeScreens() throws Exception {
        AppRunner.settle(1000);
        AppRunner.closeAll();
        AppRunner.settle(300);
    }

    // ---- what the user does ----

    /** Taps the Home grid item with this title; the first-time claims dialog is confirmed. */
    static void openHomeItem(Activity main, String grid, String title) throws Exception {
        AdapterView<?> g = (AdapterView<?>) AppRunner.view(main, grid);
        assertNotNull(grid, g);
        ListAdapter a = (ListAdapter) g.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (title.equals(((BannerListBean) a.getItem(i)).getTitle())) {
                g.performItemClick(g.getChildAt(i), i, i);
                AppRunner.settle(200);
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) {
                    View ok = d.findViewById(id(main, "claims_btn"));
                    if (ok != null) ok.performClick();
                }
                return;
            }
        }
        throw new AssertionError("no " + title + " in " + grid);
    }

    static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /** The shown view under root whose text is this. */
    static TextView textView(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The texts of the dialog shown last. */
    static java.util.List<String> dialogTexts() {
        java.util.List<String> t = new java.util.ArrayList<>();
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), t);
        return t;
    }

    /** The courier picks the order up (the backend replacement's test hook). */
    static void courierPicksUp(String orderId) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppRunner.server().baseUrl() + "/dev/advance?order_id=" + orderId).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
    }

    /** The picker's result goes back to the screen that asked for it, as Android delivers it. */
    static void returnResult(Activity from, Activity to) throws Exception {
        assertTrue(from.getClass().getSimpleName() + " did not finish", from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppRunner.settle(300);
    }

    /** On an order screen: opens its slot picker, takes the first free slot and hands it back; returns its text. */
    static String pickTime(Activity order) throws Exception {
        AppRunner.tap(order, "order_normal_trading_time_ll");
        Activity pick = AppRunner.next(order, 3000);
        AppRunner.settle(800);
        String slot = pickFirstSlot(pick);
        returnResult(pick, order);
        return slot;
    }

    /** On a slot picker: taps the first slot that can be chosen, then the confirm button; returns its text. */
    static String pickFirstSlot(Activity pick) throws Exception {
        ViewPager pager = (ViewPager) AppRunner.view(pick, "pager_pop");
        for (int c = 0; c < pager.getChildCount(); c++) {
            GridView grid = pager.getChildAt(c).findViewById(id(pick, "pop_gridview"));
            if (grid == null) continue;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if (grid.getAdapter().isEnabled(i)) {
                    grid.performItemClick(grid.getChildAt(i), i, i);
                    AppRunner.settle(100);
                    AppRunner.tap(pick, "tv_date_select_btn");
                    AppRunner.settle(100);
                    return shadowOf(pick).getResultIntent().getStringExtra("select_time");
                }
            }
        }
        throw new AssertionError("no slot can be chosen");
    }

    /**
     * The page's side of the JsBridge protocol on the app's web view (a Robolectric web view runs
     * no script): queue a call, signal, hand over the queue when the app fetches it.
     */
    static void pageCalls(Activity web, String handler, String data) throws Exception {
        WebView view = (WebView) AppRunner.view(web, "interactive_web");
        WebViewClient client = shadowOf(view).getWebViewClient();
        org.json.JSONObject m = new org.json.JSONObject().put("handlerName", handler).put("data", data).put("callbackId", "cb_1_" + System.currentTimeMillis());
        client.shouldOverrideUrlLoading(view, "yy://__QUEUE_MESSAGE__/");
        String queue = URLEncoder.encode(new org.json.JSONArray().put(m).toString(), "UTF-8").replace("+", "%20");
        client.shouldOverrideUrlLoading(view, "yy://return/_fetchQueue/" + queue);
    }

    /** Opens a Home web item whose page then routes (routerHandle) to an in-app screen; returns that screen. */
    static Activity routeFromHomeItem(Activity main, String grid, String title, String route) throws Exception {
        openHomeItem(main, grid, title);
        Activity web = AppRunner.next(main, 3000);
        AppRunner.settle(500);
        pageCalls(web, "routerHandle", route);
        return AppRunner.next(web, 3000);
    }

    /** Garments as a price page hands them over: id, category, name, unit price, count. */
    static String washing(Object... idCatNamePriceCount) throws Exception {
        org.json.JSONArray w = new org.json.JSONArray();
        for (int i = 0; i < idCatNamePriceCount.length; i += 5) {
            w.put(new org.json.JSONObject().put("id", idCatNamePriceCount[i]).put("category_id", idCatNamePriceCount[i + 1])
                    .put("washing_name", idCatNamePriceCount[i + 2]).put("price", idCatNamePriceCount[i + 3]).put("order", idCatNamePriceCount[i + 4]));
        }
        return w.toString();
    }

    /**
     * Garments as the luxury catalogue hands them over (luxury_new.ClothBean): the first garments
     * of a price type from the server (28), each with the count chosen.
     */
    static java.util.ArrayList<com.calderex.order.activity.luxury_new.ClothBean> luxuryCloth(String categoryId, String typeId, int... counts) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("category_id", categoryId);
        p.put("type_id", typeId);
        JSONObject group = JSON.parseObject(ServerCalls.post(28, Constants.GET_LUXURY_CLOTHES_GROUP, p));
        java.util.ArrayList<com.calderex.order.activity.luxury_new.ClothBean> cloth = new java.util.ArrayList<>();
        for (int i = 0; i < counts.length; i++) {
            JSONObject g = group.getJSONArray("clothes").getJSONObject(i).getJSONArray("details").getJSONObject(0);
            g.put("category_id", categoryId);
            g.put("type_name", group.getString("type_name"));
            g.put("head", i == 0);
            g.put("count", counts[i]);
            cloth.add(g.toJavaObject(com.calderex.order.activity.luxury_new.ClothBean.class));
        }
        return cloth;
    }

    /** On SelectAddressActivity: taps the saved address whose text contains this. */
    static void chooseAddress(Activity select, String part) throws Exception {
        AppRunner.settle(800);
        ListView list = (ListView) AppRunner.view(select, "order_address_list");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            java.util.List<String> t = new java.util.ArrayList<>();
            collect(row, t);
            if (t.toString().contains(part)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no address with " + part);
    }

    static void collect(View v, java.util.List<String> t) {
        if (v instanceof TextView) t.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), t);
    }

    /** Scrolls a RecyclerView until a row holding a view with this id name is laid out; returns that view. */
    static View rowView(Activity a, String recyclerId, String idName) throws Exception {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) AppRunner.view(a, recyclerId);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            AppRunner.settle(30);
            View v = find(a, list, idName);
            if (v != null) return v;
        }
        throw new AssertionError("no " + idName + " in " + recyclerId);
    }

    /** The first shown view with this id name under root (rows of a list share ids). */
    static View find(Activity a, View root, String idName) {
        if (root.getId() == id(a, idName) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(a, ((ViewGroup) root).getChildAt(i), idName);
                if (v != null) return v;
            }
        }
        return null;
    }

    // ---- the user's saved data and the stored orders, through the app's own requests ----

    static String addAddress(String areaId, String line1) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("username", "李四");
        p.put("tel", "13712360000");
        p.put("city_id", "1");
        p.put("area_id", areaId);
        p.put("address_line_1", line1);
        p.put("address_line_2", "8层");
        return JSON.parseObject(ServerCalls.post(51, Constants.GET_ADDRESS_ADD, p)).getString("address_id");
    }

    /** The user buys a VIP plan through the app's request, paid on the channel (the channel's notice confirms it). */
    static void becomeVip() throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("activity_id", "901");
        p.put("pay_type", "2");
        String tradeNo = JSON.parseObject(ServerCalls.post(161, Constants.EVIP_PAY, p)).getString("trade_no");
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppRunner.server().baseUrl() + "/dev/confirm_payment?trade_no=" + tradeNo).openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
    }

    /** Books a slot full (slot_capacity pickups) with orders placed through the app's request. */
    static void fillSlot(String addressId, String date, String range) throws Exception {
        for (int i = 0; i < 10; i++) {
            HashMap<String, String> p = new HashMap<>();
            p.put("address_id", addressId);
            p.put("categories", "1010");
            p.put("order_date", date);
            p.put("time_range", range);
            ServerCalls.post(31, Constants.GET_ORDER_TRADING, p);
        }
    }

    /** The user's current home-pickup orders as the Orders tab reads them. */
    static JSONArray currentOrders() throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("order_type", "0");
        return JSON.parseArray(ServerCalls.post(8, Constants.GET_ORDER_LIST, p));
    }

    // ---- the jobs ----

    /** Home → 洗衣 → add 洗鞋, a time slot and a remark → the pickup order is stored; Orders tab shows. */
    @Test
    public void placePickupOrderForTwoCategories() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360034");
        addAddress("11", "望京街9号");
        openHomeItem(main, "homeCommonType", "洗衣");
        Activity order = AppRunner.next(main, 3000);
        AppRunner.settle(1000);
        assertEquals("NewOrderTradingActivity", order.getClass().getSimpleName());
        View grid = AppRunner.view(order, "order_normal_trading_categorys");
        assertTrue("洗衣 comes selected", textView(grid, "洗衣").isSelected());
        textView(grid, "洗鞋").performClick();
        ((TextView) AppRunner.view(order, "order_normal_trading_notice")).setText("鞋子 请轻刷");
        // No time yet: the order button takes no touch.
        View create = AppRunner.view(order, "order_normal_trading_create_order");
        assertTrue(!create.isEnabled());
        AppRunner.touch(create);
        AppRunner.settle(300);
        assertTrue(!order.isFinishing());
        String slot = pickTime(order);
        assertTrue(AppRunner.texts(order).toString(), ((TextView) AppRunner.view(order, "order_normal_trading_time_show")).getText().toString().endsWith(slot));
        placeOrder(order);
        assertEquals(1, ((ViewPager) AppRunner.view(main, "activity_main_mviewpager")).getCurrentItem());
        JSONObject o = currentOrders().getJSONObject(0);
        assertEquals("洗衣、洗鞋", o.getString("category_name"));
        assertEquals(slot, o.getString("washing_time"));
        assertEquals("鞋子请轻刷", o.getString("comment"));
        assertEquals("等待取件", o.getString("delivery_status_text"));
        // Priced at pickup: 衬衫 15 + 运动鞋 29 is under the combined free-delivery line of 99, so 10 is added.
        courierPicksUp(o.getString("order_id"));
        assertEquals("54.00", currentOrders().getJSONObject(0).getString("order_price"));
    }

    /**
     * The price page hands over two garments for express; the user picks the pickup
     * address (an express-only area), a slot and a remark, orders, and the pay screen shows the
     * garments plus the express fee the server charged.
     */
    @Test
    public void placeExpressOrderFromWebPickedGarments() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360035");
        addAddress("22", "首都机场T3");
        openHomeItem(main, "homeOtherType", "价目表");
        Activity web = AppRunner.next(main, 3000);
        pageCalls(web, "clothes315Handle", new org.json.JSONObject().put("category_id", "1010").put("is_express", "1")
                .put("washing", washing("101", "1", "衬衫", "15", 2, "106", "1", "羽绒服", "59", 1)).toString());
        Activity order = AppRunner.next(web, 3000);
        AppRunner.settle(1000);
        // No address yet: the time can't be picked.
        rowView(order, "prepay_list", "order_normal_trading_time_ll").performClick();
        AppRunner.settle(200);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("请先添加地址"));
        ShadowDialog.getLatestDialog().dismiss();
        rowView(order, "prepay_list", "order_normal_trading_address_ll").performClick();
        Activity select = AppRunner.next(order, 3000);
        chooseAddress(select, "首都机场T3");
        AppRunner.settle(1000);
        returnResult(select, order);
        AppRunner.settle(1000);
        // 2 × 15 + 59 = 89 is under 99: the express fee is 15.
        assertEquals("¥104.00 (含运费¥15.00)", ((TextView) AppRunner.view(order, "prepay_total_money")).getText().toString());
        ((TextView) rowView(order, "prepay_list", "order_normal_trading_notice")).setText("羽绒服 单独装");
        rowView(order, "prepay_list", "order_normal_trading_time_ll").performClick();
        Activity pick = AppRunner.next(order, 3000);
        assertEquals("DeliverDatePickActivity", pick.getClass().getSimpleName());
        AppRunner.settle(800);
        String slot = pickFirstSlot(pick);
        returnResult(pick, order);
        AppRunner.tap(order, "prepay_btn");
        Activity pay = AppRunner.next(order, 4000);
        assertEquals("DeliverPayActivity", pay.getClass().getSimpleName());
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(pay).toString(), AppRunner.texts(pay).contains("订单金额104.00元"));
        HashMap<String, String> p = new HashMap<>();
        p.put("type", "0");
        JSONObject o = JSON.parseObject(ServerCalls.post(109, Constants.GET_DELIVER_ORDER_LIST, p)).getJSONArray("order").getJSONObject(0);
        assertTrue(o.getString("clothes_info"), o.getString("clothes_info").contains("衬衫") && o.getString("clothes_info").contains("羽绒服"));
        assertEquals("104.00", o.getString("order_price"));
        assertEquals(slot, o.getString("washing_time"));
        assertEquals("羽绒服单独装", o.getString("remark"));
        assertEquals("待付款", o.getString("logistics_status_description"));
    }

    /**
     * A member opens the office quick-wash price page, picks garments there; the quick-wash
     * screen takes the saved address and the first open pickup slot, the user adds a remark and
     * orders; the server stores the garments priced with the service fee.
     */
    @Test
    public void placeQuickWashOrderAsMember() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360036");
        addAddress("11", "阜通东大街6号");
        becomeVip();
        openHomeItem(main, "fastType", "写字楼快洗");
        Activity web = AppRunner.next(main, 3000);
        AppRunner.settle(800);
        pageCalls(web, "clothes315Handle", new org.json.JSONObject().put("category_id", "17").put("is_express", "0")
                .put("washing", washing("1701", "17", "衬衫快洗", "20", 2, "1702", "17", "西装快洗", "45", 1)).toString());
        Activity quick = AppRunner.next(web, 3000);
        assertEquals("QuickWashActivity", quick.getClass().getSimpleName());
        AppRunner.settle(1500);
        // 2 × 20 + 45 and the service fee of 10.
        assertEquals("¥95.00", ((TextView) AppRunner.view(quick, "fee_info")).getText().toString());
        ((TextView) rowView(quick, "quick_list", "order_normal_trading_notice")).setText("前台 代收");
        AppRunner.tap(quick, "prepay_btn");
        for (int i = 0; i < 60 && !quick.isFinishing(); i++) AppRunner.settle(50);
        assertTrue("the quick-wash screen closes", quick.isFinishing());
        JSONObject o = currentOrders().getJSONObject(0);
        assertEquals("快洗", o.getString("category_name"));
        assertEquals("前台 代收", o.getString("comment"));
        JSONArray clothes = o.getJSONArray("clothes");
        assertEquals(2, clothes.size());
        assertEquals("衬衫快洗", clothes.getJSONObject(0).getString("cloth_title"));
    }

    /** Home → 快洗: the saved address and the first open slot come filled in; remark, order. */
    @Test
    public void placeQuickWashOrderByArea() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360037");
        addAddress("12", "中关村大街27号");
        openHomeItem(main, "fastType", "快洗");
        Activity quick = AppRunner.next(main, 3000);
        assertEquals("QuickAreaWashActivity", quick.getClass().getSimpleName());
        AppRunner.settle(1500);
        String slot = ((TextView) AppRunner.view(quick, "order_normal_trading_time_show")).getText().toString();
        assertTrue(AppRunner.texts(quick).toString(), ((TextView) AppRunner.view(quick, "order_normal_send_time_show")).getText().toString().endsWith("前送回"));
        ((TextView) AppRunner.view(quick, "order_normal_trading_notice")).setText("下午 在家");
        placeOrder(quick);
        JSONObject o = currentOrders().getJSONObject(0);
        assertEquals("快洗", o.getString("category_name"));
        assertEquals(slot, o.getString("washing_time"));
        assertEquals("下午在家", o.getString("comment"));
    }

    /** Taps the order button and waits until the order screen, its order placed, closes. */
    private static void placeOrder(Activity order) throws Exception {
        AppRunner.tap(order, "order_normal_trading_create_order");
        for (int i = 0; i < 60 && !order.isFinishing(); i++) AppRunner.settle(50);
        assertTrue("the order screen closes", order.isFinishing());
    }

    /**
     * Office-building quick wash. Home → 写字楼快洗 opens its web page, which routes to the
     * order screen. Without a room the time can't be picked; the user searches the building list,
     * fills room, name and phone, picks a slot and orders.
     */
    @Test
    public void placeOfficeBuildingQuickWash() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360038");
        Activity quick = routeFromHomeItem(main, "fastType", "写字楼快洗", "{\"klass\":\"order\",\"type\":\"create_office\",\"id\":\"17\"}");
        assertEquals("QuickTradingActivity", quick.getClass().getSimpleName());
        AppRunner.settle(1000);
        AppRunner.tap(quick, "order_normal_trading_time_ll");
        AppRunner.settle(200);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("请先添加地址"));
        ShadowDialog.getLatestDialog().dismiss();
        AppRunner.tap(quick, "select_address_text");
        Activity list = AppRunner.next(quick, 3000);
        AppRunner.settle(800);
        ((TextView) AppRunner.view(list, "hotel_keyword")).setText("望京");
        AppRunner.settle(800);
        assertEquals("[返回, 酒店列表, 望京, 望京SOHO T1, 北京朝阳区阜通东大街1号]", AppRunner.texts(list).toString());
        rowView(list, "hotel_listView", "rl_hotel_root").performClick();
        returnResult(list, quick);
        ((TextView) AppRunner.view(quick, "building_address")).setText("1201室");
        ((TextView) AppRunner.view(quick, "place_name")).setText("王五");
        ((TextView) AppRunner.view(quick, "place_phone")).setText("13712360038");
        String slot = pickTime(quick);
        placeOrder(quick);
        JSONObject o = currentOrders().getJSONObject(0);
        assertEquals("快洗", o.getString("category_name"));
        assertEquals(slot, o.getString("washing_time"));
        assertEquals("朝阳区", o.getString("area"));
    }

    /**
     * Luxury prices. Nothing in the app opens LuxuryPriceListActivity, so it is started
     * with the extras its former caller gave: the server's luxury buttons (2) as beans. The tabs
     * and the price types show from the server; opening a type shows its garments and prices.
     */
    @Test
    public void readLuxuryPricesAndOpenAType() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360039");
        String beans = JSON.parseArray(ServerCalls.post(2, Constants.GET_BANNER_BUTTON_LIST, new HashMap<String, String>())).getJSONObject(1).getString("list");
        Activity prices = AppRunner.launch(new android.content.Intent(main, com.calderex.order.activity.LuxuryPriceListActivity.class)
                .putExtra("category_id", "4").putExtra("beans", beans));
        AppRunner.settle(1500);
        java.util.List<String> t = AppRunner.texts(prices);
        assertTrue(t.toString(), t.contains("奢侈品皮具") && t.contains("高端服饰") && t.contains("包袋") && t.contains("配饰"));
        ListView list = (ListView) find(prices, prices.getWindow().getDecorView(), "luxury_list");
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity detail = AppRunner.next(prices, 3000);
        AppRunner.settle(1500);
        assertEquals("LuxuryPriceDetailActivity", detail.getClass().getSimpleName());
        t = AppRunner.texts(detail);
        assertTrue(t.toString(), t.contains("手提包护理") && t.contains("¥299") && t.contains("钱包护理") && t.contains("¥159") && t.contains("清洁") && t.contains("专业设备，资深技师"));
    }

    /** The price list's bottom rows (104) and the order tips (166) answer for the category asked. */
    @Test
    public void priceRowsAndOrderTipsFollowTheCategoryAsked() throws Exception {
        AppRunner.startToMain();
        HashMap<String, String> p = new HashMap<>();
        p.put("category_id", "5");
        JSONArray rows = JSON.parseArray(ServerCalls.post(104, Constants.GET_LUXURY_PRICE_INSURE_INFO, p));
        assertEquals("高端服饰赔付标准", rows.getJSONObject(0).getString("title"));
        assertEquals("奢侈品按保价金额赔付", rows.getJSONObject(0).getString("text"));
        assertEquals("约168小时完成", rows.getJSONObject(1).getString("text"));
        p.put("category_id", "2");
        assertEquals("洗鞋护理需4个工作日左右", JSON.parseObject(ServerCalls.post(166, Constants.GET_ORDER_TIPS, p)).getJSONArray("order_tips").getString(0));
    }

    /**
     * Home → 奢侈品皮具 opens the luxury price page; its 预约 routes to the booking screen,
     * which fills in the saved address and the price rule; the user picks a slot, writes a remark
     * and books: the luxury order is stored and the Orders tab shows.
     */
    @Test
    public void bookLuxuryCareFromThePricePage() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360040");
        addAddress("13", "王府井大街1号");
        Activity book = routeFromHomeItem(main, "homeLuxuryType", "奢侈品皮具", "{\"klass\":\"order\",\"type\":\"create_luxury\",\"id\":\"4\",\"sub_id\":\"0\"}");
        assertEquals("LuxuryTradingActivity", book.getClass().getSimpleName());
        AppRunner.settle(1000);
        assertEquals("¥99起，按件计价", ((TextView) AppRunner.view(book, "tv_create_order_price")).getText().toString());
        assertEquals("王府井大街1号8层", ((TextView) AppRunner.view(book, "place_address")).getText().toString());
        // No time yet: booking does nothing.
        AppRunner.tap(book, "create_order_btn");
        AppRunner.settle(300);
        assertTrue(!book.isFinishing());
        AppRunner.tap(book, "time_layout");
        Activity pick = AppRunner.next(book, 3000);
        AppRunner.settle(800);
        String slot = pickFirstSlot(pick);
        returnResult(pick, book);
        ((TextView) AppRunner.view(book, "et_order_comment")).setText("皮包 有划痕");
        AppRunner.tap(book, "create_order_btn");
        for (int i = 0; i < 60 && !book.isFinishing(); i++) AppRunner.settle(50);
        assertTrue("the booking screen closes", book.isFinishing());
        assertEquals(1, ((ViewPager) AppRunner.view(main, "activity_main_mviewpager")).getCurrentItem());
        JSONObject o = currentOrders().getJSONObject(0);
        assertEquals("奢侈品皮具", o.getString("category_name"));
        assertEquals(slot, o.getString("washing_time"));
        assertEquals("皮包有划痕", o.getString("comment"));
    }

    /**
     * Luxury catalogue checkout. Nothing in the app opens LuxuryCombineTraingActivity (its
     * catalogue screen is missing), so it is started with the `cloth` list that screen gave, built
     * from the server's garments (28). Address, slot, order: the express order is stored.
     */
    @Test
    public void checkOutLuxuryGarments() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360042");
        addAddress("13", "东华门大街5号");
        Activity order = AppRunner.launch(new android.content.Intent(main, com.calderex.order.activity.LuxuryCombineTraingActivity.class)
                .putParcelableArrayListExtra("cloth", luxuryCloth("4", "1", 1, 2)).putExtra("category_id", "4"));
        AppRunner.settle(1000);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) AppRunner.view(order, "luxury_list");
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity select = AppRunner.next(order, 3000);
        chooseAddress(select, "东华门大街5号");
        AppRunner.settle(500);
        returnResult(select, order);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity pick = AppRunner.next(order, 3000);
        AppRunner.settle(800);
        String slot = pickFirstSlot(pick);
        returnResult(pick, order);
        ((TextView) rowView(order, "luxury_list", "et_order_comment")).setText("包角 磨损");
        AppRunner.tap(order, "prepay_btn");
        Activity pay = AppRunner.next(order, 4000);
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(pay).toString(), AppRunner.texts(pay).contains("订单金额617.00元"));
        HashMap<String, String> q = new HashMap<>();
        q.put("type", "0");
        JSONObject o = JSON.parseObject(ServerCalls.post(109, Constants.GET_DELIVER_ORDER_LIST, q)).getJSONArray("order").getJSONObject(0);
        assertEquals("手提包护理、钱包护理 共3件", o.getString("detail_info"));
        assertEquals(slot, o.getString("washing_time"));
        assertEquals("包角磨损", o.getString("remark"));
    }

    /**
     * Home → 上门清洗: the price tabs and items show; 预约 opens the booking screen in
     * home-cleaning style with the saved address; slot, remark, book.
     */
    @Test
    public void bookHomeDeepCleaning() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360043");
        addAddress("14", "金城坊街2号");
        openHomeItem(main, "homeSpecialType", "上门清洗");
        Activity prices = AppRunner.next(main, 3000);
        assertEquals("HoHomeWashActivity", prices.getClass().getSimpleName());
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(prices).toString(), AppRunner.texts(prices).contains("沙发清洗(每座)"));
        AppRunner.tap(prices, "goOrder");
        Activity book = AppRunner.next(prices, 3000);
        AppRunner.settle(1000);
        assertEquals("金城坊街2号8层", ((TextView) AppRunner.view(book, "place_address")).getText().toString());
        AppRunner.tap(book, "time_layout");
        Activity pick = AppRunner.next(book, 3000);
        AppRunner.settle(800);
        String slot = pickFirstSlot(pick);
        returnResult(pick, book);
        ((TextView) AppRunner.view(book, "et_order_comment")).setText("三人沙发");
        AppRunner.tap(book, "create_order_btn");
        for (int i = 0; i < 60 && !book.isFinishing(); i++) AppRunner.settle(50);
        assertTrue("the booking screen closes", book.isFinishing());
        assertTrue("the price screen closes too", prices.isFinishing());
        JSONObject o = currentOrders().getJSONObject(0);
        assertEquals("上门清洗", o.getString("category_name"));
        assertEquals(slot, o.getString("washing_time"));
        assertEquals("三人沙发", o.getString("comment"));
    }

    /**
     * On the luxury price page the user picks two items; the order screen shows them with
     * the page's delivery notice; the saved address turns out to be served by home pickup, so the
     * estimate carries the category's fee rule; slot, remark, book.
     */
    @Test
    public void orderLuxuryCareFromTheWebPage() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360041");
        addAddress("13", "东长安街1号");
        openHomeItem(main, "homeLuxuryType", "奢侈品皮具");
        Activity web = AppRunner.next(main, 3000);
        AppRunner.settle(500);
        pageCalls(web, "clothesLuxuryHandle", new org.json.JSONObject().put("category_id", "4")
                .put("washing", washing("401", "4", "手提包护理", "299", 1, "402", "4", "钱包护理", "159", 1)).toString());
        Activity order = AppRunner.next(web, 3000);
        assertEquals("LuxuryTradingActivityNew", order.getClass().getSimpleName());
        AppRunner.settle(1000);
        assertEquals("奢侈品护理需10个工作日左右", ((TextView) AppRunner.view(order, "order_trading_tips_text")).getText().toString());
        // No address yet: ordering is refused on the screen.
        AppRunner.tap(order, "prepay_btn");
        assertEquals("请先添加地址", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        AppRunner.settle(100);
        AppRunner.tap(order, "select_address_text");
        Activity select = AppRunner.next(order, 3000);
        chooseAddress(select, "东长安街1号");
        AppRunner.settle(1000);
        returnResult(select, order);
        AppRunner.settle(1000);
        assertEquals("¥458 (含运费¥0)", ((TextView) AppRunner.view(order, "prepay_total_money")).getText().toString());
        AppRunner.tap(order, "time_layout");
        Activity pick = AppRunner.next(order, 3000);
        AppRunner.settle(800);
        String slot = pickFirstSlot(pick);
        returnResult(pick, order);
        ((TextView) AppRunner.view(order, "et_order_comment")).setText("包角 磨损");
        AppRunner.tap(order, "prepay_btn");
        for (int i = 0; i < 60 && !order.isFinishing(); i++) AppRunner.settle(50);
        assertTrue("the order screen closes", order.isFinishing());
        JSONObject o = currentOrders().getJSONObject(0);
        assertEquals("奢侈品皮具", o.getString("category_name"));
        assertEquals(slot, o.getString("washing_time"));
        assertEquals("包角磨损", o.getString("comment"));
    }

    /**
     * The time picker shows the server's days and slots; a slot booked full shows 约满 and
     * can't be chosen; another slot is chosen and returned to the order screen.
     */
    @Test
    public void pickATimeSlotWhereOneIsFull() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360044");
        String address = addAddress("14", "金融大街7号");
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 6);
        fillSlot(address, new java.text.SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), "19:00-21:00");
        openHomeItem(main, "homeCommonType", "洗衣");
        Activity order = AppRunner.next(main, 3000);
        AppRunner.settle(1000);
        AppRunner.tap(order, "order_normal_trading_time_ll");
        Activity pick = AppRunner.next(order, 3000);
        AppRunner.settle(800);
        ViewPager pager = (ViewPager) AppRunner.view(pick, "pager_pop");
        assertEquals(7, pager.getAdapter().getCount());
        GridView full = null;
        for (int c = 0; c < pager.getChildCount() && full == null; c++) {
            GridView g = pager.getChildAt(c).findViewById(id(pick, "pop_gridview"));
            if (g != null && g.getChildCount() > 5 && textView(g.getChildAt(5), "约满") != null) full = g;
        }
        assertNotNull("the full slot shows 约满", full);
        assertTrue(!full.getAdapter().isEnabled(5));
        full.performItemClick(full.getChildAt(5), 5, 5);
        AppRunner.tap(pick, "tv_date_select_btn");
        AppRunner.settle(100);
        assertTrue("a full slot is not taken", !pick.isFinishing());
        full.performItemClick(full.getChildAt(4), 4, 4);
        AppRunner.tap(pick, "tv_date_select_btn");
        AppRunner.settle(100);
        assertEquals("17:00-19:00", shadowOf(pick).getResultIntent().getStringExtra("select_time"));
        returnResult(pick, order);
        assertTrue(((TextView) AppRunner.view(order, "order_normal_trading_time_show")).getText().toString().endsWith("17:00-19:00"));
    }

    /**
     * The server's refusals reach the pickup order screen: the slot filled up meanwhile (10021)
     * clears the time; the address was deleted elsewhere (10019) clears address and time.
     */
    @Test
    public void refusedOrdersResetTheOrderScreen() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360045");
        String address = addAddress("12", "知春路9号");
        openHomeItem(main, "homeCommonType", "洗鞋");
        Activity order = AppRunner.next(main, 3000);
        AppRunner.settle(1000);
        AppRunner.tap(order, "order_normal_trading_time_ll");
        Activity pick = AppRunner.next(order, 3000);
        AppRunner.settle(800);
        String slot = pickFirstSlot(pick);
        String date = shadowOf(pick).getResultIntent().getStringExtra("select_date");
        returnResult(pick, order);
        fillSlot(address, date, slot);
        AppRunner.tap(order, "order_normal_trading_create_order");
        AppRunner.settle(1000);
        assertTrue(!order.isFinishing());
        assertEquals("", ((TextView) AppRunner.view(order, "order_normal_trading_time_show")).getText().toString());
        assertTrue(AppRunner.view(order, "order_normal_trading_time_selct").isShown());
        assertTrue("the address stays", AppRunner.view(order, "order_normal_trading_address_show").isShown());

        HashMap<String, String> p = new HashMap<>();
        p.put("address_id", address);
        ServerCalls.post(48, Constants.GET_ADDRESS_DELETE, p);
        pickTime(order);
        AppRunner.tap(order, "order_normal_trading_create_order");
        AppRunner.settle(1000);
        assertTrue(!order.isFinishing());
        assertTrue("the address is cleared", AppRunner.view(order, "order_normal_trading_address_select").isShown());
        assertEquals("", ((TextView) AppRunner.view(order, "order_normal_trading_address")).getText().toString());
        assertEquals(10, currentOrders().size());
    }

    /**
     * Express-only area: with the saved address in 顺义区 the order screen drops what the
     * courier can't take (袋洗); the slot picker works in courier mode and the order goes to the
     * express service by category (118), to be priced at pickup.
     */
    @Test
    public void pickupOrderInAnExpressOnlyAreaGoesByCourier() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360046");
        addAddress("22", "机场南路1号");
        openHomeItem(main, "homeCommonType", "洗衣");
        Activity order = AppRunner.next(main, 3000);
        AppRunner.settle(1000);
        View grid = AppRunner.view(order, "order_normal_trading_categorys");
        assertNotNull(textView(grid, "洗鞋"));
        assertTrue("袋洗 is not offered by courier", textView(grid, "袋洗") == null);
        AppRunner.tap(order, "order_normal_trading_time_ll");
        Activity pick = AppRunner.next(order, 3000);
        AppRunner.settle(800);
        assertTrue(AppRunner.texts(pick).toString(), AppRunner.texts(pick).contains("该地址由快递员上门取件"));
        String slot = pickFirstSlot(pick);
        returnResult(pick, order);
        ((TextView) AppRunner.view(order, "order_normal_trading_notice")).setText("放门卫");
        // Insured for 500, with the insurance protocol agreed.
        AppRunner.tap(order, "add_insurance_text");
        AppRunner.settle(100);
        ((TextView) AppRunner.view(order, "textInput_insurance_price")).setText("500");
        AppRunner.tap(order, "icon_insurance");
        AppRunner.settle(100);
        placeOrder(order);
        HashMap<String, String> p = new HashMap<>();
        p.put("type", "0");
        JSONObject o = JSON.parseObject(ServerCalls.post(109, Constants.GET_DELIVER_ORDER_LIST, p)).getJSONArray("order").getJSONObject(0);
        assertEquals("洗衣", o.getString("category_name"));
        assertEquals(slot, o.getString("washing_time"));
        assertEquals("放门卫", o.getString("remark"));
        assertEquals("500", o.getString("insurance_value"));
    }

    /** In the express-only area 袋洗 alone leaves the courier nothing to take: the screen asks for a category. */
    @Test
    public void bagWashAloneInAnExpressOnlyAreaAsksForACategory() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360047");
        addAddress("22", "机场南路2号");
        openHomeItem(main, "homeCommonType", "袋洗");
        Activity order = AppRunner.next(main, 3000);
        AppRunner.settle(1000);
        pickTime(order);
        AppRunner.tap(order, "order_normal_trading_create_order");
        AppRunner.settle(1000);
        assertTrue(!order.isFinishing());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("请先选择品类"));
    }

    /** An insured amount past 10000, however long, is capped at 10000 and priced at 0.8%. */
    @Test
    public void aLongInsuredAmountIsCapped() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712360048");
        addAddress("11", "望京街10号");
        openHomeItem(main, "homeCommonType", "洗衣");
        Activity order = AppRunner.next(main, 3000);
        AppRunner.settle(1000);
        ((TextView) AppRunner.view(order, "textInput_insurance_price")).setText("123456789012");
        assertEquals("10000", ((TextView) AppRunner.view(order, "textInput_insurance_price")).getText().toString());
        assertEquals("¥80.00", ((TextView) AppRunner.view(order, "price_insurance")).getText().toString());
    }
}
