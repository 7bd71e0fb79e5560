/*
 * Stand-in for Tencent push (TPNS), which no registry serves: it keeps whether the device is
 * registered and which account is bound. There is no push server: pushNotification plays the
 * service handing this device a notification message, and the stand-in then does what the TPNS
 * SDK does on the device: it posts the notification itself, and tapping it opens the message's
 * action, an intent URI naming the screen and its extras.
 */
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.net.URISyntaxException;

public class XGPushManager {
    private static final String CHANNEL = "tpns";
    private static boolean registered;
    private static String account;
    private static int notificationId;

    public static void registerPush(Context context) {
        // Registration succeeds at once and only on the device, where the TPNS SDK registers with
        // its service asynchronously.
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }

    public static void upsertAccount(Context context, String userId) {
        // The account is kept only on the device, where the TPNS SDK binds it with its service.
        account = userId;
    }

    public static void clearAccounts(Context context) {
        account = null;
    }

    public static String getAccount() {
        return account;
    }

    /**
     * The service sends a notification message to this device (toAccount null) or to an account.
     * The device takes it only while registered and, for an account, while that account is bound;
     * it then posts the notification with the title and content, whose tap opens intentUri (e.g.
     * "intent:#Intent;component=pkg/cls;S.url=...;B.Is_From_Push=true;end") in this app.
     * Returns whether the device took the message.
     */
    public static synchronized boolean pushNotification(Context context, String toAccount, String title, String content,
                                                        String intentUri) throws URISyntaxException {
        if (!registered || (toAccount != null && !toAccount.equals(account))) {
            return false;
        }
        Intent action = Intent.parseUri(intentUri, Intent.URI_INTENT_SCHEME)
                .setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int id = ++notificationId;
        PendingIntent tap = PendingIntent.getActivity(context, id, action,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "push", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(tap)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
        return true;
    }
}
