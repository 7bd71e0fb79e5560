/*
 * Broadcast receiver with fields for push message data, but its onReceive takes no action, so
 * every broadcast it gets is ignored.
 */
package com.calderex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AVOSPushReceiver extends BroadcastReceiver {

	String inner_url;
	String inner_type;
	String inner_title;
	String channel;
	String channel_params;
	 Intent resultIntent;
     String message;
    String title;

	@Override
	public void onReceive(final Context context, Intent intent) {
	}
}
