package com.meizu.wear.esim.management;

import com.meizu.wear.common.settings.WatchSettingsBasePreferenceController;
import com.meizu.wear.common.settings.WatchSettingsBasePreferenceFragment;
import com.meizu.wear.esim.R;

/**
 * Settings screen for eSim management; the status given at construction is passed on to the
 * controller.
 */
public class ESimManagementFragment extends WatchSettingsBasePreferenceFragment {

    private int status;

    /**
     * A fragment the system recreates goes through this constructor, so status is 0 in that case.
     */
    public ESimManagementFragment() {}

    public ESimManagementFragment(int status) {
        this.status = status;
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.esim_management_fragment;
    }

    @Override
    public WatchSettingsBasePreferenceController getWatchSettingsPreferenceController() {
        // A new controller is built on each call with the status held at that moment.
        return new ESimManagementController(getContext(),
                getPreferenceScreen(),
                this, status);
    }

}
