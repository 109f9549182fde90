/*
 * Holds a long device id as eight big-endian bytes and reads it back only from an array of exactly
 * eight bytes.
 */
package com.meizu.android.mlink.proto.base;

import java.nio.ByteBuffer;

public final class DeviceIdSubProto extends SubProto {
    public long deviceId;

    @Override
    public String toString() {
        return "IntDeviceId{" +
                "deviceId='" + deviceId + '\'' +
                '}';
    }

    public DeviceIdSubProto() {
        super(8);
    }

    @Override
    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putLong(deviceId);
        buffer.flip();

        return buffer.array();
    }

    @Override
    public boolean fromBytes(byte[] data) {
        // Other lengths return false and keep the previous deviceId.
        if (data.length != 8) {
            return false;
        }

        ByteBuffer buffer = ByteBuffer.wrap(data);
        deviceId = buffer.getLong();

        return true;
    }

    public final void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }
}
