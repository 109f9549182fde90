/*
 * Tests the rename dialog that ModifyWatchNameActivity shows. Each test stores "Wrist 2" as the
 * current name, then resolves the rename action to its activity and builds it. Each test then acts
 * on the dialog's name field and buttons. Afterwards it checks the activity's result code, the
 * returned name, and the name WatchSettingsDataHelper reads back.
 */
package com.meizu.wear.watchsettings.deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.meizu.wear.R;
import com.meizu.wear.watchsettings.data.WatchSettingsDataHelper;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Renaming the watch from the device tab's menu: an empty name can't be confirmed and leaves the
 * name as it was; a new name is stored and handed back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModifyWatchNameActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        WatchSettingsDataManager.instance = null;
        // Each test starts from this name, so the cancel case can show it was left unchanged.
        WatchSettingsDataManager.getInstance(app).dataStore
                .setStringTracked("watch_settings_watch_device_name", "Wrist 2", false);
    }

    private Activity open() {
        Intent intent = new Intent("flyme.intent.action.MODIFY_WATCH_NAME").setPackage(app.getPackageName());
        // The component is resolved from the rename action through the package manager, so the
        // test fails if no activity handles it.
        intent.setComponent(app.getPackageManager().resolveActivity(intent, 0).getComponentInfo().getComponentName());
        return Robolectric.buildActivity(ModifyWatchNameActivity.class, intent).setup().get();
    }

    @Test
    public void emptyNameCannotBeConfirmed() {
        Activity activity = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("   ");

        // A name of only spaces counts as empty, so the confirm button is disabled.
        assertFalse(dialog.findViewById(android.R.id.button1).isEnabled());
        // button2 is the dialog's negative button, which cancels and finishes.
        dialog.findViewById(android.R.id.button2).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("Wrist 2", WatchSettingsDataHelper.getWatchDeviceName(app));
    }

    @Test
    public void newNameIsStoredAndReturned() {
        Activity activity = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("Wrist 3");
        // button1 confirms. The new name is both stored and returned in the result intent under
        // "watch_device_name".
        dialog.findViewById(android.R.id.button1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Wrist 3", shadowOf(activity).getResultIntent().getStringExtra("watch_device_name"));
        assertEquals("Wrist 3", WatchSettingsDataHelper.getWatchDeviceName(app));
    }
}
