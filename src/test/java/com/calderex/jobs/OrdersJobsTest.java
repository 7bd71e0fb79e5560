/*
 * Drives the app under Robolectric against a test server to check the order screens end to end.
 * The static helpers first set up server state: they post the app's own requests through
 * ServerCalls.post, and they move orders on or confirm payments by POSTing to the server's /dev
 * paths. Each test then opens screens through AppRunner, taps views found by id name or by shown
 * text, and checks the visible texts, dialogs, toasts and the activities that start. Many tests
 * finish by reading the order back from the server, so both the screen and the stored state are
 * checked. Each test logs in with its own number before placing orders, and the counts it asserts
 * assume the lists hold only the orders that test placed.
 */
package com.calderex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calderex.AppRunner;
import com.calderex.ServerCalls;
import com.calderex.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The order lists, the order details and what a user does to an order afterwards.
 * Orders are put in the server's state through the app's own requests (as the ordering screens
 * send them) and moved on with /dev/advance, as the couriers and the workshop would.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobsTest {

    /** Lets requests under way answer in this test, then closes the screens it reached, as leaving the app does. */
    @After
    public void closeScreens() throws Exception {
        // Settling before closeAll lets responses still in flight reach screens that are still
        // open; the second settle gives the closing screens time to run their teardown before the
        // next test starts.
        AppRunner.settle(1000);
        AppRunner.closeAll();
        AppRunner.settle(300);
    }

    // ---- the user's orders, through the app's own requests ----

    static String addAddress() throws Exception {
        // Builds the form the address request posts; only the returned address_id is kept, and it
        // is the one link between this address and the orders placed on it later.
        HashMap<String, String> p = new HashMap<>();
        p.put("username", "张三");
        p.put("tel", "13712345678");
        p.put("city_id", "1");
        p.put("area_id", "13");
        p.put("address_line_1", "望京街1号");
        p.put("address_line_2", "2单元");
        return JSON.parseObject(ServerCalls.post(51, Constants.GET_ADDRESS_ADD, p)).getString("address_id");
    }

    /**
     * Six two-hour pickup windows per day, which slot() hands out in turn.
     */
    static final String[] SLOTS = {"09:00-11:00", "11:00-13:00", "13:00-15:00", "15:00-17:00", "17:00-19:00", "19:00-21:00"};
    /**
     * Static and never reset, so the counter keeps climbing across every test in the class run;
     * each order anywhere in the run gets the next window.
     */
    static int booked = 0;

    /** A pickup date and slot from tomorrow on; each order takes the next, as slots fill up. */
    static String[] slot() {
        Calendar c = Calendar.getInstance();
        // The day offset steps forward once every six orders and wraps after six days: with booked
        // 0 to 5 it is tomorrow, with booked 7 it is 1 + (7/6)%6 = 2 days ahead, and with booked
        // 36 it is 1 + 6%6 = 1 again.
        c.add(Calendar.DAY_OF_MONTH, 1 + (booked / SLOTS.length) % 6);
        // The fixed locale keeps the yyyy-MM-dd digits the same on any machine; the window is
        // picked by booked % 6, so booked 7 gets "11:00-13:00".
        String[] out = {new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime()), SLOTS[booked % SLOTS.length]};
        // The increment comes after both values are computed, so the first call in a run gets
        // tomorrow's first window.
        booked++;
        return out;
    }

    /** A home-pickup order for 洗衣; the courier prices it at pickup (one 衬衫, 15 + 10 delivery). */
    static JSONObject placeXiaoe(String addressId) throws Exception {
        // The pickup request names its time fields order_date and time_range, while the express
        // request below uses washing_date and timerange; each request only accepts its own keys.
        HashMap<String, String> p = new HashMap<>();
        p.put("address_id", addressId);
        p.put("categories", "1");
        String[] when = slot();
        p.put("order_date", when[0]);
        p.put("time_range", when[1]);
        // The whole response is returned because callers need two ids from it: order_id for later
        // requests on this order, and ordersn to find its row in the lists.
        return JSON.parseObject(ServerCalls.post(31, Constants.GET_ORDER_TRADING, p));
    }

    /** An express order: two 衬衫 and a 羽绒服 (89) plus delivery. */
    static JSONObject placeExpress(String addressId, String clothes, String category) throws Exception {
        // clothes is a comma-separated list of id:count pairs; category_id is sent only when one
        // is given, so the default express order omits it.
        HashMap<String, String> p = new HashMap<>();
        p.put("address_id", addressId);
        p.put("clothes", clothes);
        if (category != null) p.put("category_id", category);
        String[] when = slot();
        p.put("washing_date", when[0]);
        p.put("timerange", when[1]);
        // Express orders are keyed by ordersn alone, both in later requests and in the lists.
        return JSON.parseObject(ServerCalls.post(126, Constants.DELIVER_PREPAY_EXPRESS, p));
    }

    static JSONObject placeExpress(String addressId) throws Exception {
        // The default basket is two of 101 and one of 106, which the Orders tab row shows as 订单金额：
        // 104.00元.
        return placeExpress(addressId, "101:2,106:1", null);
    }

    static String dev(String path) throws Exception {
        // POST with no body; only the path and its query carry the instruction.
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        // The error stream is used from status 400 up, so the caller gets the refusal text as well
        // as a success body.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** The courier or the workshop moves the order on (extra: chajia=, late=1, flaw=). */
    static void advance(String orderId, String extra) throws Exception {
        // extra is appended raw after '&', so callers must URL-encode its values themselves, as
        // the flaw= and reason= callers do.
        String r = dev("/dev/advance?order_id=" + orderId + (extra == null ? "" : "&" + extra));
        // The body itself is the failure message; the match is on the literal "ret":true text, so
        // it depends on the server writing no space after the colon.
        assertTrue(r, r.contains("\"ret\":true"));
    }

    /** Pays through WeChat (a third-party channel); confirm plays the channel's notification. */
    static void payXiaoe(String orderId, boolean confirm) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("order_id", orderId);
        p.put("pay_type", "2");
        // Only the pay request is sent here; without confirm the payment stays open at the
        // channel, which is the state cancelAPaymentLeftOpen needs.
        String trade = JSON.parseObject(ServerCalls.post(80, Constants.GET_ORDERS_PAY, p)).getString("trade_no");
        if (confirm) dev("/dev/confirm_payment?trade_no=" + trade);
    }

    /**
     * Same as payXiaoe, but with the express pay request, keyed by ordersn.
     */
    static void payExpress(String ordersn, boolean confirm) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("ordersn", ordersn);
        p.put("pay_type", "2");
        String trade = JSON.parseObject(ServerCalls.post(116, Constants.GET_DELIVER_ORDER_PAYINIT, p)).getString("trade_no");
        if (confirm) dev("/dev/confirm_payment?trade_no=" + trade);
    }

    /**
     * Reads the express order as the server now holds it; tests check logistics_status and other
     * fields on it after UI actions.
     */
    static JSONObject expressOrder(String ordersn) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("ordersn", ordersn);
        return JSON.parseObject(ServerCalls.post(108, Constants.GET_DELIVER_ORDER_INFO, p));
    }

    /**
     * Reads the pickup order back by order_id, for fields such as can_be_paid and
     * can_be_commented.
     */
    static JSONObject xiaoeOrder(String orderId) throws Exception {
        HashMap<String, String> p = new HashMap<>();
        p.put("order_id", orderId);
        return JSON.parseObject(ServerCalls.post(16, Constants.GET_ORDER_INFO, p));
    }

    // ---- what the user sees and taps ----

    static int id(Activity a, String name) {
        // Resolves a layout id by its name at runtime; Resources.getIdentifier gives 0 when no id
        // has that name.
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    static List<String> texts(View v) {
        // Collects the texts in depth-first order, which matches the on-screen top-to-bottom order
        // only when views are nested that way.
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    static void collect(View v, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so an assertion that a list lacks a
        // text means the text is not shown, not that no view holds it.
        if (v.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped and only the ends are trimmed, so inner padding stays part of
        // the text, as in "订单金额：  104.00元".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString().trim());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The shown view under root whose (trimmed) text is this. */
    static TextView textView(View root, String text) {
        // Uses the same visibility rule as collect and returns the first depth-first match, so a
        // duplicated label resolves to the earliest one in the tree.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = textView(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the list row showing this text. */
    static void tapItem(Activity a, String listId, String text) throws Exception {
        AdapterView<?> list = (AdapterView<?>) AppRunner.view(a, listId);
        assertNotNull(listId, list);
        // Only the children currently laid out are searched, so the wanted row must already be on
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textView(list.getChildAt(i), text) != null) {
                // A child index counts from the first visible row, so it is shifted to an adapter
                // position: with first visible position 3, child 2 is position 5.
                int pos = list.getFirstVisiblePosition() + i;
                // The item listener receives the adapter's own id for that position, which matters
                // to listeners that read the id rather than the position.
                list.performItemClick(list.getChildAt(i), pos, list.getAdapter().getItemId(pos));
                AppRunner.settle(500);
                return;
            }
        }
        // The failure lists every visible text in the list, so a renamed label shows up in the
        // test report.
        throw new AssertionError("no \"" + text + "\" in " + texts(list));
    }

    static void tapText(View root, String text) {
        TextView t = textView(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), t);
        // performClick runs the click listener directly, with no touch event, so the view need not
        // be within the screen bounds.
        t.performClick();
    }

    static void tab(Activity main, int i) throws Exception {
        GridView tabs = (GridView) AppRunner.view(main, "gv_main_tab");
        // The grid's cell index is passed as both position and id; the settle gives the tab's
        // fragment time to load its data.
        tabs.performItemClick(tabs.getChildAt(i), i, i);
        AppRunner.settle(1200);
    }

    /** The Orders tab, freshly loaded (the user comes back to it from Home). */
    static RecyclerView ordersTab(Activity main) throws Exception {
        // Going to Home and back forces the Orders tab to load again, which is why tests call this
        // again after every advance rather than reusing the list.
        tab(main, 0);
        tab(main, 1);
        return (RecyclerView) AppRunner.view(main, "order_serving_recycler");
    }

    /** The list row of this order, scrolled into view (its number shows two spaces before the last six digits). */
    static View row(RecyclerView list, String ordersn) throws Exception {
        // Reads the adapter's orderListBeans field directly; it mixes two bean types, and the
        // order number is read through each type's own getter.
        List<?> orders = ((com.calderex.order.adapter.OrderServingAdapter) list.getAdapter()).orderListBeans;
        for (int i = 0; i < orders.size(); i++) {
            Object o = orders.get(i);
            String sn = o instanceof com.calderex.order.model.DeliverOrderListBean
                    ? ((com.calderex.order.model.DeliverOrderListBean) o).getOrdersn() : ((com.calderex.order.model.OrderListBean) o).getOrder_sn();
            if (!ordersn.equals(sn)) continue;
            // Scrolling makes the RecyclerView bind a holder at that position; without it,
            // findViewHolderForAdapterPosition returns null for rows off screen.
            list.scrollToPosition(i);
            AppRunner.settle(200);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            assertNotNull("row " + i + " not laid out", h);
            TextView shown = (TextView) in(h.itemView, "tv_order_sn");
            // The row shows the number with a 订单编号： prefix and extra spaces; stripping both must
            // give back exactly the server's ordersn, which checks the row's formatting too.
            assertEquals(ordersn, shown.getText().toString().replace(" ", "").replace("订单编号：", ""));
            // The holder's view may be recycled once the list scrolls or reloads, so callers call
            // row again instead of keeping this view.
            return h.itemView;
        }
        throw new AssertionError("no row for " + ordersn);
    }

    static View in(View root, String idName) {
        // Searches only inside root, so ids reused in many rows resolve to the one in this row.
        return root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
    }

    /** Opens the order's detail from its row. */
    static Activity openRow(Activity main, RecyclerView list, String ordersn) throws Exception {
        // The row's top area opens the detail; the detail must be the next activity started from
        // main within the given limit.
        in(row(list, ordersn), "rl_order_top").performClick();
        Activity detail = AppRunner.next(main, 3000);
        assertNotNull(detail);
        AppRunner.settle(1200);
        return detail;
    }

    static Dialog dialog() {
        // Robolectric's latest dialog can already be dismissed; only non-null is checked here.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    /** The shown dialog holding this view. */
    static Dialog dialogWith(Activity a, String idName) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from the newest shown dialog back, skipping dismissed ones, so when dialogs stack,
        // the newest one on screen holding the view wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id(a, idName)) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog with " + idName);
    }

    /** The texts of the dialogs on screen, the latest first. */
    static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Only dialogs still showing contribute texts, newest first; a dismissed confirmation
            // no longer counts.
            if (shown.get(i).isShowing()) out.addAll(texts(shown.get(i).getWindow().getDecorView()));
        }
        return out;
    }

    static View dialogView(Activity a, String idName) {
        return dialog().findViewById(id(a, idName));
    }

    /** A photo on the phone, as the gallery offers it. */
    static String photo(String name) throws Exception {
        // Written into the app's cache directory, so the app can read it like any file on the
        // phone.
        java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Draws a red diagonal so the PNG holds real pixels; x from 30 to 39 wraps to rows 0 to 9.
        for (int x = 0; x < 40; x++) img.setRGB(x, x % 30, 0xd32f2f);
        javax.imageio.ImageIO.write(img, "png", f);
        return f.getPath();
    }

    /**
     * Adds a photo on a screen's image grid as the user does: the add cell, the permissions asked
     * for (granted), 相册 in the menu; the gallery hands back the photo picked.
     */
    static void addPhoto(Activity a, AdapterView<?> grid, String path) throws Exception {
        // The permissions are granted before the add cell is tapped, so the menu appears without a
        // permission prompt blocking it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // The add cell is always the grid's last position: with no photo yet the count is 1, and
        // position 0 is tapped.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        AppRunner.settle(300);
        View menu = null;
        // The photo menu is a popup window, not part of the activity's view tree, so every window
        // the window manager holds is searched.
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(a.getWindowManager())).getViews()) {
            if (v.findViewById(id(a, "complaint_menu_photon")) != null) menu = v.findViewById(id(a, "complaint_menu_photon"));
        }
        assertNotNull("no photo menu", menu);
        menu.performClick();
        // The gallery must be the next activity the screen started; only its class name, with the
        // package stripped, is compared.
        android.content.Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals("ComplaintSelectImageActivity", gallery.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        ArrayList<com.calderex.order.model.ImageSourceBean> picked = new ArrayList<>();
        picked.add(new com.calderex.order.model.ImageSourceBean(0, null, path));
        // The gallery's answer is played back by hand: a result list under "uris" whose single
        // bean carries just the file path.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new android.content.Intent().putParcelableArrayListExtra("uris", picked));
        AppRunner.settle(300);
    }

    /** The bytes the server serves at this address. */
    static byte[] fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The status is asserted before the body is read, so a missing file fails here rather than
        // while reading an empty stream.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    // ---- the jobs ----

    /**
     * The Orders tab lists the current orders, each row drawn by its state: an unpaid
     * express order counts down and offers 支付, a priced pickup order shows its amount and 支付,
     * one waiting for the courier offers 修改时间; the express 支付 opens its payment.
     */
    @Test
    public void ordersTabShowsEachCurrentOrderWithItsButtons() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350101");
        String addr = addAddress();
        JSONObject waiting = placeXiaoe(addr);
        JSONObject priced = placeXiaoe(addr);
        // A single advance is the courier pricing the order at pickup, so this one turns payable
        // at 25.00 while the first stays waiting.
        advance(priced.getString("order_id"), null);
        JSONObject express = placeExpress(addr);

        RecyclerView list = ordersTab(main);
        // Exactly three rows: the two pickup orders and the express order, since this user has
        // placed nothing else.
        assertEquals(3, list.getAdapter().getItemCount());
        List<String> e = texts(row(list, express.getString("ordersn")));
        assertTrue(e.toString(), e.contains("待付款") && e.contains("订单金额：  104.00元") && e.contains("支付"));
        // The check holds only while the countdown's minute reads 14, so the steps between placing
        // the order and drawing the row must be quick.
        assertTrue(e.toString(), e.stream().anyMatch(t -> t.startsWith("支付剩余时间 14:")));
        List<String> p = texts(row(list, priced.getString("ordersn")));
        assertTrue(p.toString(), p.contains("待付款") && p.contains("订单金额：  25.00元") && p.contains("支付"));
        List<String> w = texts(row(list, waiting.getString("ordersn")));
        // A waiting order has no price yet, so it offers 修改时间 but never 支付.
        assertTrue(w.toString(), w.contains("等待取件") && w.contains("修改时间") && !w.contains("支付"));

        // The row is fetched again because the earlier holder may have been recycled by the
        // scrolls in between.
        tapText(row(list, express.getString("ordersn")), "支付");
        Activity pay = AppRunner.next(main, 3000);
        assertEquals("DeliverPayActivity", pay.getClass().getSimpleName());
    }

    /**
     * The row strategies' state table: as the courier and the workshop move a paid express order
     * on, its row follows logistics_status (waiting: the last logistics line, no button; washing
     * and delivering: no button; delivered: 评价), and a paid pickup order being washed shows what
     * was paid and 催单.
     */
    @Test
    public void rowsFollowTheOrderStatesAsTheOrdersMoveOn() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350102");
        String addr = addAddress();
        JSONObject express = placeExpress(addr);
        String sn = express.getString("ordersn");
        // Paid and confirmed, the express order no longer shows its amount or 支付 in the row.
        payExpress(sn, true);
        JSONObject pickup = placeXiaoe(addr);
        // Priced, then paid with confirmation, the pickup order is being washed and its row shows
        // 实付款 and 催单.
        advance(pickup.getString("order_id"), null);
        payXiaoe(pickup.getString("order_id"), true);

        RecyclerView list = ordersTab(main);
        List<String> r = texts(row(list, sn));
        assertTrue(r.toString(), r.contains("等待快递取件") && !r.contains("支付") && !r.contains("订单金额：  104.00元"));
        List<String> x = texts(row(list, pickup.getString("ordersn")));
        assertTrue(x.toString(), x.contains("清洗中") && x.contains("实付款：     25.00元") && x.contains("催单"));

        // Each advance moves the order one step; the first step after payment gives 清洗中.
        advance(sn, null);
        list = ordersTab(main);
        r = texts(row(list, sn));
        assertTrue(r.toString(), r.contains("清洗中") && !r.contains("评价") && !r.contains("支付"));

        // Two more steps bring the express order to delivered, where 评价 appears.
        advance(sn, null);
        advance(sn, null);
        // chajia=8 adds an 8.00 price difference to the pickup order as it moves on, which puts 支付
        // back on its row.
        advance(pickup.getString("order_id"), "chajia=8");
        list = ordersTab(main);
        r = texts(row(list, sn));
        assertTrue(r.toString(), r.contains("待评价") && r.contains("评价"));
        x = texts(row(list, pickup.getString("ordersn")));
        assertTrue(x.toString(), x.contains("补差价：  8.00") && x.contains("支付"));
    }

    /**
     * 已完成订单 lists the closed orders (here a cancelled pickup and a cancelled express
     * order, 已过期 for rating); deleting one asks first, then the list reloads without it.
     */
    @Test
    public void completedOrdersListClosedOnesAndOneIsDeleted() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350103");
        String addr = addAddress();
        JSONObject pickup = placeXiaoe(addr);
        JSONObject express = placeExpress(addr);
        HashMap<String, String> p = new HashMap<>();
        p.put("order_id", pickup.getString("order_id"));
        p.put("cancel_reason", "不想洗了");
        // Both cancellations go straight to the server with the app's requests; only the lists are
        // checked through the screens.
        ServerCalls.post(39, Constants.GET_ORDER_CANCLED, p);
        p.clear();
        p.put("ordersn", express.getString("ordersn"));
        ServerCalls.post(121, Constants.DELIVER_ORDER_CACEL, p);

        RecyclerView current = ordersTab(main);
        // With both orders cancelled, the current list is empty before the completed screen is
        // opened.
        assertEquals(0, current.getAdapter().getItemCount());
        AppRunner.tap(main, "order_completed_btn");
        Activity done = AppRunner.next(main, 3000);
        AppRunner.settle(1500);
        RecyclerView list = (RecyclerView) AppRunner.view(done, "order_completed_recycler");
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> x = texts(row(list, pickup.getString("ordersn")));
        // A cancelled order can no longer be rated, so its row shows 已过期.
        assertTrue(x.toString(), x.contains("已过期"));

        // The delete button asks first; nothing is sent until the confirm button in that dialog is
        // tapped.
        in(row(list, pickup.getString("ordersn")), "delete").performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("确定删除订单？"));
        dialogWith(done, "tv_cancle_coupon_true").findViewById(id(done, "tv_cancle_coupon_true")).performClick();
        AppRunner.settle(1500);
        // The same RecyclerView is read again, because the screen reloads its adapter in place
        // after the delete.
        assertEquals(1, list.getAdapter().getItemCount());
        // row fails unless the express order is still listed, so this checks that the remaining
        // row is the right one.
        row(list, express.getString("ordersn"));
    }

    /**
     * An express order's detail shows its number, addresses, the latest logistics lines
     * and what was paid; the logistics line opens the full timeline, newest first.
     */
    @Test
    public void expressOrderDetailShowsItsLogistics() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350104");
        String addr = addAddress();
        String sn = placeExpress(addr).getString("ordersn");
        payExpress(sn, true);
        // One step after payment gives 清洗中 as the newest logistics line, with 等待快递取件 just below
        // it.
        advance(sn, null);

        Activity detail = openRow(main, ordersTab(main), sn);
        List<String> t = AppRunner.texts(detail);
        // The detail joins the server's city and area names with both address lines, with no
        // separator.
        assertTrue(t.toString(), t.contains("订单编号：" + sn) && t.contains("北京东城区望京街1号2单元"));
        assertEquals("清洗中", ((TextView) AppRunner.view(detail, "tv_show_delivery_new")).getText().toString());
        assertEquals("等待快递取件", ((TextView) AppRunner.view(detail, "tv_show_delivery_branch")).getText().toString());
        assertTrue(t.toString(), t.contains("运费"));

        // The status row opens the full logistics timeline.
        AppRunner.view(detail, "rl_order_status").performClick();
        Activity info = AppRunner.next(detail, 3000);
        assertEquals("DeliverOrderInfoActivity", info.getClass().getSimpleName());
        List<String> lines = AppRunner.texts(info);
        // Newest first means a smaller index in the text list, from 清洗中 down to the first line
        // written at submission.
        assertTrue(lines.toString(), lines.indexOf("清洗中") < lines.indexOf("等待快递取件")
                && lines.indexOf("等待快递取件") < lines.indexOf("订单已提交，待付款"));
    }

    /**
     * A pickup order's detail shows its garments and progress and, once paid, 催单; the
     * progress opens the full list.
     */
    @Test
    public void regularOrderDetailShowsGarmentsAndProgress() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350105");
        JSONObject pickup = placeXiaoe(addAddress());
        String id = pickup.getString("order_id");
        // Priced, then paid, the order reaches washing, where 催单 shows.
        advance(id, null);
        payXiaoe(id, true);

        Activity detail = openRow(main, ordersTab(main), pickup.getString("ordersn"));
        assertEquals("OrderDetialActivity", detail.getClass().getSimpleName());
        List<String> t = AppRunner.texts(detail);
        // The garment list holds the single shirt the courier priced, so the count reads 共1件.
        assertTrue(t.toString(), t.contains("服务项目：洗衣") && t.contains("衬衫") && t.contains("共1件"));
        assertTrue(t.toString(), AppRunner.view(detail, "tv_order_detail_btn_cuidan").isShown());
        assertEquals("清洗中", ((TextView) AppRunner.view(detail, "tv_show_delivery_new")).getText().toString());

        AppRunner.view(detail, "rl_order_status").performClick();
        Activity info = AppRunner.next(detail, 3000);
        AppRunner.settle(1000);
        List<String> lines = AppRunner.texts(info);
        assertTrue(lines.toString(), lines.contains("清洗中") && lines.contains("待付款") && lines.contains("订单已提交，等待取件"));
    }

    /**
     * The workshop photographs a flaw; the express detail's garment row offers 查看, which
     * shows the flaw photos, and a photo opens them full size.
     */
    @Test
    public void flawPhotosOpenFromTheGarmentRow() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350106");
        String sn = placeExpress(addAddress()).getString("ordersn");
        payExpress(sn, true);
        advance(sn, null);
        // The flaw text is URL-encoded in the query; with it, the server attaches flaw photos to
        // the garment.
        advance(sn, "flaw=%E8%A2%96%E5%8F%A3%E8%B5%B7%E7%90%83");

        Activity detail = openRow(main, ordersTab(main), sn);
        tapText(detail.getWindow().getDecorView(), "查看");
        Activity show = AppRunner.next(detail, 3000);
        assertEquals("FlawShowActivity", show.getClass().getSimpleName());
        assertTrue(AppRunner.texts(show).toString(), AppRunner.texts(show).contains("衬衫"));
        AdapterView<?> grid = (AdapterView<?>) AppRunner.view(show, "gv_flaw_show");
        // The server attaches two flaw photos, and the grid shows them both.
        assertEquals(2, grid.getAdapter().getCount());
        // Tapping the second photo opens the full-size pager at that same index.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Activity flow = AppRunner.next(show, 3000);
        assertEquals("FlawFlowActivity", flow.getClass().getSimpleName());
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) AppRunner.view(flow, "flaw_flow_viewpager");
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * A payment left open at the channel is cancelled from the detail (33): the order is
     * payable again.
     */
    @Test
    public void cancelAPaymentLeftOpen() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350107");
        JSONObject pickup = placeXiaoe(addAddress());
        String id = pickup.getString("order_id");
        advance(id, null);
        // The pay request is sent but the channel never confirms, so the payment stays open.
        payXiaoe(id, false);

        Activity detail = openRow(main, ordersTab(main), pickup.getString("ordersn"));
        // While a payment is open, the detail offers to continue it rather than start a new one.
        assertTrue(AppRunner.view(detail, "tv_order_detail_btn_continue_pay").isShown());
        AppRunner.tap(detail, "tv_order_detail_btn_cancle_pay");
        // The cancel needs its own confirmation; the confirm button is found in whichever shown
        // dialog holds it.
        dialogWith(detail, "tv_cancle_coupon_true").findViewById(id(detail, "tv_cancle_coupon_true")).performClick();
        AppRunner.settle(1500);
        assertTrue(AppRunner.view(detail, "tv_order_detail_btn_pay").isShown());
        // The server, not only the button, must report the order as payable again.
        assertEquals("true", xiaoeOrder(id).getString("can_be_paid"));
    }

    /**
     * An unpaid express order is cancelled from its detail (121); the dialog asks for a
     * reason first.
     */
    @Test
    public void cancelAnUnpaidExpressOrderWithAReason() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350108");
        String sn = placeExpress(addAddress()).getString("ordersn");

        Activity detail = openRow(main, ordersTab(main), sn);
        AppRunner.tap(detail, "tv_order_detail_btn_cancle");
        AppRunner.settle(800);
        Dialog d = dialogWith(detail, "cancle_order_dialog_confirm");
        // Confirming without a reason is refused with a toast, and the dialog stays open for the
        // choice.
        d.findViewById(id(detail, "cancle_order_dialog_confirm")).performClick();
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        // The reasons are found by their text inside the dialog, so a changed label fails here.
        tapText(d.getWindow().getDecorView(), "重复下单");
        d.findViewById(id(detail, "cancle_order_dialog_confirm")).performClick();
        AppRunner.settle(1000);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("订单已取消"));
        // The order is read back, so the check covers what the server stored, not only the dialog.
        assertEquals("10", expressOrder(sn).getString("logistics_status"));
    }

    /**
     * The rule the cancel button rests on: a paid order is not cancelled; the server's refusal is
     * shown and the order stays.
     */
    @Test
    public void cancellingAPaidExpressOrderIsRefused() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350121");
        String sn = placeExpress(addAddress()).getString("ordersn");
        payExpress(sn, true);

        Activity detail = openRow(main, ordersTab(main), sn);
        AppRunner.tap(detail, "tv_order_detail_btn_cancle");
        AppRunner.settle(800);
        Dialog d = dialogWith(detail, "cancle_order_dialog_confirm");
        // A reason is chosen first, so the refusal comes from the server rather than from the
        // dialog's own check.
        tapText(d.getWindow().getDecorView(), "时间不合适");
        d.findViewById(id(detail, "cancle_order_dialog_confirm")).performClick();
        AppRunner.settle(1000);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("已支付的订单不能取消"));
        // logistics_status is still "0", the value a paid express order has before the courier
        // moves it on.
        assertEquals("0", expressOrder(sn).getString("logistics_status"));
    }

    /**
     * An express order's price is disputed from its row (对价格有异议 → 费用明细 → 申诉,
     * 111); afterwards the same link shows the dispute's progress (117).
     */
    @Test
    public void disputeAnExpressPrice() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350109");
        String sn = placeExpress(addAddress()).getString("ordersn");

        RecyclerView list = ordersTab(main);
        // This link on an unpaid express row opens the price breakdown.
        in(row(list, sn), "tv_order_price_tips").performClick();
        Activity prices = AppRunner.next(main, 3000);
        List<String> t = AppRunner.texts(prices);
        // 共3衣物 counts the default basket's two of 101 plus one of 106.
        assertTrue(t.toString(), t.contains("共3衣物") && t.contains("104.00") && t.contains("羽绒服"));
        AppRunner.tap(prices, "price_complain_btn");
        Activity complain = AppRunner.next(prices, 3000);
        ((TextView) AppRunner.view(complain, "deliver_complaint_editText")).setText("羽绒服价格比价目表高");
        AppRunner.tap(complain, "deliver_complaint_submit");
        AppRunner.settle(1000);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("提交成功，客服将在24小时内处理"));
        // The extra wait lets the success dialog and the complaint screen finish before the tab is
        // reloaded.
        AppRunner.settle(2500);

        list = ordersTab(main);
        // The same link now opens the dispute's progress, because the order has an open dispute.
        in(row(list, sn), "tv_order_price_tips").performClick();
        Activity progress = AppRunner.next(main, 3000);
        AppRunner.settle(1000);
        List<String> p = AppRunner.texts(progress);
        assertTrue(p.toString(), p.contains("未处理") && p.contains("费用不认可") && p.contains("羽绒服价格比价目表高"));
    }

    /**
     * A price difference on a luxury web order shows on its row with 支付; its breakdown
     * (165) lists the garments with their counts and what is still to pay.
     */
    @Test
    public void priceDifferenceBreakdown() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350110");
        // Two of 403 under category 4399; the breakdown shows the count as x2.
        String sn = placeExpress(addAddress(), "403:2", "4399").getString("ordersn");
        payExpress(sn, true);
        advance(sn, null);
        // chajia=20 sets the price difference, and the URL-encoded reason is the repair line the
        // breakdown lists.
        advance(sn, "chajia=20&reason=%E7%9A%AE%E9%9D%A9%E4%BF%AE%E5%A4%8D");

        RecyclerView list = ordersTab(main);
        List<String> r = texts(row(list, sn));
        assertTrue(r.toString(), r.contains("补差价：  20.00") && r.contains("支付"));
        // The row's 补差价说明 link (hidden by the row strategy) opens the breakdown.
        in(row(list, sn), "spread_price_icon").performClick();
        Activity breakdown = AppRunner.next(main, 3000);
        AppRunner.settle(1000);
        List<String> b = AppRunner.texts(breakdown);
        assertTrue(b.toString(), b.contains("皮带护理") && b.contains("皮革修复") && b.contains("x2"));
        assertEquals("20.00", ((TextView) AppRunner.view(breakdown, "tv_price_unpaid")).getText().toString());
    }

    /**
     * 修改时间 on a waiting pickup order opens the slot picker (21); picking a slot changes
     * the pickup time (22).
     */
    @Test
    public void reschedulePickup() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350111");
        JSONObject pickup = placeXiaoe(addAddress());

        RecyclerView list = ordersTab(main);
        tapText(row(list, pickup.getString("ordersn")), "修改时间");
        Activity pick = AppRunner.next(main, 3000);
        AppRunner.settle(1000);
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) AppRunner.view(pick, "pager_pop");
        // Moving to a later day's page keeps the choice away from the current pickup slot.
        pager.setCurrentItem(2);
        AppRunner.settle(300);
        String chosen = null;
        // The pager's children are the pages it has laid out, not in page order, so each is
        // searched for a grid.
        for (int c = 0; c < pager.getChildCount() && chosen == null; c++) {
            GridView g = pager.getChildAt(c).findViewById(id(pick, "pop_gridview"));
            if (g == null) continue;
            // Scanning from the last cell backwards picks the latest enabled window on the first
            // page that has one.
            for (int i = g.getAdapter().getCount() - 1; i >= 0 && chosen == null; i--) {
                if (g.getAdapter().isEnabled(i)) {
                    g.performItemClick(g.getChildAt(i), i, i);
                    chosen = String.valueOf(i);
                }
            }
        }
        assertNotNull(chosen);
        AppRunner.settle(200);
        AppRunner.tap(pick, "tv_date_select_btn");
        AppRunner.settle(1000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful change closes the picker, so a screen still open means the change did not
        // go through.
        assertTrue(pick.isFinishing());
        JSONObject o = xiaoeOrder(pickup.getString("order_id"));
        // The change count read back from the server proves the change reached it.
        assertEquals("2", o.getString("can_change_qu_delivery_time_count"));
    }

    /**
     * A delivered pickup order is rated from its row (评价 → AppraiseActivity, 15); an
     * empty rating is refused; afterwards the completed list shows 已评价, which opens the rating
     * read-only (123).
     */
    @Test
    public void rateADeliveredOrder() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350112");
        JSONObject pickup = placeXiaoe(addAddress());
        String id = pickup.getString("order_id");
        advance(id, null);
        payXiaoe(id, true);
        // Two more steps after payment bring the pickup order to delivered, where the row offers
        // 评价.
        advance(id, null);
        advance(id, null);

        RecyclerView list = ordersTab(main);
        tapText(row(list, pickup.getString("ordersn")), "评价");
        Activity rate = AppRunner.next(main, 3000);
        assertEquals("AppraiseActivity", rate.getClass().getSimpleName());
        // Only the overall rating is set, so the submit must be refused with the prompt for the
        // washing score.
        in(AppRunner.view(rate, "rb_whole_appraise"), "rating_bar_face_4").performClick();
        AppRunner.tap(rate, "commit_apprise_btn");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("请为洗衣质量评分"));
        // The prompt is dismissed so that the rating screen accepts the next taps.
        dialog().dismiss();
        in(AppRunner.view(rate, "washing_ratingbar"), "rating_bar_face_5").performClick();
        in(AppRunner.view(rate, "get_goods_ratingbar"), "rating_bar_face_4").performClick();
        in(AppRunner.view(rate, "give_goods_ratingbar"), "rating_bar_face_5").performClick();
        ((TextView) AppRunner.view(rate, "appraise_edit_area")).setText("取送准时");
        AppRunner.tap(rate, "commit_apprise_btn");
        AppRunner.settle(1000);
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());
        // After the rating, the server marks the order as commented.
        assertEquals("1", xiaoeOrder(id).getString("can_be_commented"));

        AppRunner.tap(main, "order_completed_btn");
        Activity done = AppRunner.next(main, 3000);
        AppRunner.settle(1500);
        RecyclerView completed = (RecyclerView) AppRunner.view(done, "order_completed_recycler");
        // The delivered, rated order now sits in the completed list, where 已评价 opens the stored
        // rating.
        tapText(row(completed, pickup.getString("ordersn")), "已评价");
        Activity shown = AppRunner.next(done, 3000);
        AppRunner.settle(1000);
        assertEquals("取送准时", ((TextView) AppRunner.view(shown, "appraise_edit_area")).getText().toString());
        // The read-only view must show the face index of the rating_bar_face_4 tapped earlier.
        assertEquals(4, ((com.calderex.uikit.view.RongChainRatingBar) AppRunner.view(shown, "rb_whole_appraise")).getFaceIndex());
    }

    /**
     * After-sales on a pickup order from its detail: 申请售后 lists the questions (20);
     * a question without photos is confirmed and sent (42), then the user adds a note (61).
     */
    @Test
    public void afterSalesOnAPickupOrderWithANote() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350113");
        JSONObject pickup = placeXiaoe(addAddress());
        String id = pickup.getString("order_id");
        advance(id, null);
        payXiaoe(id, true);

        Activity detail = openRow(main, ordersTab(main), pickup.getString("ordersn"));
        AppRunner.tap(detail, "tv_order_detail_btn_complain");
        Activity complaint = AppRunner.next(detail, 3000);
        AppRunner.settle(1000);
        // The questions come in two levels: the category tap shows its questions, then the
        // question itself is tapped.
        tapItem(complaint, "complaint_list", "取送问题");
        tapItem(complaint, "complaint_list", "未按时上门");
        AppRunner.settle(300);
        // A question without photos is confirmed in a dialog, which sends it.
        dialogWith(complaint, "dialog_confirm").findViewById(id(complaint, "dialog_confirm")).performClick();
        AppRunner.settle(1000);
        ((TextView) AppRunner.view(complaint, "complaint_add_text")).setText("约好上午却下午才来");
        AppRunner.tap(complaint, "complaint_submit");
        AppRunner.settle(1000);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("补充说明已提交"));
        // The screen finishes by itself after the note is accepted; the wait gives it time.
        AppRunner.settle(3000);
        assertTrue(complaint.isFinishing());
        JSONArray orders = JSON.parseArray(ServerCalls.post(64, Constants.GET_COMPLAINTS_ORDERS, new HashMap<String, String>()));
        // The after-sales list is read through the app's own request, and its first entry must now
        // be in progress.
        assertTrue(orders.toString(), orders.getJSONObject(0).getBooleanValue("processing"));
    }

    /**
     * After-sales on an express order with a photo (110, 138 and the upload, 111); the
     * detail's button then reads 售后详情 and shows the request with its photo (117).
     */
    @Test
    public void afterSalesOnAnExpressOrderWithAPhoto() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350114");
        String sn = placeExpress(addAddress()).getString("ordersn");
        payExpress(sn, true);
        advance(sn, null);

        Activity detail = openRow(main, ordersTab(main), sn);
        AppRunner.tap(detail, "tv_order_detail_btn_complain");
        Activity complaint = AppRunner.next(detail, 3000);
        AppRunner.settle(1000);
        tapItem(complaint, "deliver_order_complaint_list", "衣物损坏");
        tapItem(complaint, "deliver_order_complaint_list", "破洞");
        AppRunner.settle(1000);
        // The photo is added through the grid's add cell and the gallery result, as a user does.
        addPhoto(complaint, (AdapterView<?>) AppRunner.view(complaint, "complaint_imgage_grid"), photo("hole.png"));
        ((TextView) AppRunner.view(complaint, "complaint_image_text")).setText("袖子破了个洞");
        AppRunner.tap(complaint, "complaint_image_submit");
        // Polls up to 40 times at 100 ms, because the submit first fetches the upload parameters,
        // then uploads, then sends the request.
        for (int i = 0; i < 40 && !dialogTexts().contains("提交成功，客服将在24小时内处理"); i++) AppRunner.settle(100);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("提交成功，客服将在24小时内处理"));
        AppRunner.settle(1500);
        assertTrue(complaint.isFinishing());

        AppRunner.settle(1000);
        // Once a request exists, the same button reads 售后详情 and opens its progress instead.
        assertEquals("售后详情", ((TextView) AppRunner.view(detail, "tv_order_detail_btn_complain")).getText().toString());
        AppRunner.tap(detail, "tv_order_detail_btn_complain");
        Activity progress = AppRunner.next(detail, 3000);
        AppRunner.settle(1000);
        List<String> t = AppRunner.texts(progress);
        assertTrue(t.toString(), t.contains("未处理") && t.contains("破洞") && t.contains("袖子破了个洞"));
        AdapterView<?> grid = (AdapterView<?>) AppRunner.view(progress, "complain_image_grid");
        // The progress shows the one uploaded photo.
        assertEquals(1, grid.getAdapter().getCount());
    }

    /**
     * An express order returned late: the detail tells the user of the coupon given for
     * it (DelayedCompensationActivity), once; its button opens the coupons.
     */
    @Test
    public void lateOrderNoticeShowsTheCompensationCoupon() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350115");
        String sn = placeExpress(addAddress()).getString("ordersn");
        payExpress(sn, true);
        advance(sn, null);
        // late=1 marks the order as returned late, which gives the compensation coupon.
        advance(sn, "late=1");

        Activity detail = openRow(main, ordersTab(main), sn);
        // The detail opens the notice by itself, with no tap, so it is simply the next activity
        // started.
        Activity notice = AppRunner.next(detail, 3000);
        assertEquals("DelayedCompensationActivity", notice.getClass().getSimpleName());
        assertEquals("10", ((TextView) AppRunner.view(notice, "tv_amount")).getText().toString());
        AppRunner.tap(notice, "tv_btn_view_now");
        Activity coupons = AppRunner.next(notice, 3000);
        assertEquals("CouponActivity", coupons.getClass().getSimpleName());
        // After the notice has shown, the server's is_show flag is 0, so the notice does not open
        // again.
        assertEquals(0, expressOrder(sn).getJSONObject("wash_deadline_info").getIntValue("is_show"));
    }

    /**
     * A member's late order: 延时赔付 on the detail (169) pays the compensation to the
     * balance and says so (DelayedCompensationVipActivity); a second time is refused.
     */
    @Test
    public void memberClaimsLateOrderCompensation() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350116");
        HashMap<String, String> vip = new HashMap<>();
        vip.put("activity_id", "901");
        vip.put("pay_type", "2");
        // Buying the membership goes through the same pay request and confirmation as an order,
        // which makes this user a member.
        dev("/dev/confirm_payment?trade_no=" + JSON.parseObject(ServerCalls.post(161, Constants.EVIP_PAY, vip)).getString("trade_no"));
        String sn = placeExpress(addAddress()).getString("ordersn");
        payExpress(sn, true);
        advance(sn, null);
        advance(sn, "late=1");

        Activity detail = openRow(main, ordersTab(main), sn);
        AppRunner.tap(detail, "tv_btn_delayed_compensation");
        Activity paid = AppRunner.next(detail, 3000);
        assertEquals("DelayedCompensationVipActivity", paid.getClass().getSimpleName());
        String text = ((TextView) AppRunner.view(paid, "tv_content")).getText().toString();
        assertTrue(text, text.startsWith("您的订单正在加急洗护") && text.contains("10.00元余额已到账"));

        HashMap<String, String> p = new HashMap<>();
        p.put("ordersn", sn);
        // ServerCalls.post throws AssertionError on a refusal; the IllegalStateException is not
        // caught, so a second payout that succeeds fails the test.
        try {
            ServerCalls.post(169, Constants.GET_VIP_TIME_OUT_PEIFU, p);
            throw new IllegalStateException("paid twice");
        } catch (AssertionError refused) {
            // The refusal message must carry the server's own text.
            assertTrue(refused.getMessage(), refused.getMessage().contains("该订单已赔付"));
        }
        // The compensation state is read back from the stored order after both attempts.
        assertEquals(2, expressOrder(sn).getIntValue("chaoshipeifu"));
    }

    /**
     * A paid order's detail offers 分享红包 (162); the red-packet dialog tells how many
     * packets there are and hands the share to WeChat (its stand-in: not installed).
     */
    @Test
    public void shareARedPacketFromAPaidOrder() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350117");
        String sn = placeExpress(addAddress()).getString("ordersn");
        payExpress(sn, true);

        Activity detail = openRow(main, ordersTab(main), sn);
        AppRunner.tap(detail, "tv_order_detail_btn_share");
        // The share dialog is found by its WeChat button, not by being the latest dialog.
        Dialog share = dialogWith(detail, "share_packets_wechat");
        assertTrue(texts(share.getWindow().getDecorView()).contains("恭喜获得5个红包，分享给好友一起领取"));
        share.findViewById(id(detail, "share_packets_wechat")).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /**
     * After a pickup order is placed, the invite page opens (101); its button leads where
     * the server's link says (the recommend page).
     */
    @Test
    public void invitePageAfterPlacingAnOrder() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350118");
        addAddress();
        // The home grid's adapter items carry their titles, so the 洗衣 entry is found by title, not
        // by position.
        android.widget.ListAdapter a = (android.widget.ListAdapter) ((AdapterView<?>) AppRunner.view(main, "homeCommonType")).getAdapter();
        AdapterView<?> g = (AdapterView<?>) AppRunner.view(main, "homeCommonType");
        for (int i = 0; i < a.getCount(); i++) {
            if ("洗衣".equals(((com.calderex.main.model.BannerListBean) a.getItem(i)).getTitle())) g.performItemClick(g.getChildAt(i), i, i);
        }
        AppRunner.settle(200);
        // A notice dialog can stand in front of the ordering screen; any shown one with claims_btn
        // is tapped away.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id(main, "claims_btn")) != null) d.findViewById(id(main, "claims_btn")).performClick();
        }
        Activity order = AppRunner.next(main, 3000);
        AppRunner.settle(1000);
        AppRunner.tap(order, "order_normal_trading_time_ll");
        Activity pick = AppRunner.next(order, 3000);
        AppRunner.settle(800);
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) AppRunner.view(pick, "pager_pop");
        boolean picked = false;
        for (int c = 0; c < pager.getChildCount() && !picked; c++) {
            GridView slots = pager.getChildAt(c).findViewById(id(pick, "pop_gridview"));
            // A page without a grid starts the index at -1, so its loop is skipped without calling
            // the null grid.
            for (int i = slots == null ? -1 : slots.getAdapter().getCount() - 1; i >= 0 && !picked; i--) {
                if (slots.getAdapter().isEnabled(i)) {
                    slots.performItemClick(slots.getChildAt(i), i, i);
                    picked = true;
                }
            }
        }
        AppRunner.settle(100);
        AppRunner.tap(pick, "tv_date_select_btn");
        assertTrue(pick.isFinishing());
        // Robolectric does not deliver activity results by itself, so the picker's result is
        // handed to the ordering screen by hand.
        shadowOf(order).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        AppRunner.settle(300);
        AppRunner.tap(order, "order_normal_trading_create_order");
        // Polls up to 60 times at 50 ms for the order request to finish and close the ordering
        // screen.
        for (int i = 0; i < 60 && !order.isFinishing(); i++) AppRunner.settle(50);
        assertTrue(AppRunner.texts(order).toString(), order.isFinishing());
        // The invite page is started from main once the ordering screen closes, so it is read from
        // main.
        Activity invite = AppRunner.next(main, 3000);
        AppRunner.settle(1000);
        assertEquals("TradingInviteActivity", invite.getClass().getSimpleName());
        assertEquals("邀请好友得20元券", ((TextView) AppRunner.view(invite, "tv_invite_btn")).getText().toString());
        AppRunner.tap(invite, "tv_invite_btn");
        Activity recommend = AppRunner.next(invite, 3000);
        assertEquals("RecommendActivity", recommend.getClass().getSimpleName());
    }

    /**
     * The recharge promo page (nothing in the app opens it; started as its opener would)
     * shows the server's text and button (101) and leads where the link says.
     */
    @Test
    public void rechargePromoPageFollowsTheServersLink() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350119");
        // The page is launched directly with a plain intent, as its opener would.
        Activity promo = AppRunner.launch(new android.content.Intent(main, com.calderex.order.activity.GotoRechargeActivity.class));
        AppRunner.settle(1000);
        assertEquals("邀请好友下单，双方各得优惠券", ((TextView) AppRunner.view(promo, "tv_trading_wait")).getText().toString());
        AppRunner.tap(promo, "tv_invite_btn");
        Activity recommend = AppRunner.next(promo, 3000);
        assertEquals("RecommendActivity", recommend.getClass().getSimpleName());
    }

    /**
     * Rating an express order with a photo: the upload parameters (138), the photo
     * uploaded into the server (the COS stand-in), the rating stored with the photo's address
     * (122); read back, the rating shows the photo (123).
     */
    @Test
    public void rateAnExpressOrderWithAPhoto() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350120");
        String sn = placeExpress(addAddress()).getString("ordersn");
        payExpress(sn, true);
        // Three steps after payment bring the express order to delivered, where the row offers 评价.
        for (int i = 0; i < 3; i++) advance(sn, null);

        RecyclerView list = ordersTab(main);
        tapText(row(list, sn), "评价");
        Activity rate = AppRunner.next(main, 3000);
        AppRunner.settle(1000);
        assertEquals("DeliverAppraiseActivity", rate.getClass().getSimpleName());
        in(AppRunner.view(rate, "rb_whole_appraise"), "rating_bar_face_5").performClick();
        String path = photo("shirt.png");
        addPhoto(rate, (AdapterView<?>) AppRunner.view(rate, "appraise_upload_image"), path);
        ((TextView) AppRunner.view(rate, "appraise_edit_area")).setText("洗得很干净");
        AppRunner.tap(rate, "commit_apprise_btn");
        // Polls for the success toast, because the photo upload goes ahead of the rating request.
        for (int i = 0; i < 40 && !"评价成功！".equals(ShadowToast.getTextOfLatestToast()); i++) AppRunner.settle(100);
        assertEquals("评价成功！", ShadowToast.getTextOfLatestToast());

        HashMap<String, String> p = new HashMap<>();
        p.put("order_sn", sn);
        JSONObject rating = JSON.parseObject(ServerCalls.post(123, Constants.DELIVER_ORDER_COMMENT_DETAIL, p));
        assertEquals("5", rating.getString("full_star"));
        // The stored picture address must point into the test server's /files/ path.
        assertTrue(rating.getString("pic"), rating.getString("pic").startsWith(AppRunner.server().baseUrl() + "/files/"));
        // Fetching it proves the photo bytes were really uploaded, not only named.
        assertTrue(fetch(rating.getString("pic")).length > 0);
    }

    /**
     * The after-sales order picker (nothing in the app opens it; started as its opener
     * would, with the user's orders from 64) lists the paid orders; 申请售后 opens the questions (20).
     */
    @Test
    public void afterSalesPickerOpensTheQuestionsForAnOrder() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712350122");
        JSONObject pickup = placeXiaoe(addAddress());
        advance(pickup.getString("order_id"), null);
        payXiaoe(pickup.getString("order_id"), true);
        // The raw JSON text from the request goes into the picker's intent unchanged, under
        // "orders".
        String orders = ServerCalls.post(64, Constants.GET_COMPLAINTS_ORDERS, new HashMap<String, String>());

        Activity picker = AppRunner.launch(new android.content.Intent(main, com.calderex.order.activity.ComplaintSelectOrderActivity.class).putExtra("orders", orders));
        AppRunner.settle(500);
        List<String> t = AppRunner.texts(picker);
        // The paid pickup order is listed with its number, its 25.00 amount and the 申请售后 button.
        assertTrue(t.toString(), t.contains(pickup.getString("ordersn")) && t.contains("25.00元") && t.contains("申请售后"));
        tapText(picker.getWindow().getDecorView(), "申请售后");
        Activity complaint = AppRunner.next(picker, 3000);
        AppRunner.settle(1000);
        assertEquals("ComplaintActivity", complaint.getClass().getSimpleName());
        List<String> q = AppRunner.texts(complaint);
        assertTrue(q.toString(), q.contains("衣物损坏") && q.contains("取送问题"));
    }
}
