/*
 * Tracks monitored devices in a map from id to DeviceEntry, where each entry pairs a
 * TransportChannel with a DeviceCallback and a ConnectionListener. Starting a peripheral or
 * central session creates or reuses an entry, attaches the BLE device to its transport through a
 * CallbackForwarder, and asks ConnectionManager to connect. Transport events come back through
 * DeviceCallback, which looks up the entry again by id, updates its state and relays status, data,
 * errors and transfer changes to the listener and to the MLinkService handler. Writes go to one
 * entry, or to every connected device for the id *. Scanning runs with an optional polling
 * timeout.
 */
package com.meizu.android.mlink.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mlink.transport.BaseDevice;
import com.meizu.mlink.transport.CallbackForwarder;
import com.meizu.mlink.transport.ControlTransferState;
import com.meizu.mlink.transport.DeviceRole;
import com.meizu.mlink.transport.TransferState;
import com.meizu.mlink.transport.TransportChannel;
import com.meizu.mlink.transport.callback.LinkEventListener;
import com.meizu.mlink.transport.callback.LinkListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

/**
 * this class just records and translates the device callbacks of devices it
 * monitors, such as write, data and connection state changes
 */
public final class PipeManager {

    private static final String TAG = "mLinkPipeMgr";
    private static final int ERROR_UNKNOWN_DEVICE = -20007;
    private static final int ERROR_BOND_LOST = -20009;
    private static final int ERR_TIMEOUT_CONNECTING = -20001;
    private static final int ERROR_TO_DISCONNECT = -10010;
    /**
     * Values stored in DeviceEntry.state and passed to ConnectionListener.onStatus; a new entry's
     * state is 0, so it starts out disconnected.
     */
    private static final int DEVICE_STATE_DISCONNECTED = 0;
    private static final int DEVICE_STATE_CONNECTED = 2;

    public final Context context;
    /**
     * Keyed by the id given to getOrCreateDevice, which can differ from the id the attached device
     * reports; entries are removed only on bond loss and in stopAll.
     */
    public final ConcurrentHashMap<String, DeviceEntry> devices;
    public final ConnectionManager connection;
    /**
     * Scanner built by the first startScan and reused by every later one.
     */
    public BleDeviceScanner pipe;
    /**
     * Armed by startScan when a timeout is given and set to null otherwise; awaitScanTimeout
     * rereads it on every pass, so cancelling it or starting another scan changes the outcome of a
     * pending wait.
     */
    public CompletableFuture<Integer> scanFuture;

    public PipeManager(Context context) {
        this.context = context;
        devices = new ConcurrentHashMap<>();
        connection = ConnectionManager.getInstance(context);
    }

    /**
     * Per-id record that ties a TransportChannel to its callback and listener; state holds the
     * last connection state seen by DeviceCallback.onError and is compared there to drop repeats.
     */
    public static final class DeviceEntry {
        public String deviceId;
        public TransportChannel transport;
        public DeviceCallback callback;
        public ConnectionListener listener;
        public int state;

        public DeviceEntry(String deviceId, TransportChannel transport) {
            this.deviceId = deviceId;
            this.transport = transport;
        }

        /**
         * Prefers the id reported by an attached AndroidBleDevice and falls back to the map key.
         * For example, key A with an attached device reporting B resolves to B, while no device or
         * a null id gives A. transport must be non-null, which getOrCreateDevice ensures.
         */
        public final String resolveDeviceId() {
            String convertedDeviceId = deviceId;
            BaseDevice baseDevice = transport.device;
            if (baseDevice instanceof AndroidBleDevice) {
                String deviceIdFromDevice = ((AndroidBleDevice) baseDevice).deviceId;
                if (deviceIdFromDevice != null) {
                    convertedDeviceId = deviceIdFromDevice;
                }
            }
            Timber.tag(TAG).d("convertedDeviceId :" + deviceId + " to " + convertedDeviceId);
            return convertedDeviceId;
        }
    }

    /**
     * Created once per entry and bound to its key; each callback looks the entry up again, so
     * events that arrive after the entry is removed are logged and dropped.
     */
    public final class DeviceCallback implements LinkListener {
        public final String deviceId;

