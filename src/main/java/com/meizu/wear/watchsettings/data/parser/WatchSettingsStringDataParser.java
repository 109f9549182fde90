/*
 * Carries a String value into apply(). store() writes it with the flag false, the same as the int
 * and long parsers do. value() returns the String unchanged, so String.valueOf leaves it as it is,
 * unless it is null.
 */
package com.meizu.wear.watchsettings.data.parser;

import android.content.Context;

import com.meizu.wear.watchsettings.data.IWatchSettingsData;

/**
 * A String preference the watch sent; stored without marking it for sync back.
 */
public class WatchSettingsStringDataParser extends AbsWatchSettingsDataParser {
    public String value;

    public WatchSettingsStringDataParser(Context context, IWatchSettingsData dataStore, String key, String value, long actionTime) {
        super(context, dataStore, key, actionTime);
        this.value = value;
    }

    @Override
    public void store() {
        dataStore.setStringTracked(key, value, false);
    }

    @Override
    public Object value() {
        return value;
    }
}
