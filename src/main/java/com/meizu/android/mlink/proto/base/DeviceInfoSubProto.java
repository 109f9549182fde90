/*
 * A ten-byte device record laid out as a two-byte version, a four-byte deviceClass, a two-byte vid
 * and a two-byte pid, all big-endian. fromBytes reads the same layout, and toString prints each
 * field in hex.
 */
package com.meizu.android.mlink.proto.base;

import com.meizu.android.mlink.proto.utils.ByteUtils;

import java.nio.ByteBuffer;

public final class DeviceInfoSubProto extends SubProto {
    public int deviceClass;
    public short version;
    public short vid;
    public short pid;

    public DeviceInfoSubProto() {
        super(10);
    }

    @Override
    public String toString() {
        return "CommonSubProto{" +
                "version=" + ByteUtils.shortToHex(version) +
                ", mzClassOfDevice=" + ByteUtils.intToHex(deviceClass) +
                ", vid=" + ByteUtils.shortToHex(vid) +
                ", pid=" + ByteUtils.shortToHex(pid) +
                '}';
    }

    @Override
    public byte[] toBytes() {
        // The layout is 2 + 4 + 2 + 2 = 10 bytes, matching the size given to super. Its first six
        // bytes line up with the version and mzClassOfDevice layout in CommonSubProto.
        ByteBuffer buffer = ByteBuffer.allocate(10);
        buffer.putShort(version);
        buffer.putInt(deviceClass);
        buffer.putShort(vid);
        buffer.putShort(pid);
        buffer.flip();
        return buffer.array();
    }

    @Override
    public boolean fromBytes(byte[] data) {
        // Any length except 10 returns false without changing fields.
        if (data.length != 10) {
            return false;
        }

        ByteBuffer buffer = ByteBuffer.wrap(data);
        version = buffer.getShort();
        deviceClass = buffer.getInt();
        vid = buffer.getShort();
        pid = buffer.getShort();
        return true;
    }
}
