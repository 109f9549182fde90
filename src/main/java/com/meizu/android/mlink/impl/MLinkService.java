/*
 * Runs a bound Android service that links this device with companion devices over Bluetooth and
 * answers client requests sent as Bundles through a binder stub. Each request first passes the
 * caller check, then handleRequest switches on its "action" string to connect, scan, write PDUs,
 * edit companion records or read and write SharedPreferences values. Connection and data events
 * from the shared PipeManager arrive at scanCallbacks. It records connection flags, reconciles
 * versioned sync PDUs through SyncPduStore, and passes results to the dispatcher and the
 * registered pipe callbacks. onCreate builds the dispatcher, store and PipeManager, then sets up a
 * phone or watch role, sometimes after a five-second delay; onDestroy tears all of it down and
 * ends the process.
 */
package com.meizu.android.mlink.impl;

import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.room.RoomDatabase;

import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.meizu.android.mlink.MLinkLog;
import com.meizu.android.mlink.impl.sync.SyncPduStore;
import com.meizu.android.mlink.proto.v1_6.LightProto;
import com.meizu.android.mlink.proto.v1_6.WatchProto;
import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mlink.companion.ads.AppLinkTransformer;
import com.meizu.mlink.companion.bonder.ForeverBonder;
import com.meizu.mlink.companion.db.CompanionDatabase;
import com.meizu.mlink.companion.util.DeviceConverter;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.BluetoothState;
import com.meizu.mlink.sdk.IDeviceScanCallback;
import com.meizu.mlink.sdk.MLinkDevice;
import com.meizu.mlink.sdk.scheme.PduUtils;
import com.meizu.mlink.transport.BaseDevice;
import com.meizu.mlink.transport.ControlTransferState;
import com.meizu.mlink.transport.DataTransferState;
import com.meizu.mlink.transport.callback.LinkEventListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import timber.log.Timber;

/**
 * Implementing Handler.Callback lets the main-looper handler send messages 8001 to 8005 back into
 * handleMessage.
 */
public class MLinkService extends Service implements Handler.Callback {
    /**
     * Shared by every instance and created once in onCreate under the class lock. All connect,
     * scan and write calls go through it, so it must be set before any request is handled.
     */
    public static volatile PipeManager pipeManager;
    /**
     * Pipe state callbacks keyed by app id. notifyPipeCallbacks sends each one every
     * connection-state and raw-data bundle, and drops it once its process is dead.
     */
    public ConcurrentHashMap<Integer, IMLinkPipeStateChangeCallback> pipeCallbacks = new ConcurrentHashMap<>();
    /**
     * Scan listeners keyed by app id. scan looks them up on each event, so a scan started for an
     * id with no entry still runs but reports to nobody; stopScan removes the entry.
     */
    public ConcurrentHashMap<Integer, IDeviceScanCallback> scanCallbackMap = new ConcurrentHashMap<>();
    /**
     * Last known link flag per address, written by onStatus. Only STATE_CONNECTED stores true, and
     * isDeviceAvailable reads these flags to mark devices nearby.
     */
    public final ConcurrentHashMap<String, Boolean> connectedStates = new ConcurrentHashMap<>();
    public MLinkDispatcher dispatcher;
    public SyncPduStore syncStore;
    public ForeverBonder bonder;
    /**
     * Holds the companion and transport-level subscriptions made in initDeviceRole; they are
     * disposed in onDestroy.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public LevelSubject levelSubject;
    public DataTransferState centralTransport;
    public ControlTransferState controlState;
    public CallerAuthorizer callerAuthorizer;
    /**
     * Main-looper handler whose messages go to handleMessage; onCreate uses it to defer role
     * setup.
     */
    public Handler handler;

