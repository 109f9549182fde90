/*
 * Supplies the device-information screen with a WatchDeviceInfoController bound to this fragment
 * and with the screen's preference XML. It also turns on over-scroll for the preference list once
 * the view exists.
 */
package com.meizu.wear.watchsettings.deviceinfo;

import android.os.Bundle;
import android.view.View;

import com.meizu.wear.watchsettings.R;
import com.meizu.wear.watchsettings.base.WatchSettingsInternalBasePreferenceController;
import com.meizu.wear.watchsettings.base.WatchSettingsInternalBasePreferenceFragment;
import com.meizu.wear.watchsettings.utils.WatchSettingsUtils;

public class WatchDeviceInfoFragment extends WatchSettingsInternalBasePreferenceFragment {

    @Override
    public WatchSettingsInternalBasePreferenceController getWatchSettingsPreferenceController() {
        return new WatchDeviceInfoController(getContext(), this);
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.watch_device_info_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // super runs first so the preference list is set up before over-scroll is enabled on it.
        super.onViewCreated(view, savedInstanceState);
        WatchSettingsUtils.enableOverScroll(getListView());
    }
}
