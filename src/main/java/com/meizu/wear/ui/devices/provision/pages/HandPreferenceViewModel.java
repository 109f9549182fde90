/*
 * Exposes the stored hand preference as LiveData. The constructor seeds it with the current value
 * and registers a preference listener that republishes the value on each change. onCleared
 * unregisters that listener.
 */
package com.meizu.wear.ui.devices.provision.pages;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meizu.wear.base.BaseViewModel;

public class HandPreferenceViewModel extends BaseViewModel {
    public final SharedPreferences prefs;
    public final SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    public final MutableLiveData<Integer> handLiveData = new MutableLiveData<>();

    public HandPreferenceViewModel(@NonNull Application application) {
        super(application);

        prefs = HandPrefs.getPrefs(application);
        handLiveData.setValue(HandPrefs.readHandPreference(prefs));
        // Kept in a final field so onCleared can unregister this same listener instance.
        prefsListener = this::onPrefsChanged;
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
    }

    private void onPrefsChanged(SharedPreferences prefs, String key) {
        // Rereads the hand key on any change in this preference file, whichever key changed.
        int orientation = HandPrefs.readHandPreference(prefs);
        handLiveData.setValue(orientation);
    }

    @Override
    public void onCleared() {
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        super.onCleared();
    }

    public LiveData<Integer> getHandPreference() {
        return handLiveData;
    }
}