    /**
     * Binder interface returned from onBind; client calls from other processes arrive here on
     * binder threads.
     */
    public final IMLinkService.Stub pipeStateCallbacks = new IMLinkService.Stub() {
        @Override
        public final void invoke(Bundle request, Bundle reply) {
            // A request that fails the caller check is ignored and leaves reply unchanged.
            if(callerAuthorizer.authorize(request)) {
                handleRequest(request, reply);
            }
        }

        @Override
        public void closeConnection(int callerId) throws RemoteException {
            // Hands the caller id to the dispatcher to remove that caller's receiver registration.
            dispatcher.removeReceiver(callerId);
        }

        @Override
        public final void unregisterPipeStateCallback(int appId, IMLinkPipeStateChangeCallback callback) {
            // Stores the callback under appId, replacing any earlier one for that id. From then on
            // notifyPipeCallbacks delivers state and data bundles to it.
            pipeCallbacks.put(appId, callback);
            Timber.tag("MLinkService").d("addCallback: " + callback);
        }

        @Override
        public final void registerPipeStateCallback(int callerId, IntentFilter filter, IMLinkPipeStateChangeCallback callback) throws RemoteException {
            // Both filter and callback are required, and a null one is only logged. syncOnRegister
            // still runs after this check either way, and it returns at once for a null filter.
            if (filter != null && callback != null) {
                // The same lock guards the clearing in onDestroy. Holding it here updates the
                // filter and the callback for one caller together.
                synchronized (dispatcher.lock) {
                    Timber.tag("MLinkDispatcher").d("Register PduReceiver callback: %s", callerId);
                    if (filter.countDataPaths() > 0) {
                        int countDataPaths = filter.countDataPaths();
                        for (int i = 0; i < countDataPaths; i++) {
                            Timber.tag("MLinkDispatcher").d("receiver " + callerId + " has path " + filter.getDataPath(i));
                        }
                    }
                    dispatcher.receiverFilters.put(callerId, filter);
                    dispatcher.receiverCallbacks.put(callerId, callback);
                }
            } else {
                Timber.tag("MLinkDispatcher").d("Null filter or callback should not be registered.");
            }
            // Replays stored sync PDUs to the new receiver when its filter asks for sync.
            syncOnRegister(filter, callback);
        }

        @Override
        public final void startDeviceScan(int appId, IDeviceScanCallback callback) {
            scanCallbackMap.put(appId, callback);
            Timber.tag("MLinkService").d("addScanCallback: " + callback);
        }

        private void syncOnRegister(IntentFilter filter, IMLinkPipeStateChangeCallback callback) {
            // Only filters carrying the PDU_SYNC action get a replay. The work moves to the
            // dispatcher pool, so the binder call returns without waiting for store reads.
            if(filter != null && filter.hasAction("com.meizu.mlink.PDU_SYNC")) {
                dispatcher.runOnPool(() -> syncRegisteredPaths(filter, callback));
            }
        }

        private void syncRegisteredPaths(IntentFilter filter, IMLinkPipeStateChangeCallback callback) {
            // Each data path of the filter names one stored PDU path, and paths with nothing saved
            // are skipped. For a filter with paths /a and /b where only /b was saved, the callback
            // gets a single data bundle.
            if(filter != null && filter.countDataPaths() > 0) {
                int path = filter.countDataPaths();
                for(int i = 0; i < path; i++) {
                    String p = filter.getDataPath(i).getPath();
                    Timber.tag("MLinkService").d("sync path %s to given SyncPduReceiver ", p);
                    PduProtos$Pdu storedPdu = syncStore.loadPdu(p);
                    if (storedPdu == null) {
                        continue;
                    }
                    // Uses the same type and data keys that onData sends for live bytes, so a
                    // replay reaches the receiver in the same shape as a fresh message.
                    Bundle b = new Bundle();
                    b.putString("type", "data");
                    b.putByteArray("data", storedPdu.toByteArray());
                    // A failed delivery is only logged, and the loop goes on with the next path.
                    boolean success = dispatcher.deliverToCallback(callback, b);
                    Timber.Tree tree = Timber.tag("MLinkService");
                    if(!success) {
                        tree.d("sync on register %s error", p);
                    } else {
                        tree.d("sync on register %s ", p);
                    }
                }
            }
        }
    };

