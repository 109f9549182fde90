/*
 * Backs the app manager with two preference stores: one holds per-package enabled flags, and the
 * other holds a single luckymoney on/off state that is also sent to the watch. A package with no
 * stored flag falls back to membership in a resource white list. Once setAppEnabled writes an
 * explicit flag for a package, that flag wins from then on. isIncluded always returns false, so
 * every app with a launcher activity is listed.
 */
package com.meizu.wear.notification.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.meizu.wear.notification.R;
import com.meizu.wear.notification.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class NotificationAppManagerImpl extends NotificationAppManager {
    public SharePreferenceUtils pushPrefs;
    public SharePreferenceUtils luckyMoneyPrefs;
    public ArrayList<String> whiteList = new ArrayList<>();

    public NotificationAppManagerImpl(Context context) {
        super(context);
        pushPrefs = new SharePreferenceUtils(context, "notification_push_pkg_list");
        luckyMoneyPrefs = new SharePreferenceUtils(context, "luckymoney_config");

        // The white list is read once, when the instance is built.
        whiteList.addAll(Arrays.asList(context.getResources().getStringArray(R.array.notification_enable_white_list)));
    }

    @Override
    public void removeUninstalledApps(List<ApplicationInfo> appInfoList) {
        // Drops the stored flag of every package in the stored set that is missing from the
        // installed list; a null list or a null set does nothing.
        Set<String> setList = pushPrefs.getStringSet();

        if (appInfoList == null || setList == null) {
            return;
        }

        for (String packageName : setList) {
            boolean isInstalled = false;
            for (ApplicationInfo app : appInfoList) {
                if (app.packageName.equals(packageName)) {
                    isInstalled = true;
                }
            }
            if (!isInstalled) {
                pushPrefs.remove(packageName);
            }
        }
    }

    @Override
    public void clearAppPref(String packageName) {
        pushPrefs.remove(packageName);
    }

    @Override
    public boolean isAppEnabled(String packageName) {
        // A package stored as false stays disabled even when it is on the white list, while an
        // unstored white-listed package reads as enabled.
        if (pushPrefs.contains(packageName)) {
            return pushPrefs.getBoolean(packageName, false);
        } else {
            return whiteList.contains(packageName);
        }
    }

    @Override
    public void onAddAppDone(String packageName) {
    }

    @Override
    public void setAppEnabled(String packageName, boolean enabled) {
        super.setAppEnabled(packageName, enabled);
        // Persisted after the base class updates the in-memory entry, and stored even when the
        // package is not in the list.
        pushPrefs.putBoolean(packageName, enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The state is stored locally first, then sent to the watch through NotificationEmitter.
        luckyMoneyPrefs.putBoolean("luckymoney_state", enabled);
        NotificationEmitter.getInstance(context).sendLuckyMoneyState(enabled);
    }

    @Override
    public boolean isIncluded(ApplicationInfo appInfo, boolean isAdd) {
        return false;
    }
}
