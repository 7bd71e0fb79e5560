/*
 * Runs the app's in-app web screens end to end under Robolectric. Each test starts the app through
 * AppRunner and opens a web screen from Home. A Page then plays the web page: it feeds bridge URLs
 * to the screen's own WebViewClient and decodes the javascript: URL the app loads back. Assertions
 * read the web view shadow (last loaded URL, reload count), started intents, shown dialogs,
 * toasts, cookies and SPUtil values. PageTitleShadow and FileChooserResultShadow answer in place
 * of the missing web engine, and resetStatics runs before every test so no static state carries
 * over.
 */
package com.calderex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calderex.AppRunner;
import com.calderex.ServerCalls;
import com.calderex.activity.CalderexApplication;
import com.calderex.lib.net.NetWorkCenter;
import com.calderex.main.model.InAppUrlBean;
import com.calderex.utils.Constants;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.edx.lib.utils.SPUtil;
import com.tencent.android.tpush.XGPushManager;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * In-app web pages and their JS bridge, ordering and paying from a web page, the chat
 * with customer service. Under Robolectric a web view runs no script, so {@link Page} plays the
 * page's side of the bridge: it queues a call, signals "yy://__QUEUE_MESSAGE__/", hands over its
 * queue when the app fetches it, and reads what the app loads back into the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {WebJobsTest.PageTitleShadow.class, WebJobsTest.FileChooserResultShadow.class})
public class WebJobsTest {

    /**
     * Tests share one JVM, and the app keeps in statics what outlives a test's Application: the
     * event bus, to which the screens of earlier tests (never destroyed) stay subscribed,
     * NetWorkCenter's proxy, built once with the first Application's settings (it would sign
     * requests as the first test's user), the greenDAO session (an earlier test's database) and
     * the push stand-in's registration. Each test starts with them fresh, as a new install would.
     */
    @Before
    public void freshAppStatics() throws Exception {
        // Delegates to a static, package-private method, which can therefore also be called
        // without a test instance.
        resetStatics();
    }

