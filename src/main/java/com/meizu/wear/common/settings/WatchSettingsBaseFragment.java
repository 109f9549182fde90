/*
 * Base type that isValidFragment accepts for fragments hosted by WatchSettingsActivity.
 */
package com.meizu.wear.common.settings;

import com.meizu.wear.base.BaseFragment;

public class WatchSettingsBaseFragment extends BaseFragment {
}
