/*
 * Describes sync targets: each target has a package name, an RPC path table and an optional local
 * path table, and there are two fixed instances built in the static initializer. The engine asks
 * getIntKey, getLongKey, getStringKey or getBytesKey for a type's RPC key for a target, then looks
 * that key up in rpcPaths. Incoming paths are classified only by their leading type segment.
 */
package com.meizu.wear.watchsettings.data;

import android.util.ArrayMap;

public class WatchSettingsSyncDataTargetPackage {
    /**
     * The settings target has both an RPC table and a local table.
     */
    public static WatchSettingsSyncDataTargetPackage SETTINGS;
    /**
     * The health target has only an RPC table; its paths field is null.
     */
    public static WatchSettingsSyncDataTargetPackage HEALTH;

    static{
        ArrayMap<String, String> paths = new ArrayMap<>();
        paths.put("rpc_watch_settings_int", "/int/rpc/watch_settings/pref/");
        paths.put("rpc_watch_settings_long", "/long/rpc/watch_settings/pref/");
        paths.put("rpc_watch_settings_string", "/string/rpc/watch_settings/pref/");
        paths.put("rpc_watch_settings_bytes", "/bytes/rpc/watch_settings/pref/");

        ArrayMap<String, String> pathsSyncLocal = new ArrayMap<>();
        pathsSyncLocal.put("watch_settings_int", "/int/watch_settings/pref/");
        pathsSyncLocal.put("watch_settings_long", "/long/watch_settings/pref/");
        pathsSyncLocal.put("watch_settings_string", "/string/watch_settings/pref/");
        pathsSyncLocal.put("watch_settings_bytes", "/bytes/watch_settings/pref/");
        SETTINGS = new WatchSettingsSyncDataTargetPackage("com.android.settings",
                paths, pathsSyncLocal);

        ArrayMap<String, String> pathsSync = new ArrayMap<>();
        pathsSync.put("rpc_watch_health_int", "/int/rpc/watch_health/pref/");
        pathsSync.put("rpc_watch_health_long", "/long/rpc/watch_health/pref/");
        pathsSync.put("rpc_watch_health_string", "/string/rpc/watch_health/pref/");
        pathsSync.put("rpc_watch_health_bytes", "/bytes/rpc/watch_health/pref/");
        HEALTH = new WatchSettingsSyncDataTargetPackage("com.meizu.wearable.health",
                pathsSync,
                null);
    }

    public String packageName;
    /**
     * Maps keys of the form "rpc_watch_<target>_<type>" to paths beginning "/<type>/rpc/", for
     * example "rpc_watch_settings_int" to "/int/rpc/watch_settings/pref/".
     */
    public ArrayMap<String, String> rpcPaths;
    /**
     * Local path table without the "/rpc" segment; null for HEALTH.
     */
    public ArrayMap<String, String> paths;


    public WatchSettingsSyncDataTargetPackage(String packageName, ArrayMap<String, String> rpcPaths, ArrayMap<String, String> paths){
        this.packageName = packageName;
        this.rpcPaths = rpcPaths;
        this.paths = paths;
    }

    /**
     * Only the prefix is tested, so one check covers settings and health paths, RPC or local, such
     * as "/int/watch_settings/pref/". A null path throws NullPointerException.
     */
    public static boolean isIntPath(String path){
        return path.startsWith("/int");
    }

    public static boolean isLongPath(String path){
        return path.startsWith("/long");
    }

    public static boolean isStringPath(String path){
        return path.startsWith("/string");
    }

    /**
     * Compares by reference, so only the two static instances resolve. Any other instance, even
     * one with equal tables, gets "", which has no entry in rpcPaths. The long, string and bytes
     * getters below follow the same pattern.
     */
    public static String getIntKey(WatchSettingsSyncDataTargetPackage dataTargetPackage){
        if(dataTargetPackage == HEALTH){
            return "rpc_watch_health_int";
        }else if(dataTargetPackage == SETTINGS){
            return "rpc_watch_settings_int";
        }
        return "";
    }

    public static String getLongKey(WatchSettingsSyncDataTargetPackage dataTargetPackage){
        if(dataTargetPackage == HEALTH){
            return "rpc_watch_health_long";
        }else if(dataTargetPackage == SETTINGS){
            return "rpc_watch_settings_long";
        }
        return "";
    }

    public static String getStringKey(WatchSettingsSyncDataTargetPackage dataTargetPackage){
        if(dataTargetPackage == HEALTH){
            return "rpc_watch_health_string";
        }else if(dataTargetPackage == SETTINGS){
            return "rpc_watch_settings_string";
        }
        return "";
    }

    public static String getBytesKey(WatchSettingsSyncDataTargetPackage dataTargetPackage){
        if(dataTargetPackage == HEALTH){
            return "rpc_watch_health_bytes";
        }else if(dataTargetPackage == SETTINGS){
            return "rpc_watch_settings_bytes";
        }
        return "";
    }
}
