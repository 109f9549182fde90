/*
 * Builds a light's advertisement from a device-info part followed by a SKU part, and gets the SKU
 * part back by looking it up under its class name.
 */
package com.meizu.android.mlink.proto.v1_6;

import com.meizu.android.mlink.proto.base.BaseProto;
import com.meizu.android.mlink.proto.base.DeviceInfoSubProto;
import com.meizu.android.mlink.proto.base.SkuSubProto;

/**
 * A light's advertisement: device info and its state (SKU).
 */
public final class LightProto extends BaseProto {
    public LightProto() {
        super(new DeviceInfoSubProto());
        addSubProto(new SkuSubProto());
    }

    public SkuSubProto getStatus() {
        // The lookup key is the full class name, so it finds the part that the constructor added.
        return (SkuSubProto) findSubProto(SkuSubProto.class.getName());
    }

    @Override
    public String toString() {
        return "LightProto{" + getDeviceInfo() + ", " + getStatus() + '}';
    }
}
