/*
 * Base preference fragment that inflates a subclass's XML, obtains the subclass's controller, and
 * then fills each top-level preference from that controller before the screen is shown. Every
 * value lookup goes through a private helper that falls back to the preference's own title or
 * summary, or to true or 0, when the subclass supplies no controller. After setup the fragment
 * relays clicks, list selections, activity results and lifecycle callbacks to the same controller,
 * so the controller field is the one piece of state all these paths share.
 */
package com.meizu.wear.common.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

/**
 * preference fragment 基类；
 * 实现将对控件的业务交由 controller；
 *
 */
public abstract class WatchSettingsBasePreferenceFragment extends MzPreferenceFragmentCompat{
    /**
     * Assigned in onCreatePreferences; every delegating method checks it for null because a
     * subclass may return no controller.
     */
    private PreferenceScreen mRootPreferenceScreen;
    private WatchSettingsBasePreferenceController mWatchSettingsBasePreferenceController;

    //给控件赋值获取 controller 的值。如首次进入界面，SwitchPreference 的 checked 值以及 ListPreference 的 selectValue。
    private int getListPreferenceValue(ListPreference preference, String key) {
        if (mWatchSettingsBasePreferenceController != null) {
            return mWatchSettingsBasePreferenceController.getListPreferenceValue(preference, key);
        }
        return 0;
    }

    //给控件赋值获取 controller 的值。返回控件 summary 的值。
    private CharSequence getPreferenceSummary(Preference preference, String key) {
        if (mWatchSettingsBasePreferenceController != null) {
            return mWatchSettingsBasePreferenceController.getPreferenceSummary(preference, key);
        }
        return preference.getSummary();
    }

    //给控件赋值获取 controller 的值。返回控件 title 的值。
    private CharSequence getPreferenceTitle(Preference preference, String key) {
        if (mWatchSettingsBasePreferenceController != null) {
            return mWatchSettingsBasePreferenceController.getPreferenceTitle(preference, key);
        }
        return preference.getTitle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //控件的业务逻辑交由 controller 处理， controller 通过 key  进行区别处理。
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Order matters: the XML must be inflated before the controller's onPreferencesCreated can
        // find preferences, and the controller must be stored before initPreference queries it.
        addPreferencesFromResource(getPreferencesResId());
        mWatchSettingsBasePreferenceController = getWatchSettingsPreferenceController();

        if (mWatchSettingsBasePreferenceController != null) {
            mWatchSettingsBasePreferenceController.onPreferencesCreated();
        }

        mRootPreferenceScreen = getPreferenceScreen();
        initPreference();
    }

    //控件的赋值具体交由 controller 处理， controller 通过 key 区别处理。
    // 给控件赋值获取 controller 的值。
    // 如首次进入界面，SwitchPreference 的 checked 值，
    // 以及 ListPreference 的 selectValue 以及 summary。
    // ListPreference 的 summary 随 selectValue 一起修改。
    private void initPreference() {
        // getPreferenceCount counts only direct children of the root screen, so preferences nested
        // inside a category are not initialised here.
        int num = mRootPreferenceScreen.getPreferenceCount();

        for (int i = 0; i < num; i++) {
            Preference preferencex = mRootPreferenceScreen.getPreference(i);
            String key = preferencex.getKey();

            // Only switches and lists receive a state; other preference types get just the shared
            // title, summary, visibility and enabled values below.
            if (preferencex instanceof SwitchPreference) {
                ((SwitchPreference) preferencex).setChecked(
                    isSwitchPreferenceChecked(preferencex, key));
            } else if (preferencex instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preferencex;
                // Example: a controller returning 2 sets the value "2" and, through
                // setListPreferenceSummary, the summary to the entry whose entryValue is "2".
                int value = getListPreferenceValue(listPreference, key);
                listPreference.setValue(String.valueOf(value));
                setListPreferenceSummary(preferencex, value);
                // Only lists get this change listener, so the controller learns of other
                // preferences' changes only through clicks.
                preferencex.setOnPreferenceChangeListener(createOnPreferenceChangeListener());
            }

            // These run after the list summary was set, so the default getPreferenceSummary
            // returns that list summary rather than the inflated one.
            preferencex.setTitle(getPreferenceTitle(preferencex, key));
            preferencex.setSummary(getPreferenceSummary(preferencex, key));
            preferencex.setVisible(isPreferenceVisible(preferencex, key));
            preferencex.setEnabled(isPreferenceEnabled(preferencex, key));
        }
    }

