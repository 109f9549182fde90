/*
 * Checks the device tab fragment inside a plain activity. setUp prepares the host before each
 * test. It fixes ANDROID_ID and clears the companion singletons. It starts a local umap server and
 * points the client at it through a system property. It gives the active network internet and
 * grants permissions, including the camera, then switches Bluetooth and location on. The first
 * test taps "pair a new watch" and polls until pairing starts. The second runs under WearApp and
 * taps the "Watch cards" row to open the pay home. tearDown stops the server and clears the
 * property and client again.
 */
package com.meizu.wear.ui.devices;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mlink.companion.db.CompanionDatabase;
import com.meizu.wear.AppHost;
import com.meizu.wear.R;
import com.meizu.wear.WearApp;
import com.meizu.wear.meizupay.MeizuPayHomeActivity;
import com.meizu.wear.watch.watchface.LinkedWatch;
import com.meizu.wear.ui.devices.provision.ProvisionActivity;
import com.meizu.wear.umap.UmapDeviceClient;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;

import umap.server.UmapServer;

/**
 * The device tab: "pair a new watch" asks the umap server for this phone's watches and, with
 * Bluetooth, location and the camera ready, opens pairing; its "Watch cards" row opens pay.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceFragmentTest {

    /**
     * Application shared by setUp and the tests.
     */
    private Application app;
    /**
     * Local umap server for this test, stopped in tearDown.
     */
    private UmapServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // Gives the phone a fixed secure ANDROID_ID for the test.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b3c4d");
        // Clears the companion singletons, so they are rebuilt for this application.
        CompanionManager.instance = null;
        CompanionDatabase.instance = null;
        server = new UmapServer();
        // Points the umap client at the local server; the property is cleared in tearDown.
        System.setProperty("umap.base.url", server.baseUrl());
        // Resets the client after the URL is set, so it is rebuilt against the local server.
        UmapDeviceClient.reset();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Marks the active network as having internet, so the fragment can see the network as up.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        AppHost.grantPermissions(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Bluetooth and location are switched on, as pairing needs.
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
    }

    @After
    public void tearDown() {
        // Undoes setUp in reverse: the server, then the property, then the client.
        server.stop();
        System.clearProperty("umap.base.url");
        UmapDeviceClient.reset();
    }

    @Test
    public void pairNewWatchOpensPairing() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceFragment fragment = new DeviceFragment();
        // commitNow attaches the fragment at once, so its holders exist before the click.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        fragment.pairNewWatchHolder.titleText.performClick();
        Intent started = null;
        // The server request runs off the main thread, so the loop sleeps in wall-clock time and
        // idles the looper: 200 × 20 ms gives up to about 4 s before the assertion.
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ProvisionActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The "Watch cards" row opens the pay home (pay's globals are set by the app). */
    @Test
    @Config(application = WearApp.class)
    public void watchCardsRowOpensPay() throws Exception {
        // Sets up the linked watch before the fragment is created.
        new LinkedWatch();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DeviceFragment fragment = new DeviceFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        String label = activity.getString(R.string.label_meizupay);
        // Waits until the view model has a watch item, so the list includes the settings rows.
        LinkedWatch.await(() -> fragment.viewModel.getWatchDeviceItem().getValue() != null);
        // A person takes a moment before the tap; the list is laid out meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The "Watch cards" row is found by its holder's type and title, not by its position.
        for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
            View row = fragment.recyclerView.getChildAt(i);
            Object holder = fragment.recyclerView.getChildViewHolder(row);
            if (holder instanceof DeviceFragmentAdapter.ViewHolderWatchSettingsItem
                    && label.contentEquals(((DeviceFragmentAdapter.ViewHolderWatchSettingsItem) holder).title.getText())) {
                row.performClick();
            }
        }
        // Clicking the row started the pay home from this activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeizuPayHomeActivity.class.getName(), started.getComponent().getClassName());
    }
}
