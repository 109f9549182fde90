/*
 * Base class for handlers that act on one received setting. A subclass gets the context, key,
 * string value and a data store that may be null, and does its work in handle().
 */
package com.meizu.wear.watchsettings.data.handler;

import android.content.Context;

import com.meizu.wear.watchsettings.data.IWatchSettingsData;

public abstract class AbsWatchSettingsDataHandler {
    public Context context;
    public String key;
    public String value;
    public IWatchSettingsData data;
    public AbsWatchSettingsDataHandler(Context context, IWatchSettingsData dataStore, String key, String value){
        this.context = context;
        this.key = key;
        this.value = value;
        this.data = dataStore;
    }
    public abstract void handle();
}