    private boolean isPreferenceEnabled(Preference preference, String key) {
        if (mWatchSettingsBasePreferenceController != null) {
            return mWatchSettingsBasePreferenceController.isPreferenceEnabled(preference, key);
        }
        return true;
    }

    private boolean isPreferenceVisible(Preference preference, String key) {
        if (mWatchSettingsBasePreferenceController != null) {
            return mWatchSettingsBasePreferenceController.isPreferenceVisible(preference, key);
        }
        return true;
    }

    /**
     * Switches default to checked when there is no controller.
     */
    private boolean isSwitchPreferenceChecked(Preference preference, String key) {
        if (mWatchSettingsBasePreferenceController != null) {
            return mWatchSettingsBasePreferenceController.isSwitchPreferenceChecked(preference, key);
        }
        return true;
    }

    private void setListPreferenceSummary(Preference preference, int value) {
        if (mWatchSettingsBasePreferenceController != null) {
            mWatchSettingsBasePreferenceController.setListPreferenceSummary(preference, value);
        }
    }

    /**
     * The controller sees the result before the superclass does.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mWatchSettingsBasePreferenceController != null) {
            mWatchSettingsBasePreferenceController.onActivityResult(requestCode, resultCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        // The lifecycle calls, onDestroy included, reach the controller only after the superclass
        // has handled them.
        super.onStart();

        if (mWatchSettingsBasePreferenceController != null) {
            mWatchSettingsBasePreferenceController.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mWatchSettingsBasePreferenceController != null) {
            mWatchSettingsBasePreferenceController.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mWatchSettingsBasePreferenceController != null) {
            mWatchSettingsBasePreferenceController.onResume();
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        if (mWatchSettingsBasePreferenceController != null) {
            mWatchSettingsBasePreferenceController.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mWatchSettingsBasePreferenceController != null) {
            mWatchSettingsBasePreferenceController.onDestroy();
        }
    }

    //控件的点击事件交由 controller 处理，处理完毕返回 true。否则返回 false。
    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        // The controller gets the first chance; if it returns false, or there is none, the
        // superclass handles the click.
        if (mWatchSettingsBasePreferenceController != null && mWatchSettingsBasePreferenceController.onPreferenceTreeClick(preference, preference.getKey())) {
            return true;
        }

        return super.onPreferenceTreeClick(preference);
    }

    /**
     * 获取选中菜单项的处理，具体交由 controller 对象处理。
     * 处理 ListPreference 选择变量的处理，
     * 业务具体交给 controller。
     */
    //控件的业务逻辑交由 controller 处理， controller 通过 key  进行区别处理。
    private Preference.OnPreferenceChangeListener createOnPreferenceChangeListener() {
        return new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The controller is read at change time through the static accessor; with none,
                // returning false rejects the new value so the list keeps its old selection.
                if (getPreferenceController(WatchSettingsBasePreferenceFragment.this) != null) {
                    return getPreferenceController(WatchSettingsBasePreferenceFragment.this)
                            .onPreferenceChange(preference, preference.getKey(), newValue);
                }
                return false;
            }
        };
    }

    /**
     * Gives the anonymous listener and outside callers the fragment's current controller, which is
     * null before onCreatePreferences has run.
     */
    public static WatchSettingsBasePreferenceController getPreferenceController(WatchSettingsBasePreferenceFragment watchSettingsPreferenceFragment) {
        return watchSettingsPreferenceFragment.mWatchSettingsBasePreferenceController;
    }

    /**
     * Resource id of the preferences XML inflated in onCreatePreferences.
     */
    public abstract int getPreferencesResId();

    /**
     * Called on each onCreatePreferences; may return null, in which case the fragment uses its
     * built-in defaults.
     */
    public abstract WatchSettingsBasePreferenceController getWatchSettingsPreferenceController();
}
