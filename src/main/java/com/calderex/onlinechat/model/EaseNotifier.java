/*
 * Signals an incoming chat message through two independent calls. viberateAndPlayTone gives a
 * short vibration and the default notification sound, and onNewMsg posts a status bar notice whose
 * tap opens OnlineChatActivity. Only the application context is kept, so the notifier holds no
 * screen.
 */
package com.calderex.onlinechat.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.calderex.activity.R;
import com.calderex.onlinechat.ui.OnlineChatActivity;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * Tells the user of a new chat message: vibration and the notification tone, and a status bar
 * notice that opens the chat.
 */
public class EaseNotifier {
    /**
     * The notice and its PendingIntent share one fixed ID, so each new message replaces the
     * previous notice instead of adding another.
     */
    private static final int NOTIFY_ID = 341;
    private static final String CHANNEL_ID = "chat";
    private Context appContext;

    public EaseNotifier(Context context) {
        appContext = context.getApplicationContext();
    }

    public void viberateAndPlayTone(EMMessage message) {
        Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // The pattern is in milliseconds: wait 0, vibrate 180, pause 80, vibrate 120, and -1
            // plays it once without repeating.
            vibrator.vibrate(new long[]{0, 180, 80, 120}, -1);
        }
        Ringtone ringtone = RingtoneManager.getRingtone(appContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public void onNewMsg(EMMessage message) {
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            // A channel is required from API 26, and creating the same channel ID again on each
            // message does not add further channels.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appContext.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(appContext, OnlineChatActivity.class);
        intent.putExtra("openType", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT refreshes the extras of the existing intent for this request code,
        // and FLAG_IMMUTABLE is required for PendingIntents from API 31.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, NOTIFY_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // A message without a text body gets empty notice text.
        String text = message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage() : "";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(appContext.getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(NOTIFY_ID, builder.build());
    }
}
