/*
 * Hands out reusable fixed-size buffer units from a fixed number of slots, creating each unit's
 * heap buffer on its first acquire. A slot's inUse flag is set by acquire and cleared by release
 * or reset.
 */
package com.meizu.flyme.SMediaPlayer;

import java.nio.ByteBuffer;

public class BufferUnitPool {

    public int count;
    public int capacity;
    public final BufferUnit[] units;
    public final boolean[] inUse;
    public int unitSize;

    public BufferUnitPool(int cap, int size) {
        capacity = cap;
        unitSize = size;
        count = 0;
        units = new BufferUnit[cap];
        inUse = new boolean[cap];

        for (int i=0; i<cap; i++) {
            units[i] = null;
            inUse[i] = false;
        }
    }

    /**
     * Linear scan returns the lowest free slot; when every slot is taken it returns null rather
     * than growing.
     */
    public BufferUnit acquire() {
        for (int i=0; i<capacity; i++) {
            if (!inUse[i]) {
                inUse[i] = true;
                if (units[i] == null) {
                    ByteBuffer buffer = ByteBuffer.allocate(unitSize);
                    BufferUnit unit = new BufferUnit(buffer, i);
                    units[i] = unit;
                    return unit;
                } else {
                    return units[i];
                }
            }
        }
        // all buffer units in use
        return null;
    }

    /**
     * Frees every slot without clearing the buffers; units stay allocated for reuse.
     */
    public void reset() {
        for (int i=0; i<capacity; i++) {
            inUse[i] = false;
        }
    }

    public void release(BufferUnit buffer) {
        if (buffer.slot < capacity) {
            inUse[buffer.slot] = false;
        }
        // Clearing resets position and limit so the next holder writes from the start; the bytes
        // themselves remain.
        buffer.buffer.clear();
    }
}