    // Each reset reaches a private static field by its name; if a field is renamed,
    // getDeclaredField throws NoSuchFieldException and setup fails for every test.
    static void resetStatics() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // Field.set ignores its object argument only for static fields, so passing null here
        // depends on defaultInstance being static.
        bus.set(null, null);
        Field center = NetWorkCenter.class.getDeclaredField("instance");
        center.setAccessible(true);
        center.set(null, null);
        Field dao = CalderexApplication.class.getDeclaredField("daoSession");
        dao.setAccessible(true);
        dao.set(null, null);
        // Reset to false, not null: if registered is a primitive boolean, Field.set would throw on
        // a null value.
        Field push = XGPushManager.class.getDeclaredField("registered");
        push.setAccessible(true);
        push.set(null, false);
    }

    /** A home banner opens its web page, whose bridge calls reach the app. */
    @Test
    public void openAWebPageFromAHomeBannerAndUseItsBridge() throws Exception {
        // Each test logs in with its own phone number, 0301 to 0307, and none repeats within this
        // class.
        Activity main = AppRunner.startLoggedIn("13712340301");
        AppRunner.view(main, "homeBanner").performClick();
        // Waits for the screen the banner click started, with 3000 as next's wait limit.
        Activity web = AppRunner.next(main, 3000);
        Page page = new Page(web);

        // The banner's page is loaded with the login cookies synced.
        String url = AppRunner.server().baseUrl() + "/pages/spring?city_id=1";
        // The whole URL, query included, must match, so any change to the banner target or to its
        // city_id parameter fails here.
        assertEquals(url, shadowOf(page.view).getLastLoadedUrl());
        String session = (String) SPUtil.getData(web, "open_session_id", "");
        // getCookie returns every cookie for the URL joined into one string, hence contains; the
        // value checked is the stored open_session_id followed by _3.
        assertTrue(CookieManager.getInstance().getCookie(url).contains("session=" + session + "_3"));

        // The title follows the page.
        page.finishLoading(url, "春季洗护节·全场八折");
        assertEquals("春季洗护节·全场八折", ((TextView) AppRunner.view(web, "activity_web_title")).getText().toString());

        // call returns null unless the app's last loaded message answers this call, and building a
        // JSONObject from null would fail here.
        JSONObject params = new JSONObject(page.call("getCommonRequestParams", ""));
        assertEquals("1", params.getString("city_id"));
        assertEquals(Constants.CLIENT, params.getString("base_url"));
        // The handler name must match the app's registration character for character; an unknown
        // name gets no response, so call returns null and the assertion fails.
        assertEquals("android", page.call("getUserAngent", ""));

        // The page reports an expired session: the app refreshes it (92) and reloads the page.
        page.call("exceptionHandle", "{\"exceptionId\":40001}");
        // Polls up to 100 times with settle(50) between checks, because the reload only follows
        // once the session refresh has finished.
        for (int i = 0; i < 100 && shadowOf(page.view).getReloadInvocations() == 0; i++) AppRunner.settle(50);
        assertEquals(1, shadowOf(page.view).getReloadInvocations());
        String renewed = (String) SPUtil.getData(web, "open_session_id", "");
        // The session read after the refresh must differ from the one captured before the
        // exception call, and the cookie must carry the new one.
        assertNotEquals(session, renewed);
        assertTrue(CookieManager.getInstance().getCookie(url).contains("session=" + renewed + "_3"));

        // The page routes to an in-app screen.
        page.call("routerHandle", "{\"klass\":\"user\",\"type\":\"recommend\",\"id\":\"0\"}");
        // routerHandle starts the screen without a result request; the intent carries the parsed
        // route as a serializable InAppUrlBean under inbean.
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals("com.calderex.user.activity.RecommendActivity", next.getComponent().getClassName());
        assertEquals("recommend", ((InAppUrlBean) next.getSerializableExtra("inbean")).getType());
    }

    /** The garments picked on the price page become an order; back hands them to the page again. */
    @Test
    public void orderTheGarmentsPickedOnAWebPricePage() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712340302");
        // Position 0 of homeOtherType is the tile whose page URL is checked next.
        Activity web = openFromHomeGrid(main, "homeOtherType", 0);
        Page page = new Page(web);
        String url = shadowOf(page.view).getLastLoadedUrl();
        assertTrue(url, url.contains("/pages/price_list?city_id="));

        // The data is a JSON string whose washing field is itself a string-encoded array; two
        // shirts at 15 should make the 30.00 total the order screen shows.
        page.call("clothes315Handle", new JSONObject().put("category_id", "1").put("is_express", "0")
                .put("washing", garments("101", "1", "衬衫", "15", 2)).toString());
        Activity order = AppRunner.next(web, 3000);
        assertEquals("PrepayOrderTradingActivity", order.getClass().getSimpleName());
        // Gives the order screen time to load before its texts are read.
        AppRunner.settle(1500);
        // 2 shirts × 15 = 30.00, shown together with the free-delivery note.
        assertTrue(AppRunner.texts(order).contains("¥30.00 (免运费)"));

        AppRunner.tap(order, "order_normal_trading_back");
        AppRunner.settle(300);
        // The app answers by loading a clothes315Call message into the page; it carries
        // handlerName and data, not a responseId, so call would not report it.
        JSONObject call = page.lastMessage();
        assertEquals("clothes315Call", call.getString("handlerName"));
        JSONObject back = new JSONObject(call.getString("data"));
        // washing comes back as a string holding a JSON array, hence the second parse; order keeps
        // the count 2 that was sent.
        JSONObject shirt = new JSONArray(back.getString("washing")).getJSONObject(0);
        assertEquals("衬衫", shirt.getString("washing_name"));
        assertEquals(2, shirt.getInt("order"));
    }

    /** The luxury price page's garments open the luxury booking; back hands them to the page. */
    @Test
    public void bookLuxuryCareFromTheLuxuryPricePage() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712340303");
        // Position 0 of homeLuxuryType opens the luxury price page checked next.
        Activity web = openFromHomeGrid(main, "homeLuxuryType", 0);
        Page page = new Page(web);
        String url = shadowOf(page.view).getLastLoadedUrl();
        assertTrue(url, url.contains("/new_weixin/view/luxury_prices.html?category_id=4&city_id="));

        page.call("clothesLuxuryHandle", new JSONObject().put("category_id", "4")
                .put("washing", garments("401", "4", "手提包护理", "299", 1)).toString());
        Activity booking = AppRunner.next(web, 3000);
        assertEquals("LuxuryTradingActivityNew", booking.getClass().getSimpleName());
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(booking).contains("手提包护理"));

        ((com.calderex.net.BaseNetActivity) booking).onBackKeyDown();
        AppRunner.settle(300);
        JSONObject call = page.lastMessage();
        assertEquals("clothesLuxuryCall", call.getString("handlerName"));
        // category_id comes back as the same string, 4, that the page sent.
        assertEquals("4", new JSONObject(call.getString("data")).getString("category_id"));
    }

    /** Quick wash (category 17) from the office price page needs membership (160). */
    @Test
    public void quickWashFromTheOfficePricePageIsForMembers() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712340304");
        // Three quick-wash shirts at 20 in category 17, built once and sent in both halves of the
        // test.
        String quickWash = new JSONObject().put("category_id", "17").put("is_express", "0")
                .put("washing", garments("1701", "17", "衬衫快洗", "20", 3)).toString();

        // Not a member: the page offers membership, and ordering shows the offer again.
        Activity web = openFromHomeGrid(main, "fastType", 1);
        AppRunner.settle(1500);
        // shownDialog returns the first showing dialog holding a title4 view, or null when none is
        // showing.
        Dialog offer = shownDialog(web, "title4");
        assertTrue(dialogTexts(offer).contains("去开通"));
        // The expected saving is read from the server at test time, not written into the test, and
        // must appear inside the offer's sentence.
        String saving = com.alibaba.fastjson.JSON.parseObject(ServerCalls.post(160, Constants.GET_EVIP_ADS, new HashMap<String, String>())).getString("ads_discount");
        assertTrue(dialogTexts(offer).contains("预估每月洗护可省" + saving + "元"));
        // After the offer is closed, ordering must show the offer again and start no screen.
        offer.findViewById(id(web, "close")).performClick();
        new Page(web).call("clothes315Handle", quickWash);
        AppRunner.settle(300);
        // The same Dialog object is showing again after its close was clicked.
        assertTrue(offer.isShowing());
        assertNull(shadowOf(web).getNextStartedActivity());
        // Dismissed and finished so that shownDialog, which skips dialogs not showing, cannot find
        // this offer after the second open.
        offer.dismiss();
        web.finish();

        // Once a member (bought and paid through a channel), ordering opens the quick wash order.
        HashMap<String, String> buy = new HashMap<>();
        buy.put("activity_id", "901");
        buy.put("trade_type", "evip");
        buy.put("pay_type", "2");
        // Membership is bought through the server calls directly, not the UI; the returned
        // trade_no names the trade the test server then confirms.
        String tradeNo = com.alibaba.fastjson.JSON.parseObject(ServerCalls.post(161, Constants.EVIP_PAY, buy)).getString("trade_no");
        // A POST with no body to the test server's dev endpoint marks the trade paid, answering
        // 200.
        HttpURLConnection paid = (HttpURLConnection) new URL(AppRunner.server().baseUrl() + "/dev/confirm_payment?trade_no=" + tradeNo).openConnection();
        paid.setRequestMethod("POST");
        assertEquals(200, paid.getResponseCode());

        // Reopened after payment, the page must show no offer.
        web = openFromHomeGrid(main, "fastType", 1);
        AppRunner.settle(1500);
        assertNull(shownDialog(web, "title4"));
        // No settle is needed here: the intent is already recorded when call returns.
        new Page(web).call("clothes315Handle", quickWash);
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals("com.calderex.order.activity.QuickWashActivity", next.getComponent().getClassName());
        // The garments reach the quick wash screen as the clothesInfo string extra.
        assertTrue(next.getStringExtra("clothesInfo").contains("衬衫快洗"));
    }

    /** The page's pay request goes to the pay control; its pay_result comes back to the page's screen. */
    @Test
    public void payFromAWebPage() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712340305");
        AppRunner.view(main, "homeBanner").performClick();
        Activity web = AppRunner.next(main, 3000);

        // method and tn are passed exactly as the page sends them; the app starts the pay control
        // for a result.
        new Page(web).call("payHandle", "{\"method\":25,\"tn\":\"201900000000001\"}");
        Intent pay = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals("com.unionpay.uppay.PayActivity", pay.getComponent().getClassName());
        // The control is really launched so that its result code and intent come from the control
        // itself; it finishes at once.
        Activity control = AppRunner.launch(pay);
        assertTrue(control.isFinishing());
        // receiveResult hands that result to the web screen as the result of the request made with
        // this intent; the cancel toast and the still-open screen are the outcome checked.
        shadowOf(web).receiveResult(pay, shadowOf(control).getResultCode(), shadowOf(control).getResultIntent());
        assertEquals("你已取消了本次订单的支付！", ShadowToast.getTextOfLatestToast());
        assertTrue(!web.isFinishing());
    }

    /** The chat account (12), the chat replacement's login, a sent text in the conversation. */
    @Test
    public void chatWithCustomerService() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712340306");
        GridView tabs = (GridView) AppRunner.view(main, "gv_main_tab");
        // Tab index 2 is the Mine tab, where the online chat entry is.
        tabs.performItemClick(tabs.getChildAt(2), 2, 2);
        AppRunner.tap(main, "tv_mine_call_onlinechat");
        Activity chat = AppRunner.next(main, 3000);
        // The chat screen's input views appear only after it starts, so this polls up to 100 × 50
        // for the send button.
        for (int i = 0; i < 100 && AppRunner.view(chat, "ease_btn_send") == null; i++) AppRunner.settle(50);

        ListView list = (ListView) AppRunner.view(chat, "ease_message_list");
        int before = list.getAdapter().getCount();
        ((EditText) AppRunner.view(chat, "ease_et_sendmessage")).setText("衬衫什么时候送回？");
        AppRunner.tap(chat, "ease_btn_send");
        assertEquals(before + 1, list.getAdapter().getCount());
        // The new row at index before renders as a TextView holding the sent text.
        assertEquals("衬衫什么时候送回？", ((TextView) list.getAdapter().getView(before, null, list)).getText().toString());
        // toChatUsername is private, so it is read by reflection to find the screen's
        // conversation.
        Field service = chat.getClass().getDeclaredField("toChatUsername");
        service.setAccessible(true);
        List<EMMessage> conversation = EMChatManager.getInstance().getConversation((String) service.get(chat)).getAllMessages();
        EMMessage sent = conversation.get(conversation.size() - 1);
        // The sender is "u" plus User_Id and also equals Easechat_Logined_Name, so the chat login
        // is tied to the app account by this rule.
        assertEquals("u" + SPUtil.getData(chat, "User_Id", ""), sent.getFrom());
        assertEquals(SPUtil.getData(chat, "Easechat_Logined_Name", ""), sent.getFrom());
        // With the chat open, the service's reply shows in the list at once.
        assertTrue(EMChatManager.getInstance().deliverTextMessage((String) service.get(chat), "今天下午送回"));
        AppRunner.settle(300);
        // With the chat open, the reply adds a row at once: before + 2 counts the sent text and
        // the reply.
        assertEquals(before + 2, list.getAdapter().getCount());

        // Back on the Mine tab (the back key clears the unread flag), the service's reply puts the
        // unread badge on the chat entry.
        chat.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        AppRunner.settle(300);
        TextView entry = (TextView) AppRunner.view(main, "tv_mine_call_onlinechat");
        // Index 2 of getCompoundDrawables is the right-hand drawable, the badge; there must be
        // none before the next reply.
        assertNull(entry.getCompoundDrawables()[2]);
        assertTrue(EMChatManager.getInstance().deliverTextMessage((String) service.get(chat), "明天上午送回"));
        AppRunner.settle(300);
        assertNotNull(entry.getCompoundDrawables()[2]);
        // The badge state is also kept in preferences under Is_Show_Msg_Tips.
        assertEquals(true, SPUtil.getData(main, "Is_Show_Msg_Tips", false));
    }

    /** A guest logs in from the page (loginHandle), which reloads with the new login's cookies. */
    @Test
    public void aGuestLogsInFromAWebPageAndThePageReloadsSignedIn() throws Exception {
        // Starts as a guest, with no login.
        Activity main = AppRunner.startToMain();
        AppRunner.view(main, "homeBanner").performClick();
        Activity web = AppRunner.next(main, 3000);
        Page page = new Page(web);

        page.call("loginHandle", "");
        Activity login = AppRunner.next(web, 3000);
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        String phone = "13712340307";
        ((TextView) AppRunner.view(login, "login_tel_edit")).setText(phone);
        AppRunner.tap(login, "login_verify_code_btn");
        AppRunner.settle(1000);
        ((TextView) AppRunner.view(login, "login_verify_code_edit")).setText(AppRunner.server().lastSmsCode(phone));
        // The protocol row is touched to select it; login_btn is tapped only after that.
        AppRunner.touch(AppRunner.view(login, "protocol_sel_linear"));
        AppRunner.tap(login, "login_btn");
        // The same polling as in the banner test, here waiting for the reload after login.
        for (int i = 0; i < 100 && shadowOf(page.view).getReloadInvocations() == 0; i++) AppRunner.settle(50);

        assertEquals(1, shadowOf(page.view).getReloadInvocations());
        String session = (String) SPUtil.getData(web, "open_session_id", "");
        assertTrue(session.length() > 0);
        // The cookie for the server's base URL must carry the new session followed by _3.
        assertTrue(CookieManager.getInstance().getCookie(AppRunner.server().baseUrl()).contains("session=" + session + "_3"));
    }

    /** What the page's share button, tel: link and file input do. */
    @Test
    public void shareCallAndPickAFileOnAWebPage() throws Exception {
        Activity main = AppRunner.startToMain();
        AppRunner.view(main, "homeBanner").performClick();
        Activity web = AppRunner.next(main, 3000);
        Page page = new Page(web);

        // Share: the banner's share data goes to WeChat, which the stand-in says is not installed.
        AppRunner.tap(web, "web_share_btn");
        // The share dialog is found by the id of its grid.
        Dialog share = shownDialog(web, "share_dialog_gridview");
        GridView targets = (GridView) share.findViewById(id(web, "share_dialog_gridview"));
        // Adapter position 0 is rendered to read its label and to pass as the clicked view.
        View friends = targets.getAdapter().getView(0, null, targets);
        assertEquals("微信好友", ((TextView) friends.findViewById(id(web, "share_msg_item_text"))).getText().toString());
        targets.performItemClick(friends, 0, 0);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // The dialog closes even though the share could not be sent.
        assertTrue(!share.isShowing());

        // A true return means the app intercepts the tel: link instead of letting the view load
        // it, and shows a confirm dialog.
        assertTrue(page.client.shouldOverrideUrlLoading(page.view, "tel:400-555-0100"));
        Dialog call = shownDialog(web, "dialog_confirm");
        assertTrue(dialogTexts(call).contains("拨打客户电话 400-555-0100?"));
        call.findViewById(id(web, "dialog_confirm")).performClick();
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dashes are dropped for the dial intent: 400-555-0100 becomes tel:4005550100.
        assertEquals("tel:4005550100", dial.getDataString());

        // An array inside a final local lets the anonymous callback store its result.
        final Uri[][] picked = new Uri[1][];
        boolean shown = shadowOf(page.view).getWebChromeClient().onShowFileChooser(page.view, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                picked[0] = value;
            }
        }, new ImageChooser());
        // true tells the web view that the app took the chooser and will answer the callback.
        assertTrue(shown);
        Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(web).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        // picked[0] is null if the callback never ran, so this line also fails when no answer is
        // given.
        assertEquals(photo, picked[0][0]);
    }

    // Builds a one-item washing array as a JSON string, with price as a string and order as an
    // int.
    private static String garments(String id, String category, String name, String price, int count) throws Exception {
        return new JSONArray().put(new JSONObject().put("id", id).put("category_id", category)
                .put("washing_name", name).put("price", price).put("order", count)).toString();
    }

    /** Taps a Home grid item, confirms the claims notice shown on the first tap in a city, and returns the screen it opens. */
    private static Activity openFromHomeGrid(Activity main, String grid, int position) throws Exception {
        // Drains every start already recorded on main so that next below sees only the screen this
        // tap opens; the condition itself pops one start each pass.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // Only the screen this tap opens is wanted.
        }
        AdapterView<?> items = (AdapterView<?>) AppRunner.view(main, grid);
        // The child at position is passed as the clicked view, and position also serves as its id.
        items.performItemClick(items.getChildAt(position), position, position);
        AppRunner.settle(300);
        // The claims notice shows only on the first tap in a city, so a null result is normal and
        // is skipped.
        Dialog claims = shownDialog(main, "claims_btn");
        if (claims != null) claims.findViewById(id(main, "claims_btn")).performClick();
        return AppRunner.next(main, 3000);
    }

    /** The dialog on screen that holds a view with this id name, or null. */
    private static Dialog shownDialog(Activity activity, String idName) {
        // getShownDialogs also lists dialogs shown earlier and since dismissed, so isShowing
        // filters those out; the first match in list order wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id(activity, idName)) != null) return dialog;
        }
        return null;
    }

    private static int id(Activity activity, String name) {
        // getIdentifier returns 0 when no id has this name.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static List<String> dialogTexts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped with its whole subtree, so hidden parts of a
        // dialog add no texts.
        if (view.getVisibility() != View.VISIBLE) return;
        // A ViewGroup that is also a TextView is both collected and descended into.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The page's side of the JsBridge protocol, played on the app's web view. */
    static final class Page {
        /**
         * The prefix of every message the app loads into the page; the quoted payload follows and
         * ends with the three characters ');.
         */
        private static final String FROM_APP = "javascript:WebViewJavascriptBridge._handleMessageFromNative('";
        final WebView view;
        final WebViewClient client;
        /**
         * Counter that keeps callback ids unique within one Page; the timestamp is appended as
         * well.
         */
        private int uid;

        Page(Activity activity) {
            view = (WebView) AppRunner.view(activity, "interactive_web");
            // The client is the one the app set on the view, so every call on it runs the app's
            // own bridge code.
            client = shadowOf(view).getWebViewClient();
        }

        /** The page has loaded: the engine reports its title and that it finished. */
        void finishLoading(String url, String title) {
            PageTitleShadow.title = title;
            client.onPageFinished(view, url);
        }

        /** Calls a handler the app registered; returns the answer the app sent back, or null. */
        String call(String handler, String data) throws Exception {
            String id = "cb_" + (++uid) + "_" + System.currentTimeMillis();
            JSONObject m = new JSONObject().put("handlerName", handler).put("data", data).put("callbackId", id);
            // The first URL only signals that a message is queued; the second hands over the queue
            // as the app's fetch answer.
            client.shouldOverrideUrlLoading(view, "yy://__QUEUE_MESSAGE__/");
            // URLEncoder turns a space into + and a literal + into %2B, so only spaces are
            // rewritten here: "a b" is sent as a%20b.
            String queue = URLEncoder.encode(new JSONArray().put(m).toString(), "UTF-8").replace("+", "%20");
            client.shouldOverrideUrlLoading(view, "yy://return/_fetchQueue/" + queue);
            JSONObject answer = lastMessage();
            // The answer counts only if its responseId equals this call's id; a handler that does
            // not answer, or any other message loaded last, gives null.
            return answer != null && id.equals(answer.optString("responseId")) ? answer.optString("responseData") : null;
        }

        /** The last message the app loaded into the page, or null. */
        JSONObject lastMessage() throws Exception {
            String loaded = shadowOf(view).getLastLoadedUrl();
            if (loaded == null || !loaded.startsWith(FROM_APP)) return null;
            // Drops the prefix and the closing '); that end the string and the call.
            String quoted = loaded.substring(FROM_APP.length(), loaded.length() - 3);
            StringBuilder json = new StringBuilder();
            for (int i = 0; i < quoted.length(); i++) {
                char c = quoted.charAt(i);
                // The sequence \x25 stands for %; any other backslash escapes just the next
                // character, so \' becomes '. i += 3 and the loop's own step skip the backslash
                // and x25.
                if (c == '\\' && quoted.startsWith("x25", i + 1)) {
                    json.append('%');
                    i += 3;
                } else if (c == '\\') {
                    json.append(quoted.charAt(++i));
                } else {
                    json.append(c);
                }
            }
            // The unescaped text is a single JSON message object.
            return new JSONObject(json.toString());
        }
    }

    /** A page's file input asking for an image. */
    static final class ImageChooser extends WebChromeClient.FileChooserParams {
        public int getMode() {
            // A single-file open, not multiple files or save.
            return MODE_OPEN;
        }

        public String[] getAcceptTypes() {
            return new String[]{"image/*"};
        }

        public boolean isCaptureEnabled() {
            return false;
        }

        public CharSequence getTitle() {
            return null;
        }

        public String getFilenameHint() {
            return null;
        }

        public Intent createIntent() {
            // The chooser intent the test expects: openable content of any image type.
            return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
        }
    }

    /** The web engine's reading of a file picker's answer (no engine runs under Robolectric): the picked item, or null. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class FileChooserResultShadow {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // Cancel, missing data and a missing Uri all give null.
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return null;
            return new Uri[]{data.getData()};
        }
    }

    /** The page title as the web engine reports it (Robolectric's web view has no page to read it from). */
    @Implements(WebView.class)
    public static class PageTitleShadow extends ShadowWebView {
        /**
         * Static, so finishLoading can set it without reaching the shadow instance; getTitle
         * returns null until a finishLoading call sets it.
         */
        static String title;

        @Implementation
        protected String getTitle() {
            return title;
        }
    }
}
