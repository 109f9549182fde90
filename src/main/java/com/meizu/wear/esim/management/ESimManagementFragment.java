/*
 * Preference screen for eSIM management, built from R.xml.esim_management_fragment and driven by
 * an ESimManagementController that is given a status value. The value is kept in the fragment
 * arguments under "status".
 */
package com.meizu.wear.esim.management;

import android.os.Bundle;

import com.meizu.wear.common.settings.WatchSettingsBasePreferenceController;
import com.meizu.wear.common.settings.WatchSettingsBasePreferenceFragment;
import com.meizu.wear.esim.R;

public class ESimManagementFragment extends WatchSettingsBasePreferenceFragment {

    private int status;

    /**
     * A fragment the system recreates goes through this constructor, and gets its status back from
     * the arguments.
     */
    public ESimManagementFragment() {}

    public ESimManagementFragment(int status) {
        this.status = status;
        Bundle arguments = new Bundle();
        arguments.putInt("status", status);
        setArguments(arguments);
    }

    @Override
    public int getPreferencesResId() {
        return R.xml.esim_management_fragment;
    }

    @Override
    public WatchSettingsBasePreferenceController getWatchSettingsPreferenceController() {
        // Reloads the field from the arguments, because after recreation only the Bundle still
        // holds it; a missing "status" key reads as 0.
        status = getArguments().getInt("status");
        return new ESimManagementController(getContext(),
                getPreferenceScreen(),
                this, status);
    }

}
