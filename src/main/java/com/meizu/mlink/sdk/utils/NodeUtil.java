/*
 * Tells whether the given device's BR address is among the Bluetooth devices bonded to this phone.
 * It returns false when there is no Bluetooth adapter or the BLUETOOTH permission is not granted,
 * without asking for the permission.
 */
package com.meizu.mlink.sdk.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;

import com.meizu.mlink.sdk.MLinkDevice;

import java.util.Set;

public class NodeUtil {
    public static boolean hasBondedDevice(Context context, MLinkDevice device) {

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }

        boolean needCheckSystemBt = context.checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
        if (!needCheckSystemBt) {
            return false;
        }
        Set<BluetoothDevice> bluetoothDevices = bluetoothAdapter.getBondedDevices();
        // Addresses are compared with String.equals, so case must match exactly.
        return bluetoothDevices != null && bluetoothDevices.stream().anyMatch(bluetoothDevice -> bluetoothDevice.getAddress().equals(device.getBrAddress()));
    }
}
