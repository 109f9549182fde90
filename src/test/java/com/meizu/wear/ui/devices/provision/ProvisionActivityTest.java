/*
 * Runs the whole pairing flow of ProvisionActivity under Robolectric, against a local UmapServer
 * and a WatchStandIn that answers as the watch at each link step. It then clicks through the pages
 * with the click helper. A second test checks that a recreated activity keeps its page. Both tests
 * depend on setUp clearing the static singletons before MLinkService starts, and on tearDown
 * clearing PagePrefs so that saved page progress does not carry into the next test.
 */
package com.meizu.wear.ui.devices.provision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.meizu.android.mlink.impl.BleDeviceScanner;
import com.meizu.android.mlink.impl.BluetoothHelper;
import com.meizu.android.mlink.impl.BluetoothStateMonitor;
import com.meizu.android.mlink.impl.ConnectionManager;
import com.meizu.android.mlink.impl.MLinkService;
import com.meizu.android.mlink.impl.sync.SyncDatabase;
import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mlink.companion.ads.AppLinkTransformer;
import com.meizu.mlink.companion.bonder.OnceBluetoothBonder;
import com.meizu.mlink.companion.db.CompanionDatabase;
import com.meizu.mlink.sdk.BluetoothState;
import com.meizu.mlink.sdk.CacheApi;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.NodeApi;
import com.meizu.mwear.internal.distributed.SyncedPreferenceClient;
import com.meizu.watch.standin.WatchStandIn;
import com.meizu.wear.R;
import com.meizu.wear.common.mwear.SyncConstants;
import com.meizu.wear.devices.provision.PagePrefs;
import com.meizu.wear.umap.UmapDeviceClient;
import com.meizu.wear.AppHost;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import umap.server.UmapServer;

