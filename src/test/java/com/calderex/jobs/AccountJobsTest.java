/*
 * Runs the account flows end to end under Robolectric against the local BackendServer that
 * AppRunner starts. Each test reaches MainActivity, either logged out through
 * AppRunner.startToMain or logged in through startLoggedIn. It then walks screens by their view id
 * names and checks three things: what the app saved through SPUtil, the dialogs and toasts it
 * showed, and the label of the Mine tab. The private helpers cover the repeated steps: opening
 * login from the Mine header, logging in with the code the server last issued, finding a Mine row
 * by its label, and reading dialog texts. Every test uses its own phone number, because the server
 * object lives for the whole JVM.
 */
package com.calderex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderex.AppRunner;
import com.calderex.main.activity.MainActivity;
import com.calderex.user.activity.LoginActivity;
import com.calderex.user.login.LoginHelper;
import com.edx.lib.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Log in, change the phone number, delete the account, More (log out, About, notifications). */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** Lets requests under way answer in this test, then closes the screens it reached, as leaving the app does. */
    @After
    public void closeScreens() throws Exception {
        AppRunner.settle(1000);
        AppRunner.closeAll();
        // Closing the screens posts their pause, stop and destroy work to the main looper; this
        // short settle runs that work before the next test starts.
        AppRunner.settle(300);
    }

    @Test
    public void logInWithPhoneAndSmsCode() throws Exception {
        // Starts logged out. The Mine header therefore opens LoginActivity instead of a profile.
        Activity main = AppRunner.startToMain();
        Activity login = openLoginFromMine(main);
        logIn(login, "13712340011");
        // A successful login finishes the login screen with RESULT_OK; a refused one leaves it
        // open (see loginRefusesBadPhoneUntickedAgreementAndWrongCode).
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The default passed to stored is the opposite of the expected value, so a key the app
        // never wrote fails the check.
        assertEquals(true, stored("Is_Logined", false));
        assertEquals("13712340011", stored("User_Phone_Num", ""));
        assertFalse(((String) stored("User_Access_Token", "")).isEmpty());
        // LoginEvent reached the Mine tab, which shows the masked number.
        assertEquals("137****0011", ((TextView) AppRunner.view(main, "tv_user_tel_text")).getText().toString());
    }

    @Test
    public void logInWithVoiceCode() throws Exception {
        Activity main = AppRunner.startToMain();
        Activity login = openLoginFromMine(main);
        ((TextView) AppRunner.view(login, "login_tel_edit")).setText("13712340012");
        AppRunner.tap(login, "voice_txt_link");
        AppRunner.settle(1000);
        // The voice-code request shows this tip and hides the link. The code is still read through
        // lastSmsCode, so the server records a voice code where that lookup finds it.
        assertEquals("语音验证码将通过电话告知您\n请注意接听来电", tip(login));
        // The voice link hides after one use.
        assertEquals(View.GONE, AppRunner.view(login, "voice_txt_link").getVisibility());
        ((TextView) AppRunner.view(login, "login_verify_code_edit")).setText(AppRunner.server().lastSmsCode("13712340012"));
        // The agreement row is ticked by a dispatched down/up touch rather than performClick.
        // login_btn refuses while it is unticked.
        AppRunner.touch(AppRunner.view(login, "protocol_sel_linear"));
        AppRunner.tap(login, "login_btn");
        waitFinished(login);
        assertEquals("13712340012", stored("User_Phone_Num", ""));
        assertEquals("137****0012", ((TextView) AppRunner.view(main, "tv_user_tel_text")).getText().toString());
    }

    @Test
    public void changePhoneNumber() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712340021");
        // Read before the number changes, so the final assertion can show that the new number
        // reaches the same account.
        String userId = (String) stored("User_Id", "");
        Activity security = openMineItem(main, "账户与安全");
        assertEquals("AccountAndSecurityActivity", security.getClass().getSimpleName());
        AppRunner.tap(security, "rl_change_mobile");
        Activity change = AppRunner.next(security, 2000);
        // The change screen shows the current number masked, with four middle digits replaced by
        // stars.
        assertTrue(AppRunner.texts(change).contains("您当前手机号为 137****0021"));
        ((TextView) AppRunner.view(change, "edit_tel")).setText("13712340022");
        AppRunner.tap(change, "tv_btn_verify_code");
        AppRunner.settle(1000);
        // This toast appears once the code request for the new number has been answered.
        assertEquals("验证码已发送至手机，请注意查收", ShadowToast.getTextOfLatestToast());
        ((TextView) AppRunner.view(change, "edit_verify_code")).setText(AppRunner.server().lastSmsCode("13712340022"));
        AppRunner.tap(change, "tv_btn_change");
        AppRunner.settle(1500);
        // The success dialog names the new number. From here on, only that number logs in to this
        // account.
        assertTrue(dialogTexts().contains("您已经成功更换手机号，下次请使用13712340022登录"));
        // Logged out at once; the Mine tab and the account screen follow the LoginEvent.
        assertEquals(false, stored("Is_Logined", true));
        // The account screen follows the LoginEvent and finishes itself.
        assertTrue(security.isFinishing());
        assertEquals("立即登录", ((TextView) AppRunner.view(main, "tv_user_tel_text")).getText().toString());
        // The new number logs in to the same account.
        logIn(openLoginFromMine(main), "13712340022");
        // Same User_Id under the new number: the server moved the account rather than creating a
        // second one.
        assertEquals(userId, stored("User_Id", ""));
    }

    @Test
    public void deleteAccount() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712340031");
        Activity security = openMineItem(main, "账户与安全");
        AppRunner.tap(security, "rl_cancel_account");
        Activity cancel = AppRunner.next(security, 2000);
        // Gives the cancellation screen time to load what the account would lose from the server
        // before its texts are read.
        AppRunner.settle(1000);
        List<String> texts = AppRunner.texts(cancel);
        assertTrue(texts.contains("您当前手机号为 137****0031"));
        String lost = ((TextView) AppRunner.view(cancel, "tv_content")).getText().toString();
        // The loss list must hold at least two bullet lines: it starts with a bullet and has
        // another after a line break. The text is the failure message, so a mismatch prints what
        // was shown.
        assertTrue(lost, lost.startsWith("• ") && lost.contains("\n• "));
        AppRunner.tap(cancel, "tv_btn_cancel_account");
        // Kept before dialogTexts is read, because the confirm button is looked up on this exact
        // dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts().contains("注销当前账号13712340031"));
        // In this confirm dialog, tv_left performs the deletion.
        confirm.findViewById(id("tv_left")).performClick();
        AppRunner.settle(1500);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(cancel.isFinishing());
        // Both account screens close on success, leaving MainActivity with the logged-out label.
        assertTrue(security.isFinishing());
        assertEquals(false, stored("Is_Logined", true));
        assertEquals("立即登录", ((TextView) AppRunner.view(main, "tv_user_tel_text")).getText().toString());
    }

    @Test
    public void moreNotificationSettingsAboutAndLogOut() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712340041");
        Activity more = openMineItem(main, "更多");
        assertEquals("MoreActivity", more.getClass().getSimpleName());

        AppRunner.tap(more, "rl_more_notification");
        Activity settings = AppRunner.next(more, 2000);
        AppRunner.tap(settings, "iv_btn_order_setting");
        // A single tap saves the order switch as off at once, and the discount switch keeps its
        // default of on.
        assertEquals(false, stored("Order_Notification", true));
        assertEquals(true, stored("Discount_Activities_Notification", true));
        // The screens opened from More are finished before the next row is tapped, so they do not
        // stay stacked over it.
        settings.finish();
        AppRunner.settle(100);

        AppRunner.tap(more, "rl_more_about");
        Activity about = AppRunner.next(more, 2000);
        assertEquals("AboutUsActivity", about.getClass().getSimpleName());
        String version = ((TextView) AppRunner.view(about, "tv_version")).getText().toString();
        // The version text carries this build stamp; the message shows the whole text when it is
        // missing.
        assertTrue(version, version.contains("20250430115242"));
        // The web site opens with the session handed to the page as a cookie.
        AppRunner.tap(about, "activity_aboutus_net");
        Activity web = AppRunner.next(about, 2000);
        assertEquals("JsBrigeWebviewActivity", web.getClass().getSimpleName());
        String cookies = CookieManager.getInstance().getCookie(web.getIntent().getStringExtra("url"));
        // The page's cookie holds the stored session id with "_3" appended. For example, a stored
        // id "abc" must appear as session=abc_3 for the page URL.
        assertTrue(cookies, cookies.contains("session=" + stored("open_session_id", "") + "_3"));
        web.finish();
        about.finish();
        AppRunner.settle(100);

        AppRunner.tap(more, "tv_more_logout");
        // tv_left confirms the logout in this dialog.
        ShadowDialog.getLatestDialog().findViewById(id("tv_left")).performClick();
        AppRunner.settle(1500);
        assertTrue(more.isFinishing());
        assertEquals(false, stored("Is_Logined", true));
        assertEquals("立即登录", ((TextView) AppRunner.view(main, "tv_user_tel_text")).getText().toString());
    }

    @Test
    public void reopeningTheAppRefreshesTheSession() throws Exception {
        AppRunner.startLoggedIn("13712340051");
        String session = (String) stored("open_session_id", "");
        assertFalse(session.isEmpty());
        // Opening MainActivity again, without going through the launcher, stands for reopening the
        // app while logged in.
        Activity main = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AppRunner.settle(1500);
        String refreshed = (String) stored("open_session_id", "");
        assertFalse(refreshed.isEmpty());
        // A new session id replaces the old one, and the user stays logged in.
        assertNotEquals(session, refreshed);
        assertEquals(true, stored("Is_Logined", false));
        assertTrue(LoginHelper.isNeeUpdateSession(main));
    }

    @Test
    public void loginElsewhereLogsThisDeviceOutOnItsNextRequest() throws Exception {
        AppRunner.startLoggedIn("13712340061");
        // The same number logs in on another device.
        post("/client/v5/send_sms", "phone=13712340061");
        post("/client/v5/bind_user", "phone=13712340061&code=" + AppRunner.server().lastSmsCode("13712340061"));
        // The relaunched MainActivity's first request is refused. The app answers by opening
        // LoginActivity with the "logged in elsewhere" toast.
        Activity main = AppRunner.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Activity next = AppRunner.next(main, 3000);
        assertEquals(LoginActivity.class, next.getClass());
        assertEquals("您的帐号异地登录,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(false, stored("Is_Logined", true));
        // The default "x" makes sure the token was rewritten as empty, not just left missing.
        assertEquals("", stored("User_Access_Token", "x"));
    }

    @Test
    public void aRefusedCodeThenLoginElsewhereStillOpensLogin() throws Exception {
        Activity main = AppRunner.startLoggedIn("13712340091");
        Activity security = openMineItem(main, "账户与安全");
        AppRunner.tap(security, "rl_change_mobile");
        Activity change = AppRunner.next(security, 2000);
        ((TextView) AppRunner.view(change, "edit_tel")).setText("13712340092");
        ((TextView) AppRunner.view(change, "edit_verify_code")).setText("1");
        AppRunner.tap(change, "tv_btn_change");
        AppRunner.settle(1500);
        assertFalse(change.isFinishing());
        post("/client/v5/send_sms", "phone=13712340091");
        post("/client/v5/bind_user", "phone=13712340091&code=" + AppRunner.server().lastSmsCode("13712340091"));
        // Asking for a code after the account was taken over elsewhere still sends the app to
        // login. The earlier refusal does not stop that handling.
        AppRunner.tap(change, "tv_btn_verify_code");
        assertEquals(LoginActivity.class, AppRunner.next(change, 3000).getClass());
        assertEquals(false, stored("Is_Logined", true));
    }

    @Test
    public void loginRefusesBadPhoneUntickedAgreementAndWrongCode() throws Exception {
        Activity main = AppRunner.startToMain();
        Activity login = openLoginFromMine(main);
        // The checks run in this order: an empty phone, a seven-digit phone, an unticked
        // agreement, then a wrong code. Each one is read from the tips dialog.
        AppRunner.tap(login, "login_verify_code_btn");
        AppRunner.settle(100);
        assertEquals("请输入正确手机号", tip(login));
        ((TextView) AppRunner.view(login, "login_tel_edit")).setText("1371234");
        ((TextView) AppRunner.view(login, "login_verify_code_edit")).setText("123456");
        AppRunner.tap(login, "login_btn");
        AppRunner.settle(100);
        assertEquals("请输入正确手机号或验证码", tip(login));
        ((TextView) AppRunner.view(login, "login_tel_edit")).setText("13712340071");
        AppRunner.tap(login, "login_verify_code_btn");
        AppRunner.settle(1000);
        String code = AppRunner.server().lastSmsCode("13712340071");
        AppRunner.tap(login, "login_btn");
        AppRunner.settle(100);
        assertEquals("选择同意协议后继续", tip(login));
        AppRunner.touch(AppRunner.view(login, "protocol_sel_linear"));
        ((TextView) AppRunner.view(login, "login_verify_code_edit")).setText(code.equals("000000") ? "111111" : "000000");
        AppRunner.tap(login, "login_btn");
        AppRunner.settle(1500);
        assertEquals("验证码错误", tip(login));
        assertFalse(login.isFinishing());
        // A refused login must not store the logged-in flag.
        assertEquals(false, stored("Is_Logined", false));
    }

    @Test
    public void codeButtonCountsDownThenOffersANewCode() throws Exception {
        Activity main = AppRunner.startToMain();
        Activity login = openLoginFromMine(main);
        ((TextView) AppRunner.view(login, "login_tel_edit")).setText("13712340081");
        AppRunner.tap(login, "login_verify_code_btn");
        TextView button = (TextView) AppRunner.view(login, "login_verify_code_btn");
        // This moves the looper's clock 10 s with no real waiting. The label then reads 50s or
        // 49s, depending on where the one-second ticks fall.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(button.isEnabled());
        assertTrue(button.getText().toString(), button.getText().toString().matches("(49|50)s"));
        // Together with the first 10 s this makes 61 s, past the end of a countdown that showed
        // 50s after 10 s. The button is enabled again with its original text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertTrue(button.isEnabled());
        assertEquals("发送验证码", button.getText().toString());
    }

    // ---- helpers ----

    private static Activity openLoginFromMine(Activity main) throws Exception {
        // The Mine header view exists in the pager even before its tab is selected, so a click on
        // it works from any tab.
        AppRunner.view(main, "rl_mine_top").performClick();
        Activity login = AppRunner.next(main, 3000);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /** Phone, SMS code as the user reads it, agreement, log in. */
    private static void logIn(Activity login, String phone) throws Exception {
        ((TextView) AppRunner.view(login, "login_tel_edit")).setText(phone);
        AppRunner.tap(login, "login_verify_code_btn");
        // Lets the send-code request reach the server. Otherwise lastSmsCode would have no code
        // for this number.
        AppRunner.settle(1000);
        ((TextView) AppRunner.view(login, "login_verify_code_edit")).setText(AppRunner.server().lastSmsCode(phone));
        AppRunner.touch(AppRunner.view(login, "protocol_sel_linear"));
        AppRunner.tap(login, "login_btn");
        waitFinished(login);
    }

    private static void waitFinished(Activity activity) throws Exception {
        // Waits up to 100 rounds of 50 ms for the login screen to finish. The final 500 ms lets
        // the login events reach the other screens.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) AppRunner.settle(50);
        AppRunner.settle(500);
    }

    /** Switches to the Mine tab, scrolls its list to the row with this label and taps it; returns the screen it opens. */
    private static Activity openMineItem(Activity main, String label) throws Exception {
        GridView tabs = (GridView) AppRunner.view(main, "gv_main_tab");
        // Position and id are both 2, which is the Mine tab in gv_main_tab.
        tabs.performItemClick(tabs.getChildAt(2), 2, 2);
        AppRunner.settle(800);
        RecyclerView list = (RecyclerView) AppRunner.view(main, "fragment_mine_list");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A RecyclerView only has child views for the rows on screen, so the list is scrolled
            // row by row. After each scroll the looper runs 100 ms so the new rows are laid out.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                // Matches the label among every text in the row, hidden ones included.
                if (texts(row).contains(label)) {
                    row.performClick();
                    // Returns the screen the row started, or null if none was started within 2 s.
                    return AppRunner.next(main, 2000);
                }
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static List<String> texts(View view) {
        // Unlike AppRunner.texts, this collects hidden views and empty texts too. Exact-match
        // lookups therefore see every label.
        List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The texts of the dialog on top. */
    private static List<String> dialogTexts() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The text of the app's tips dialog last shown. */
    private static String tip(Activity activity) {
        // Assumes the newest dialog is the app's tips dialog. Any other dialog has no such view,
        // and the cast then fails with a NullPointerException.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id("customd_tips_ialog_text"))).getText().toString();
    }

    private static int id(String name) {
        // Returns 0 when the app has no id of that name.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    private static Object stored(String key, Object def) {
        // Returns def when the key is absent.
        return SPUtil.getData(RuntimeEnvironment.getApplication(), key, def);
    }

    /** A form post straight to the backend, as another device would make it. */
    private static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // getInputStream throws on an HTTP error status, and the body must also report "ret":true,
        // so a refused post fails the test.
        assertTrue(reply, reply.contains("\"ret\":true"));
    }
}
