/*
 * Plays one elementary stream by pulling samples from a MediaExtractor and decoding them with a
 * MediaCodec, using two HandlerThreads. The player thread handles messages that read samples into
 * pooled buffer units and append them to a queue. The decoder thread runs decodeLoop, which moves
 * queued samples into the codec and drains its output. setDataSource2 must come before prepare,
 * which selects the track, sizes the pool, creates and starts the codec and launches the loop.
 * Plain flag fields (paused, pauseDecode, stopDecode, resetting, seekTimeUs) coordinate the
 * threads, with lock objects used only for timed waits and wake-ups; subclasses supply
 * configureCodec and renderOutputBuffer.
 */
package com.meizu.flyme.SMediaPlayer;

import android.media.MediaCodec;
import android.media.MediaCodec.BufferInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaSync;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * The MediaCodec.Callback methods are not driven asynchronously by the codec in this code:
 * decodeLoop calls onInputBufferAvailable, onOutputBufferAvailable and onOutputFormatChanged
 * itself, on the decoder thread.
 */
public class SStreamPlayer extends MediaCodec.Callback implements Handler.Callback {
    // extractor for video and audio
    public MediaExtractor extractor = null;
    // actual decoder
    public MediaCodec codec = null;
    /**
     * Stays -1 until selectTrack finds a track whose MIME type starts with mimePrefix.
     */
    public int trackIndex = -1;
    public MediaFormat trackFormat = null;
    public String mimePrefix = "video/";

    // synchronize pause operations
    public final Object pauseLock = new Object();
    /**
     * resetAndWait waits on this in 50 ms slices and doReset notifies it once resetting is
     * cleared.
     */
    public final Object stopLock = new Object();
    /**
     * decodeLoop waits on this while pauseDecode is set; stopCodec, release and resumeDecoder
     * notify it.
     */
    public final Object decodeLock = new Object();
    public String tag = "StreamPlayer";

    // configrations
    public long maxPtsUs = Long.MAX_VALUE >> 4;
    // handler on this thread
    public HandlerThread playerThread = null;
    /**
     * Every handleMessage case runs on playerThread, so extractor reads, queue filling and resets
     * are serialised with each other.
     */
    public Handler playerHandler = null;

    // queue between extractor and decoder
    public BufferUnitQueue bufferQueue = null;

    // status
    public boolean inputEos = false;
    /**
     * Set once the extractor has no more samples or a sample passed maxPtsUs; after that
     * feedSample only enqueues end-of-stream units. inputEos is set later, when such a unit has
     * reached the codec.
     */
    public boolean readEos = false;
    public boolean started = false;
    public boolean paused = false;

    // ------------------decoder-------------
    public HandlerThread decoderThread = null;
    public Handler decoderHandler = null;
    public BufferUnitPool bufferPool = null;
    /**
     * stopDecode ends decodeLoop and nextBufferUnit for good; pauseDecode only parks decodeLoop
     * until resumeDecoder clears it.
     */
    public boolean stopDecode = false;
    public boolean pauseDecode = false;
    public SPlayerRender render = null;
    /**
     * -1 means no seek is pending; otherwise the target time in microseconds, which also lets
     * nextBufferUnit keep feeding while paused.
     */
    public long seekTimeUs = -1;
    public BufferUnit prevUnit = null;// for store prev video frame.

    // ------------------decoder end---------
    // render
    public long durationUs = -1;
    public MediaSync mediaSync = null;
    public boolean firstFrameOutput = false;
    /**
     * Presentation time of the first sample queued into the codec since the last reset; -1 means
     * nothing has been queued, so there is no output to drain yet.
     */
    public long firstPtsUs = -1;
    public Handler listener = null;

    /**
     * Set when the codec emits its end-of-stream buffer; decodeLoop then parks itself.
     */
    public boolean outputEos = false;
    // reset is in progress
    public boolean resetting = false;

    /**
     * Both threads start here, but decoderHandler is only created in prepare.
     */
    public SStreamPlayer() {
        playerThread = new HandlerThread("StreamPlayer");
        playerThread.start();
        playerHandler = new Handler(playerThread.getLooper(), this);
        bufferQueue = new BufferUnitQueue();
        decoderThread = new HandlerThread("decoder");
        decoderThread.start();
    }

