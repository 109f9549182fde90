/*
 * Checks the watch row LiveData of DeviceViewModel. Bluetooth on/off broadcasts toggle its enabled
 * flag, setConnectingState changes its status, and refreshConnectedDevice with no paired watch
 * sets the row to null.
 */
package com.meizu.wear.viewmodels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.meizu.android.mlink.impl.MLinkService;
import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mlink.companion.db.CompanionDatabase;
import com.meizu.mlink.sdk.BluetoothState;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.NodeApi;
import com.meizu.wear.bean.WatchDeviceItem;
import com.meizu.wear.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/**
 * The device tab's model: the watch row follows Bluetooth and the connection state; with no paired
 * watch a refresh clears it, so the tab offers to pair one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceViewModelTest {

    private Application app;

    /**
     * Clears only the SDK, Bluetooth-state and companion singletons, then starts MLinkService with
     * the adapter on, so the model starts from a fresh link state.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "1a2b3c4d");
        MLinkApi.INSTANCE = null;
        NodeApi.INSTANCE = null;
        BluetoothState.instance = null;
        CompanionManager.instance = null;
        CompanionDatabase.instance = null;
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppHost.services().service(MLinkService.class);
    }

    /**
     * Polls up to 300 times, 10 ms apart (about 3 s), idling the main looper each time. It never
     * fails by itself, so the caller's assertion afterwards reports a timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void watchRowFollowsBluetoothAndConnection() throws Exception {
        DeviceViewModel model = new DeviceViewModel(app);
        WatchDeviceItem item = model.getWatchDeviceItem().getValue();
        // Bluetooth was turned on in setUp, so the row starts enabled but not connected.
        assertTrue(item.enabled);
        assertFalse(item.isConnected());

        // Both the shadow adapter and the broadcast report off, so code reading either one sees
        // Bluetooth disabled.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(model.getWatchDeviceItem().getValue().enabled);

        model.setConnectingState();
        shadowOf(Looper.getMainLooper()).idle();
        // After setConnectingState and an idle of the main looper, the row's status is 4.
        assertEquals(4, model.getWatchDeviceItem().getValue().status);
    }

    @Test
    public void refreshWithoutAPairedWatchClearsTheRow() throws Exception {
        DeviceViewModel model = new DeviceViewModel(app);
        // The refresh finishes asynchronously, so the row is polled until it becomes null.
        model.refreshConnectedDevice();
        waitFor(() -> model.getWatchDeviceItem().getValue() == null);
        assertNull(model.getWatchDeviceItem().getValue());
    }
}
