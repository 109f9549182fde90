/*
 * Lets the user rename the watch from an activity that shows only a dialog. onCreate gets the
 * settings data manager and then builds an edit dialog seeded with the stored name, or with the
 * controller's default when nothing is stored. When the dialog closes after an edit, the new name
 * is saved and handed back to the caller.
 */
package com.meizu.wear.watchsettings.deviceinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meizu.wear.common.widgets.EditTextDialog;
import com.meizu.wear.watchsettings.R;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;

public class ModifyWatchNameActivity extends Activity{

    public WatchSettingsDataManager dataManager;

    public final void showEditNameDialog() {
        // Uses the same setting key and fallback as
        // WatchDeviceInfoController.showDeviceNameDialog, so both editors start from the same
        // name.
        String name = dataManager.getString("watch_settings_watch_device_name", WatchDeviceInfoController.defaultValues.get("watch_settings_watch_device_name"));
        EditTextDialog editTextDialog = new EditTextDialog(this, false, getString(R.string.watch_device_name), name,
                name, null, -1);
        editTextDialog.setOnDialogDismissListener(new EditTextDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss(String content, boolean isEdit) {
                if (isEdit) {
                    dataManager.setStringDefault("watch_settings_watch_device_name", content);
                    Intent intent = new Intent();
                    intent.putExtra("watch_device_name", content);
                    // The caller reads the new name from the
                    // "watch_device_name" extra. When the name is not edited, no result is set.
                    ModifyWatchNameActivity.this.setResult(RESULT_OK, intent);
                }
                // This sits outside the isEdit branch, so a cancelled dialog also closes the
                // activity. onCreate never sets a content view, so nothing would be left on screen
                // otherwise.
                ModifyWatchNameActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data manager must be set before showEditNameDialog runs, because that method reads
        // from it at once.
        dataManager = WatchSettingsDataManager.getInstance(this);
        showEditNameDialog();
    }
}
