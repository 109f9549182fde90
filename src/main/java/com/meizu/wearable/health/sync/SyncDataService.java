/*
 * Android service whose lifetime drives the sync worker manager: onCreate starts it and onDestroy
 * stops it. onStartCommand returns START_STICKY so the system restarts the service after killing
 * it. onBind returns null, so clients cannot bind to it.
 */
package com.meizu.wearable.health.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meizu.wearable.health.sync.workmanager.SyncDataWorkerManager;

public class SyncDataService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();

        SyncDataWorkerManager.getInstance(this.getApplicationContext()).start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startSyncWork();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        SyncDataWorkerManager.getInstance(this.getApplicationContext()).stop();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public final void startSyncWork() {
    }
}
