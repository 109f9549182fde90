/*
 * Runs one characteristic write for a BLE central helper. It flags the helper as writing, picks
 * the TX characteristic whose UUID prefix comes from the helper's UUID index, loads the value with
 * write type 1 and hands it to the helper's GATT. A rejected write is followed by diagnostic
 * logging, then an early return if the helper reports the GATT busy; an accepted write increments
 * the helper's write counter.
 */
package com.meizu.android.mlink.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.meizu.android.mlink.proto.ProtoUuids;
import com.meizu.android.mlink.proto.utils.UuidUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.UUID;

import timber.log.Timber;

public final class WriteTask extends BleBaseHelper.Command2 {

    private static final String TAG = "AndroidBleCentralHelper";

    public final BleCentralHelper owner;
    public final BluetoothGattService service;
    public final byte[] value;
    /**
     * Always 1, the platform's WRITE_TYPE_NO_RESPONSE, and applied to the characteristic before
     * every write.
     */
    public final int writeType;

    public WriteTask(BleCentralHelper owner, BluetoothGattService service, byte[] value) {
        super("write");
        this.owner = owner;
        this.service = service;
        this.value = value;
        this.writeType = 1;
    }

    @Override
    public final void run() {
        owner.writing = true;

        int gattCharacteristicIndex = owner.getUuidIndex();
        int baseIndex = ProtoUuids.baseIndex;

        // The UUID joins the prefix derived from the helper's index to a fixed suffix; the service
        // must hold that characteristic, because its value is set before any null check.
        UUID txUuid = UUID.fromString(UuidUtils.toUuidPrefix(gattCharacteristicIndex) + "-0002-574c-03ab-004d45495a55");
        BluetoothGattCharacteristic txChar = service.getCharacteristic(txUuid);
        txChar.setValue(value);
        txChar.setWriteType(writeType);

        // The characteristic is prepared first; with no GATT the helper is told the GATT was lost,
        // and nothing is written or counted.
        if (owner.gatt == null) {
            owner.onGattLost();
            return;
        }

        boolean writeStatus = owner.gatt.writeCharacteristic(txChar);
        if (!writeStatus) {

            Log.e(TAG, "mBluetoothGatt = " + owner.gatt);
            // The property bits are logged only when the characteristic advertises neither write
            // nor write without response.
            if((txChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0
                    && (txChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == 0){
                Log.e("printWriteFailLog", "----- > characteristic.getProperties() "
                        + txChar.getProperties() + " BluetoothGattCharacteristic.PROPERTY_WRITE) "
                        + BluetoothGattCharacteristic.PROPERTY_WRITE + " BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) "
                        + BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE);
            }

            Log.e(TAG, "writeCharacteristic() - uuid: " + txChar.getUuid());
            if (txChar.getValue() == null) {
                Log.e(TAG, "characteristic.getValue() == null");
            } else {
                BluetoothGattService service = txChar.getService();
                if (service != null) {
                    // Each reflective lookup sits in a catch-all block, so a missing method or
                    // field only adds a log line and the task carries on.
                    try {
                        Method getDevice = service.getClass().getMethod("getDevice");
                        BluetoothDevice device = (BluetoothDevice) getDevice.invoke(service);
                        if (device == null) {
                            Log.e(TAG, "device == null");

                        }
                    } catch (Exception e) {
                        Log.e(TAG, "e " + e);
                        e.printStackTrace();
                    }

                    Field clientIfField = null;
                    try {
                        clientIfField = owner.gatt.getClass().getDeclaredField("mService");
                        clientIfField.setAccessible(true);
                        Log.e(TAG, "mService " + clientIfField.get(owner.gatt));
                    } catch (Exception e) {
                        Log.e(TAG, "e " + e);
                        e.printStackTrace();
                    }

                    try {
                        Field field = owner.gatt.getClass().getDeclaredField("mDeviceBusy");
                        field.setAccessible(true);
                        Log.e(TAG, "mDeviceBusy " + field.get(owner.gatt));
                    } catch (Exception e) {
                        Log.e(TAG, "e " + e);
                        e.printStackTrace();
                    }

                } else {
                    Log.e(TAG, "service == null");
                }
            }

            Timber.tag(TAG).d("write TXchar failed- status=" + writeStatus + ", size " + value.length);
            // A busy GATT ends the task without the end log; otherwise a failed write falls
            // through to it and, unlike a success, leaves writeCount unchanged.
            if (BleCentralHelper.isGattBusy(owner)) {
                Timber.tag(TAG).d("gattt is busy");
                return;
            }
        } else {
            Timber.tag(TAG).d("write TXchar - status=" + writeStatus + ", size " + value.length);
            // Counts only writes the GATT accepted.
            ++owner.writeCount;
        }
        Timber.tag(TAG).d("writeRXCharacteristic end");
    }

}
