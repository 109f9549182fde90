package com.meizu.update.component.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.meizu.update.component.R;
import com.meizu.update.util.Md5Helper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * The update server's stand-in is a local MockWebServer, which the update.server setting points
 * the component at. WearApp is not in the build yet, so a plain Application hosts the activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManualUpdatePreference2Test {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty("update.server", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("update.server");
        server.shutdown();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ManualUpdatePreference2 bound(Activity activity) {
        ManualUpdatePreference2 preference = new ManualUpdatePreference2(activity);
        preference.bindActivity(activity);
        return preference;
    }

    private static void press(Dialog dialog, int which) {
        ((flyme.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionIsDownloadedCheckedAndInstalled() throws Exception {
        byte[] apk = "a package made for the run".getBytes();
        String md5 = Md5Helper.computeMd5(new ByteArrayInputStream(apk));
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"value\":{\"existsUpdate\":true,\"version\":\"2.0\","
                + "\"releaseNote\":\"Faster sync\",\"size\":\"1 KB\",\"updateUrl\":\"https://update-api.update.example/pkg/wear.apk\","
                + "\"fileSize\":" + apk.length + ",\"digest\":\"" + md5 + "\"}}"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ManualUpdatePreference2 preference = bound(activity);

        preference.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(server.takeRequest(1, TimeUnit.SECONDS).getPath().startsWith("/v1/check?package_name="));
        press(offer, DialogInterface.BUTTON_POSITIVE);

        waitFor(() -> ShadowDialog.getLatestDialog() != offer);
        assertEquals("/pkg/wear.apk", server.takeRequest(1, TimeUnit.SECONDS).getPath());
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);

        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(activity.getString(R.string.mzuc_manual_install_new_version), preference.getSummary().toString());
    }

    @Test
    public void noNewerVersionSaysLatest() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"value\":{\"existsUpdate\":false,\"version\":\"1.0\"}}"));
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ManualUpdatePreference2 preference = bound(activity);

        preference.performClick();
        String latest = activity.getString(R.string.mzuc_manual_latest_version);
        waitFor(() -> preference.getSummary() != null && latest.equals(preference.getSummary().toString()));
        assertEquals(latest, preference.getSummary().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void corruptDownloadOffersRetry() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"value\":{\"existsUpdate\":true,\"version\":\"2.0\","
                + "\"updateUrl\":\"https://update-api.update.example/pkg/wear.apk\",\"fileSize\":4,\"digest\":\"00000000000000000000000000000000\"}}"));
        server.enqueue(new MockResponse().setBody("abcd"));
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
