/*
 * Each send() call checks for the package anew and then pushes the answer as a string preference
 * through WatchSettingsDataManager, passing null as its third argument.
 */
package com.meizu.wear.watchsettings.data.sender;

import android.content.Context;

import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;
import com.meizu.wear.watchsettings.utils.WatchSettingsUtils;

/**
 * Tells the watch whether Alipay is installed on the phone: "1" or "0".
 */
public class AlipayInfoSender {
    public Context context;

    public AlipayInfoSender(Context context) {
        this.context = context;
    }

    public void send() {
        // The installed flag becomes the text "1" or "0" on the next line.
        boolean installed = WatchSettingsUtils.isPackageInstalled(context, "com.eg.android.AlipayGphone");
        WatchSettingsDataManager.getInstance(context).sendString("watch_settings_alipay_installed", installed ? "1" : "0", null);
    }
}
