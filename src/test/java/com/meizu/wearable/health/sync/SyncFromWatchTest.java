package com.meizu.wearable.health.sync;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.watch.standin.WatchStandIn;
import com.meizu.wear.watch.watchface.LinkedWatch;
import com.meizu.wearable.health.Constants;
import com.meizu.wearable.health.data.HealthRoomDatabase;
import com.meizu.wearable.health.data.bean.HeartRateRecord;
import com.meizu.wearable.health.data.repository.HeartRateRecordRepository;
import com.meizu.wearable.health.sync.proto.Data;
import com.meizu.wearable.health.sync.proto.Submit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Executors;

/**
 * Records the watch submits over the link, as the sync service receives them, land in the
 * database, and the watch gets the answer to its request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncFromWatchTest {
    /**
     * The node id set on the delivered PDU.
     */
    private static final String WATCH_ID = "5e6f7081";
    private Application app;
    private WatchStandIn watch;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Tables are cleared off the main thread, which Room refuses, and get() waits for it to
        // finish.
        Executors.newSingleThreadExecutor().submit(() -> HealthRoomDatabase.getDatabase(app).clearAllTables()).get();
    }

    @Test
    public void submittedHeartRatesReachTheDatabase() throws Exception {
        watch = new LinkedWatch().watch;
        // Passes flags 0 and start id 1.
        Robolectric.buildService(SyncDataService.class).create().startCommand(0, 1);
        // The link service is bound asynchronously, and delivering before the future completes
        // could find nothing listening.
        LinkedWatch.await(() -> MLinkApi.getInstance(app).getServiceAsync().isDone());

        // 600000 ms is ten minutes ago.
        long time = System.currentTimeMillis() - 600000L;
        // One row, primary key 41, with each column value packed under its column name and the
        // row's last anchor set to its time.
        Submit.SubmitRequest submit = Submit.SubmitRequest.newBuilder()
                .setTableName("heart_rate_record_table")
                .addData(Data.Content.newBuilder().setPrimaryKey(41).setLastAnchor(time)
                        .putValue("heart_rate_value", AnyUtils.packSerializable(72))
                        .putValue("heart_rate_record_time", AnyUtils.packSerializable(time))
                        .putValue("heart_rate_exercise_status", AnyUtils.packSerializable(0)))
                .build();
        // The rpc_req query marks the PDU as a request awaiting a reply with id "9".
        watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(WATCH_ID)
                .setPath(Constants.SUBMIT_REQUEST_PATH).putQuery("rpc_req", "9")
                .setData(AnyUtils.pack(submit)).build());

        // The reply carries the same id under rpc_rsp. PDUs without that query default to "",
        // which never matches.
        LinkedWatch.await(() -> watch.receivedPdus().stream().anyMatch(p -> "9".equals(p.getQueryOrDefault("rpc_rsp", ""))));
        // The query window is one second either side of the record time.
        List<HeartRateRecord> stored = Executors.newSingleThreadExecutor().submit(() ->
                HeartRateRecordRepository.getInstance(app).getHeartRateRecordListSingle(time - 1000L, time + 1000L).blockingGet()).get();
        assertEquals(1, stored.size());
        assertEquals(72, stored.get(0).getHeartRateRecordValue());
    }
}
