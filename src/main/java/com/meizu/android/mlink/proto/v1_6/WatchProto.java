/*
 * Builds a watch's advertisement from a common header followed by a companion-id part and an
 * address part. The setters replace those parts by type, and the getters find them by class name.
 */
package com.meizu.android.mlink.proto.v1_6;

import com.meizu.android.mlink.proto.base.BaseProto;
import com.meizu.android.mlink.proto.base.CommonSubProto;
import com.meizu.android.mlink.proto.base.DeviceIdSubProto;
import com.meizu.android.mlink.proto.base.MacAddressSubProto;

/**
 * A watch's advertisement: common header, companion id and the BR/EDR address (20 bytes).
 */
public final class WatchProto extends BaseProto {
    public WatchProto() {
        super(new CommonSubProto());
        addSubProto(new DeviceIdSubProto());
        addSubProto(new MacAddressSubProto());
    }

    public void setDeviceIdSubProto(DeviceIdSubProto deviceId) {
        // Passes the given part to replaceSubProto in place of the one the constructor added.
        replaceSubProto(deviceId);
    }

    public void setMacAddressSubProto(MacAddressSubProto macAddress) {
        replaceSubProto(macAddress);
    }

    public DeviceIdSubProto getDeviceId() {
        return (DeviceIdSubProto) findSubProto(DeviceIdSubProto.class.getName());
    }

    public MacAddressSubProto getBredrAddress() {
        return (MacAddressSubProto) findSubProto(MacAddressSubProto.class.getName());
    }

    @Override
    public String toString() {
        // Reads the common header from the field directly, while the other two parts come from the
        // lookup getters.
        return "WatchProto{" + common + ", " + getDeviceId() + ", " + getBredrAddress() + '}';
    }
}
