/*
 * Backs the watch device-information preference screen. Each override first maps the preference
 * key to a stored setting key through nameKeys, then reads the value with a fallback from
 * defaultValues. Summaries reformat the storage, address and patch-date values. Visibility hides
 * the ICCID row while it reads "unknown" and always hides the patch-date row. Clicks open the name
 * editor or the law-info screen, and a name edit is written back under the same setting key that
 * the summary reads.
 */
package com.meizu.wear.watchsettings.deviceinfo;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.meizu.wear.common.widgets.EditTextDialog;
import com.meizu.wear.watchsettings.R;
import com.meizu.wear.watchsettings.base.WatchSettingsInternalBasePreferenceController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WatchDeviceInfoController extends WatchSettingsInternalBasePreferenceController {

    // Preference key -> stored setting key
    public static ArrayMap<String, String> nameKeys = new ArrayMap<>();
    // Stored setting key -> fallback value when nothing is stored
    public static ArrayMap<String, String> defaultValues = new ArrayMap<>();
    static {
        // Any preference key not listed here gets null from nameKeys.get, so every override below
        // passes it on to the base controller.
        nameKeys.put("watch_device_name", "watch_settings_watch_device_name");
        nameKeys.put("watch_model_name", "watch_settings_watch_model_name");
        nameKeys.put("watch_device_model", "watch_settings_watch_device_model");
        nameKeys.put("watch_serial_number", "watch_settings_watch_serial_number");
        nameKeys.put("watch_imei", "watch_settings_watch_imei");
        nameKeys.put("watch_storage", "watch_settings_watch_storage");
        nameKeys.put("watch_system_version", "watch_settings_watch_system_version");
        nameKeys.put("watch_android_version", "watch_settings_watch_android_version");
        nameKeys.put("watch_android_security_patch_date", "watch_settings_watch_android_security_patch_date");
        nameKeys.put("watch_mac_address", "watch_settings_watch_mac_address");
        nameKeys.put("watch_bt_address", "watch_settings_watch_bt_address");
        nameKeys.put("watch_base_band", "watch_settings_watch_base_band");
        nameKeys.put("watch_eid", "watch_settings_watch_eid");
        nameKeys.put("watch_iccid", "watch_settings_watch_iccid");

        // These fallbacks apply only when the data manager has nothing stored under the setting
        // key. Each of the fourteen setting keys in nameKeys has a matching entry here.
        defaultValues.put("watch_settings_watch_device_name", "Acme");
        defaultValues.put("watch_settings_watch_model_name", "Acme");
        defaultValues.put("watch_settings_watch_device_model", "M007Q");
        defaultValues.put("watch_settings_watch_serial_number", "Z07QGEWF222Z6");
        defaultValues.put("watch_settings_watch_imei", "86287004001931");
        defaultValues.put("watch_settings_watch_storage", "已用 1.3GB, 共 8GB");
        defaultValues.put("watch_settings_watch_system_version", "Flyme Wear 8.20.12.31 daily");
        defaultValues.put("watch_settings_watch_android_version", "8.1.0");
        defaultValues.put("watch_settings_watch_android_security_patch_date", "2020年6月1日");
        defaultValues.put("watch_settings_watch_mac_address", "16:AC:A5:45:5B:28");
        defaultValues.put("watch_settings_watch_bt_address", "18:BC:26:45:3B:2C");
        defaultValues.put("watch_settings_watch_base_band", "MPSS.HI.1.0.c8-00675.3-SDM3300_RMTEFS_PACK-2.268412.1");
        defaultValues.put("watch_settings_watch_eid", "unknown");
        defaultValues.put("watch_settings_watch_iccid", "unknown");
    }

    public WatchDeviceInfoController(Context context, Fragment fragment) {
        super(context, fragment);
    }

    @Override
    public CharSequence getPreferenceSummary(Preference preference, String key) {
        // TextUtils.isEmpty treats null as empty, so only mapped preference keys enter the branch
        // below.
        String settingKey = nameKeys.get(key);
        if (!TextUtils.isEmpty(settingKey)) {
            String value = dataManager.getString(settingKey, defaultValues.get(settingKey));
            String watchStatusUnavailable = getString(R.string.status_unavailable);
            if("watch_settings_watch_storage".equals(settingKey)) {
                // Storage is split at the underscore. For example "1.3GB_8GB" gives "1.3GB" and
                // "8GB", which fill the two arguments of watch_storage_summary. A value without an
                // underscore, such as the fallback, drops through and is returned unchanged.
                if (value.contains("_")) {
                    String[] strings = value.split("_");
                    return getFormattedString(R.string.watch_storage_summary, strings[0], strings[1]);
                }
            } else if ("watch_settings_watch_mac_address".equals(settingKey) || "watch_settings_watch_bt_address".equals(settingKey)) {
                // Only the literal "unknown" is swapped for the localized unavailable text. Any
                // other address is returned as stored.
                if ("unknown".equals(value)) {
                    return watchStatusUnavailable;
                }
            }
            else if ("watch_settings_watch_android_security_patch_date".equals(settingKey)) {
                try {
                    // Only text in yyyy-MM-dd form parses. It is then re-rendered with the
                    // locale's best pattern for day, full month name and year. On a ParseException
                    // the empty catch lets the raw stored text fall through to the final return.
                    Date date = new SimpleDateFormat("yyyy-MM-dd").parse(value);
                    String bestDateFormat = DateFormat.getBestDateTimePattern(Locale.getDefault(), "dMMMMyyyy");
                    return DateFormat.format(bestDateFormat, date).toString();
                } catch (ParseException e) {}
            }
            // Reached by plain settings and by storage, address or date values that were not
            // reformatted.
            return value;
        }
        return super.getPreferenceSummary(preference, key);
    }

    @Override
    public boolean isPreferenceVisible(Preference preference, String preferenceKey) {
        String settingKey = nameKeys.get(preferenceKey);
        // The ICCID row is hidden while its value equals "unknown", which includes the case where
        // nothing is stored and the fallback is used.
        if ("watch_settings_watch_iccid".equals(settingKey)) {
            if ("unknown".equals(dataManager.getString(settingKey, defaultValues.get(settingKey)))) {
                return false;
            }
        } else if("watch_android_security_patch_date".equals(preferenceKey)) {
                return false;
        }
        return super.isPreferenceVisible(preference, preferenceKey);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference, String key) {
        // Returning true marks the click as handled, so the base controller does not also act on
        // it.
        if ("watch_device_name".equals(key)) {
            showDeviceNameDialog(preference);
            return true;
        } else if ("watch_law_info".equals(key)) {
            startLauncherFragment(WatchLawInfoFragment.class.getName(), R.string.watch_law_info);
            return true;
        }
        return super.onPreferenceTreeClick(preference, key);
    }

    public final void showDeviceNameDialog(final Preference preference) {
        // On an edit, the callback sets the row summary directly and also stores the value. The
        // row then shows the new name at once, and later summary reads return the same string.
        String watchName = dataManager.getString("watch_settings_watch_device_name", defaultValues.get("watch_settings_watch_device_name"));
        EditTextDialog editTextDialog = new EditTextDialog(getContext(), getString(R.string.watch_device_name), watchName,
                watchName, null, -1);
        editTextDialog.setOnDialogDismissListener(new EditTextDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss(String content, boolean isEdit) {
                if (isEdit) {
                    preference.setSummary(content);
                    dataManager.setStringDefault("watch_settings_watch_device_name", content);
                }
            }
        });
    }
}
