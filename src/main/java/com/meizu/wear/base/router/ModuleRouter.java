/*
 * Maps a route path to a TaskDistribution class by name, creates it through its no-arg constructor
 * by reflection, and hands it the context, path and arguments. Six keys match by prefix, so text
 * after them still routes; any other path must equal a key exactly. For an unknown path nothing
 * happens; a class that cannot be loaded or created only has its stack trace printed.
 */
package com.meizu.wear.base.router;

import android.content.Context;

import java.util.HashMap;

public class ModuleRouter {
    /**
     * Public and mutable. Class names are resolved only when a route is requested, so a class that
     * cannot be found only shows up at that time.
     */
    public static final HashMap<String, String> routes = new HashMap<>();

    static {
        routes.put("app", "com.meizu.wear.router.TaskLoginToMainActivity");
        routes.put("wearsettings", "com.meizu.wear.router.TaskUserCenterToWearSettingsActivity");
        routes.put("account", "com.meizu.account.router.TaskToUserCenterActivity");
        routes.put("settingcontainer", "com.meizu.account.router.TaskToSettingContainerActivity");
        routes.put("esim", "com.meizu.wear.esim.router.TaskToESimManagementActivity");
        routes.put("watchsettings", "com.meizu.wear.watchsettings.router.TaskToWatchSettings");
        routes.put("telecom-meizupay", "com.meizu.wear.meizupay.router.EntryRouter");
        routes.put("pan", "com.meizu.wear.phoneservice.PanDistribution");
    }

    public static TaskDistribution createDistribution(String path) {
        TaskDistribution taskDistribution = null;
        try {
            Class<?> clazz = null;
            // Only the prefix is tested, so "appsettings" and "app/home" both route to the "app"
            // class. The six prefixes do not overlap, so at most one of them matches.
            if (path != null && path.startsWith("app")) {
                clazz = Class.forName(routes.get("app"));
            }
            if (path != null && path.startsWith("wearsettings")) {
                clazz = Class.forName(routes.get("wearsettings"));
            }
            if (path != null && path.startsWith("account")) {
                clazz = Class.forName(routes.get("account"));
            }
            if (path != null && path.startsWith("settingcontainer")) {
                clazz = Class.forName(routes.get("settingcontainer"));
            }
            if (path != null && path.startsWith("esim")) {
                clazz = Class.forName(routes.get("esim"));
            }
            if (path != null && path.startsWith("watchsettings")) {
                clazz = Class.forName(routes.get("watchsettings"));
            }
            // Exact lookup covers keys with no prefix check, such as "pan". A null path gives
            // routes.get(null), which a HashMap allows and which returns null unless a null key
            // was put in.
            if (clazz == null) {
                String className = routes.get(path);
                if (className == null) {
                    return null;
                }
                clazz = Class.forName(className);
            }
            // Only the three listed exceptions are caught, so a ClassCastException from a class
            // that does not implement TaskDistribution reaches the caller.
            taskDistribution = (TaskDistribution) clazz.newInstance();
        } catch (ClassNotFoundException|IllegalAccessException|InstantiationException e) {
            e.printStackTrace();
        }
        return taskDistribution;
    }

    public static void route(Context context, String path, Object... obj) {
        TaskDistribution taskDistribution = createDistribution(path);
        if (taskDistribution != null) {
            // The full path is passed on, not the matched key, so the target can read any suffix
            // after the prefix.
            taskDistribution.distribution(context, path, obj);
        }
    }

    public static void navigate(Context context, String path, Object... obj) {
        // Same as route, with no extra handling.
        route(context, path, obj);
    }

    public static void open(Context context, String path, Object... obj) {
        // Same as route, with no extra handling.
        route(context, path, obj);
    }

    /**
     * Routes to path, handing on the route to open after it.
     */
    public static void navigateWithNext(Context context, String path, String next) {
        // next travels as the only element of the varargs array, so the target sees it as obj[0].
        route(context, path, next);
    }
}
