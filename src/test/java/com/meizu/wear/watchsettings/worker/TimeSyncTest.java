/*
 * Feeds settings PDUs into WatchSettingsDataManager and checks which work ends up in the
 * WorkManager queue. setUp clears three singletons and runs WorkManager's start-up initializer, so
 * every getInstance works against this test's application. watchTime builds a report of the
 * watch's clock, and timeSyncs reads the work tagged with SyncTimeWorker's class name. The second
 * test uses LinkedWatch to see what the phone sends over the link.
 */
package com.meizu.wear.watchsettings.worker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.job.JobScheduler;

import androidx.startup.AppInitializer;
import androidx.work.WorkInfo;
import androidx.work.WorkManagerInitializer;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.protobuf.Any;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.wear.watch.watchface.LinkedWatch;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;
import com.meizu.wear.watchsettings.data.WatchSettingsDataSyncEngine;
import com.meizu.wear.watchsettings.data.WatchSettingsProtos$PreferenceStringSettings;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A watch clock more than a minute off the phone's schedules one time sync with WorkManager;
 * later reports schedule none until time sync is enabled again. The queued settings sync sends the
 * watch each setting it has not confirmed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeSyncTest {

    /**
     * The Robolectric application, set in setUp.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // Clearing these statics makes the next getInstance create new objects over the MMKV store
        // just initialised.
        WatchSettingsDataManager.instance = null;
        WatchSettingsDataSyncEngine.instance = null;
        WorkerFactory.instance = null;
        // What the manifest's start-up provider does when the app starts.
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer.class);
    }

    /**
     * The value is "12:00," followed by the watch clock in milliseconds, sent under the
     * device-time key on the string preference path. Only the Any's value bytes are set; its type
     * URL stays empty.
     */
    private static PduProtos$Pdu watchTime(long watchClock) {
        WatchSettingsProtos$PreferenceStringSettings settings = WatchSettingsProtos$PreferenceStringSettings.newBuilder()
                .setKey("watch_settings_device_time").setValue("12:00," + watchClock)
                .setActionTime(System.currentTimeMillis()).build();
        return PduProtos$Pdu.newBuilder().setPath("/string/watch_settings/pref/")
                .setData(Any.newBuilder().setValue(settings.toByteString()).build()).build();
    }

    private List<WorkInfo> timeSyncs() throws Exception {
        // get() blocks on the ListenableFuture, so the list reflects every enqueue made before
        // this call.
        return WorkManager.getInstance(app).getWorkInfosByTag(SyncTimeWorker.class.getName()).get();
    }

    @Test
    public void clockDriftSchedulesOneTimeSync() throws Exception {
        WatchSettingsDataManager manager = WatchSettingsDataManager.getInstance(app);
        // A report that matches the phone's clock schedules nothing.
        manager.handlePdu(watchTime(System.currentTimeMillis()));
        assertEquals(0, timeSyncs().size());

        // 5 * 60 * 1000 is 300000 ms, so the watch is five minutes behind. The same report is sent
        // twice.
        manager.handlePdu(watchTime(System.currentTimeMillis() - 5 * 60 * 1000));
        manager.handlePdu(watchTime(System.currentTimeMillis() - 5 * 60 * 1000));
        // Two drifting reports still yield one queued item, so the second report added no more
        // work.
        assertEquals(1, timeSyncs().size());
        // The work is only queued, not run.
        assertEquals(WorkInfo.State.ENQUEUED, timeSyncs().get(0).getState());
    }

    @Test
    public void aSettingTheWatchHasNotConfirmedIsSentAgainBySyncSettingsWorker() throws Exception {
        // LinkedWatch records the PDUs the phone sends, so the test can count them by path.
        LinkedWatch link = new LinkedWatch();
        WatchSettingsDataManager.getInstance(app).setIntDefault("watch_settings_join_user_experience_plan", 1);
        // Setting the default sends the first PDU on this path, and the test waits for it before
        // scheduling.
        link.awaitSent("/int/rpc/watch_settings/pref/");

        // queued with the system's job scheduler, which starts it a minute later as SystemJobService does
        WorkerFactory.getInstance(app).scheduleSettingsSync();
        // The first item tagged with SyncSettingsWorker's class name is the work just scheduled.
        WorkInfo queued = WorkManager.getInstance(app).getWorkInfosByTag(SyncSettingsWorker.class.getName()).get().get(0);
        // Exactly one pending job shows the work went to the system JobScheduler.
        assertEquals(1, app.getSystemService(JobScheduler.class).getAllPendingJobs().size());
        // startWork runs the queued item at once instead of waiting for the job's delay.
        WorkManagerImpl.getInstance(app).startWork(queued.getId().toString());
        // A second PDU on the same path means the worker sent the unconfirmed setting again.
        LinkedWatch.await(() -> link.sent("/int/rpc/watch_settings/pref/").size() == 2);
    }
}
