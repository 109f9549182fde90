/*
 * Holds one fixed placeholder string in LiveData, set once in the constructor; getText exposes it
 * to observers as read-only LiveData.
 */
package com.meizu.wear.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class TrainingDetailsViewModel extends ViewModel {

    public MutableLiveData<String> text;

    public TrainingDetailsViewModel() {
        text = new MutableLiveData<>();
        text.setValue("This is Training Details Fragment");
    }

    public LiveData<String> getText() {
        return text;
    }
}
