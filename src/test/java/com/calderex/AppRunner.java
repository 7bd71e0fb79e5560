package com.calderex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calderex.ccb.constant.HostAddress;
import com.calderex.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/**
 * Starts the app as Android would under Robolectric, against the backend replacement on this
 * machine: the server, the setting that points the app at it, the launcher activity with its
 * intent, then each activity the app starts. Each screen reached is printed.
 */
public class AppRunner {
    private static BackendServer server;

    /** Starts the server once per JVM and points the app's domain request at it. */
    public static synchronized BackendServer server() throws Exception {
        if (server == null) {
            server = BackendServer.start();
            System.setProperty("calderex.express", server.baseUrl());
            System.setProperty("cos.endpoint", server.baseUrl() + "/cos");
            // The setting is read when Constants loads; where that happened first, point it here too.
            Constants.EXPRESS = server.baseUrl();
            Constants.setNewAPI();
            // The CCB verification's bank hosts go to the server's stand-in of them.
            HostAddress.host = server.baseUrl() + "/ccb/NCCB/CCBCommonTXRoute";
            HostAddress.pichost = server.baseUrl() + "/ccb/CCBIS/";
        }
        return server;
    }

    public static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) return null;
        return intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
    }

    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Closes every screen an earlier start opened, so that none of them acts in the next test. */
    public static void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already closed by the test or the app
            }
        }
        opened.clear();
    }

    /** Builds, starts and shows the activity the intent names; null when it is not in the build. */
    public static Activity launch(Intent intent) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("[start] " + intent.getComponent().getClassName() + " is not in the build yet");
            return null;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        printScreen(controller.get());
        return controller.get();
    }

    /** Recreates an opened screen with its saved state, as Android does after a rotation; returns the new one. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == activity) return controller.recreate().get();
        }
        throw new AssertionError("not opened here: " + activity);
    }

    /** Runs the main looper, with real time for the network, until the activity starts another or time runs out. */
    public static Intent waitForNext(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    /** Runs the main looper, with real time for the network, for this long. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Starts the app from its launcher as a new user does: the intro is skipped and the privacy
     * terms agreed. Returns MainActivity.
     */
    public static Activity startToMain() throws Exception {
        server();
        closeAll();
        Activity activity = launch(launcherIntent());
        Activity main = null;
        for (int step = 0; step < 6 && activity != null; step++) {
            if (activity.getClass().getSimpleName().equals("MainActivity")) main = activity;
            settle(300);
            tap(activity, "launcher_skip");
            tap(activity, "tv_btn_confim");
            Intent next = waitForNext(activity, main != null ? 1500 : 6000);
            if (next == null) break;
            activity = launch(next);
        }
        settle(500);
        return main;
    }

    /** Starts the app and logs in through the login screen, opened from the Mine tab's header. */
    public static Activity startLoggedIn(String phone) throws Exception {
        Activity main = startToMain();
        View header = view(main, "rl_mine_top");
        header.performClick();
        Activity login = launch(waitForNext(main, 3000));
        ((TextView) view(login, "login_tel_edit")).setText(phone);
        tap(login, "login_verify_code_btn");
        settle(1000);
        ((TextView) view(login, "login_verify_code_edit")).setText(server().lastSmsCode(phone));
        touch(view(login, "protocol_sel_linear"));
        tap(login, "login_btn");
        for (int i = 0; i < 100 && !login.isFinishing(); i++) settle(50);
        settle(800);
        return main;
    }

    /** The view with this id name in the activity, or null. */
    public static View view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        return id == 0 ? null : activity.findViewById(id);
    }

    /** A finger down and up on the view; as on a device, the up reaches it only if it took the down. */
    public static void touch(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        if (view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0))) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        }
    }

    /** Launches the next activity the app started within the time given; null when none. */
    public static Activity next(Activity from, long millis) throws Exception {
        Intent intent = waitForNext(from, millis);
        return intent == null ? null : launch(intent);
    }

    /** The visible texts of the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Clicks the view with this id name if the activity shows it; true when it did. */
    public static boolean tap(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = id == 0 ? null : activity.findViewById(id);
        if (view == null || !view.isShown()) return false;
        view.performClick();
        return true;
    }

    public static void printScreen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("[screen] " + activity.getClass().getName() + " " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
