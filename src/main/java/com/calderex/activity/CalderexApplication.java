/*
 * Sets up process-wide state and helpers. onCreate stores the instance, starts the network layer,
 * toasts and the pinyin helper, and tracks every activity from creation to destruction. The static
 * helpers build on that state. getAppContext and the push account calls need onCreate to have run.
 * getDaoSession opens the database once and shares one session, and finishAllActivity finishes
 * every activity still tracked.
 */
package com.calderex.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.calderex.lib.net.NetWorkCenter;
import com.calderex.net.NetConfig;
import com.calderex.utils.PinYinUtil;
import com.calderex.utils.ToastUtil;
import com.tencent.android.tpush.XGPushManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the network layer and toasts, keeps the stack of open activities for
 * finishAllActivity, the greenDAO session, and the push account binding.
 */
public class CalderexApplication extends Application {
    /**
     * Set in onCreate; getAppContext throws a NullPointerException before that.
     */
    private static CalderexApplication instance;
    private static DaoSession daoSession;
    /**
     * Activities in creation order. Each stays listed until its onDestroy runs, even after finish
     * has been requested.
     */
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NetWorkCenter.init(this, new NetConfig(this));
        ToastUtil.init(this);
        PinYinUtil.init();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Synchronized so that two threads can't both see null and open two helpers. The application
     * context keeps the session from holding an activity. A change of schema version makes
     * DevOpenHelper drop and recreate every table.
     */
    public static synchronized DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), "calderex-db", null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    public static void finishAllActivity() {
        // Loops over a copy because onActivityDestroyed removes entries from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public static void initTpns(Application application) {
        XGPushManager.registerPush(application);
    }

    public static void upsertAccounts(String userId) {
        XGPushManager.upsertAccount(getAppContext(), userId);
    }

    public static void clearAccounts() {
        XGPushManager.clearAccounts(getAppContext());
    }
}
