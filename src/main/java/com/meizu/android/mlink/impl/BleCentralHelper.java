/*
 * Drives one connection from the central side through a chain of queued steps. queueConnect adds
 * DirectConnectTask; the connected callback starts service discovery; discovery queues
 * RequestMtuTask with mtuValue; the first MTU change stores mtuSize and queues QueueNotifyTask;
 * finishSync marks the link ready once SYNC_MTU is answered. connectionState moves through 0
 * (down), 1 (connecting) and 2 (ready). Every change to 0 or 2 made here is reported through
 * notifyConnectionState. GATT callbacks arrive on binder threads, so shared flags are volatile and
 * gatt is read once into a local before use.
 */
package com.meizu.android.mlink.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.android.mlink.proto.ProtoUuids;

import timber.log.Timber;

/**
 * The central (GATT client) side of a link: connects to the remote device, negotiates the MTU,
 * enables notifications on its data characteristic, writes frames to it and hands the frames it
 * notifies to the device's data listener. Every GATT step runs as a queued command.
 */
public final class BleCentralHelper extends BleBaseHelper {
    private static final String TAG = "AndroidBleCentralHelper";

    /**
     * The MTU asked for on the next connection, and the one the last SYNC_MTU agreed.
     */
    public static int mtuValue;

    public BluetoothGatt gatt;
    public boolean autoConnect;
    /**
     * connectGatt sets this to "auto" or "direct", matching the autoConnect flag it used.
     */
    public String connectMode = "direct";
    public long connectStartTime;
    public Command2 connectTimeoutTask;
    public volatile boolean connected;
    public long retryDelay;
    public Runnable retryTask;
    /**
     * queueConnect clears this flag, so onMtuChanged acts only on the first callback of each
     * connection.
     */
    public volatile boolean mtuChanged;
    /**
     * Cleared when a write completes or the link is lost; isGattBusy reports this flag.
     */
    public volatile boolean writing;
    public int writeCount;

    public final Runnable syncMtuRunnable = new Runnable() {
        @Override
        public void run() {
            // The remote did not answer SYNC_MTU in time: send it again.
            if (commandQueue.add(new SyncMtuTask(BleCentralHelper.this))) {
                nextCommand();
            }
        }
    };

