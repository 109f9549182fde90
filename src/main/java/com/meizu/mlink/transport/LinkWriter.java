/*
 * Moves all outgoing traffic for one device link through a single worker thread, which hands
 * frames to the link one at a time. Control frames queued by queueFrame and data packages from the
 * packet queues are split into frames there. queueFrame and startWrite wake or recreate the
 * worker. Each worker pass sends all control frames before data packages, then drops reassembly
 * sessions older than the configured interval. The link must be a BaseDevice, because the worker
 * reads its LinkConfig and forwards DataTransferState through it.
 */
package com.meizu.mlink.transport;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public final class LinkWriter {
    /**
     * Receives each frame via handleFrame, is polled with isReady and gets failure codes through
     * onError.
     */
    public final DeviceListener link;
    public final PacketQueues packageQueue;
    /**
     * Guarded by its own monitor; the worker always sends index 0 first, so control frames leave
     * in the order they were queued.
     */
    public final ArrayList<Frame> controlFrames; // 插入顺序
    /**
     * Pruned only by the worker, which removes entries whose startTime is older than
     * intervalSeconds.
     */
    public final ConcurrentHashMap<Integer, FrameAssembly> sessions;
    /**
     * Set by startWrite and cleared by the worker when it exits idle; both happen under the
     * LinkWriter monitor.
     */
    public WriteThread writeThread;
    public boolean running;
    public Frame pendingFrame;

    public LinkWriter(DeviceListener link) {
        this.running = false;
        this.link = link;
        this.packageQueue = new PacketQueues();
        this.controlFrames = new ArrayList<>();
        this.sessions = new ConcurrentHashMap<>();
    }

    /**
     * Synchronized on this writer so it cannot interleave with the worker's exit check. It starts
     * a worker if none is alive, then notifies the lock to wake a worker that is waiting.
     */
    public synchronized void startWrite() {
        System.out.println("LY, startWrite.");

        this.running = true;
        if (null == this.writeThread || !this.writeThread.isAlive()) {
            this.writeThread = new WriteThread();
            this.writeThread.start();
            System.out.println("LY, mWriteThread.start().");
        }

        synchronized (this.writeThread.lock) {
            this.writeThread.lock.notify();
        }
    }

    /**
     * Builds a one-frame control message with prefix 51 and indicator -128; the whole body goes
     * into one frame, and param carries the caller's indicator. The sequence id is taken from
     * Frame.frameCount under the Frame class lock, so control and data frames draw from one
     * counter.
     */
    public void queueFrame(int indicator, byte[] body) {
        Frame frame = new Frame();
        int length = body.length;
        int sequence;
        synchronized (Frame.class) {
            sequence = Frame.frameCount++;
        }
        Frame.FrameHeader header = new Frame.FrameHeader();
        frame.header = header;
        header.prefix = 51;
        header.indicator = -128;
        header.totalLength = length;
        header.param = indicator;
        header.sequenceId = sequence;
        frame.setBody(body, 0, body.length);
        synchronized (controlFrames) {
            this.controlFrames.add(frame);
        }
        startWrite();
    }

    public final class WriteThread extends Thread {
        public final Object lock;

        public WriteThread() {
            this.lock = new Object();
        }

        @Override
        public synchronized void start() {
            super.start();
        }

        @Override
        public void run() {
            System.out.println("LY, run  ");

            while (running) {
                synchronized (this.lock) {
                    // Waits up to 600 * 1000 ms (10 minutes) only when both queues are empty;
                    // startWrite notifies under this same lock, so a notify cannot fall between
                    // the check and the wait.
                    if ((packageQueue.size() + controlFrames.size()) <= 0) {
                        try {
                            this.lock.wait(600 * 1000);
                        } catch (InterruptedException e1) {
                            e1.printStackTrace();
                        }
                    }
                }

                // Checks again under the writer monitor; if nothing is queued, the worker clears
                // writeThread and exits, and a later startWrite then creates a new thread.
                synchronized (LinkWriter.this) {
                    if (packageQueue.size() + controlFrames.size() <= 0) {
                        writeThread = null;
                        break;
                    }
                }

                this.drainControlFrames();
                this.sendDataPackages();

                //Clean up the session
                int sessionTimeout = ((BaseDevice) link).config.intervalSeconds * 1000;
                // With intervalSeconds 30 the timeout is 30000 ms, so a session started more than
                // 30 s ago is removed.
                long now = System.currentTimeMillis();
                Iterator<FrameAssembly> iterator = sessions.values().iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().startTime < (now - sessionTimeout)) {
                        iterator.remove();
                    }
                }
            }
        }

        /**
         * Sends the head frame outside the list lock so that queueFrame is not blocked during a
         * send. The frame is then removed whether or not the send worked, and a nonzero result is
         * only passed to onError. The method calls itself after 20 ms until the list is empty.
         */
        public void drainControlFrames() {
            Frame frame;
            synchronized (controlFrames) {
                if (controlFrames.size() <= 0) {
                    return;
                }
                frame = controlFrames.get(0);
            }

            int ret = this.sendFrameNow(frame);
            synchronized (controlFrames) {
                controlFrames.remove(frame);
            }

            if (ret != 0) {
                System.out.println("sendControlFrames Fail " + ret);
                link.onError(ret);
            }

            try {
                sleep(20);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            this.drainControlFrames();
        }

        public void sendDataPackages() {
            // An empty queue reports DataTransferState(false) and ends the recursion without the
            // 20 ms pause.
            if (packageQueue.size() <= 0) {
                ((BaseDevice) link).forwardTransferState(new DataTransferState(false));
                return;
            }

            AppDataPackage dataPackage;
            synchronized (packageQueue) {
                dataPackage = packageQueue.pollNext();
            }

            // If the queue size is positive but pollNext returns null, all three queues are
            // cleared.
            if (null == dataPackage) {
                Timber.tag("LinkLayer").d("null == dataPackage");
                packageQueue.urgentQueue.clear();
                packageQueue.priorityQueue.clear();
                packageQueue.defaultQueue.clear();
            } else {
                ByteBuffer buffer = dataPackage.toByteBuffer();
                LinkConfig config = ((BaseDevice) link).config;
                // With the defaults the budget is 32 - 0 = 32, which leaves 18 body bytes per
                // frame. After setSizeLimit and setRetryLimit it is 500 - 3 = 497, which leaves
                // 483. The budget must exceed 14 for offset to advance.
                int frameSizeLimit = config.sizeLimit - config.retryCount;
                ArrayList<Frame> frames = new ArrayList<>();
                if (buffer != null) {
                    int sequence;
                    synchronized (Frame.class) {
                        sequence = Frame.frameCount++;
                    }
                    // Splits the whole backing array, not the buffer's position-to-limit range.
                    // Every frame of the package shares one sequenceId and totalLength, while
                    // param counts 0, 1, 2, and so on.
                    int length = buffer.array().length;
                    byte[] bytes = buffer.array();
                    int offset = 0;
                    int index = 0;
                    while (true) {
                        int chunkSize = length - offset;
                        Frame frame = new Frame();
                        // A frame body holds at most frameSizeLimit - 14 bytes
                        int maxBodySize = frameSizeLimit - 14;
                        if (maxBodySize <= chunkSize) {
                            chunkSize = maxBodySize;
                        }
                        int nextIndex = index + 1;
                        Frame.FrameHeader header = new Frame.FrameHeader();
                        frame.header = header;
                        header.prefix = 51;
                        header.indicator = 2;
                        header.totalLength = length;
                        header.param = index;
                        header.sequenceId = sequence;
                        System.out.println("LY, getFrames " + frame.header.toString());
                        frame.setBody(bytes, offset, chunkSize);
                        offset += chunkSize;
                        frames.add(frame);
                        // For 40 bytes with an 18-byte body limit, the chunks are 18, 18 and 4,
                        // with indicators 1, 2 and 3. A payload of 18 bytes or fewer, including an
                        // empty one, becomes one frame with indicator 0.
                        if (offset == length) {
                            int size = frames.size();
                            if (size == 0) {
                                break;
                            }
                            // Mark the frame type: 0 single, 1 first, 3 last
                            Frame lastFrame;
                            int type;
                            if (size == 1) {
                                lastFrame = frames.get(0);
                                type = 0;
                            } else {
                                frames.get(0).header.indicator = 1;
                                lastFrame = frames.get(size - 1);
                                type = 3;
                            }
                            lastFrame.header.indicator = (byte) type;
                            break;
                        }
                        index = nextIndex;
                    }
                }

                ((BaseDevice) link).forwardTransferState(new DataTransferState(true));
                // offset is reused as the expected frame count and count as the number of frames
                // sent; a null buffer gives no frames, so offset is 0.
                dataPackage.offset = frames.size();
                Iterator<Frame> iterator = frames.iterator();
                int ret = 0;
                // Sending stops at the first frame that fails
                while (true) {
                    if (iterator.hasNext()) {
                        ret = this.sendFrameWithRetry(iterator.next(), 0);
                        if (ret == 0) {
                            dataPackage.count++;
                            continue;
                        }
                        // -10010 clears every queue and reports the error, skipping the comparison
                        // and remove2 below.
                        if (ret == -10010) {
                            Timber.tag("LinkLayer").d("fail to send package");
                            packageQueue.urgentQueue.clear();
                            packageQueue.priorityQueue.clear();
                            packageQueue.defaultQueue.clear();
                            link.onError(ret);
                            break;
                        }
                        if (ret != -10011) {
                            Timber.tag("LinkLayer").d("sendFrame error ");
                        }
                    }

                    // Any other failure reaches this check with count below offset, so the package
                    // is reported as failed and passed to remove2. A -10011 that outlasted its
                    // retries skips the extra log above.
                    if (dataPackage.count == dataPackage.offset) {
                        System.out.println("send OK ");
                    } else {
                        System.out.println("Send Fail ret " + ret);
                        link.onError(ret);
                    }

                    packageQueue.remove2(dataPackage);
                    break;
                }
            }

            try {
                sleep(20);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            // Continues with the next package after a 20 ms pause until the queues are empty.
            this.sendDataPackages();
        }

        /**
         * Resends only on -10011. Retry values 0 through 6 allow up to seven sends, and each send
         * may first wait about 3 s in sendFrameNow.
         */
        public int sendFrameWithRetry(Frame f, int retry) {
            int ret = this.sendFrameNow(f);
            if (ret != -10011) {
                return ret;
            }
            if (retry > 5) {
                return ret;
            }
            System.out.println("LY, sendFrameAndRetry " + f.header);
            return sendFrameWithRetry(f, retry + 1);
        }

        public int sendFrameNow(Frame f) {
            System.out.println("LY, wait busy status " + link.isReady());
            int timeout = 0;
            // Polls every 10 ms while isReady() is true and gives up after 301 sleeps (about 3 s).
            // It then sends regardless and returns handleFrame's code unchanged; interrupts during
            // the sleep are swallowed.
            while (link.isReady()) {
                try {
                    sleep((long) 10);
                } catch (Exception e) {
                }

                int timeout2 = timeout + 1;
                if (timeout == 300) {
                    break;
                }
                timeout = timeout2;
            }

            System.out.println("LY, send frame :" + f.header);
            return link.handleFrame(f);
        }
    }
}
