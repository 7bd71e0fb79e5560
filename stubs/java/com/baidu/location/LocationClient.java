/*
 * Stand-in for Baidu's location client (not served; it would ask Baidu's servers). A fix comes
 * only from the system property calderex.location, "latitude,longitude,city,district,street,number"
 * (the parts after longitude may be left off); without it the listeners get null, the failed fix.
 * Each start gives every registered listener one answer, on the main thread, unless stop comes
 * first.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private Runnable pending;

    public LocationClient(Context context) {
    }

    /**
     * The option is ignored, so a scan span does not repeat the fix; Baidu's client locates again
     * every span of 1000 ms or more.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        stop();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                BDLocation location = fix();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        };
        handler.post(pending);
    }

    public void stop() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    private static BDLocation fix() {
        String[] parts = System.getProperty("calderex.location", "").split(",", -1);
        if (parts.length < 2) {
            // Baidu's client reports a failure as a BDLocation with an error locType, not as null
            // as here.
            return null;
        }
        String city = parts.length > 2 ? parts[2].trim() : null;
        String district = parts.length > 3 ? parts[3].trim() : null;
        StringBuilder address = new StringBuilder();
        for (int i = 2; i < parts.length && i < 6; i++) {
            address.append(parts[i].trim());
        }
        return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), city, district,
                address.toString());
    }
}
