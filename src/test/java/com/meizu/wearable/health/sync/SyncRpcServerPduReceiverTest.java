/*
 * Calls SyncRpcServerPduReceiver.buildResponse directly with PDUs built by pdu(). It sends a sync
 * request first, then a submit of two step rows, and then reads the repository and the sync
 * preference. SyncDataWorkerManager's instance is created before the receiver handles anything.
 * stepRow builds rows with the column names the wire uses.
 */
package com.meizu.wearable.health.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.google.protobuf.Any;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.wearable.health.Constants;
import com.meizu.wearable.health.data.bean.StepCountRecord;
import com.meizu.wearable.health.data.repository.StepCountRepository;
import com.meizu.wearable.health.sync.proto.Data;
import com.meizu.wearable.health.sync.proto.Submit;
import com.meizu.wearable.health.sync.proto.Sync;
import com.meizu.wearable.health.sync.workmanager.SyncDataWorkerManager;

import com.meizu.wearable.health.data.HealthRoomDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * The watch's requests as the link hands them to the receiver: a sync request is answered with
 * the page size, and a page of submitted records lands in the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncRpcServerPduReceiverTest {

    /** The database is one per process: each test starts from empty tables. */
    @Before
    public void emptyDatabase() throws Exception {
        // Tables are cleared off the main thread, and get() waits for it to finish.
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(
                () -> HealthRoomDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables()).get();
    }

    private static <T> T worker(Callable<T> call) throws Exception {
        // Runs the call on a new thread and waits for its result.
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    private static PduProtos$Pdu pdu(String path, com.google.protobuf.MessageLite message) {
        // Only the path and the packed data are set; there is no scheme, node id or query.
        return PduProtos$Pdu.newBuilder().setPath(path).setData(AnyUtils.pack(message)).build();
    }

    private static Data.Content stepRow(long id, long time, int total, int increment) {
        // The row's status is N and its anchor is its own time. It carries the running total under
        // count, a goal of 8000, exercise type 0 and the increment.
        return Data.Content.newBuilder()
                .setPrimaryKey(id)
                .setStatus(Data.Status.N)
                .setLastAnchor(time)
                .putValue("count", AnyUtils.packSerializable(total))
                .putValue("time", AnyUtils.packSerializable(time))
                .putValue("goal", AnyUtils.packSerializable(8000))
                .putValue("exercise_type_id", AnyUtils.packSerializable(0))
                .putValue("increment", AnyUtils.packSerializable(increment))
                .build();
    }

    @Test
    public void submittedStepsReachTheDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Creates the worker manager's instance before the receiver is used.
        SyncDataWorkerManager.getInstance(app);
        SyncRpcServerPduReceiver receiver = new SyncRpcServerPduReceiver();

        Sync.SyncResponse sync = (Sync.SyncResponse) receiver.buildResponse(app, pdu(Constants.SYNC_REQUEST_PATH,
                Sync.SyncRequest.newBuilder().setIsSyncSyncRequest(true).setTableName("step_record_table").build()));
        assertEquals("step_record_table", sync.getTableName());
        // The reply echoes the table name and gives a page size of 20.
        assertEquals(20, sync.getPageSize());

        // Today at 10:00 local time; seconds and milliseconds keep their current values, which the
        // whole-hour window below tolerates.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 10);
        c.set(Calendar.MINUTE, 0);
        long ten = c.getTimeInMillis();
        Submit.SubmitRequest request = Submit.SubmitRequest.newBuilder()
                .setTableName("step_record_table")
                .putMapping("count", "step_count")
                .addData(stepRow(1, ten, 2400, 2400))
                .addData(stepRow(2, ten + 1800000L, 3100, 700))
                .build();
        // Submitting writes to Room, so it runs on a worker thread.
        Submit.SubmitResponse response = worker(() ->
                (Submit.SubmitResponse) receiver.buildResponse(app, pdu(Constants.SUBMIT_REQUEST_PATH, request)));
        // An empty failed-key list means both rows were stored.
        assertEquals(0, response.getFailedPrimaryKeysCount());

        StepCountRepository repository = StepCountRepository.getInstance(app);
        // The window runs from 09:00 to 11:00, and its latest record is row 2.
        StepCountRecord latest = worker(() -> repository.getLatestDailyStepCountRecord(ten - 3600000L, ten + 3600000L));
        assertNotNull(latest);
        assertEquals(3100, latest.getStepCount());
        assertEquals(ten + 1800000L, latest.getTime());
        // The anchor is stored under the table name followed by last_anchor and equals the last
        // row's time, 10:30.
        assertEquals(ten + 1800000L, SyncDataManager.getInstance().getPreference().prefs.getLong("step_record_tablelast_anchor", -1));
    }
}
