/*
 * Robolectric tests that drive the Mine tab and the screens reached from it (saved addresses,
 * invoices, points, invite, feedback, VIP, coupons, the price list, the prepay city picker) by
 * tapping views looked up by resource name, then compare what the screens show with what the
 * server returns. The private helpers fall into three groups: some set up server state directly
 * through ServerCalls.post and the /dev endpoints, some navigate by tapping and then take the next
 * started screen from AppRunner, and some read texts recursively out of view trees, dialogs and
 * popups. Several tests log in with their own phone number and then assert exact counts of that
 * user's addresses or orders. The static slots counter is shared by every finishedOrder call in
 * the run. After each test, closeScreens runs.
 */
package com.calderex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calderex.AppRunner;
import com.calderex.ServerCalls;
import com.calderex.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The Mine tab and the user centre, each run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Lets requests still under way answer inside this test, then closes the screens it reached (as
     * leaving the app does), so none of them still listens for events or answers in the next test.
     */
    @After
    public void closeScreens() throws Exception {
        AppRunner.settle(1000);
        AppRunner.closeAll();
        // A second, shorter settle after closeAll gives the closing screens' own callbacks a
        // chance to run before the test ends.
        AppRunner.settle(300);
    }

    /** Starts logged in and opens the Mine tab as the user does. */
    private static Activity mineTab(String phone) throws Exception {
        // The tab grid's child at position 2 is the one clicked to reach the Mine tab, and the
        // position is passed again as the item id. The settle gives the tab time to fill its views
        // before callers read them.
        Activity main = AppRunner.startLoggedIn(phone);
        GridView tabs = (GridView) AppRunner.view(main, "gv_main_tab");
        tabs.performItemClick(tabs.getChildAt(2), 2, 2);
        AppRunner.settle(1000);
        return main;
    }

    /** Taps the row of the Mine tab's list that carries this label. */
    private static void tapMineRow(Activity main, String label) throws Exception {
        // The list is a RecyclerView, so only the rows laid out on screen exist as child views.
        // Scrolling to each adapter position in turn brings every row into view at some point.
        RecyclerView list = (RecyclerView) AppRunner.view(main, "fragment_mine_list");
        // The children are searched again after each scroll. The first attached child whose texts
        // contain the label is clicked, even if it sits before position i. For example, a label at
        // adapter position 7 of a list showing five rows becomes visible on one of the later
        // scrolls and is clicked then.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRunner.settle(50);
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                if (textsOf(row).contains(label)) {
                    row.performClick();
                    return;
                }
            }
        }
        // This is reached only when no scroll position ever showed a row with the label, so a
        // renamed row fails here with its label in the message.
        throw new AssertionError("no row " + label);
    }

    /**
     * Collects the text of the whole tree in depth-first child order. Buttons and edit fields
     * count because they are TextViews. Empty texts are skipped. There is no visibility check, so
     * text in hidden views is collected too.
     */
    private static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        // A TextView that is not a ViewGroup adds only its own text. A ViewGroup recurses into
        // each of its children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The texts of the dialog shown last. */
    private static List<String> lastDialogTexts() {
        // This returns an empty list only when no dialog has been shown at all. A dialog that has
        // already been dismissed still supplies its texts, because isShowing is not checked.
        Dialog d = ShadowDialog.getLatestDialog();
        // Reading from the decor view takes in the title, the message and any custom layout, so
        // tests can match a tip whatever part of the dialog holds it.
        return d == null ? new ArrayList<String>() : textsOf(d.getWindow().getDecorView());
    }

    private static String text(Activity a, String id) {
        // The view found must be a TextView, otherwise the cast throws a ClassCastException.
        return ((TextView) AppRunner.view(a, id)).getText().toString();
    }


    /** Saves an address for the logged-in user through the app's network layer (as set-up). */
    private static JSONObject saveAddress(String name, String tel, String cityId, String areaId, String line1) throws Exception {
        // Apart from the fields given, every address is saved for 先生 with the same second line,
        // 1号楼101. pickASavedAddressForAnOrder relies on that second line being appended, as in
        // 中关村大厦1号楼101.
        HashMap<String, String> p = new HashMap<>();
        p.put("username", name);
        p.put("tel", tel);
        p.put("gender", "先生");
        p.put("city_id", cityId);
        p.put("area_id", areaId);
        p.put("address_line_1", line1);
        p.put("address_line_2", "1号楼101");
        // The first argument of ServerCalls.post is passed through unchanged, as in every call in
        // this class. Callers read address_id from the parsed reply.
        return JSON.parseObject(ServerCalls.post(51, Constants.GET_ADDRESS_ADD, p));
    }

    private static com.alibaba.fastjson.JSONArray serverAddresses() throws Exception {
        // This lists the logged-in user's saved addresses with no parameters. Tests index the
        // array from 0, so it must not be empty when they do.
        return JSON.parseArray(ServerCalls.post(47, Constants.GET_COMMONE_ADDRESS_LIST, new HashMap<String, String>()));
    }

    /** Opens the saved-address list from the Mine tab. */
    private static Activity addressList(Activity main) throws Exception {
        // The row label is matched against the Mine list's texts. The class-name check makes the
        // test fail at this point if the row opened some other screen.
        tapMineRow(main, "常用地址");
        Activity list = AppRunner.next(main, 3000);
        assertEquals("CommonAddressActivity", list.getClass().getSimpleName());
        AppRunner.settle(800);
        return list;
    }

    /**
     * Both the down time and the event time are set to now, and meta state is 0. The event goes
     * straight to the ListView's dispatchTouchEvent, bypassing the window.
     */
    private static void touchList(android.widget.ListView list, int action, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent e = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(e);
        // Events from MotionEvent.obtain come from a shared pool, so each one is recycled once it
        // has been dispatched.
        e.recycle();
    }

    /** A finger swiping the row left by the width of its menu, as the user opens the delete button. */
    private static void swipeRowLeft(android.widget.ListView list, View row, int distance) throws Exception {
        // The finger starts 10 px inside the list's right edge, at the vertical centre of the row.
        int x = list.getWidth() - 10;
        int y = row.getTop() + row.getHeight() / 2;
        touchList(list, android.view.MotionEvent.ACTION_DOWN, x, y);
        // Ten MOVE events each add a tenth of the distance. The integer expression distance * step
        // / 10 makes the last step land exactly on the full distance. For example, with distance
        // 270 the x position moves 27 px per step and ends 270 px left of the start.
        for (int step = 1; step <= 10; step++) touchList(list, android.view.MotionEvent.ACTION_MOVE, x - distance * step / 10, y);
        // The UP event is sent at the end point. The settle lets any open animation of the row
        // finish before the test taps the revealed button.
        touchList(list, android.view.MotionEvent.ACTION_UP, x - distance, y);
        AppRunner.settle(500);
    }

    /** The popup shown last (the city and area wheels). */
    private static android.widget.PopupWindow lastPopup() {
        // Robolectric's application shadow records the most recently shown PopupWindow. This
        // returns null if no popup has been shown.
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The wheel's labels are not child views that could be searched, so its private viewAdapter
     * field is read by reflection. Renaming that field breaks this helper.
     */
    private static void turnTo(com.calderex.uikit.wheelpicker.widget.WheelView wheel, String label) {
        // The labels the wheel draws, read from its adapter.
        com.calderex.uikit.wheelpicker.widget.WheelViewAdapter shown = org.robolectric.util.ReflectionHelpers.getField(wheel, "viewAdapter");
        // Each item view is built fresh, with a null convert view and a new FrameLayout as parent,
        // and its texts are compared with the label. The first item that matches becomes the
        // current item.
        for (int i = 0; i < shown.getItemsCount(); i++) {
            if (textsOf(shown.getItem(i, null, new android.widget.FrameLayout(wheel.getContext()))).contains(label)) {
                wheel.setCurrentItem(i);
                return;
            }
        }
        // Reached when no item of the wheel's current adapter carries the label.
        throw new AssertionError("no wheel item " + label);
    }

    /** Turns the area wheel of the open city/area popup to this area and taps done. */
    private static void pickArea(Activity screen, String tapId, String city, String area) throws Exception {
        // Tapping the given view opens the popup. The wheels and the done button are then found
        // inside the popup's content view by resource names looked up at run time, spelled exactly
        // as the app's resources spell them.
        AppRunner.tap(screen, tapId);
        AppRunner.settle(300);
        View popup = lastPopup().getContentView();
        com.calderex.uikit.wheelpicker.widget.WheelView cities = popup.findViewById(screen.getResources().getIdentifier("fisrt", "id", screen.getPackageName()));
        com.calderex.uikit.wheelpicker.widget.WheelView areas = popup.findViewById(screen.getResources().getIdentifier("second", "id", screen.getPackageName()));
        // The city wheel is set before the area wheel is searched, so the area labels compared are
        // those the area adapter holds after the city change.
        turnTo(cities, city);
        turnTo(areas, area);
        popup.findViewById(screen.getResources().getIdentifier("editdone", "id", screen.getPackageName())).performClick();
        AppRunner.settle(200);
    }


    /** Hands the result of a finished screen back to the screen that opened it, as Android does. */
    private static void returnResult(Activity parent, Activity child) {
        // Asserts that the child finished. Robolectric's receiveResult matches the child's start
        // intent to the request the parent recorded, then delivers the child's result code and
        // data. Without this step the parent's onActivityResult never runs in these tests.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }


    /** Home tab: taps the daily-care button with this title (the claims notice, if shown, is confirmed). */
    private static Activity openHomeCategory(Activity main, String title) throws Exception {
        // The grid's child at position 0 is clicked to reach the Home tab, where the daily-care
        // buttons live.
        GridView tabs = (GridView) AppRunner.view(main, "gv_main_tab");
        tabs.performItemClick(tabs.getChildAt(0), 0, 0);
        AppRunner.settle(300);
        GridView common = (GridView) AppRunner.view(main, "homeCommonType");
        // Only the first button whose texts contain the title is clicked. If none matches, nothing
        // is clicked and the AppRunner.next call below has no new screen to return.
        for (int i = 0; i < common.getChildCount(); i++) {
            if (textsOf(common.getChildAt(i)).contains(title)) {
                common.performItemClick(common.getChildAt(i), i, i);
                break;
            }
        }
        AppRunner.settle(300);
        // The claims notice is confirmed only if the latest dialog is still showing and contains a
        // claims_btn view. Any other dialog, or none at all, is left alone.
        Dialog claims = ShadowDialog.getLatestDialog();
        int ok = main.getResources().getIdentifier("claims_btn", "id", main.getPackageName());
        if (claims != null && claims.isShowing() && claims.findViewById(ok) != null) claims.findViewById(ok).performClick();
        return AppRunner.next(main, 3000);
    }


    // ---- orders for the invoice jobs: placed through the app's own requests, moved on by /dev ----

    private static int slots = 0;

    /**
     * Posts an empty request to a path on the same server that AppRunner uses. For a status of 400
     * or above the error stream is read instead of the input stream, so the caller always receives
     * the body as UTF-8 text rather than an exception.
     */
    private static String dev(String path) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppRunner.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        try (java.io.InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /**
     * A pickup order for 洗衣 at this address that the courier priced (one 衬衫), the user paid
     * by WeChat (the channel's notice confirming it), and the workshop washed and brought back.
     */
    private static void finishedOrder(String addressId) throws Exception {
        // The order is placed through the app's own request with category 1. The date and time
        // slot come from the shared slots counter, so that orders placed one after another in the
        // run ask for different slots.
        HashMap<String, String> p = new HashMap<>();
        p.put("address_id", addressId);
        p.put("categories", "1");
        java.util.Calendar day = java.util.Calendar.getInstance();
        // The day offset is 1 + (slots / 6) % 6, which always falls between 1 and 6 days ahead.
        // For example, slots 0 to 5 fall tomorrow, 6 to 11 the day after, and slot 36 wraps back
        // to tomorrow.
        day.add(java.util.Calendar.DAY_OF_MONTH, 1 + (slots / 6) % 6);
        p.put("order_date", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(day.getTime()));
        // slots++ % 6 picks the time range and then advances the counter. Slot 7, for example,
        // gets 11:00-13:00 on the day after tomorrow, which gives 36 different date and time pairs
        // before they repeat.
        p.put("time_range", new String[]{"09:00-11:00", "11:00-13:00", "13:00-15:00", "15:00-17:00", "17:00-19:00", "19:00-21:00"}[slots++ % 6]);
        String orderId = JSON.parseObject(ServerCalls.post(31, Constants.GET_ORDER_TRADING, p)).getString("order_id");
        // One advance happens before payment, which the javadoc describes as the courier pricing
        // the order. The payment request that follows uses the order id returned by the placing
        // call.
        dev("/dev/advance?order_id=" + orderId);
        HashMap<String, String> pay = new HashMap<>();
        pay.put("order_id", orderId);
        pay.put("pay_type", "2");
        // The trade number from the pay request, made with pay_type 2, is handed to the
        // confirm_payment endpoint. This confirms the payment just as the channel's notice would.
        dev("/dev/confirm_payment?trade_no=" + JSON.parseObject(ServerCalls.post(80, Constants.GET_ORDERS_PAY, pay)).getString("trade_no"));
        // The loop body is empty because the condition does the work. The order is advanced up to
        // six more times and stops early at the first reply without "ret":true, which leaves the
        // order in its last reachable state.
        for (int i = 0; i < 6 && dev("/dev/advance?order_id=" + orderId).contains("\"ret\":true"); i++) {
        }
    }

    /** Opens the invoice screen from the Mine tab and picks every listed order. */
    private static Activity invoiceOrders(Activity main, int expected) throws Exception {
        // The invoice entry on the Mine tab opens a list of the orders that can be invoiced.
        AppRunner.tap(main, "tv_mine_invoice");
        Activity list = AppRunner.next(main, 2000);
        AppRunner.settle(1200);
        android.widget.ListView orders = (android.widget.ListView) AppRunner.view(list, "invoice_list");
        // The count is checked before anything is picked, so an order that is missing or extra
        // fails the test here.
        assertEquals(expected, orders.getCount());
        // Only child views that are currently laid out are clicked, each exactly once. A row that
        // is not on screen is not picked.
        for (int i = 0; i < orders.getChildCount(); i++) orders.getChildAt(i).performClick();
        AppRunner.settle(200);
        return list;
    }

    /** Fills the invoice form (personal unless a tax id is given) and confirms it. */
    private static void fillInvoice(Activity form, String title, String tax, String email) throws Exception {
        // With a null tax id, the type group is left at its default. Otherwise the company type is
        // checked before the tax field is filled.
        if (tax != null) {
            ((android.widget.RadioGroup) AppRunner.view(form, "invoice_type_group")).check(form.getResources().getIdentifier("invoice_type_company", "id", form.getPackageName()));
            ((TextView) AppRunner.view(form, "invoice_content_tax")).setText(tax);
        }
        ((TextView) AppRunner.view(form, "invoice_content_title")).setText(title);
        ((TextView) AppRunner.view(form, "invoice_name")).setText("钱一");
        ((TextView) AppRunner.view(form, "invoice_email")).setText(email);
        // Every invoice filled here gets the same contact name, 钱一. Committing leads either to a
        // confirmation dialog or to a toast refusing the form, and the caller checks which one
        // appeared.
        AppRunner.touch(AppRunner.view(form, "invoice_commit"));
        AppRunner.settle(300);
    }

    private static void confirmDialog(Activity a) throws Exception {
        // This assumes that the latest dialog has a dialog_confirm button. It throws if no dialog
        // was shown. The long settle covers the request that confirming sends.
        ShadowDialog.getLatestDialog().findViewById(a.getResources().getIdentifier("dialog_confirm", "id", a.getPackageName())).performClick();
        AppRunner.settle(1500);
    }

    /** Creates an invoice for the user's finished orders and returns the history screen it leads to. */
    private static Activity invoiceHistoryAfterCreating(Activity main, int orders, String title, String tax, String email) throws Exception {
        // These are the steps of invoiceAFinishedOrder without its checks. The history screen is
        // taken as the next screen the list starts after it receives the form's result, so
        // returnResult has to come before AppRunner.next.
        Activity list = invoiceOrders(main, orders);
        AppRunner.tap(list, "invoice_create");
        Activity form = AppRunner.next(list, 2000);
        fillInvoice(form, title, tax, email);
        confirmDialog(form);
        returnResult(list, form);
        Activity history = AppRunner.next(list, 2000);
        AppRunner.settle(1000);
        return history;
    }

    /**
     * The row's position is passed as both position and id. The detail screen is the next screen
     * started by the history screen.
     */
    private static Activity openHistoryRow(Activity history, int row) throws Exception {
        android.widget.ListView rows = (android.widget.ListView) AppRunner.view(history, "invoice_history_list");
        rows.performItemClick(rows.getChildAt(row), row, row);
        Activity detail = AppRunner.next(history, 2000);
        AppRunner.settle(300);
        return detail;
    }

    /** The Mine tab shows the logged-in user's masked phone and wallet figures from the server. */
    @Test
    public void mineTabShowsProfileAndWallet() throws Exception {
        // The wallet is fetched after the tab has loaded, so both read the same server figures for
        // this user.
        Activity main = mineTab("13800000000");
        JSONObject wallet = JSON.parseObject(ServerCalls.post(14, Constants.GET_WALLET, new HashMap<String, String>()));
        // The masked phone keeps the first three and the last four digits.
        assertEquals("138****0000", text(main, "tv_user_tel_text"));
        assertEquals("开通会员，享洗护折扣", text(main, "tv_user_flag_text"));
        assertEquals("立即开通", text(main, "open_vip_button"));
        // The count formats differ, and these assertions pin them exactly. The coupon count has no
        // space before 张, the e-card count has one, and the balance shows two decimals after "¥ ".
        // For example, an icard_amount of 12.5 reads "¥ 12.50".
        assertEquals(wallet.getString("coupon_num") + "张", text(main, "tv_user_coupon_count_text"));
        assertEquals("¥ " + String.format("%.2f", wallet.getDoubleValue("icard_amount")), text(main, "tv_user_balance_account_text"));
        assertEquals(wallet.getString("point"), text(main, "tv_user_integral_account_text"));
        assertEquals(wallet.getString("ecard_num") + " 张", text(main, "tv_user_Ecard_account_text"));
    }

    /** Calling customer service asks first, then opens the dialler on the service number. */
    @Test
    public void callCustomerServiceOpensTheDialler() throws Exception {
        Activity main = mineTab("13712340017");
        AppRunner.tap(main, "tv_mine_call_service");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the number with dashes, while the dial intent below carries digits
        // only.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("400-555-0100"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.settle(200);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4005550100", dial.getData().toString());
    }

    /** The saved addresses are listed; a row swiped left shows delete, which removes it on the server. */
    @Test
    public void swipeDeletesASavedAddress() throws Exception {
        // Two addresses are saved before the list opens, so it starts with two rows.
        Activity main = mineTab("13712340018");
        saveAddress("张三", "13712340018", "1", "11", "望京SOHO");
        saveAddress("李四", "13712340018", "2", "31", "陆家嘴中心");
        Activity screen = addressList(main);
        android.widget.ListView list = (android.widget.ListView) AppRunner.view(screen, "activity_myaddress_list");
        assertEquals(2, list.getCount());
        assertTrue(AppRunner.texts(screen).contains("李四"));
        View first = list.getChildAt(0);
        // The delete menu is taken as 90 dp wide, converted to pixels with the screen density.
        // That gives 90 px at density 1 and 270 px at density 3.
        int menu = (int) (90 * screen.getResources().getDisplayMetrics().density);
        swipeRowLeft(list, first, menu);
        // A tap, DOWN then UP, at the centre of the revealed menu strip, half the menu width in
        // from the right edge and level with the row's centre, presses the delete button.
        touchList(list, android.view.MotionEvent.ACTION_DOWN, list.getWidth() - menu / 2, first.getTop() + first.getHeight() / 2);
        touchList(list, android.view.MotionEvent.ACTION_UP, list.getWidth() - menu / 2, first.getTop() + first.getHeight() / 2);
        AppRunner.settle(1500);
        assertTrue(lastDialogTexts().contains("地址已删除"));
        assertEquals(1, list.getCount());
        // After the delete, 张三 is the address left on the server. So the first row, the one
        // swiped, held 李四, the address saved second.
        assertEquals(1, serverAddresses().size());
        assertEquals("张三", serverAddresses().getJSONObject(0).getString("username"));
        assertTrue(AppRunner.texts(screen).contains("张三"));
    }

    /** A saved address is edited (new name and area) and the list shows what the server stored. */
    @Test
    public void editASavedAddress() throws Exception {
        Activity main = mineTab("13712340019");
        saveAddress("王五", "13712340019", "1", "11", "望京SOHO");
        Activity screen = addressList(main);
        android.widget.ListView list = (android.widget.ListView) AppRunner.view(screen, "activity_myaddress_list");
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity edit = AppRunner.next(screen, 2000);
        AppRunner.settle(800);
        assertEquals("王五", text(edit, "edit_address_name"));
        // Area id 11 is shown as 朝阳区 when the saved address opens for editing.
        assertEquals("朝阳区", text(edit, "tv_select_area"));
        // The address was saved for 先生, and that is the choice ticked.
        int ticked = edit.getResources().getIdentifier("address_press", "drawable", edit.getPackageName());
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
        // drawable. Its source resource shows whether 先生 (tv_men) is the ticked choice.
        assertEquals(ticked, shadowOf(((TextView) AppRunner.view(edit, "tv_men")).getCompoundDrawables()[2]).getCreatedFromResId());
        ((TextView) AppRunner.view(edit, "edit_address_name")).setText("王小五");
        // Moving to 海淀区 must make the server store area id 12, which the last assertion checks.
        pickArea(edit, "tv_select_area", "北京", "海淀区");
        AppRunner.tap(edit, "edit_address_save_btn");
        AppRunner.settle(1500);
        // Saving finishes the edit screen once the server has accepted the change, so a screen
        // still open here means the save failed.
        assertTrue(edit.isFinishing());
        JSONObject stored = serverAddresses().getJSONObject(0);
        assertEquals("王小五", stored.getString("username"));
        assertEquals("海淀区", stored.getString("area"));
        assertEquals("12", stored.getString("area_id"));
    }

    /** A new address is found by keyword in the place search, completed and saved. */
    @Test
    public void addAnAddressFoundByKeyword() throws Exception {
        Activity main = mineTab("13712340020");
        Activity screen = addressList(main);
        AppRunner.tap(screen, "activity_myaddress_add_btn");
        Activity edit = AppRunner.next(screen, 2000);
        AppRunner.settle(800);
        assertEquals("新增地址", text(edit, "edit_address_title"));
        // A new address form starts with the logged-in phone number in the phone field.
        assertEquals("13712340020", text(edit, "tel_edit"));
        AppRunner.tap(edit, "edit_address_input_address");
        Activity search = AppRunner.next(edit, 2000);
        ((TextView) AppRunner.view(search, "search_address_edit")).setText("国贸");
        AppRunner.settle(1500);
        android.widget.ListView places = (android.widget.ListView) AppRunner.view(search, "search_address_list");
        assertEquals(View.VISIBLE, places.getVisibility());
        assertTrue(AppRunner.texts(search).contains("国贸大厦"));
        // The first search result fills city, area and the address line once its result has been
        // handed back to the form below.
        places.performItemClick(places.getChildAt(0), 0, 0);
        returnResult(edit, search);
        assertEquals("北京", text(edit, "tv_select_city"));
        assertEquals("朝阳区", text(edit, "tv_select_area"));
        assertEquals("国贸大厦", text(edit, "edit_address_input_address"));
        ((TextView) AppRunner.view(edit, "edit_address_name")).setText("赵六");
        ((TextView) AppRunner.view(edit, "address_street_edit")).setText("A座1201");
        AppRunner.tap(edit, "edit_address_save_btn");
        AppRunner.settle(1500);
        returnResult(screen, edit);
        AppRunner.settle(1000);
        // The list row joins city, area, the first line and the street text with no separators.
        assertTrue(AppRunner.texts(screen).contains("北京朝阳区国贸大厦A座1201"));
        JSONObject stored = serverAddresses().getJSONObject(0);
        // The area chosen through the place search is stored as area id 11, the same id that shows
        // as 朝阳区 in editASavedAddress.
        assertEquals("11", stored.getString("area_id"));
        assertEquals("赵六", stored.getString("username"));
    }

    /** On the order page the user picks a saved address; the page shows the address returned. */
    @Test
    public void pickASavedAddressForAnOrder() throws Exception {
        Activity main = mineTab("13712340021");
        saveAddress("孙七", "13712340021", "1", "12", "中关村大厦");
        // The 洗衣 button on the Home tab leads to the order page, and the class-name check confirms
        // that this is the page that opened.
        Activity order = openHomeCategory(main, "洗衣");
        assertEquals("NewOrderTradingActivity", order.getClass().getSimpleName());
        AppRunner.settle(1000);
        AppRunner.tap(order, "order_normal_trading_address_ll");
        Activity select = AppRunner.next(order, 2000);
        AppRunner.settle(1000);
        android.widget.ListView list = (android.widget.ListView) AppRunner.view(select, "order_address_list");
        // The selection list shows the single address saved for this user.
        assertEquals(1, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppRunner.settle(1500);
        returnResult(order, select);
        AppRunner.settle(300);
        // The order page puts two spaces in front of the name, the phone and the address. The
        // address is the first line followed by the second line that saveAddress always adds.
        assertEquals("  孙七", text(order, "order_normal_trading_name"));
        assertEquals("  13712340021", text(order, "order_normal_trading_tel"));
        assertEquals("  中关村大厦1号楼101", text(order, "order_normal_trading_address"));
    }

    /** Address form rules: a blank name and a malformed phone are refused with the app's own tips. */
    @Test
    public void addressFormRefusesBlankNameAndBadPhone() throws Exception {
        Activity main = mineTab("13712340030");
        saveAddress("周八", "13712340030", "1", "11", "望京SOHO");
        Activity screen = addressList(main);
        android.widget.ListView list = (android.widget.ListView) AppRunner.view(screen, "activity_myaddress_list");
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity edit = AppRunner.next(screen, 2000);
        AppRunner.settle(800);
        View save = AppRunner.view(edit, "edit_address_save_btn");
        TextView name = (TextView) AppRunner.view(edit, "edit_address_name");
        // An empty name disables the save button.
        name.setText("");
        assertTrue(!save.isEnabled());
        // A name made only of spaces leaves the button usable, but pressing it is refused with the
        // name tip. So the app treats whitespace as blank only when saving.
        name.setText("   ");
        AppRunner.touch(save);
        AppRunner.settle(300);
        assertTrue(lastDialogTexts().contains("请填写联系人姓名"));
        name.setText("周八");
        ((TextView) AppRunner.view(edit, "tel_edit")).setText("1371234003");
        AppRunner.touch(save);
        AppRunner.settle(300);
        assertTrue(lastDialogTexts().contains("请输入正确的11位手机号码"));
        assertTrue(!edit.isFinishing());
        // Neither refusal reaches the server: the stored phone is still the one saved at setup.
        assertEquals("13712340030", serverAddresses().getJSONObject(0).getString("tel"));
    }

    /** Served-area rule: an address the courier can't reach (express only) offers express pickup instead. */
    @Test
    public void newAddressOutsideHomePickupOffersExpress() throws Exception {
        Activity main = mineTab("13712340031");
        Activity order = openHomeCategory(main, "洗衣");
        AppRunner.settle(1000);
        AppRunner.tap(order, "order_normal_trading_address_ll");
        Activity select = AppRunner.next(order, 2000);
        AppRunner.settle(1000);
        AppRunner.tap(select, "select_list_add_btn");
        Activity edit = AppRunner.next(select, 2000);
        AppRunner.settle(800);
        AppRunner.tap(edit, "edit_address_input_address");
        Activity search = AppRunner.next(edit, 2000);
        ((TextView) AppRunner.view(search, "search_address_edit")).setText("机场");
        AppRunner.settle(1500);
        android.widget.ListView places = (android.widget.ListView) AppRunner.view(search, "search_address_list");
        places.performItemClick(places.getChildAt(0), 0, 0);
        returnResult(edit, search);
        assertEquals("顺义区", text(edit, "tv_select_area"));
        ((TextView) AppRunner.view(edit, "edit_address_name")).setText("吴九");
        ((TextView) AppRunner.view(edit, "address_street_edit")).setText("3号门");
        AppRunner.touch(AppRunner.view(edit, "edit_address_save_btn"));
        // The longer settle covers the save request and the check of the served area that follows
        // it, before the offer dialog is read.
        AppRunner.settle(2500);
        List<String> offer = lastDialogTexts();
        assertTrue(offer.toString(), offer.contains("根据您选择的地址，订单将由快递上门取件，请点击【继续】到下单页重新预约"));
        // The address is stored (with area id 22) even though the order is moved to express
        // pickup.
        assertEquals("22", serverAddresses().getJSONObject(0).getString("area_id"));
    }

    /**
     * The prepay city picker (nothing in the app opens it yet, so it is started as its
     * caller would): a hot city, then one of its areas from the stored area table, becomes home.
     */
    @Test
    public void pickAPrepayCityAndArea() throws Exception {
        Activity main = AppRunner.startToMain();
        // The picker is started directly with an explicit intent, on top of the main screen.
        Activity picker = AppRunner.launch(new Intent(main, com.calderex.user.activity.PrePaySelectCityActivity.class));
        AppRunner.settle(500);
        com.google.android.material.tabs.TabLayout tabs = (com.google.android.material.tabs.TabLayout) AppRunner.view(picker, "tab_layout");
        // Before any choice, the first tab shows 北京.
        assertEquals("北京", tabs.getTabAt(0).getText().toString());
        // Recreated with its saved state (as after a rotation), the picker still takes a city from its list.
        picker = AppRunner.recreate(picker);
        tabs = (com.google.android.material.tabs.TabLayout) AppRunner.view(picker, "tab_layout");
        android.widget.ListView cities = (android.widget.ListView) AppRunner.view(picker, "open_city_listview");
        for (int i = 0; i < cities.getAdapter().getCount(); i++) {
            // Rows are matched by the display text of each adapter item, not by view.
            // performItemClick is given a null view, so the choice goes only through the list's
            // item-click listener.
            if ("广州".equals(((com.calderex.uikit.citylist.widget.ContactItemInterface) cities.getAdapter().getItem(i)).getDisplayInfo())) cities.performItemClick(null, i, i);
        }
        assertEquals("广州", tabs.getTabAt(0).getText().toString());
        AppRunner.tap(picker, "tv_hot_city_shanghai");
        AppRunner.settle(500);
        // The hot-city button replaces the city on the first tab, and the second tab asks for an
        // area.
        assertEquals("上海", tabs.getTabAt(0).getText().toString());
        assertEquals("请选择区域", tabs.getTabAt(1).getText().toString());
        RecyclerView areas = (RecyclerView) AppRunner.view(picker, "area_list");
        List<String> shown = textsOf(areas);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("浦东新区", "徐汇区", "静安区")));
        for (int i = 0; i < areas.getChildCount(); i++) {
            if (textsOf(areas.getChildAt(i)).contains("徐汇区")) {
                // The click goes to the area_item view inside the row, not to the row itself.
                areas.getChildAt(i).findViewById(picker.getResources().getIdentifier("area_item", "id", picker.getPackageName())).performClick();
            }
        }
        assertTrue(picker.isFinishing());
        // Choosing an area both finishes the picker with RESULT_OK and a DATA extra of BackSelect,
        // and stores the city, its id and the area in SPUtil preferences.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("BackSelect", shadowOf(picker).getResultIntent().getStringExtra("DATA"));
        assertEquals("上海", com.edx.lib.utils.SPUtil.getData(picker, "User_Home_City", ""));
        assertEquals("2", com.edx.lib.utils.SPUtil.getData(picker, "User_Home_City_Id", ""));
        assertEquals("徐汇区", com.edx.lib.utils.SPUtil.getData(picker, com.calderex.utils.KeepingData.USER_HOME_AREA, ""));
    }

    /** Points: the balance and history from the server, then the points mall page. */
    @Test
    public void pointsBalanceHistoryAndMall() throws Exception {
        Activity main = mineTab("13800000000");
        // The points detail and the mall URL are fetched from the server, to be compared with what
        // the screens show.
        JSONObject points = JSON.parseObject(ServerCalls.post(55, Constants.GET_USER_INTEGRAL_DETAIL, new HashMap<String, String>()));
        String mall = JSON.parseObject(ServerCalls.post(56, Constants.GET_USER_INTEGRAL_SHOP, new HashMap<String, String>())).getString("url");
        AppRunner.tap(main, "rl_mine_integral");
        Activity integral = AppRunner.next(main, 2000);
        AppRunner.settle(1000);
        // The balance text puts 积分 and the integer balance on two lines.
        assertEquals("积分\n" + points.getIntValue("extcredits1"), text(integral, "tv_show_integral"));
        List<String> shown = AppRunner.texts(integral);
        JSONObject earned = points.getJSONArray("actions").getJSONObject(0);
        assertTrue(shown.toString(), shown.contains(earned.getString("title")));
        // The first entry of the first action's logs is shown in the history list.
        assertTrue(shown.toString(), shown.contains(earned.getJSONArray("logs").getJSONObject(0).getString("user_show")));
        AppRunner.tap(integral, "tv_integral_shop_btn");
        // The shop button starts a screen with the mall URL and its title as extras. Only the
        // intent is checked, not a running screen.
        Intent shop = shadowOf(integral).getNextStartedActivity();
        assertEquals(mall, shop.getStringExtra("url"));
        assertEquals("积分商城", shop.getStringExtra("title"));

        // The Mine tab still exists under the points screen, so its row list can be tapped
        // directly. That row loads the same URL in a WebView.
        tapMineRow(main, "积分商城");
        Activity mallScreen = AppRunner.next(main, 2000);
        AppRunner.settle(1000);
        android.webkit.WebView web = (android.webkit.WebView) AppRunner.view(mallScreen, "webview_mall");
        assertEquals(mall, shadowOf(web).getLastLoadedUrl());
    }

    /** Invite friends: the invite text from the server, the share sheet with its QR code, WeChat share. */
    @Test
    public void inviteFriendsOpensTheShareSheet() throws Exception {
        Activity main = mineTab("13712340024");
        // The invite texts come from the icard object inside the server's recommend info.
        JSONObject info = JSON.parseObject(ServerCalls.post(101, Constants.GET_RECOMMEND_INFO, new HashMap<String, String>())).getJSONObject("icard");
        tapMineRow(main, "推荐有奖");
        Activity invite = AppRunner.next(main, 2000);
        AppRunner.settle(1000);
        assertEquals(info.getString("invite_text"), text(invite, "tv_invite_text"));
        assertEquals(info.getString("button_text"), text(invite, "recommend_friends_btn"));
        AppRunner.tap(invite, "recommend_friends_btn");
        AppRunner.settle(300);
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("ShareMsgDialog", share.getClass().getSimpleName());
        assertTrue(lastDialogTexts().containsAll(java.util.Arrays.asList("扫码获得红包", "微信好友", "朋友圈")));
        android.widget.ImageView code = share.findViewById(invite.getResources().getIdentifier("iv_show_share_code", "id", invite.getPackageName()));
        // The QR code must have been drawn into a bitmap, which this checks by casting the image's
        // drawable to a BitmapDrawable.
        assertNotNull(((android.graphics.drawable.BitmapDrawable) code.getDrawable()).getBitmap());
        GridView targets = share.findViewById(invite.getResources().getIdentifier("share_dialog_gridview", "id", invite.getPackageName()));
        // The share target at position 0 is picked, and picking it closes the sheet.
        targets.performItemClick(targets.getChildAt(0), 0, 0);
        AppRunner.settle(300);
        assertTrue(!share.isShowing());
        // No WeChat on this device: the share stand-in says so.
        assertEquals("您还未安装微信客户端", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Feedback: a type from the server's list and a text are sent; the server's answer is shown. */
    @Test
    public void sendFeedback() throws Exception {
        Activity main = mineTab("13712340028");
        tapMineRow(main, "意见反馈");
        Activity feedback = AppRunner.next(main, 2000);
        AppRunner.settle(1000);
        GridView types = (GridView) AppRunner.view(feedback, "feedback_type");
        assertTrue(AppRunner.texts(feedback).containsAll(java.util.Arrays.asList("功能建议", "洗涤质量", "取送服务", "其他")));
        // The type at position 1 is selected, among the four the server supplied.
        types.performItemClick(types.getChildAt(1), 1, 1);
        // Markup characters are refused by the app before anything is sent.
        ((TextView) AppRunner.view(feedback, "feedback_comment")).setText("<b>衬衫</b>");
        AppRunner.tap(feedback, "feedback_submit");
        AppRunner.settle(300);
        // The refusal is shown in a dialog and no submission happens. The extra settle lets that
        // dialog clear before the second attempt.
        assertTrue(lastDialogTexts().contains("反馈内容不能含有特殊字符"));
        AppRunner.settle(300);
        ((TextView) AppRunner.view(feedback, "feedback_comment")).setText("衬衫领口没洗干净");
        AppRunner.tap(feedback, "feedback_submit");
        AppRunner.settle(1500);
        assertTrue(lastDialogTexts().toString(), lastDialogTexts().contains("感谢您的反馈，我们会尽快处理"));
        // The main looper's clock is moved on by 2.6 s. The screen finishes after the thanks
        // dialog, at a delay of no more than that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2600));
        assertTrue(feedback.isFinishing());
    }

    /**
     * VIP: the benefits page (its header with the estimated saving, the first plan's
     * price), the period choice (6 or 12 months with their prices) and the payment page.
     */
    @Test
    public void openVipChoosingTwelveMonths() throws Exception {
        Activity main = mineTab("13712340027");
        AppRunner.tap(main, "open_vip_button");
        Activity vip = AppRunner.next(main, 2000);
        AppRunner.settle(1500);
        List<String> shown = AppRunner.texts(vip);
        assertTrue(shown.toString(), shown.contains("预估每月洗护最高省60元"));
        assertTrue(shown.toString(), shown.contains("开通会员"));
        assertTrue(shown.toString(), shown.contains("优惠后仅\u00a559/月"));
        assertTrue(shown.toString(), shown.contains("洗护折扣"));
        RecyclerView list = (RecyclerView) AppRunner.view(vip, "list");
        // The open button inside the first row of the benefits list leads to the period choice.
        list.getChildAt(0).findViewById(vip.getResources().getIdentifier("open_vip_button", "id", vip.getPackageName())).performClick();
        Activity time = AppRunner.next(vip, 2000);
        AppRunner.settle(500);
        assertEquals("6个月欢洗会员", text(time, "mon_6_ll_text"));
        assertEquals("¥59", text(time, "mon_6_ll_text_new_price"));
        assertEquals("¥99", text(time, "mon_6_ll_text_old_price"));
        assertEquals("12个月欢洗会员", text(time, "mon_12_ll_text"));
        assertEquals("¥99", text(time, "mon_12_ll_text_new_price"));
        assertEquals("¥199", text(time, "mon_12_ll_text_old_price"));
        // The six-month plan is selected at the start, so the button carries its price of 59.
        // Choosing twelve months changes the button to 99.
        assertEquals("59立即开通", text(time, "open_vip_button"));
        AppRunner.tap(time, "mon_12_ll");
        AppRunner.settle(100);
        assertEquals("99立即开通", text(time, "open_vip_button"));
        AppRunner.tap(time, "open_vip_button");
        Activity pay = AppRunner.next(time, 2000);
        assertEquals("RechargePayActivity", pay.getClass().getSimpleName());
        // The pay screen receives the purchase type and business id as intent extras. Its own text
        // then shows the product and the price of 99.
        assertEquals("evip_privilege", pay.getIntent().getStringExtra("type"));
        assertEquals("902", pay.getIntent().getStringExtra("business_id"));
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(pay).containsAll(java.util.Arrays.asList("购买欢洗会员", "99")));
    }

    /**
     * E-invoice for a finished order: the order is listed with its paid amount, picked,
     * the form filled and confirmed; the history shows the invoice and its detail opens the
     * bundled viewer on the invoice.
     */
    @Test
    public void invoiceAFinishedOrder() throws Exception {
        Activity main = mineTab("13712340026");
        finishedOrder(saveAddress("钱一", "13712340026", "1", "11", "望京SOHO").getString("address_id"));
        Activity list = invoiceOrders(main, 1);
        // The count line joins the number of picked orders with the app's invoice_order_num string
        // resource.
        assertEquals("1" + list.getString(list.getResources().getIdentifier("invoice_order_num", "string", list.getPackageName())), text(list, "invoice_check_num"));
        // The three screens format the same 25 in different ways. The list shows 共￥25, the form
        // ￥25.0, and the history and detail 25.00.
        assertEquals("共￥25", text(list, "invoice_money"));
        AppRunner.tap(list, "invoice_create");
        Activity form = AppRunner.next(list, 2000);
        assertEquals("￥25.0", text(form, "invoice_price"));
        assertEquals("13712340026", text(form, "invoice_tel"));
        fillInvoice(form, "钱一", null, "qian@example.com");
        // The confirmation dialog puts the title and the email on two lines of one text.
        assertTrue(lastDialogTexts().contains("发票抬头：钱一\n电子邮箱：qian@example.com"));
        confirmDialog(form);
        assertEquals("开票提交成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        returnResult(list, form);
        Activity history = AppRunner.next(list, 2000);
        assertEquals("InvoiceHistoryActivity", history.getClass().getSimpleName());
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(history).containsAll(java.util.Arrays.asList("￥25.00", "已开票")));
        Activity detail = openHistoryRow(history, 0);
        assertEquals("已开票", text(detail, "invoice_detail_status"));
        assertEquals("25.00", text(detail, "invocie_detail_price"));
        assertEquals("钱一", text(detail, "invocie_detail_company"));
        assertEquals("洗涤服务费", text(detail, "invocie_detail_type"));
        assertEquals("qian@example.com", text(detail, "invocie_detail_email"));
        AppRunner.tap(detail, "fapiao");
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        String url = viewer.getStringExtra("url");
        // The viewer opens a bundled HTML page, and the invoice's own http URL is carried after
        // the question mark.
        assertTrue(url, url.startsWith("file:///android_asset/ereceive.html?http"));
        assertNotNull(detail.getAssets().open("ereceive.html"));
        // Everything after the first question mark is fetched as a URL, so the sheet the viewer
        // would show is checked for the title and the amount.
        String sheet = new String(new java.net.URL(url.substring(url.indexOf('?') + 1)).openStream().readAllBytes(), "UTF-8");
        assertTrue(sheet, sheet.contains("发票抬头：钱一") && sheet.contains("金额：￥25.00"));
        // The order is invoiced now and no longer offered.
        assertEquals("[]", ServerCalls.post(97, Constants.GET_INVOICE_DETAILS, new HashMap<String, String>()));
    }

    /**
     * Invoice rules: the amount is the sum of the orders picked (two orders: 50), a company title
     * needs a tax id of letters and digits only, and a tax id of a length the tax office refuses
     * fails; the user corrects it (146) and the invoice is issued.
     */
    @Test
    public void invoiceAmountTitleAndFailedTaxIdCorrected() throws Exception {
        Activity main = mineTab("13712340032");
        String addr = saveAddress("钱二", "13712340032", "1", "11", "望京SOHO").getString("address_id");
        finishedOrder(addr);
        finishedOrder(addr);
        Activity list = invoiceOrders(main, 2);
        // The amount adds up the picked orders, two of 25 each.
        assertEquals("共￥50", text(list, "invoice_money"));
        AppRunner.tap(list, "invoice_create");
        Activity form = AppRunner.next(list, 2000);
        assertEquals("￥50.0", text(form, "invoice_price"));
        fillInvoice(form, "示例科技有限公司", "91-110", "caiwu@example.com");
        // A hyphen is refused by the form itself with a toast and no dialog. The same form is then
        // filled again.
        assertEquals("税号只允许输入数字和字母！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // This 8-character id passes the app's check, but the issued invoice comes back marked as
        // failed. The 18-character id used later succeeds.
        fillInvoice(form, "示例科技有限公司", "91110105", "caiwu@example.com");
        confirmDialog(form);
        returnResult(list, form);
        Activity history = AppRunner.next(list, 2000);
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(history).containsAll(java.util.Arrays.asList("￥50.00", "开票失败")));
        Activity detail = openHistoryRow(history, 0);
        // The failure reason is shown in the detail's fapiao view.
        assertEquals("税号有误，请核对后修改发票信息", text(detail, "fapiao"));
        AppRunner.tap(detail, "update_receipt");
        Activity update = AppRunner.next(detail, 2000);
        assertEquals("￥50.00", text(update, "invoice_price"));
        AppRunner.settle(1000);
        ((android.widget.RadioGroup) AppRunner.view(update, "invoice_type_group")).check(update.getResources().getIdentifier("invoice_type_company", "id", update.getPackageName()));
        // The company title entered before is offered first in the title field's suggestions.
        assertEquals("示例科技有限公司", ((android.widget.AutoCompleteTextView) AppRunner.view(update, "invoice_content_title")).getAdapter().getItem(0));
        fillInvoice(update, "示例科技有限公司", "91110105MA01ABCD2X", "caiwu@example.com");
        confirmDialog(update);
        // Confirming the corrected form finishes both the update screen and the detail screen
        // under it, and the history is refreshed to 已开票 without being reopened.
        assertTrue(update.isFinishing());
        assertTrue(detail.isFinishing());
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(history).toString(), AppRunner.texts(history).contains("已开票"));
    }

    /** E-invoice resend and the one reissue: the reissued invoice replaces the voided one. */
    @Test
    public void resendThenReissueAnInvoice() throws Exception {
        Activity main = mineTab("13712340033");
        finishedOrder(saveAddress("钱三", "13712340033", "1", "11", "望京SOHO").getString("address_id"));
        Activity history = invoiceHistoryAfterCreating(main, 1, "钱三", null, "qian3@example.com");
        Activity detail = openHistoryRow(history, 0);
        AppRunner.tap(detail, "resend_receipt");
        AppRunner.settle(300);
        Dialog resend = ShadowDialog.getLatestDialog();
        ((TextView) resend.findViewById(detail.getResources().getIdentifier("phone_number", "id", detail.getPackageName()))).setText("new@example.com");
        resend.findViewById(detail.getResources().getIdentifier("sure", "id", detail.getPackageName())).performClick();
        AppRunner.settle(1000);
        assertEquals("发票已经发送到新的邮箱，请注意查收", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        AppRunner.tap(detail, "reset_receipt");
        AppRunner.settle(300);
        // The warning says a reissue can be done only once and that it voids the original invoice.
        assertTrue(lastDialogTexts().contains("发票只能进行一次重开，重开后原发票将作废，无法进行报销"));
        confirmDialog(detail);
        Activity again = AppRunner.next(detail, 2000);
        // Confirming the warning opens the reissue form, whose header reads 重开发票.
        assertEquals("重开发票", text(again, "header_title"));
        fillInvoice(again, "钱三的公司", "91110105MA01ABCD2X", "new@example.com");
        confirmDialog(again);
        assertTrue(again.isFinishing());
        assertTrue(detail.isFinishing());
        AppRunner.settle(1000);
        List<String> rows = AppRunner.texts(history);
        // The history keeps the voided invoice as well as the new one.
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("已开票", "已作废")));
        // Row 0 holds the reissued invoice, which shows the new company. Its reissue button is
        // hidden, since only one reissue is allowed.
        Activity reissued = openHistoryRow(history, 0);
        assertEquals("钱三的公司", text(reissued, "invocie_detail_company"));
        assertEquals(View.GONE, AppRunner.view(reissued, "reset_receipt").getVisibility());
    }

    /**
     * Gift a coupon. A web page routes to the express coupon list, whose rows carry the
     * gift button; the gift screen shows the server's cover images; with the WeChat profile (auth
     * stand-in) the share is created and the share sheet opens. On the Mine tab the coupon has
     * left the wallet and is listed among the shared coupons.
     */
    @Test
    public void giftACouponToAFriend() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712340025");
        HashMap<String, String> code = new HashMap<>();
        code.put("sncode", "SAVE30");
        // Binding the code puts a 满100减30 coupon in the user's wallet.
        ServerCalls.post(76, Constants.GET_COUPON_BIND, code);
        // The route uses a web-page payload that leads to the express coupon list.
        Activity expressCoupons = OrderingJobsTest.routeFromHomeItem(main, "homeOtherType", "价目表", "{\"klass\":\"pay\",\"type\":\"deliver_coupon\",\"id\":\"0\"}");
        AppRunner.settle(1200);
        assertTrue(AppRunner.texts(expressCoupons).toString(), AppRunner.texts(expressCoupons).contains("满100减30"));
        OrderingJobsTest.rowView(expressCoupons, "activity_coupon_list", "share_coupon").performClick();
        Activity gift = AppRunner.next(expressCoupons, 2000);
        assertEquals("¥30.00", text(gift, "price"));
        // The tip reads 7/50.
        assertEquals("7/50", text(gift, "tip"));
        // After the settle, the share sheet has opened without any further tap, and the profile
        // nickname has been stored in SPUtil.
        AppRunner.settle(2000);
        RecyclerView covers = (RecyclerView) AppRunner.view(gift, "card_all");
        assertEquals(4, covers.getAdapter().getItemCount());
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("ShareMsgDialog", share.getClass().getSimpleName());
        assertTrue(share.isShowing());
        assertTrue(lastDialogTexts().containsAll(java.util.Arrays.asList("微信好友", "朋友圈")));
        assertEquals("微信用户1111", com.edx.lib.utils.SPUtil.getData(gift, com.calderex.utils.KeepingData.NICKNAME, ""));
        // The sheet is dismissed so that the Mine tab can be driven again.
        share.dismiss();

        AppRunner.settle(300);
        GridView tabs = (GridView) AppRunner.view(main, "gv_main_tab");
        tabs.performItemClick(tabs.getChildAt(2), 2, 2);
        AppRunner.settle(1000);
        AppRunner.tap(main, "rl_mine_coupon");
        Activity coupons = AppRunner.next(main, 2000);
        AppRunner.settle(1200);
        // After the gift, the wallet's empty-list tip is visible, because the one coupon it held
        // is now listed among the shared coupons.
        assertEquals(View.VISIBLE, AppRunner.view(coupons, "no_coupon_tips").getVisibility());
        AppRunner.tap(coupons, "tv_share_coupon");
        Activity shared = AppRunner.next(coupons, 2000);
        AppRunner.settle(1200);
        RecyclerView list = (RecyclerView) AppRunner.view(shared, "activity_coupon_list");
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(AppRunner.texts(shared).toString(), AppRunner.texts(shared).contains("满100减30"));
    }

    /** A coupon list longer than the screen shows each coupon in its own row as it scrolls. */
    @Test
    public void aLongCouponListShowsEveryCoupon() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712340026");
        // Seven codes are bound, which makes the list longer than the screen.
        for (String sn : new String[]{"WELCOME10", "SAVE30", "SHOES15", "NEWBIE20", "FREEDELIVERY", "20180010", "20180030"}) {
            HashMap<String, String> code = new HashMap<>();
            code.put("sncode", sn);
            ServerCalls.post(76, Constants.GET_COUPON_BIND, code);
        }
        Activity coupons = OrderingJobsTest.routeFromHomeItem(main, "homeOtherType", "价目表", "{\"klass\":\"pay\",\"type\":\"deliver_coupon\",\"id\":\"0\"}");
        AppRunner.settle(1200);
        RecyclerView list = (RecyclerView) AppRunner.view(coupons, "activity_coupon_list");
        java.util.Set<String> shown = new java.util.HashSet<>();
        // Scrolling through each position and adding the screen's texts to a set gathers every
        // row's text, which is shown only while that row is attached. The set drops repeats seen
        // at several positions.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            AppRunner.settle(30);
            shown.addAll(AppRunner.texts(coupons));
        }
        HashMap<String, String> p = new HashMap<>();
        p.put("ordersns", "");
        // Every coupon the server lists, asked for with an empty ordersns, must have had its title
        // on screen at some point.
        for (Object c : JSON.parseArray(ServerCalls.post(114, Constants.GET_DELIVER_COUPON_LIST, p))) {
            assertTrue(shown.toString(), shown.contains(((JSONObject) c).getString("coupon_title")));
        }
    }

    /**
     * The price list, reached from an unpaid express order's price detail on the Orders
     * tab: one tab per category of the server's list; the search finds 衬衫 (with its category
     * header and wash time) and shows the no-result line for a word no price has.
     */
    @Test
    public void priceListAndSearch() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712340029");
        HashMap<String, String> p = new HashMap<>();
        p.put("address_id", saveAddress("郑十", "13712340029", "1", "11", "望京SOHO").getString("address_id"));
        // An express prepay order is placed two days ahead at 13:00-15:00 for this user's saved
        // address. It remains unpaid and shows on the Orders tab.
        p.put("clothes", "101:2,106:1");
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 2);
        p.put("washing_date", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(day.getTime()));
        p.put("timerange", "13:00-15:00");
        ServerCalls.post(126, Constants.DELIVER_PREPAY_EXPRESS, p);
        GridView tabs = (GridView) AppRunner.view(main, "gv_main_tab");
        // The grid's child at position 1 is clicked to reach the Orders tab, where the single
        // order is expected as the only row.
        tabs.performItemClick(tabs.getChildAt(1), 1, 1);
        AppRunner.settle(1500);
        RecyclerView orders = (RecyclerView) AppRunner.view(main, "order_serving_recycler");
        assertEquals(1, orders.getAdapter().getItemCount());
        View row = orders.getChildAt(0);
        row.findViewById(main.getResources().getIdentifier("tv_order_price_tips", "id", main.getPackageName())).performClick();
        Activity detail = AppRunner.next(main, 2000);
        assertEquals("PriceDetailActivity", detail.getClass().getSimpleName());
        AppRunner.tap(detail, "price_info_btn");
        Activity prices = AppRunner.next(detail, 2000);
        AppRunner.settle(1500);
        com.google.android.material.tabs.TabLayout categories = (com.google.android.material.tabs.TabLayout) AppRunner.view(prices, "tl_price_center");
        com.alibaba.fastjson.JSONArray list = JSON.parseArray(ServerCalls.post(59, Constants.GET_WORD_PRICE, new HashMap<String, String>()));
        // The price list has one tab per entry of the server's array, and the first tab is 洗衣.
        assertEquals(list.size(), categories.getTabCount());
        assertEquals("洗衣", categories.getTabAt(0).getText().toString());
        List<String> shown = AppRunner.texts(prices);
        // The list shows the wash time as 2-3天, while the search result below shows it as 3天.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("衬衫", "15.00元", "2-3天")));

        AppRunner.tap(prices, "iv_search_word_price");
        Activity search = AppRunner.next(prices, 2000);
        ((TextView) AppRunner.view(search, "et_search_word")).setText("衬衫");
        AppRunner.settle(1200);
        List<String> found = AppRunner.texts(search);
        // A search result includes its category header and column labels along with the item.
        // Items that do not match, such as T恤, are left out.
        assertTrue(found.toString(), found.containsAll(java.util.Arrays.asList("洗衣", "价格", "洗护周期", "衬衫", "15.00元", "3天")));
        assertTrue(found.toString(), !found.contains("T恤"));
        assertEquals(View.GONE, AppRunner.view(search, "tv_search_none").getVisibility());
        ((TextView) AppRunner.view(search, "et_search_word")).setText("婚纱");
        AppRunner.settle(1200);
        // A word that no price has makes the no-result line visible.
        assertEquals(View.VISIBLE, AppRunner.view(search, "tv_search_none").getVisibility());
    }

    /**
     * VIP flag and add-on packs: once the membership bought (WeChat, the channel's notice
     * confirming it) is on, the Mine tab shows the member's badge and 查看权益; the benefits page
     * shows the expiry and offers the coupon pack, whose buy button opens the pack's picker.
     */
    @Test
    public void memberSeesBadgeExpiryAndAddOnPack() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712340034");
        HashMap<String, String> buy = new HashMap<>();
        buy.put("activity_id", "901");
        buy.put("business_id", "901");
        buy.put("pay_type", "2");
        // The membership is bought through the app's own request with pay_type 2, and the
        // confirm_payment endpoint confirms its trade number, so the membership is active before
        // the Mine tab loads.
        dev("/dev/confirm_payment?trade_no=" + JSON.parseObject(ServerCalls.post(161, Constants.EVIP_PAY, buy)).getString("trade_no"));
        GridView tabs = (GridView) AppRunner.view(main, "gv_main_tab");
        tabs.performItemClick(tabs.getChildAt(2), 2, 2);
        AppRunner.settle(1500);
        // The expiry date is read from the server after the purchase, and the Mine tab and the
        // benefits page must both show it.
        String until = JSON.parseObject(ServerCalls.post(159, Constants.EVIP_PAGE_INIT, new HashMap<String, String>())).getString("evip_expired_at");
        assertEquals("查看权益", text(main, "open_vip_button"));
        assertEquals(View.VISIBLE, AppRunner.view(main, "vip_log").getVisibility());
        assertEquals("会员有效期至 " + until, text(main, "tv_user_flag_text"));
        AppRunner.tap(main, "open_vip_button");
        Activity vip = AppRunner.next(main, 2000);
        AppRunner.settle(1500);
        List<String> shown = AppRunner.texts(vip);
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("立即续费", "有效期至" + until, "13712340034")));
        // The buy bar at the bottom (its "tag" line, not the rows' own) stays hidden for a member.
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) vip.findViewById(android.R.id.content)).getChildAt(0);
        View bar = page.getChildAt(page.getChildCount() - 1);
        assertEquals(View.GONE, bar.findViewById(vip.getResources().getIdentifier("tag", "id", vip.getPackageName())).getVisibility());
        RecyclerView list = (RecyclerView) AppRunner.view(vip, "list");
        // Scrolling to position 2 gets the pack row laid out. If several rows matched, the loop
        // below would keep the last one.
        list.scrollToPosition(2);
        AppRunner.settle(300);
        View pack = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains("加购券包")) pack = list.getChildAt(i);
        }
        assertNotNull(pack);
        assertTrue(textsOf(pack).toString(), textsOf(pack).containsAll(java.util.Arrays.asList("¥29", "¥100")));
        // The pack's buy button opens a popup rather than a new screen, so the popup's own texts
        // are checked for the pack price.
        pack.findViewById(vip.getResources().getIdentifier("buy", "id", vip.getPackageName())).performClick();
        AppRunner.settle(300);
        View picker = lastPopup().getContentView();
        assertTrue(lastPopup().isShowing());
        assertTrue(textsOf(picker).toString(), textsOf(picker).contains("¥29"));
    }
}
