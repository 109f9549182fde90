/*
 * Keeps companion Bluetooth devices connected by scheduling scans and connection attempts as
 * messages on a main-looper Handler, which this class also handles. Bluetooth on/off broadcasts
 * are debounced into MSG_BT_ON and MSG_BT_OFF. While a scan mode other than NONE is active, a mode
 * message starts a scan, MSG_CLIENT_RETRY ends it after getRetryInterval(), and stopScan()
 * schedules MONITOR again. Devices seen by the scanner reach eventListener.onFrame and go to
 * autoConnect when they have a failure record or a pending id. onConnectionStateChanged updates
 * the stateProvider maps, pendingConnects and failedTimes, and chooses between a delayed direct
 * retry and a RECONNECT scan.
 */
package com.meizu.android.mlink.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mlink.transport.BaseDevice;
import com.meizu.mlink.transport.callback.LinkEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

import timber.log.Timber;

public final class ConnectionManager implements Handler.Callback {

    public final Context context;
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;

    public final AndroidBleDeviceStateProvider stateProvider;
    public final BleDeviceScanner scanner;

    /**
     * Failure count per device id. onConnected stores 0 rather than removing the entry, so a
     * device that has connected once keeps a key here until MSG_BT_ON or forgetDevice clears it.
     */
    public final ConcurrentHashMap<String, Integer> failedTimes = new ConcurrentHashMap<>();

    /**
     * Bound to the main looper, so every message handled in handleMessage and every
     * postAutoConnect runnable runs on the main thread.
     */
    public final Handler handler;
    /**
     * Last mode passed to startScanWithMode2 while Bluetooth was on. stopScan reads it to decide
     * whether scanning continues.
     */
    public int scanMode;
    /**
     * These values only identify handler messages. cancelScanMessages removes the five scan-cycle
     * ones, but not MSG_CONNECT or the Bluetooth messages.
     */
    private static final int MSG_RETRY_INIT = 5001;
    private static final int MSG_RETRY_MONITOR = 5002;
    private static final int MSG_RETRY_RECONNECT = 5003;
    private static final int MSG_RETRY_CLIENT_CONNECT = 5004;
    private static final int MSG_CONNECT = 5005;
    private static final int MSG_CLIENT_RETRY = 5000;
    private static final int MSG_BT_ON = 5006;
    private static final int MSG_BT_OFF = 5007;

    /**
     * When set, Bluetooth state broadcasts are ignored and disconnects schedule no retries.
     * getDevice also returns it for its own id or the local companion's id.
     */
    public static AndroidBleDevice localDevice;
    /**
     * Device ids with a connect() call in progress. connect() refuses a second call for an id
     * already listed here.
     */
    public final ArrayList<String> pendingConnects = new ArrayList<>();

    /**
     * Number of finished scan windows. It selects the retry interval (above 30) and the scanner
     * mode (above 15), and is reset on connect, disconnect and Bluetooth on.
     */
    public int scanCount = 0;
    /**
     * scan start time for WAIT_REPEAT
     */
    public long scanStartTime = -1;
    /**
     * device retryMode connect failed mode
     */
    public int retryMode = WAIT_REPEAT;
    /**
     * wait for a long time and then connect again
     */
    private static final int WAIT_REPEAT = 1;

    public static ConnectionManager instance;

