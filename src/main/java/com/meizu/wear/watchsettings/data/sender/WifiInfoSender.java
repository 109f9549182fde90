package com.meizu.wear.watchsettings.data.sender;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;

/**
 * Sends the name of the Wi-Fi network the phone is on to the watch; nothing is sent off Wi-Fi.
 */
public class WifiInfoSender {
    public Context context;

    public WifiInfoSender(Context context) {
        this.context = context;
    }

    public void send() {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        if (info == null || info.getNetworkId() == -1) {
            return;
        }
        WatchSettingsDataManager.getInstance(context).sendString("watch_settings_wifi_info", info.getSSID(), null);
    }
}