        public DeviceCallback(String deviceId) {
            this.deviceId = deviceId;
        }

        @Override
        public final void onStatus(int err) {
            Timber.tag(TAG).d("onErrorOccurred, mDeviceId " + deviceId + " err " + err);
            DeviceEntry device = getDevice(deviceId);
            if (device == null) {
                Timber.tag(TAG).d("device is not monitored");
                return;
            }
            // Bond loss tears the entry down: the listener gets -1, the device is reset,
            // ConnectionManager forgets it, the device is detached and the entry is removed. The
            // early return skips the error dispatch below.
            if (err == ERROR_BOND_LOST) {
                Timber.tag(TAG).d("device bond lost " + deviceId);
                if (device.transport != null) {
                    if (device.listener != null) {
                        device.listener.onStatus(device.resolveDeviceId(), -1);
                    }
                    if (device.transport.device == null) {
                        System.out.println("disconnect, empty device");
                    } else {
                        device.transport.device.onReset();
                    }
                    connection.forgetDevice(device.deviceId);
                    if (device.transport.device != null) {
                        device.transport.device.onReset();
                        device.transport.device = null;
                    }
                    devices.remove(device.deviceId);
                }
                return;
            }

            // A connect timeout reports disconnected, marks the id disconnected, clears its
            // pending connect and retries at once; because there is no return, it also goes
            // through the error dispatch below.
            if (err == ERR_TIMEOUT_CONNECTING) {
                if (device.listener != null) {
                    device.listener.onStatus(device.resolveDeviceId(), DEVICE_STATE_DISCONNECTED);
                }
                connection.stateProvider.onDisconnected(device.deviceId);
                connection.pendingConnects.remove(device.deviceId);
                connection.connect(device.deviceId);
            }

            // The listener must be an MLinkService.DeviceListener, since it is cast to reach the
            // service, which sends the error to its dispatcher and to its pipe callbacks as a
            // bundle of type error.
            if (device.listener != null) {
                String resolvedDeviceId = device.resolveDeviceId();
                MLinkService.DeviceListener serviceListener = (MLinkService.DeviceListener) device.listener;
                MLinkService service = serviceListener.getService();
                Timber.tag("MLinkService").d("onErrorOccurred: " + err + " from " + resolvedDeviceId);
                service.dispatcher.dispatchErrorAsync(resolvedDeviceId, err);
                Bundle bundle = new Bundle();
                bundle.putString("type", "error");
                bundle.putInt("error", err);
                service.notifyPipeCallbacks(bundle);
            }
        }

        @Override
        public final void onData(byte[] data) {
            Timber.tag(TAG).d("onAppDataAvailable, mDeviceId " + deviceId);
            DeviceEntry device = getDevice(deviceId);
            if (device == null) {
                Timber.tag(TAG).d("device is not monitored");
                return;
            }
            // Data is relayed under the resolved id, not the map key.
            if (device.listener != null) {
                device.listener.onData(device.resolveDeviceId(), data);
            }
        }

        @Override
        public final void onError(int state) {
            Timber.tag(TAG).d("onConnectionStateChanged, mDeviceId " + deviceId);
            Timber.tag(TAG).d("onConnectionStateChanged, state " + state);
            DeviceEntry device = getDevice(deviceId);
            if (device == null) {
                Timber.tag(TAG).d("onConnectionStateChanged, no device found");
                return;
            }

            // Repeated states are dropped; because a new entry starts at 0, a first report of 0
            // (disconnected) is dropped as well.
            if (state == device.state) {
                Timber.tag(TAG).d("duplicated state, state = " + state);
                return;
            }
            device.state = state;

            // ConnectionManager hears every new state, but the listener hears it only while no
            // connect attempt is in progress for the resolved id.
            connection.onConnectionStateChanged(device.resolveDeviceId(), state);

            if (!connection.stateProvider.isConnecting(device.resolveDeviceId())) {
                if (device.listener != null) {
                    device.listener.onStatus(device.resolveDeviceId(), state);
                }
            }
        }

