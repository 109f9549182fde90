/*
 * Stand-in for the analytics SDK (com.meizu.statsapp.v3.UsageStatsProxy3). No analytics server is
 * rebuilt: events and page views are written to the log and sent nowhere.
 */
package com.meizu.statsapp.v3;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class UsageStatsProxy3 {
    private static final String TAG = "UsageStatsProxy3";
    private static final UsageStatsProxy3 INSTANCE = new UsageStatsProxy3();

    public static void init(Application application, PkgType type, String key) {
        Log.i(TAG, "init " + type + (key == null ? " without a key" : ""));
    }

    public static UsageStatsProxy3 getInstance() {
        return INSTANCE;
    }

    public void onEvent(String eventName, String pageName, Map<String, String> properties) {
        Log.i(TAG, "event " + eventName + " on " + pageName + " " + properties);
    }

    public void reportEvent(String eventName, String pageName, Map<String, String> properties) {
        onEvent(eventName, pageName, properties);
    }

    public void onPageStart(String pageName) {
        Log.i(TAG, "page start " + pageName);
    }

    public void onPageStop(String pageName) {
        Log.i(TAG, "page stop " + pageName);
    }
}
