/*
 * Preference fragment base whose two overrides return no preference resource id (0) and no
 * controller (null).
 */
package com.meizu.wear.watchsettings.base;

import com.meizu.wear.common.settings.WatchSettingsBasePreferenceController;
import com.meizu.wear.common.settings.WatchSettingsBasePreferenceFragment;

public class WatchSettingsInternalBasePreferenceFragment extends WatchSettingsBasePreferenceFragment {
    @Override
    public int getPreferencesResId() {
        return 0;
    }

    @Override
    public WatchSettingsBasePreferenceController getWatchSettingsPreferenceController() {
        return null;
    }


}
