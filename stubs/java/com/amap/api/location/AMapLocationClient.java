/*
 * Stand-in for AMap's location client (the served com.amap.api:location 5.5.0 asks AMap's
 * servers, which can't be reached; this class takes its place, the rest of that package is the
 * served one). A fix comes only from the system property calderex.location,
 * "latitude,longitude,city,district,street,number" (the parts after longitude may be left off).
 * Without it every request answers ERROR_CODE_FAILURE_CONNECTION. Each startLocation gives the
 * listener one answer, on the main thread, unless stopLocation comes first.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private Runnable pending;

    public AMapLocationClient(Context context) {
    }

    /**
     * The option is dropped, so interval and once-location settings change nothing here; AMap's
     * client applies them and, by default, locates again and again until stopped.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        pending = new Runnable() {
            @Override
            public void run() {
                pending = null;
                if (listener != null) {
                    listener.onLocationChanged(fix());
                }
            }
        };
        handler.post(pending);
    }

    public void stopLocation() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation fix() {
        AMapLocation location = new AMapLocation("lbs");
        String setting = System.getProperty("calderex.location", "");
        String[] parts = setting.split(",", -1);
        if (parts.length < 2) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
            location.setErrorInfo("no location setting (calderex.location)");
            return location;
        }
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setCity(parts.length > 2 ? parts[2].trim() : null);
        location.setDistrict(parts.length > 3 ? parts[3].trim() : null);
        location.setStreet(parts.length > 4 ? parts[4].trim() : null);
        location.setNumber(parts.length > 5 ? parts[5].trim() : null);
        return location;
    }
}