    /**
     * Asynchronous: startCodec runs later on the player thread.
     */
    public void start2() {
        playerHandler.sendEmptyMessage(MSG_START);
    }

    /**
     * stopDecode is set and the loop woken before codec.stop so decodeLoop leaves its wait and
     * exits instead of calling into a stopped codec.
     */
    public synchronized void stopCodec() {
        if (codec != null) {
            if (started) {
                try {
                    stopDecode = true;
                    synchronized (decodeLock) {
                        decodeLock.notifyAll();
                    }
                    codec.stop();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    /**
     * Polls instead of using codec callbacks: each pass dequeues an input buffer with a 5 ms
     * timeout and feeds it, then dequeues output with a 5 ms timeout. The flags are rechecked
     * between steps because other threads may pause, stop or flush the codec at any time.
     */
    public final void decodeLoop() {
        BufferInfo info = new BufferInfo();
        int ret;
        Log.d(tag, "mStopDecode:" + stopDecode + ", mPauseDecode" + pauseDecode);
        while (!stopDecode) {
            // Reset each pass so that when inputEos skips the input dequeue, ret stays negative
            // and no input buffer is fed.
            ret = MediaCodec.INFO_TRY_AGAIN_LATER;
            // Timed 50 ms waits let the loop see stopDecode even if nobody calls notify.
            while (pauseDecode && !stopDecode) {
                synchronized (decodeLock) {
                    try {
                        decodeLock.wait(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The continue returns to the wait loop above, so the thread idles until resumeDecoder
            // or a stop.
            if (outputEos) {
                pauseDecode = true;
                continue;
            }
            // A local copy keeps one codec instance for the whole pass; a null field means the
            // codec has been released and ends the loop.
            final MediaCodec codec = this.codec;
            if (codec == null) {
                break;
            }

            if (!pauseDecode && !stopDecode) {
                try {
                    if (!inputEos) {
                        ret = codec.dequeueInputBuffer(5000);
                    }
                } catch (IllegalStateException e) {
                    // Thrown, for example, while the codec is being flushed or stopped; the pass
                    // is simply retried.
                    continue;
                }
                if (!pauseDecode && !stopDecode) {
                    if (ret >= 0) {
                        onInputBufferAvailable(codec, ret);
                    }
                    if (!pauseDecode && !stopDecode) {
                        if (firstPtsUs != -1) {
                            try {
                                ret = codec.dequeueOutputBuffer(info, 5000);
                            } catch (IllegalStateException ex) {
                                continue;
                            }
                            if (!pauseDecode && !stopDecode) {
                                if (ret >= 0) {
                                    onOutputBufferAvailable(codec, ret, info);
                                } else if (ret == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                    onOutputFormatChanged(codec, codec.getOutputFormat());
                                } else {
                                    Log.d(tag, "dequeueOutputBuffer returned " + ret);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Message codes handled by handleMessage on the player thread.
     */
    private static final int MSG_START = 1;
    private static final int MSG_PAUSE_OR_DONE_READ = 2;
    private static final int MSG_RESUME_READ = 3;
    private static final int MSG_RESET = 4;
    protected static final int MSG_READ_BUFFER = 5;

    /**
     * Returns the head of the queue without removing it; onInputBufferAvailable removes it only
     * after it reaches the codec. Up to 40 empty peeks are tried, each requesting a read and
     * sleeping 5 ms, so an empty queue gives up after roughly 200 ms. Returns null on timeout,
     * reset or stop.
     */
    public BufferUnit nextBufferUnit() {
        BufferUnit buffer = null;
        int count = 1;
        while (!stopDecode) {
            // While paused this blocks, unless a seek is pending so the target frame can still be
            // decoded.
            while (paused && !resetting && seekTimeUs == -1 && !stopDecode) {
                synchronized (pauseLock) {
                    try {
                        pauseLock.wait(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (count > 40 || resetting || stopDecode) {
                break;
            }
            Log.d(tag, "try count is " + count);
            buffer = bufferQueue.peek();
            if (buffer != null) {
                // over played size, send mssage to produce.
                if (bufferQueue.size() < 5 && !inputEos && !resetting) {
                    playerHandler.sendEmptyMessage(MSG_READ_BUFFER);
                }
                if (seekTimeUs < buffer.presentationTimeUs && seekTimeUs != -1) {
                    Log.i(tag, "receive target pts bufferUnit.ptsUs:" + buffer.presentationTimeUs / 1000);
                }
                break;
            }

            if (resetting) {
                break;
            }

            playerHandler.sendEmptyMessage(MSG_READ_BUFFER);
            count++;
            if (!paused || seekTimeUs != -1) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return buffer;
    }

    /**
     * Must not run on the player thread: doReset runs there and is what clears resetting, so
     * waiting on that thread would never end. Setting resetting first makes nextBufferUnit return
     * null instead of waiting for samples.
     */
    public void resetAndWait() {
        resetting = true;
        playerHandler.sendEmptyMessage(MSG_RESET);
        while (resetting) {
            synchronized (stopLock) {
                try {
                    stopLock.wait(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Picks the first matching track only; if none matches, trackIndex and trackFormat keep their
     * previous values.
     */
    public final void selectTrack() {
        if (extractor == null) {
            return;
        }
        int trackCount = extractor.getTrackCount();

        for (int index = 0; index < trackCount; ++index) {
            MediaFormat format = extractor.getTrackFormat(index);

            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime == null) {
                continue;
            }

            if (mime.startsWith(mimePrefix)) {
                trackIndex = index;
                trackFormat = format;
                break;
            }
        }
        Log.v(tag, "prepare. trackIndex:" + trackIndex + " mediaFormat:" + trackFormat);
    }

    /**
     * Runs on the player thread, so no feedSample can interleave. The codec is flushed and
     * decodeLoop parked via pauseDecode, which stays set until resumeDecoder. Pending read
     * messages are removed before the queue is cleared so no stale read refills it. resetting is
     * cleared last, then waiters are woken.
     */
    public final void doReset() {
        if (codec != null && started) {
            pauseDecode = true;
            try {
                codec.flush();
            } catch (IllegalStateException ex) {
                ex.printStackTrace();
            }
        }
        seekTimeUs = -1;
        prevUnit = null;
        // now remove all from queue.
        playerHandler.removeMessages(MSG_READ_BUFFER);
        bufferQueue.clear();
        if (bufferPool != null) {
            bufferPool.reset();
        }
        outputEos = false;
        inputEos = false;
        firstPtsUs = -1;
        firstFrameOutput = false;
        readEos = false;
        resetting = false;
        synchronized (stopLock) {
            stopLock.notifyAll(); // wake up reset finish.
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returns true for every code so the Handler does no further dispatch; unknown codes are
        // ignored.
        switch (msg.what) {
            case MSG_START:
                startCodec();
                break;
            case MSG_PAUSE_OR_DONE_READ:
                pauseDecoding();
                break;
            case MSG_RESUME_READ:
                resumeRead();
                break;
            case MSG_RESET:
                doReset();
                break;
            case MSG_READ_BUFFER:
                feedSample();
                break;
        }
        return true;
    }

    /**
     * Back-pressure: with 8 or more queued units, or no free unit in the pool, it retries 100 ms
     * later. The unit's output index carries the sample size, and -1 marks end of stream. Once
     * readEos is set, every further call enqueues another end-of-stream unit.
     */
    public final void feedSample() {
        if (bufferQueue.size() >= 8) {
            playerHandler.sendEmptyMessageDelayed(MSG_READ_BUFFER, 100);
            return;
        }
        BufferUnit unit = bufferPool.acquire();
        if (unit == null) {
            Log.w(tag, "allocate buffer fail !!!!");
            playerHandler.sendEmptyMessageDelayed(MSG_READ_BUFFER, 100);
            return;
        }
        if (!readEos && extractor != null) {
            int bufferSize = extractor.readSampleData(unit.buffer, 0);
            Log.d(tag, "read buffer size " + bufferSize + ", queue size is " + bufferQueue.size());
            if (bufferSize < 0) {
                unit.setOutputIndex(-1);
                readEos = true;
            } else {
                unit.presentationTimeUs = extractor.getSampleTime();
                Log.v(tag, "read buffer ptsUs " + unit.presentationTimeUs / 1000 + " started:" + started + " paused:" + paused);
                // The cap applies only while started and not paused. With maxPtsUs 5,000,000 and a
                // sample at 5,033,000 us, an end-of-stream unit is queued and the extractor does
                // not advance.
                if (started && !paused && unit.presentationTimeUs > maxPtsUs) {
                    unit.setOutputIndex(-1);
                    readEos = true;
                } else {
                    unit.setOutputIndex(bufferSize);
                    extractor.advance();
                }
            }
        } else {
            unit.setOutputIndex(-1);
        }

        bufferQueue.enqueue(unit);
        // read next
        if (bufferQueue.size() < 5 && !readEos) {
            // Keeps reading back to back until 5 units are queued.
            playerHandler.sendEmptyMessage(MSG_READ_BUFFER);
        }
    }

    /**
     * Resets first, then selects the track and sizes the 10-unit pool: video above 1920*1080
     * pixels gets 2 MiB per unit, other video 1 MiB, and non-video tracks 10 KiB. For 3840x2160,
     * 8,294,400 exceeds 2,073,600, giving 2 MiB. Returns false without a track, extractor or MIME
     * type.
     */
    public boolean prepare() throws IOException, IllegalStateException {
        resetAndWait();

        int len = 1024 * 1024;
        selectTrack();
        if (trackIndex >= 0 && extractor != null) {
            extractor.selectTrack(trackIndex);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mime == null) {
                return false;
            }
            if (mime.startsWith("video")) {
                int w = trackFormat.getInteger(MediaFormat.KEY_WIDTH);
                int h = trackFormat.getInteger(MediaFormat.KEY_HEIGHT);
                if (w * h > 1920 * 1080) {
                    len = 2 * 1024 * 1024;
                }
            } else {
                len = 10 * 1024;
            }

            bufferPool = new BufferUnitPool(10, len);
            durationUs = trackFormat.getLong(MediaFormat.KEY_DURATION);
            Log.d(tag, "mDurationUs is " + durationUs + " bufferSize:" + len);

            // The configureCodec hook runs after creation and before codec.start, as MediaCodec
            // requires configure before start.
            codec = MediaCodec.createDecoderByType(mime);
            started = false;
            decoderHandler = new Handler(decoderThread.getLooper());
            stopDecode = false;
            pauseDecode = false;
            configureCodec();

            if (!started && codec != null) {
                codec.start();
                started = true;
            }
            decoderHandler.post(() -> decodeLoop());
            // Leaves playback paused, so nextBufferUnit blocks input until startCodec, resumeRead
            // or a seek; the first read is still kicked off so the queue fills meanwhile.
            paused = true;
            playerHandler.sendEmptyMessage(MSG_READ_BUFFER);
            return codec != null;
        }
        return false;
    }

    /**
     * Both loopers are told to quit first, so messages posted after this are not handled and the
     * instance cannot play again. The codec is stopped before release, with the decode loop
     * stopped and woken first.
     */
    public synchronized void release() {
        playerThread.quitSafely();
        decoderThread.quitSafely();
        if (codec != null) {
            if (started) {
                stopDecode = true;
                synchronized (decodeLock) {
                    decodeLock.notifyAll();
                }
                codec.stop();
                started = false;
            }
            codec.release();
            codec = null;
        }
        if (this.extractor != null) {
            this.extractor.release();
            this.extractor = null;
        }
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        int bufferSize = 0;
        BufferUnit bufferInfo = nextBufferUnit();
        long pts = 0;
        try {
            ByteBuffer inputBuffer = codec.getInputBuffer(index);
            if (bufferInfo == null) {
                codec.queueInputBuffer(index, 0, 0, 0, 0);
                return;
            }
            bufferSize = bufferInfo.getOutputIndex();
            // A negative size is the end-of-stream marker set by feedSample.
            if (bufferSize < 0) {
                int flag = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                codec.queueInputBuffer(index, 0, 0, 0, flag);
                inputEos = true;
            } else {
                inputBuffer.put(bufferInfo.buffer);
                pts = bufferInfo.presentationTimeUs;
                codec.queueInputBuffer(index, 0, bufferSize, pts, 0);
                Log.v(tag, "queue input buffer size:" + bufferInfo.getOutputIndex() + ", idx:" + index + ", pts:" + pts / 1000);
            }
        } catch (IllegalStateException e) {
            // ignore it
            e.printStackTrace();
            return;
        }

        bufferQueue.dequeue();
        // Recorded once per reset; onOutputBufferAvailable uses it to find the first frame to
        // render.
        if (firstPtsUs == -1) {
            firstPtsUs = bufferInfo.presentationTimeUs;
        }

        bufferPool.release(bufferInfo);
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, BufferInfo info) {
        Log.d(tag, "queue output buffer time at " + info.presentationTimeUs / 1000
                + ", idx is " + index + ", mFirstPts" + firstPtsUs / 1000);
        if (!firstFrameOutput && firstPtsUs != info.presentationTimeUs) {
            try {
                codec.releaseOutputBuffer(index, false);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            return;
        }

        if (firstPtsUs == info.presentationTimeUs) {
            if (!firstFrameOutput) {
                firstFrameOutput = true;
            }
        }
        renderOutputBuffer(codec, index, info);
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            outputEos = true;
        }
    }

    /**
     * Hook run in prepare between codec creation and start; does nothing here.
     */
    public void configureCodec() {

    }

    /**
     * Hook that owns each output buffer index passed to it; does nothing here.
     */
    public void renderOutputBuffer(MediaCodec codec, int index, BufferInfo info) {

    }

    /**
     * Gives the held frame back to the codec without rendering it.
     */
    public void releasePrevUnit() {
        if (prevUnit == null) {
            return;
        }
        try {
            codec.releaseOutputBuffer(prevUnit.getCodecIndex(), false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        prevUnit = null;
    }

    /**
     * Unlike release, both threads keep running, so the instance can be given a new source and
     * prepared again. maxPtsUs returns to its default cap.
     */
    public synchronized void close() {
        resetAndWait();
        stopCodec();
        if (codec != null) {
            codec.release();
            codec = null;
        }
        if (this.extractor != null) {
            this.extractor.release();
            this.extractor = null;
        }
        maxPtsUs = Long.MAX_VALUE >> 4;
    }

    /**
     * Also clears the pause set by doReset and by output end-of-stream.
     */
    public void resumeDecoder() {
        Log.i(tag, "resumeDecoder");
        if (codec != null && !started) {
            codec.start();
            started = true;
        }
        pauseDecode = false;
        synchronized (decodeLock) {
            decodeLock.notifyAll();
        }
    }

    /**
     * The long literal keeps msec * 1000 from overflowing int. The target is clamped to the
     * duration: seekTo(90000) with a 60,000,000 us duration gives 60,000,000. The extractor moves
     * to the previous sync sample, so decoding starts at or before the target.
     */
    public void seekTo(int msec) {
        seekTimeUs = msec * 1000l;
        if (seekTimeUs > durationUs) {
            seekTimeUs = durationUs;
        }
        Log.i(tag, "seekTo " + seekTimeUs + " duration:" + durationUs);
        if (extractor != null) {
            extractor.seekTo(seekTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }
    }

    /**
     * Any previous extractor is released before the new one is opened.
     */
    public final void setDataSource2(FileDescriptor fd, long offset, long length) throws IOException {
        if (this.extractor != null) {
            this.extractor.release();
            this.extractor = null;
        }

        this.extractor = new MediaExtractor();
        this.extractor.setDataSource(fd, offset, length);
    }

    /**
     * Only sets paused on the player thread; decodeLoop keeps running but nextBufferUnit waits.
     */
    public void pause() {
        playerHandler.sendEmptyMessage(MSG_PAUSE_OR_DONE_READ);
    }

    /**
     * Runs on the player thread: clears paused, starts a read and wakes nextBufferUnit.
     */
    public final void resumeRead() {
        paused = false;
        playerHandler.sendEmptyMessage(MSG_READ_BUFFER);
        synchronized (pauseLock) {
            pauseLock.notifyAll();
        }
    }

    public void resume() {
        playerHandler.sendEmptyMessage(MSG_RESUME_READ);
    }

    /**
     * Normally the codec is already started by prepare; this mainly clears paused.
     */
    public final void startCodec() {
        if (!started && codec != null) {
            codec.start();
            started = true;
        }
        paused = false;
    }

    public final void pauseDecoding() {
        paused = true;
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        e.printStackTrace();
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        Log.d(tag, "format changed:" + format);
    }

    // set max read pts
    public void setMaxPtsUs(long durationUs) {
        this.maxPtsUs = durationUs;
    }

    public void setMediaSync(MediaSync sync) {
        mediaSync = sync;
    }

    public void setListener(Handler listener) {
        this.listener = listener;
    }

    public void setRender(SPlayerRender renderer) {
        render = renderer;
    }
}
