/*
 * Wraps a Bluetooth LE link as a transport device that acts either as GATT central or as
 * peripheral, handing all radio work to a BleCentralHelper or BlePeripheralHelper that setRole
 * creates. connect, handleFrame and isReady dereference the helper for the current role, so
 * setRole must run first; connect sets the central role itself when no role is set. Incoming bytes
 * go from the helper's transport callback into onReceiveFrame, and outgoing frames go through
 * handleFrame to the helper's sendData. State changes go to ConnectionManager and the link
 * listener, and the link handshake runs as control commands 3 (MTU) and 4 (companion id) through
 * sendCompanionId and onCommand.
 */
package com.meizu.android.mlink.impl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.DeadObjectException;
import android.os.Handler;
import android.util.Log;

import com.meizu.android.mlink.proto.utils.ProtoUtils;
import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mlink.transport.BaseDevice;
import com.meizu.mlink.transport.DeviceRole;
import com.meizu.mlink.transport.Frame;
import com.meizu.mlink.transport.callback.DataListener;
import com.meizu.mlink.transport.callback.FrameListener;
import com.meizu.mlink.transport.callback.LinkListener;
import com.meizu.mlink.transport.callback.LinkStateListener;

import java.nio.ByteBuffer;

import timber.log.Timber;

public final class AndroidBleDevice extends BaseDevice<BluetoothDevice> implements LinkStateListener {
    /**
     * Second copy of the peer address, set together with address when the peripheral side learns
     * the remote device in onCommand command 4.
     */
    public String address2;
    /**
     * Read by AndroidBleDeviceStateProvider.deepCopyHashTable, which skips devices whose value is
     * 0.
     */
    public int linkState;
    /**
     * Created at most once by setRole for the central role and null until then.
     */
    public BleCentralHelper centralHelper;
    public final Context context;
    /**
     * Created at most once by setRole for the peripheral role and null until then.
     */
    public BlePeripheralHelper peripheralHelper;

    public AndroidBleDevice(Context context) {
        this.context = context;
        this.centralHelper = null;
        this.peripheralHelper = null;
        // Static helper setup runs on every construction, before any helper instance exists.
        BleCentralHelper.initializeStatics();
        BleCentralHelper.initializeHandlers();
    }

    public final boolean isCentralRole() {
        return this.role == DeviceRole.ROLE_CENTRAL;
    }

    @Override
    public boolean isReady() {
        // Only the helper for the current role is consulted, and the other one is usually null.
        // Calling this before setRole has created that helper throws NullPointerException.
        return (isCentralRole() ? this.centralHelper : this.peripheralHelper).isBusy();
    }

    /**
     * The role field is always overwritten, but a second call for a role whose helper already
     * exists returns early and keeps the existing helper and its callbacks. Switching roles
     * creates the other helper and leaves the first one in place.
     */
    public void setRole(DeviceRole role) {
        this.role = role;
        if (isCentralRole()) {
            if (this.centralHelper != null) {
                Timber.tag("AndroidBleDevice").d("set role is alreadly called");
                return;
            }
            Timber.tag("AndroidBleDevice").d(StringBuilders.newBuilder("set central role ").append(this.address).toString());
            // The helper gets the application context rather than the caller's context, together
            // with this device.
            BleCentralHelper bleCentralHelper = new BleCentralHelper(this.context.getApplicationContext(), this);
            this.centralHelper = bleCentralHelper;
            // Raw bytes arriving on the link are passed straight to onReceiveFrame; the length is
            // only logged.
            bleCentralHelper.transportCallback = new DataListener() {
                @Override
                public void onData(byte[] data) {
                    Timber.tag("AndroidBleDevice").d(StringBuilders.newBuilder("onFrameDataAvailable ").append(data.length).toString());
                    AndroidBleDevice.this.onReceiveFrame(data);
                }
            };
            // This device is the helper's LinkStateListener.
            bleCentralHelper.stateCallback = this;
            bleCentralHelper.dataCallback = new FrameListener() {
            };
            // Seeds the helper's MTU from the static mtuValue, which sendCompanionId and onCommand
            // overwrite during the handshake.
            bleCentralHelper.mtuSize = BleCentralHelper.mtuValue;
            return;
        }
        if (this.peripheralHelper != null) {
            Timber.tag("AndroidBleDevice").d("set role is alreadly called");
            return;
        }
        BlePeripheralHelper blePeripheralHelper = new BlePeripheralHelper(this.context.getApplicationContext(), this);
        this.peripheralHelper = blePeripheralHelper;
        blePeripheralHelper.stateCallback = this;
        blePeripheralHelper.transportCallback = new DataListener() {
            @Override
            public void onData(byte[] data) {
                Timber.tag("AndroidBleDevice").d(StringBuilders.newBuilder("onFrameDataAvailable ").append(data.length).toString());
                AndroidBleDevice.this.onReceiveFrame(data);
            }
        };
    }

