/*
 * Subclasses supply store() and value(), and apply() runs a fixed sequence over them: a check
 * against the stored action time, then the write, then the key's handler, then the listeners. The
 * public fields are set once in the constructor and read throughout that sequence.
 */
package com.meizu.wear.watchsettings.data.parser;

import android.content.Context;

import com.meizu.wear.watchsettings.data.IWatchSettingsData;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;
import com.meizu.wear.watchsettings.data.handler.AbsWatchSettingsDataHandler;
import com.meizu.wear.watchsettings.data.handler.DeviceInfoDataHandler;
import com.meizu.wear.watchsettings.data.handler.DndDataHandler;
import com.meizu.wear.watchsettings.data.handler.PasswordDataHandler;
import com.meizu.wear.watchsettings.data.handler.TimeDataHandler;
import com.meizu.wear.watchsettings.utils.Logger;

/**
 * A preference the watch sent. It is stored unless the phone set the key later (the later action
 * time wins), then handed to the key's handler, if it has one, and to the key's listeners.
 */
public abstract class AbsWatchSettingsDataParser {
    public Context context;
    public IWatchSettingsData dataStore;
    public String key;
    public long actionTime;

    public AbsWatchSettingsDataParser(Context context, IWatchSettingsData dataStore, String key, long actionTime) {
        this.context = context;
        this.dataStore = dataStore;
        this.key = key;
        this.actionTime = actionTime;
    }

    public void apply() {
        // The comparison is strict, so an equal time is accepted and overwrites. For example, with
        // a stored time of 1000, an incoming 1000 is stored, while 999 returns here and nothing is
        // written, handled or notified.
        if (actionTime < dataStore.getActionTime(key)) {
            Logger.logDebug("WatchSettingsDataParser", "older than the phone's value, dropped: " + key);
            return;
        }
        store();
        // String.valueOf turns int and long values into decimal text for handlers, so an int 4
        // arrives as "4". A null String value becomes "null".
        AbsWatchSettingsDataHandler handler = handlerFor(String.valueOf(value()));
        if (handler != null) {
            handler.handle();
        }
        // Listeners run after the store and the handler, and they get the raw object rather than
        // the text form.
        WatchSettingsDataManager.getInstance(context).notifyObservers(key, value());
    }

    public abstract void store();

    public abstract Object value();

    /**
     * Each call builds a new handler. Keys not listed return null and are only stored and
     * notified. The two dnd keys share one handler type, as do the two password keys, and neither
     * of those handler types receives dataStore.
     */
    public final AbsWatchSettingsDataHandler handlerFor(String value) {
        switch (key) {
            case "watch_settings_device_info":
                return new DeviceInfoDataHandler(context, dataStore, key, value);
            case "watch_settings_device_time":
                return new TimeDataHandler(context, dataStore, key, value);
            case "watch_settings_dnd_state":
            case "watch_settings_dnd_time_config_state":
                return new DndDataHandler(context, key, value);
            case "watch_settings_pwd_len":
            case "watch_settings_lockscreen.password.sync":
                return new PasswordDataHandler(context, key, value);
            default:
                return null;
        }
    }
}
