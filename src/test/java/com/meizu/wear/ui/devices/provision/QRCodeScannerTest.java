/*
 * Tests QRCodeScanner.scanForCompanion, which starts ScanActivity and returns a future. The
 * scanner's result broadcast completes that future: a companion URI yields the decoded companion,
 * and the cancel result fails the future with OperationCanceledException.
 */
package com.meizu.wear.ui.devices.provision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.companion.ads.AppLinkTransformer;
import com.meizu.mlink.exception.OperationCanceledException;
import com.meizu.qrcodelib.ScanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Pairing starts with the watch's QR code: the scanner screen's result becomes the watch's
 * companion; a cancelled scan fails as cancelled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class QRCodeScannerTest {

    /**
     * Sends the result broadcast the scan screen would send, then idles the main looper so the
     * scanner's receiver runs before the test reads the future.
     */
    private static void deliver(Activity activity, String result) {
        activity.sendBroadcast(new Intent("qr_code_result_action")
                .putExtra("qr_code_result_extra_key", result).setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedWatchCodeGivesItsCompanionAndCancelFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Companion watch = new Companion("5e6f7081");
        watch.setCompanionType(NodeProtos$NodeType.WATCH);
        watch.setName("Watch");
        watch.setBrAddress("C0:11:22:33:44:55");
        String code = AppLinkTransformer.buildCompanionUri("https://watch.example/pair", watch).toString();

        // The future is returned at once, and the only sign of the scan so far is the started
        // ScanActivity.
        CompletableFuture<Companion> scan = QRCodeScanner.scanForCompanion(activity);
        assertEquals(ScanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        deliver(activity, code);
        // The 5 s limit makes a future that never completes fail the test instead of hanging it.
        Companion read = scan.get(5, TimeUnit.SECONDS);
        assertEquals("5e6f7081", read.getCompanionId());
        assertEquals("C0:11:22:33:44:55", read.getBrAddress());

        // A second scan on the same activity. Its failure arrives wrapped in the
        // ExecutionException that get throws, so the check is on the cause.
        CompletableFuture<Companion> cancelled = QRCodeScanner.scanForCompanion(activity);
        deliver(activity, "cancel_scan_result");
        try {
            cancelled.get(5, TimeUnit.SECONDS);
            fail("a cancelled scan gives no companion");
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof OperationCanceledException);
        }
    }
}