    /**
     * Returns false without attempting a connection in these cases: the role is peripheral, no
     * central helper exists, the helper has no address, or device type 2098956 is not yet bonded.
     * Otherwise it returns the result of connectAddress.
     */
    public boolean connect() {
        boolean result;
        if (this.role == DeviceRole.ROLE_UNSET) {
            setRole(DeviceRole.ROLE_CENTRAL);
        }
        if (isCentralRole()) {
            Timber.tag("AndroidBleDevice").d(StringBuilders.newBuilder("connect ").append(this.address).toString());
            BleCentralHelper centralHelper2 = this.centralHelper;
            if (centralHelper2 == null) {
                Timber.tag("AndroidBleDevice").d("wait to start ");
                return false;
            }
            Timber.tag("AndroidBleCentralHelper").d(StringBuilders.newBuilder("connect ").append(centralHelper2.transport.address).toString());
            if (centralHelper2.transport.address == null) {
                Timber.tag("AndroidBleCentralHelper").d("connect error code = 0");
                return false;
            }
            // Devices of type 2098956 must already be bonded before a connection is attempted;
            // other types may connect unbonded.
            if (!centralHelper2.isBonded() && centralHelper2.getDeviceType() == 2098956) {
                Timber.tag("AndroidBleCentralHelper").d("device is not bonded");
                return false;
            }
            try {
                result = centralHelper2.connectAddress(centralHelper2.transport.address, centralHelper2.isBonded());
            } catch (DeadObjectException e) {
                e.printStackTrace();
                result = centralHelper2.connectFallback(centralHelper2.transport.address);
            }
            return result;
        }
        Timber.tag("AndroidBleDevice").d("peripheral role can not init connection");
        return false;
    }

    /**
     * State 0 removes this device from ConnectionManager and state 2 registers it as connected.
     * Any other value only reaches the listener. Both role branches do the same thing.
     */
    public void onConnectionStateChanged(int state) {
        LinkListener linkListener;
        Timber.tag("AndroidBleDevice").d("onConnectionStateChanged(" + state + ")");
        if (isCentralRole()) {
            if (state == 0) {
                ConnectionManager.getInstance(this.context).removeDevice(this);
            } else if (state == 2) {
                ConnectionManager.getInstance(this.context).onConnected(this);
            }
            // Every state value, including 2, is forwarded unchanged to the link listener's
            // onError when a listener is set.
            if (this.callback != null) {
                linkListener = this.callback;
                linkListener.onError(state);
            }
        } else {
            if (state == 0) {
                ConnectionManager.getInstance(this.context).removeDevice(this);
            } else if (state == 2) {
                ConnectionManager.getInstance(this.context).onConnected(this);
            }
            if (this.callback != null) {
                linkListener = this.callback;
                linkListener.onError(state);
            }
        }
    }

    @Override
    public int handleFrame(Frame frame) {
        if (isCentralRole()) {
            return this.centralHelper.sendData(frame.toBytes());
        }
        return this.peripheralHelper.sendData(frame.toBytes());
    }

    @Override
    public void onReset() {
        // Does nothing when the current role has no helper. Otherwise the central side disconnects
        // its GATT client and the peripheral side closes its GATT server.
        if ((isCentralRole() ? this.centralHelper : this.peripheralHelper) != null) {
            if (isCentralRole()) {
                this.centralHelper.disconnect();
            } else {
                this.peripheralHelper.closeGattServer();
            }
        }
    }

    @Override
    public void onError(int error) {
        super.onError(error);
        // These two error codes are treated as a dropped link: after the base class handles the
        // error, they take the state-0 path, so ConnectionManager removes the device.
        if (error == -20001 || error == -10010) {
            onConnectionStateChanged(0);
        }
    }

