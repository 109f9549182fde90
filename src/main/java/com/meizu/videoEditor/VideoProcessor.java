/*
 * Trims, crops and colour-grades one video by decoding it into a GL texture and re-encoding what
 * is drawn. process sets things up in this order: the extractor on the bytes after srcOffset, a
 * surface encoder, an EGL context on the encoder's input surface, the colour render, and the
 * OutputSurface the decoder writes to. It then runs one loop that feeds samples, draws each kept
 * frame and passes encoded buffers to the muxer. The paths and the colour render must be set
 * before process; without them process fails. Everything created is released in finally, whatever
 * the outcome.
 */
package com.meizu.videoEditor;

import android.content.Context;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.util.Log;
import android.view.Surface;

import com.meizu.videoEditor.Render.ColorTableRender;
import com.meizu.videoEditor.view.OutputSurface;

import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Re-encodes the video track of a file (from srcOffset on, as a live photo keeps its video after
 * the image) between the trim times: the decoder draws each frame, cut to the crop, through the
 * colour render into the encoder's input surface at the output size, and the muxer writes the
 * encoded frames.
 * Returns 0 on success, -1 when any step fails (as without a codec).
 */
public class VideoProcessor {
    private static final String TAG = "ve/VideoProcessor";
    /**
     * EGL attribute asking for a config whose surfaces a video encoder can consume.
     */
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;
    /**
     * Each dequeue waits at most 10 ms, so one stalled stage does not keep the loop from serving
     * the other two.
     */
    private static final long TIMEOUT_US = 10000;
    private final long srcOffset;
    private final int rotation;
    private final int srcWidth;
    private final int srcHeight;
    private final long durationUs;
    private EditorProgress progress;
    private String location;
    private String srcPath;
    private String dstPath;
    private long startUs;
    /**
     * Until setTrimRange is called, every frame from time 0 on is kept.
     */
    private long endUs = Long.MAX_VALUE;
    private ColorTableRender colorRender;

    public VideoProcessor(long srcOffset, int rotation, int srcWidth, int srcHeight, long durationUs) {
        this.srcOffset = srcOffset;
        this.rotation = rotation;
        this.srcWidth = srcWidth;
        this.srcHeight = srcHeight;
        this.durationUs = durationUs;
    }

    public void setProgress(EditorProgress progress) {
        this.progress = progress;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setSourcePath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setDestinationPath(String dstPath) {
        this.dstPath = dstPath;
    }

    public void setTrimRange(long startUs, long endUs) {
        this.startUs = startUs;
        // An end of 0 or less means up to the video's duration.
        this.endUs = endUs <= 0 ? durationUs : endUs;
    }

    public void setColorRender(ColorTableRender colorRender) {
        this.colorRender = colorRender;
    }

    public int process(Context context, RectF cropRect, int outWidth, int outHeight, int frameRate, int bitrate,
                       int encodeMode, String mimeType) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        QueuedMuxer muxer = null;
        OutputSurface output = null;
        EGLDisplay display = EGL14.EGL_NO_DISPLAY;
        EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
        EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;
        Surface inputSurface = null;
        try (FileInputStream in = new FileInputStream(srcPath)) {
            // Only the bytes after srcOffset are read: a 3,000,000-byte file with offset 2,000,000
            // gives the extractor 1,000,000 bytes.
            extractor.setDataSource(in.getFD(), srcOffset, new File(srcPath).length() - srcOffset);
            int track = -1;
            MediaFormat inFormat = null;
            // The first video track is used and no other track is selected, so only video reaches
            // the output.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat f = extractor.getTrackFormat(i);
                String mime = f.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    track = i;
                    inFormat = f;
                    break;
                }
            }
            if (track < 0) {
                Log.e(TAG, "no video track in " + srcPath);
                return -1;
            }
            extractor.selectTrack(track);
            // Decoding must start at a key frame, so the seek goes back to the one at or before
            // startUs; frames before startUs are decoded but not drawn.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

