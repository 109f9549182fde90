/*
 * Checks whether one fixed device is in STATE_CONNECTED on the given profile proxy; a null proxy
 * returns false instead of throwing, so it can safely follow getProfileAsync.
 */
package com.meizu.mwear.internal;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.util.function.Function;

final class IsDeviceConnectedFunction implements Function<BluetoothProfile, Boolean> {

    private final BluetoothDevice device;

    public IsDeviceConnectedFunction(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public Boolean apply(BluetoothProfile profile) {
        return profile != null && profile.getConnectionState(device) == BluetoothProfile.STATE_CONNECTED;
    }
}
