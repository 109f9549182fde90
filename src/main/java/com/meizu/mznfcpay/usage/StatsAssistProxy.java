/*
 * Forwards page-lifecycle and event calls to the UsageStatsProxy3 singleton, logging each call
 * through MPLog first. Each forwarding method looks the singleton up on every call, logs and skips
 * the call when it is null, and catches IllegalStateException and NullPointerException by printing
 * the stack trace, so analytics failures never reach callers.
 */
package com.meizu.mznfcpay.usage;

import android.app.Application;
import android.text.TextUtils;

import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.mzpay.log.MPLog;

import java.util.HashMap;
import java.util.Map;

public class StatsAssistProxy {
    /**
     * Its body is empty, so calling it performs no setup.
     */
    @Deprecated
    public static void init(Application application, boolean debug) {
    }

    public static void logPageStart(String pageName) {
        MPLog.debugTagged("StatsAssistProxy", "On page start:" + pageName);
        try {
            UsageStatsProxy3 proxy = UsageStatsProxy3.getInstance();
            if (proxy != null) {
                proxy.onPageStart(pageName);
            } else {
                MPLog.logInfoTagged("StatsAssistProxy", "Usage stats proxy not init.");
            }
        } catch (IllegalStateException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void logPageStop(String pageName) {
        MPLog.debugTagged("StatsAssistProxy", "On page stop:" + pageName);
        try {
            UsageStatsProxy3 proxy = UsageStatsProxy3.getInstance();
            if (proxy != null) {
                proxy.onPageStop(pageName);
            } else {
                MPLog.logInfoTagged("StatsAssistProxy", "Usage stats proxy not init.");
            }
        } catch (IllegalStateException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void logEventValue(String eventId, String value) {
        // Stays null for an empty or null value, so logEvent sends the event with no property map
        // at all rather than an empty one.
        Map<String, String> properties = null;
        if (!TextUtils.isEmpty(value)) {
            properties = new HashMap();
            properties.put("value", value);
        }
        sendEvent(eventId, properties);
    }

    public static void logEvent(String eventId) {
        logEventValue(eventId, "");
    }

    public static void sendEvent(String eventId, Map<String, String> properties) {
        MPLog.debugTagged("StatsAssistProxy", "On event:" + eventId + "/property:" + properties);
        try {
            UsageStatsProxy3 proxy = UsageStatsProxy3.getInstance();
            if (proxy != null) {
                // The middle argument is always null; only the event id and the property map vary
                // between calls.
                proxy.onEvent(eventId, null, properties);
            } else {
                MPLog.logInfoTagged("StatsAssistProxy", "Usage stats proxy not init.");
            }
        } catch (IllegalStateException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
