package com.meizu.wear.watchsettings.data.parser;

import android.content.Context;

import com.meizu.wear.watchsettings.data.IWatchSettingsData;

/**
 * A long preference the watch sent; stored without marking it for sync back.
 */
public class WatchSettingsLongDataParser extends AbsWatchSettingsDataParser {
    public long value;

    public WatchSettingsLongDataParser(Context context, IWatchSettingsData dataStore, String key, long value, long actionTime) {
        super(context, dataStore, key, actionTime);
        this.value = value;
    }

    @Override
    public void store() {
        dataStore.setLongTracked(key, value, false);
    }

    @Override
    public Object value() {
        return value;
    }
}
