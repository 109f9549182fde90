/*
 * Shows the sports and health settings from R.xml.watch_sports_health_fragment, hands them to a
 * WatchSportsHealthController, and enables over-scroll on the list once the view exists.
 */
package com.meizu.wear.watchsettings.sportshealth;

import android.os.Bundle;
import android.view.View;

import com.meizu.wear.watchsettings.R;
import com.meizu.wear.watchsettings.base.WatchSettingsInternalBasePreferenceController;
import com.meizu.wear.watchsettings.base.WatchSettingsInternalBasePreferenceFragment;
import com.meizu.wear.watchsettings.utils.WatchSettingsUtils;

public class WatchSportsHealthFragment extends WatchSettingsInternalBasePreferenceFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WatchSettingsUtils.enableOverScroll(getListView());
    }

    @Override
    public WatchSettingsInternalBasePreferenceController getWatchSettingsPreferenceController() {
        return new WatchSportsHealthController(getContext(), getPreferenceScreen(), this);
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.watch_sports_health_fragment;
    }
}
