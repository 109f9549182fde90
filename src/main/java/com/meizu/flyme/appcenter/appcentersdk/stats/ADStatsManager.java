package com.meizu.flyme.appcenter.appcentersdk.stats;

import android.content.Context;

import com.meizu.statsapp.v3.UsageStatsProxy3;

/**
 * Reports the app store's ad events to the usage statistics.
 */
public class ADStatsManager {
    private static ADStatsManager instance;

    private ADStatsManager() {
    }

    public static synchronized ADStatsManager getInstance(Context context) {
        if (instance == null) {
            instance = new ADStatsManager();
        }
        return instance;
    }

    public void onEvent(ADStatsInfo info) {
        if (info != null) {
            UsageStatsProxy3.getInstance().onEvent("ad_stats", info.properties.get("biz"), info.properties);
        }
    }
}
