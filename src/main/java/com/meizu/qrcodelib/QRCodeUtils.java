/*
 * Decodes QR codes from CameraX frames off the main thread and tracks scene brightness. A caller
 * copies a frame's first plane into a pooled ByteArrayWrapper with wrapImageBuffer, then passes it
 * to submitDecode or decodeFrameUtf8; a pool thread runs decodeFrame, which samples brightness,
 * decodes the crop rectangle, reports text through scanResultCallback and returns the wrapper to
 * the pool. All state is static and shared by every caller and pool thread: the brightness ring,
 * timestamps, inversion counter and both callbacks.
 */
package com.meizu.qrcodelib;

import android.graphics.Rect;
import android.text.TextUtils;

import androidx.camera.core.ImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class QRCodeUtils {
    public static final ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.H;
    public static QRCodeReader qrCodeReader = new QRCodeReader();

    public static long lastLightCheckTime = 0;
    public static long lastDecodeTime = 0;
    /**
     * Ring of the last four average brightness values; starting at 255 means at least four checks
     * must run before all can read dim.
     */
    public static long[] lightSamples = {255, 255, 255, 255};
    public static int sampleIndex = 0;
    public static int decodeAttemptCount = 0;

    // 在线程池中执行解码
    public static Executor decodeExecutor = new ThreadPoolExecutor(
            3, 3, 0, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(1), (r -> newIoThread(r)),
            new ThreadPoolExecutor.DiscardOldestPolicy()
    );

    public static OnScanResultCallback scanResultCallback = null;
    public static OnLightChangeCallback lightChangeCallback = null;

    public interface OnScanResultCallback {
        void onScanResult(String result);
    }

    public interface OnLightChangeCallback {
        void onLightChanged(boolean isDim);
    }

    public static void checkLightLevel(byte[] buffer, int width, int height) {
        long currentTime = System.currentTimeMillis();
        // At most one check per 100 ms, and none within 1600 ms of lastDecodeTime.
        if (currentTime - lastLightCheckTime < 100) {
            return;
        }
        if(currentTime - lastDecodeTime < 1600) {
            return;
        }
        lastLightCheckTime = currentTime;

        long totalBrightness = 0;
        // Every tenth byte is sampled: for 640 x 480 that is 30720 bytes, and the sum is divided
        // by 307200 / 10 = 30720.
        long totalPixels = width * height;
        for (int i = 0; i < totalPixels; i += 10) {
            totalBrightness += (buffer[i] & 0xFF);
        }
        long averageBrightness = totalBrightness / (totalPixels / 10);

        // sampleIndex stays in 1..4, so the modulo wraps slot 4 back to 0.
        int index = sampleIndex % lightSamples.length;
        lightSamples[index] = averageBrightness;
        sampleIndex = index + 1;

        // 所有采样亮度都不超过 60 时视为光线较暗
        boolean isDim = true;
        for (long sample : lightSamples) {
            if (sample > 60) {
                isDim = false;
                break;
            }
        }

        // Fires on every check that passes the throttles, not only on change, and on the pool
        // thread.
        if (lightChangeCallback != null) {
            lightChangeCallback.onLightChanged(isDim);
        }
    }

    // 将第一个平面的数据拷贝到可复用的缓冲区
    public static ByteArrayWrapper wrapImageBuffer(ImageProxy imageProxy) {
        ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
        int height = imageProxy.getHeight();
        // The size is the height times the row stride. The pooled buffer is replaced only when
        // it is too small, so it can be larger than needed.
        int size = height * imageProxy.getPlanes()[0].getRowStride();

        ByteArrayWrapper byteArrayWrapper = ByteArrayWrapper.obtain();
        if (byteArrayWrapper.buffer.length < size) {
            byteArrayWrapper.buffer = new byte[size];
        }
        // Copies the plane's remaining bytes to the start of the pooled array and advances that
        // buffer's position; any bytes past them are left from earlier use.
        buffer.get(byteArrayWrapper.buffer, 0, buffer.remaining());
        return byteArrayWrapper;
    }

    public static void decodeFrame(ByteArrayWrapper byteArrayWrapper,
                                   int width, int height,
                                   Rect effectRect, String charset) {

        // Brightness uses the whole buffer; decoding uses only effectRect, which must fit inside
        // width x height or the luminance source constructor throws.
        checkLightLevel(byteArrayWrapper.buffer, width, height);
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
                byteArrayWrapper.buffer, width, height,
                effectRect.left, effectRect.top,
                effectRect.right - effectRect.left, effectRect.bottom - effectRect.top,
                false
        );

        // 解码失败次数为偶数时用原始数据，否则用转换后的数据
        BinaryBitmap binaryBitmap = null;
        // Each failed decode switches between source and source.invert(); a success keeps the current
        // choice.
        boolean evenAttempt = decodeAttemptCount % 2 == 0;
        if (evenAttempt) {
            binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        } else {
            // Inverted luminance lets light-on-dark codes be found on alternate attempts.
            binaryBitmap = new BinaryBitmap(new HybridBinarizer(source.invert()));
        }

        Map<DecodeHintType, Object> hints = new HashMap<>();
        // CHARACTER_SET sets the charset for byte-mode text; TRY_HARDER trades speed for accuracy.
        hints.put(DecodeHintType.CHARACTER_SET, charset);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, BarcodeFormat.QR_CODE);

        try {
            Result result = qrCodeReader.decode(binaryBitmap, hints);

            String ret = result.getText();
            // Runs on the pool thread; empty text is never reported.
            if (scanResultCallback != null && !TextUtils.isEmpty(ret)) {
                scanResultCallback.onScanResult(ret);
            }
            new StringBuilder().append("decode: result = ").append(ret);
        } catch (Exception e) {
            // Any decode failure, such as no code found, switches the next frame to the other
            // polarity.
            decodeAttemptCount++;
        } finally {
            // The wrapper returns to the pool after success or failure, so callers must not touch
            // its buffer once submitted.
            byteArrayWrapper.recycle();
        }
    }

    public static Thread newIoThread(Runnable r) {
        final Thread t = new Thread(r);
        t.setName("qr_io_thread");
        return t;
    }

    public static void decodeFrameUtf8(ByteArrayWrapper byteArrayWrapper,
                                       int width, int height, Rect effectRect) {
        submitDecode(byteArrayWrapper, width, height, effectRect, "UTF-8");
    }

    public static void submitDecode(ByteArrayWrapper byteArrayWrapper,
                                    int width, int height, Rect effectRect, String charset) {
        // Three threads and a one-slot queue: when all threads are busy and a frame waits,
        // DiscardOldestPolicy drops the waiting frame for the new one, so at most one stale frame
        // queues.
        decodeExecutor.execute(() -> {
            decodeFrame(byteArrayWrapper, width, height, effectRect, charset);
        });
    }

    /**
     * Pauses light checks for 1600 ms from this time, measured with System.currentTimeMillis().
     */
    public static void setLastDecodeTime(long time) {
        lastDecodeTime = time;
    }

    public static void setLightChangeCallback(OnLightChangeCallback callback) {
        lightChangeCallback = callback;
    }

    public static void setScanResultCallback(OnScanResultCallback callback) {
        scanResultCallback = callback;
    }
}
