/*
 * Both methods send an event under the share_widget page through the shared stats proxy;
 * collectShareTarget adds the target as its one parameter, and collectDeleteAfterShare sends no
 * parameters.
 */
package com.meizu.sharewidget.utils;

import android.content.Context;

import com.meizu.statsapp.v3.UsageStatsProxy3;

import java.util.Collections;

/**
 * Reports the share panel's events to the usage statistics.
 */
public class ShareWidgetUsageCollector {
    private static final String PAGE = "share_widget";

    public static void collectShareTarget(Context context, String target) {
        UsageStatsProxy3.getInstance().onEvent("share_target", PAGE, Collections.singletonMap("target", target));
    }

    public static void collectDeleteAfterShare(Context context) {
        UsageStatsProxy3.getInstance().onEvent("delete_after_share", PAGE, null);
    }
}
