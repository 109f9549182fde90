/*
 * WorkManager job that starts a network time check and passes its outcome to the helper's success
 * and error callbacks.
 */
package com.meizu.wear.watchsettings.worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.meizu.wear.watchsettings.data.WatchSettingsDataHelper;

public class SyncTimeWorker extends Worker {

    @NonNull
    @Override
    public Result doWork() {
        WatchSettingsDataHelper.checkNetworkTime(getApplicationContext())
                .subscribe(WatchSettingsDataHelper::onTimeCheckSuccess, WatchSettingsDataHelper::onTimeCheckError);
        // Success is returned right after subscribing, whatever the check later reports; failures
        // are handled only by onTimeCheckError, not by WorkManager retries.
        return Result.success();
    }

    public SyncTimeWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }
}
