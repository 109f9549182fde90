/*
 * Holds one application data package in a heap buffer, plus the priority PacketQueues files it
 * under (1 unless set).
 */
package com.meizu.mlink.transport;

import java.nio.ByteBuffer;

public final class AppDataPackage {

    public final ByteBuffer buffer;

    public int offset;

    public int count;

    public int priority = 1;

    public AppDataPackage(int length, ByteBuffer buffer) {
        // Sized to the declared total length; after copying the first chunk, the position counts
        // bytes received and remaining() counts the bytes still expected.
        this.buffer = ByteBuffer.allocate(length);
        this.buffer.put(buffer);
        buffer.flip();
        offset = 0;
        count = 0;
    }

    public AppDataPackage(byte[] dataAll) {
        this.buffer = ByteBuffer.allocate(dataAll.length);
        this.buffer.put(dataAll);
        offset = 0;
        count = 0;
    }

    public final ByteBuffer toByteBuffer() {
        return ByteBuffer.wrap(buffer.array());
    }
}
