package com.meizu.wear.watch.watchface;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.google.protobuf.Any;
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
import com.meizu.mwear.internal.distributed.SyncedPreferenceClient;
import com.meizu.wear.AppHost;
import com.meizu.wear.common.mwear.EasyMWear;
import com.meizu.wear.watch.watchface.api.WatchFaceApi;
import com.meizu.wear.watch.watchface.model.WatchFaceRepository;
import com.meizu.wear.watch.watchface.viewmodel.SingletonViewModelStore;
import com.meizu.watch.standin.WatchStandIn;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * A watch paired and linked to the phone through the watch stand-in, with the link's and this
 * part's process-wide singletons reset; the start (-Dstart.watch) links its watch by the same steps.
 */
public final class LinkedWatch {
    public static final String WATCH_ID = "5e6f7081";
    public final Application app;
    public final WatchStandIn watch;
    private final IMLinkService service;
    /** Whether the running test has linked a watch. */
    private static boolean linked;

    public LinkedWatch() throws Exception {
        this(resetSingletons(), null);
        connect(scan());
    }

    /**
     * The watch stand-in (named as given, or unnamed) in range of the app, whose own link service
     * runs as the app binds it; not yet found or linked.
     */
    public LinkedWatch(Application app, String name) throws Exception {
        this.app = app;
        linked = true;
        AppHost.grantPermissions(app);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        service = (IMLinkService) AppHost.services().service(MLinkService.class).onBind(null);
        watch = new WatchStandIn("C0:11:22:33:44:55", "C0:11:22:33:44:66", WATCH_ID);
        shadowOf(watch.device).setName(name);
    }

    /** Fresh link and watch-face singletons, as a new process has, and this phone's id. */
    public static Application resetSingletons() {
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
        EasyMWear.nodeClient = null;
        WatchFaceApi.instance = null;
        WatchFaceRepository.instance = null;
        SingletonViewModelStore.getInstance().clear();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b3c4d");
        return app;
    }

    public Bundle invoke(String action, String deviceId) throws Exception {
        Bundle request = new Bundle();
        request.putString("action", action);
        request.putString("deviceID", deviceId);
        request.putInt("appId", 7);
        request.putInt("timeout_mills", 20000);
        Bundle reply = new Bundle();
        service.invoke(request, reply);
        return reply;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Robolectric ends each test by terminating its app: one that linked the watch ends only once
     * the link's background work has ended, so that none of it runs into the next test's app.
     */
    @Implements(Application.class)
    public static class EndOfTest extends ShadowApplication {
        @Implementation
        protected void onTerminate() throws InterruptedException {
            if (linked) {
                linked = false;
                awaitLinkIdle();
            }
        }
    }

    /**
     * Waits until no other thread runs the link's code (its service, pipes, GATT handlers, writers
     * and client SDK, on whichever executor) or pauses in it (a sleep between frames), three
     * checks in a row, so that work one thread hands on to another is seen.
     */
    static void awaitLinkIdle() throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        for (int quiet = 0; quiet < 3; Thread.sleep(10)) {
            String busy = busyThread();
            assertTrue("the link's work still runs: " + busy, busy == null || System.currentTimeMillis() < end);
            quiet = busy == null ? quiet + 1 : 0;
        }
    }

    private static String busyThread() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            StackTraceElement[] stack = thread.getValue();
            boolean working = state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED
                    || stack.length > 0 && stack[0].getMethodName().equals("sleep");
            if (working && thread.getKey() != Thread.currentThread() && Arrays.stream(stack).anyMatch(
                    frame -> frame.getClassName().matches("com\\.meizu\\.(android\\.mlink|mlink|mwear)\\..*"))) {
                return thread.getKey().getName() + " " + Arrays.toString(stack);
            }
        }
        return null;
    }

    /** The phone scans; the watch advertises and is found; the phone stops scanning. */
    public MLinkDevice scan() throws Exception {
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
        invoke("stopScanner", null);
        return found.get(0);
    }

    /**
     * As the app's pairing leaves the found watch: bonded and kept as a companion, which the link
     * connects to; the watch accepts the GATT connection and answers SYNC_MTU, completing the link.
     */
    public void connect(MLinkDevice found) throws Exception {
        watch.pair();
        Bundle request = new Bundle();
        request.putString("action", "save_remote_companion");
        request.putParcelable("key_remote_companion", found);
        service.invoke(request, new Bundle());
        await(watch::acceptConnection);
        await(() -> watch.commands.stream().anyMatch(c -> c[0] == 3));
        watch.deliverCommand(3, new byte[]{0, 0, 2, 0});
        await(() -> {
            try {
                return invoke("isAvailable", WATCH_ID).getBoolean("isAvailable");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        await(() -> MLinkApi.getInstance(app).getServiceAsync().isDone());
    }

    /** Waits for the phone's request on the path (the answered ones skipped) and returns it. */
    public PduProtos$Pdu awaitRequest(String path, List<PduProtos$Pdu> answered) throws InterruptedException {
        PduProtos$Pdu[] found = new PduProtos$Pdu[1];
        await(() -> {
            for (PduProtos$Pdu p : watch.receivedPdus()) {
                if (p.getPath().equals(path) && p.getQueryMap().containsKey("rpc_req")
                        && answered.stream().noneMatch(a -> a.getQueryOrDefault("rpc_req", "").equals(p.getQueryOrDefault("rpc_req", "")))) {
                    found[0] = p;
                    return true;
                }
            }
            return false;
        });
        answered.add(found[0]);
        return found[0];
    }

    /** The watch answers the request with the data. */
    public void answer(PduProtos$Pdu request, Any data) {
        watch.deliverPdu(PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(WATCH_ID).setPath(request.getPath())
                .putQuery("rpc_rsp", request.getQueryOrDefault("rpc_req", "")).setData(data).build());
    }

    /** The PDUs on this path that the phone has sent to the watch. */
    public List<PduProtos$Pdu> sent(String path) {
        return watch.receivedPdus().stream().filter(p -> p.getPath().equals(path)).collect(Collectors.toList());
    }

    /** Waits for the phone's first PDU on this path. */
    public PduProtos$Pdu awaitSent(String path) throws InterruptedException {
        await(() -> !sent(path).isEmpty());
        return sent(path).get(0);
    }

    /** The watch sends the phone a PDU on this path. */
    public void send(String path, Any data) {
        PduProtos$Pdu.Builder pdu = PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(WATCH_ID).setPath(path);
        if (data != null) {
            pdu.setData(data);
        }
        watch.deliverPdu(pdu.build());
    }

    /** The watch asks the phone on this path and waits for the answer. */
    public PduProtos$Pdu request(String path, Any data, String requestId) throws InterruptedException {
        PduProtos$Pdu.Builder pdu = PduProtos$Pdu.newBuilder().setScheme("mlink").setNodeId(WATCH_ID).setPath(path)
                .putQuery("rpc_req", requestId);
        if (data != null) {
            pdu.setData(data);
        }
        watch.deliverPdu(pdu.build());
        await(() -> watch.receivedPdus().stream().anyMatch(p -> requestId.equals(p.getQueryOrDefault("rpc_rsp", ""))));
        return watch.receivedPdus().stream().filter(p -> requestId.equals(p.getQueryOrDefault("rpc_rsp", ""))).findFirst().get();
    }
}
