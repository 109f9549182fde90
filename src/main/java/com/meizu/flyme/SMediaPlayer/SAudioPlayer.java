/*
 * Plays the audio track of a stream: configureCodec builds a streaming 16-bit PCM AudioTrack sized
 * from the track format, hands it to the shared MediaSync and configures the decoder. Decoded
 * output buffers are queued into MediaSync by renderOutputBuffer, and MediaSync's consumed
 * callback then releases each one back to the codec. A codec output buffer is therefore held until
 * the audio sink has consumed it, not just until it is queued.
 */
package com.meizu.flyme.SMediaPlayer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaSync;
import android.os.Handler;

import java.nio.ByteBuffer;

public class SAudioPlayer extends SStreamPlayer {

    public AudioTrack audioTrack = null;
    public float volume = 1.0f;

    public SAudioPlayer() {
        super();
        tag = "AudioPlayer";
        mimePrefix = "audio/";
    }

    /**
     * Stored so that a track created later by configureCodec starts at this volume.
     */
    public void setVolume2(float v) {
        volume = v;
        if (audioTrack != null) {
            audioTrack.setVolume(v);
        }
    }

    @Override
    public void configureCodec() {
        int sampleRate = trackFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        // Any channel count other than 1 is treated as stereo.
        int channelConfig = trackFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT) == 1 ?
                AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // Example: at 44100 Hz stereo, 200 ms is 8820 frames of 4 bytes, 35280 bytes; the larger
        // of that and the platform minimum is then doubled.
        int frameCount = sampleRate * 200 / 1000;
        int frameSize = 2 * Integer.bitCount(channelConfig);
        bufferSize = Math.max(bufferSize, frameCount * frameSize);
        bufferSize *= 2;

        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat, bufferSize, AudioTrack.MODE_STREAM);
        audioTrack.setVolume(volume);
        audioTrack.play();
        mediaSync.setAudioTrack(audioTrack);
        // The callback runs on the player thread's looper.
        mediaSync.setCallback(new MediaSync.Callback() {
            @Override
            public void onAudioBufferConsumed(MediaSync sync, ByteBuffer audioBuffer, int bufferId) {
                // Skipped once decoding stops; a release that still meets a codec in teardown
                // throws IllegalStateException and is only logged.
                if (codec != null && !stopDecode) {
                    try {
                        codec.releaseOutputBuffer(bufferId, false);
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Handler(playerThread.getLooper()));
        // No surface or crypto: audio is decoded into byte buffers.
        codec.configure(trackFormat, null, null, 0);
    }

    @Override
    public void renderOutputBuffer(MediaCodec codec, int bufIdx, MediaCodec.BufferInfo info) {
        if (info.size > 0) {
            // The first non-empty output exposes the render once it has started.
            if (render.isStarted() && !render.isExposed()) {
                render.expose();
            }
            try {
                ByteBuffer buffer = codec.getOutputBuffer(bufIdx);
                if (buffer != null) {
                    // bufIdx doubles as the MediaSync buffer id, so the consumed callback releases
                    // this same codec buffer.
                    mediaSync.queueAudio(buffer, bufIdx, info.presentationTimeUs);
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void start2() {
        super.start2();
    }

}
