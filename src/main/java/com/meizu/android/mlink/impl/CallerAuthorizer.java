/*
 * Checks callers that pass an argument Bundle, but only identifies the caller on a throttled
 * schedule. authorize() reads the Binder calling pid and matches it against running processes to
 * find the caller's package-level process name. If the action is "action.auth", it records the
 * caller's key in authorizedKeys. Every path returns true.
 */
package com.meizu.android.mlink.impl;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Hashtable;
import java.util.List;

import timber.log.Timber;

public final class CallerAuthorizer {

    /**
     * Maps a caller process name, with any ":" suffix stripped, to the last key it sent with
     * "action.auth". A later key from the same caller replaces the earlier one.
     */
    public final Hashtable<String, String> authorizedKeys = new Hashtable<>();

    public ActivityManager activityManager;

    /**
     * Starts at 0, so the first call is always more than 60 s past the last check.
     */
    public long lastCheckTime;

    public int requestCount;


    public CallerAuthorizer(Context context) {
        this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public boolean authorize(Bundle args) {
        long now = System.currentTimeMillis();
        // Inside 60 s of the last full check, calls pass without counting.
        if (now - lastCheckTime <= 60 * 1000) {
            return true;
        }
        // Counts 0 through 10 pass, which is 11 calls. The 12th call after the window performs the
        // check.
        if (requestCount <= 10) {
            requestCount++;
            return true;
        }
        // reset and perform a check
        requestCount = 0;
        lastCheckTime = now;

        // The calling pid is only meaningful while this runs inside a Binder call; otherwise it is
        // this process's own pid.
        int callingPid = Binder.getCallingPid();
        String caller = "";
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == callingPid) {
                caller = process.processName;
                break;
            }
        }

        if (!TextUtils.isEmpty(caller)) {
            // For example, "com.example:remote" becomes "com.example", so every process of one app
            // shares one key entry.
            int idx = caller.indexOf(':');
            if (idx != -1) {
                caller = caller.substring(0, idx);
            }
        }
        Timber.tag("MLinkAuthorizer").d("authorizer authing " + caller);

        String action = args.getString("action");
        if ("action.auth".equals(action)) {
            String appkey = args.getString("key.auth", "");
            if (!TextUtils.isEmpty(appkey) && !TextUtils.isEmpty(caller)) {
               Timber.tag("MLinkAuthorizer").d("add app key " + caller);
                authorizedKeys.put(caller, appkey);
            }
        }

        Timber.tag("MLinkAuthorizer").d("Checking permission for " + caller + " accessing " + action);

        // the stored key is looked up, but every caller is allowed
        String signature = authorizedKeys.getOrDefault(caller, "");
        return true;
    }
}