        @Override
        public final void onTransferState(TransferState state) {
            DeviceEntry device = getDevice(deviceId);
            if (device == null) {
                Timber.tag(TAG).d("device is not monitored");
                return;
            }
            if (device.listener != null) {
                device.resolveDeviceId();
                MLinkService.DeviceListener serviceListener = (MLinkService.DeviceListener) device.listener;
                MLinkService service = serviceListener.getService();
                // Control and central transfers are tracked in separate flags on the service, and
                // each posts a handler message only when its flag changes.
                if (state instanceof ControlTransferState) {
                    boolean current = service.controlState.dataOn;
                    boolean active = state.dataOn;
                    if (current != active) {
                        // 8002 is posted when control data turns on and 8003 when it turns off.
                        Message message = service.handler.obtainMessage(active ? 8002 : 8003, Boolean.valueOf(active));
                        service.handler.sendMessage(message);
                        service.controlState.dataOn = state.dataOn;
                    }
                } else {
                    boolean current = service.centralTransport.dataOn;
                    boolean active = state.dataOn;
                    if (current != active) {
                        Message message = service.handler.obtainMessage(8004, Boolean.valueOf(active));
                        service.handler.sendMessage(message);
                    }
                    // report the data transfer as finished unless new data arrives in time
                    service.handler.removeMessages(8005);
                    // Removing pending 8005 messages first leaves only the latest one, so the 3000
                    // ms window restarts on every central transfer report, repeats included.
                    Message message = service.handler.obtainMessage(8005, Boolean.FALSE);
                    service.handler.sendMessageDelayed(message, 3000L);
                    service.centralTransport.dataOn = state.dataOn;
                }
            }
        }
    }

    /**
     * Builds a new entry and wires its callback into the transport when the id is empty or
     * unknown, so an empty id never reuses an entry. A known id returns the stored entry
     * unchanged, and the listener passed in is then ignored.
     */
    public final DeviceEntry getOrCreateDevice(String deviceId, ConnectionListener listener) {
        DeviceEntry device;

        if (TextUtils.isEmpty(deviceId) || !devices.containsKey(deviceId)) {
            TransportChannel transport = new TransportChannel();
            DeviceCallback callback = new DeviceCallback(deviceId);

            device = new DeviceEntry(deviceId, transport);
            device.callback = callback;
            device.listener = listener;

            System.out.println("DM, - registerDescription ");
            transport.callback = callback;

            devices.put(deviceId, device);
        } else {
            device = devices.get(deviceId);
        }
        return device;
    }

    /**
     * Stops and forgets every monitored device.
     */
    public final void stopAll(){
        // ConcurrentHashMap iterators tolerate removal during iteration, so each entry can be
        // removed inside this loop.
        Iterator iter = devices.entrySet().iterator();
        DeviceEntry entry;
        while (iter.hasNext()) {
            Map.Entry entryItem = (Map.Entry) iter.next();
            entry = (DeviceEntry) entryItem.getValue();
            Timber.tag(TAG).d("stopCentral " + entry.deviceId);

            if (entry.transport.device != null){
                // The device is told to disconnect before the transport callback is cleared and
                // ConnectionManager forgets the id; only then is it reset and detached.
                entry.transport.device.onError(ERROR_TO_DISCONNECT);
            }
            System.out.println("DM, - unregisterDescription ");
            entry.transport.callback = null;
            connection.forgetDevice(entry.deviceId);
            if (entry.transport.device != null) {
                entry.transport.device.onReset();
                entry.transport.device = null;
            }

            devices.remove(entry.deviceId);
        }
    }

