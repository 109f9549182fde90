/*
 * The base of each record type here: it stores a wire size in bytes, and subclasses serialize to
 * and parse from a byte array.
 */
package com.meizu.android.mlink.proto.base;

/**
 * 子协议
 */
public abstract class SubProto {
    /**
     * Subclasses pass their fixed wire length here; CompositeSubProto overwrites it with the sum
     * of its parts.
     */
    public int size;

    public SubProto(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public abstract byte[] toBytes();

    /**
     * The subclasses shown here return false when the array length differs from their size.
     */
    public abstract boolean fromBytes(byte[] data);
}
