/*
 * Supplies a city name from the AlphaMe city history and delivers one-shot location callbacks.
 * requestLocation stores a listener, reads the last known location and posts it to the main
 * thread. There notifyLocation forwards latitude and longitude unless removeListener has cleared
 * the listener first.
 */
package com.meizu.mznfcpay.utils;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.meizu.common.alphame.AlphaMe;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.wear.base.utils.LocationUtil;
import com.mzpay.log.MPLog;

import java.util.List;

public class LocationHelper {
    public OnLocationListener listener;
    /**
     * Shared by all instances, so callbacks always run on the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());


    public interface OnLocationListener {
        void onLocationChanged(double latitude, double longitude);
    }

    public static String getCurrentCityName() {
        try {
            long endTime = System.currentTimeMillis();
            // Thirty days back: 30*24*60*60 stays in int range (2,592,000), and the multiplication
            // by 1000L widens it to long, giving 2,592,000,000 ms.
            long beginTime = endTime - 30 * 24 * 60 * 60 * 1000L;
            List<String> list = (List<String>) AlphaMe.getInstance().invoke("getCityHistory", beginTime, endTime);
            MPLog.debugTagged("LocationHelper", "getCurrentCityName: " + list);
            if (list != null && !list.isEmpty()) {
                // Only the last history entry is used, and it must split on commas into exactly
                // two parts, so "A,B" gives "A" while "A,B,C" or "A" fall through to "".
                String[] temp = list.get(list.size() - 1).split(",");
                if (temp != null && temp.length == 2 && temp[0] != null) {
                    return temp[0];
                }
            }
        } catch (Exception e) {
            // 忽略异常，返回空字符串
        }
        return "";
    }

    private void notifyLocation(Location location) {
        if (listener != null) {
            listener.onLocationChanged(location.getLatitude(), location.getLongitude());
        }
    }

    public void requestLocation(OnLocationListener listener) {
        this.listener = listener;
        Context context = MeizuPayApp.get();
        final Location location = LocationUtil.getLastLocation(context);
        if (location != null) {
            // With no last known location nothing is posted and the listener is never called.
            mainHandler.post(() -> notifyLocation(location));
        }
    }

    public void removeListener() {
        if (listener != null) {
            listener = null;
        }
    }
}