    public final void startPeripheral(ConnectionListener listener) {
        Timber.tag(TAG).d("startPeripheral");
        // create the local device from the local companion
        if (ConnectionManager.localDevice == null) {
            // The local device is built once from the local companion with the peripheral role,
            // and later calls reuse it. unregisterReceiver throws IllegalArgumentException when
            // the receiver is not registered, and that is ignored here.
            Companion companion = CompanionManager.getInstance(connection.context).getLocalCompanion();
            ConnectionManager.localDevice = new AndroidBleDevice(connection.context);
            ConnectionManager.localDevice.setRole(DeviceRole.ROLE_PERIPHERAL);
            ConnectionManager.localDevice.deviceId = companion.getCompanionId();
            ConnectionManager.localDevice.deviceName = companion.getName();
            try {
                connection.context.unregisterReceiver(connection.bluetoothStateReceiver);
            } catch (IllegalArgumentException ignored) {
            }
        }
        // Scanning stops before the peripheral entry, keyed by the local device id, is set up.
        connection.stopAllScan();

        DeviceEntry deviceEntry = getOrCreateDevice(ConnectionManager.localDevice.deviceId, listener);

        TransportChannel transport = deviceEntry.transport;
        AndroidBleDevice localDevice = ConnectionManager.localDevice;
        // The check and the attach run under the transport's lock, so the transport gets at most
        // one device; a device that is already attached stays in place.
        synchronized (transport) {
            System.out.println("DM, startPeripheral");
            if (localDevice == null) {
                System.out.println("DM, startPeripheral, empty device");
            } else if (localDevice.role == DeviceRole.ROLE_PERIPHERAL) {
                if (transport.device == null) {
                    transport.device = localDevice;
                    localDevice.setRole(DeviceRole.ROLE_PERIPHERAL);
                    transport.device.callback = new CallbackForwarder(transport);
                } else {
                    System.out.println(TransportChannel.class.getSimpleName() + " - startPeripheral, already started");
                }
            }
        }

        // A local device that is already connected is reported as connected at once instead of
        // waiting for a state change.
        if (connection.stateProvider.isConnected(ConnectionManager.localDevice.deviceId)){
            if (listener != null) {
                listener.onStatus(deviceEntry.deviceId, DEVICE_STATE_CONNECTED);
            }
        }
    }

    /**
     * There are three outcomes. An already connected id reports 2 and returns. An id with an entry
     * only reconnects and keeps that entry's original listener. Any other id gets a new entry
     * holding the device in the central role, is marked pending and is connected.
     */
    public final void startCentralDevice(AndroidBleDevice bleDevice, ConnectionListener listener){
        if(connection.stateProvider.isConnected(bleDevice.deviceId)){
            if (listener != null) {
                listener.onStatus(bleDevice.deviceId, DEVICE_STATE_CONNECTED);
            }
            return;
        }

        if (devices.containsKey(bleDevice.deviceId)) {
            connection.connect(bleDevice.deviceId);
            return;
        }
        // This device type is switched to autoConnect before the device is attached.
        if(bleDevice.deviceType == 2098956){
            bleDevice.autoConnect = 1;
        }
        TransportChannel transport = getOrCreateDevice(bleDevice.deviceId, listener).transport;
        synchronized (transport) {
            System.out.println("DM,  startCentral");
            if (transport.device != null) {
                System.out.println("DM, - startCentral, already started");
            } else {
                transport.device = bleDevice;
                bleDevice.setRole(DeviceRole.ROLE_CENTRAL);
                transport.device.callback = new CallbackForwarder(transport);
            }
        }
        // The id is marked pending before connect is called.
        connection.stateProvider.markPending(bleDevice.deviceId);
        int connectRetCode = connection.connect(bleDevice.deviceId);
        // A nonzero connect result clears every pending connect, not only this id's, and reports
        // -1 to the listener.
        if (listener != null&&connectRetCode!=0) {
            connection.pendingConnects.clear();
            listener.onStatus(bleDevice.deviceId, -1);
        }
    }

    /**
     * The local device's own id is refused. The device comes from ConnectionManager, or else from
     * the companion record; if neither has it, the listener gets -1.
     */
    public final void startCentral(String filterDeviceId, ConnectionListener listener) {
        Timber.tag(TAG).d("startCentral " + filterDeviceId);
        BaseDevice localDevice = ConnectionManager.localDevice;
        if (localDevice != null && localDevice.deviceId.equals(filterDeviceId)) {
            throw new IllegalArgumentException("can not start local device as central");
        }
        AndroidBleDevice bleDevice= connection.getDevice(filterDeviceId);
        if(bleDevice == null){
            Timber.tag(TAG).d("startCentral, find device form companion");
            bleDevice = connection.createDeviceFromCompanion(filterDeviceId);
            if(bleDevice != null){
                startCentralDevice(bleDevice,listener);
            }else{
                if (listener != null) {
                    listener.onStatus(filterDeviceId, -1);
                }
            }
            return;
        }
        startCentralDevice(bleDevice,listener);
    }

