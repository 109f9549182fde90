package com.meizu.mlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.meizu.android.mlink.impl.BleDeviceScanner;
import com.meizu.android.mlink.impl.BluetoothHelper;
import com.meizu.android.mlink.impl.BluetoothStateMonitor;
import com.meizu.android.mlink.impl.ConnectionManager;
import com.meizu.android.mlink.impl.IMLinkService;
import com.meizu.android.mlink.impl.sync.SyncDatabase;
import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mlink.companion.db.CompanionDatabase;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.NodeApi;
import com.meizu.android.mlink.impl.MLinkService;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.BluetoothState;
import com.meizu.mlink.sdk.CacheApi;
import com.meizu.mlink.sdk.IDeviceScanCallback;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.MLinkDevice;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mlink.sdk.Requests;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mwear.internal.distributed.SyncedPreferenceClient;
import com.meizu.mwear.PreferenceClient;
import com.meizu.mwear.internal.PreferenceProtos$KVV;
import com.meizu.mwear.RpcServerPduReceiver;
import com.meizu.watch.standin.WatchStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The phone's link to a watch, through the watch stand-in under Robolectric's Bluetooth shadows.
 * WearApp is not in the build yet, so the service is created directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchLinkTest {
    private static final String WATCH_ID = "5e6f7081";

    private Application app;
    private IMLinkService service;
    private WatchStandIn watch;

    /** The link keeps process-wide singletons; each test starts a fresh process's worth of them. */
    static void resetSingletons() {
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
    }

    @Before
    public void setUp() {
        resetSingletons();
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
    }

    private Bundle invoke(String action, String deviceId) throws Exception {
        Bundle request = new Bundle();
        request.putString("action", action);
        request.putString("deviceID", deviceId);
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

    private MLinkDevice scan() throws Exception {
        List<MLinkDevice> found = new CopyOnWriteArrayList<>();
        service.startDeviceScan(7, new IDeviceScanCallback.Stub() {
            @Override public void onDeviceFound(MLinkDevice device) { found.add(device); }
            @Override public void onDeviceError(int error, String message) { }
            @Override public void onDevicesFound(List<MLinkDevice> devices) { }
            @Override public void onScanFinished() { }
            @Override public void onScanStopped() { }
        });
        invoke("startScanner", null);
        watch.advertise();
        await(() -> !found.isEmpty());
        return found.get(0);
    }

    /** Pairing keeps the watch as a companion, and the service connects to its companions. */
    private void pairAndConnect(MLinkDevice found) throws Exception {
        watch.pair();
        Bundle request = new Bundle();
        request.putString("action", "save_remote_companion");
        request.putParcelable("key_remote_companion", found);
        service.invoke(request, new Bundle());
        await(watch::acceptConnection);
        // The phone asks for SYNC_MTU; the watch's answer completes the link.
        await(() -> watch.commands.stream().anyMatch(c -> c[0] == 3));
        watch.deliverCommand(3, new byte[]{0, 0, 2, 0});
        await(() -> {
            try {
                return invoke("isAvailable", WATCH_ID).getBoolean("isAvailable");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void scanningFindsTheWatchAndConnectingOpensTheLink() throws Exception {
        MLinkDevice found = scan();
        assertEquals(WATCH_ID, found.getId());
        assertEquals(NodeProtos$NodeType.WATCH, found.getType());

        pairAndConnect(found);
    }

    @Test
    public void aFeatureRequestIsWrittenToTheWatch() throws Exception {
        pairAndConnect(scan());
        CompletableFuture<Void> sent = MWear.createMessageClient(app).sendMessage(WATCH_ID, "/watch/battery");
        await(sent::isDone);
        sent.get();
        await(() -> watch.receivedPdus().stream().anyMatch(p -> p.getPath().equals("/watch/battery")));
        assertEquals(WATCH_ID, watch.receivedPdus().get(watch.receivedPdus().size() - 1).getNodeId());
    }

    @Test
    public void aPduFromTheWatchReachesTheRegisteredReceiver() throws Exception {
        pairAndConnect(scan());
        CompletableFuture<PduProtos$Pdu> received = new CompletableFuture<>();
        MWear.createMessageClient(app).addPduReceiver(new PduReceiver("/watch/steps") {
            @Override
            public void onPduReceived(Context context, PduProtos$Pdu pdu) {
                received.complete(pdu);
            }
        });
        await(() -> MLinkApi.getInstance(app).getServiceAsync().isDone());
        watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(WATCH_ID).setPath("/watch/steps")
                .setData(AnyUtils.packSerializable(1234)).build());
        await(received::isDone);
        assertEquals(Integer.valueOf(1234), AnyUtils.unpack(received.get().getData()));
    }
    @Test
    public void aRequestAwaitsTheWatchsAnswer() throws Exception {
        pairAndConnect(scan());
        CompletableFuture<Float> answer = MWear.createMessageClient(app).request(WATCH_ID, "/watch/battery");
        await(() -> watch.receivedPdus().stream().anyMatch(p -> p.getQueryMap().containsKey("rpc_req")));
        PduProtos$Pdu request = watch.receivedPdus().get(watch.receivedPdus().size() - 1);
        watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(WATCH_ID).setPath(request.getPath())
                .putQuery("rpc_rsp", request.getQueryOrDefault("rpc_req", "")).setData(AnyUtils.packSerializable(0.8f)).build());
        await(answer::isDone);
        assertEquals(Float.valueOf(0.8f), answer.get());
    }

    @Test
    public void thePairedWatchIsListedAsANodeUntilRemoved() throws Exception {
        NodeApi nodes = NodeApi.getInstance(app);
        List<List<Node>> heard = new CopyOnWriteArrayList<>();
        nodes.addOnNodesChangedListener(heard::add);
        await(() -> nodes.getServiceAsync().isDone());
        pairAndConnect(scan());
        await(() -> heard.stream().anyMatch(list -> list.stream().anyMatch(n -> n.getId().equals(WATCH_ID))));
        CompletableFuture<List<Node>> listed = nodes.getRemoteNodes();
        await(listed::isDone);
        assertEquals(WATCH_ID, listed.get().get(0).getId());
        assertTrue(listed.get().get(0).isNearby());

        CompletableFuture<Void> removed = nodes.removeRemoteCompanion(WATCH_ID);
        await(removed::isDone);
        await(() -> CompanionManager.getInstance(app).getAllCompanions().isEmpty());
    }
    @Test
    public void theWatchsRequestIsAnsweredByTheFeaturesRpcReceiver() throws Exception {
        pairAndConnect(scan());
        MWear.createMessageClient(app).addPduReceiver(new RpcServerPduReceiver() {
            {
                addPath("/phone/time");
            }

            @Override
            public Object buildResponse(Context context, PduProtos$Pdu pdu) {
                return "12:00";
            }
        });
        await(() -> MLinkApi.getInstance(app).getServiceAsync().isDone());
        watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setPath("/phone/time").putQuery("rpc_req", "r1").build());
        await(() -> watch.receivedPdus().stream().anyMatch(p -> "r1".equals(p.getQueryOrDefault("rpc_rsp", ""))));
        PduProtos$Pdu answer = watch.receivedPdus().get(watch.receivedPdus().size() - 1);
        assertEquals("/phone/time", answer.getPath());
        assertEquals("12:00", AnyUtils.unpack(answer.getData()));
    }
    @Test
    public void aNewerPreferenceFromTheWatchIsKeptAndReported() throws Exception {
        pairAndConnect(scan());
        List<Boolean> values = new CopyOnWriteArrayList<>();
        MWear.createPreferenceClient(app, "settings").registerBooleanListener("raise_to_wake",
                new PreferenceClient.OnBooleanValueChangedListener() {
                    @Override
                    public void onBooleanValueChanged(String key, Boolean value) {
                        values.add(value);
                    }
                });
        await(() -> MLinkApi.getInstance(app).getServiceAsync().isDone());
        PreferenceProtos$KVV kv = PreferenceProtos$KVV.newBuilder().setKey("raise_to_wake").setVersion(5).setBool(true).build();
        watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setPath("/_pref_/settings").setData(AnyUtils.pack(kv)).build());
        await(() -> values.contains(Boolean.TRUE));
        CompletableFuture<Boolean> stored = CacheApi.getInstance(app).getBoolean("settings", "raise_to_wake");
        await(stored::isDone);
        assertEquals(Boolean.TRUE, stored.get());
    }
    @Test
    public void theLocalNodeIsThisPhone() throws Exception {
        CompletableFuture<Node> local = NodeApi.getInstance(app).getLocalNode();
        await(local::isDone);
        assertEquals("1a2b3c4d", local.get().getId());
        assertEquals(NodeProtos$NodeType.PHONE, local.get().getType());
    }
}
