/*
 * Holds the per-screen settings logic that a preference fragment hands off to. The fragment asks
 * it for each preference's title, summary, visibility, enabled state, switch state and list value,
 * and forwards clicks, list changes, activity results and lifecycle calls to it. The defaults
 * leave titles and summaries as inflated, show and enable everything, check every switch and
 * select list value 0. A subclass therefore overrides only the keys it handles, using the helpers
 * here to look preferences up by key in the shared screen or to open other settings pages.
 */
package com.meizu.wear.common.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

/**
 * UI 交由系统管理; 业务交由 Controller；
 * fragment 职责为处理监听事件；
 * Controller 职责为显示文本和处理具体业务；
 *
 */
public abstract class WatchSettingsBasePreferenceController {
    /**
     * Shared with subclasses and set once by the constructor; the screen is the root that the
     * owning fragment inflated, so key lookups search it.
     */
    public Context context;
    public PreferenceScreen preferenceScreen;
    public Fragment fragment;

    public WatchSettingsBasePreferenceController(Context context, PreferenceScreen preferenceScreen, Fragment fragment) {
        this.context = context;
        this.preferenceScreen = preferenceScreen;
        this.fragment = fragment;
    }

    public String getString(int resId) {
        return context.getResources().getString(resId);
    }

    public String getFormattedString(int resId, Object... formatArgs) {
        return context.getResources().getString(resId, formatArgs);
    }

    public CharSequence getPreferenceSummary(Preference preference, String key) {
        return preference.getSummary();
    }

    public CharSequence getPreferenceTitle(Preference preference, String key) {
        return preference.getTitle();
    }

    public boolean isPreferenceVisible(Preference preference, String key) {
        return true;
    }

    public boolean isPreferenceEnabled(Preference preference, String key) {
        return true;
    }

    public boolean isSwitchPreferenceChecked(Preference preference, String key) {
        return true;
    }

    /**
     * The fragment writes this number into the list as a string, so the default 0 selects an item
     * only when entryValues contains "0".
     */
    public int getListPreferenceValue(ListPreference preference, String key) {
        return 0;
    }

    public boolean onPreferenceTreeClick(Preference preference, String key) {
        return false;
    }

    /**
     * object must be an integer string, since Integer.valueOf throws otherwise; returning true
     * lets the list store the new value after its summary has been updated.
     */
    public boolean onPreferenceChange(Preference preference, String key, Object object) {
        setListPreferenceSummary(preference, Integer.valueOf(object.toString()));
        return true;
    }

    public void onPreferencesCreated() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void startLauncherFragment(String fragmentName, int titleResId) {
        startLauncherFragmentWithArgs(fragmentName, titleResId, null);
    }

    /**
     * The bundle becomes the launched page's arguments; startLauncherFragment passes null when
     * there are none.
     */
    public void startLauncherFragmentWithArgs(String fragmentName, int titleResId, Bundle savedInstanceState) {
        new LauncherWatchSettingFragmentUtils(context).setFragmentName(fragmentName)
                .setTitleRes(titleResId)
                .setArguments(savedInstanceState)
                .launch();
    }

    /**
     * Keys that are missing, or that name a preference other than a switch, are ignored silently.
     */
    public final void setSwitchChecked(String key, boolean isChecked) {
        Preference preference = preferenceScreen.findPreference(key);

        if (preference instanceof SwitchPreference) {
            ((SwitchPreference) preference).setChecked(isChecked);
        }
    }

    public Preference findPreference(String key) {
        return preferenceScreen.findPreference(key);
    }

    public final void setPreferenceEnabled(String key, boolean enabled) {
        Preference preference = preferenceScreen.findPreference(key);

        if (preference != null) {
            preference.setEnabled(enabled);
        }
    }

    public Context getContext() {
        return context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * preference must be a ListPreference or the cast throws. Example: entryValues {"0","1","2"}
     * with entries {"Off","Low","High"} and value 1 match at index 1, so the summary becomes
     * "Low"; with no match the summary is left unchanged.
     */
    public void setListPreferenceSummary(Preference preference, int value) {
        //ListPreference: entries 表示列表项；entryValues 表示枚举值；注意 entryValues 是 CharSequence[] 类型
        ListPreference listPreference = (ListPreference) preference;
        CharSequence[] entries = listPreference.getEntries();
        CharSequence[] entryValues = listPreference.getEntryValues();

        int num = entryValues.length;

        for (int i = 0; i < num; i++) {
            if (entryValues[i].equals(String.valueOf(value))) {
                listPreference.setSummary(entries[i]);
                break;
            }
        }
    }
}