    /**
     * True only for a non-empty, monitored id whose last recorded state is 2 (connected).
     */
    public final boolean hasDevice(String deviceId) {
        boolean result;
        result = !TextUtils.isEmpty(deviceId) && devices.containsKey(deviceId);
        if (result) {
            result = devices.get(deviceId).state == DEVICE_STATE_CONNECTED;
        }
        Timber.tag(TAG).d("hasDevice " + result);
        return result;
    }

    public final DeviceEntry getDevice(String deviceId) {
        return TextUtils.isEmpty(deviceId) ? null : devices.get(deviceId);
    }

    /**
     * The id * goes to writeToAll. With no local device, the id names a remote device that must be
     * known, connected and monitored; a disconnected one gets a reconnect attempt and the call
     * still fails. The transport's result is returned as it is.
     */
    public final int write(String deviceId, byte[] data, int type) {
        Timber.tag(TAG).d("write, deviceId " + deviceId + ", length " + data.length);

        DeviceEntry device;

        if ("*".equals(deviceId)) {
            return writeToAll(data);
        }

        if (ConnectionManager.localDevice == null) {

            if (TextUtils.isEmpty(deviceId)) {
                Timber.tag(TAG).d("write, empty device id");
                return ERROR_UNKNOWN_DEVICE;
            }

            if (connection.getDevice(deviceId) == null) {
                Timber.tag(TAG).d("write, can not find device ");
                return ERROR_UNKNOWN_DEVICE;
            }

            if (!connection.stateProvider.isConnected(deviceId)){
                Timber.tag(TAG).d("write, is disconnected" + connection);
                connection.connect(deviceId);
                return ERROR_UNKNOWN_DEVICE;
            }
            device = getDevice(deviceId);
            if(device == null){
                Timber.tag(TAG).d("break, try to write into null device");
                return ERROR_UNKNOWN_DEVICE;
            }
        } else {
            // With a local device, the deviceId argument is ignored and the local companion's
            // entry is written, but only while it is connected.
            device = getDevice(CompanionManager.getInstance(context).getLocalCompanion().getCompanionId());
            if (device == null) {
                Timber.tag(TAG).d("local device is not monitored");
                return ERROR_UNKNOWN_DEVICE;
            }
            if (!connection.stateProvider.isConnected(device.resolveDeviceId())) {
                Timber.tag(TAG).d("write, is disconnected");
                Timber.tag(TAG).d("mConnectionManager " + connection);
                return ERROR_UNKNOWN_DEVICE;
            }
        }

        int writeResult = device.transport.write(data, type);
        Timber.tag(TAG).d("write," + writeResult);

        return writeResult;
    }
    public final int writeToAll(byte[] data) {
        // write to all devices
        List<AndroidBleDevice> devices = new ArrayList<>(connection.stateProvider.connectedDevices.values());
        // Works on a snapshot of the connected devices, so changes made during the loop do not
        // affect which devices are tried.
        if (devices.size() == 0) {
            Timber.tag(TAG).d("write to *, can not find device ");
            return ERROR_UNKNOWN_DEVICE;
        }
        // Repeats write's checks for each device but always uses type 1, and returns the first
        // nonzero result, so later devices are skipped. For example, with devices A, B and C and a
        // failure on B, C is never written; 0 means every write returned 0.
        for (AndroidBleDevice device : devices) {
            Timber.tag(TAG).d("writeToAll, device " + device.deviceId);
            String deviceId = device.deviceId;
            Timber.tag(TAG).d("write, deviceId " + deviceId + ", length " + data.length);
            int tempRes;
            if ("*".equals(deviceId)) {
                tempRes = writeToAll(data);
            } else if (ConnectionManager.localDevice == null) {
                if (TextUtils.isEmpty(deviceId)) {
                    Timber.tag(TAG).d("write, empty device id");
                    tempRes = ERROR_UNKNOWN_DEVICE;
                } else if (connection.getDevice(deviceId) == null) {
                    Timber.tag(TAG).d("write, can not find device ");
                    tempRes = ERROR_UNKNOWN_DEVICE;
                } else if (!connection.stateProvider.isConnected(deviceId)) {
                    Timber.tag(TAG).d("write, is disconnected" + connection);
                    connection.connect(deviceId);
                    tempRes = ERROR_UNKNOWN_DEVICE;
                } else {
                    DeviceEntry entry = getDevice(deviceId);
                    if (entry != null) {
                        tempRes = entry.transport.write(data, 1);
                    } else {
                        Timber.tag(TAG).d("break, try to write into null device");
                        tempRes = ERROR_UNKNOWN_DEVICE;
                    }
                }
            } else {
                DeviceEntry entry = getDevice(CompanionManager.getInstance(context).getLocalCompanion().getCompanionId());
                if (entry == null) {
                    Timber.tag(TAG).d("local device is not monitored");
                    tempRes = ERROR_UNKNOWN_DEVICE;
                } else if (connection.stateProvider.isConnected(entry.resolveDeviceId())) {
                    tempRes = entry.transport.write(data, 1);
                } else {
                    Timber.tag(TAG).d("write, is disconnected");
                    Timber.tag(TAG).d("mConnectionManager " + connection);
                    tempRes = ERROR_UNKNOWN_DEVICE;
                }
            }

            if (tempRes != 0) {
                return tempRes;
            }
        }
        return 0;
    }