    public final BroadcastReceiver bondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
            // Only a bond removal for this link's own address, on device type 2098956, triggers
            // the bond-lost handling; a missing bond-state extra counts as BOND_NONE.
            if (device != null && device.getAddress().equals(transport.address)
                    && state == BluetoothDevice.BOND_NONE && getDeviceType() == 2098956) {
                // Posted so that BondLostTask runs on the helper's handler rather than inside
                // onReceive.
                handler.post(new BondLostTask(BleCentralHelper.this));
            }
        }
    };

    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            Timber.tag(TAG).d("onConnectionStateChange status " + status + " state " + newState);
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connected = true;
                // A connection ends any pending retry and connect timeout before discovery starts;
                // the MTU request waits for onServicesDiscovered.
                clearRetry();
                if (connectTimeoutTask != null) {
                    handler.removeCallbacks(connectTimeoutTask);
                    connectTimeoutTask = null;
                }
                connectionState = 1;
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                closeGatt();
                connectionState = 0;
                notifyConnectionState(0);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            Timber.tag(TAG).d("onServicesDiscovered " + status);
            // nextCommand runs only when the queue accepted the task; a refused task is dropped
            // without notice.
            if (commandQueue.add(new RequestMtuTask(BleCentralHelper.this, mtuValue))) {
                nextCommand();
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            Timber.tag(TAG).d("onMtuChanged " + mtu);
            // Later MTU callbacks in the same connection are ignored, so mtuSize keeps the first
            // agreed value. For example, asking for 512 and getting 247 leaves mtuSize at 247.
            if (!mtuChanged) {
                mtuChanged = true;
                mtuSize = mtu;
                onMtuReady(BleCentralHelper.this);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // The write status is not checked; any completion frees the characteristic for the
            // next write.
            writing = false;
            notifyWriteEnd();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            if (value != null && transportCallback != null) {
                transportCallback.onData(value);
            }
        }
    };

    public BleCentralHelper(Context context, AndroidBleDevice transport) {
        super(context, transport);
    }

    public static void initializeStatics() {
        // This only fills in the default; a value set before this call, or by a later SYNC_MTU, is
        // kept.
        if (mtuValue == 0) {
            mtuValue = 512;
        }
    }

    /**
     * The helpers' handler threads are started per helper, in {@link BleBaseHelper}.
     */
    public static void initializeHandlers() {
    }

    public static BluetoothGatt connectGatt(BleCentralHelper helper, BluetoothDevice device, boolean autoConnect) {
        helper.connectMode = autoConnect ? "auto" : "direct";
        // TRANSPORT_LE keeps dual-mode devices on LE, and every callback lands in this helper's
        // gattCallback.
        return device.connectGatt(helper.context, autoConnect, helper.gattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /**
     * After the MTU is known: enable notifications, then SYNC_MTU (queued by the notify step).
     */
    public static void onMtuReady(BleCentralHelper helper) {
        if (helper.commandQueue.add(new QueueNotifyTask(helper))) {
            helper.nextCommand();
        }
    }

    public static boolean isGattBusy(BleCentralHelper helper) {
        return helper.writing;
    }

    public int getDeviceType() {
        return transport.deviceType;
    }

    public int getUuidIndex() {
        return getDeviceType();
    }

    public boolean isBonded() {
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(transport.address);
        return device.getBondState() == BluetoothDevice.BOND_BONDED;
    }

    public boolean connectAddress(String address, boolean bonded) throws android.os.DeadObjectException {
        // A bonded device is connected with autoConnect; other devices are connected directly.
        autoConnect = bonded;
        return queueConnect(address);
    }

    public boolean connectFallback(String address) {
        autoConnect = false;
        return queueConnect(address);
    }

    private boolean queueConnect(String address) {
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        // Reset so the new connection's first MTU callback is handled; the state reads 1 even
        // before the connect task runs.
        mtuChanged = false;
        connectionState = 1;
        if (commandQueue.add(new DirectConnectTask(this, device))) {
            nextCommand();
            return true;
        }
        return false;
    }

    /**
     * Queues one frame for the data characteristic. Returns -10010 when there is no connection.
     */
    public int sendData(byte[] data) {
        // Read once, so a concurrent closeGatt cannot null it between the check and the lookup.
        BluetoothGatt current = gatt;
        if (current == null) {
            return -10010;
        }
        // Before discovery finishes, or on a device without this service, the lookup gives null
        // and the send fails with -10010.
        BluetoothGattService service = current.getService(ProtoUuids.getCharacteristicUuid(getDeviceType()));
        if (service == null) {
            return -10010;
        }
        // Returns -10011 when the queue refuses the write, and 0 once the write is queued and the
        // queue is started.
        return commandQueue.add(new WriteTask(this, service, data)) ? startWrite() : -10011;
    }

    private int startWrite() {
        nextCommand();
        return 0;
    }

    /**
     * The link is up once the remote has answered SYNC_MTU.
     */
    public void finishSync() {
        // Stops the pending SYNC_MTU resend.
        handler.removeCallbacks(syncMtuRunnable);
        connectionState = 2;
        notifyConnectionState(2);
    }

    public void disconnect() {
        BluetoothGatt current = gatt;
        if (current != null) {
            current.disconnect();
        }
        closeGatt();
        connectionState = 0;
        notifyConnectionState(0);
    }

    public void closeGatt() {
        BluetoothGatt current = gatt;
        // Cleared before close, so sendData and disconnect see no connection while closing.
        gatt = null;
        if (current != null) {
            current.close();
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is caught here.
        try {
            context.unregisterReceiver(bondReceiver);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
    }

    public void onGattLost() {
        // Unlike disconnect, this leaves gatt open and only resets the write flag and the state.
        writing = false;
        connectionState = 0;
        notifyConnectionState(0);
    }

    public void postConnectRetry(int delay) {
        // Kept so that clearRetry can cancel it; both the connected callback and giveUpConnect go
        // through clearRetry.
        retryTask = new ConnectRetryTask(this);
        handler.postDelayed(retryTask, delay);
    }

    public void clearRetry() {
        if (retryTask != null) {
            handler.removeCallbacks(retryTask);
            retryTask = null;
        }
        // Also sets retryDelay back to 0.
        retryDelay = 0;
    }

    public void giveUpConnect() {
        clearRetry();
        disconnect();
    }

    /**
     * Notifications are being set up: writes wait until {@link #resetNotifyState}.
     */
    public void prepareNotify() {
        ready = true;
    }

    public void resetNotifyState() {
        ready = false;
    }
}
