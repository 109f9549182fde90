/*
 * Builds an MLinkDevice from a Companion's id, type and BR address, using the companion id as the
 * display name when the companion's name is null or empty.
 */
package com.meizu.mlink.companion.util;

import android.text.TextUtils;

import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.sdk.MLinkDevice;

public final class DeviceConverter {

    public static MLinkDevice toMLinkDevice(Companion companion) {
        String deviceName = companion.getName();
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = companion.getCompanionId();
        }
        return new MLinkDevice(
                companion.getCompanionId(),
                companion.getCompanionType(),
                companion.getBrAddress(),
                deviceName
        );
    }

}
