/*
 * A six-byte record holding a two-byte version followed by a four-byte mzClassOfDevice, both
 * big-endian. The two setters fill in fixed default values, and toString prints both fields in
 * hex.
 */
package com.meizu.android.mlink.proto.base;

import com.meizu.android.mlink.proto.utils.ByteUtils;

import java.nio.ByteBuffer;

public final class CommonSubProto extends SubProto {
    public short version;
    public int mzClassOfDevice;

    public CommonSubProto() {
        super(6);
    }

    @Override
    public String toString() {
        return "CommonSubProto{" +
                "version=" + ByteUtils.shortToHex(version) +
                ", mzClassOfDevice=" + ByteUtils.intToHex(mzClassOfDevice) +
                '}';
    }

    public final void setDefaultVersion() {
        version = 262;
    }

    public final void setDefaultMzClass() {
        mzClassOfDevice = 2098956;
    }

    @Override
    public byte[] toBytes() {

        // Writes version first and mzClassOfDevice second; fromBytes reads them back in the same
        // order, and together they fill all six bytes.
        ByteBuffer bb = ByteBuffer.allocate(6);
        bb.putShort(version);
        bb.putInt(mzClassOfDevice);
        bb.flip();
        return bb.array();
    }

    @Override
    public boolean fromBytes(byte[] arr) {
        // Only exactly 6 bytes are accepted; other lengths return false and keep the old values.
        if (arr.length != 6) {
            return false;
        }

        ByteBuffer buffer = ByteBuffer.wrap(arr);
        version = buffer.getShort();
        mzClassOfDevice = buffer.getInt();
        return true;
    }
}