    /**
     * Polls every 50 ms until the timeout runs out or scanFuture is cleared or cancelled, then
     * returns 1 if it is still armed. For example, 120 ms counts down to 70, 20 and -30, so the
     * wait lasts about 150 ms; an interrupted sleep does not count down.
     */
    private Integer awaitScanTimeout(int timeout) {
        Timber.tag(TAG).d("mScanTimeoutFuture schedule..");
        int period = 50;
        while (scanFuture != null && !scanFuture.isCancelled() && timeout > 0) {
            try {
                Thread.sleep(period);
                timeout -= period;
            } catch (InterruptedException ignored) {
            }
        }
        return scanFuture != null && !scanFuture.isCancelled() ? 1 : 0;
    }

    /**
     * Only a result of 1, meaning the wait ran out with the scan still armed, stops the scanner
     * and calls onOpened on the caller's own callback.
     */
    private void onScanTimeout(LinkEventListener callback, Integer value, Throwable error) {
        Timber.tag(TAG).d("mScanTimeoutFuture invoke: " + value + ", " + error);
        if (value == 1) {
            pipe.stopScan();
            if (callback != null) {
                callback.onOpened();
            }
        }
    }

    public final void startScan(Context context, LinkEventListener callback, int scanTimeout) {
        if (pipe == null) {
            pipe = new BleDeviceScanner(context.getApplicationContext());
        }
        // Clearing the field disarms any earlier wait; when a timeout is given, the new future
        // re-arms it, and an earlier wait that is still running then watches the new future.
        scanFuture = null;
        if (scanTimeout > 0) {
            CompletableFuture<Integer> future = new CompletableFuture<>();
            scanFuture = future;
            // The wait runs on the common ForkJoin pool, and onScanTimeout runs before the new
            // future is completed with the wait's result or error.
            CompletableFuture.supplyAsync(() -> awaitScanTimeout(scanTimeout))
                    .whenComplete((value, error) -> {
                        onScanTimeout(callback, value, error);
                        if (error != null) {
                            future.completeExceptionally(error);
                        } else {
                            future.complete(value);
                        }
                    });
        }
        // The scanner gets a ForwardingCallback, so a null callback is allowed.
        LinkEventListener forwarder = new ForwardingCallback(callback);
        pipe.startScan(forwarder);
    }

    /**
     * Listeners must override both methods, because the base versions throw a
     * NullPointerException.
     */
    public static class ConnectionListener {

        public void onStatus(String deviceId, int status) {
            throw null;
        }

        public void onData(String deviceId, byte[] data) {
            throw null;
        }
    }
}