/**
 * Pairing: the watch's QR code is scanned, the binding goes to the umap server, the watch is
 * bonded, kept as a companion and connected through the link with the watch stand-in; then the
 * user agrees, chooses the wrist, enables features and finishes, and the watch hears of both.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProvisionActivityTest {
    /**
     * The watch's companion id, used in the scanned companion, in the umap binding check and in
     * the hand path the watch must receive.
     */
    private static final String WATCH_ID = "5e6f7081";

    private Application app;
    private UmapServer server;

    @Before
    public void setUp() throws Exception {
        // Clears the link, companion, database and SDK singletons left by any earlier test. This
        // must happen before MLinkService is started below, so that the service does not reuse
        // them.
        MLinkService.pipeManager = null;
        ConnectionManager.instance = null;
        ConnectionManager.localDevice = null;
        BleDeviceScanner.deviceCache.clear();
        BluetoothStateMonitor.instance = null;
        BluetoothHelper.INSTANCE = null;
        CompanionManager.instance = null;
        CompanionDatabase.instance = null;
        SyncDatabase.instance = null;
        MLinkApi.INSTANCE = null;
        NodeApi.INSTANCE = null;
        CacheApi.INSTANCE = null;
        SyncedPreferenceClient.instances.clear();
        BluetoothState.instance = null;
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AppHost.grantPermissions(app);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b3c4d");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppHost.services().service(MLinkService.class);
        // Points the umap base URL at this test's server. The client is reset after the property
        // is set and again in tearDown, so no client is kept across tests.
        server = new UmapServer();
        System.setProperty("umap.base.url", server.baseUrl());
        UmapDeviceClient.reset();
    }

    @After
    public void tearDown() {
        PagePrefs.clear(app);
        server.stop();
        System.clearProperty("umap.base.url");
        UmapDeviceClient.reset();
    }

    /**
     * Checks the condition every 20 ms and idles the main looper between checks, so that work
     * posted to the main thread can run. After 20 s of false results it fails with "timed out". A
     * condition that is already true returns at once.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void scanBondAndConnectLetsTheUserGoOn() throws Exception {
        WatchStandIn watch = new WatchStandIn("C0:11:22:33:44:55", "C0:11:22:33:44:66", WATCH_ID);
        // setup() takes the activity through create, start and resume, and the idle then runs
        // whatever those steps posted.
        ActivityController<ProvisionActivity> controller = Robolectric.buildActivity(ProvisionActivity.class).setup();
        ProvisionActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        // The watch shows its QR code; the scanner reads it.
        Companion shown = new Companion(WATCH_ID);
        shown.setCompanionType(NodeProtos$NodeType.WATCH);
        shown.setName("Watch");
        shown.setBrAddress(watch.brAddress);
        shown.setLeAddress(watch.leAddress);
        // Builds the URI the watch's code would hold from the companion's id, type, name and both
        // addresses. The broadcast below is the scanner screen's result broadcast, limited to this
        // app's package.
        String code = AppLinkTransformer.buildCompanionUri("https://watch.example/pair", shown).toString();
        app.sendBroadcast(new Intent("qr_code_result_action").putExtra("qr_code_result_extra_key", code)
                .setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        // The binding reaches the umap server, then the watch confirms the bond.
        String phone = CompanionManager.getInstance(app).getLocalCompanion().getCompanionId();
        // blockingFirst takes the first value of each binding query, and await repeats the query
        // until the server reports the phone bound to the watch.
        await(() -> UmapDeviceClient.getInstance().isBound(phone, WATCH_ID).blockingFirst());
        // A name-prefix match also finds nested or anonymous OnceBluetoothBonder receivers. The
        // bond broadcast is sent only after one is registered, because a broadcast sent earlier
        // would reach no receiver.
        await(() -> shadowOf(app).getRegisteredReceivers().stream().anyMatch(
                w -> w.getBroadcastReceiver().getClass().getName().startsWith(OnceBluetoothBonder.class.getName())));
        BluetoothDevice br = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(watch.brAddress);
        watch.pair();
        // The shadow device is marked bonded before the broadcast, so code that reads the device
        // rather than the extra also sees it bonded.
        shadowOf(br).setBondState(BluetoothDevice.BOND_BONDED);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, br)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));

        // The watch is kept as a companion, and the link connects to it.
        await(() -> CompanionManager.getInstance(app).getAllCompanions().stream()
                .anyMatch(c -> WATCH_ID.equals(c.getCompanionId())));
        // Same steps as LinkedWatch.connect: the watch accepts the connection, waits for the
        // phone's command whose first byte is 3, then answers it to complete the link.
        await(watch::acceptConnection);
        await(() -> watch.commands.stream().anyMatch(c -> c[0] == 3));
        watch.deliverCommand(3, new byte[]{0, 0, 2, 0});

        // The button is awaited because it appears only once the link is up. Clicking it moves the
        // pager from page 0 to page 1.
        TextView forward = activity.findViewById(R.id.lb_guidance_button_continue);
        await(() -> forward.getVisibility() == View.VISIBLE);
        forward.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.viewPager.getCurrentItem());

        // Agree, choose the right wrist (sent to the watch), enable features, then the tips, to the finish.
        click(activity, 1, R.id.button_agree);
        click(activity, 2, R.id.right_hand_view);
        click(activity, 2, R.id.next_button);
        // The wrist choice reaches the watch on the hand path built from its id.
        await(() -> watch.receivedPdus().stream().anyMatch(p -> p.getPath().equals(SyncConstants.buildHandPath(WATCH_ID))));
        assertEquals(3, activity.viewPager.getCurrentItem());
        // The features' permissions (calendar, contacts, calls) are granted at install: no dialog, the page moves on.
        click(activity, 3, R.id.next_button);
        // Null means no permission request was made at all.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(4, activity.viewPager.getCurrentItem());
        click(activity, 4, 2131297669);
        click(activity, 5, R.id.lb_guidance_button_continue);
        click(activity, 6, R.id.next_button);
        // On the last page, next sends the completion PDU to the watch and then the activity
        // finishes.
        await(() -> watch.receivedPdus().stream().anyMatch(p -> p.getPath().equals("/provision/complete")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedSetupStaysOnTheUsersPage() {
        // The watch is paired; the user agrees and chooses the wrist, then the screen rotates.
        PagePrefs.markProvisioned(app);
        ActivityController<ProvisionActivity> controller = Robolectric.buildActivity(ProvisionActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        click(controller.get(), 1, R.id.button_agree);
        click(controller.get(), 2, R.id.right_hand_view);
        click(controller.get(), 2, R.id.next_button);
        assertEquals(3, controller.get().viewPager.getCurrentItem());
        // recreate() rebuilds the activity from its saved state. The new instance, read again
        // through controller.get(), must still be on page 3.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, controller.get().viewPager.getCurrentItem());
    }

    /**
     * Finds the page's fragment by the tag "f" plus its index and clicks the view with the given
     * id inside it. The idle lets the click's effects finish before the caller asserts, and a
     * missing fragment fails the test.
     */
    private static void click(ProvisionActivity activity, int page, int id) {
        activity.getSupportFragmentManager().findFragmentByTag("f" + page).requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
