/*
 * Lazily creates one EaseUI, and on the first getNotifier call one EaseNotifier on the application
 * context. Both getters are synchronized, so concurrent first calls still build only one of each.
 */
package com.calderex.onlinechat.controller;

import com.calderex.activity.CalderexApplication;
import com.calderex.onlinechat.model.EaseNotifier;

/**
 * Holds what the chat screens share: the notifier for new messages.
 */
public class EaseUI {
    private static EaseUI instance;
    private EaseNotifier notifier;

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    public synchronized EaseNotifier getNotifier() {
        if (notifier == null) {
            notifier = new EaseNotifier(CalderexApplication.getAppContext());
        }
        return notifier;
    }
}
