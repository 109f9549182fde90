/*
 * WorkManager job that asks the settings data manager to send again the keys whose sync failed,
 * then reports success.
 */
package com.meizu.wear.watchsettings.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;

public class SyncSettingsWorker extends Worker {

    @NonNull
    @Override
    public Result doWork() {
        WatchSettingsDataManager.getInstance(getApplicationContext())
                .syncFailedKeys();
        // Success is returned whatever syncFailedKeys did, so WorkManager never retries this job
        // by itself.
        return Result.success();
    }

    public SyncSettingsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
