/*
 * Reads the tethering state by reflectively calling isTetheringOn on the profile proxy; a null
 * proxy or any exception, including a failed cast to Boolean, returns false.
 */
package com.meizu.mwear.internal;

import android.bluetooth.BluetoothProfile;

import java.util.function.Function;

final class TetheringStatusFunction implements Function<BluetoothProfile, Boolean> {

    @Override
    public Boolean apply(BluetoothProfile profile) {
        if (profile != null) {
            try {
                return (Boolean) profile
                        .getClass()
                        .getMethod("isTetheringOn")
                        .invoke(profile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
