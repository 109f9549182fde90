/*
 * Checks the device tab's list adapter directly, without a RecyclerView. Row 0 is the watch row
 * with view type 1, and the other rows are settings with type 2, built from two items. The device
 * helper sets the watch item's fields and bind creates and binds a holder. A connected watch must
 * show its battery in a set color, with no action button and settings at full alpha. A watch that
 * is not ready must have an action button whose callback follows what it lacks, with settings
 * dimmed to 0.25.
 */
package com.meizu.wear.ui.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;


import com.meizu.wear.R;
import com.meizu.wear.bean.WatchDeviceItem;
import com.meizu.wear.bean.WatchSettingsItem;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import flyme.support.v7.widget.RecyclerView;

/**
 * The device tab's list: the watch row with its state and battery, and settings rows that dim
 * while the watch is not ready.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeviceFragmentAdapterTest {

    /**
     * Callback names in the order the listener received them.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        // MMKV is initialized before the settings data manager is used, and the manager singleton
        // is cleared so it is rebuilt for this test.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        WatchSettingsDataManager.instance = null;
    }

    /**
     * Two settings items: the first with icon -1, the second with the device-info icon.
     */
    private DeviceFragmentAdapter adapter(Activity activity, WatchDeviceItem device) {
        List<WatchSettingsItem> items = new ArrayList<>();
        items.add(new WatchSettingsItem(activity.getString(R.string.settings_settings), -1));
        items.add(new WatchSettingsItem(activity.getString(R.string.info_device), R.drawable.ic_mz_device_info_white));
        DeviceFragmentAdapter adapter = new DeviceFragmentAdapter(activity, items, device);
        adapter.setOnDeviceItemClickListener(new DeviceFragmentAdapter.OnDeviceItemClickListener() {
            public void onEnableBluetoothClick() { clicks.add("bluetooth"); }
            public void onConnectClick() { clicks.add("connect"); }
            public void onRetryClick() { clicks.add("retry"); }
            public void onMoreClick() { clicks.add("more"); }
        });
        return adapter;
    }

    /**
     * Creates a fresh holder for the view type of the position and binds it, so each call gives
     * the row as it is bound now.
     */
    private RecyclerView.ViewHolder bind(DeviceFragmentAdapter adapter, Activity activity, int position) {
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Maps the arguments onto the item's fields as they are: Bluetooth on goes into enabled,
     * bonded into selected, and battery into type.
     */
    private static WatchDeviceItem device(int status, boolean bluetoothOn, boolean bonded, int battery) {
        WatchDeviceItem item = new WatchDeviceItem();
        item.status = status;
        item.enabled = bluetoothOn;
        item.selected = bonded;
        item.type = battery;
        return item;
    }

    @Test
    public void connectedWatchShowsBatteryAndLightsSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Status 2, Bluetooth on, bonded, battery 8.
        DeviceFragmentAdapter adapter = adapter(activity, device(2, true, true, 8));
        // Position 0 is the watch row with type 1; position 1 is a settings row with type 2.
        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));

        DeviceFragmentAdapter.ViewHolderWatchDeviceItem row =
                (DeviceFragmentAdapter.ViewHolderWatchDeviceItem) bind(adapter, activity, 0);
        assertEquals(activity.getString(R.string.device_nfc_status_electric), row.statusText.getText().toString());
        assertEquals(activity.getString(R.string.electric_count_device, 8), row.countText.getText().toString());
        // At battery 8 the count is drawn in this color.
        assertEquals(activity.getColor(R.color.color_fa5151), row.countText.getCurrentTextColor());
        // A connected watch needs no action, so the button is gone.
        assertEquals(View.GONE, row.actionButton.getVisibility());

        DeviceFragmentAdapter.ViewHolderWatchSettingsItem settings =
                (DeviceFragmentAdapter.ViewHolderWatchSettingsItem) bind(adapter, activity, 1);
        assertEquals(1f, settings.title.getAlpha(), 0f);
    }

    @Test
    public void actionButtonAsksForWhatTheWatchLacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Status 0 with Bluetooth off and not bonded: the button must ask to enable Bluetooth,
        // recorded as "bluetooth".
        DeviceFragmentAdapter adapter = adapter(activity, device(0, false, false, 0));
        DeviceFragmentAdapter.ViewHolderWatchDeviceItem row =
                (DeviceFragmentAdapter.ViewHolderWatchDeviceItem) bind(adapter, activity, 0);
        assertEquals(View.VISIBLE, row.actionButton.getVisibility());
        row.actionButton.performClick();

        // Bluetooth is now on but the watch is not bonded, so the rebound row's button asks to
        // connect.
        adapter.updateWatchDevice(device(0, true, false, 0));
        row = (DeviceFragmentAdapter.ViewHolderWatchDeviceItem) bind(adapter, activity, 0);
        row.actionButton.performClick();
        row.moreButton.performClick();
        // The three clicks arrived in order, and no retry was asked for.
        assertEquals(List.of("bluetooth", "connect", "more"), clicks);

        DeviceFragmentAdapter.ViewHolderWatchSettingsItem settings =
                (DeviceFragmentAdapter.ViewHolderWatchSettingsItem) bind(adapter, activity, 1);
        // Settings dim to 0.25 while the watch is not ready, yet keep their text.
        assertEquals(0.25f, settings.title.getAlpha(), 0f);
        assertTrue(settings.title.getText().length() > 0);
    }
}
