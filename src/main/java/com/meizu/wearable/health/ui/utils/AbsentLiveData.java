/*
 * LiveData that posts null when it is created, so observers get one empty result rather than none.
 */
package com.meizu.wearable.health.ui.utils;

import androidx.lifecycle.LiveData;

public class AbsentLiveData extends LiveData {

    public AbsentLiveData() {
        postValue((Object) null);
    }

    public static <T> LiveData<T> createAbsent() {
        return new AbsentLiveData();
    }
}
