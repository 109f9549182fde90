package com.meizu.wear.watchsettings.data.sender;

import android.app.NotificationManager;
import android.content.Context;

import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;

/**
 * Sends the phone's Do Not Disturb state to the watch: "1" on, "0" off (the values
 * DndDataHandler reads back).
 */
public class DndDataSender {
    public Context context;

    public DndDataSender(Context context) {
        this.context = context;
    }

    public void send() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean on = manager != null
                && manager.getCurrentInterruptionFilter() > NotificationManager.INTERRUPTION_FILTER_ALL;
        WatchSettingsDataManager.getInstance(context).sendString("watch_settings_dnd_state", on ? "1" : "0", null);
    }
}
