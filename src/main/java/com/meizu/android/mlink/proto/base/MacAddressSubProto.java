/*
 * Carries a MAC address string as six raw bytes. BluetoothUtils parses the text when sending and
 * formats received bytes back into text.
 */
package com.meizu.android.mlink.proto.base;

import com.meizu.mlink.companion.util.BluetoothUtils;

import java.nio.ByteBuffer;

public final class MacAddressSubProto extends SubProto {

    public String macAddress;

    public MacAddressSubProto() {
        super(6);
    }

    @Override
    public String toString() {
        return "MacAddressSubProto{" +
                "macAddress='" + macAddress + '\'' +
                '}';
    }

    @Override
    public byte[] toBytes() {
        // If parseMacAddress returns more than six bytes, put throws BufferOverflowException.
        // Fewer bytes leave the allocated buffer's trailing bytes as zero.
        ByteBuffer buffer = ByteBuffer.allocate(6);
        buffer.put(BluetoothUtils.parseMacAddress(macAddress));
        buffer.flip();

        return buffer.array();
    }

    @Override
    public boolean fromBytes(byte[] data) {
        // Only exactly six bytes are formatted; other lengths return false and keep the old
        // address.
        if (data.length != 6) {
            return false;
        }

        macAddress = BluetoothUtils.formatMacAddress(data);

        return true;
    }

    public final void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