    /**
     * Lazily creates the shared instance. The lock keeps two threads from each building one and
     * registering the receiver twice.
     */
    public static synchronized ConnectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionManager(context);
        }
        return instance;
    }

    public ConnectionManager(Context context) {
        // Holding the application context keeps the registered receiver and system services from
        // pinning an Activity.
        this.context = context.getApplicationContext();
        // The handler is created before registerReceiver, because the receiver posts its messages
        // to it.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.scanMode = ScanMode.NONE;
        initAdapter();
        stateProvider = new AndroidBleDeviceStateProvider();
        scanner = new BleDeviceScanner(this.context);
        registerReceiver();
    }

    private void registerReceiver() {
        this.context.registerReceiver(bluetoothStateReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    /**
     * getDefaultAdapter supplies the adapter used for getRemoteDevice. The BluetoothManager is
     * fetched only once and supplies the GATT connection list for isConnectedInSystem.
     */
    public void initAdapter() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Timber.tag(ConnectionManager.class.getSimpleName()).d("Bluetooth state: " + bluetoothAdapter.isEnabled());
        if (bluetoothManager == null) {
            try {
                bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            } catch (Exception e) {
                Timber.tag(ConnectionManager.class.getSimpleName()).d("Exception: " + e);
            }
        }
    }

    /**
     * Returns the cached device for the id, or builds one from the companion record and caches it
     * in devicesById. findCompanionByIdAsync(...).get() blocks the calling thread until the lookup
     * finishes. Returns null when there is no companion or neither address parses.
     */
    public AndroidBleDevice createDeviceFromCompanion(String deviceId) {
        AndroidBleDevice device = stateProvider.getDevice(deviceId);
        if (device != null) {
            return device;
        }

        Companion companion = null;
        try {
            companion = CompanionManager.getInstance(context).findCompanionByIdAsync(deviceId).get();
        } catch (ExecutionException e) {
            Timber.tag(ConnectionManager.class.getSimpleName()).e(e, "findCompanionByIdAsync failed, deviceId " + deviceId);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that get() cleared, so callers further up can still see
            // the interruption.
            Thread.currentThread().interrupt();
            Timber.tag(ConnectionManager.class.getSimpleName()).e(e, "findCompanionByIdAsync interrupted, deviceId " + deviceId);
        }
        if (companion == null) {
            return null;
        }

        String address = companion.getLeAddress();
        BluetoothDevice bluetoothDevice = null;
        if (address != null) {
            try {
                // getRemoteDevice throws IllegalArgumentException for a malformed address. That
                // case is caught and treated like a missing address.
                bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (bluetoothDevice == null) {
            // fallback to classic address incase LE is unavailable
            address = companion.getBrAddress();
            if (address != null)
                try {
                    bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            if (bluetoothDevice == null) {
                return null;
            }
        }

        device = new AndroidBleDevice(context);
        device.deviceId = companion.getCompanionId();
        device.deviceName = companion.getName();
        device.address = address;
        device.deviceType = companion.getCompanionType().getNumber();
        device.attachment = bluetoothDevice;

        // Caching by companion id lets the next call with the same id return at the first lookup.
        stateProvider.devicesById.put(device.deviceId, device);

        return device;
    }

    /**
     * Stops the scanner and drops pending scan-cycle messages but leaves scanMode unchanged, so a
     * later stopScan still resumes monitoring.
     */
    public void stopAllScan() {
       Timber.tag(ConnectionManager.class.getSimpleName()).d("stopAllScan, mode " + ScanMode.getScanModeName(scanMode));
        cancelScanMessages();
    }

    /**
     * Ends the current scan window. Any active mode (INIT, CONNECT, MONITOR or RECONNECT) falls
     * back to MONITOR with no delay, which keeps the cycle going. NONE and unknown modes stop
     * here.
     */
    public void stopScan() {
        Timber.tag(ConnectionManager.class.getSimpleName()).d("stopScan, mode " + ScanMode.getScanModeName(scanMode) + " currentScanCount = " + scanCount);
        scanner.stopScan();
        switch (scanMode) {
            default:
            case ScanMode.NONE:
                break;
            case ScanMode.INIT:
            case ScanMode.CONNECT:
            case ScanMode.MONITOR:
            case ScanMode.RECONNECT:
                startScanWithMode2(ScanMode.MONITOR, 0);
                break;
        }
    }

    /**
     * 根据蓝牙状态修正扫描模式
     */
    public void startScanWithMode2(int mode, int delay) {
        // Cancelling first leaves at most one scan-cycle message queued. With Bluetooth off the
        // method returns before scanMode changes, so the previous mode is kept.
        cancelScanMessages();
        if (!scanner.isBluetoothEnabled()) {
            Timber.tag("ConnectionManager").d("startScanWithMode, BT is off");
            return;
        }
        Timber.tag("ConnectionManager").d("startScanWithMode....");

        switch (mode) {
            case ScanMode.INIT:
                handler.sendEmptyMessageDelayed(MSG_RETRY_INIT, delay);
                break;
            case ScanMode.MONITOR:
                handler.sendEmptyMessageDelayed(MSG_RETRY_MONITOR, delay);
                break;
            case ScanMode.RECONNECT:
                handler.sendEmptyMessageDelayed(MSG_RETRY_RECONNECT, delay);
                break;
            case ScanMode.CONNECT:
                handler.sendEmptyMessageDelayed(MSG_RETRY_CLIENT_CONNECT, delay);
                break;
            case ScanMode.NONE:
            default:
                break;
        }
        scanMode = mode;
    }

    /**
     * Receives devices found by the scanner and merges them into devices the provider already
     * knows; unknown ids are ignored.
     */
    public final LinkEventListener eventListener =
            new LinkEventListener() {

                @Override
                public void onOpened() {
                }

                @Override
                public void onClosed() {

                }

                @Override
                public void onFrame(BaseDevice droiDevice) {

                    String scannedDeviceId = droiDevice.deviceId;
                    String scannedDeviceAddress = droiDevice.address;
                    Timber.tag(ConnectionManager.class.getSimpleName()).d("onDeviceFound deviceId = " + scannedDeviceId + ", addr = " + scannedDeviceAddress);
                    // The cast assumes the scanner only reports AndroidBleDevice instances.
                    AndroidBleDevice androidBleDevice = (AndroidBleDevice) droiDevice;
                    AndroidBleDevice oldDevice = stateProvider.getDevice(scannedDeviceId);
                    if (TextUtils.isEmpty(scannedDeviceId) || oldDevice == null) {
                        Timber.tag(ConnectionManager.class.getSimpleName()).d("can not find old device");
                        return;
                    }
                    oldDevice.attachment = androidBleDevice.attachment;
                    oldDevice.address = androidBleDevice.address;
                    //某些设备的address2(经典蓝牙地址)需自动解析设置
                    if (androidBleDevice.address2 != null) {
                        oldDevice.address2 = androidBleDevice.address2;
                    }
                    oldDevice.deviceName = androidBleDevice.deviceName;
                    oldDevice.deviceType = androidBleDevice.deviceType;
                    oldDevice.rssi = androidBleDevice.rssi;

                    // A failure record by id or address triggers an immediate reconnect, and any
                    // queued MSG_CONNECT is dropped so the same device is not connected twice.
                    // Because a successful connect stores 0, any device that has connected since
                    // the last Bluetooth on qualifies.
                    if (failedTimes.containsKey(scannedDeviceId) || failedTimes.containsKey(scannedDeviceAddress)) {
                        handler.removeMessages(MSG_CONNECT);
                        autoConnect(oldDevice);
                    } else if (!TextUtils.isEmpty(scannedDeviceId) && stateProvider.pendingIds.containsKey(scannedDeviceId)) {
                        handler.removeMessages(MSG_CONNECT);
                        autoConnect(oldDevice);
                        // The pending mark is consumed only on this path. Devices matched through
                        // failedTimes keep theirs until onConnected or pruneScannedDevices removes
                        // it.
                        stateProvider.pendingIds.remove(scannedDeviceId);
                    }
                }
            };

    @Override
    public boolean handleMessage(Message msg) {
        // Handles the scan cycle, queued connects and debounced Bluetooth state changes. Each case
        // that finishes returns true. The INIT, CLIENT_CONNECT and MONITOR cases break out instead
        // when the first pending device already has a system GATT connection.
        Timber.tag(ConnectionManager.class.getSimpleName()).d("handleMessage " + msg);
        switch (msg.what) {
            case MSG_CLIENT_RETRY:
                // Ends a scan window. For example, with scanCount at 31, the next window waits
                // 60000 ms instead of 20000 ms.
                scanCount++;
                stopScan();
                return true;
            case MSG_RETRY_INIT:
            case MSG_RETRY_CLIENT_CONNECT: {
                if (hasSystemConnection()) {
                    break;
                }

                // The end-of-window message is queued before the scan starts, so the scan always
                // has a deadline.
                handler.sendEmptyMessageDelayed(MSG_CLIENT_RETRY, getRetryInterval());
                updateConnectorMode();
                scanner.startScan(eventListener);
                return true;
            }
            case MSG_RETRY_MONITOR: {
                // Pending ids that are already connected are dropped first, so hasPending reflects
                // only devices still waiting.
                pruneScannedDevices();

                if (!stateProvider.hasPending()) {
                   Timber.tag(ConnectionManager.class.getSimpleName()).d("no device is waiting for connect");
                    // Returning without queuing anything ends the monitor cycle until something
                    // calls startScanWithMode2 again.
                    return true;
                }
                if (hasSystemConnection()) {
                    break;
                }

                // Outside 23:00–04:59, getScanDelay gives 5000 ms, and the first pending device
                // gets a direct delayed autoConnect instead of a scan. At night it returns -1, and
                // a scan runs instead.
                int delay = getScanDelay(WAIT_REPEAT);
                AndroidBleDevice device = getDevice(stateProvider.firstPendingId());

                if (delay != -1 && device != null) {
                    // The reset makes postAutoConnect record the current time as the start of this
                    // retry period.
                    scanStartTime = -1;
                    postAutoConnect(delay, device);
                    return true;
                }
                updateConnectorMode();
                scanStartTime = -1;
                scanner.startScan(eventListener);
                handler.sendEmptyMessageDelayed(MSG_CLIENT_RETRY, getRetryInterval());
                return true;
            }
            // Unlike MONITOR, this mode skips the system-connection check and the delayed direct
            // connect, and always scans while anything is pending.
            case MSG_RETRY_RECONNECT:
                pruneScannedDevices();

                if (!stateProvider.hasPending()) {
                   Timber.tag(ConnectionManager.class.getSimpleName()).d("no device is waiting for connect");
                    return true;
                }

                updateConnectorMode();
                scanner.startScan(eventListener);
                handler.sendEmptyMessageDelayed(MSG_CLIENT_RETRY, getRetryInterval());
                return true;
            case MSG_CONNECT: {
                stopScan();
                // msg.obj must be the device id String; any other object type fails this cast.
                String deviceId = (String) msg.obj;
               Timber.tag(ConnectionManager.class.getSimpleName()).d("connectDirectly, device id " + deviceId);
                AndroidBleDevice androidBleDevice = getDevice(deviceId);
                if (androidBleDevice == null) {
                   Timber.tag(ConnectionManager.class.getSimpleName()).d("connect, can not find device ");
                    return true;
                } else if (stateProvider.isConnected(deviceId)) {
                   Timber.tag(ConnectionManager.class.getSimpleName()).d("connect, is already connected");
                    return true;
                }
                connect(deviceId);
                handler.removeMessages(MSG_CONNECT);
                return true;
            }
            case MSG_BT_ON:
                Timber.tag(ConnectionManager.class.getSimpleName()).d("bluetoothOn() -------->>>>");
                //连接所有已配对成功设备
                failedTimes.clear();
                for (AndroidBleDevice dev : stateProvider.allDevices.values()) {
                    // Each known device is first reported as state 0. Only devices with
                    // autoConnect other than 0 are then reconnected.
                    dev.onConnectionStateChanged(0);
                    if (dev.autoConnect == 0) continue;
                   Timber.tag(ConnectionManager.class.getSimpleName()).d("auto connect to " + dev.deviceId);
                    connect(dev.deviceId);
                }
               Timber.tag(ConnectionManager.class.getSimpleName()).d("startScanWithMode(" + ScanMode.getScanModeName(ScanMode.MONITOR) + ") -------->>>>");
                startScanWithMode2(ScanMode.MONITOR, 0);
                scanCount = 0;
                return true;
            case MSG_BT_OFF: {
                // Before the connected and connecting maps are cleared, they are passed to
                // deepCopyHashTable along with allDevices. Each paired companion that getDevice
                // still finds is then put into allDevices, so getDevice can resolve these devices
                // after the clears.
                stateProvider.deepCopyHashTable(stateProvider.allDevices, stateProvider.connectedDevices);
                stateProvider.deepCopyHashTable(stateProvider.allDevices, stateProvider.connectingDevices);
                List<Companion> companions = CompanionManager.getInstance(context).getAllCompanions();
                if (companions != null) {
                    for (Companion c : companions) {
                        AndroidBleDevice d = getDevice(c.getCompanionId());
                        if (d != null) {
                           Timber.tag(ConnectionManager.class.getSimpleName()).d("disconnect on BT off, device id = " + d);
                            stateProvider.allDevices.put(c.getCompanionId(), d);
                        } else {
                           Timber.tag(ConnectionManager.class.getSimpleName()).d("device is paired, but cannot find device " + c.getCompanionId());
                        }
                    }
                }
                stopAllScan();
                Timber.tag("AndroidBleDeviceStateProvider").d("onBluetoothOff ");
                stateProvider.connectedDevices.clear();
                stateProvider.connectingDevices.clear();
                pendingConnects.clear();
                handler.removeMessages(MSG_CONNECT);
                return true;
            }
            default:
                return true;
        }
        // the pending device is already connected in the system
        handler.removeCallbacksAndMessages(null);
        return true;
    }

    /**
     * Stops the scanner and removes only the five scan-cycle messages. MSG_CONNECT, Bluetooth
     * messages and postAutoConnect runnables stay queued.
     */
    public void cancelScanMessages() {
        if (scanner != null) {
            scanner.stopScan();
        }
        if (handler != null) {
            handler.removeMessages(MSG_CLIENT_RETRY);
            handler.removeMessages(MSG_RETRY_INIT);
            handler.removeMessages(MSG_RETRY_MONITOR);
            handler.removeMessages(MSG_RETRY_RECONNECT);
            handler.removeMessages(MSG_RETRY_CLIENT_CONNECT);
        }
    }

    /**
     * Applies a connection state report: 2 connected, 1 connecting, 0 disconnected, and anything
     * else is treated as an error. For an id getDevice cannot resolve, only a disconnect is
     * processed, as cleanup.
     */
    public void onConnectionStateChanged(String deviceId, int state) {
        AndroidBleDevice androidBleDevice = getDevice(deviceId);
        if (androidBleDevice == null) {
           Timber.tag(ConnectionManager.class.getSimpleName()).d("onConnectionStateChanged, unknown device " + deviceId);
            if (state == 0) {
                stateProvider.onDisconnected(deviceId);
                pendingConnects.remove(deviceId);
                scanCount = 0;
            }
            return;
        }

       Timber.tag(ConnectionManager.class.getSimpleName()).d("onConnectionStateChanged, deviceId " + deviceId + ", state " + state);
        // 2: connected, 0: disconnected, 1: connecting
        switch (state) {
            case 2:
                scanCount = 0;
                onConnected(androidBleDevice);
                // Storing 0 instead of removing keeps the id in failedTimes, so onFrame reconnects
                // this device whenever it is seen again.
                failedTimes.put(deviceId, 0);
                break;
            case 0:
                removeDevice(androidBleDevice);
                scanCount = 0;
               Timber.tag(ConnectionManager.class.getSimpleName()).i("connectFailed " + deviceId + ", failed times = " + getFailedTimes(deviceId));
                if (localDevice == null) {
                    AndroidBleDevice device = getDevice(deviceId);
                    // The count is read before this failure is added. For example, at 99 this
                    // disconnect still schedules a normal retry and then stores 100; the next
                    // disconnect sees 100 and switches to a RECONNECT scan with error -10010.
                    if (getFailedTimes(deviceId) >= 100) {
                        startScanWithMode2(ScanMode.RECONNECT, MSG_CLIENT_RETRY_DELAY);
                        if (device != null) {
                            device.onError(-10010);
                        }
                    } else if (device.autoConnect == 1) {
                        // Marking the device pending keeps the monitor and reconnect cases working
                        // on it.
                        stateProvider.markPending(deviceId);
                        int delay = getScanDelay(retryMode);
                        // -1 means night hours, so the device waits for a scan to find it instead
                        // of a timed direct retry.
                        if (delay != -1) {
                            postAutoConnect(delay, device);
                        } else {
                            scanStartTime = -1;
                            startScanWithMode2(ScanMode.RECONNECT, MSG_CLIENT_RETRY_DELAY);
                        }
                    }
                }
                // Incremented after the decision above, on every disconnect, including when
                // localDevice is set or autoConnect is off.
                int failedtimes = getFailedTimes(deviceId) + 1;
                failedTimes.put(deviceId, failedtimes);
                break;
            case 1:
                stateProvider.connectingDevices.put(androidBleDevice.deviceId, androidBleDevice);
                stateProvider.connectedDevices.remove(androidBleDevice.deviceId);
                break;
            default:
                // Reached for -1, which connect() reports when device.connect() returns false.
                // This clears every pending connect, not only this device's.
                androidBleDevice.onConnectionStateChanged(-1);
                pendingConnects.clear();
                break;
        }
    }

    /**
     * Connects a device immediately unless it is already connected or its autoConnect flag is 0.
     * The scan is stopped first, and a queued MSG_CONNECT is dropped after connect() so the same
     * device is not attempted again from the queue.
     */
    public void autoConnect(final AndroidBleDevice device) {
        if (device != null) {
            String deviceId = device.deviceId;
            if (stateProvider.isConnected(deviceId)) {
               Timber.tag(ConnectionManager.class.getSimpleName()).d("ifAutoConnect, is already connected");
                return;
            }
        }
       Timber.tag(ConnectionManager.class.getSimpleName()).d("ifAutoConnect, id " + device.deviceId);

        if (device.autoConnect == 0) {
           Timber.tag(ConnectionManager.class.getSimpleName()).d("ifAutoConnect false, id " + device.deviceId);
        } else {
            if (scanner != null) {
                scanner.stopScan();
            }
            connect(device.deviceId);
            handler.removeMessages(MSG_CONNECT);
        }
    }

    private final static int MSG_CLIENT_RETRY_DELAY = 5000;

    /**
     * Scan window length: 20000 ms, or 60000 ms once more than 30 windows have passed without a
     * reset.
     */
    public int getRetryInterval() {
        if (scanCount > 30) {
            return MSG_CLIENT_RETRY_DELAY * 12;
        }
        return MSG_CLIENT_RETRY_DELAY * 4;
    }

    public void updateConnectorMode() {
        if (scanner == null) return;
        // Picks the scanner's scanMode value from how many windows have run: 1 after more than 15,
        // otherwise 2.
        scanner.scanMode = scanCount > 15 ? 1 : 2;
    }

    /**
     * Starts one connection attempt per device id. Returns 0 when an attempt was started, when the
     * call is a duplicate, when the device is already connected, or when it is already connecting.
     * Returns -20007 for an unknown device. The do/while(false) block lets each check break
     * straight to the cleanup below.
     */
    public synchronized int connect(String deviceId) {
        if (pendingConnects.contains(deviceId)) {
           Timber.tag(ConnectionManager.class.getSimpleName()).d("connect addConnectAction repeat" + pendingConnects);
            return 0;
        } else if (stateProvider.isConnected(deviceId)) {
           Timber.tag(ConnectionManager.class.getSimpleName()).d("connect addConnectAction is connected, don't to connect");
            return 0;
        } else {
            pendingConnects.add(deviceId);
        }
       Timber.tag(ConnectionManager.class.getSimpleName()).d("connect, deviceId " + deviceId);

        AndroidBleDevice device = getDevice(deviceId);
        int rc = 0;

        do {
            if (device == null) {
               Timber.tag(ConnectionManager.class.getSimpleName()).d("connect, can not find device ");
                rc = -20007;
                break;
            }

            if (stateProvider.isConnecting(deviceId)) {
               Timber.tag(ConnectionManager.class.getSimpleName()).d("connect, is connecting");
                // Breaking with rc 0 leaves the id in pendingConnects, so later calls are ignored
                // until a state change removes it.
                break;
            }

            if (stateProvider.isConnected(deviceId)) {
               Timber.tag(ConnectionManager.class.getSimpleName()).d("connect, is already connected");
                rc = -20011;
                break;
            }

            if (device.deviceType != -16777215 && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isLocationEnabled())) {
               Timber.tag(ConnectionManager.class.getSimpleName()).d("connect without scan, deviceId " + deviceId);
                boolean rs = device.connect();
                handler.removeMessages(MSG_CONNECT);
                if (!rs) {
                    // A false return is reported as state -1, which clears pendingConnects.
                    // markPending still runs afterwards.
                    onConnectionStateChanged(deviceId, -1);
                }
            } else {
               Timber.tag(ConnectionManager.class.getSimpleName()).d("connect without scan, deviceId " + deviceId);
                boolean rs = device.connect();
                handler.removeMessages(MSG_CONNECT);
                if (!rs) {
                    onConnectionStateChanged(deviceId, -1);
                }
            }
            stateProvider.markPending(deviceId);
        } while (false);

        // Only error codes release the id at once. Successful starts stay listed until
        // onConnected, removeDevice, forgetDevice or BT off removes them.
        if (rc != 0) {
            pendingConnects.remove(deviceId);
        }
        return rc;
    }

    /**
     * Resolves an id in this order: connected, connecting, allDevices, devicesById, the local
     * device, then the scanner cache by id and finally by address. An empty id skips the provider
     * maps. Hits from allDevices and from the scanner cache are copied into devicesById so later
     * lookups find them there.
     */
    public AndroidBleDevice getDevice(String deviceId) {
        AndroidBleDevice device = null;
        if (!TextUtils.isEmpty(deviceId)) {
            device = stateProvider.connectedDevices.get(deviceId);
            if (device != null) {
                Timber.tag("AndroidBleDeviceStateProvider").i("getAndroidBleDevice connected " + device);
            } else {
                device = stateProvider.connectingDevices.get(deviceId);
                if (device != null) {
                    Timber.tag("AndroidBleDeviceStateProvider").i("getAndroidBleDevice connecting " + device);
                } else {
                    device = stateProvider.allDevices.get(deviceId);
                    if (device != null) {
                        if (!stateProvider.devicesById.containsKey(deviceId)) {
                            stateProvider.devicesById.put(deviceId, device);
                        }
                        Timber.tag("AndroidBleDeviceStateProvider").i("getAndroidBleDevice last " + device);
                    } else {
                        device = stateProvider.devicesById.get(deviceId);
                        if (device != null) {
                            Timber.tag("AndroidBleDeviceStateProvider").i("getAndroidBleDevice cache " + device);
                        }
                    }
                }
            }
        }
        if (device != null) {
            return device;
        }

        if (localDevice != null) {
           Timber.tag(ConnectionManager.class.getSimpleName()).d("getAndroidBleDevice, local " + localDevice.deviceId);
        }

        if (localDevice != null && localDevice.deviceId.equals(deviceId)) {
           Timber.tag(ConnectionManager.class.getSimpleName()).i("getAndroidBleDevice local " + localDevice);
            return localDevice;
        } else if (CompanionManager.getInstance(context).getLocalCompanion().getCompanionId().equals(deviceId) && (localDevice != null)) {
           Timber.tag(ConnectionManager.class.getSimpleName()).i("getAndroidBleDevice local " + localDevice);
            return localDevice;
        }

        if (deviceId != null) {
            for (AndroidBleDevice dev : BleDeviceScanner.deviceCache.values()) {
                if (dev.deviceId.equals(deviceId)) {
                    device = dev;
                    break;
                }
            }
        }

        if (null == device) {
            for (AndroidBleDevice dev : BleDeviceScanner.deviceCache.values()) {
                // Lets a Bluetooth address stand in for the id. isConnectedInSystem also compares
                // pending ids against addresses.
                if (dev.address.equals(deviceId)) {
                    device = dev;
                    break;
                }
            }
            if (null == device) {
               Timber.tag(ConnectionManager.class.getSimpleName()).d("getAndroidBleDevice, can not find device ");
                return null;
            }
        }

       Timber.tag(ConnectionManager.class.getSimpleName()).d("getAndroidBleDevice scanner " + device);
        stateProvider.devicesById.put(device.deviceId, device);
        return device;
    }

    /**
     * Drops pending ids whose device is already connected and logs the rest as still being scanned
     * for.
     */
    public void pruneScannedDevices() {
        if (stateProvider.hasPending()) {
            for (String deviceId : stateProvider.pendingIds.values()) {
                if (!TextUtils.isEmpty(deviceId) && stateProvider.connectedDevices.containsKey(deviceId)) {
                    stateProvider.pendingIds.remove(deviceId);
                } else {
                   Timber.tag("AndroidBleDeviceStateProvider").d("scanning for device : " + deviceId);
                }
            }
        }
    }

    /**
     * Returns the delay before a direct retry, or -1 for no timed retry. The hour comes from the
     * device clock: at 23 or at 0–4 with WAIT_REPEAT the result is -1; at 5 it is 5000 ms. The
     * delay becomes 10000 ms once scanStartTime is more than an hour old.
     */
    public int getScanDelay(int mode) {
        //夜里11点到第二天早上5点不进行重连
        int noon = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        Log.e("ConnectionManager", "HOUR" + noon);
        if ((noon >= 23 || noon < 5) && mode == WAIT_REPEAT) {
            return -1;
        }
        retryMode = WAIT_REPEAT;
        if (scanStartTime != -1) {
            long now = System.currentTimeMillis();
            if (now - scanStartTime >= 60 * 60 * 1000) {
                return MSG_CLIENT_RETRY_DELAY * 2;
            }
        }
        return MSG_CLIENT_RETRY_DELAY;
    }

    public void removeDevice(AndroidBleDevice device) {
        if (device == null) {
            return;
        }
        // Only the provider's connection state and the pending entry are cleared. The device stays
        // in allDevices and devicesById, so getDevice still resolves it.
        stateProvider.onDisconnected(device.deviceId);
        pendingConnects.remove(device.deviceId);
    }

    /**
     * Disconnects the device and forgets its connection state.
     */
    public void forgetDevice(String deviceId) {
        // Scanning stops first, so no scan callback can reconnect the device while its state is
        // cleared.
        stopAllScan();
        pendingConnects.remove(deviceId);
        AndroidBleDevice device;
        if (TextUtils.isEmpty(deviceId)) {
            device = null;
        } else {
            device = stateProvider.connectedDevices.get(deviceId);
        }
        if (device != null) {
            try {
                // onReset runs only for a device currently in connectedDevices. Exceptions from it
                // are printed and the cleanup continues.
                device.onReset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Timber.tag("AndroidBleDeviceStateProvider").d("clear " + deviceId);
        stateProvider.connectedDevices.remove(deviceId);
        stateProvider.pendingIds.remove(deviceId);
        stateProvider.connectingDevices.remove(deviceId);
        stateProvider.devicesById.remove(deviceId);
        // Removing the failure record stops onFrame from auto-reconnecting this device on later
        // sightings.
        failedTimes.remove(deviceId);
        handler.removeMessages(MSG_CONNECT);
    }

    public void postAutoConnect(int delay, final AndroidBleDevice device) {
        // Only an unset start time (-1, or the initial 0) is replaced, so repeated retries keep
        // the first timestamp for getScanDelay's one-hour check.
        if (scanStartTime <= 0) {
            scanStartTime = System.currentTimeMillis();
        }
        // A plain Runnable is not removed by cancelScanMessages or removeMessages; only
        // removeCallbacksAndMessages(null) cancels it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoConnect(device);
            }
        }, delay);

    }

    public int getFailedTimes(String deviceId) {
        return failedTimes.containsKey(deviceId) ? failedTimes.get(deviceId) : 0;
    }

    /**
     * Only the first pending id is checked, and the check compares it against GATT device
     * addresses.
     */
    public boolean hasSystemConnection() {
        String firstPendingDeviceId = stateProvider.firstPendingId();
        if (!TextUtils.isEmpty(firstPendingDeviceId)) {
            return isConnectedInSystem(firstPendingDeviceId);
        }
        return false;
    }

    public boolean isConnectedInSystem(String deviceId) {
        boolean isConnectedInSystem = false;
        List<BluetoothDevice> devices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        if (devices != null) {
            for (BluetoothDevice device : devices) {
                // The address match ignores case. Each matching device also gets
                // CompanionManager.removeBondAsync called, so this check has a side effect.
                if (device.getAddress().equalsIgnoreCase(deviceId)) {
                    CompanionManager.removeBondAsync(device);
                    isConnectedInSystem = true;
                }
            }
        }
        Timber.tag(ConnectionManager.class.getSimpleName()).i("isConnectedInSystem, " + deviceId + " = " + isConnectedInSystem);
        return isConnectedInSystem;
    }

    public void onConnected(AndroidBleDevice device) {
       Timber.tag(ConnectionManager.class.getSimpleName()).d("toConnected " + device + ConnectionManager.class.getSimpleName() + this);

        // Clearing the start time means the next retry period measures its hour from scratch.
        scanStartTime = -1;
        stateProvider.connectedDevices.put(device.deviceId, device);
        stateProvider.connectingDevices.remove(device.deviceId);
        stateProvider.pendingIds.remove(device.deviceId);
        pendingConnects.remove(device.deviceId);
    }

    public final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored while localDevice is set. A missing extra is read as
            // STATE_OFF.
            if (localDevice != null) return;
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                processBlutoothState(state);
            }
        }
    };

    /**
     * Debounces state changes by 100 ms: both pending messages are removed first, so only the
     * latest stable state is handled. For example, OFF then ON within 100 ms leaves only
     * MSG_BT_ON. Transitional states are ignored.
     */
    private void processBlutoothState(int state) {
       Timber.tag(ConnectionManager.class.getSimpleName()).d("processBlutoothState =" + state);
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                handler.removeMessages(MSG_BT_ON);
                handler.removeMessages(MSG_BT_OFF);
                handler.sendEmptyMessageDelayed(MSG_BT_OFF, 100);
                break;
            case BluetoothAdapter.STATE_ON:
                handler.removeMessages(MSG_BT_ON);
                handler.removeMessages(MSG_BT_OFF);
                handler.sendEmptyMessageDelayed(MSG_BT_ON, 100);
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
            case BluetoothAdapter.STATE_TURNING_ON:
            default:
                break;
        }
    }
}