            MediaFormat outFormat = MediaFormat.createVideoFormat(mimeType, outWidth, outHeight);
            // The surface colour format is used because the encoder's input comes from the EGL
            // surface, not from buffers; the I-frame interval is 1 second.
            outFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            outFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            outFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            outFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            outFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, encodeMode);
            encoder = MediaCodec.createEncoderByType(mimeType);
            encoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // MediaCodec hands out its input surface only between configure and start.
            inputSurface = encoder.createInputSurface();

            display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            EGL14.eglInitialize(display, version, 0, version, 1);
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            // Asks for one RGB888, OpenGL ES 2 config that can feed the encoder.
            EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE},
                    0, configs, 0, 1, count, 0);
            eglContext = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                    new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
            // The window surface wraps the encoder's input, so each eglSwapBuffers hands one drawn
            // frame to the encoder.
            eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], inputSurface, new int[]{EGL14.EGL_NONE}, 0);
            EGL14.eglMakeCurrent(display, eglSurface, eglSurface, eglContext);

            colorRender.setContext(context);
            // The crop is relative to the source frame (0 to 1, top down); an empty one keeps the
            // whole frame. Its part of the frame is fitted into the output, and the texture
            // coordinates (bottom up, in the draw's strip order) sample only that part.
            RectF crop = cropRect.isEmpty() ? new RectF(0, 0, 1, 1) : cropRect;
            // Example: a crop from 0.25 to 0.75 across a 1920-pixel source gives a 960-pixel video
            // width, and texture x runs from 0.25 to 0.75.
            colorRender.setVideoSize(Math.round(srcWidth * crop.width()), Math.round(srcHeight * crop.height()));
            colorRender.setViewSize(outWidth, outHeight);
            colorRender.frameBufferDraw.textureBuffer.put(new float[]{crop.left, 1 - crop.bottom, crop.right, 1 - crop.bottom,
                    crop.left, 1 - crop.top, crop.right, 1 - crop.top}).position(0);
            // The OutputSurface reports each new frame through this callback; the flag, guarded by
            // frameLock, lets the loop wait until the frame it released has arrived.
            Object frameLock = new Object();
            boolean[] frameReady = {false};
            output = new OutputSurface(st -> {
                synchronized (frameLock) {
                    frameReady[0] = true;
                    frameLock.notifyAll();
                }
            }, colorRender);
            // The filter pass copies each decoded frame into a texture of this size.
            output.textureRender.getTextureIDManager().setSize(srcWidth, srcHeight);

            decoder = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME));
            // With a surface configured, decoded frames go to the OutputSurface instead of being
            // read from buffers.
            decoder.configure(inFormat, output.getSurface(), null, 0);
            decoder.start();
            encoder.start();
            muxer = new QueuedMuxer(dstPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4, () -> { });
            muxer.setProgress(progress);
            muxer.setOrientationHint(rotation);
            applyLocation(muxer);
            // Only the video track is written; the audio format is given as null.
            muxer.setOutputFormat(QueuedMuxer.SampleType.AUDIO, null);

            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decodeDone = false;
            boolean encodeDone = false;
            while (!encodeDone) {
                if (!inputDone) {
                    int index = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        ByteBuffer buffer = decoder.getInputBuffer(index);
                        int size = extractor.readSampleData(buffer, 0);
                        long time = extractor.getSampleTime();
                        // Input ends when samples run out or pass endUs: with endUs at 3,000,000,
                        // a sample at 3,033,333 ends the stream instead of being queued.
                        if (size < 0 || time > endUs) {
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(index, 0, size, time, extractor.getSampleFlags());
                            extractor.advance();
                        }
                    }
                }
                if (!decodeDone) {
                    int index = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (index >= 0) {
                        boolean end = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        // Kept frames are non-empty and inside the trim range. With startUs at
                        // 1,000,000 and a key frame at 0, the frames before 1,000,000 are decoded
                        // only to reach it and are then dropped.
                        boolean render = info.size > 0 && info.presentationTimeUs >= startUs && info.presentationTimeUs <= endUs;
                        // Releasing with render false discards the frame without drawing it.
                        decoder.releaseOutputBuffer(index, render);
                        if (render) {
                            synchronized (frameLock) {
                                while (!frameReady[0]) {
                                    // There is one 500 ms wait per frame; if no frame has arrived
                                    // by then, the exception ends process with -1.
                                    frameLock.wait(500);
                                    if (!frameReady[0]) {
                                        throw new IllegalStateException("frame wait timed out");
                                    }
                                }
                                frameReady[0] = false;
                            }
                            output.updateTexImage();
                            // Times are shifted so the output starts at 0.
                            output.drawFrame(info.presentationTimeUs - startUs);
                            // EGL takes nanoseconds: a frame at 1,500,000 us with startUs at
                            // 1,000,000 is stamped 500,000,000 ns.
                            EGLExt.eglPresentationTimeANDROID(display, eglSurface, (info.presentationTimeUs - startUs) * 1000);
                            EGL14.eglSwapBuffers(display, eglSurface);
                        }
                        if (end) {
                            // Tells the encoder that no more frames will come through its surface,
                            // so it flushes and marks its last buffer as end of stream.
                            encoder.signalEndOfInputStream();
                            decodeDone = true;
                        }
                    }
                }
                int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                // The encoder reports its output format, with its codec data, before the first
                // encoded buffer; the muxer needs that format to add the video track.
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    muxer.setOutputFormat(QueuedMuxer.SampleType.VIDEO, encoder.getOutputFormat());
                } else if (index >= 0) {
                    // Codec config buffers are skipped because their data is already in the output
                    // format.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        muxer.writeSampleData(QueuedMuxer.SampleType.VIDEO, encoder.getOutputBuffer(index), info);
                        if (progress != null) {
                            // startUs is added back so progress is given in the source's timeline.
                            progress.onStreamProgress(EditorProgress.StreamType.VIDEO, info.presentationTimeUs + startUs);
                        }
                    }
                    // The loop ends only on the encoder's end-of-stream buffer, so every frame
                    // queued before it is written.
                    encodeDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    encoder.releaseOutputBuffer(index, false);
                }
            }
            muxer.stop();
            return 0;
        } catch (Exception e) {
            // Any failure from the codecs, EGL, the file or the frame wait lands here and gives
            // -1.
            Log.e(TAG, "process failed", e);
            return -1;
        } finally {
            extractor.release();
            if (decoder != null) decoder.release();
            if (encoder != null) encoder.release();
            if (muxer != null) muxer.release();
            if (output != null) output.release();
            if (display != EGL14.EGL_NO_DISPLAY) {
                // The context is unbound before the surface and context are destroyed, and the
                // encoder's input surface is released only after the EGL surface over it is gone.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(display, eglSurface);
                EGL14.eglDestroyContext(display, eglContext);
                EGL14.eglTerminate(display);
            }
            if (inputSurface != null) inputSurface.release();
        }
    }

    /** The location as the source's metadata gives it (ISO 6709, e.g. "+22.5431+114.0579/"). */
    private void applyLocation(QueuedMuxer muxer) {
        if (location == null) {
            return;
        }
        // The first two signed numbers are latitude and longitude: "-33.8688+151.2093/" gives
        // -33.8688 and 151.2093, and a string without them adds no location.
        Matcher m = Pattern.compile("([+-]\\d+(?:\\.\\d+)?)([+-]\\d+(?:\\.\\d+)?)").matcher(location);
        if (m.find()) {
            muxer.setLocation(Float.parseFloat(m.group(1)), Float.parseFloat(m.group(2)));
        }
    }
}
