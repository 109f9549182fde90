package com.meizu.videoEditor;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.Range;

import com.meizu.videoEditor.Render.ColorTableRender;
import com.meizu.videoEditor.util.Utils;

import java.io.File;
import java.io.IOException;

public class VideoEditor {
    private static final String TAG = "ve/videoEditor";

    public final Context context;

    /**
     * Lower bound used until retrieveMetadata replaces it with the encoder's minimum.
     */
    public final Point encoderMinSize = new Point(128, 128);

    public int srcWidth;
    public int srcHeight;
    public int srcBitrate;
    public int srcFrameRate = 30;
    /**
     * -1000 matches the value retrieveMetadata stores when the duration is unknown.
     */
    public long durationUs = -1000;

    public int rotation = 0;
    public int outWidth;
    public int outHeight;
    public int outBitrate;
    public int outFrameRate;
    public String location = null;

    public MediaMetadataRetriever retriever = null;

    public boolean initialized = false;

    public String srcPath;
    public String dstPath;
    public long srcOffset;

    public MediaExtractor extractor = null;
    public ColorTableRender colorRender  = null;
    public VideoProcessor processor;

    public long startUs;
    public long endUs;

    public OnProgressListener progressListener = null;
    public OnProgressListener extraProgressListener = null;

    public final RectF cropRect = new RectF();

    public String mimeType = null;
    /**
     * Encoder overrides. -1 derives the value from the source.
     */
    public int bitrateOverride = -1;
    public int frameRateOverride = -1;
    public int encodeMode = 2;

    /**
     * Creates a video editor for the given context.
     */
    public VideoEditor(Context context) {
        this.context = context;
    }

    /**
     * Clamps the output size between the encoder's minimum size and the source size,
     * rounds it to a multiple of 16 and derives the output bitrate and frame rate.
     * @return 0 right
     */
    public final int updateOutputParams() {
        int finalWidth;
        int finalHeight;

        int realOutWidth = outWidth;
        int realOutHeight = outHeight;
        // clamp size
        realOutWidth = Utils.clamp(realOutWidth, encoderMinSize.x, srcWidth);
        realOutHeight = Utils.clamp(realOutHeight, encoderMinSize.y, srcHeight);
        // Rounds to the nearest multiple of 16. A width of 1000 becomes 1008, and drops back to
        // 992 when the source is only 1000 wide.
        finalWidth = (realOutWidth & 0xfffffff0) + (((realOutWidth & 0xf) < 8) ? 0 : 16);
        if (finalWidth > srcWidth) {
            finalWidth -= 16; // stay within the source size
        }
        finalHeight = (realOutHeight & 0xfffffff0) + (((realOutHeight & 0xf) < 8) ? 0 : 16);
        if (finalHeight > srcHeight) {
            finalHeight -= 16; // stay within the source size
        }

        int realFinalBitRate = bitrateOverride;
        if (bitrateOverride == -1) {
            // Bitrate follows the area ratio, doubled for strong downscales. Going from 1920x1080
            // to 640x368 gives 0.114, doubled to 0.227, so 10 Mbps becomes about 2.27 Mbps.
            float scale = (float) finalWidth * finalHeight / (srcWidth * srcHeight);
            if (scale <= 0.2f) {
                scale = scale * 2f;
            }
            Log.w(TAG, "changeOutPutParmAndCheck scale=" + scale + " mInPutBitRate:" + srcBitrate);
            realFinalBitRate = (int) (scale * srcBitrate);
        }

        int realFinalFrameRate = frameRateOverride;
        if (frameRateOverride == -1) {
            // Falls back to the source frame rate without touching the override.
            realFinalFrameRate = srcFrameRate;
        }

        setOutputParams(finalWidth, finalHeight, realFinalFrameRate, realFinalBitRate);
        return 0;
    }

