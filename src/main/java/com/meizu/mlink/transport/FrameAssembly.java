package com.meizu.mlink.transport;

import java.nio.ByteBuffer;

public final class FrameAssembly {
    // the output buffer
    public AppDataPackage buffer;

    // param of the last frame added
    public int sequenceId;

    // capacity
    public final int capacity;

    // flag for complete
    public boolean complete;

    // start time
    public final long startTime;

    public FrameAssembly(int capacity) {
        this.sequenceId = -1;
        this.capacity = capacity;
        this.buffer = null;
        this.complete = false;
        this.startTime = System.currentTimeMillis();
    }
}
