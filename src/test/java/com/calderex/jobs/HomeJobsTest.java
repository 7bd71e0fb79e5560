/*
 * Tests the app's start-up, the main shell and the Home tab under Robolectric against the local
 * BackendServer, driving screens through AppRunner. Before each test, reflection clears the app's
 * static state so the test runs as on a fresh install; after it, the location property is cleared
 * and the Choreographer unpaused. Splash tests pause the Choreographer and advance the main
 * looper's clock in steps, so the ad countdown ticks. Most Home-tab tests read the intent a tap
 * started from the activity shadow without launching it; a screen is launched only when its
 * contents are checked. City tests hand SelectCityActivity's result to MainActivity by hand, and
 * location tests supply a fix through the calderex.location property and answer the permission
 * request directly.
 */
package com.calderex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calderex.AppRunner;
import com.calderex.activity.CalderexApplication;
import com.calderex.lib.net.NetWorkCenter;
import com.calderex.dialog.Dialog2Button;
import com.calderex.main.model.BannerListBean;
import com.calderex.pay.event.PayOrderEvent;
import com.calderex.uikit.dialog.ClaimsShowDialog;
import com.calderex.uikit.dialog.CouponDialog;
import com.calderex.uikit.dialog.UpdateDialog;
import com.calderex.utils.KeepingData;
import com.edx.lib.utils.SPUtil;
import com.handmark.pulltorefresh.library.pull.PullToRefreshBase;
import com.tencent.android.tpush.XGPushManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The start, the main shell and the Home tab, each run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Tests share one JVM, and the app keeps statics that outlive a test's Application: the event
     * bus (earlier tests' screens, never destroyed, stay subscribed), NetWorkCenter's proxy (built
     * with the first Application), the greenDAO session (the first test's database) and the push
     * stand-in's registration. Each test starts with them fresh, as a newly installed app would.
     */
    @Before
    public void freshAppStatics() throws Exception {
        // getDeclaredField throws if a field is renamed, so a change to any of these names fails
        // every test here.
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(NetWorkCenter.class, "instance", null);
        setStatic(CalderexApplication.class, "daoSession", null);
        setStatic(XGPushManager.class, "registered", false);
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // Only works on static fields, since the value is set on a null instance. setAccessible
        // lets it reach private ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void tearDown() {
        // System properties outlive the test. The two location tests set this one, and a fix left
        // over would reach later starts.
        System.clearProperty("calderex.location");
        // relaunch pauses the Choreographer. Leaving it paused would change how frames run in the
        // next test.
        ShadowChoreographer.setPaused(false);
    }

    // A logged-in start shows the server's ad with its countdown, then goes home by itself.
    @Test
    public void loggedInStartShowsTheAdCountdownThenHome() throws Exception {
        // Logging in first makes the next launcher start a logged-in one. Main is finished so it
        // does not act alongside the new splash.
        AppRunner.startLoggedIn("13712347101").finish();
        Activity splash = relaunch();
        List<String> labels = new ArrayList<>();
        // untilNext records each distinct text of the skip label while it shows. The countdown
        // must have passed through both 2 and 1 before MainActivity starts.
        Intent next = untilNext(splash, 8000, labels);
        assertEquals("com.calderex.main.activity.MainActivity", next.getComponent().getClassName());
        assertTrue(labels.toString(), labels.contains("2 跳过") && labels.contains("1 跳过"));
        // The ad image is loaded and the launcher icon hidden.
        assertNotNull(((ImageView) AppRunner.view(splash, "launcher_ad")).getDrawable());
        assertEquals(View.GONE, AppRunner.view(splash, "launcher_icon").getVisibility());
    }

    // A calderex:// link opens MainActivity at once, with no ad or intro.
    @Test
    public void aCalderexLinkGoesStraightToHome() throws Exception {
        // Called only so the app's endpoints point at the server; this test makes no request of
        // its own.
        AppRunner.server();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("calderex://home"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        link.setClassName(link.getPackage(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(link, 0).get(0).activityInfo.name);
        Activity splash = AppRunner.launch(link);
        // Read without running the looper: the splash starts MainActivity and finishes during its
        // own setup.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.calderex.main.activity.MainActivity", next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(true, SPUtil.getData(splash, "Is_From_Inapp", false));
    }

    // An ad shown within cache_time (600 s) is added to the shown list; after it the list restarts.
    @Test
    public void adsShownWithinTheCacheTimeAreListedAndTheListRestartsAfterIt() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712347102");
        // Main is finished so each relaunch below is a fresh start from the launcher.
        main.finish();
        assertNotNull(untilNext(relaunch(), 8000, null));
        // Show_Ad_Id is a comma-joined list of ad ids shown within the cache time. One start gives
        // "11"; a second within the window gives "11,11".
        assertEquals("11", SPUtil.getData(main, "Show_Ad_Id", ""));
        assertNotNull(untilNext(relaunch(), 8000, null));
        assertEquals("11,11", SPUtil.getData(main, "Show_Ad_Id", ""));
        // Ten minutes pass: the time the last ad was shown lies beyond the cache window.
        long shownAt = (Long) SPUtil.getData(main, "Last_Show_Ad_Time", 0L);
        // Rewinds the saved time by 600 000 ms. The current time minus it is then a little more
        // than 600 s, so the next start begins a new list holding only "11".
        SPUtil.saveData(main, "Last_Show_Ad_Time", shownAt - 10 * 60 * 1000L);
        assertNotNull(untilNext(relaunch(), 8000, null));
        assertEquals("11", SPUtil.getData(main, "Show_Ad_Id", ""));
    }

    // Skip goes home at once; a tap on the ad opens its page and the countdown then opens nothing more.
    @Test
    public void skipOrAnAdTapLeavesTheSplashOnlyOnce() throws Exception {
        AppRunner.startLoggedIn("13712347103").finish();
        Activity splash = relaunch();
        untilAdShows(splash);
        AppRunner.tap(splash, "launcher_skip");
        // Skip starts MainActivity at once, well within 300 ms.
        Intent next = AppRunner.waitForNext(splash, 300);
        assertEquals("com.calderex.main.activity.MainActivity", next.getComponent().getClassName());

        splash = relaunch();
        untilAdShows(splash);
        AppRunner.view(splash, "launcher_ad").performClick();
        // The ad tap's start is read right away, without running the looper.
        next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.calderex.web.JsBrigeWebviewActivity", next.getComponent().getClassName());
        assertEquals(AppRunner.server().baseUrl() + "/pages/new_user_gift", next.getStringExtra("url"));
        assertEquals("新用户礼包", next.getStringExtra("title"));
        // For 2.5 s no further start follows: the ad tap stopped the countdown from opening
        // MainActivity on top of the web page.
        assertNull(AppRunner.waitForNext(splash, 2500));

        // The taps hold back only their own start: the next one goes home by itself again.
        next = untilNext(relaunch(), 8000, null);
        assertEquals("com.calderex.main.activity.MainActivity", next.getComponent().getClassName());
    }

    // Agreeing to the privacy terms registers push and asks for the location permission.
    @Test
    public void agreeingToThePrivacyTermsStartsPushAndAsksForLocation() throws Exception {
        Activity main = AppRunner.startToMain();
        // startToMain taps tv_btn_confim, which is what stores the agreement.
        assertEquals(true, SPUtil.getData(main, KeepingData.IS_AGREE_PRIVATE, false));
        assertTrue(XGPushManager.isRegistered());
        // showing returns null when no such dialog is up, and texts would then fail on it.
        Dialog2Button location = showing(Dialog2Button.class);
        assertTrue(texts(location).contains("获取位置权限"));
    }

    // Declining the privacy terms closes every screen of the app.
    @Test
    public void decliningThePrivacyTermsClosesTheApp() throws Exception {
        AppRunner.server();
        // Walked by hand instead of through startToMain, because the agreement must be declined
        // rather than confirmed.
        Activity splash = AppRunner.launch(AppRunner.launcherIntent());
        Activity guide = AppRunner.launch(AppRunner.waitForNext(splash, 6000));
        AppRunner.tap(guide, "launcher_skip");
        Activity main = AppRunner.launch(AppRunner.waitForNext(guide, 3000));
        Activity agreement = AppRunner.launch(AppRunner.waitForNext(main, 3000));
        assertEquals("UserAgreementDialog", agreement.getClass().getSimpleName());
        // tv_btn_cancle declines. Both the agreement screen and MainActivity finish, and the flag
        // stays false.
        AppRunner.tap(agreement, "tv_btn_cancle");
        assertTrue(agreement.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals(false, SPUtil.getData(main, KeepingData.IS_AGREE_PRIVATE, false));
    }

    // The optional update is offered with its log; accepting downloads the package from the server.
    @Test
    public void acceptingTheUpdateDownloadsTheNewVersion() throws Exception {
        // Granted before the app starts, so the permission is already held when the update is
        // accepted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = AppRunner.startToMain();
        UpdateDialog update = showing(UpdateDialog.class);
        assertTrue(texts(update).contains("新增电子发票\n修复已知问题"));
        // An optional update shows its cancel button and hides the forced-update one.
        assertTrue(dialogView(update, "update_id_cancle").isShown());
        assertFalse(dialogView(update, "update_id_force_ok").isShown());
        // Accepting switches the dialog to a progress view before any bytes arrive.
        dialogView(update, "update_id_ok").performClick();
        assertEquals("下载进度", ((TextView) dialogView(update, "update_title")).getText().toString());
        // Waits up to 100 rounds of 50 ms for the download to finish and the dialog to close.
        for (int i = 0; i < 100 && update.isShowing(); i++) AppRunner.settle(50);
        assertFalse(update.isShowing());
        // The progress text keeps its last value after the dialog closes, so 100% shows that the
        // whole package arrived.
        assertEquals("100%", ((TextView) dialogView(update, "update_progress_tv")).getText().toString());
        assertFalse("下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The package is not signed as this app, so it is removed and no installer opens.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // The bottom tabs switch Home / Orders / Mine, and a paid order switches to Orders.
    @Test
    public void tabsSwitchPagesAndAPaymentOpensOrders() throws Exception {
        Activity main = AppRunner.startToMain();
        GridView tabs = (GridView) AppRunner.view(main, "gv_main_tab");
        ViewPager pager = (ViewPager) AppRunner.view(main, "activity_main_mviewpager");
        // Position and id are equal for each tab: 0 Home, 1 Orders, 2 Mine. The pager follows each
        // tap.
        tabs.performItemClick(tabs.getChildAt(1), 1, 1);
        assertEquals(1, pager.getCurrentItem());
        tabs.performItemClick(tabs.getChildAt(2), 2, 2);
        assertEquals(2, pager.getCurrentItem());
        tabs.performItemClick(tabs.getChildAt(0), 0, 0);
        assertEquals(0, pager.getCurrentItem());
        // A payment screen reports a paid order (third-party pay stand-ins never do, so it is posted here).
        EventBus.getDefault().post(new PayOrderEvent());
        AppRunner.settle(300);
        // The PayOrderEvent moves the pager to Orders.
        assertEquals(1, pager.getCurrentItem());
    }

    // The home popup's coupons, claimed after logging in, open the coupon list.
    @Test
    public void thePopupCouponsAreClaimedAfterLoggingIn() throws Exception {
        Activity main = AppRunner.startToMain();
        CouponDialog popup = showing(CouponDialog.class);
        List<String> shown = texts(popup);
        assertTrue(shown.toString(), shown.contains("新人专享券包") && shown.contains("新人20元券") && shown.contains("免运费券"));
        // The claim button on a logged-out start opens LoginActivity and marks the source as the
        // coupon dialog.
        dialogView(popup, "get").performClick();
        Activity login = AppRunner.launch(AppRunner.waitForNext(main, 1000));
        assertEquals("couponDialog", login.getIntent().getStringExtra("from"));
        logIn(login, "13712347501");
        // After the login finishes, MainActivity itself starts CouponActivity and dismisses the
        // popup. The claimed coupons then show in the list.
        Intent next = AppRunner.waitForNext(main, 5000);
        assertEquals("com.calderex.pay.activity.CouponActivity", next.getComponent().getClassName());
        assertFalse(popup.isShowing());
        Activity coupons = AppRunner.launch(next);
        AppRunner.settle(1500);
        List<String> list = AppRunner.texts(coupons);
        assertTrue(list.toString(), list.contains("新人20元券") && list.contains("免运费券"));
    }

    // The Home tab fills its sections from the server, and pulling it down reloads them.
    @Test
    public void homePageFillsItsSectionsAndPullToRefreshReloads() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712347601");
        // These counts and titles follow the Home data the server returns for the default city.
        assertEquals("- 日常洗护 -", text(main, "commonTitle"));
        assertEquals(3, ((GridView) AppRunner.view(main, "homeCommonType")).getAdapter().getCount());
        assertEquals(1, ((GridView) AppRunner.view(main, "homeSpecialType")).getAdapter().getCount());
        assertEquals(2, ((GridView) AppRunner.view(main, "homeLuxuryType")).getAdapter().getCount());
        assertEquals(4, ((GridView) AppRunner.view(main, "homeFunctionType")).getAdapter().getCount());
        assertEquals(2, ((ViewPager) AppRunner.view(main, "homeBannerViewpager")).getAdapter().getCount());
        assertEquals(1, ((ViewPager) AppRunner.view(main, "homeUnderBannerViewpager")).getAdapter().getCount());
        assertEquals("- 优惠活动 -", text(main, "activityTitle"));
        assertTrue(AppRunner.view(main, "homeFlComment").isShown());
        // Loaded before the log-in: the last-order and booking state are asked for on the reload.
        assertEquals("", SPUtil.getData(main, KeepingData.LAST_ORDER_TYPE, ""));

        PullToRefreshBase<?> scroll = (PullToRefreshBase<?>) AppRunner.view(main, "homeScrollfadeview");
        // pullDown drags 800 px downward, enough to start the refresh.
        pullDown(scroll);
        assertTrue(scroll.isRefreshing());
        // The top bar hides while the refresh runs and comes back when it ends.
        assertEquals(View.INVISIBLE, AppRunner.view(main, "homeRlBar").getVisibility());
        // Waits up to 60 rounds of 50 ms for the refresh to finish.
        for (int i = 0; i < 60 && scroll.isRefreshing(); i++) AppRunner.settle(50);
        assertFalse(scroll.isRefreshing());
        assertEquals(View.VISIBLE, AppRunner.view(main, "homeRlBar").getVisibility());
        AppRunner.settle(1000);
        assertEquals(3, ((GridView) AppRunner.view(main, "homeCommonType")).getAdapter().getCount());
        // The reload happens after the login, so it stores the last-order type and the booking
        // flag that the first load left unset.
        assertEquals("0", SPUtil.getData(main, KeepingData.LAST_ORDER_TYPE, ""));
        assertEquals(true, SPUtil.getData(main, KeepingData.IS_CAN_RESERVE, false));
    }

    // A city picked by its pinyin in SelectCityActivity is saved and the home page and its links reload for it.
    @Test
    public void choosingAServiceCityReloadsTheHomePageForIt() throws Exception {
        Activity main = AppRunner.startToMain();
        assertEquals(2, ((ViewPager) AppRunner.view(main, "homeBannerViewpager")).getAdapter().getCount());
        Activity select = openCitySelect(main);
        // The city list holds six open cities, and the hot-city shortcuts are shown.
        assertEquals(6, ((AdapterView<?>) AppRunner.view(select, "open_city_listview")).getAdapter().getCount());
        assertTrue(AppRunner.view(select, "tv_hot_city_shanghai").isShown());
        ((TextView) AppRunner.view(select, "search_city_edit")).setText("sh");
        RecyclerView results = (RecyclerView) AppRunner.view(select, "search_city_list");
        // The results list gets an explicit measure and layout so its rows exist as child views.
        layout(results);
        List<String> found = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) found.add(((TextView) results.getChildAt(i).findViewById(id(select, "search_city_name"))).getText().toString());
        assertEquals(java.util.Arrays.asList("上海", "深圳"), found);
        results.getChildAt(0).performClick();
        returnResult(main, select);
        AppRunner.settle(1500);
        assertEquals("上海", text(main, "homeCityName").trim());
        // Shanghai is saved as the home city with id "2". The Home page reloads with that city's
        // data: one banner and no strip under it.
        assertEquals("2", SPUtil.getData(main, "User_Home_City_Id", ""));
        assertEquals(1, ((ViewPager) AppRunner.view(main, "homeBannerViewpager")).getAdapter().getCount());
        assertTrue(AppRunner.texts(main).toString(), AppRunner.view(main, "homeUnderBannerViewpager").getVisibility() == View.GONE);
        clickItem(main, "homeOtherType", 0);
        dialogView(showing(ClaimsShowDialog.class), "claims_btn").performClick();
        // The "&" after the id makes sure it is exactly 2, not a longer number that starts with 2.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("city_id=2&"));

        // Back in 北京, the grid's web links are 北京's again.
        select = openCitySelect(main);
        // The hot-city shortcut for Beijing makes the same change as a search result. The grid
        // links then carry city_id=1 again.
        AppRunner.tap(select, "tv_hot_city_beijing");
        returnResult(main, select);
        AppRunner.settle(1500);
        clickItem(main, "homeOtherType", 0);
        dialogView(showing(ClaimsShowDialog.class), "claims_btn").performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").contains("city_id=1&"));
    }

    // The chosen city is read back on the next start and marked in the city list.
    @Test
    public void theChosenCityIsReadBackOnTheNextStart() throws Exception {
        Activity main = AppRunner.startToMain();
        Activity select = openCitySelect(main);
        AppRunner.tap(select, "tv_hot_city_shenzhen");
        returnResult(main, select);
        main.finish();
        // A second start reads the saved city back, both for the Home title and for the mark in
        // the city list.
        main = AppRunner.startToMain();
        assertEquals("深圳", text(main, "homeCityName").trim());
        select = openCitySelect(main);
        // Index 2 of getCompoundDrawables is the right-hand drawable, which marks the chosen city.
        assertNotNull(((TextView) AppRunner.view(select, "tv_hot_city_shenzhen")).getCompoundDrawables()[2]);
        assertNull(((TextView) AppRunner.view(select, "tv_hot_city_beijing")).getCompoundDrawables()[2]);
    }

    // A fix in another open city than the chosen one offers to switch to it. The app asks for
    // location once, right after the privacy terms, so a chosen city can only be there already when
    // the user updates from the earlier version, which kept it under the same key: set here.
    @Test
    public void aFixInAnotherOpenCityOffersToSwitchToIt() throws Exception {
        SPUtil.saveData(RuntimeEnvironment.getApplication(), "User_Select_City", "上海");
        SPUtil.saveData(RuntimeEnvironment.getApplication(), "User_Home_City", "上海");
        SPUtil.saveData(RuntimeEnvironment.getApplication(), "User_Home_City_Id", "2");
        // The property puts the fix in Beijing while Shanghai is already the chosen city.
        System.setProperty("calderex.location", "39.91,116.40,北京市,东城区,长安街,1");
        Activity main = AppRunner.startToMain();
        assertEquals("上海", text(main, "homeCityName").trim());
        // The switch prompt only appears once the location dialog is agreed and the permission
        // granted.
        allowLocation(main);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("您当前位置为北京,是否切换城市?", shadowOf(prompt).getMessage().toString());
        // The positive button switches to Beijing: the name, id "1" and Beijing's two banners are
        // stored and shown.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRunner.settle(1500);
        assertEquals("北京", text(main, "homeCityName").trim());
        assertEquals("北京", SPUtil.getData(main, "User_Select_City", ""));
        assertEquals("1", SPUtil.getData(main, "User_Home_City_Id", ""));
        assertEquals(2, ((ViewPager) AppRunner.view(main, "homeBannerViewpager")).getAdapter().getCount());
    }

    // On a fresh install the first fix in an open city becomes the home city.
    @Test
    public void theFirstFixInAnOpenCityBecomesTheHomeCity() throws Exception {
        System.setProperty("calderex.location", "31.23,121.47,上海市,黄浦区,南京东路,1");
        Activity main = AppRunner.startToMain();
        allowLocation(main);
        // With no city chosen before, the fix in Shanghai is stored both as the located city and
        // as the home city, id "2".
        assertEquals("上海", SPUtil.getData(main, "User_Location_City", ""));
        assertEquals("2", SPUtil.getData(main, "User_Home_City_Id", ""));
        main.finish();
        main = AppRunner.startToMain();
        assertEquals("上海", text(main, "homeCityName").trim());
        // The next start opens on Shanghai's data, which has one banner.
        assertEquals(1, ((ViewPager) AppRunner.view(main, "homeBannerViewpager")).getAdapter().getCount());
    }

    // Grid services open their screens: claims notice first, then order screens, web pages, home wash, VIP.
    @Test
    public void gridServicesOpenTheirScreens() throws Exception {
        Activity main = AppRunner.startToMain();
        clickItem(main, "homeCommonType", 0);
        ClaimsShowDialog claims = showing(ClaimsShowDialog.class);
        assertTrue(texts(claims).toString(), texts(claims).contains("洗涤过程中如有损坏，按以下标准赔付："));
        // Nothing starts until the claims notice is confirmed.
        assertNull(shadowOf(main).getNextStartedActivity());
        dialogView(claims, "claims_btn").performClick();
        Intent wash = shadowOf(main).getNextStartedActivity();
        assertEquals("com.calderex.order.activity.NewOrderTradingActivity", wash.getComponent().getClassName());
        // The order screen receives the tapped grid item as a serialized BannerListBean.
        assertEquals("洗衣", ((BannerListBean) wash.getSerializableExtra("BannerListbean")).getTitle());

        clickItem(main, "homeSpecialType", 0);
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals("com.calderex.order.activity.HoHomeWashActivity", home.getComponent().getClassName());
        // The home-wash screen gets the item id "61" as a string extra.
        assertEquals("61", home.getStringExtra("id"));

        clickItem(main, "homeOtherType", 0);
        Intent price = shadowOf(main).getNextStartedActivity();
        assertEquals("com.calderex.web.JsBrigeWebviewActivity", price.getComponent().getClassName());
        // The price page URL carries the city, express and reserve flags for Beijing.
        assertEquals(AppRunner.server().baseUrl() + "/pages/price_list?city_id=1&is_express=1&is_reserve=1", price.getStringExtra("url"));

        clickItem(main, "homeFunctionType", 2);
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals("com.calderex.user.activity.VipOpenActivity", vip.getComponent().getClassName());
        // Each tap started exactly one screen; nothing is left queued.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // The claims notice shows once per city.
    @Test
    public void theClaimsNoticeShowsOncePerCity() throws Exception {
        Activity main = AppRunner.startToMain();
        clickItem(main, "homeCommonType", 1);
        dialogView(showing(ClaimsShowDialog.class), "claims_btn").performClick();
        // Drains the started intent so the next check sees only what the second tap starts.
        shadowOf(main).getNextStartedActivity();
        clickItem(main, "homeCommonType", 1);
        // The second tap in the same city skips the notice and starts at once.
        assertNull(showing(ClaimsShowDialog.class));
        assertNotNull(shadowOf(main).getNextStartedActivity());

        Activity select = openCitySelect(main);
        AppRunner.tap(select, "tv_hot_city_shanghai");
        returnResult(main, select);
        AppRunner.settle(1500);
        clickItem(main, "homeCommonType", 1);
        // In a new city the notice shows again, and nothing starts until it is confirmed.
        assertNotNull(showing(ClaimsShowDialog.class));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    // A banner and a promotion open their pages; a luxury item opens the luxury price page.
    @Test
    public void bannersPromotionsAndLuxuryPricesOpenTheirPages() throws Exception {
        Activity main = AppRunner.startToMain();
        ViewGroup banners = (ViewGroup) AppRunner.view(main, "homeBannerViewpager");
        ((ViewPager) banners).setCurrentItem(0, false);
        AppRunner.settle(200);
        View banner = null;
        // A ViewPager's children are not kept in page order. The current page is the child whose
        // left edge equals the pager's scroll offset.
        for (int i = 0; i < banners.getChildCount() && banner == null; i++) {
            View page = banners.getChildAt(i);
            if (page.getLeft() == ((ViewPager) banners).getScrollX()) banner = page.findViewById(id(main, "homeBanner"));
        }
        banner.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals("com.calderex.web.JsBrigeWebviewActivity", page.getComponent().getClassName());
        assertEquals("春季洗护节", page.getStringExtra("title"));
        assertEquals(AppRunner.server().baseUrl() + "/pages/spring?city_id=1", page.getStringExtra("url"));

        // The promotion list sits somewhere inside homeActivityType, so findRecycler searches for
        // it depth-first.
        RecyclerView promotions = findRecycler((ViewGroup) AppRunner.view(main, "homeActivityType"));
        layout(promotions);
        promotions.getChildAt(0).findViewById(id(main, "home_promotional_btn")).performClick();
        Intent promotion = shadowOf(main).getNextStartedActivity();
        assertEquals("衬衫三件套", promotion.getStringExtra("title"));
        assertEquals(AppRunner.server().baseUrl() + "/pages/promotion?id=1", promotion.getStringExtra("url"));
        // The second promotion opens the order screen instead of a web page.
        promotions.getChildAt(1).findViewById(id(main, "home_promotional_btn")).performClick();
        assertEquals("com.calderex.order.activity.NewOrderTradingActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        clickItem(main, "homeLuxuryType", 0);
        dialogView(showing(ClaimsShowDialog.class), "claims_btn").performClick();
        Intent luxury = shadowOf(main).getNextStartedActivity();
        assertEquals("com.calderex.web.JsBrigeWebviewActivity", luxury.getComponent().getClassName());
        assertEquals("high", luxury.getStringExtra("from"));
        // The luxury page URL carries the category, the city and both flags, and the extra marks
        // the source as "high".
        assertEquals(AppRunner.server().baseUrl() + "/new_weixin/view/luxury_prices.html?category_id=4&city_id=1&is_reserve=1&is_express=1",
                luxury.getStringExtra("url"));
    }

    // "more reviews" opens AppraiseShowActivity with the customers' reviews.
    @Test
    public void moreReviewsListsTheCustomersReviews() throws Exception {
        Activity main = AppRunner.startToMain();
        AppRunner.view(main, "homeCommentShowMore").performClick();
        Activity reviews = AppRunner.launch(AppRunner.waitForNext(main, 1000));
        assertEquals("AppraiseShowActivity", reviews.getClass().getSimpleName());
        AppRunner.settle(1500);
        RecyclerView list = (RecyclerView) AppRunner.view(reviews, "comment_recycler");
        layout(list);
        List<String> shown = AppRunner.texts(reviews);
        assertTrue(shown.toString(), shown.contains("衣服洗得很干净，取送准时。") && shown.contains("球鞋洗完像新的一样。"));
        // This toast appears once the list has loaded and the server has no further page.
        assertEquals("无更多评论", ShadowToast.getTextOfLatestToast());
        // A pull to refresh that fails stops the spinner and keeps the reviews shown.
        String reviewsUrl = com.calderex.utils.Constants.GET_CUSTOM_PRAISE;
        // Points the reviews request at a path the server does not serve, so the refresh fails.
        // The finally block restores the static, which would otherwise outlive the test.
        com.calderex.utils.Constants.GET_CUSTOM_PRAISE = AppRunner.server().baseUrl() + "/no_such_page";
        try {
            androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) AppRunner.view(reviews, "comment_swiperefresh");
            swipe.setRefreshing(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) reviews).onRefresh();
            AppRunner.settle(1500);
            assertFalse(swipe.isRefreshing());
            assertTrue(AppRunner.texts(reviews).contains("球鞋洗完像新的一样。"));
        } finally {
            com.calderex.utils.Constants.GET_CUSTOM_PRAISE = reviewsUrl;
        }
    }

    // ---- helpers ----

    /** Starts the app again from the launcher, with frames driven by the clock so the ad's timers run as on a device. */
    private static Activity relaunch() throws Exception {
        // tearDown unpauses the Choreographer.
        ShadowChoreographer.setPaused(true);
        return AppRunner.launch(AppRunner.launcherIntent());
    }

    /** Runs the clock until the splash starts another screen, noting the skip label's texts. */
    private static Intent untilNext(Activity splash, long millis, List<String> labels) throws Exception {
        TextView skip = (TextView) AppRunner.view(splash, "launcher_skip");
        // Each round moves the looper's clock 100 ms and sleeps 20 ms of real time so network
        // replies can arrive. The limit is real time, and null means nothing was started within
        // it.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Records each label text once, and only while the label shows.
            if (labels != null && skip.isShown() && !labels.contains(skip.getText().toString())) labels.add(skip.getText().toString());
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private static void untilAdShows(Activity splash) throws Exception {
        // Waits at most 200 rounds of about 20 ms of clock and 20 ms of real time. The skip label
        // shows only once the ad does.
        for (int i = 0; i < 200 && !AppRunner.view(splash, "launcher_skip").isShown(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(AppRunner.view(splash, "launcher_skip").isShown());
    }

    private static void logIn(Activity login, String phone) throws Exception {
        ((TextView) AppRunner.view(login, "login_tel_edit")).setText(phone);
        AppRunner.tap(login, "login_verify_code_btn");
        AppRunner.settle(1000);
        ((TextView) AppRunner.view(login, "login_verify_code_edit")).setText(AppRunner.server().lastSmsCode(phone));
        AppRunner.touch(AppRunner.view(login, "protocol_sel_linear"));
        AppRunner.tap(login, "login_btn");
        // Unlike logIn in AccountJobsTest, there is no settle after the finish; callers wait
        // themselves when they need the login's effects.
        for (int i = 0; i < 100 && !login.isFinishing(); i++) AppRunner.settle(50);
    }

    /** Answers the location dialog with "agree" and grants the permission when the system asks. */
    private static void allowLocation(Activity main) throws Exception {
        Dialog2Button dialog = showing(Dialog2Button.class);
        // tv_right agrees in the location dialog, and the app then requests the permission.
        dialogView(dialog, "tv_right").performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertNotNull(asked);
        // Grants the permission in the shadow application so later permission checks pass. The
        // result callback is then delivered directly with every permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        AppRunner.settle(300);
        // Drains the intents the request started, so later getNextStartedActivity checks see only
        // new starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the system's permission screen, now answered
        }
    }

    private static Activity openCitySelect(Activity main) throws Exception {
        AppRunner.view(main, "homeCityName").performClick();
        Activity select = AppRunner.launch(AppRunner.waitForNext(main, 1000));
        assertEquals("SelectCityActivity", select.getClass().getSimpleName());
        return select;
    }

    /** Hands the finished screen's result back to MainActivity, as Android does when it closes. */
    private static void returnResult(Activity main, Activity finished) {
        assertTrue(finished.isFinishing());
        // Passes in the intent that started the screen, which is how the shadow matches the
        // request code that MainActivity used.
        shadowOf(main).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void clickItem(Activity main, String grid, int position) {
        AdapterView<?> view = (AdapterView<?>) AppRunner.view(main, grid);
        // Position and id are both the index, as in the tab clicks.
        view.performItemClick(view.getChildAt(position), position, position);
    }

    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Touches down at y 10 in the middle of the view. Twenty moves follow every 40 px from 30
        // to 790, then the finger lifts at 810, an 800 px drag over 900 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 810; y += 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 810, 0));
    }

    private static void layout(View view) {
        // A fixed 1080 by 1920 pass makes a RecyclerView bind the rows that fit, so getChildAt
        // returns them.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static RecyclerView findRecycler(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) return (RecyclerView) child;
            // Searches depth-first and returns the first RecyclerView found. A nested match is
            // searched for a second time to return it.
            if (child instanceof ViewGroup && findRecycler((ViewGroup) child) != null) return findRecycler((ViewGroup) child);
        }
        return null;
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static String text(Activity activity, String idName) {
        return ((TextView) AppRunner.view(activity, idName)).getText().toString();
    }

    /** The dialog of this type shown last and still showing, or null. */
    private static <T extends Dialog> T showing(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Goes through every dialog shown so far and keeps the last match still showing, so
            // the newest one wins.
            if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        }
        return found;
    }

    private static View dialogView(Dialog dialog, String idName) {
        // Ids are resolved through the dialog's own context.
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(idName, "id", dialog.getContext().getPackageName()));
    }

    private static List<String> texts(Dialog dialog) {
        List<String> out = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Skips any subtree that is not VISIBLE, and any empty text, so only what a user could
        // read is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
