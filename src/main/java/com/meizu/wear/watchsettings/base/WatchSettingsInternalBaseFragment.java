/*
 * Declares an empty internal subtype of the shared settings base fragment.
 */
package com.meizu.wear.watchsettings.base;

import com.meizu.wear.common.settings.WatchSettingsBaseFragment;

public class WatchSettingsInternalBaseFragment extends WatchSettingsBaseFragment {
}
