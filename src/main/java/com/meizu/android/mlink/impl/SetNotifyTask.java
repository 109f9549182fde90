/*
 * Enables notifications on the link's data characteristic and, on success, queues and starts a
 * SyncMtuTask. It looks up the service and characteristic for the helper's device type, enables
 * notification locally, and then writes ENABLE_NOTIFICATION_VALUE to a descriptor whose UUID is
 * built from a device-type prefix, retrying that write. A missing adapter, GATT client, service,
 * characteristic or descriptor, a refused local enable, or a descriptor write refused every time
 * leads to disconnect. A failure to queue the sync step is only logged.
 */
package com.meizu.android.mlink.impl;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.meizu.android.mlink.proto.ProtoUuids;
import com.meizu.android.mlink.proto.utils.ProtoUtils;

import java.util.UUID;

import timber.log.Timber;

public final class SetNotifyTask extends BleBaseHelper.Command2 {
    /**
     * Always true, since the only constructor sets it.
     */
    public final boolean enable;
    public final BleCentralHelper helper;

    public SetNotifyTask(BleCentralHelper helper) {
        super("set notify");
        this.helper = helper;
        this.enable = true;
    }

    @Override
    public final void run() {
        BluetoothGatt bluetoothGatt;
        BleCentralHelper bleCentralHelper = this.helper;
        // Without an adapter or a GATT client there is nothing to configure, so the link is
        // disconnected.
        if (bleCentralHelper.bluetoothAdapter == null || (bluetoothGatt = bleCentralHelper.gatt) == null) {
            Timber.tag("AndroidBleCentralHelper").w("BluetoothAdapter not initialized");
            this.helper.disconnect();
            return;
        }
        BluetoothGattService gattService = bluetoothGatt.getService(ProtoUuids.getCharacteristicUuid(bleCentralHelper.getDeviceType()));
        // The peer has no matching service, so the link is disconnected without touching the
        // notify state.
        if (gattService == null) {
            Timber.tag("AndroidBleCentralHelper").d("service not find.");
            this.helper.disconnect();
            return;
        }
        Timber.tag("AndroidBleCentralHelper").d("setCharacteristicNotification");
        BluetoothGattCharacteristic notifyCharacteristic = gattService.getCharacteristic(ProtoUuids.getServiceUuid(this.helper.getDeviceType()));
        if (notifyCharacteristic == null) {
            Timber.tag("AndroidBleCentralHelper").d("add set notify queue failed");
        } else {
            boolean setNotify = this.helper.gatt.setCharacteristicNotification(notifyCharacteristic, this.enable);
            BluetoothGattDescriptor desc = notifyCharacteristic.getDescriptor(UUID.fromString(ProtoUtils.uuidPrefix(this.helper.getDeviceType()) + "-0005-574c-03ab-004d45495a55"));
            // A missing descriptor or a refused local enable falls through to the
            // reset-and-disconnect steps at the end.
            if (desc == null || !setNotify) {
                Timber.tag("AndroidBleCentralHelper").d("add set notify queue failed");
            } else {
                desc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                boolean result = false;
                int attempts = 0;
                // Retry the descriptor write up to 10 times
                while (true) {
                    if (attempts >= 10) {
                        break;
                    }
                    result = this.helper.gatt.writeDescriptor(desc);
                    if (result) {
                        break;
                    }
                    attempts++;
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Timber.tag("AndroidBleCentralHelper").d("write writeDescriptor - status=" + result);
                // After a successful write the MTU sync step is queued and started. If the queue
                // rejects it, the failure is only logged and the link stays up.
                if (result) {
                    BleCentralHelper bleCentralHelper2 = this.helper;
                    if (bleCentralHelper2.commandQueue.add(new SyncMtuTask(bleCentralHelper2))) {
                        this.helper.nextCommand();
                        return;
                    }
                    Timber.tag("AndroidBleCentralHelper").d("add SYNC MTU queue failed");
                    return;
                }
                // All 10 writes were refused, so the link is disconnected without resetting the
                // notify state.
                this.helper.disconnect();
                return;
            }
        }
        // Reached when the characteristic or descriptor is missing or the local enable was
        // refused.
        this.helper.resetNotifyState();
        this.helper.disconnect();
    }

    @Override
    public final void onError() {
        super.onError();
        Timber.tag("AndroidBleCentralHelper").d("add set notify queue failed");
        this.helper.disconnect();
    }
}
