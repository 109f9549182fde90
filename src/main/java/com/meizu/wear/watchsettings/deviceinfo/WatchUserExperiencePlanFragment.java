/*
 * Pairs the user-experience-plan preference XML with a WatchUserExperiencePlanController built
 * from the context alone. Unlike the other two screens, it does not enable over-scroll.
 */
package com.meizu.wear.watchsettings.deviceinfo;

import com.meizu.wear.watchsettings.R;
import com.meizu.wear.watchsettings.base.WatchSettingsInternalBasePreferenceController;
import com.meizu.wear.watchsettings.base.WatchSettingsInternalBasePreferenceFragment;

public class WatchUserExperiencePlanFragment extends WatchSettingsInternalBasePreferenceFragment {
    @Override
    public WatchSettingsInternalBasePreferenceController getWatchSettingsPreferenceController() {
        return new WatchUserExperiencePlanController(getContext());
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.watch_user_experience_plan_fragment;
    }
}
