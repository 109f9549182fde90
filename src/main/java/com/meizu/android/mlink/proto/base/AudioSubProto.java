/*
 * A fixed five-byte audio record that writes noise reduction, color, a two-byte codec and voip
 * into a byte array and reads them back in the same order.
 */
package com.meizu.android.mlink.proto.base;

import java.nio.ByteBuffer;

public final class AudioSubProto extends SubProto {
    public byte noiseReduction;
    public short codec;
    public byte voip;
    public byte color;

    @Override
    public String toString() {
        return "AudioSubProto{" +
                "noiseRedution=" + noiseReduction +
                ", codec=" + codec +
                ", voip=" + voip +
                ", color=" + color +
                '}';
    }

    public AudioSubProto() {
        super(5);
    }

    @Override
    public byte[] toBytes() {
        // The wire order is noiseReduction, color, codec (big-endian, the ByteBuffer default),
        // then voip. This differs from the order the fields are declared in, and fromBytes must
        // mirror it exactly.
        ByteBuffer buffer = ByteBuffer.allocate(5);
        buffer.put(noiseReduction);
        buffer.put(color);
        buffer.putShort(codec);
        buffer.put(voip);
        buffer.flip();
        return buffer.array();
    }

    @Override
    public boolean fromBytes(byte[] data) {
        // Any length other than exactly 5 returns false and leaves every field unchanged.
        if (data.length != 5) {
            return false;
        }

        ByteBuffer buffer = ByteBuffer.wrap(data);
        noiseReduction = buffer.get();
        color = buffer.get();
        codec = buffer.getShort();
        voip = buffer.get();

        return true;
    }
}
