package com.calderex.onlinechat.ui;

import com.calderex.net.BaseNetActivity;

/**
 * Base of the chat screens: a BaseNetActivity, so they get the status bar colour, the login check
 * and EventBus registration.
 */
public class EaseBaseActivity extends BaseNetActivity {
}
