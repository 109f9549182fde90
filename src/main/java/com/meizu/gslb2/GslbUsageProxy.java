/*
 * Adds the app version name, package name and event name to the caller's parameter map, then
 * forwards the map to an IUsage logger under one fixed tag. Nothing is reported when no IUsage was
 * given.
 */
package com.meizu.gslb2;

import android.content.Context;

import java.util.Map;

class GslbUsageProxy {
    public Context context;
    public IUsage usage;

    public GslbUsageProxy(Context context, IUsage usage) {
        this.context = context.getApplicationContext();
        this.usage = usage;
    }

    public void report(String event, Map<String, String> params) {
        if (usage != null && context != null) {
            // The caller's map is changed in place, so these three keys overwrite any entries of
            // the same name.
            params.put("app_v", com.meizu.flyme.internet.util.Package.getInfo(context).versionName);
            params.put("package", context.getPackageName());
            params.put("gslb_event", event);
            usage.onLog("gslb.component.app", params);
        }
    }
}
