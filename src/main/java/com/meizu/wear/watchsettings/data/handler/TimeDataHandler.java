/*
 * Compares a received timestamp with the local clock and, when the flag is armed, schedules a time
 * sync if they differ by more than a minute. Scheduling disarms the flag; enableTimeSync re-arms
 * it.
 */
package com.meizu.wear.watchsettings.data.handler;

import android.content.Context;

import com.meizu.wear.watchsettings.data.IWatchSettingsData;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;
import com.meizu.wear.watchsettings.utils.Logger;
import com.meizu.wear.watchsettings.worker.WorkerFactory;

public class TimeDataHandler extends AbsWatchSettingsDataHandler {
    public TimeDataHandler(Context context, IWatchSettingsData data, String key, String value){
        super(context, data, key, value);
    }
    @Override
    public void handle() {
        // time, timeStamp
        String[] split = value.split(",");
        // Expects at least two comma-separated parts and uses only the second, as epoch
        // milliseconds; a non-numeric value throws NumberFormatException.
        if(split.length < 2){
            return;
        }
        long timeStamp = Long.valueOf(split[1]);
        long now = System.currentTimeMillis();
        WatchSettingsDataManager dataManager = WatchSettingsDataManager.getInstance(context);
        // The flag defaults to 1, so the first check on a fresh store is armed.
        boolean isTrySyncTime = dataManager.getInt("try_sync_time", 1) == 1;
        long timeInterval = Math.abs(now - timeStamp);

        Logger.logDebug("TimeDataHandler", "time interval:" + timeInterval);
        // Example: a timestamp 90000 ms from now gives an interval above 60000, so a sync is
        // scheduled and the flag is set to 0. An interval of exactly 60000 does not trigger.
        if(timeInterval > 60000 && isTrySyncTime){
            WorkerFactory.getInstance(context).scheduleTimeSync();
            dataManager.setIntWithSync("try_sync_time", 0, null, false);
        }
    }

    public static void enableTimeSync(Context context){
        WatchSettingsDataManager dataManager = WatchSettingsDataManager.getInstance(context);
        dataManager.setIntWithSync("try_sync_time", 1, null, false);
    }
}
