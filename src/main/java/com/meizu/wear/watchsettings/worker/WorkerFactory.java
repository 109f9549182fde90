/*
 * Holds one WorkManager handle and queues one-time jobs with a start delay: a retry of failed
 * settings after one minute and a network time check after five minutes.
 */
package com.meizu.wear.watchsettings.worker;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import java.util.concurrent.TimeUnit;

public class WorkerFactory {

    public WorkManager workManager;
    /**
     * Created lazily by getInstance, so the context of the first caller is the one WorkManager is
     * obtained from.
     */
    public static WorkerFactory instance;

    public WorkerFactory(Context context) {
        workManager = WorkManager.getInstance(context);
    }

    public static WorkerFactory getInstance(Context context) {
        if (instance == null) {
            instance = new WorkerFactory(context);
        }
        return instance;
    }

    public void scheduleWork(Class<? extends Worker> workerClass, long delayMillis) {
        OneTimeWorkRequest workRequest =
                new OneTimeWorkRequest.Builder(workerClass)
                        .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                        .build();
        // Each call enqueues a separate request, so calling twice runs the worker twice.
        workManager.enqueue(workRequest);
    }

    public void scheduleSettingsSync() {
        // 60 * 1000 = 60 000 ms, one minute.
        scheduleWork(SyncSettingsWorker.class, 60 * 1000);
    }

    public void scheduleTimeSync() {
        // 5 * 60 * 1000 = 300 000 ms, five minutes.
        scheduleWork(SyncTimeWorker.class, 5 * 60 * 1000);
    }

}