    /**
     * Runs one client request and puts results into reply under keys that depend on the action. A
     * null or unknown action leaves reply untouched, and deviceId is read for every action though
     * only some use it.
     */
    public final void handleRequest(Bundle request, Bundle reply) {
        String action = request.getString("action");
        int appId = request.getInt("appId");
        String deviceId = request.getString("deviceID");
        Timber.tag("MLinkService").d("handleRequest: " + action + " from app: " + appId);
        Timber.tag("MLinkService").d("handleRequest: " + action + " from dev: " + deviceId);
        if (action == null) {
            return;
        }
        switch (action) {
            case "disconnect":
                disconnect(deviceId);
                break;
            case "connectDevice":
                connectDevice(deviceId);
                break;
            case "connect":
                connect(request.getString("address"));
                break;
            case "startPeripheral":
                // Starts the peripheral side with scanCallbacks as the listener, the same call
                // initDeviceRole makes for a watch.
                pipeManager.startPeripheral(scanCallbacks);
                break;
            case "startCentral":
                startCentral(deviceId);
                break;
            case "checkDevice":
                reply.putBoolean("hasDevice", hasDevice(deviceId));
                break;
            case "isAvailable":
                reply.putBoolean("isAvailable", isDeviceAvailable(deviceId));
                break;
            case "WRITE": {
                // data should hold a serialized PDU; writePriority defaults to 1 when absent.
                byte[] data = request.getByteArray("data");
                int writePriority = request.getInt("writePriority", 1);
                PduProtos$Pdu pdu;
                try {
                    pdu = PduProtos$Pdu.parseFrom(data);
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                    int code = pipeManager.write(deviceId, data, writePriority);
                    reply.putInt("resultCode", code);
                    break;
                }
                if(pdu == null) {
                    reply.putInt("resultCode", -400);
                    return;
                }
                Timber.tag("MLinkService").d("write message: %s", PduUtils.describe(pdu));
                // For a parsed PDU, its own node id picks the target, not the request's deviceID.
                String receiverId = pdu.getNodeId();
                // Sync PDUs are rewritten before sending: one without data is filled from the
                // stored copy, and one with data becomes the new stored copy.
                if(syncStore.isSyncMarker(pdu)) {
                    Timber.tag("MLinkService").d("sync message: %s", PduUtils.describe(pdu));
                    // A sync PDU without data asks for the stored state of its path. If nothing is
                    // stored for that path, the PDU goes out as given.
                    if (!pdu.hasData()) {
                        PduProtos$Pdu storedPdu = syncStore.loadPdu(pdu.getPath());
                        if(storedPdu != null) {
                            Any d = storedPdu.getData();
                            if(d != null) {
                                PduProtos$Pdu toWrite = pdu.toBuilder().setData(storedPdu.getData()).build();
                                data = toWrite.toByteArray();
                                // The outgoing PDU keeps the request's own fields and takes its
                                // data and query entries from the stored copy.
                                PduProtos$Pdu.Builder builder = toWrite.toBuilder();
                                if(storedPdu.getQueryMap() != null) {
                                    builder.putAllQuery(storedPdu.getQueryMap());
                                }
                                builder.setData(d);
                                toWrite = builder.build();
                                data = toWrite.toByteArray();
                            }
                        }
                    } else {
                        Timber.tag("SyncService").d("update pdu %s", pdu.getPath());
                        // The new version is the current time, or one past the stored version when
                        // the clock is not ahead. Example: stored 1000 and now 900 give 1001,
                        // while stored 1000 and now 5000 give 5000. Each saved version therefore
                        // stays above the previous one even if the clock moves back.
                        long storedV = syncStore.getVersion(syncStore.loadPdu(pdu.getPath()));
                        long current = System.currentTimeMillis();
                        PduProtos$Pdu toSave;
                        if(current > storedV) {
                            toSave = syncStore.withVersion(pdu, current);
                        } else {
                            toSave = syncStore.withVersion(pdu, storedV + 1);
                        }
                        syncStore.savePdu(toSave);
                        // The updated PDU is also dispatched locally under this device's companion
                        // id, so local receivers see the change as well as the remote peer.
                        String localDeviceId = CompanionManager.getInstance(getApplicationContext())
                                .getLocalCompanion().getCompanionId();
                        PduProtos$Pdu.Builder builder = pdu.toBuilder();
                        if(toSave.getQueryMap() != null) {
                            builder.putAllQuery(toSave.getQueryMap());
                        }
                        if(toSave.getData() != null) {
                            builder.setData(toSave.getData());
                        }
                        PduProtos$Pdu dispatched = builder.build();
                        dispatcher.dispatchDataMessageAsync(localDeviceId, dispatched);
                        data = dispatched.toByteArray();
                    }
                }
                int code;
                // A parsed PDU without a node id is not sent and reports -404.
                if(TextUtils.isEmpty(receiverId)) {
                    code = -404;
                }else {
                    code = pipeManager.write(receiverId, data, writePriority);
                }
                reply.putInt("resultCode", code);
                return;
            }
            case "startScanner":
                // Starts a scan whose results go to the callback that startDeviceScan stored for
                // this appId. timeout_mills is 0 when absent.
                scan(appId, request.getInt("timeout_mills"));
                break;
            case "stopScanner":
                stopScan(appId);
                break;
            case "action.encode_for_qrcode_string": {
                // Turns an app link into a URI that also carries the local companion and returns
                // it under the same key. An empty link leaves reply unchanged.
                String data = request.getString("key.app_link", "");
                if (!TextUtils.isEmpty(data)) {
                    Companion companion = CompanionManager.getInstance(this).getLocalCompanion();
                    Uri uri = AppLinkTransformer.buildCompanionUri(data, companion);
                    MLinkLog.log("advertisement is " + companion + "\n"
                            + "advertisement url is " + uri.toString() + "\n" + " length is " + uri.toString().length());
                    String strUrl = uri.toString();
                    reply.putString("key.app_link", strUrl);
                }
                break;
            }
            case "action.decode_from_qrcode_string": {
                // Reads a companion back from such a string and returns it as an MLinkDevice,
                // marked nearby from the current connection flags.
                String encoded = request.getString("key.app_link", "");
                if (!TextUtils.isEmpty(encoded)) {
                    MLinkLog.log("decode Companion from QRcode string: " + encoded);
                    Companion companion = AppLinkTransformer.readCompanion(encoded);
                    MLinkDevice device = DeviceConverter.toMLinkDevice(companion);
                    device.setNearby(isDeviceAvailable(device.getId()));
                    reply.putParcelable("key.device", device);
                }
                break;
            }
            case "remove_remote_companion": {
                String removeId = request.getString("deviceID");
                // deviceId was read from the same "deviceID" key, so this check matches removeId.
                // Deletion is asynchronous, so the record may still exist when the call returns.
                if (!TextUtils.isEmpty(deviceId)) {
                    CompanionManager.getInstance(this).deleteCompanionAsync(removeId);
                }
                break;
            }
            case "save_remote_companion": {
                // The class loader must be set before getParcelable so the Bundle can rebuild the
                // MLinkDevice from this service's classes.
                request.setClassLoader(getClass().getClassLoader());
                MLinkDevice dev = (MLinkDevice) request.getParcelable("key_remote_companion");
                if (dev != null) {
                    // Only the id, Bluetooth address, name and type are copied into the stored
                    // companion, and the insert is asynchronous.
                    Companion remoteCompanion = new Companion(dev.getId());
                    remoteCompanion.setBrAddress(dev.getBrAddress());
                    remoteCompanion.setName(dev.getName());
                    remoteCompanion.setCompanionType(dev.getType());
                    CompanionManager.getInstance(this).insertCompanionsAsync(remoteCompanion);
                }
                break;
            }
            case "get_remote_companions":
                // Each stored device gets its nearby flag refreshed from connectedStates before
                // the list is returned.
                reply.putParcelableArrayList("key_remote_companions",
                        CompanionManager.getInstance(this)
                        .getAllDevices().stream().peek(this::updateNearby)
                                .collect(Collectors.<MLinkDevice, ArrayList<MLinkDevice>>toCollection(ArrayList::new)));
                break;
            case "get_local_companion":
                reply.putParcelable("key_local_companion",
                        DeviceConverter.toMLinkDevice(
                                CompanionManager.getInstance(this).getLocalCompanion()));
                break;
            case "action.get.int":
            case "action.put.int":
            case "action.put.string":
            case "action.get.string":
            case "action.get.boolean":
            case "action.put.boolean":
            case "action.get.float":
            case "action.put.float":
            case "action.get.long":
            case "action.put.long": {
                // Cache actions treat table as a SharedPreferences file name and key as the entry
                // name. A missing or empty table or key ends the request with nothing in reply.
                if(!request.containsKey("key.cache.table") ||
                        !request.containsKey("key.cache.key")) {
                    Timber.tag("CacheService").d("KEY_CACHE_TABLE or KEY_CACHE_KEY not found when handle cache");
                    return;
                }
                String table = request.getString("key.cache.table");
                String key = request.getString("key.cache.key");
                if(TextUtils.isEmpty(table) || TextUtils.isEmpty(key)) {
                    Timber.tag("CacheService").d("table or key is empty.");
                    return;
                }
                switch (action) {
                    case "action.get.int": {
                        SharedPreferences sp = getSharedPreferences(table, Context.MODE_PRIVATE);
                        // The value is put only when the key exists. A missing key.cache.val in
                        // reply therefore tells the caller the entry was never set, as distinct
                        // from a stored 0.
                        if (sp.contains(key)) {
                            reply.putInt("key.cache.val", sp.getInt(key, 0));
                        }
                        break;
                    }
                    case "action.put.int": {
                        // Each put needs key.cache.val, and nothing is written without it. apply()
                        // saves to disk asynchronously but updates the in-memory values at once,
                        // so a get right after sees the new value.
                        if(!request.containsKey("key.cache.val")) {
                            Timber.tag("CacheService").d("KEY_CACHE_VAL key not found when put int");
                            return;
                        }
                        int val = request.getInt("key.cache.val");
                        SharedPreferences sp = getSharedPreferences(table, Context.MODE_PRIVATE);
                        sp.edit().putInt(key, val).apply();
                        break;
                    }
                    case "action.get.string": {
                        SharedPreferences sp = getSharedPreferences(table, Context.MODE_PRIVATE);
                        if (sp.contains(key)) {
                            reply.putString("key.cache.val", sp.getString(key, null));
                        }
                        break;
                    }
                    case "action.put.string": {
                        if(!request.containsKey("key.cache.val")) {
                            Timber.tag("CacheService").d("KEY_CACHE_VAL key not found when put string");
                            return;
                        }
                        String val = request.getString("key.cache.val");
                        SharedPreferences sp = getSharedPreferences(table, Context.MODE_PRIVATE);
                        sp.edit().putString(key, val).apply();
                        break;
                    }
                    case "action.get.long": {
                        SharedPreferences sp = getSharedPreferences(table, Context.MODE_PRIVATE);
                        if (sp.contains(key)) {
                            reply.putLong("key.cache.val", sp.getLong(key, 0L));
                        }
                        break;
                    }
                    case "action.put.long": {
                        if(!request.containsKey("key.cache.val")) {
                            Timber.tag("CacheService").d("KEY_CACHE_VAL key not found when put long");
                            return;
                        }
                        long val = request.getLong("key.cache.val");
                        SharedPreferences sp = getSharedPreferences(table, Context.MODE_PRIVATE);
                        sp.edit().putLong(key, val).apply();
                        break;
                    }
                    case "action.get.boolean": {
                        SharedPreferences sp = getSharedPreferences(table, Context.MODE_PRIVATE);
                        if (sp.contains(key)) {
                            reply.putBoolean("key.cache.val", sp.getBoolean(key, false));
                        }
                        break;
                    }
                    case "action.put.boolean": {
                        if(!request.containsKey("key.cache.val")) {
                            Timber.tag("CacheService").d("KEY_CACHE_VAL key not found when put boolean");
                            return;
                        }
                        boolean val = request.getBoolean("key.cache.val");
                        SharedPreferences sp = getSharedPreferences(table, Context.MODE_PRIVATE);
                        sp.edit().putBoolean(key, val).apply();
                        break;
                    }
                    case "action.get.float": {
                        SharedPreferences sp = getSharedPreferences(table, Context.MODE_PRIVATE);
                        if (sp.contains(key)) {
                            reply.putFloat("key.cache.val", sp.getFloat(key, 0F));
                        }
                        break;
                    }
                    case "action.put.float": {
                        if(!request.containsKey("key.cache.val")) {
                            Timber.tag("CacheService").d("KEY_CACHE_VAL key not found when put float");
                            return;
                        }
                        float val = request.getFloat("key.cache.val");
                        SharedPreferences sp = getSharedPreferences(table, Context.MODE_PRIVATE);
                        sp.edit().putFloat(key, val).apply();
                        break;
                    }
                    default:
                        return;
                }
                break;
            }
        }
    }

