/*
 * Broadcast receiver that reports each broadcast it receives by logging its action string and
 * showing that action in a long toast.
 */
package com.calderex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

public class CCBResultBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("CCBbroadcastReceiver", intent.getAction());
        Toast.makeText(context, intent.getAction(), Toast.LENGTH_LONG).show();
    }

}
