/*
 * Declares an internal subtype of the shared settings activity, plus an empty nested subclass of
 * it.
 */
package com.meizu.wear.watchsettings.base;

import com.meizu.wear.common.settings.WatchSettingsActivity;

public class WatchSettingsInternalActivity extends WatchSettingsActivity {
    public static class WatchPasswordConfirmActivity extends WatchSettingsInternalActivity {
    }

}
