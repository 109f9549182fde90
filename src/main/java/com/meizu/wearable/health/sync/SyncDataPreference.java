/*
 * Stores a sync anchor for each table in the private "sync_preference" shared-preferences file.
 */
package com.meizu.wearable.health.sync;

import android.content.Context;
import android.content.SharedPreferences;

public class SyncDataPreference {

    public SharedPreferences prefs;

    public SyncDataPreference(Context context) {
        this.prefs = context.getSharedPreferences("sync_preference", Context.MODE_PRIVATE);
    }

    /**
     * The key is the table name followed directly by "last_anchor". For example,
     * "step_record_table" gives "step_record_tablelast_anchor". apply writes the value in the
     * background.
     */
    public void saveLastAnchor(String tableName, long lastAnchor) {
        prefs.edit().putLong(tableName+"last_anchor", lastAnchor).apply();
    }
}
