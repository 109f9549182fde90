/*
 * Disconnects each device that a PAN profile proxy reports as connected, calling
 * BluetoothPan.disconnect through reflection, and returns a Boolean so it can follow a
 * CompletableFuture stage.
 */
package com.meizu.mwear.internal;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;

final class DisconnectAllFunction implements Function<BluetoothProfile, Boolean> {

    @Override
    public Boolean apply(BluetoothProfile profile) {
        if (profile == null)
            return false;
        try {
            Class panClass = Class.forName("android.bluetooth.BluetoothPan");
            List<BluetoothDevice> connected = profile.getConnectedDevices();
            if (connected != null) {
                Method disconnect = panClass.getMethod("disconnect", BluetoothDevice.class);
                for (BluetoothDevice device : connected) {
                    disconnect.invoke(profile, device);
                }
            }
            // True only means no exception was thrown; the result of each disconnect call is not
            // checked.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
