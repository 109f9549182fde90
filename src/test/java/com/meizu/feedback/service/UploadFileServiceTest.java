/*
 * Starts UploadFileService with the extras FeedBackActivity hands over, and checks the server's
 * per-question counts to see that pictures and logs arrived. Each test gets a FeedbackServer
 * started in setUp, pointed at by the feedback.server property, and stopped in tearDown after the
 * property is cleared. LitePal is initialized first so the service's stored records have a
 * database. Each test starts the service, then polls until the service stops itself before
 * asserting.
 */
package com.meizu.feedback.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meizu.feedback.entity.UploadFileInfo;
import com.meizu.feedbackserver.FeedbackServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The feedback servers' stand-in runs on 127.0.0.1, pointed at by the feedback.server setting.
 * WearApp is not in the build yet, so a plain Application hosts the service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadFileServiceTest {
    private final FeedbackServer server = new FeedbackServer();

    @Before
    public void setUp() throws Exception {
        // start returns the base address that the feedback.server property hands to the code under
        // test.
        System.setProperty("feedback.server", server.start());
        // The first test checks that no UploadFileInfo is left in this LitePal database.
        LitePal.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty("feedback.server");
        server.stop();
    }

    @Test
    public void picturesAndLogsOfAFeedbackAreUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<String> images = new ArrayList<>();
        for (String name : Arrays.asList("one.png", "two.png")) {
            File f = new File(app.getCacheDir(), name);
            // Each picture file holds just four bytes, the start of a PNG signature.
            Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            images.add(f.getPath());
        }
        File logs = new File(app.getCacheDir(), "logs");
        logs.mkdirs();
        Files.write(new File(logs, "wear.log").toPath(), "sync failed".getBytes());
        // As FeedBackActivity hands a submitted feedback over, with the logs to send.
        Intent intent = new Intent(app, UploadFileService.class)
                .putExtra("access_token", "token-1")
                .putExtra("question_id", "42")
                .putStringArrayListExtra("images_path_list", images)
                .putExtra("need_log", "1")
                .putExtra("log_path", logs.getPath())
                .putExtra("is_raw_image", 1);
        // startCommand(0, 1) passes flags 0 and start id 1. The test waits afterwards rather than
        // expecting the uploads to be done when it returns.
        UploadFileService service = Robolectric.buildService(UploadFileService.class, intent).create().startCommand(0, 1).get();

        // Waits at most 250 rounds of 20 ms, about 5 seconds, idling the main looper each round so
        // posted work can run. If the service never stops itself, the assertions below fail.
        for (int i = 0; i < 250 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both pictures count for question 42, while the log directory counts as one upload.
        assertEquals(Integer.valueOf(2), server.pictures().get("42"));
        assertEquals(Integer.valueOf(1), server.logs().get("42"));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // No UploadFileInfo record is left in LitePal once the uploads are done.
        assertNull(DataSupport.findFirst(UploadFileInfo.class));
    }

    @Test
    public void logsOfAFeedbackWithoutPicturesAreUploaded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File logs = new File(app.getCacheDir(), "logs");
        logs.mkdirs();
        Files.write(new File(logs, "wear.log").toPath(), "sync failed".getBytes());
        // The image list is empty but present, and is_raw_image is not set.
        Intent intent = new Intent(app, UploadFileService.class)
                .putExtra("access_token", "token-1")
                .putExtra("question_id", "43")
                .putStringArrayListExtra("images_path_list", new ArrayList<>())
                .putExtra("need_log", "1")
                .putExtra("log_path", logs.getPath());
        UploadFileService service = Robolectric.buildService(UploadFileService.class, intent).create().startCommand(0, 1).get();

        for (int i = 0; i < 250 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Logs are uploaded even when there are no pictures to send.
        assertEquals(Integer.valueOf(1), server.logs().get("43"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