    /**
     * Starts a central-mode link to deviceId with scanCallbacks as the listener. The startCentral
     * and connectDevice actions use it, and so does the phone role for each companion.
     */
    private void startCentral(String deviceId) {
        pipeManager.startCentral(deviceId, scanCallbacks);
    }

    //-------------------------- Implement Connection callbacks ----------//
    public final PipeManager.ConnectionListener scanCallbacks = new DeviceListener() {
        @Override
        public final void onStatus(String address, int newState) {
            Timber.tag("MLinkService").d("onStateChanged to " + newState + " from " + address);
            // The dispatcher gets every state change, but the pipe callbacks below get only
            // connected and disconnected.
            dispatcher.dispatchConnectionStateChangedAsync(address, newState);
            // Any state other than STATE_CONNECTED, including connecting, is stored as false, so
            // isDeviceAvailable reports such a device as not nearby.
            boolean connected = newState == BluetoothGatt.STATE_CONNECTED;
            connectedStates.put(address, connected);
            if(newState == BluetoothGatt.STATE_DISCONNECTED || newState == BluetoothGatt.STATE_CONNECTED) {
                Bundle result = new Bundle();
                result.putString("type", "state");
                result.putInt("state", newState);
                notifyPipeCallbacks(result);
            }
        }

        @Override
        public final void onData(String address, byte[] value) {
            // Pipe callbacks get the raw bytes right away. Parsing and sync handling run later on
            // the future, so they may finish after the callbacks have been notified.
            Timber.tag("MLinkService").d("onRead length: " + value.length + " from " + address);
            PduUtils.parseAsync(value).thenAccept(pdu -> handleDecodedPdu(address, pdu));
            Bundle result = new Bundle();
            result.putString("type", "data");
            result.putByteArray("data", value);
            notifyPipeCallbacks(result);
        }

        // Applies the sync version rules to an incoming PDU before passing it to receivers.
        // Example: with local version 5, a remote 7 is saved and dispatched, while a remote 3
        // sends the local copy to every peer with node id "*" and dispatches nothing. Non-sync
        // PDUs are dispatched unchanged under the sender's address.
        private void handleDecodedPdu(String receiverId, PduProtos$Pdu pdu) {
            if(syncStore.isSyncMarker(pdu)) {
                Timber.tag("MLinkService").d("Received sync message, received %s", pdu.getPath());
                Timber.tag("SyncService").d("sync from remote pdu %s", pdu.getPath());
                PduProtos$Pdu localPdu = syncStore.loadPdu(pdu.getPath());
                long localVersion = syncStore.getVersion(localPdu);
                long remoteVersion = syncStore.getVersion(pdu);
                // newer remote copy is stored, an equal one is dropped, an older one is answered with the local copy
                if (remoteVersion > localVersion) {
                    syncStore.savePdu(pdu);
                    localPdu = pdu;
                } else if (remoteVersion >= localVersion) {
                    localPdu = null;
                }
                if(localPdu == null) {
                    return;
                }
                // Reached only when the local copy is newer, because the newer-remote case set
                // localPdu to pdu.
                if(localPdu != pdu) {
                    PduProtos$Pdu syncBackMessage = localPdu.toBuilder().setNodeId("*")
                            .build();
                    pipeManager.write("*", syncBackMessage.toByteArray(), 1);
                    return;
                }
            }
            dispatcher.dispatchDataMessageAsync(receiverId, pdu);
        }
    };

