/*
 * Holds the flag that PairingFragment observes to show or hide its forward link; setVisible uses
 * postValue, so the pool threads of the pairing chain can set it.
 */
package com.meizu.wear.ui.devices.provision.pages;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meizu.wear.base.BaseViewModel;

public class PairingViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> visible = new MutableLiveData<>();

    public PairingViewModel(Application application) {
        super(application);
    }

    public LiveData<Boolean> getVisible() {
        return visible;
    }

    public void setVisible(boolean bVisible) {
        visible.postValue(bVisible);
    }


}
