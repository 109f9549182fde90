package com.meizu.wear.watchsettings.data.parser;

import android.content.Context;

import com.meizu.wear.watchsettings.data.IWatchSettingsData;

/**
 * A int preference the watch sent; stored without marking it for sync back.
 */
public class WatchSettingsIntDataParser extends AbsWatchSettingsDataParser {
    public int value;

    public WatchSettingsIntDataParser(Context context, IWatchSettingsData dataStore, String key, int value, long actionTime) {
        super(context, dataStore, key, actionTime);
        this.value = value;
    }

    @Override
    public void store() {
        dataStore.setIntTracked(key, value, false);
    }

    @Override
    public Object value() {
        return value;
    }
}
