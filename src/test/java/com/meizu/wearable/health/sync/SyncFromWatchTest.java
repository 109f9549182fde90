package com.meizu.wearable.health.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.meizu.android.mlink.impl.BleDeviceScanner;
import com.meizu.android.mlink.impl.BluetoothHelper;
import com.meizu.android.mlink.impl.BluetoothStateMonitor;
import com.meizu.android.mlink.impl.ConnectionManager;
import com.meizu.android.mlink.impl.IMLinkService;
import com.meizu.android.mlink.impl.MLinkService;
import com.meizu.android.mlink.impl.sync.SyncDatabase;
import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mlink.companion.db.CompanionDatabase;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.BluetoothState;
import com.meizu.mlink.sdk.CacheApi;
import com.meizu.mlink.sdk.IDeviceScanCallback;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.MLinkDevice;
import com.meizu.mlink.sdk.NodeApi;
import com.meizu.mlink.sdk.Requests;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.internal.distributed.SyncedPreferenceClient;
import com.meizu.watch.standin.WatchStandIn;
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
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Records the watch submits over the link, as the sync service receives them, land in the
 * database, and the watch gets the answer to its request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncFromWatchTest {
    private static final String WATCH_ID = "5e6f7081";
    private Application app;
    private IMLinkService service;
    private WatchStandIn watch;

    @Before
    public void setUp() throws Exception {
        // The link keeps process-wide singletons; each test starts with fresh ones.
        MLinkService.pipeManager = null;
        ConnectionManager.instance = null;
        ConnectionManager.localDevice = null;
        BleDeviceScanner.deviceCache.clear();
        BluetoothStateMonitor.instance = null;
        BluetoothHelper.INSTANCE = null;
        CompanionManager.instance = null;
        CompanionDatabase.instance = null;
        SyncDatabase.instance = null;
        MLinkApi.INSTANCE = null;
        NodeApi.INSTANCE = null;
        CacheApi.INSTANCE = null;
        SyncedPreferenceClient.instances.clear();
        BluetoothState.instance = null;
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b3c4d");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MLinkService created = Robolectric.buildService(MLinkService.class).create().get();
        service = (IMLinkService) created.onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Requests.resolveServiceIntent(app),
                new ComponentName(app, MLinkService.class), created.onBind(null));
        watch = new WatchStandIn("C0:11:22:33:44:55", "C0:11:22:33:44:66", WATCH_ID);
        Executors.newSingleThreadExecutor().submit(() -> HealthRoomDatabase.getDatabase(app).clearAllTables()).get();
    }

    private Bundle invoke(String action) throws Exception {
        Bundle request = new Bundle();
        request.putString("action", action);
        request.putString("deviceID", WATCH_ID);
        request.putInt("appId", 7);
        request.putInt("timeout_mills", 20000);
        Bundle reply = new Bundle();
        service.invoke(request, reply);
        return reply;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private void connectWatch() throws Exception {
        List<MLinkDevice> found = new CopyOnWriteArrayList<>();
        service.startDeviceScan(7, new IDeviceScanCallback.Stub() {
            @Override public void onDeviceFound(MLinkDevice device) { found.add(device); }
            @Override public void onDeviceError(int error, String message) { }
            @Override public void onDevicesFound(List<MLinkDevice> devices) { }
            @Override public void onScanFinished() { }
            @Override public void onScanStopped() { }
        });
        invoke("startScanner");
        watch.advertise();
        await(() -> !found.isEmpty());
        watch.pair();
        Bundle request = new Bundle();
        request.putString("action", "save_remote_companion");
        request.putParcelable("key_remote_companion", found.get(0));
        service.invoke(request, new Bundle());
        await(watch::acceptConnection);
        await(() -> watch.commands.stream().anyMatch(c -> c[0] == 3));
        watch.deliverCommand(3, new byte[]{0, 0, 2, 0});
        await(() -> {
            try {
                return invoke("isAvailable").getBoolean("isAvailable");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void submittedHeartRatesReachTheDatabase() throws Exception {
        connectWatch();
        Robolectric.buildService(SyncDataService.class).create().startCommand(0, 1);
        await(() -> MLinkApi.getInstance(app).getServiceAsync().isDone());

        long time = System.currentTimeMillis() - 600000L;
        Submit.SubmitRequest submit = Submit.SubmitRequest.newBuilder()
                .setTableName("heart_rate_record_table")
                .addData(Data.Content.newBuilder().setPrimaryKey(41).setLastAnchor(time)
                        .putValue("heart_rate_value", AnyUtils.packSerializable(72))
                        .putValue("heart_rate_record_time", AnyUtils.packSerializable(time))
                        .putValue("heart_rate_exercise_status", AnyUtils.packSerializable(0)))
                .build();
        watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(WATCH_ID)
                .setPath(Constants.SUBMIT_REQUEST_PATH).putQuery("rpc_req", "9")
                .setData(AnyUtils.pack(submit)).build());

        await(() -> watch.receivedPdus().stream().anyMatch(p -> "9".equals(p.getQueryOrDefault("rpc_rsp", ""))));
        List<HeartRateRecord> stored = Executors.newSingleThreadExecutor().submit(() ->
                HeartRateRecordRepository.getInstance(app).getHeartRateRecordListSingle(time - 1000L, time + 1000L).blockingGet()).get();
        assertEquals(1, stored.size());
        assertEquals(72, stored.get(0).getHeartRateRecordValue());
    }
}
