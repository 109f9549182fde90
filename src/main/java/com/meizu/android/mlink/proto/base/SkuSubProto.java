/*
 * A twelve-byte product record: a three-byte version, six single-byte settings, a two-byte
 * lightColor and a function byte, with multi-byte values big-endian. toBytes and fromBytes use the
 * same order, and toString prints the non-version fields in hex.
 */
package com.meizu.android.mlink.proto.base;

import com.meizu.android.mlink.proto.utils.ByteUtils;

import java.nio.ByteBuffer;

public final class SkuSubProto extends SubProto {
    // 三字节的版本
    public int version;
    public byte color;
    public byte wifiSupport;
    public byte control;
    public byte mode;
    public byte brightness;
    public byte temperature;
    public short lightColor;
    public byte function;

    public SkuSubProto() {
        super(12);
    }

    @Override
    public byte[] toBytes() {
        // 三字节的版本号
        int versionToWire = version;
        // Fills the array from the last byte backwards, so the low three bytes of version come out
        // most significant first. Version 0x010203 gives bytes 01 02 03, and any higher byte is
        // dropped.
        byte[] data = new byte[3];
        for (int i = 2; i >= 0; i--) {
            data[i] = (byte)(versionToWire & 0xff);
            versionToWire >>>= 8;
        }

        // The layout is 3 + 6 + 2 + 1 = 12 bytes, which fills the buffer exactly.
        ByteBuffer buffer = ByteBuffer.allocate(12);
        buffer.put(data);
        buffer.put(color);
        buffer.put(wifiSupport);
        buffer.put(control);
        buffer.put(mode);
        buffer.put(brightness);
        buffer.put(temperature);
        buffer.putShort(lightColor);
        buffer.put(function);
        buffer.flip();
        return buffer.array();
    }

    @Override
    public boolean fromBytes(byte[] data) {
        // Any length except 12 returns false and leaves the fields untouched.
        if (data.length != 12) {
            return false;
        }

        ByteBuffer buffer = ByteBuffer.wrap(data);
        // 收到的版本号是三字节
        version = buffer.get() & 0xff;
        version <<= 16;
        version += buffer.getShort() & 0xffff;

        color = buffer.get();
        wifiSupport = buffer.get();
        control = buffer.get();
        mode = buffer.get();
        brightness = buffer.get();
        temperature = buffer.get();
        lightColor = buffer.getShort();
        function = buffer.get();
        return true;
    }

    @Override
    public String toString() {
        return "SkuSubProto{" +
                "version=" + version +
                ", color=" + ByteUtils.byteToHex(color) +
                ", wifiSupport=" + ByteUtils.byteToHex(wifiSupport) +
                ", control=" + ByteUtils.byteToHex(control) +
                ", mode=" + ByteUtils.byteToHex(mode) +
                ", brightness=" + ByteUtils.byteToHex(brightness) +
                ", temperature=" + ByteUtils.byteToHex(temperature) +
                ", lightColor=" + ByteUtils.shortToHex(lightColor) +
                ", function=" + ByteUtils.byteToHex(function) +
                '}';
    }
}
