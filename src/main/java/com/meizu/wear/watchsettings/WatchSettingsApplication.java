/*
 * Forwards the user's hand preference to the watch settings store. After onCreate registers a
 * listener on the private "hand_prefer" preferences file, each change to "hand_prefer_key" is
 * copied into the shared data manager under a watch-side key, which stores it and starts a sync.
 * Values present before registration are not pushed.
 */
package com.meizu.wear.watchsettings;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;

import com.meizu.wear.base.AppComponent;
import com.meizu.wear.watchsettings.data.WatchSettingsDataManager;

public class WatchSettingsApplication extends AppComponent {

    public WatchSettingsApplication(Application application) {
        super(application);
    }

    /**
     * Kept in a field so it stays strongly reachable, since SharedPreferences does not hold
     * registered listeners strongly.
     */
    private OnSharedPreferenceChangeListener mListener = new OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if ("hand_prefer_key".equals(key)) {
                int hand = sharedPreferences.getInt(key, 1);
                WatchSettingsDataManager.getInstance(getApplication()).setIntDefault("watch_settings_wear_habit_hand", hand);
            }
        }
    };

    private void registerHandPreferenceChange() {
        final SharedPreferences sp = getApplication().getSharedPreferences("hand_prefer", Activity.MODE_PRIVATE);
        sp.registerOnSharedPreferenceChangeListener(mListener);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        registerHandPreferenceChange();
    }
}
