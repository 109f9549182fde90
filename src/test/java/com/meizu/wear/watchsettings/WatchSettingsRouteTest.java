package com.meizu.wear.watchsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.preference.Preference;

import com.meizu.wear.base.router.ModuleRouter;
import com.meizu.wear.common.settings.WatchSettingsActivity;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;
import com.meizu.wear.watchsettings.deviceinfo.WatchDeviceInfoFragment;
import com.meizu.wear.watchsettings.sportshealth.WatchSportsHealthFragment;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The "watchsettings" route opens the named screen in the settings host, filled from the stored
 * watch settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WatchSettingsRouteTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        WatchSettingsDataManager.instance = null;
    }

    private WatchSettingsActivity open(String screen) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleRouter.open(host, "watchsettings", screen);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(WatchSettingsActivity.class, intent).setup().get();
    }

    @Test
    public void deviceInfoShowsTheStoredWatch() {
        WatchSettingsDataManager data = WatchSettingsDataManager.getInstance(app);
        data.dataStore.setStringTracked("watch_settings_watch_device_name", "Wrist 2", false);
        data.dataStore.setStringTracked("watch_settings_watch_storage", "1.3GB_8GB", false);

        WatchSettingsActivity activity = open("watch_device_info");
        WatchDeviceInfoFragment fragment = (WatchDeviceInfoFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.meizu.wear.R.id.fragment_container);
        Preference name = fragment.findPreference("watch_device_name");
        assertEquals("Wrist 2", name.getSummary().toString());
        assertEquals("1.3GB used of 8GB", fragment.findPreference("watch_storage").getSummary().toString());
        // The default ICCID is "unknown", which hides its row.
        assertFalse(fragment.findPreference("watch_iccid").isVisible());
    }

    @Test
    public void sportsHealthSwitchesFollowTheStoredSettings() {
        WatchSettingsDataManager data = WatchSettingsDataManager.getInstance(app);
        data.dataStore.setIntTracked("health_settings_sleep_monitor", 0, false);

        WatchSettingsActivity activity = open("sports_health");
        WatchSportsHealthFragment fragment = (WatchSportsHealthFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.meizu.wear.R.id.fragment_container);
        assertFalse(((androidx.preference.SwitchPreference) fragment.findPreference("sleep_monitor")).isChecked());
        assertFalse(fragment.findPreference("sleep_auto_open_dnd").isEnabled());
        assertTrue(fragment.findPreference("daily_fitness_target").getSummary().toString().endsWith("kcal"));
    }
}
