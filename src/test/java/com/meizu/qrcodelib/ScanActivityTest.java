/*
 * Starts ScanActivity with camera permission granted, feeds it generated QR frames through
 * QRCodeUtils, and checks what the activity hands back. frameOf draws the text into a one-plane
 * ImageProxy whose buffer holds the luminance bytes. wrapImageBuffer turns that into a
 * ByteArrayWrapper, and decodeFrameUtf8 decodes it. The result can reach the activity through the
 * main looper, so each test idles the looper in a loop until the activity finishes. Tests cover a
 * dark-on-light code, a light-on-dark code offered up to twice, and the back button.
 */
package com.meizu.qrcodelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;

import androidx.camera.core.ImageProxy;


import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.nio.ByteBuffer;

/** WearApp is not in the build yet, so a plain Application hosts the scanner. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanActivityTest {

    private ActivityController<ScanActivity> start() {
        Application app = RuntimeEnvironment.getApplication();
        // CAMERA is granted before the activity is built, so setup runs with the permission
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // As the pairing screen opens it.
        Intent intent = new Intent(app, ScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() takes the activity through create, start and resume in one call.
        return Robolectric.buildActivity(ScanActivity.class, intent).setup();
    }

    /** A camera frame made for the run: the code's QR in the luminance plane. */
    private static ImageProxy frameOf(String text) throws Exception {
        return frameOf(text, false);
    }

    private static ImageProxy frameOf(String text, boolean inverted) throws Exception {
        // Encodes a 320 by 240 BitMatrix. m.get takes column then row, so the loop reads m.get(c,
        // r) and writes row-major at r * width + c.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 320, 240);
        byte[] y = new byte[m.getWidth() * m.getHeight()];
        for (int r = 0; r < m.getHeight(); r++)
            for (int c = 0; c < m.getWidth(); c++)
                y[r * m.getWidth() + c] = (byte) (m.get(c, r) != inverted ? 0 : 255);
        ImageProxy.PlaneProxy plane = new ImageProxy.PlaneProxy() {
            // Row stride equals the width and pixel stride is 1 because the bytes are packed with
            // no padding between rows.
            public int getRowStride() { return m.getWidth(); }
            public int getPixelStride() { return 1; }
            public ByteBuffer getBuffer() { return ByteBuffer.wrap(y); }
        };
        return new ImageProxy() {
            public PlaneProxy[] getPlanes() { return new PlaneProxy[]{plane}; }
            public int getWidth() { return m.getWidth(); }
            public int getHeight() { return m.getHeight(); }
            public void close() { }
        };
    }

    @Test
    public void decodesFrameAndReturnsText() throws Exception {
        ActivityController<ScanActivity> controller = start();
        ScanActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled first so any pending fragment transaction has run before the lookup
        // by tag.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("CameraX") instanceof CameraXFragment);

        ImageProxy frame = frameOf("mlink://pair?id=42");
        ByteArrayWrapper wrapper = QRCodeUtils.wrapImageBuffer(frame);
        QRCodeUtils.decodeFrameUtf8(wrapper, frame.getWidth(), frame.getHeight(),
                new Rect(0, 0, frame.getWidth(), frame.getHeight()));
        // Up to 100 passes of 50 ms, about five seconds. Each pass idles the main looper so a
        // posted result can finish the activity.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // The result code checked is 200, not RESULT_OK. The decoded text must also have gone out
        // as a broadcast, and the first broadcast recorded must carry qr_code_result_action.
        assertEquals(200, shadow.getResultCode());
        assertEquals("mlink://pair?id=42", shadow.getResultIntent().getStringExtra("qr_code_result_extra_key"));
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().get(0);
        assertEquals("qr_code_result_action", broadcast.getAction());
    }

    @Test
    public void backReportsCancel() {
        ScanActivity activity = start().get();
        activity.onBackPressed();
        // Back must still leave a result intent, carrying the cancel string under the same extra
        // key as a decoded code.
        assertEquals("cancel_scan_result", shadowOf(activity).getResultIntent().getStringExtra("qr_code_result_extra_key"));
    }

    @Test
    public void lightOnDarkCodeIsReadOnTheNextFrame() throws Exception {
        ScanActivity activity = start().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The inverted frame is offered at most twice and the loop stops once the activity
        // finishes. A decoder that reads the inverted image only on a later frame therefore still
        // passes.
        for (int frame = 0; frame < 2 && !activity.isFinishing(); frame++) {
            ImageProxy image = frameOf("inverted", true);
            QRCodeUtils.decodeFrameUtf8(QRCodeUtils.wrapImageBuffer(image), image.getWidth(), image.getHeight(),
                    new Rect(0, 0, image.getWidth(), image.getHeight()));
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertEquals("inverted", shadowOf(activity).getResultIntent().getStringExtra("qr_code_result_extra_key"));
    }
}