    /**
     * Call this first
     */
    public synchronized int init(String src, String dst, long offset, String inputMime) {
        if ((src == null) || (dst == null)) {
            Log.e(TAG, "do not set srcFile or dtsFile, srcFile:" + src +
            " dstFile:" + dst
            );
            return -3;
        }
        // The render is created before metadata is read, so a failed init still leaves one for
        // release() to free.
        if (colorRender != null) {
            colorRender.release();
        }
        colorRender = new ColorTableRender();
        colorRender.setContext(context);
        srcPath = src;
        dstPath = dst;
        srcOffset = offset;
        mimeType = inputMime;

        boolean result = true;
        // NumberFormatException from unparseable metadata is an IllegalArgumentException, so it
        // also lands here and init returns -3.
        try {
            long startTime = System.currentTimeMillis();
            retrieveMetadata();
            Log.i(TAG, "retrieverMetadata cost time:" + (System.currentTimeMillis() - startTime));
        } catch (IllegalArgumentException | IOException e) {
            Log.w(TAG, "retrieverMetadata failed", e);
            result = false;
        }
        if (!result) {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (IOException ignored) {
                    // nothing is left to free
                }
                retriever = null;
            }
            return -3;
        }
        colorRender.setRotation(rotation);
        initialized = true;
        Log.i(TAG, "video editor init done");
        return 0;
    }

    /**
     * Re-encodes the source file into the destination file; call {@link #init} first.
     * @return        0 right, -9 if not initialized
     */
    public int process() {
        int result;
        Log.i(TAG, "process new video");
        if (!initialized) {
            Log.e(TAG, "process has not init");
            return -9;
        }
        /* clamp the size of the output, which is convenient for codec */
        result = updateOutputParams();
        if (result != 0) {
            return result;
        }
        Log.i(TAG, "process need re encode the video");
        result = reEncodeVideo();
        return result;
    }

    /**
     * @return the result of the video processor
     */
    public final int reEncodeVideo() {
        int result;
        EditorProgress editorProgress = new EditorProgress(progressListener);
        // Progress is measured only across the trim range.
        editorProgress.setRange(startUs, endUs);
        processor = new VideoProcessor(srcOffset, rotation, srcWidth,
                srcHeight, durationUs);
        processor.setProgress(editorProgress);
        processor.setLocation(location);
        processor.setSourcePath(srcPath);
        processor.setDestinationPath(dstPath);
        processor.setTrimRange(startUs, endUs);
        colorRender.setReEncode(true);
        processor.setColorRender(colorRender);

        result = processor.process(context,cropRect,outWidth,
                outHeight,outFrameRate,outBitrate,encodeMode,mimeType);
        // 1.0 is sent whatever result the processor returns.
        if (progressListener != null) {
            progressListener.onProgress(1.0f);
        }
        return result;
    }


    /**
     * Synchronized with init so the two cannot interleave. Clearing the retriever lets the next
     * init read metadata again.
     */
    public synchronized void release() {
        Log.i(TAG, "release");
        
        initialized = false;
        if (colorRender != null) {
            colorRender.release();
        }
        colorRender = null;

        progressListener = null;
        processor = null;

        srcPath = null;
        dstPath = null;
        if (retriever != null) {
            try {
                retriever.release();
            } catch (IOException ignored) {
                // nothing is left to free
            }
            retriever = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }

    public final void retrieveMetadata() throws IllegalArgumentException, IOException {
        // Metadata is read once per retriever; release() clears it for a fresh read.
        if (retriever != null) {
            return;
        }
        retriever = new MediaMetadataRetriever();
        // A non-zero offset reads from that byte position to the end of the file through a
        // descriptor, which is closed once setDataSource returns.
        if (srcOffset != 0L) {
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(srcPath),
                    ParcelFileDescriptor.MODE_READ_ONLY);
            try {
                retriever.setDataSource(fd.getFileDescriptor(), srcOffset, Long.MAX_VALUE);
            } finally {
                fd.close();
            }
        } else {
            // Paths starting with "content" are treated as content URIs.
            if (srcPath.startsWith("content")) {
                retriever.setDataSource(context, Uri.parse(srcPath));
            } else {
                retriever.setDataSource(srcPath);
            }
        }
        // Height, width and bitrate are required; a missing one throws and fails init.
        String heightInputStr = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        if (heightInputStr == null) {
            throw new IllegalArgumentException(" have't video height meta data");
        }
        srcHeight = Integer.parseInt(heightInputStr);

        String widthInputStr = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        if (widthInputStr == null) {
            throw new IllegalArgumentException(" have't video width meta data");
        }
        srcWidth = Integer.parseInt(widthInputStr);

        String bitrateInputStr = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        if (bitrateInputStr == null) {
            throw new IllegalArgumentException(" have't bitrate meta data");
        }
        srcBitrate = Integer.parseInt(bitrateInputStr);

        String durationInputStr = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // duration in microseconds
        durationUs = durationInputStr != null ? 1000L * Long.parseLong(durationInputStr) : -1000L;
        // Every metadata read resets the trim to the whole clip and the output size to the source
        // size.
        startUs = 0;
        endUs = durationUs;

        outWidth = srcWidth;
        outHeight = srcHeight;

        String frameRateInString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
        // Fractional rates are truncated, so "29.97" becomes 29.
        srcFrameRate = frameRateInString != null ?
                (int) Float.parseFloat(frameRateInString):
                30; // default 30
        String rotationInString = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        rotation = rotationInString != null ? Integer.parseInt(rotationInString) : 0;
        location = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
        Log.i(TAG, " input parameter: width(" + srcWidth + "), height(" + srcHeight
                + "), rotation(" + rotation
                + "), bitrate(" + (srcBitrate / 1000) + " kbps), duration(" + (durationUs / 1000) + " ms)"
                + ", location(" + location + ")"
                + ", frameRate(" + srcFrameRate + ")");

        MediaCodec encoder = null;
        try {
            String type = mimeType;
            // The encoder is created only to query its size limits and is released in finally. An
            // unknown mime throws IllegalArgumentException and fails init.
            encoder = MediaCodec.createEncoderByType(type);
            Log.w(TAG, " encoder is " + encoder.getName());
            MediaCodecInfo info = encoder.getCodecInfo();
            MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(type);
            MediaCodecInfo.VideoCapabilities videoCaps = caps.getVideoCapabilities();
            Range<Integer> wRange = videoCaps.getSupportedWidths();
            Range<Integer> hRange = videoCaps.getSupportedHeights();
            Log.w(TAG, " wRange: " + wRange + " hRange:" + hRange);
            // minimum supported width and the minimum height supported for it
            int wMin = wRange.getLower();
            int maybeHMax = videoCaps.getSupportedHeightsFor(wMin).getLower();
            encoderMinSize.set(wMin, maybeHMax);
            Log.w(TAG, " encoder support min size: " + encoderMinSize);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (encoder != null) {
                encoder.release();
            }
        }
    }

    /**
     * Call this method before process of set some very specific encode parameters.
     * @param bitrate override video bitrate parameter, use -1 to use default estimation
     * @param frameRate override video frame rate parameter, use -1 to use default estimation
     * @param encodeMode video encoding mode
     */
    public void setEncodeOverrides(int bitrate, int frameRate, int encodeMode) {
        bitrateOverride = bitrate;
        frameRateOverride = frameRate;
        this.encodeMode = encodeMode;
    }

    public interface OnProgressListener {

        /**
         * Called when the {@link VideoEditor}'s processing progress has changed.
         *
         * @param progress A value between 0 and 1 where 0 is 0% and 1 is 100%.
         */
        void onProgress(float progress);
    }

    public final void setOutputParams(int finalWidth, int finalHeight, int frameRate, int bitrate) {
        outWidth = finalWidth;
        outHeight = finalHeight;
        outFrameRate = frameRate;
        outBitrate = bitrate;
        Log.i(TAG, " output parameter: width(" + finalWidth + "), height(" + finalHeight
                + "), bitrate(" + (outBitrate / 1000) + " kbps), duration(" + (durationUs / 1000) + " ms)");
    }

    /**
     * Set the desired output size and crop. A null or empty crop keeps the current
     * crop. Size is relative to the oriented frame.
     *
     * @param orientedCropRect relative cropping region
     * @param outWidth desired output frame width
     * @param outHeight desired output frame height
     */
    public void setCropAndSize(RectF orientedCropRect, int outWidth, int outHeight) {
        // For 90 and 270 degrees the requested size is swapped into source orientation, so
        // 720x1280 with rotation 90 is stored as 1280x720.
        final boolean flipped = rotation == 90 || rotation == 270;
        this.outWidth = flipped ? outHeight : outWidth;
        this.outHeight = flipped ? outWidth : outHeight;
        if (orientedCropRect != null && !orientedCropRect.isEmpty()) {
            cropRect.set(orientedCropRect);
        }
    }

    /**
     * "center crop" mode - preserves aspect ratio, fills the output buffer
     * with possible cropping.
     * @param outWidth resulting video buffer width
     * @param outHeight resulting video buffer height
     */
    public void setCenterCrop(int outWidth, int outHeight) {
        // Works in the unrotated source size and yields a normalized crop centred on the frame.
        // Fitting 1920x1080 into 1080x1080 keeps x from 0.21875 to 0.78125.
        float inWidth = this.srcWidth;
        float inHeight = this.srcHeight;
        float outAspect = (float) outWidth / outHeight;
        float inAspect = inWidth / inHeight;
        RectF cropRect = new RectF();
        // This ensure that we don't exceed the scaled video size in either dimension,
        // filling the output buffer at the cost of cropping a bit.
        if (inAspect > outAspect) {
            cropRect.left = (1 - (inHeight / outHeight * outWidth / inWidth)) / 2;
            cropRect.top = 0;
            cropRect.right = 1 - cropRect.left;
            cropRect.bottom = 1;
        } else {
            cropRect.left = 0;
            cropRect.top = (1 - (inWidth / outWidth * outHeight / inHeight)) / 2;
            cropRect.right = 1;
            cropRect.bottom = 1 - cropRect.top;
        }
        setCropAndSize(cropRect, outWidth, outHeight);
    }

    /**
     * @param start start millis of clip
     * @param end end millis of clip
     */
    public void setTrimRange(long start, long end) {
        // Millisecond inputs become microseconds. A start of 0 or less leaves startUs unchanged,
        // and an end not above both start and 0 leaves endUs unchanged.
        if (start > 0) {
            startUs = start * 1000;
        }
        if ((end > start) && (end > 0)) {
            endUs = end * 1000;
        }
    }
}
