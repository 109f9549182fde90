/*
 * Decodes a video track straight onto a Surface and hands each output buffer index to an
 * SPlayerRender wrapped in a BufferUnit. When a seek is pending, frames before the target are held
 * one at a time in prevUnit. The first frame at or past the target is compared with the held one,
 * and the closer one goes to the renderer, the other is released, the seek is cleared and the
 * listener is notified. setSurface and setRender must be called before prepare, because
 * configureCodec uses both.
 */
package com.meizu.flyme.SMediaPlayer;

import android.media.MediaCodec;
import android.media.MediaCodec.BufferInfo;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

/**
 * This class is used for playing video stream.
 */

public class SVideoPlayer extends SStreamPlayer {
    public Surface surface = null;
    public int videoWidth = -1;
    public int videoHeight = -1;

    public SVideoPlayer() {
        tag = "VideoPlayer";
    }

    /**
     * Returns null while the frame is still before the target. Example with target 1,000,000 us:
     * held 990,000 and new 1,030,000 picks the held frame (10,000 < 30,000); held 960,000 and new
     * 1,040,000 ties and picks the new one. An empty end-of-stream buffer falls back to the held
     * frame.
     */
    public final BufferUnit selectOutputUnit(BufferUnit bufferInfo, BufferInfo info) {
        boolean usePrev;
        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            usePrev = info.size == 0 && prevUnit != null;
            Log.d(tag, "buffer stream end. use prev ? " + usePrev);
            if (usePrev) {
                return prevUnit;
            } else {
                return bufferInfo;
            }
        } else if (bufferInfo.presentationTimeUs < seekTimeUs) {
            return null;
        } else if (prevUnit == null) {
            return bufferInfo;
        } else if (Math.abs(prevUnit.presentationTimeUs - seekTimeUs)
                < Math.abs(bufferInfo.presentationTimeUs - seekTimeUs)) {
            return prevUnit;
        } else {
            return bufferInfo;
        }
    }

    /**
     * Returns the frame to the codec without rendering it.
     */
    public final void releaseBuffer(MediaCodec codec, BufferUnit unit) {
        try {
            codec.releaseOutputBuffer(unit.getCodecIndex(), false);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void configureCodec() {
        videoWidth = trackFormat.getInteger(MediaFormat.KEY_WIDTH);
        videoHeight = trackFormat.getInteger(MediaFormat.KEY_HEIGHT);
        // The surface is given here, so decoded frames render to it rather than to ByteBuffers.
        codec.configure(trackFormat, surface, null, 0);
        render.createQueue(false);
    }

    @Override
    public void renderOutputBuffer(MediaCodec codec, int index, BufferInfo info) {
        BufferUnit unit;
        BufferUnit videoUnit;
        long pts = info.presentationTimeUs / 1000;
        Log.d(tag, "queue output buffer time at " + pts + ", idx is " + index + " isLast:" + (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM));

        unit = new BufferUnit(null);
        unit.tag = codec;
        unit.flags = info.flags;
        unit.presentationTimeUs = info.presentationTimeUs;
        unit.presentationTimeMs = pts;

        unit.setCodecIndex(index);

        if (seekTimeUs == -1) {
            render.postBuffer(unit, false);
        } else {
            // The renderer sees the seek target as the time: 1,234,567 us becomes 1235 ms.
            unit.presentationTimeMs = Math.round(seekTimeUs / 1000f);
            videoUnit = selectOutputUnit(unit, info);
            if (videoUnit == null) {
                Log.d(tag, "setPrevUnit:" + unit.presentationTimeUs);
                releasePrevUnit();
                prevUnit = unit;
            } else {
                Log.d(tag, "onSeekComplete.seekTime:" + seekTimeUs + " info.pts:" + videoUnit.presentationTimeUs);

                render.postBuffer(videoUnit, false);
                render.setLastVideoTimeUs(unit.presentationTimeMs);

                // The frame that was not chosen is returned to the codec so its buffer is freed.
                if (videoUnit == unit) {
                    releasePrevUnit();
                } else {
                    releaseBuffer(codec, unit);
                }
                seekTimeUs = -1;
                // notify seek complete
                if (listener != null) {
                    listener.sendEmptyMessage(9);
                }
            }
        }
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void start2() {
        super.start2();
    }
}
