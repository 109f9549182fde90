/*
 * Waits for both stream formats through setOutputFormat, then startIfReady adds the tracks, starts
 * the muxer and replays what was queued. Until then writeSampleData copies each sample's bytes
 * into one shared direct buffer and records its size, time and flags, so replay can slice that
 * buffer by cumulative offset. Timestamps of each stream are pushed to rise by at least 1000 µs.
 * After start, every write reports its timestamp to the attached EditorProgress. lock guards
 * started and the queue between writers and the start.
 */
package com.meizu.videoEditor;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * A wrapper around {@link MediaMuxer} that allow writing samples before
 * {@link MediaMuxer#start()} is called.
 *
 * Samples written before start is called are queued and are then written
 * immediately after {@link MediaMuxer#start()} is called. After
 * {@link MediaMuxer#start()} is called, samples are passed through to
 * MediaMuxer directly.
 */
public class QueuedMuxer {
    private static final String TAG = "ve/QueuedMuxer";
    public final MediaMuxer muxer;
    public final Listener listener;

    /**
     * Set when a format is reported, even a null one, so a stream can be declared absent by
     * passing null.
     */
    public boolean hasVideoFormat = false;
    public boolean hasAudioFormat = false;
    /**
     * Valid only after startIfReady has added the matching track.
     */
    public int videoTrackIndex;
    public int audioTrackIndex;

    public MediaFormat videoFormat;
    public MediaFormat audioFormat;

    public final Object lock = new Object();
    public boolean started;
    public final List<SampleInfo> pendingSamples;
    public ByteBuffer pendingBuffer;
    public EditorProgress progress;

    public enum SampleType {VIDEO, AUDIO}

    public static interface Listener {
        void onFormatsReady();
    }

    /**
     * Lowest timestamp the next sample of each stream may carry; -1 lets any first timestamp
     * through.
     */
    public long nextVideoPtsUs = -1;
    public long nextAudioPtsUs = -1;

    public QueuedMuxer(String outFile, int outFormat, Listener listener) throws IOException {
        muxer = new MediaMuxer(outFile, outFormat);
        this.listener = listener;
        pendingSamples = new ArrayList<SampleInfo>();
    }

    public final int getTrackIndex(SampleType sampleType) {
        switch (sampleType) {
            case VIDEO:
                return videoTrackIndex;
            case AUDIO:
                return audioTrackIndex;
            default:
                throw new AssertionError();
        }
    }

    public final void startIfReady() {
        if (!(hasAudioFormat && hasVideoFormat)) {
            return;
        }
        // Nothing to mux, so the muxer stays unstarted and later samples keep being queued.
        if (videoFormat == null && audioFormat == null) {
            Log.w(TAG, "both audio and video format are null");
            return;
        }
        if (listener != null)
            listener.onFormatsReady();
        if (videoFormat != null) {
            videoTrackIndex = muxer.addTrack(videoFormat);
            Log.i(TAG, "Added track #" + videoTrackIndex + " with " + videoFormat.getString(MediaFormat.KEY_MIME) + " to muxer");
        }
        if (audioFormat != null) {
            audioTrackIndex = muxer.addTrack(audioFormat);
            Log.i(TAG, "Added track #" + audioTrackIndex + " with " + audioFormat.getString(MediaFormat.KEY_MIME) + " to muxer");
        }

        synchronized (lock) {
            muxer.start();
            started = true;

            // No sample was queued; an empty buffer lets the flip and replay loop run without
            // writing anything.
            if (pendingBuffer == null) {
                pendingBuffer = ByteBuffer.allocate(0);
            }
            ((Buffer) pendingBuffer).flip();
            // One BufferInfo is refilled for every queued sample.
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int offset = 0;
            // Samples are replayed in arrival order at running offsets: sizes 300 and 500 are read
            // at offsets 0 and 300.
            for (SampleInfo sample : pendingSamples) {
                sample.fillBufferInfo(bufferInfo, offset);
                muxer.writeSampleData(getTrackIndex(sample.type), pendingBuffer, bufferInfo);
                offset += sample.size;
            }
            pendingSamples.clear();
            // Later writes see started and go straight to the muxer, so the buffer is no longer
            // needed.
            pendingBuffer = null;
        }
    }


    public void release() {
        try {
            muxer.release();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void setLocation(float latitude, float longitude) {
        // MediaMuxer accepts location and orientation only before start, so later calls just log.
        if (!started) {
            muxer.setLocation(latitude, longitude);
        } else {
            Log.w(TAG, "muxer already start, can not setLocation");
        }
    }

    public void setOrientationHint(int degrees) {
        if (!started) {
            muxer.setOrientationHint(degrees);
        } else {
            Log.w(TAG, "muxer already start, can not setOrientationHint");
        }
    }

    public void setOutputFormat(SampleType sampleType, MediaFormat format) {
        Log.i(TAG, "setOutputFormat type is " + sampleType + ", format is " + format);

        switch (sampleType) {
            case VIDEO:
                videoFormat = format;
                hasVideoFormat = true;
                break;
            case AUDIO:
                audioFormat = format;
                hasAudioFormat = true;
                break;
            default:
                throw new AssertionError();
        }
        // Any format report may be the last one needed, so a start is tried on every call.
        startIfReady();
    }

    public void stop() {
        if (started) {
            try {
                muxer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            Log.w(TAG, "muxer has not already start, can not stop");
        }
    }

    public void writeSampleData(SampleType sampleType, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        switch (sampleType) {
            case VIDEO:
                // The caller's BufferInfo is changed in place. Example: a video sample at 4800
                // sets the minimum to 5800, so a following one at 5500 is moved to 5800 and the
                // minimum becomes 6800.
                if (bufferInfo.presentationTimeUs < nextVideoPtsUs) {
                    bufferInfo.presentationTimeUs = nextVideoPtsUs;
                }
                nextVideoPtsUs = bufferInfo.presentationTimeUs + 1000;
                break;
            case AUDIO:
                if (bufferInfo.presentationTimeUs < nextAudioPtsUs) {
                    bufferInfo.presentationTimeUs = nextAudioPtsUs;
                }
                nextAudioPtsUs = bufferInfo.presentationTimeUs + 1000;
                break;
            default:
                break;
        }

        synchronized (lock) {
            // The caller's buffer gets its limit and position set so that put copies exactly the
            // sample's bytes.
            if (!started) {
                ((Buffer) byteBuffer).limit(bufferInfo.offset + bufferInfo.size);
                ((Buffer) byteBuffer).position(bufferInfo.offset);
                if (pendingBuffer == null) {
                    // 1920 * 1080 * 2 bytes
                    pendingBuffer = ByteBuffer.allocateDirect(4147200)
                            .order(ByteOrder.nativeOrder());
                    ((Buffer) pendingBuffer).clear();
                }
                // samples that no longer fit into the pending buffer are dropped
                if (pendingBuffer.capacity() - pendingBuffer.position() > bufferInfo.size) {
                    // put advances pendingBuffer's position, which becomes the start of the next
                    // queued sample.
                    pendingBuffer.put(byteBuffer);
                    // No offset is stored; replay rebuilds it by summing sizes in queue order.
                    pendingSamples.add(new SampleInfo(sampleType, bufferInfo.size, bufferInfo));
                }
                // Queued samples do not report progress; they are written at start without a
                // progress update.
                return;
            }
        }
        // Reached only once started is true, so the write happens outside the lock.
        muxer.writeSampleData(getTrackIndex(sampleType), byteBuffer, bufferInfo);
        if (progress != null) {
            // Progress receives the timestamp after the monotonic adjustment above.
            progress.onStreamProgress(sampleType == SampleType.VIDEO ? EditorProgress.StreamType.VIDEO : EditorProgress.StreamType.AUDIO,
                    bufferInfo.presentationTimeUs);
        }
    }

    public boolean isStarted() {
        return started;
    }

    public void setProgress(EditorProgress editorProgress) {
        progress = editorProgress;
    }

    public static class SampleInfo {
        public final SampleType type;
        public final int size;
        public final long presentationTimeUs;
        public final int flags;

        /**
         * The values are copied, so later changes to bufferInfo do not alter the queued record.
         */
        private SampleInfo(SampleType type, int size, MediaCodec.BufferInfo bufferInfo) {
            this.type = type;
            this.size = size;
            presentationTimeUs = bufferInfo.presentationTimeUs;
            flags = bufferInfo.flags;
        }

        public final void fillBufferInfo(MediaCodec.BufferInfo bufferInfo, int offset) {
            bufferInfo.set(offset, size, presentationTimeUs, flags);
        }
    }
}
