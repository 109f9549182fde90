/*
 * Keeps the user-experience-plan switch in step with an integer setting, where 1 means joined and
 * 0 means not joined. When nothing is stored, 1 is assumed, so the switch starts checked.
 */
package com.meizu.wear.watchsettings.deviceinfo;

import android.content.Context;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.meizu.wear.watchsettings.base.WatchSettingsInternalBasePreferenceController;

public class WatchUserExperiencePlanController extends WatchSettingsInternalBasePreferenceController {

    public WatchUserExperiencePlanController(Context context) {
        super(context);
    }

    @Override
    public boolean isSwitchPreferenceChecked(Preference preference, String key) {
        if ("join_watch_user_experience_plan".equals(key)) {
            // Any stored value other than 1 reads as unchecked.
            return dataManager.getInt("watch_settings_join_user_experience_plan", 1) == 1;
        }
        return super.isSwitchPreferenceChecked(preference, key);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference, String key) {
        if("join_watch_user_experience_plan".equals(key)) {
            // The cast requires this row to be a SwitchPreference. Its checked state has already
            // toggled by the time the click arrives, so the new state is stored as 1 or 0.
            dataManager.setIntDefault("watch_settings_join_user_experience_plan", ((SwitchPreference) preference).isChecked() ? 1 : 0);
            return true;
        }
        return super.onPreferenceTreeClick(preference, key);
    }
}
