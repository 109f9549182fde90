/*
 * Tests how preferences sent from the watch are applied. stringPdu wraps a string setting, with
 * its action time, in a Pdu. WatchSettingsPduReceiver turns such a Pdu into a SyncResult reply and
 * stores the value. Registered listeners for the key receive the value. handlePdu keeps the
 * phone's value when the watch's action time is older.
 */
package com.meizu.wear.watchsettings.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.google.protobuf.Any;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.settings.sync.WatchSettingsSyncResultProtos;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Preferences the watch sends: stored and handed to their handler, unless the phone set the key
 * later; the reply names the key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchSettingsDataSyncTest {

    private WatchSettingsDataManager manager;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        WatchSettingsDataManager.instance = null;
        // Both singletons are cleared so each test starts with a fresh sync engine and a fresh
        // manager.
        WatchSettingsDataSyncEngine.instance = null;
        manager = WatchSettingsDataManager.getInstance(app);
    }

    private static PduProtos$Pdu stringPdu(String key, String value, long actionTime) {
        WatchSettingsProtos$PreferenceStringSettings settings = WatchSettingsProtos$PreferenceStringSettings.newBuilder()
                .setKey(key).setValue(value).setActionTime(actionTime).build();
        // Only the Any's value bytes are set, with no type URL, so the receiver must decode the
        // payload based on the path.
        return PduProtos$Pdu.newBuilder().setPath("/string/watch_settings/pref/")
                .setData(Any.newBuilder().setValue(settings.toByteString()).build()).build();
    }

    @Test
    public void deviceInfoFromTheWatchFillsTheInfoKeys() {
        List<Object> seen = new ArrayList<>();
        manager.addListenerForKey((key, value) -> seen.add(value), "watch_settings_device_info");
        // The same key is registered twice; both listeners fire, which is why the value appears
        // twice in seen.
        manager.addListenerForKey((key, value) -> seen.add(value), "watch_settings_device_info");
        // Fourteen pipe-separated fields: the first becomes the device name, the sixth the
        // storage, and the last the ICCID.
        String info = "Watch 1|Model|M1|SN1|IMEI1|1.3GB_8GB|Sys 1|8.1|2020-06-01|AA|BB|BB1|EID|ICCID";

        WatchSettingsSyncResultProtos.SyncResult reply = (WatchSettingsSyncResultProtos.SyncResult)
                new WatchSettingsPduReceiver().buildResponse(RuntimeEnvironment.getApplication(),
                        stringPdu("watch_settings_device_info", info, 1000L));

        assertEquals("watch_settings_device_info", reply.getKey());
        assertEquals("Watch 1", manager.getString("watch_settings_watch_device_name", null));
        assertEquals("1.3GB_8GB", manager.getString("watch_settings_watch_storage", null));
        assertEquals("ICCID", manager.getString("watch_settings_watch_iccid", null));
        // List.of keeps order and duplicates, so this checks both listener calls, each with the
        // raw string.
        assertEquals(List.of(info, info), seen);
    }

    @Test
    public void olderWatchValueLosesToThePhones() {
        manager.dataStore.setString("watch_settings_user_name", "Phone");
        // The phone's own write records an action time, and the watch's values are compared
        // against it.
        long phoneTime = manager.dataStore.getActionTime("watch_settings_user_name");

        // An action time one below the phone's is older, so the stored value stays "Phone".
        manager.handlePdu(stringPdu("watch_settings_user_name", "Watch", phoneTime - 1));
        assertEquals("Phone", manager.getString("watch_settings_user_name", null));

        // One above is newer, so the watch's value replaces it.
        manager.handlePdu(stringPdu("watch_settings_user_name", "Watch", phoneTime + 1));
        assertEquals("Watch", manager.getString("watch_settings_user_name", null));
        // A key never stored returns the given default, null.
        assertNull(manager.getString("watch_settings_unknown", null));
    }
}