    //-------------------------- Service methods ---------//
    @Override
    public final void onCreate() {
        // Bluetooth state, the foreground notification and the database are set up before the
        // authorizer, dispatcher and store that requests use. Role setup at the end needs
        // pipeManager and handler to exist.
        getApplicationContext();
        super.onCreate();
        BluetoothState.init(this);
        ForegroundNotification.startForeground(this);
        CompanionDatabase.getInstance(getApplicationContext());

        callerAuthorizer = new CallerAuthorizer(this);

        levelSubject = new LevelSubject();

        //message dispatcher
        dispatcher = new MLinkDispatcher(this);

        syncStore = new SyncPduStore(this);

        // Double-checked creation keeps one PipeManager per process even if several instances
        // start. The volatile field makes the finished object visible to other threads.
        if(pipeManager == null) {
            synchronized (MLinkService.class) {
                if (pipeManager == null) {
                    pipeManager = new PipeManager(getApplicationContext());
                }
            }
        }

        // Both transfer flags start off; handleMessage clears them again on messages 8003 and
        // 8005.
        controlState = new ControlTransferState(false);
        centralTransport = new DataTransferState(false);

        handler = new Handler(Looper.getMainLooper(), this);
        // Phones set up their role at once, while other device types first need a readable IMEI.
        boolean isTelephony = getLocalNodeType() == NodeProtos$NodeType.PHONE;

        if(!isTelephony) {
            TelephonyManager manager = (TelephonyManager) getApplicationContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String imei = null;
            try {
                // Before Android O the IMEI comes from getDeviceId, and later versions use
                // getImei. A missing TelephonyManager counts as an empty IMEI, and a
                // SecurityException leaves it null.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && manager != null) {
                    imei = manager.getDeviceId();
                } else if (manager != null) {
                    imei = manager.getImei();
                } else {
                    imei = "";
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            MLinkLog.log("isTelephonyReady imei =[" + imei + "]");
            // A null or empty IMEI defers role setup by five seconds through message 8001.
            // handleMessage then calls initDeviceRole without checking the IMEI again.
            isTelephony = imei != null && imei.length() > 0;
            if(!isTelephony) {
                handler.sendEmptyMessageDelayed(8001, 5 * 1000L);
                return;
            }
        }
        initDeviceRole();
    }

    @Override
    public final void onDestroy() {
        // bonder is null when role setup never ran, for example when the service is destroyed
        // during the five-second delay. Its receiver is therefore unregistered only when bonder is
        // set.
        super.onDestroy();
        stopForeground(true);

        if (bonder != null) {
            bonder.context.unregisterReceiver(bonder.receiver);
        }
        disposables.dispose();

        scanCallbackMap.clear();
        if (pipeManager != null) {
            pipeManager.stopAll();
        }
        // Completing the level stream ends the transport-state subscription chain.
        levelSubject.level.onComplete();
        MLinkDispatcher dispatcher = this.dispatcher;
        dispatcher.context.unregisterReceiver(dispatcher.screenReceiver);
        // Receivers are cleared under the same lock used when they were registered.
        synchronized (dispatcher.lock) {
            dispatcher.receiverFilters.clear();
            dispatcher.receiverCallbacks.clear();
        }
        MLinkDispatcher.threadPool.shutdown();
        CompanionManager.release();
        synchronized (CompanionDatabase.class) {
            RoomDatabase database = CompanionDatabase.instance;
            if (database != null) {
                database.close();
                CompanionDatabase.instance = null;
            }
        }
        Timber.tag("MLinkService").d("onDestroy");
        BluetoothState.release();
        // Ends the whole process, so static state such as pipeManager and the shut-down
        // MLinkDispatcher thread pool goes with it instead of carrying over to a later service
        // instance.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        Timber.tag("MLinkService").d("onBind");
        // Every bind gets the same stub, so all clients share the state of this one service.
        return pipeStateCallbacks;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the default Service start mode and adds no handling of its own.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Messages 8002 to 8005 set transport levels through processDataDirection: 8002 gives 1,
        // 8003 gives -1, 8004 gives 2 and 8005 gives -2. 8003 and 8005 also clear the control and
        // data transfer flags, and 8001 runs the deferred role setup. Returning false lets the
        // Handler's own handleMessage run as well.
        switch (msg.what) {
            case 8002:
                processDataDirection(true, true);
                break;
            case 8003:
                processDataDirection(true, false);
                controlState.dataOn = false;
                break;
            case 8004:
                processDataDirection(false, true);
                break;
            case 8005:
                processDataDirection(false, false);
                centralTransport.dataOn = false;
                break;
            case 8001:
                initDeviceRole();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The sign of the level shows on (positive) or off (negative), and its size shows direction: 1
     * when isUp is true, 2 otherwise. Example: isUp false with isUpFlow true gives 2.
     */
    public final void processDataDirection(boolean isUp, boolean isUpFlow) {
        Timber.tag("MLinkService").d("processDataDirectionChanged, isUp = " + isUp + " isOn = " + isUpFlow);
        if(isUpFlow) {
            if(isUp) {
                levelSubject.setLevel(1);
            }else {
                levelSubject.setLevel(2);
            }
        }else {
            if(isUp) {
                levelSubject.setLevel(-1);
            }else {
                levelSubject.setLevel(-2);
            }
        }
    }

    /**
     * Chooses the device role and subscribes to companion changes; it is called from onCreate or
     * from message 8001. A new ForeverBonder replaces any earlier one.
     */
    public final void initDeviceRole() {
        Timber.tag("MLinkService").d("initDeviceRole");
        Context app = getApplicationContext();
        CompanionManager companionManager = CompanionManager.getInstance(app);
        bonder = new ForeverBonder(app);

        Disposable consumer;

        NodeProtos$NodeType localType = getLocalNodeType();
        // On a phone, clears the bonder's allowed addresses, starts central links to the listed
        // companions on the io scheduler and publishes the device list on each change.
        if(localType == NodeProtos$NodeType.PHONE) {
            bonder.allowedAddresses.clear();
            consumer = companionManager.observeCompanionList().observeOn(Schedulers.io())
                    .subscribe(this::onPhoneCompanions);
            disposables.add(consumer);

            consumer = companionManager.observeCompanions().subscribe(this::publishPhoneDevices);
            disposables.add(consumer);
        }else if(localType == NodeProtos$NodeType.WATCH){
            CompletableFuture.runAsync(this::startPeripheral);
            consumer = companionManager.observeCompanions().subscribe(this::publishWatchDevices);
            disposables.add(consumer);
        }

        //transport state
        consumer = levelSubject.observe().distinctUntilChanged().subscribe(this::onTransportState);
        // The level subscription uses distinctUntilChanged, so repeated messages with the same
        // level reach the dispatcher only once.
        disposables.add(consumer);
    }

    public final NodeProtos$NodeType getLocalNodeType() {
        // Reads the local companion's type on every call; onCreate uses it to decide whether the
        // IMEI check applies.
        Companion localCompanion = CompanionManager.getInstance(this).getLocalCompanion();
        NodeProtos$NodeType localDeviceType = localCompanion.getCompanionType();
        Timber.tag("MLinkService").d("onCreate localDeviceType " + localDeviceType);
        return localDeviceType;
    }

    /**
     * Adds the companion's classic and LE addresses, when present, to the bonder's allowed set. It
     * returns the companion as a device whose nearby flag comes from connectedStates.
     */
    public final MLinkDevice registerCompanion(Companion companion) {
        String brAddress = companion.getBrAddress();
        if(!TextUtils.isEmpty(brAddress)){
            bonder.allowedAddresses.add(brAddress);
        }
        if(!TextUtils.isEmpty(companion.getLeAddress())){
            bonder.allowedAddresses.add(companion.getLeAddress());
        }
        MLinkDevice device1 = DeviceConverter.toMLinkDevice(companion);
        device1.setNearby(isDeviceAvailable(device1.getId()));
        return device1;
    }

    public final void publishWatchDevices(List<Companion> list) throws Exception {
        // The allowed set is rebuilt from the full list on each emission, so a removed companion
        // loses its addresses.
        bonder.allowedAddresses.clear();
        ArrayList<MLinkDevice> devices = list.stream().map(this::registerCompanion)
                .collect(Collectors.toCollection(ArrayList::new));
        dispatcher.dispatchDevicesChangedAsync(devices);
    }

    //------------------- State handlers --------------//
    private void onTransportState(Integer integer) throws Exception {
        dispatcher.notifyTransportStateChanged(integer);
    }

    private void onPhoneCompanions(List<Companion> companions) throws Exception {
        // Starts a central link for every companion that is not a phone, and an empty list stops
        // every pipe. A non-empty list does not stop links to companions that dropped out of it.
        companions.forEach(this::startCompanionCentral);
        if(companions.size() == 0) {
            pipeManager.stopAll();
        }
    }

    private void startCompanionCentral(Companion companion) {
        if (companion.getCompanionType() != NodeProtos$NodeType.PHONE) {
            startCentral(companion.getCompanionId());
        }
    }

    private void updateNearby(MLinkDevice remote) {
        remote.setNearby(isDeviceAvailable(remote.getId()));
    }

    /**
     * Works like the watch publisher but leaves the bonder's allowed addresses alone.
     */
    private void publishPhoneDevices(List<Companion> devices) throws Exception{
        ArrayList<MLinkDevice> dispatchDevices = devices.stream()
                .map(this::toNearbyDevice)
                .collect(Collectors.toCollection(ArrayList::new));
        dispatcher.dispatchDevicesChangedAsync(dispatchDevices);
    }

    private MLinkDevice toNearbyDevice(Companion companion) {
        MLinkDevice device = DeviceConverter.toMLinkDevice(companion);
        device.setNearby(isDeviceAvailable(device.getId()));
        return device;
    }

    private void startPeripheral() {
        pipeManager.startPeripheral(scanCallbacks);
    }

    /**
     * The scan callback is looked up by appId at each event, so results go to whichever callback
     * is stored at that moment.
     */
    private void scan(int appId, int timeout) {
        PipeManager pipeManager = MLinkService.pipeManager;
        pipeManager.startScan(this, new LinkEventListener() {
            @Override
            public void onFrame(final BaseDevice device) {
                final MLinkDevice device1 = new MLinkDevice(device.deviceId, NodeProtos$NodeType.forNumber(device.deviceType),
                        device.address, device.deviceName);
                device1.setNearby(isDeviceAvailable(device.deviceId));
                device1.setRssi(device.rssi);
                // Extra status is read from the advertised proto only for these two device types;
                // other types get no bonded flag.
                if (device.protoBase != null && device.deviceType == 2098956) {
                    WatchProto watch = (WatchProto) device.protoBase;
                } else if (device.protoBase != null && device.deviceType == -16777215) {
                    LightProto light = (LightProto) device.protoBase;
                    if (light.getStatus() != null) {
                        // A device counts as bonded when any function bit other than the 4 bit is
                        // set: 5 gives bonded, while 4 or 0 gives not bonded.
                        device1.setBonded((light.getStatus().function & ~4) != 0);
                    }
                }
                try {
                    Timber.tag("MLinkService").d("onDeviceFound:  address: " + device1.getBrAddress());
                    // Errors from the callback, including a dead client process, are caught and
                    // printed, so a failing client does not interrupt the scan.
                    if (scanCallbackMap.get(appId) != null) {
                        scanCallbackMap.get(appId).onDeviceFound(device1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOpened() {
                try {
                    Timber.tag("MLinkService").d("onScanTimeout");
                    // Reported to the client as the scan having stopped.
                    if(scanCallbackMap.get(appId) != null) {
                        scanCallbackMap.get(appId).onScanStopped();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClosed() {
                String errorMessage = "please enable bluetooth first";
                try {
                    Timber.tag("MLinkService").d("onError:  code: " + errorMessage);
                    // Reported as error -20010 with a message asking the user to turn Bluetooth
                    // on.
                    if(scanCallbackMap.get(appId) != null) {
                        scanCallbackMap.get(appId).onDeviceError(-20010, errorMessage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, timeout);
    }

    private void stopScan(int appId) {
        Timber.tag("MLinkService").d("stopScan");
        PipeManager pipeManager = MLinkService.pipeManager;
        // Without a pipe there is no scan to stop. In both cases the app's callback is removed at
        // the end.
        if (pipeManager.pipe == null) {
            Timber.tag("mLinkPipeMgr").d("stopScan, not start yet");
        } else {
            CompletableFuture<Integer> scanFuture = pipeManager.scanFuture;
            // The pending scan future is cancelled and cleared before the pipe's scan is stopped.
            if (scanFuture != null) {
                scanFuture.cancel(true);
                pipeManager.scanFuture = null;
            }
            pipeManager.pipe.stopScan();
        }
        scanCallbackMap.remove(appId);
    }

    private void disconnect(String deviceId) {
        ConnectionManager connectionManager = pipeManager.connection;
        AndroidBleDevice connection = connectionManager.getDevice(deviceId);
        // Unknown devices and devices that are neither connected nor connecting are left alone.
        // Otherwise the connection is reset and removed from the manager.
        if (connection == null) {
            Timber.tag("ConnectionManager").d("disconnect, can not find device ");
            return;
        }
        if (!connectionManager.stateProvider.isConnected(deviceId)
                && !connectionManager.stateProvider.isConnecting(deviceId)) {
            Timber.tag("ConnectionManager").d("disconnect, is already disconnected");
            return;
        }
        connection.onReset();
        connectionManager.removeDevice(connection);
    }

    private void connectDevice(String deviceId) {
        PipeManager.DeviceEntry pipe = pipeManager.getDevice(deviceId);
        if (pipe != null) {
            // An existing entry must have a transport, or this throws NullPointerException before
            // any connection starts.
            Objects.requireNonNull(pipe.transport);
        }
        startCentral(deviceId);
    }

    private void connect(String address) {
        ConnectionManager connectionManager = pipeManager.connection;
        // Clears the failure count for the address before connecting, so the new attempt starts
        // from zero failures.
        connectionManager.failedTimes.remove(address);
        connectionManager.connect(address);
    }

    /**
     * True only when Bluetooth is on, the address is non-empty and its last stored state is
     * connected; "*" means any connected device. Example: with {A:true, B:false}, "*" and "A" give
     * true, while "B" and an unknown "C" give false.
     */
    public final boolean isDeviceAvailable(String address) {
        boolean bluetoothAvailable = BluetoothState.getInstance().isEnabled();
        boolean deviceConnected = !TextUtils.isEmpty(address);
        boolean isConnected = false;
        if (bluetoothAvailable && deviceConnected) {
            if("*".equals(address)) {
                isConnected = connectedStates.containsValue(Boolean.TRUE);
            }else {
                isConnected = connectedStates.getOrDefault(address, Boolean.FALSE);
            }
        }
        return isConnected;
    }

    /**
     * The connection listener of the service's devices; PipeManager reaches the service through it.
     */
    public class DeviceListener extends PipeManager.ConnectionListener {
        public MLinkService getService() {
            return MLinkService.this;
        }
    }

    void notifyPipeCallbacks(final Bundle result) {
        // A DeadObjectException means the client process is gone, so its entry is removed through
        // the iterator, which ConcurrentHashMap views allow during iteration. Other errors are
        // only printed, and the callback stays.
        Timber.tag("MLinkService").d("notify2All," + "size: " + pipeCallbacks.size());
        Iterator<IMLinkPipeStateChangeCallback> iterator = pipeCallbacks.values().iterator();
        while (iterator.hasNext()) {
            IMLinkPipeStateChangeCallback changeCallback = iterator.next();
            try {
                changeCallback.onPipeStateChanged(result);
            } catch (DeadObjectException e) {
                Timber.tag("MLinkService").d("listner died: " + changeCallback);
                iterator.remove();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean hasDevice(String deviceId) {
        // Asks PipeManager whether it holds deviceId; the checkDevice action returns this as
        // hasDevice.
        return pipeManager.hasDevice(deviceId);
    }
}
