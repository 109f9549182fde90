/*
 * Runs DeviceJobService's refresh against a local UmapServer whose base URL is passed in the
 * umap.base.url system property. setUp initialises MMKV, fixes ANDROID_ID, nulls the companion
 * singletons, starts the server, resets the client and gives the active network internet
 * capability; tearDown undoes the property and the client state. Tests call onHandleWork with the
 * refresh intent directly and read the companions back from CompanionManager.
 */
package com.meizu.wear.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mlink.companion.db.CompanionDatabase;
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

import umap.server.UmapServer;

/**
 * The device refresh: the watches the umap server keeps bound to this phone become its local
 * companions; with the server out of reach the companions stay as they are.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceJobServiceTest {

    private Application app;
    private UmapServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        // Fixed so anything derived from ANDROID_ID is the same on every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b3c4d");
        // Both singletons are dropped so nothing from an earlier test carries over.
        CompanionManager.instance = null;
        CompanionDatabase.instance = null;
        server = new UmapServer();
        // The client finds the server through this property; reset drops any client built against
        // an earlier server.
        System.setProperty("umap.base.url", server.baseUrl());
        UmapDeviceClient.reset();
        // The phone is online.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("umap.base.url");
        UmapDeviceClient.reset();
    }

    private static Intent refresh() {
        // Both tests use this intent: the device-request action with the network-change flag set.
        return new Intent("action.requestRemoteDevices").putExtra("key.network.change", true);
    }

    private Companion companion(String id) {
        for (Companion companion : CompanionManager.getInstance(app).getAllCompanions()) {
            if (id.equals(companion.getCompanionId())) {
                return companion;
            }
        }
        return null;
    }

    @Test
    public void refreshBringsTheBoundWatchesIn() throws Exception {
        String phone = CompanionManager.getInstance(app).getLocalCompanion().getCompanionId();
        // The watch is bound on the server to this phone's own companion id, and blockingFirst
        // waits for the bind to finish before the refresh runs.
        UmapDeviceClient.getInstance().bind(phone, "Phone", "5e6f7081", "C0:11:22:33:44:55", "Watch").blockingFirst();

        DeviceJobService service = Robolectric.buildService(DeviceJobService.class).create().get();
        // Called directly, so the work starts on the test thread; the companion can still appear
        // later, which is why the loop below polls.
        service.onHandleWork(refresh());

        Companion watch = null;
        // Polls up to 200 times at 10 ms, about two seconds, and stops as soon as companion()
        // finds the id. If the id never appears, watch stays null and the next line throws a
        // NullPointerException.
        for (int i = 0; i < 200 && (watch = companion("5e6f7081")) == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("Watch", watch.getName());
        assertEquals("C0:11:22:33:44:55", watch.getBrAddress());
        assertEquals(NodeProtos$NodeType.WATCH, watch.getCompanionType());
    }

    @Test
    public void unreachableServerLeavesTheCompanions() {
        int before = CompanionManager.getInstance(app).getAllCompanions().size();
        // Stopped before the refresh so the request to the server fails.
        server.stop();
        DeviceJobService service = Robolectric.buildService(DeviceJobService.class).create().get();
        service.onHandleWork(refresh());
        // An unchanged count shows that a failed refresh removes nothing.
        assertEquals(before, CompanionManager.getInstance(app).getAllCompanions().size());
        // onErrorReturnItem(false) turns an error into false, so the check passes whether
        // checkDevice emits false or fails. The == comparison works because autoboxed false is the
        // cached Boolean.FALSE.
        assertTrue(DeviceJobService.checkDevice(app).onErrorReturnItem(false).blockingFirst() == Boolean.FALSE);
    }
}
