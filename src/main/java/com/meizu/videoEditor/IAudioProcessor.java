package com.meizu.videoEditor;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import java.nio.ByteBuffer;

public interface IAudioProcessor {
    /**
     * Waits for the audio processor.
     * @throws InterruptedException if the wait is interrupted
     */
    void awaitCompletion() throws InterruptedException;

    /**
     * Releases the audio processor.
     */
    void release();

    /**
     * Flushes the audio processor.
     */
    void flush();

    /**
     * Sets the start and end PTS of buffers passed to processBuffer(ByteBuffer, MediaCodec.BufferInfo).
     *
     * @param startUs The desired output start PTS in microseconds
     * @param endUs   The desired output end PTS in microseconds
     */
    void setTimeRange(long startUs, long endUs);

    /**
     * Hands a byte buffer to the audio processor.
     *
     * @param buffer         data buffer
     * @param bufferInfo     with size (>= 0) and offset (normally 0)
     */
    void processBuffer(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo);

    /**
     * Returns false only for AMR-WB, AAC and AMR-NB, and true for any other string. A null mime
     * throws NullPointerException from the string switch.
     */
    static boolean isSupportedMimeType(String mime) {
        switch (mime) {
            case MediaFormat.MIMETYPE_AUDIO_AMR_WB:
            case MediaFormat.MIMETYPE_AUDIO_AAC:
            case MediaFormat.MIMETYPE_AUDIO_AMR_NB:
                return false;
            default:
                return true;
        }
    }

    static boolean isValidAudioFormat(final MediaFormat format) {
        if (format == null) {
            Log.e("ve/IAudioProcessor", "not audio stream");
            return false;
        }
        // Bit width is checked only when the format carries it.
        if (format.containsKey("bit-width")) {
            if (format.getInteger("bit-width") != 16) {
                Log.e("ve/IAudioProcessor", "bit width must be 16");
                return false;
            }
        }

        // getInteger throws if the format has no channel count. Only mono and stereo pass the
        // check below.
        int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);

        if (channelCount > 2 || channelCount <= 0) {
            Log.e("ve/IAudioProcessor", "channelCount (" + channelCount + ") is beyond the range!");
            return false;
        }
        return true;
    }
}
