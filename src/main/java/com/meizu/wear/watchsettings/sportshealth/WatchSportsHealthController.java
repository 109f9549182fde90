/*
 * Backs the sports and health settings screen: it answers the base controller's queries for
 * checked state, enabled state, list values and summaries from the data manager, and writes
 * changes aimed at the HEALTH package. settingKeys maps seven switch keys to stored keys, which
 * read as on (1) when unset. sleepMonitorEnabled mirrors the sleep-monitor switch and gates
 * sleep_auto_open_dnd: while it is off, that switch shows disabled and unchecked, and its stored
 * value stays the same. Switch clicks, target edits and heart-rate edits are also reported through
 * WatchSettingsUtils.onEvent.
 */
package com.meizu.wear.watchsettings.sportshealth;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.meizu.wear.common.widgets.EditTextDialog;
import com.meizu.wear.watchsettings.R;
import com.meizu.wear.watchsettings.base.WatchSettingsInternalBasePreferenceController;
import com.meizu.wear.watchsettings.data.WatchSettingsSyncDataTargetPackage;
import com.meizu.wear.watchsettings.utils.WatchSettingsUtils;

public class WatchSportsHealthController extends WatchSettingsInternalBasePreferenceController {
    /**
     * Preference key to stored key; used to read values (default 1) and to tell which clicks are
     * switches handled here.
     */
    public static final ArrayMap<String, String> settingKeys = new ArrayMap();
    static {
        settingKeys.put("hour_stand_remind", "health_settings_hour_stand_remind");
        settingKeys.put("fitness_incentive_notification", "health_settings_fitness_incentive_notification");
        settingKeys.put("heart_rate_continuous", "health_settings_heart_rate_continuous");
        settingKeys.put("sleep_monitor", "health_settings_sleep_monitor");
        settingKeys.put("sleep_auto_open_dnd", "health_settings_sleep_auto_open_dnd");
        settingKeys.put("stressure_monitor", "health_settings_stressure_monitor");
        settingKeys.put("blood_oxygen_monitor", "health_settings_blood_oxygen_monitor");
    }

    /**
     * Read once in the constructor, then kept in step by onPreferenceTreeClick.
     */
    public boolean sleepMonitorEnabled;

    public WatchSportsHealthController(Context context, PreferenceScreen pf, Fragment f) {
        super(context, pf, f);

        // The DND gate does not apply to this key, so this reads the stored value, default 1.
        sleepMonitorEnabled = isSwitchPreferenceChecked(null, "sleep_monitor");
    }

    /**
     * Maps each settingKeys entry to an event name; any other key leaves postData null, and no
     * event is sent. result is 1 or 0.
     */
    public final void reportSwitchState(String key, int result) {
        String postData = null;

        switch (key) {
            case "sleep_monitor":
                postData = "sleep_change";
                break;
            case "sleep_auto_open_dnd":
                postData = "sleep_disturb";
                break;
            case "heart_rate_continuous":
                postData = "realtime_heartrate";
                break;
            case "blood_oxygen_monitor":
                postData = "blood_oxygen";
                break;
            case "hour_stand_remind":
                postData = "standing_prompt";
                break;
            case "stressure_monitor":
                postData = "stress_monitor";
                break;
            case "fitness_incentive_notification":
                postData = "target_achieve_notice";
                break;
        }

        if (!TextUtils.isEmpty(postData)) {
            WatchSettingsUtils.onEvent("WatchSportsHealthFragment", postData, "switch_state", result);
        }
    }

