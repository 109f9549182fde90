/*
 * Turns Bluetooth tethering on or off by reflectively calling setBluetoothTethering(boolean) on
 * the profile proxy. It returns true when the call completes without an exception; a null proxy or
 * any reflection failure returns false.
 */
package com.meizu.mwear.internal;

import android.bluetooth.BluetoothProfile;

import java.util.function.Function;

final class SetTetheringFunction implements Function<BluetoothProfile, Boolean> {

    private final boolean enable;

    public SetTetheringFunction(boolean enable) {
        this.enable = enable;
    }

    @Override
    public Boolean apply(BluetoothProfile profile) {
        if (profile != null) {
            try {
                profile.getClass()
                        .getMethod("setBluetoothTethering", boolean.class)
                        .invoke(profile, enable);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
