/*
 * Preference controller base that gives every subclass the shared settings data manager through
 * dataManager. The shorter constructors pass null for the screen, and also for the fragment when
 * none is given.
 */
package com.meizu.wear.watchsettings.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceScreen;

import com.meizu.wear.common.settings.WatchSettingsBasePreferenceController;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;

public class WatchSettingsInternalBasePreferenceController extends WatchSettingsBasePreferenceController {
    public WatchSettingsDataManager dataManager;

    public WatchSettingsInternalBasePreferenceController(Context context, Fragment fragment) {
        this(context, null, fragment);
    }

    public WatchSettingsInternalBasePreferenceController(Context context, PreferenceScreen screen, Fragment fragment) {
        super(context, screen, fragment);
        // The context must be non-null whenever this call creates the singleton.
        dataManager = WatchSettingsDataManager.getInstance(context);
    }

    public WatchSettingsInternalBasePreferenceController(Context context) {
        this(context, null, null);
    }
}
