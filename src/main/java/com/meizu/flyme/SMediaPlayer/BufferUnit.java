/*
 * Carries one media buffer with its pool slot, presentation time and end-of-stream marker, plus
 * codec and output index fields that callers fill in after creation. The shorter constructors
 * chain into the four-argument one, which defaults slot and time to -1 and end-of-stream to false.
 */
package com.meizu.flyme.SMediaPlayer;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class BufferUnit {

    public ByteBuffer buffer;
    public int slot;
    public long presentationTimeUs;
    public long presentationTimeMs;
    public int flags = 0;
    public boolean endOfStream = false;
    public MediaCodec.BufferInfo bufferInfo = null;

    public Object tag;

    public int outputIndex = 0;
    public int codecIndex = -1;

    public BufferUnit(ByteBuffer buffer) {
        this(buffer, -1);
    }
    public BufferUnit(ByteBuffer buffer, int slot) {
        this(buffer, slot, -1);
    }
    public BufferUnit(ByteBuffer buffer, int slot, long presentationTimeUs) {
        this(buffer, slot, presentationTimeUs, false);
    }
    public BufferUnit(ByteBuffer buffer, int slot, long presentationTimeUs, boolean endOfStream) {
        this.buffer = buffer;
        this.slot = slot;
        this.presentationTimeUs = presentationTimeUs;
        // Integer division truncates: 1500999 us gives 1500 ms, and the -1 default gives 0.
        this.presentationTimeMs = presentationTimeUs / 1000;
        this.endOfStream = endOfStream;
    }

    public int getCodecIndex() {
        return codecIndex;
    }

    public int getOutputIndex() {
        return outputIndex;
    }

    public void setCodecIndex(int index) {
        this.codecIndex = index;
    }

    public void setOutputIndex(int index) {
        this.outputIndex = index;
    }
}
