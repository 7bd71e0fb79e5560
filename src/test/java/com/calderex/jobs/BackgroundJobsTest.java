/*
 * Runs Robolectric tests on the app's background work: push notifications, the broadcast receivers
 * the manifest declares, locating on the city screen, patch download and the CCB security request.
 * Most tests start the app through AppRunner, often with a logged-in account, and act on views
 * found by their id names. They then read results from Robolectric shadows (posted notifications,
 * started intents, toasts, shown dialogs) and from SharedPreferences through SPUtil. App statics
 * are reset before each test so screens and proxies from earlier tests in the same JVM do not
 * answer this one. PatchListener and the two private helpers each serve one test.
 */
package com.calderex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderex.AppRunner;
import com.calderex.ccb.controller.MainController;
import com.calderex.ccb.entity.SecurityReq;
import com.calderex.ccb.entity.SecurityReqBody;
import com.edx.lib.utils.SPUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Push messages, the receivers in the manifest, the CCB verification, the location
 * and patch helpers. (ccb.controller.MainController, BaiDuLocationUtil and DownloadPatchThread have
 * no caller in the app, so no user path reaches them: their tests call them as a caller would.)
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /** Each test starts with the app's event bus and network proxy fresh (see WebJobsTest.resetStatics). */
    @Before
    public void freshAppStatics() throws Exception {
        // JUnit runs this before each test method, so the reset always comes before the test's
        // first AppRunner start.
        WebJobsTest.resetStatics();
    }

    /** A push to the logged-in account is shown; tapping it opens the page it names, and back goes home. */
    @Test
    public void aPushNotificationOpensThePageItNames() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712347001");
        // The push account is the stored User_Id. The assertion below ties the two together, so a
        // push addressed to this value targets the bound device.
        String account = (String) SPUtil.getData(main, "User_Id", "");
        assertEquals(account, XGPushManager.getAccount());

        // The action is an intent written as an intent: URI, the form the notification's action
        // takes; Is_From_Push is set as a push would set it.
        String url = AppRunner.server().baseUrl() + "/pages/spring?city_id=1";
        String action = new Intent().setClassName(main.getPackageName(), "com.calderex.web.JsBrigeWebviewActivity")
                .putExtra("url", url).putExtra("title", "春季洗护节").putExtra("Is_From_Push", true)
                .toUri(Intent.URI_INTENT_SCHEME);
        // True here because the account matches the bound one; the logout test shows the same call
        // returning false once nothing is bound.
        assertTrue(XGPushManager.pushNotification(main, account, "春季洗护节", "全场八折，本周截止", action));
        // get(0) relies on this being the only notification the freshly started app has posted.
        Notification shown = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("春季洗护节", shadowOf(shown).getContentTitle());
        assertEquals("全场八折，本周截止", shadowOf(shown).getContentText());

        // A tap is imitated by taking the intent saved inside the notification's PendingIntent and
        // launching it directly.
        Activity web = AppRunner.launch(shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals("JsBrigeWebviewActivity", web.getClass().getSimpleName());
        assertEquals(url, shadowOf((WebView) AppRunner.view(web, "interactive_web")).getLastLoadedUrl());
        AppRunner.tap(web, "iv_web_back_button");
        // Back on a push-opened page starts MainActivity instead of only finishing. The bit test
        // below checks for FLAG_ACTIVITY_CLEAR_TOP among whatever other flags are set.
        Intent home = shadowOf(web).getNextStartedActivity();
        assertEquals("com.calderex.main.activity.MainActivity", home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(web.isFinishing());
    }

    /** Logging out unbinds the account, so pushes to it no longer reach the device. */
    @Test
    public void afterLoggingOutPushesToTheAccountNoLongerArrive() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712347002");
        String account = (String) SPUtil.getData(main, "User_Id", "");
        GridView tabs = (GridView) AppRunner.view(main, "gv_main_tab");
        // Index 2 of the bottom tab grid is the Mine tab, the same index HomeJobsTest uses to
        // switch the pager to page 2.
        tabs.performItemClick(tabs.getChildAt(2), 2, 2);
        RecyclerView items = (RecyclerView) AppRunner.view(main, "fragment_mine_list");
        // The "more" row is the list's last item. Scrolling there and settling 200 ms lays it out,
        // so clickText can find its text among the children.
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        AppRunner.settle(200);
        assertTrue(clickText(items, "更多"));
        Activity more = AppRunner.next(main, 3000);
        AppRunner.tap(more, "tv_more_logout");
        // The logout confirmation is not kept in a field. Every shown dialog is searched for a
        // tv_left view, and only ones still showing are clicked.
        int left = more.getResources().getIdentifier("tv_left", "id", more.getPackageName());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(left) != null) dialog.findViewById(left).performClick();
        }
        // Logout closes the More screen asynchronously. Polling up to 100 × 50 ms gives it up to 5
        // s before the checks run.
        for (int i = 0; i < 100 && !more.isFinishing(); i++) AppRunner.settle(50);

        // The default true makes a missing key fail this assertion instead of passing it.
        assertEquals(false, SPUtil.getData(main, "Is_Logined", true));
        assertNull(XGPushManager.getAccount());
        String action = new Intent().setClassName(main.getPackageName(), "com.calderex.user.activity.RecommendActivity")
                .putExtra("Is_From_Push", true).toUri(Intent.URI_INTENT_SCHEME);
        // With no account bound the push is refused: the call returns false and nothing is posted.
        assertFalse(XGPushManager.pushNotification(main, account, "邀请好友", "各得优惠券", action));
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    /** The receivers the manifest registers take their broadcasts. */
    @Test
    public void theManifestReceiversTakeTheirBroadcasts() throws Exception {
        AppRunner.startToMain();
        Application app = RuntimeEnvironment.getApplication();
        // Both intents name their receiver class explicitly. Querying first proves the manifest
        // registers exactly one receiver for each before anything is sent.
        Intent ccb = new Intent("sdk_cancel_finish_action").setClassName(app, "com.calderex.receiver.CCBResultBroadcastReceiver");
        Intent avos = new Intent("com.avos.UPDATE_STATUS").setClassName(app, "com.calderex.receiver.AVOSPushReceiver");
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(ccb, 0).size());
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(avos, 0).size());

        app.sendBroadcast(ccb);
        AppRunner.settle(200);
        // The CCB receiver answers this action with a toast carrying the action string.
        assertEquals("sdk_cancel_finish_action", ShadowToast.getTextOfLatestToast());
        app.sendBroadcast(avos);
        AppRunner.settle(200);
        // The AVOS receiver starts no screen for this action.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** On the city screen, locating gives AmapUtil's fix (the stand-in's setting) to the screen. */
    @Test
    public void locateTheCurrentCityOnTheCityScreen() throws Exception {
        Activity main = AppRunner.startToMain();
        AppRunner.tap(main, "homeCityName");
        Activity cities = AppRunner.next(main, 3000);
        TextView located = (TextView) AppRunner.view(cities, "location_city_text");
        assertEquals("定位失败,点击重试", located.getText().toString());

        // The fix is read from this property as latitude, longitude, city and district. It is
        // cleared in finally, so a failing click still leaves later tests with no fix.
        System.setProperty("calderex.location", "31.2304,121.4737,上海市,浦东新区");
        try {
            located.performClick();
            AppRunner.settle(300);
        } finally {
            System.clearProperty("calderex.location");
        }
        // The label shows the shortened city name, and the stored home city id becomes "2", the id
        // HomeJobsTest also sees for this city.
        assertEquals("上海", located.getText().toString());
        assertEquals("2", SPUtil.getData(cities, "User_Home_City_Id", ""));
    }

    /** DownloadPatchThread (no caller in the app) saves the server's file to storage and posts its path. */
    @Test
    public void aPatchIsDownloadedFromTheServerAndItsPathPosted() throws Exception {
        String url = AppRunner.server().baseUrl() + "/apk/patch.apk";
        PatchListener heard = new PatchListener();
        de.greenrobot.event.EventBus.getDefault().register(heard);
        // run() is called directly rather than start(), so the download and the event post finish
        // on the test thread before the next line.
        new com.calderex.utils.DownloadPatchThread(url).run();
        // The expected file is the URL's String.hashCode() plus ".apatch" in the external storage
        // root, rebuilt here the same way.
        java.io.File patch = new java.io.File(android.os.Environment.getExternalStorageDirectory(), url.hashCode() + ".apatch");
        assertEquals(patch.getAbsolutePath(), heard.path);
        // The saved file is opened as a zip whose first entry must be version.txt, showing the
        // served bytes were written intact.
        java.util.zip.ZipInputStream zip = new java.util.zip.ZipInputStream(new java.io.FileInputStream(patch));
        assertEquals("version.txt", zip.getNextEntry().getName());
        zip.close();
    }

    /**
     * MainController has no caller in the app. A verification request goes to the bank's
     * stand-in, which never verifies; its answer reaches the callback and the loading dialog closes.
     */
    @Test
    public void ccbVerificationIsAnsweredAndTheLoadingDialogCloses() throws Exception {
        Activity main = AppRunner.startToMain();
        // A one-element array lets the anonymous callback hand its result back. It stays null
        // until a callback fires, which the loop below waits for.
        final String[] answer = new String[1];
        MainController.getInstance().postSecurity(main, new SecurityReq(), new SecurityReqBody(), new RequestCallBack<String>() {
            public void onSuccess(ResponseInfo<String> info) {
                answer[0] = info.result;
            }

            public void onFailure(HttpException error, String msg) {
                // The prefixed text does not parse as JSON, so a failed request makes the parse
                // below fail the test.
                answer[0] = "failed: " + msg;
            }
        });
        // postSecurity shows its loading dialog before returning, so it is the latest dialog right
        // after the call.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        for (int i = 0; i < 100 && answer[0] == null; i++) AppRunner.settle(50);
        // The answer is JSON with SUCCESS "false" and the request's transaction code echoed back.
        com.alibaba.fastjson.JSONObject o = com.alibaba.fastjson.JSON.parseObject(answer[0]);
        assertEquals("false", o.getString("SUCCESS"));
        assertEquals("SZPHJJIdentityVerify", o.getString("TXCODE"));
        assertFalse(loading.isShowing());
    }

    /**
     * Subscriber for greenrobot EventBus, which finds its handler by the public method name
     * onEvent. The class must be public for the bus to reach it.
     */
    public static class PatchListener {
        /**
         * Set by onEvent on the posting thread, which here is the test thread running
         * DownloadPatchThread.run().
         */
        String path;

        public void onEvent(com.calderex.main.UpdateEvent event) {
            path = event.getPatch_path();
        }
    }

    /**
     * Robolectric's shadow of this manager keeps every notification posted, so tests read them
     * back from it.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Clicks the first clickable view holding a text view with this text; true when it did. */
    private static boolean clickText(View view, String text) {
        // contentEquals compares the CharSequence itself, so styled (spanned) text matches as well
        // as plain strings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // Walks from the matching text view up through its parents to the first view with a
            // click listener, because rows usually carry the listener on a container. The walk
            // ends at a parent that is not a View.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        // Depth-first search in child order: the first match that clicks ends the whole search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        // False when the text is absent, or present but with no clickable view above it.
        return false;
    }
}