    /**
     * The first four bytes of deviceId are read as a big-endian int and stored as the shared MTU
     * value; for example, bytes 00 00 02 00 give 512. The same bytes are queued as command 3, and
     * the local companion id is queued as command 4, in that order.
     */
    public void sendCompanionId(byte[] deviceId, boolean isCentralRole) {
        int mtuValue = ByteBuffer.wrap(deviceId).getInt();
        BleCentralHelper.mtuValue = mtuValue;
        this.frameProcessor.queueFrame(3, deviceId);
        Companion local = CompanionManager.getInstance(this.context).getLocalCompanion();
        // The companion id is kept as hex text and decoded to raw bytes for the frame.
        byte[] hexToBytes = ProtoUtils.hexToBytes(local.getCompanionId());
        ProtoUtils.intToBytes(local.getCompanionType().getNumber());
        ByteBuffer allocate = ByteBuffer.allocate(hexToBytes.length + 4);
        allocate.put(hexToBytes);
        this.frameProcessor.queueFrame(4, allocate.array());
        Timber.tag("AndroidBleDevice").d(StringBuilders.newBuilder("send SYNC_COMPANION_ID hex ").append(local.getCompanionId()).toString());
        if (!isCentralRole) {
            this.centralHelper.finishSync();
        }
    }

    @Override
    public void onCommand(int command, byte[] data) {
        Log.e("AndroidBleDevice", "onControlCommandReceived " + command);
        // Command 3 carries the MTU as a big-endian int. The peripheral adopts it into the static
        // mtuValue and echoes the same bytes back as command 3. The central takes that echo as the
        // end of MTU sync: it cancels the syncMtuRunnable that SyncMtuTask posted with a 5 s delay
        // and calls finishSync.
        if (command == 3) {
            int mtu = ByteBuffer.wrap(data).getInt();
            if (!isCentralRole()) {
                BleCentralHelper.mtuValue = mtu;
                Log.e("AndroidBleDevice", "writeCommand 3");
                this.frameProcessor.queueFrame(3, data);
            } else if (this.centralHelper != null) {
                Handler handler = this.centralHelper.handler;
                if (handler != null) {
                    handler.removeCallbacks(this.centralHelper.syncMtuRunnable);
                }
                this.centralHelper.finishSync();
            }
            Timber.tag("AndroidBleDevice").d("SYNC_MTU " + mtu + ", forceSync=" + isCentralRole());
        } else if (command == 4) {
            Timber.tag("AndroidBleDevice").d(StringBuilders.newBuilder("SYNC_COMPANION_ID hex ").append(ProtoUtils.toHex(data)).toString());
            ByteBuffer wrap = ByteBuffer.wrap(data);
            byte[] deviceId = new byte[4];
            wrap.get(deviceId, 0, 4);
            String deviceID = ProtoUtils.toHex(deviceId);
            Timber.tag("AndroidBleDevice").d(StringUtils2.concat("deviceID ", deviceID));
            BlePeripheralHelper blePeripheralHelper = this.peripheralHelper;
            // Only the peripheral side can take a companion id; without a peripheral helper it
            // logs and stops before any state changes.
            if (blePeripheralHelper == null) {
                Timber.tag("AndroidBleDevice").d(StringUtils2.concat("status error, ", deviceID));
                return;
            }
            String deviceAddress = blePeripheralHelper.remoteDevice.getAddress();
            Timber.tag("AndroidBleDevice").d(StringUtils2.concat("BR deviceAddress remote ", deviceAddress));
            CompanionManager manager = CompanionManager.getInstance(this.context);
            // The peer is stored as a PHONE companion whose BR and LE addresses are both its GATT
            // address, and the insert runs asynchronously.
            Companion br = new Companion(deviceID);
            br.setBrAddress(deviceAddress);
            br.setLeAddress(deviceAddress);
            br.setCompanionType(NodeProtos$NodeType.PHONE);
            manager.insertCompanionsAsync(br);
            // The device records the id and address and attaches the remote BluetoothDevice, and
            // only then is the peripheral helper marked connected (state 2) and its listeners
            // notified.
            this.deviceId = deviceID;
            this.address = deviceAddress;
            this.address2 = deviceAddress;
            BlePeripheralHelper blePeripheralHelper2 = this.peripheralHelper;
            this.attachment = blePeripheralHelper2.remoteDevice;
            blePeripheralHelper2.connectionState = 2;
            blePeripheralHelper2.notifyConnectionState(2);
            Timber.tag("AndroidBlePeriphHelper").d(StringBuilders.newBuilder("waitForSetup, complete, ").append((Object) null).toString());
        }
    }
}
