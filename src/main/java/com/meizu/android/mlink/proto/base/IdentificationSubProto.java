/*
 * Holds a 16-byte identifier as a hex string, converting it to bytes with ByteUtils for the wire
 * and back to hex when received.
 */
package com.meizu.android.mlink.proto.base;

import com.meizu.android.mlink.proto.utils.ByteUtils;

import java.nio.ByteBuffer;

public final class IdentificationSubProto extends SubProto {

    //蓝牙名字加密后的值
    public String name;

    public IdentificationSubProto() {
        super(16);
    }

    @Override
    public String toString() {
        return "IdentificationSubProto{" +
                "id='" + name + '\'' +
                '}';
    }

    @Override
    public byte[] toBytes() {

        // Results shorter than 16 bytes are right-padded with zero bytes; a 10-byte result gets 6
        // zeros. More than 16 bytes makes put throw BufferOverflowException.
        ByteBuffer buffer = ByteBuffer.allocate(16);
        byte[] name = ByteUtils.hexToBytes(this.name);
        buffer.put(name);
        if (name.length < 16) {
            buffer.put(new byte[16 - name.length]);
        }
        buffer.flip();

        return buffer.array();
    }

    @Override
    public boolean fromBytes(byte[] data) {
        if (data.length != 16) {
            return false;
        }

        // Only exactly 16 bytes are accepted. The resulting hex text must be non-null and at most
        // 32 characters, or IllegalArgumentException is thrown and name is left unchanged.
        String name = ByteUtils.bytesToHex(data);
        if (name == null || name.length() > 32) {
            throw new IllegalArgumentException("name length is bigger than 16");
        }
        this.name = name;

        return true;
    }
}
