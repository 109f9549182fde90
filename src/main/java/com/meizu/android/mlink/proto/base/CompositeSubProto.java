/*
 * Joins an ordered set of fixed-size records into one byte array and splits one back apart. Parts
 * sit in subProtos, keyed by insertion index 0..count-1, while classIndexes maps each part's class
 * name to its index. This lets callers look up or swap a part by class. size is recomputed as the
 * sum of all part sizes each time a part is added.
 */
package com.meizu.android.mlink.proto.base;

import java.nio.ByteBuffer;
import java.util.Hashtable;

public class CompositeSubProto extends SubProto {
    public CommonSubProto common;
    public DeviceInfoSubProto deviceInfo;
    public Hashtable<Integer, SubProto> subProtos;
    public Hashtable<String, Integer> classIndexes;
    /**
     * count is both the number of parts added so far and the next free index. It is 0 when the
     * constructor first calls addSubProto.
     */
    public int count = 0;

    public CompositeSubProto(CommonSubProto common) {
        // The value passed to super is overwritten by recalculateSize inside addSubProto, so size
        // ends up as the sum of the added parts. Only one of common and deviceInfo is set by each
        // constructor.
        super(6);
        this.common = common;
        addSubProto(common);
    }

    public CompositeSubProto(DeviceInfoSubProto deviceInfo) {
        super(10);
        this.deviceInfo = deviceInfo;
        addSubProto(deviceInfo);
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public byte[] toBytes() {

        // At least count parts are required. Parts are then written in index order; for example,
        // common (6) followed by a DeviceIdSubProto (8) gives 14 bytes with common first.
        if (subProtos == null || subProtos.size() < count) {
            throw new RuntimeException("sub proto size is small than " + count);
        }

        ByteBuffer buffer = ByteBuffer.allocate(getSize());
        for (int i = 0; i < count; i++) {
            buffer.put(subProtos.get(i).toBytes());
        }
        buffer.flip();
        return buffer.array();
    }

    @Override
    public boolean fromBytes(byte[] data) {
        // There is no total-length check. Each part takes exactly getSize() bytes in index order,
        // and a short array makes buffer.get throw BufferUnderflowException. Decoding stops at the
        // first part that rejects its slice, and earlier parts stay updated.
        ByteBuffer buffer = ByteBuffer.wrap(data);

        for (int i = 0; i < count; i++) {
            SubProto subProto = subProtos.get(i);
            byte[] fieldData = new byte[subProto.getSize()];
            buffer.get(fieldData);
            if (!subProto.fromBytes(fieldData)) {
                return false;
            }
        }

        return true;
    }

    /**
     * replaceSubProto swaps the part at the index recorded for this class and does not recompute
     * size. If no part of that class was added, only the field changes.
     */
    public void setCommon(CommonSubProto common) {
        this.common = common;
        replaceSubProto(common);
    }

    /**
     * Sums every stored part. Since keys come only from addSubProto and replaceSubProto reuses
     * existing keys, this is the same as summing indexes 0..count-1.
     */
    public final void recalculateSize() {
        size = 0;
        for (SubProto subProto : subProtos.values()) {
            size += subProto.getSize();
        }
    }

    /**
     * Requires the deviceInfo field to be non-null, because its class name is the lookup key.
     */
    public DeviceInfoSubProto getDeviceInfo() {
        return (DeviceInfoSubProto)findSubProto(getClassKey(deviceInfo));
    }

    public String getClassKey(SubProto subProto) {
        return subProto.getClass().getName();
    }

    /**
     * A linear scan by fully qualified class name that returns null when no part of that class
     * exists. If two parts share a class, which one is returned depends on Hashtable iteration
     * order.
     */
    public SubProto findSubProto(String key) {
        for (SubProto subProto : subProtos.values()) {
            if (getClassKey(subProto).equals(key)) {
                return subProto;
            }
        }

        return null;
    }

    public void replaceSubProto(SubProto subProto) {
        if (count == 0) {
            throw new IllegalArgumentException("SUB_PROTO_SIZE must be inited");
        }

        // Each match puts at the index classIndexes holds for the class, which is the latest-added
        // one. Replacing the value of an existing key does not change the Hashtable's structure
        // during values() iteration.
        for(SubProto _subProto:subProtos.values()){
            if(getClassKey(_subProto).equals(getClassKey(subProto))){
                subProtos.put(classIndexes.get(getClassKey(subProto)), subProto);
            }
        }
    }

    /**
     * Creates both tables lazily, using count as the capacity hint. Each part is stored at index
     * count before count is incremented. Adding a second part of the same class overwrites its
     * classIndexes entry.
     */
    public void addSubProto(SubProto subProto) {
        if (subProtos == null) {
            subProtos = new Hashtable<>(count);
        }

        if(classIndexes == null) {
            classIndexes = new Hashtable<>(count);
        }
        subProtos.put(count,subProto);
        classIndexes.put(getClassKey(subProto), count++);
        recalculateSize();
    }
}
