package com.meizu.wear.common.settings;

import androidx.preference.PreferenceFragmentCompat;

/**
 * Base of the watch settings screens: androidx's preference screen fragment.
 */
public abstract class MzPreferenceFragmentCompat extends PreferenceFragmentCompat {
}
