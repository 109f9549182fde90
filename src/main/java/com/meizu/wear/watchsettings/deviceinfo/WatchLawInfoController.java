/*
 * Drives the legal-information menu and hides its user-experience-plan row. Clicks on the
 * agreement and privacy rows open WatchInfomationFragment with a string resource to display, and
 * clicks on the plan row open its own screen. Any other key is passed to the base controller.
 */
package com.meizu.wear.watchsettings.deviceinfo;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;

import com.meizu.wear.watchsettings.R;
import com.meizu.wear.watchsettings.base.WatchSettingsInternalBasePreferenceController;

public class WatchLawInfoController extends WatchSettingsInternalBasePreferenceController {

    public WatchLawInfoController(Context context) {
        super(context);
    }

    @Override
    public boolean isPreferenceVisible(Preference preference, String preferenceKey) {
        if("watch_user_experience_plan".equals(preferenceKey)) {
            return false;
        }
        return super.isPreferenceVisible(preference, preferenceKey);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference, String key) {
        if ("watch_user_protocol".equals(key)) {
            Bundle args = new Bundle();
            // The key matches WatchInfomationFragment.EXTRA_KEY_CONTENT_RESID. The value is a
            // string resource id rather than the fragment's codes 1 or 2, so the fragment shows it
            // through its plain resource branch.
            args.putInt("extra_key_content_resid", R.string.watch_settings_user_agreement_content);
            startLauncherFragmentWithArgs(WatchInfomationFragment.class.getName(), R.string.watch_user_protocol, args);
            return true;
        } else if ("watch_privacy_info".equals(key)) {
            Bundle args = new Bundle();
            args.putInt("extra_key_content_resid", R.string.watch_settings_privacy_policy_content);
            startLauncherFragmentWithArgs(WatchInfomationFragment.class.getName(), R.string.watch_privacy_info, args);
            return true;
        } else if("watch_user_experience_plan".equals(key)) {
            // No arguments are passed, unlike the two text screens above.
            startLauncherFragment(WatchUserExperiencePlanFragment.class.getName(), R.string.watch_user_experience_plan);
            return true;
        }

        return super.onPreferenceTreeClick(preference, key);
    }
}
