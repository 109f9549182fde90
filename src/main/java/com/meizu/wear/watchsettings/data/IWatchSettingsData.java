/*
 * Contract for the key-value store behind watch settings. It covers typed reads and writes,
 * per-key type checks, a set of keys still pending sync and an action time per key. The Tracked
 * setters' flag decides whether a write is added to that pending state.
 */
package com.meizu.wear.watchsettings.data;

import java.util.Set;

public interface IWatchSettingsData {

    int getInt(String key, int defValue);

    boolean isLongData(String key);

    boolean isStringData(String key);

    boolean isIntData(String key);

    void setString(String key, String value);

    void setStringTracked(String key, String value, boolean syncFailed);

    void setIntTracked(String key, int value, boolean syncFailed);

    void setLongTracked(String key, long value, boolean syncFailed);

    long getLong(String key, long defValue);

    void setLong(String key, long value);

    void setInt(String key, int value);

    String getString(String key, String defValue);

    void remove(String key);

    Set<String> getSyncFailedKeys();

    long getActionTime(String key);

    boolean consumeSyncFailedKey(String key);
}
