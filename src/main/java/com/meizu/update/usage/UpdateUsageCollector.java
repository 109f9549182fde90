/*
 * Sends update events to the usage statistics proxy under one fixed page name, each event named by
 * its enum constant and carrying a property map. Every public method builds a fresh map and passes
 * it to report, which adds the app's package name, so each event records which app sent it.
 */
package com.meizu.update.usage;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meizu.statsapp.v3.UsageStatsProxy3;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports what the user did with an update to the usage statistics.
 */
public class UpdateUsageCollector {
    private static final String PAGE = "mz_update_component";
    /**
     * Created on the first getInstance call; the contexts passed to later calls are ignored.
     */
    private static UpdateUsageCollector instance;
    private final Context context;

    public enum UpdateAction {
        UpdateDisplay_Alert, UpdateDisplay_Alert_Silent, UpdateAlert_Yes, UpdateAlert_No,
        Download_Done, Download_Del, Install_Yes, Install_No
    }

    private UpdateUsageCollector(Context context) {
        // The application context outlives any activity passed in, so the singleton keeps no
        // screen alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized UpdateUsageCollector getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateUsageCollector(context);
        }
        return instance;
    }

    private void report(UpdateAction action, Map<String, String> properties) {
        properties.put("package_name", context.getPackageName());
        UsageStatsProxy3.getInstance().onEvent(action.name(), PAGE, properties);
    }

    public void recordAction(UpdateAction action, String newVersion) {
        Map<String, String> p = new HashMap<>();
        p.put("new_version", newVersion);
        report(action, p);
    }

    public void logAction(UpdateAction action, String newVersion) {
        // Sends the same event and properties as recordAction.
        recordAction(action, newVersion);
    }

    public void logAlertAction(UpdateAction action, String newVersion, String currentVersion, boolean fromPush) {
        Map<String, String> p = new HashMap<>();
        p.put("new_version", newVersion);
        p.put("current_version", currentVersion);
        p.put("from_push", String.valueOf(fromPush));
        report(action, p);
    }

    public void recordActionWithPackage(UpdateAction action, String newVersion, PackageInfo current) {
        Map<String, String> p = new HashMap<>();
        p.put("new_version", newVersion);
        // Without package info, the current version is sent as null.
        p.put("current_version", current != null ? current.versionName : null);
        report(action, p);
    }
}