    /**
     * Opens a numeric dialog filled with the stored target (default 250). Confirming changed text
     * updates the summary, stores the number and sends an event.
     */
    public final void showDailyFitnessTargetDialog(Preference preference) {
        // Kept as text so it can be compared with the dialog result, e.g. 250 becomes "250", and
        // confirming "250" stores nothing.
        final String currentTarget = "" + dataManager.getInt("health_settings_daily_fitness_target", 250);
        final EditTextDialog dialog = new EditTextDialog(getContext(),
                getString(R.string.daily_fitness_target),
                currentTarget, currentTarget,
                getString(R.string.daily_fitness_target_summary), InputType.TYPE_CLASS_NUMBER);
        dialog.setOnDialogDismissListener(new EditTextDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss(String result, boolean isConfirmed) {
                if (isConfirmed &&
                        !currentTarget.equals(result)) {
                    preference.setSummary(result + getString(R.string.daily_fitness_target_summary));
                    dataManager.setIntForTarget("health_settings_daily_fitness_target",
                            Integer.valueOf(result),
                            WatchSettingsSyncDataTargetPackage.HEALTH);

                    WatchSettingsUtils.onEvent("WatchSportsHealthFragment", "cost_target_change", "target_number", result);
                }
            }
        });
        dialog.setOnTextChangedListener(new EditTextDialog.OnTextChangedListener() {
            @Override
            public void onTextChanged2(String s) {
                try {
                    int value = Integer.valueOf(s);
                    // E.g. "40" and "20000" are out of range, and "0100" parses to 100 but fails
                    // the leading-zero rule; empty or non-numeric text goes to the catch.
                    if (value < 50 || value > 10000 || s.startsWith("0")) {
                        dialog.showError(getString(R.string.daily_fitness_target_error_tips));
                    }
                } catch (NumberFormatException e) {
                    dialog.showError(getString(R.string.daily_fitness_target_error_tips));
                }
            }
        });
    }

    @Override
    public int getListPreferenceValue(ListPreference preference, String key) {
        if ("heart_rate_high_remind".equals(key)) {
            return dataManager.getInt("health_settings_heart_rate_high_remind", 120);
        } else if ("heart_rate_low_remind".equals(key)) {
            return dataManager.getInt("health_settings_heart_rate_low_remind", 40);
        }

        return super.getListPreferenceValue(preference, key);
    }

    @Override
    public CharSequence getPreferenceSummary(Preference preference, String key) {
        if ("daily_fitness_target".equals(key)) {
            int target = dataManager.getInt("health_settings_daily_fitness_target", 250);
            // E.g. 250 gives "250" followed by the formatted summary text.
            return target + getFormattedString(R.string.daily_fitness_target_summary, target);
        } else {
            return super.getPreferenceSummary(preference, key);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, String key, Object newValue) {
        if ("heart_rate_high_remind".equals(key)) {
            int prevHeartRate = dataManager.getInt("health_settings_heart_rate_high_remind", 120);
            int heartRate = Integer.valueOf(newValue.toString());

            if (prevHeartRate != heartRate) {
                dataManager.setIntForTarget("health_settings_heart_rate_high_remind", heartRate,
                        WatchSettingsSyncDataTargetPackage.HEALTH);

                WatchSettingsUtils.onEvent("WatchSportsHealthFragment", "high_heartrate_number", "hr_number", heartRate);
            }
        } else if ("heart_rate_low_remind".equals(key)) {
            int prevHeartRate = dataManager.getInt("health_settings_heart_rate_low_remind", 40);
            int heartRate = Integer.valueOf(newValue.toString());

            if (prevHeartRate != heartRate) {
                dataManager.setIntForTarget("health_settings_heart_rate_low_remind", heartRate,
                        WatchSettingsSyncDataTargetPackage.HEALTH);

                WatchSettingsUtils.onEvent("WatchSportsHealthFragment", "low_heartrate_number", "hr_number", heartRate);
            }
        }

        return super.onPreferenceChange(preference, key, newValue);
    }

    @Override
    public boolean isPreferenceEnabled(Preference preference, String key) {
        if (!sleepMonitorEnabled &&
                "sleep_auto_open_dnd".equals(key)) {
            return false;
        }

        return super.isPreferenceEnabled(preference, key);
    }

    @Override
    public boolean isSwitchPreferenceChecked(Preference preference, String key) {
        if (!sleepMonitorEnabled &&
                "sleep_auto_open_dnd".equals(key)) {
            return false;
        }

        String dbKey = settingKeys.get(key);
        if (!TextUtils.isEmpty(dbKey)) {
            return dataManager.getInt(dbKey, 1) == 1;
        }

        return super.isSwitchPreferenceChecked(preference, key);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference, String key) {
        if ("daily_fitness_target".equals(key)) {
            showDailyFitnessTargetDialog(preference);
            return true;
        } else if (settingKeys.containsKey(key)) {
            String dbKey = settingKeys.get(key);

            int checked = ((SwitchPreference)preference).isChecked() ? 1 : 0;
            dataManager.setIntForTarget(dbKey, checked, WatchSettingsSyncDataTargetPackage.HEALTH);

            reportSwitchState(key, checked);

            if ("sleep_monitor".equals(key)) {
                setPreferenceEnabled("sleep_auto_open_dnd", checked != 0);
                // Must be set before the call below, or isSwitchPreferenceChecked would still
                // force DND to false.
                sleepMonitorEnabled = checked != 0;
                if (checked != 0) {
                    // Turning monitoring back on restores DND's stored state.
                    setSwitchChecked("sleep_auto_open_dnd", isSwitchPreferenceChecked(null, "sleep_auto_open_dnd"));
                } else {
                    setSwitchChecked("sleep_auto_open_dnd", false);
                }
            }
            return true;
        }

        return super.onPreferenceTreeClick(preference, key);
    }
}
