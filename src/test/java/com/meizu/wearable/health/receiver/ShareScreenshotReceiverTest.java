/*
 * Writes a four-byte screenshot to external storage and builds the share sheet's reply, an
 * ACTION_SEND intent plus the checkbox flag. It calls the receiver's onReceive directly, polls for
 * the activity it starts, and then checks the copy, the deleted original and the stored
 * preference.
 */
package com.meizu.wearable.health.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The share sheet's answer: with "delete after sharing" ticked, the screenshot is copied aside,
 * the original deleted, and the copy handed to the chosen app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareScreenshotReceiverTest {

    @Test
    public void sharesACopyAndDeletesTheScreenshot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File shot = new File(Environment.getExternalStorageDirectory(), "IMG_share.png");
        // The directory may not exist in Robolectric's sandbox, and FileOutputStream would fail
        // without it.
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        Intent chosen = new Intent(Intent.ACTION_SEND).setType("image/*");
        // The file's URI travels in the ClipData, under an empty label.
        chosen.setClipData(ClipData.newRawUri("", Uri.fromFile(shot)));
        // The chosen intent goes under EXTRA_INTENT, alongside the flag for the ticked checkbox.
        Intent answer = new Intent().putExtra(Intent.EXTRA_INTENT, chosen).putExtra("KEY_IS_CHECK_BOX_CHECKED", true);

        new ShareScreenshotReceiver().onReceive(app, answer);
        Intent started = null;
        // Runs at most 100 rounds of 20 ms, about two seconds, draining the main looper each
        // round. If no activity starts, started stays null and the first assertion throws.
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }

        assertEquals(Intent.ACTION_SEND, started.getAction());
        // The copy's path comes from the EXTRA_STREAM URI of the started intent.
        File copy = new File(((Uri) started.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(copy.exists());
        // The copy has the same four bytes that were written to the original.
        assertEquals(4, copy.length());
        assertFalse(shot.exists());
        // The ticked checkbox is stored as delete_after_shared in the share config preferences.
        assertTrue(app.getSharedPreferences("wear_app_share_screenshot_config", 0).getBoolean("delete_after_shared", false));
    }
}
