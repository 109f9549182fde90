/*
 * Keeps an in-memory list of launchable installed apps, each with a title and a per-app enabled
 * flag, and tells registered listeners when that list changes. getInstalledApps fills the list
 * from the package manager, and it must run before addApp will add anything. A receiver for
 * package added and removed broadcasts is registered at construction. Subclasses supply the stored
 * enabled state, the inclusion rule and preference cleanup. getInstalledApps and removeApp lock on
 * the instance while they change the shared list.
 */
package com.meizu.wear.notification.common;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.meizu.wear.notification.model.AppInfo;
import com.meizu.wear.notification.receiver.PackageChangedReceiver;
import com.meizu.wear.notification.utils.AppIconMemoryOptimizeHelper;
import com.meizu.wear.notification.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class NotificationAppManager {
    public Context context;
    public PackageManager packageManager;
    /**
     * Stays null until the first addListener call, so every notifying path checks it for null
     * first; the copy-on-write list lets listeners be added or removed while a notification loop
     * is iterating.
     */
    public CopyOnWriteArrayList<OnAppListChangedListener> listeners;
    /**
     * Filled lazily by getInstance, which always builds NotificationAppManagerImpl; because that
     * static method is synchronized, only one instance is created per process.
     */
    public static volatile NotificationAppManager instance;
    public boolean enabled;

    /**
     * Empty until getInstalledApps runs; addApp treats an empty list as not yet loaded and then
     * adds nothing.
     */
    public final List<AppInfo> appList;

    public static synchronized NotificationAppManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationAppManagerImpl(context);
        }
        return instance;
    }

    public NotificationAppManager(Context context) {
        // The application context is kept so the long-lived singleton does not hold on to
        // whichever component first asked for it.
        this.context = context.getApplicationContext();
        packageManager = this.context.getPackageManager();
        appList = new ArrayList<>();
        registerPackageReceiver();
    }

    public final void registerPackageReceiver() {
        PackageChangedReceiver receiver = new PackageChangedReceiver();

        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        mIntentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry the package as a package: URI, so without this data scheme the
        // filter would match none of them.
        mIntentFilter.addDataScheme("package");
        this.context.registerReceiver(receiver, mIntentFilter);
    }

    public abstract void onAddAppDone(String packageName);

    public abstract boolean isIncluded(ApplicationInfo appInfo, boolean isAdd);

    public abstract void removeUninstalledApps(List<ApplicationInfo> appInfoList);

    public abstract void clearAppPref(String packageName);

    public abstract boolean isAppEnabled(String packageName);

    /**
     * Removes the first entry with this package name and notifies listeners only when an entry was
     * found and notifyListeners is true; the stored preference is cleared either way, even for a
     * package that was never listed.
     */
    public final void removeApp(String packageName, boolean notifyListeners){
        synchronized (this){
            AppInfo app = null;
            for(AppInfo a : appList){
                if(a.getPackageName().equals(packageName)){
                    app = a;
                    break;
                }
            }
            if(app != null){
                appList.remove(app);

                if(listeners != null && notifyListeners){
                    for(OnAppListChangedListener listener : listeners) {
                        listener.onAppListChanged(appList);
                    }
                }
            }

            clearAppPref(packageName);
        }
    }

    public final void addApp(String packageName){
        try {
            ApplicationInfo app = packageManager.getApplicationInfo(packageName, 0);

            // Packages with no launcher activity, or rejected by isIncluded, stop here.
            if (isNonLaunchable(app, true)) {
                return;
            }

            // Only add when the list has already been loaded
            if(!appList.isEmpty()){
                AppInfo appInfo = new AppInfo();
                appInfo.setPackageName(app.packageName);
                appInfo.setTitle(app.loadLabel(packageManager));
                appInfo.setEnabled(isAppEnabled(app.packageName));

                // The new entry is appended at the end rather than placed in AppComparator order;
                // the next getInstalledApps sorts the list again.
                appList.add(appInfo);

                if (listeners != null) {
                    for (OnAppListChangedListener listener : listeners) {
                        listener.onAppListChanged(appList);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }finally {
            // Runs on every exit, including the early return above and a NameNotFoundException for
            // a package that is no longer installed.
            onAddAppDone(packageName);
        }
    }

    /**
     * Returns appList itself, not a copy, so the caller's list changes with later addApp and
     * removeApp calls.
     */
    public List<AppInfo> getInstalledApps(){
        synchronized (this) {
            List<AppInfo> appInfoList = new ArrayList<>();

            List<ApplicationInfo> installedApps = packageManager.getInstalledApplications(0);

            // Stored flags for packages that are no longer installed are pruned before the new
            // list is built.
            removeUninstalledApps(installedApps);

            for (ApplicationInfo app : installedApps) {
                if (isNonLaunchable(app, false)) {
                    continue;
                }

                AppInfo appInfo = new AppInfo();
                appInfo.setPackageName(app.packageName);
                appInfo.setTitle(app.loadLabel(packageManager));
                appInfo.setEnabled(isAppEnabled(appInfo.getPackageName()));

                appInfoList.add(appInfo);
            }
            // The list is built in a local first and only swapped into appList after every package
            // has been checked.
            appList.clear();
            appList.addAll(appInfoList);
            Collections.sort(appList, new AppComparator());
        }
        return appList;
    }

    public interface OnAppListChangedListener{

        void onAppListChanged(List<AppInfo> newList);
    }

    public void addListener(OnAppListChangedListener listener){
        if(listeners == null){
            listeners = new CopyOnWriteArrayList<>();
        }

        // A listener that is already registered is not added twice, so repeated addListener calls
        // still give one callback per change.
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Every entry matching the name is updated and reported as a usage stats event with the app's
     * title and new state; an unknown package changes nothing here.
     */
    public void setAppEnabled(String packageName, boolean enabled){
        for(AppInfo app : appList){
            if(app.getPackageName().equals(packageName)){
                app.setEnabled(enabled);


                Map<String, String> params = new HashMap<>();
                params.put("app_name", app.getTitle().toString());
                params.put("switch_state", String.valueOf(enabled));
                UsageStatsProxy3.getInstance().onEvent("switch_state_change", "NotificationManagerActivity", params);
            }
        }
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public void removeListener(OnAppListChangedListener listener){
        if(listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Returns true when the package has no launcher activity; otherwise the answer is whatever
     * isIncluded returns, so a subclass returning false keeps every launchable app.
     */
    public final boolean isNonLaunchable(ApplicationInfo app, boolean isAdd) {
        List<ResolveInfo> resolveInfoList = Utils.queryLaunchers(context, app.packageName);
        if(resolveInfoList != null && resolveInfoList.size() > 0) {
            return isIncluded(app, isAdd);
        }

        return true;
    }

    public Drawable getAppIcon(AppInfo appInfo){
        Drawable drawable;
        // The icon comes from AppIconMemoryOptimizeHelper and is also stored on the AppInfo, so
        // the entry carries the drawable after this call.
        drawable = AppIconMemoryOptimizeHelper.getInstance(context).getIcon(packageManager, appInfo.getPackageName());
        appInfo.setIcon(drawable);
        return drawable;
    }

    public class AppComparator implements Comparator<AppInfo> {
        @Override
        public int compare(AppInfo o1, AppInfo o2) {
            // Which field is compared is chosen by o1 alone: its pinyin when set, else its title;
            // when o1 has neither, the two count as equal.
            if(o1.getPinyin() != null){
                return compareNames(o1.getPinyin(), o2.getPinyin());
            }else if(o1.getTitle() != null){
                return compareNames(o1.getTitle().toString(), o2.getTitle().toString());
            }
            return 0;
        }

        // Names starting with characters below 'A' are sorted after the others
        public int compareNames(String a, String b) {
            char[] aa = a.toCharArray();
            char[] bb = b.toCharArray();
            int al = aa.length;
            int bl = bb.length;
            int cyclic = Math.min(al, bl);

            // At the first differing character: "Ab" vs "Ad" returns 'b' - 'd' = -2; "1x" vs "Ax"
            // returns 1 because '1' (49) is below 65 and 'A' is not, so names starting with digits
            // or punctuation sort last.
            for(int code = 0; code < cyclic; ++code) {
                char ac = aa[code];
                char bc = bb[code];
                if(ac != bc) {
                    if(ac < 65 && bc >= 65) {
                        return 1;
                    } else if(bc < 65 && ac >= 65) {
                        return -1;
                    } else {
                        return ac - bc;
                    }
                }
            }

            // When all shared characters are equal, the shorter name sorts first: "Ab" vs "Abc"
            // gives 2 - 3 = -1.
            return al - bl;
        }
    }
}
