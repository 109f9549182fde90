/*
 * Drives FeedBackActivity from its opening through ActivityJump to submitting, against a
 * FeedbackServer started per test. It checks the fields that reached the server, the service
 * started for uploads, the toast for empty text, and the retry dialog when the server is busy.
 * setUp sets feedback.server before FeedBackApplication.onCreate runs. The tests use open, submit
 * and waitFor, which idle the main looper between sleeps so that posted callbacks run.
 */
package com.meizu.feedback.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.meizu.feedback.FeedBackApplication;
import com.meizu.feedback.R;
import com.meizu.feedback.service.UploadFileService;
import com.meizu.feedbackserver.FeedbackServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;



/**
 * The feedback servers' stand-in runs on 127.0.0.1, and the feedback.server setting points the
 * code at it. WearApp is not in the build yet, so a plain Application hosts the screen and
 * FeedBackApplication is created as WearApp creates it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedBackActivityTest {
    private final FeedbackServer server = new FeedbackServer();

    @Before
    public void setUp() throws Exception {
        System.setProperty("feedback.server", server.start());
        // FeedBackApplication wraps the test Application, and its onCreate runs after the property
        // is set.
        new FeedBackApplication(RuntimeEnvironment.getApplication()).onCreate();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("feedback.server");
        server.stop();
    }

    private FeedBackActivity open() {
        // A plain Activity plays the caller. The intent jumpFeedBackActivity starts is taken from
        // its shadow and used to build FeedBackActivity, so the screen gets the same extras, the
        // token included.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityJump.jumpFeedBackActivity(caller, "token-1");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
    }

    private void submit(FeedBackActivity activity, String text, String contact) {
        ((EditText) activity.findViewById(R.id.edit_suggestion)).setText(text);
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(contact);
        // Submitting goes through the options item with id submit, as picking it from the menu
        // would.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
    }

    /**
     * Polls up to 200 rounds of 20 ms, about 4 seconds, and returns quietly on timeout, leaving
     * the caller's assertions to report the failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void submitsFeedbackAndHandsUploadToService() throws Exception {
        // The category's id 7 is what the submitted feedback must carry as id.
        server.addCategory("sync", 7, "Sync");
        FeedBackActivity activity = open();
        EditText text = activity.findViewById(R.id.edit_suggestion);
        text.requestFocus();
        text.setText("The watch does not sync");
        // Focus moves off the text field, and then the looper runs for 20 rounds of 25 ms so
        // whatever the screen does on that change is done before the submit.
        activity.findViewById(R.id.edit_phone).requestFocus();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        submit(activity, "The watch does not sync", "user@example.com");
        waitFor(activity::isFinishing);

        java.util.Map<String, String> sent = server.feedbacks().get(0);
        assertEquals("The watch does not sync", sent.get("content"));
        assertEquals("user@example.com", sent.get("contact"));
        assertEquals("token-1", sent.get("access_token"));
        // The id field holds the category id given to addCategory.
        assertEquals("7", sent.get("id"));
        Intent upload = shadowOf(activity).getNextStartedService();
        assertEquals(UploadFileService.class.getName(), upload.getComponent().getClassName());
        // The upload intent's question id is 1, not the category id 7.
        assertEquals("1", upload.getStringExtra("question_id"));
        // No pictures were picked, so the list is present but empty.
        assertTrue(upload.getStringArrayListExtra("images_path_list").isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTextIsRefused() throws Exception {
        FeedBackActivity activity = open();
        submit(activity, "", "user@example.com");
        // Empty text ends in this toast, and no request reaches the server.
        assertEquals(activity.getString(R.string.feed_back_suggestion_error_null), ShadowToast.getTextOfLatestToast());
        assertTrue(server.feedbacks().isEmpty());
    }

    @Test
    public void failedSubmitOffersRetry() throws Exception {
        // A busy server makes the submit fail, which should bring up the retry dialog.
        server.setBusy(true);
        FeedBackActivity activity = open();
        submit(activity, "Battery drains", "13800000000");
        // Waits until the latest dialog is the support library's AlertDialog, which the title
        // lookup below relies on.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof flyme.support.v7.app.AlertDialog);

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(flyme.support.v7.appcompat.R.id.alertTitle);
        // The title is read from the alertTitle view when the dialog has one, otherwise from the
        // dialog's shadow.
        assertEquals(activity.getString(R.string.submit_fail_title), title != null ? title.getText().toString()
                : shadowOf(dialog).getTitle().toString());
    }
}
