/*
 * Runs ManualUpdatePreference2 against an UpdateServer started for each test. The server's address
 * goes into the update.server system property before each test, and the property is cleared after.
 * A click on the preference starts a check whose result may arrive later, so waitFor polls while
 * idling the main looper until a dialog or summary appears. The tests follow the flow from the
 * offer dialog through the download to a dialog whose positive button starts the installer. They
 * also cover a themed context, no newer version, and a damaged download.
 */
package com.meizu.update.component.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AppCompatActivity;

import com.meizu.update.component.R;
import com.meizu.updateserver.UpdateServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;


/**
 * The update server's stand-in runs on 127.0.0.1, and the update.server setting points the
 * component at it. WearApp is not in the build yet, so a plain Application hosts the activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManualUpdatePreference2Test {
    /**
     * A new server for each test instance. start returns the address the component reads from
     * update.server.
     */
    private final UpdateServer server = new UpdateServer();

    @Before
    public void setUp() throws Exception {
        System.setProperty("update.server", server.start());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("update.server");
        server.stop();
    }

    /**
     * Polls at most 250 times at 20 ms, about five seconds, idling the main looper each pass so
     * posted UI work runs. It returns quietly on timeout, so the caller's next assertion reports
     * the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds the preference on the activity itself and binds that same activity.
     */
    private ManualUpdatePreference2 bound(Activity activity) {
        ManualUpdatePreference2 preference = new ManualUpdatePreference2(activity);
        preference.bindActivity(activity);
        return preference;
    }

    /**
     * The dialog is cast to the flyme AlertDialog to reach its buttons. Idling after the click
     * lets the effects the listener posted run.
     */
    private static void press(Dialog dialog, int which) {
        ((flyme.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionIsDownloadedCheckedAndInstalled() throws Exception {
        // Publishes version code 2, above the 0 used in noNewerVersionSaysLatest, so an offer
        // dialog is expected.
        server.publish("com.meizu.wear", 2, "2.0", "Faster sync", "a package made for the run".getBytes());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ManualUpdatePreference2 preference = bound(activity);

        preference.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        press(offer, DialogInterface.BUTTON_POSITIVE);

        // Waits until a dialog other than the offer is the latest. Pressing its positive button
        // must start an ACTION_VIEW intent with the package-archive MIME type.
        waitFor(() -> ShadowDialog.getLatestDialog() != offer);
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);

        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(activity.getString(R.string.mzuc_manual_install_new_version), preference.getSummary().toString());
    }

    @Test
    public void aPreferenceScreensThemedContextStillGetsTheOffer() throws Exception {
        server.publish("com.meizu.wear", 2, "2.0", "Faster sync", "a package made for the run".getBytes());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A preference screen builds its preferences in a theme wrapper around the activity.
        ManualUpdatePreference2 preference = new ManualUpdatePreference2(
                new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Light));
        // The preference's own context is the theme wrapper, while bindActivity gets the real
        // activity. The offer must still appear.
        preference.bindActivity(activity);

        preference.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void noNewerVersionSaysLatest() throws Exception {
        // Version code 0 is published, so waitFor stops once the summary reads the latest-version
        // string.
        server.publish("com.meizu.wear", 0, "1.0", "", new byte[]{1});
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ManualUpdatePreference2 preference = bound(activity);

        preference.performClick();
        String latest = activity.getString(R.string.mzuc_manual_latest_version);
        waitFor(() -> preference.getSummary() != null && latest.equals(preference.getSummary().toString()));
        assertEquals(latest, preference.getSummary().toString());
        // No dialog may have been shown at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void corruptDownloadOffersRetry() throws Exception {
        server.publish("com.meizu.wear", 2, "2.0", "Faster sync", "a package made for the run".getBytes());
        // The damaged download must make the summary report a download failure. The dialog that
        // follows must offer retry as its positive button.
        server.damageDownloads();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ManualUpdatePreference2 preference = bound(activity);

        preference.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        press(offer, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> ShadowDialog.getLatestDialog() != offer);

        assertEquals(activity.getString(R.string.mzuc_manual_download_fail), preference.getSummary().toString());
        assertEquals(activity.getString(R.string.mzuc_retry),
                ((flyme.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }
}
