/*
 * Builds a true-wireless headset's advertisement from a device-info part followed by
 * identification, battery and audio parts, added in that order. Getters return the device-info
 * part under a vendor name and the identification part as the accessory signature.
 */
package com.meizu.android.mlink.proto.v1_6;

import com.meizu.android.mlink.proto.base.AudioSubProto;
import com.meizu.android.mlink.proto.base.BaseProto;
import com.meizu.android.mlink.proto.base.BatterySubProto;
import com.meizu.android.mlink.proto.base.DeviceInfoSubProto;
import com.meizu.android.mlink.proto.base.IdentificationSubProto;

/**
 * A true-wireless headset's advertisement: device info with the vendor id, the accessory
 * signature, batteries and audio settings.
 */
public final class TrueWirelessProto extends BaseProto {
    public TrueWirelessProto() {
        super(new DeviceInfoSubProto());
        addSubProto(new IdentificationSubProto());
        addSubProto(new BatterySubProto());
        addSubProto(new AudioSubProto());
    }

    /**
     * Returns the same object as getDeviceInfo; nothing is copied.
     */
    public DeviceInfoSubProto getVendorInfo() {
        return getDeviceInfo();
    }

    public IdentificationSubProto getAccessorySign() {
        return (IdentificationSubProto) findSubProto(IdentificationSubProto.class.getName());
    }

    @Override
    public String toString() {
        // Shows only the device info and the signature; the battery and audio parts are left out
        // of the text.
        return "TrueWirelessProto{" + getDeviceInfo() + ", " + getAccessorySign() + '}';
    }
}
