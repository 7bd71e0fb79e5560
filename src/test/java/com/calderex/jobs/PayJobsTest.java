/*
 * Drives the app's payment screens end to end under Robolectric: the server state for each case is
 * built first with direct posts through ServerCalls, then the UI is walked by tapping views found
 * by id name. Helpers do the set-up, then open screens in sequence (Orders or Mine tab, list, pay
 * page), letting the main looper run with AppRunner.settle between steps. Each test starts its own
 * logged-in user on its own phone, so accounts, orders and balances never carry over between
 * tests. The server-side helpers need an order: addAddress before any order is placed, and fund
 * before anything is paid from the balance.
 */
package com.calderex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calderex.AppRunner;
import com.calderex.ServerCalls;
import com.calderex.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Paying orders and price differences, recharge, coupons, e-cards, balance, VIP, member cards, wallet, bank pages. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    // ---- set-up the way the app sends it ----

    static HashMap<String, String> params(String... kv) {
        // Reads the varargs as key, value, key, value; an odd count throws on kv[i + 1], and a
        // repeated key keeps the last value.
        HashMap<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return p;
    }

    /** Saves a Beijing address, as the address screen sends it. */
    static void addAddress(String phone) throws Exception {
        // Every later order takes the first saved address, so this must run once before
        // placePricedOrder or placeExpressOrder.
        ServerCalls.post(51, Constants.GET_ADDRESS_ADD, params("username", "付款测试", "tel", phone, "gender", "先生",
                "city_id", "1", "area_id", "11", "address_line_1", "望京SOHO", "address_line_2", "T2-808"));
    }

    /** Another person signs up with their phone (the app stays logged in as its user). */
    static void signUp(String phone) throws Exception {
        ServerCalls.post(87, Constants.GET_VERIFY_CODE, params("phone", phone));
        // The login code is read back from the server's record of the last SMS to that phone, so
        // the verify-code post must come first.
        ServerCalls.post(88, Constants.GET_LOGIN, params("phone", phone, "code", AppRunner.server().lastSmsCode(phone)));
    }

    /** Recharges online through a channel and plays the channel's "paid" notification (the test's own call). */
    static void fund(String money) throws Exception {
        // The recharge returns a trade number; the second post uses it to mark that trade paid on
        // the server, so no payment screen is involved.
        String trade = JSON.parseObject(ServerCalls.post(72, Constants.GET_RECHARGE_PAY, params("fee", money, "pay_type", "6"))).getString("trade_no");
        ServerCalls.post(0, AppRunner.server().baseUrl() + "/dev/confirm_payment", params("trade_no", trade));
    }

    /**
     * Returns {address_id, date, slot text} for the earliest slot that is neither passed nor
     * unavailable, scanning days in server order and each day's slots in order.
     */
    static String[] firstFreeSlot() throws Exception {
        // Uses only the first saved address; with none saved, reading index 0 of the empty list
        // fails before any slot is looked up.
        JSONObject address = JSON.parseArray(ServerCalls.post(47, Constants.GET_COMMONE_ADDRESS_LIST, new HashMap<>())).getJSONObject(0);
        JSONArray days = JSON.parseArray(ServerCalls.post(21, Constants.GET_TIMES, params("area_id", address.getString("area_id"))));
        for (int d = 0; d < days.size(); d++) {
            // The day's service_times field holds its slots as a JSON array string, so it is
            // parsed a second time.
            for (Object s : JSON.parseArray(days.getJSONObject(d).getString("service_times"))) {
                JSONObject slot = (JSONObject) s;
                if (!slot.getBooleanValue("is_passed") && slot.getBooleanValue("is_available")) {
                    return new String[]{address.getString("address_id"), days.getJSONObject(d).getString("date"), slot.getString("text")};
                }
            }
        }
        // No slot on any day fails the calling test at once rather than placing an order with
        // empty fields.
        throw new AssertionError("no free slot");
    }

    /** A home-pickup order as the order screen sends it; the courier prices the clothes at pickup. */
    static String placePricedOrder(String clothes) throws Exception {
        // Category "1" is the default; clothes is a comma list of code:count pairs, such as
        // "103:2,201:1".
        return placePricedOrder("1", clothes);
    }

    /** The same, of these categories (the order page's kinds, such as 1010,1020). */
    static String placePricedOrder(String categories, String clothes) throws Exception {
        String[] at = firstFreeSlot();
        String orderId = JSON.parseObject(ServerCalls.post(31, Constants.GET_ORDER_TRADING,
                params("address_id", at[0], "category_id", categories, "order_date", at[1], "time_range", at[2]))).getString("order_id");
        // Only after this post has the order been priced with the clothes, so the Orders tab shows
        // an amount to pay.
        ServerCalls.post(0, AppRunner.server().baseUrl() + "/dev/advance", params("order_id", orderId, "clothes", clothes));
        return orderId;
    }

    /** An express order with its clothes, as the web price page's checkout sends it; it waits for payment. */
    static String placeExpressOrder(String clothes) throws Exception {
        String[] at = firstFreeSlot();
        // The express order is keyed by its ordersn, not an order_id, and that number is what the
        // price-difference and payinit calls take.
        return JSON.parseObject(ServerCalls.post(126, Constants.DELIVER_PREPAY_EXPRESS,
                params("address_id", at[0], "address_id_song", "0", "washing_date", at[1], "timerange", at[2], "clothes", clothes))).getString("ordersn");
    }

    /** Pays a regular order from the balance, as the pay screen sends it. */
    static void payFromBalance(String orderId) throws Exception {
        // The order id is wrapped in brackets so the single id goes out as a one-element list.
        ServerCalls.post(80, Constants.GET_ORDERS_PAY, params("order_group_ids", "[" + orderId + "]", "pay_type", "0", "choose_icard", "true"));
    }

    /** The workshop finds the garment needs more work: a price difference on the paid order. */
    static void addPriceDifference(String orderId, String amount) throws Exception {
        // Meant for an order that is already paid; the tests call payFromBalance or the payinit
        // post before it.
        ServerCalls.post(0, AppRunner.server().baseUrl() + "/dev/advance", params("order_id", orderId, "chajia", amount));
    }

    // ---- screens ----

    static void showTab(Activity main, int i) throws Exception {
        // Tab 1 is Orders and tab 2 is Mine in the helpers below.
        GridView tabs = (GridView) AppRunner.view(main, "gv_main_tab");
        // The item click needs the tab's child view, so the grid must already be laid out.
        tabs.performItemClick(tabs.getChildAt(i), i, i);
        AppRunner.settle(1500);
    }

    /** The Orders tab's pay button of the (newest) row. */
    static Activity tapOrderPay(Activity main) throws Exception {
        // Tapping pay on the Orders tab opens the prepay list for a regular order, but opens the
        // pay page directly for an express order or a price difference.
        showTab(main, 1);
        View pay = AppRunner.view(main, "tv_order_pay");
        pay.performClick();
        Activity next = AppRunner.next(main, 3000);
        AppRunner.settle(1500);
        return next;
    }

    /** The Orders tab's pay button, then the prepay list's pay button: the pay page. */
    static Activity openPayPage(Activity main) throws Exception {
        Activity prepay = tapOrderPay(main);
        // Regular orders only: the prepay list must be passed to reach the pay page.
        AppRunner.tap(prepay, "prepay_btn");
        Activity pay = AppRunner.next(prepay, 3000);
        // The longer wait lets the pay page load its balance, coupons and amounts before any
        // assertion reads them.
        AppRunner.settle(2500);
        return pay;
    }

    /** The texts of the dialogs shown so far (a tip closes itself after a while). */
    static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        // Every dialog shown since the test began is read, not just the open one, so a text from
        // an earlier dialog still counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) collect(d.getWindow().getDecorView(), out);
        return out;
    }

    /**
     * Walks the tree depth first, adding each non-empty TextView text in layout order.
     */
    static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Opens a screen from the Mine tab's entry with this id. */
    static Activity fromMine(Activity main, String entry) throws Exception {
        // Mine is tab 2; the entry id must be on that tab's layout.
        showTab(main, 2);
        AppRunner.view(main, entry).performClick();
        Activity next = AppRunner.next(main, 3000);
        AppRunner.settle(1500);
        return next;
    }

    /** Clicks the view with this id in the latest dialog. */
    static void tapInDialog(String id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The id name is resolved in the dialog's own package; an unknown name finds no view and
        // the click throws.
        d.findViewById(d.getContext().getResources().getIdentifier(id, "id", d.getContext().getPackageName())).performClick();
    }

    /** A tap, then the main looper runs a moment (the app's buttons ignore a second tap until it has). */
    static void click(Activity a, String id) throws Exception {
        // The id is the assertion message, so a failed tap names the view it could not reach.
        assertTrue(id, AppRunner.tap(a, id));
        AppRunner.settle(300);
    }

    /** The picked screen finished: its result goes back to the screen that started it for a result. */
    static void returnResult(Activity from, Activity to) {
        // The requesting intent comes from the screen that started the picker, the code and data
        // from the picker's finished state, so the picker must have set its result first.
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Sets the text directly, without key events, as if the user had typed it.
     */
    static void type(Activity a, String id, String text) {
        ((TextView) AppRunner.view(a, id)).setText(text);
    }

    static String text(Activity a, String id) {
        return ((TextView) AppRunner.view(a, id)).getText().toString();
    }

    /**
     * Substring match over all shown texts, so a short label such as a status word matches any
     * text containing it.
     */
    static boolean shows(Activity a, String s) {
        for (String t : AppRunner.texts(a)) if (t.contains(s)) return true;
        return false;
    }

    @Test
    public void payRegularOrderFromBalance() throws Exception {
        // Each test uses its own phone, so the server keeps a separate account for it.
        String phone = "13712580001";
        Activity main = AppRunner.startLoggedIn(phone);
        addAddress(phone);
        // Recharging 100 leaves 110.00 on the balance, as readBalanceAndItsLogThenTheBalanceShop
        // shows, which is more than the 89.00 this order costs.
        fund("100");
        // Clothes and shoes (毛衣×2 + 运动鞋, 79.00) pay the fee of the two categories together, as the row shows it.
        placePricedOrder("1010,1020", "103:2,201:1");
        showTab(main, 1);
        // The two categories add 10.00 to the clothes: 79.00 + 10.00 = 89.00.
        assertTrue(shows(main, "订单金额：  89.00元"));
        Activity prepay = tapOrderPay(main);
        assertEquals("89.00元", text(prepay, "prepay_total_money"));
        AppRunner.tap(prepay, "prepay_btn");
        Activity pay = AppRunner.next(prepay, 3000);
        AppRunner.settle(2500);
        assertEquals("确认支付", text(pay, "tv_pay_btn"));
        // The whole 89.00 can come from the balance, so the pay button reads plain confirm with no
        // channel amount.
        assertTrue(shows(pay, "可抵扣89.00元"));
        AppRunner.tap(pay, "tv_pay_btn");
        AppRunner.settle(2500);
        // A balance payment closes the pay page itself and shows the success dialog.
        assertTrue(pay.isFinishing());
        assertTrue(dialogTexts().toString(), dialogTexts().contains("支付成功！"));
        // Paid, the order goes on to the workshop.
        assertTrue(shows(main, "实付款：     89.00元") && shows(main, "清洗中") && !shows(main, "待付款"));
    }

    @Test
    public void twoUnpaidOrdersOfOneCategoryAreBothListedForPayment() throws Exception {
        // Two orders of the same default category must stay two rows, not merge into one.
        String phone = "13712580020";
        Activity main = AppRunner.startLoggedIn(phone);
        addAddress(phone);
        placePricedOrder("102:1");
        placePricedOrder("101:1");
        Activity prepay = tapOrderPay(main);
        int rows = 0;
        // Each order row has one order-number label, so counting those texts counts the rows.
        for (String t : AppRunner.texts(prepay)) if (t.startsWith("订单编号: ")) rows++;
        assertEquals(2, rows);
    }

    @Test
    public void payRegularOrderByAlipayStaysUnpaid() throws Exception {
        String phone = "13712580002";
        Activity main = AppRunner.startLoggedIn(phone);
        addAddress(phone);
        // No fund call: with an empty balance the order must go to a pay channel.
        placePricedOrder("102:1");
        Activity pay = openPayPage(main);
        AppRunner.tap(pay, "view_pay_type_alipay");
        // Choosing Alipay puts the channel and the full 22.00 amount on the button.
        assertEquals("支付宝支付22.00元", text(pay, "tv_pay_btn"));
        AppRunner.tap(pay, "tv_pay_btn");
        AppRunner.settle(2500);
        // Under test the channel reports a cancel, so the order stays unpaid.
        assertEquals("你已取消了本次订单的支付！", ShadowToast.getTextOfLatestToast());
        AppRunner.tap(pay, "header_back_btn");
        AppRunner.settle(1500);
        // Back on the Orders tab the unpaid row now offers to continue the payment.
        assertTrue(shows(main, "继续支付"));
    }

    @Test
    public void payExpressOrderFromBalance() throws Exception {
        String phone = "13712580003";
        Activity main = AppRunner.startLoggedIn(phone);
        addAddress(phone);
        fund("100");
        placeExpressOrder("101:2");
        // For an express order tapOrderPay already lands on the pay page; there is no prepay list
        // in between.
        Activity pay = tapOrderPay(main);
        AppRunner.settle(1000);
        assertEquals("确认支付", text(pay, "tv_pay_btn"));
        AppRunner.tap(pay, "tv_pay_btn");
        AppRunner.settle(2500);
        // The express path confirms with a toast, unlike the dialog of a regular order.
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        AppRunner.settle(1000);
        // Once paid, the express order waits for the courier pickup.
        assertTrue(shows(main, "等待快递取件"));
    }

    @Test
    public void payPriceDifferenceOfRegularOrder() throws Exception {
        String phone = "13712580004";
        Activity main = AppRunner.startLoggedIn(phone);
        addAddress(phone);
        fund("100");
        String id = placePricedOrder("101:1");
        // Paid from the balance first, so the next amount due on the order is only the difference.
        payFromBalance(id);
        addPriceDifference(id, "20");
        showTab(main, 1);
        // The 20 passed as a string is shown with two decimals.
        assertTrue(shows(main, "补差价：  20.00"));
        Activity pay = tapOrderPay(main);
        // Only the difference is charged: 20.00 of the remaining balance covers it.
        assertTrue(shows(pay, "可抵扣20.00元"));
        AppRunner.tap(pay, "tv_pay_btn");
        AppRunner.settle(2500);
        assertTrue(pay.isFinishing());
        assertTrue(dialogTexts().contains("支付成功！"));
        // After payment no row mentions a price difference any more.
        assertTrue(!shows(main, "补差价"));
    }

    @Test
    public void payPriceDifferenceOfExpressOrder() throws Exception {
        String phone = "13712580005";
        Activity main = AppRunner.startLoggedIn(phone);
        addAddress(phone);
        fund("100");
        String sn = placeExpressOrder("101:1");
        // Pays the express order's 30 fee from the balance on the server, so the difference below
        // lands on a paid order.
        ServerCalls.post(116, Constants.GET_DELIVER_ORDER_PAYINIT, params("ordersns", sn, "pay_type", "0", "fee_price", "30"));
        addPriceDifference(sn, "12.5");
        Activity pay = tapOrderPay(main);
        // 12.5 is shown as 12.50 on the difference page.
        assertTrue(shows(pay, "补差金额12.50元"));
        // Balance payment is chosen explicitly here; only then does the page show the 12.50
        // deduction.
        AppRunner.tap(pay, "view_pay_type_recharge");
        AppRunner.settle(1500);
        assertTrue(shows(pay, "可抵扣12.50元"));
        assertEquals("确认支付", text(pay, "tv_pay_btn"));
        AppRunner.tap(pay, "tv_pay_btn");
        AppRunner.settle(2500);
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!shows(main, "补差价"));
    }

    @Test
    public void rechargeOnlineGoesThroughTheChannelAndStaysUnpaid() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712580006");
        Activity recharge = fromMine(main, "tv_mine_recharge");
        // A new account starts at zero.
        assertEquals("¥0.00", text(recharge, "recharge_tv_user_money"));
        type(recharge, "recharge_edit_money", "300");
        // The agreement row is pressed with a touch rather than a click; the recharge button is
        // tapped only after it.
        AppRunner.touch(AppRunner.view(recharge, "protocol_sel_linear"));
        AppRunner.tap(recharge, "recharge_btn");
        Activity pay = AppRunner.next(recharge, 3000);
        AppRunner.settle(1500);
        assertEquals("300", text(pay, "tv_recharge_money_text"));
        // A 300 recharge shows a 50 bonus; the expected string starts with an escaped currency
        // sign.
        assertEquals("\uffe550", text(pay, "tv_recharge_back_money_text"));
        AppRunner.tap(pay, "recharge_pay_type_alipay");
        AppRunner.tap(pay, "recharge_pay_btn");
        AppRunner.settle(2500);
        assertEquals("你已取消了本次订单的支付！", ShadowToast.getTextOfLatestToast());
        // A cancelled channel payment keeps the recharge pay page open.
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void rechargeWithCardPasswordThenForAnotherPhone() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712580007");
        // Registers the second phone first, while the app stays logged in as the first user.
        signUp("13712580017");
        Activity recharge = fromMine(main, "tv_mine_recharge");
        // Switches the recharge page to code entry; click waits, because the page ignores a second
        // tap before the looper runs.
        click(recharge, "recharge_right_btn");
        type(recharge, "recharge_edit_code", "RECH50C");
        AppRunner.touch(AppRunner.view(recharge, "protocol_sel_linear"));
        click(recharge, "recharge_btn");
        AppRunner.settle(1500);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("充值成功，余额增加50.00元"));
        // The code adds 50.00 and the page refreshes the balance it shows.
        assertEquals("¥50.00", text(recharge, "recharge_tv_user_money"));

        click(recharge, "tv_recharge_for_other");
        Activity other = AppRunner.next(recharge, 3000);
        AppRunner.settle(1500);
        type(other, "recharge_edit_tel", "13712580017");
        type(other, "recharge_edit_code", "RECH100D");
        AppRunner.touch(AppRunner.view(other, "protocol_sel_linear"));
        click(other, "recharge_btn");
        AppRunner.settle(1500);
        // A recharge for another phone asks to confirm the target number before anything is
        // credited.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("将为13712580017充值"));
        tapInDialog("dialog_confirm");
        AppRunner.settle(1500);
        // The earlier 50.00 dialog is still in dialogTexts, so only the new text proves this
        // recharge went through.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("充值成功，余额增加100.00元"));
        AppRunner.tap(other, "tv_recharge_for_other_history");
        Activity history = AppRunner.next(other, 3000);
        AppRunner.settle(1500);
        // The history lists the amount and the phone it went to.
        assertTrue(shows(history, "+100.00"));
        assertTrue(shows(history, "13712580017"));
    }

    /** Exchanges a code in the exchange dialog the page's button opens (coupons, e-cards). */
    static void exchange(Activity page, String button, String code) throws Exception {
        // click (not a bare tap) lets the exchange dialog open before it is looked up as the
        // latest one.
        click(page, button);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(page.getResources().getIdentifier("exchange_dialog_edit", "id", page.getPackageName()))).setText(code);
        // Confirming with an unknown or used code shows an error dialog instead; callers check
        // dialogTexts for which one.
        tapInDialog("exchange_dialog_confirm");
        AppRunner.settle(1500);
    }

    @Test
    public void exchangeACouponCodeAndPayWithIt() throws Exception {
        String phone = "13712580008";
        Activity main = AppRunner.startLoggedIn(phone);
        Activity coupons = fromMine(main, "rl_mine_coupon");
        assertEquals("我的优惠券", text(coupons, "activity_coupon_title_text"));
        exchange(coupons, "ll_coupon_exchange", "20180010");
        assertTrue(dialogTexts().contains("兑换成功"));
        assertTrue(shows(coupons, "兑换券满50减10"));
        // Leaving the coupon page before the order keeps the next helpers working from the main
        // screen.
        AppRunner.tap(coupons, "activity_coupon_back_btn");

        addAddress(phone);
        fund("100");
        placePricedOrder("106:1");
        Activity pay = openPayPage(main);
        // The exchanged coupon is picked by itself on the pay page.
        assertTrue(shows(pay, "-¥10.00"));
        // With 10.00 off, 49.00 is left for the balance to cover.
        assertTrue(shows(pay, "可抵扣49.00元"));
        AppRunner.tap(pay, "tv_pay_btn");
        AppRunner.settle(2500);
        assertTrue(dialogTexts().contains("支付成功！"));
        assertTrue(shows(main, "实付款：     59.00元"));
        coupons = fromMine(main, "rl_mine_coupon");
        // A used coupon is gone from the list.
        assertTrue(shows(coupons, "暂无优惠券"));
    }

    @Test
    public void exchangeAnEcardAndPayWithIt() throws Exception {
        String phone = "13712580009";
        Activity main = AppRunner.startLoggedIn(phone);
        Activity ecards = fromMine(main, "rl_mine_Ecard");
        // The e-card comes from a code, not from a recharge; no fund call is made in this test.
        exchange(ecards, "ll_ecard_exchange", "ECARD100A");
        assertTrue(dialogTexts().contains("已绑定e卡100元"));
        assertTrue(shows(ecards, "余额  ¥100.00"));
        AppRunner.tap(ecards, "activity_ecard_back_btn");

        addAddress(phone);
        placePricedOrder("105:1");
        Activity pay = openPayPage(main);
        pickFirstEcard(pay);
        // The 30.00 order is taken in full from the e-card.
        assertTrue(shows(pay, "-¥30.00"));
        assertEquals("确认支付", text(pay, "tv_pay_btn"));
        AppRunner.tap(pay, "tv_pay_btn");
        AppRunner.settle(2500);
        assertTrue(dialogTexts().contains("支付成功！"));
        ecards = fromMine(main, "rl_mine_Ecard");
        // The card keeps what the order did not take: 100.00 − 30.00 = 70.00.
        assertTrue(shows(ecards, "余额  ¥70.00"));
    }

    @Test
    public void readBalanceAndItsLogThenTheBalanceShop() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712580010");
        fund("100");
        Activity balance = fromMine(main, "rl_mine_balance");
        // Funding 100 gives a balance of 110.00; the label holds the heading and the amount on two
        // lines.
        assertEquals("余额\n110.00元", text(balance, "tv_show_balance"));
        // The log has one credit line of +110.00.
        assertTrue(shows(balance, "+110.00"));
        click(balance, "tv_balance_tips");
        Activity shop = AppRunner.next(balance, 3000);
        AppRunner.settle(1500);
        // The shop is a WebView; its last loaded URL shows which page it opened.
        String url = shadowOf((android.webkit.WebView) AppRunner.view(shop, "webview_balance_mall")).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppRunner.server().baseUrl() + "/mall/balance?user_id="));
    }

    @Test
    public void buyVipGoesThroughTheChannelAndStaysUnpaid() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712580011");
        // The Mine tab's button and the next screen's button share an id, so the same name is
        // clicked on two screens.
        Activity open = fromMine(main, "open_vip_button");
        click(open, "open_vip_button");
        Activity plans = AppRunner.next(open, 3000);
        AppRunner.settle(1500);
        click(plans, "mon_12_ll");
        // Picking the mon_12_ll plan puts its price, 99, on the button.
        assertEquals("99立即开通", text(plans, "open_vip_button"));
        click(plans, "open_vip_button");
        Activity pay = AppRunner.next(plans, 3000);
        AppRunner.settle(1500);
        // The plan's price is carried into the shared recharge pay page.
        assertEquals("99", text(pay, "tv_recharge_money_text"));
        click(pay, "recharge_pay_type_alipay");
        click(pay, "recharge_pay_btn");
        AppRunner.settle(2000);
        // As with recharge, the channel reports a cancel and nothing is bought.
        assertEquals("你已取消了本次订单的支付！", ShadowToast.getTextOfLatestToast());
    }

    /** Nothing in the newer app opens this screen (only the older recharge page did): the test starts it. */
    @Test
    public void bindAMemberCard() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712580012");
        main.startActivity(new android.content.Intent(main, com.calderex.pay.activity.BindEntitycardActivity.class));
        Activity bind = AppRunner.next(main, 3000);
        // The card number and password are typed straight into the fields.
        type(bind, "activity_bindcard_card", "88880001");
        type(bind, "activity_bindcard_pass", "123456");
        click(bind, "bindcard_bind_btn");
        AppRunner.settle(1500);
        assertTrue(dialogTexts().contains("绑定成功"));
        Activity balance = fromMine(main, "rl_mine_balance");
        // Binding the card, with no recharge, leaves 300.00 on the balance.
        assertEquals("余额\n300.00元", text(balance, "tv_show_balance"));
    }

    /** Nothing in the app opens the wallet page: the test starts it. */
    @Test
    public void readTheWallet() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712580013");
        fund("100");
        main.startActivity(new android.content.Intent(main, com.calderex.pay.activity.WalletActivity.class));
        Activity wallet = AppRunner.next(main, 3000);
        AppRunner.settle(1500);
        // The wallet shows the same 110.00 as the balance screen after funding 100.
        assertTrue(shows(wallet, "110.00"));
    }

    @Test
    public void payByBankWebPage() throws Exception {
        String phone = "13712580014";
        Activity main = AppRunner.startLoggedIn(phone);
        addAddress(phone);
        // No funding, so the bank channel carries the full amount.
        placePricedOrder("101:1");
        Activity pay = openPayPage(main);
        click(pay, "view_pay_type_cmbank");
        click(pay, "tv_pay_btn");
        Activity bank = AppRunner.next(pay, 3000);
        // The bank page gets its target URL and a JSON payload through intent extras.
        String data = bank.getIntent().getStringExtra("Pay_CMBank_Data");
        assertEquals(AppRunner.server().baseUrl() + "/bank/cmb", bank.getIntent().getStringExtra("Pay_CMBank_Url"));
        // The payload carries the order's 25.00 as a quoted string.
        assertTrue(data, data.contains("\"amount\":\"25.00\""));
        click(bank, "header_back_btn");
        // Backing out of the bank page, then out of the pay page, leaves the order unpaid.
        click(pay, "header_back_btn");
        AppRunner.settle(1500);
        assertTrue(shows(main, "继续支付"));
    }

    // ---- the e-card picker of an express order's price-difference page ----

    @Test
    public void payAnExpressPriceDifferenceWithAnEcard() throws Exception {
        String phone = "13712580018";
        Activity main = AppRunner.startLoggedIn(phone);
        addAddress(phone);
        fund("100");
        // Binds the e-card on the server, without the exchange dialog.
        ServerCalls.post(70, Constants.GET_BIND_RECHARGE, params("sncode", "ECARD200B"));
        String sn = placeExpressOrder("106:1");
        // Pays the 74 fee from the balance so that the order is paid before the difference.
        ServerCalls.post(116, Constants.GET_DELIVER_ORDER_PAYINIT, params("ordersns", sn, "pay_type", "0", "fee_price", "74"));
        addPriceDifference(sn, "60");
        Activity pay = tapOrderPay(main);
        assertTrue(shows(pay, "补差金额60.00元"));
        pickFirstEcard(pay);
        // The 60.00 difference is taken wholly from the e-card, so no channel amount is left.
        assertTrue(shows(pay, "-¥60.00"));
        assertEquals("确认支付", text(pay, "tv_pay_btn"));
        AppRunner.tap(pay, "tv_pay_btn");
        AppRunner.settle(2500);
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
    }

    /** The pay page's e-card row opens the picker; the first card is chosen and handed back. */
    private static void pickFirstEcard(Activity pay) throws Exception {
        // The e-card row opens a picker screen that returns the chosen card as its result.
        click(pay, "view_pay_type_ecard");
        Activity pick = AppRunner.next(pay, 3000);
        AppRunner.settle(1500);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) AppRunner.view(pick, "activity_ecard_list");
        // The first laid-out row of the list is taken; its select box is clicked on the row
        // itself.
        list.getChildAt(0).findViewById(pick.getResources().getIdentifier("ecard_select_box", "id", pick.getPackageName())).performClick();
        AppRunner.settle(300);
        click(pick, "tv_ecard_btn");
        // Robolectric does not hand the picker's result back on its own, so it is delivered here
        // before the pay page is read.
        returnResult(pick, pay);
        AppRunner.settle(1500);
    }

    /** A card spent on an order leaves the e-card list; its "查看过期e卡" link lists it among the expired ones. */
    @Test
    public void seeASpentEcardAmongTheExpiredOnes() throws Exception {
        String phone = "13712580019";
        Activity main = AppRunner.startLoggedIn(phone);
        // The card is bound before the order, so the pay page can offer it.
        ServerCalls.post(70, Constants.GET_BIND_RECHARGE, params("sncode", "ECARD100E"));
        addAddress(phone);
        fund("100");
        placePricedOrder("106:2");
        Activity pay = openPayPage(main);
        pickFirstEcard(pay);
        // The 100.00 order uses all of the 100 card, leaving it with ¥0.00.
        assertTrue(shows(pay, "-¥100.00"));
        assertEquals("确认支付", text(pay, "tv_pay_btn"));
        AppRunner.tap(pay, "tv_pay_btn");
        AppRunner.settle(2500);
        assertTrue(dialogTexts().contains("支付成功！"));
        Activity ecards = fromMine(main, "rl_mine_Ecard");
        TextView link = (TextView) AppRunner.view(ecards, "no_coupon_tips");
        android.text.Spanned t = (android.text.Spanned) link.getText();
        // The link is a span within the text, so the first ClickableSpan is called directly with
        // the link view, as a tap on it would.
        t.getSpans(0, t.length(), android.text.style.ClickableSpan.class)[0].onClick(link);
        Activity invalid = AppRunner.next(ecards, 3000);
        AppRunner.settle(1000);
        assertTrue(shows(invalid, "卡号: ECARD100E"));
        // A spent card is listed with its number and a zero balance.
        assertTrue(shows(invalid, "余额  ¥0.00"));
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void aCouponCodeIsExchangedOnceOnly() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712580015");
        Activity coupons = fromMine(main, "rl_mine_coupon");
        exchange(coupons, "ll_coupon_exchange", "20180030");
        assertTrue(dialogTexts().contains("兑换成功"));
        // The same code a second time gives the already-exchanged message; dialogTexts still holds
        // the first success, so only the new text is checked.
        exchange(coupons, "ll_coupon_exchange", "20180030");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("您已兑换过该优惠券"));
    }

    /** The pay page offers the best coupon; another is picked in the coupon sheet and the price follows it. */
    @Test
    public void pickAnotherCouponInTheCouponSheet() throws Exception {
        String phone = "13712580016";
        Activity main = AppRunner.startLoggedIn(phone);
        Activity coupons = fromMine(main, "rl_mine_coupon");
        exchange(coupons, "ll_coupon_exchange", "20180010");
        // Both coupons are exchanged, so the pay page has two to choose from.
        exchange(coupons, "ll_coupon_exchange", "20180030");
        AppRunner.tap(coupons, "activity_coupon_back_btn");
        addAddress(phone);
        placePricedOrder("106:1,103:2");
        Activity pay = openPayPage(main);
        // The page picks the larger discount, 30.00, by itself.
        assertTrue(shows(pay, "-¥30.00"));
        click(pay, "view_pay_type_coupon");
        AppRunner.settle(1000);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The row is found by its coupon title, so a change of list order does not matter.
        View row = rowWith(sheet, "兑换券满50减10");
        // The checkbox uses the AppCompat id, not one from the app's resources.
        row.findViewById(androidx.appcompat.R.id.checkbox).performClick();
        AppRunner.settle(300);
        // Confirming the sheet applies the checked coupon to the page.
        sheet.findViewById(pay.getResources().getIdentifier("confirm_btn", "id", pay.getPackageName())).performClick();
        AppRunner.settle(1500);
        assertTrue(shows(pay, "-¥10.00"));
        // 99.00 with 10.00 off means 109.00 before discount; with the 30.00 coupon it would have
        // been 79.00.
        assertEquals("微信支付99.00元", text(pay, "tv_pay_btn"));
    }

    /** The innermost list row (a child of a RecyclerView) showing this text. */
    static View rowWith(View root, String text) {
        // A leaf view has no rows, so the search ends there with null.
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            // A match deeper down wins, so nested lists give the innermost row.
            View deeper = rowWith(child, text);
            if (deeper != null) return deeper;
            List<String> t = new ArrayList<>();
            // Only visible texts count, and the match must be an exact text, not a substring.
            collect(child, t);
            // A child counts as a row only when its parent is a RecyclerView.
            if (root instanceof androidx.recyclerview.widget.RecyclerView && t.contains(text)) return child;
        }
        // Null when no row in the tree shows the text, so the caller's findViewById then throws.
        return null;
    }
}
