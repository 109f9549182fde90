/*
 * Keeps reusable pairs of direct ByteBuffer and MediaCodec.BufferInfo moving between a free list
 * and a filled FIFO, each list guarded by its own lock. A producer calls enqueueBuffer, which
 * takes a free pair (waiting up to 20 ms), copies the data in and appends the pair to the filled
 * list. A consumer takes pairs with dequeueBuffer and hands each back through recycleBuffer, which
 * clears it and wakes waiting producers. When no free pair appears in time, a fresh 32768-byte
 * pair is used instead; recycling it later adds it to the free list, so the pool can grow past its
 * starting size.
 */
package com.meizu.videoEditor;

import android.media.MediaCodec;
import android.util.Log;
import android.util.Pair;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;

public class AudioBufferPool {
    public static final String TAG = "ve/AudioBufferPool";

    /**
     * Guards freeBuffers and is the monitor producers wait on for a recycled pair.
     */
    public final Object freeLock = new Object();
    public final Object filledLock = new Object();

    public final LinkedList<Pair<ByteBuffer, MediaCodec.BufferInfo>> freeBuffers =
            new LinkedList<>();
    public final LinkedList<Pair<ByteBuffer, MediaCodec.BufferInfo>> filledBuffers =
            new LinkedList<>();

    /**
     * Creates capacity pairs of bufferSize bytes each; with a capacity of 0 the free list starts
     * empty, so every enqueue falls back to a fresh default pair.
     */
    public AudioBufferPool(int capacity, int bufferSize) {
        for (int i = 0; i < capacity; i++) {
            Pair<ByteBuffer, MediaCodec.BufferInfo> pair = allocateBuffer(bufferSize);
            synchronized (freeLock) {
                freeBuffers.addLast(pair);
            }
        }
    }

    public static Pair<ByteBuffer, MediaCodec.BufferInfo> createDefaultBuffer() {
        ByteBuffer buffer = ByteBuffer.allocateDirect(32768);
        ((Buffer) buffer).position(0);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, 0, 0, 0);
        return Pair.create(buffer, info);
    }

    public static Pair<ByteBuffer, MediaCodec.BufferInfo> allocateBuffer(
            int bufferSize) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(bufferSize);
        ((Buffer) buffer).position(0);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, 0, 0, 0);
        return Pair.create(buffer, info);
    }

    public boolean enqueueBuffer(ByteBuffer buffer,
            MediaCodec.BufferInfo info) {
        boolean useDefaultBuffer = false;
        Pair<ByteBuffer, MediaCodec.BufferInfo> bufferPair = null;
        synchronized (freeLock) {
            // Waits once, for at most 20 ms, and then rechecks; a recycleBuffer call in between
            // wakes it early.
            if (freeBuffers.isEmpty()) {
                try {
                    freeLock.wait(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag so callers further up can still see it.
                    Thread.currentThread().interrupt();
                }
            }

            if (freeBuffers.isEmpty()) {
                Log.w(TAG, "not enough buffer to add in buffer!");
                useDefaultBuffer = true;
            } else {
                bufferPair = freeBuffers.removeFirst();
            }
        }

        if (useDefaultBuffer) {
            bufferPair = createDefaultBuffer();
        }

        // A null buffer carries no data, as with an end-of-stream marker, but its size is still
        // taken from info.
        if (buffer != null) {
            // Copies the source's remaining bytes, which must fit the pair's capacity or put
            // throws BufferOverflowException.
            bufferPair.first.put(buffer);
            ((Buffer) bufferPair.first).flip();
        }
        // Offset is 0 because after flip the copied data starts at position 0.
        bufferPair.second.set(0, info.size, info.presentationTimeUs,
                info.flags);

        synchronized (filledLock) {
            filledBuffers.addLast(bufferPair);
        }
        // Always reports success, since a missing free pair is replaced rather than refused.
        return true;
    }

    /**
     * Returns every filled pair to the free list without reading it.
     */
    public void recycleAll() {
        Pair<ByteBuffer, MediaCodec.BufferInfo> buffer = dequeueBuffer();
        while (buffer != null) {
            recycleBuffer(buffer);
            buffer = dequeueBuffer();
        }
    }

    public void recycleBuffer(Pair<ByteBuffer, MediaCodec.BufferInfo> buffer) {
        ((Buffer) buffer.first).clear();
        synchronized (freeLock) {
            freeBuffers.addLast(buffer);
            freeLock.notifyAll();
        }
    }

    /**
     * Returns null rather than blocking when nothing is filled.
     */
    public Pair<ByteBuffer, MediaCodec.BufferInfo> dequeueBuffer() {
        synchronized (filledLock) {
            if (filledBuffers.isEmpty()) {
                return null;
            }

            return filledBuffers.removeFirst();
        }
    }

    public boolean hasFilledBuffers() {
        synchronized (filledLock) {
            return !filledBuffers.isEmpty();
        }
    }

    /**
     * Preallocates 32 pairs of 32768 bytes each.
     */
    public AudioBufferPool() {
        for (int i = 0; i < 32; i++) {
            Pair<ByteBuffer, MediaCodec.BufferInfo> pair = createDefaultBuffer();
            synchronized (freeLock) {
                freeBuffers.addLast(pair);
            }
        }
    }
}
