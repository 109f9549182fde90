/*
 * Turns transit-card and entrance-card outcomes into named analytics events, each with a small map
 * of string properties, and hands them to StatsAssistProxy.sendEvent, or to logEvent when there
 * are no properties. Booleans and ints become strings, and an optional reason is attached only
 * when present. The single instance is created in the static initializer. Some methods are
 * instance methods reached through getInstance; the others are static and need no instance.
 */
package com.meizu.mznfcpay.usage;

import android.app.Application;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public final class StatsAssist {
    /**
     * This is set in the static block below, so getInstance returns a non-null object from class
     * load onward, as long as nothing reassigns this public field.
     */
    public static StatsAssist instance;

    private StatsAssist() {
    }

    public static StatsAssist getInstance() {
        return instance;
    }

    static {
        instance = new StatsAssist();
    }

    /**
     * Sends no properties, because logEvent passes an empty value, which the proxy turns into a
     * null property map.
     */
    public void logBusShiftInStart() {
        StatsAssistProxy.logEvent("bus_shift_in_start");
    }

    public void logBusShiftOutStart() {
        StatsAssistProxy.logEvent("bus_shift_out_start");
    }

    public void logBusShiftInFinish(String str, boolean z, String str2) {
        Map map = new HashMap();
        map.put("instance_id", str);
        map.put("success", String.valueOf(z));
        // A null or empty reason leaves the key out rather than sending an empty value; e.g.
        // ("c1", true, null) yields {instance_id=c1, success=true}.
        if (!TextUtils.isEmpty(str2)) {
            map.put("reason", str2);
        }
        StatsAssistProxy.sendEvent("bus_shift_in_finish", map);
    }

    public void logBusShiftOutFinish(String str, boolean z, String str2) {
        Map map = new HashMap();
        map.put("instance_id", str);
        map.put("success", String.valueOf(z));
        if (!TextUtils.isEmpty(str2)) {
            map.put("reason", str2);
        }
        StatsAssistProxy.sendEvent("bus_shift_out_finish", map);
    }

    public void logBusOpen(String str, boolean z, String str2) {
        Map map = new HashMap();
        map.put("instance_id", str);
        map.put("success", String.valueOf(z));
        if (!TextUtils.isEmpty(str2)) {
            map.put("reason", str2);
        }
        StatsAssistProxy.sendEvent("bus_open", map);
    }

    /**
     * The success flag comes first here, and the second argument is stored as amount exactly as
     * given, with no instance_id key.
     */
    public void logBusTopup(boolean z, String str, String str2) {
        Map map = new HashMap();
        map.put("success", String.valueOf(z));
        map.put("amount", str);
        if (!TextUtils.isEmpty(str2)) {
            map.put("reason", str2);
        }
        StatsAssistProxy.sendEvent("bus_topup", map);
    }

    public void logBusTopupRetry(boolean z, String str) {
        Map map = new HashMap();
        map.put("success", String.valueOf(z));
        if (!TextUtils.isEmpty(str)) {
            map.put("reason", str);
        }
        StatsAssistProxy.sendEvent("bus_topup_retry", map);
    }

    public void logBusRefund(boolean z, String str) {
        Map map = new HashMap();
        map.put("success", String.valueOf(z));
        // Unlike the other methods, the type is stored without any check, so a null argument is
        // put as a null value.
        map.put("bus_refund_type", str);
        StatsAssistProxy.sendEvent("bus_refund", map);
    }

    public static void logBusDeleteEnter(String str) {
        Map map = new HashMap();
        map.put("instance_id", str);
        StatsAssistProxy.sendEvent("bus_delete_enter", map);
    }

    public static void logBusDeleteStart(String str) {
        Map map = new HashMap();
        map.put("instance_id", str);
        StatsAssistProxy.sendEvent("bus_delete_start", map);
    }

    public static void logBusDeleteFinish(String str, boolean z, String str2) {
        Map map = new HashMap();
        map.put("instance_id", str);
        map.put("success", String.valueOf(z));
        // A reason is kept only for a failure with a non-null reason; an empty string is still
        // sent, and any reason passed with success=true is dropped.
        if (!(z || str2 == null)) {
            map.put("reason", str2);
        }
        StatsAssistProxy.sendEvent("bus_delete_finish", map);
    }

    public static void logEntranceDetectingFail(String str) {
        Map map = new HashMap();
        if (!TextUtils.isEmpty(str)) {
            map.put("reason", str);
        }
        StatsAssistProxy.sendEvent("entr_detecting_fail", map);
    }

    public static void logEntranceOpenFail(int i, String str) {
        Map map = new HashMap();
        // The int card type is sent as its decimal string, e.g. 2 becomes "2".
        map.put("entrance_card_type", String.valueOf(i));
        if (!TextUtils.isEmpty(str)) {
            map.put("reason", str);
        }
        StatsAssistProxy.sendEvent("entr_open_fail", map);
    }

    public static void logEntranceOpenOk(int i) {
        Map map = new HashMap();
        map.put("entrance_card_type", String.valueOf(i));
        StatsAssistProxy.sendEvent("entr_open_ok", map);
    }

    public static void logEntranceDelete(boolean z, String str) {
        Map map = new HashMap();
        map.put("success", String.valueOf(z));
        if (!TextUtils.isEmpty(str)) {
            map.put("reason", str);
        }
        StatsAssistProxy.sendEvent("entr_delete", map);
    }

    public static void logEntranceAsDefaultCard(boolean z, String str) {
        Map map = new HashMap();
        map.put("success", String.valueOf(z));
        if (!TextUtils.isEmpty(str)) {
            map.put("reason", str);
        }
        StatsAssistProxy.sendEvent("entr_as_default_card", map);
    }

    public static void onEvent(String str) {
        StatsAssistProxy.logEvent(str);
    }

    /**
     * Forwards to the proxy's init, whose body is empty, so delivery depends only on
     * UsageStatsProxy3.getInstance() being available when events are sent.
     */
    public void init(Application application, boolean z) {
        StatsAssistProxy.init(application, z);
    }
}
