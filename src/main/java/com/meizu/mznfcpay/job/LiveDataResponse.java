/*
 * Adapts a job Response to LiveData: the constructor subscribes an observer for the owner's
 * lifecycle, and onResponse posts the value so jobs may answer from any thread. Several posts made
 * before the main thread runs coalesce, leaving only the latest.
 */
package com.meizu.mznfcpay.job;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class LiveDataResponse<T> implements Response<T> {

    public final MutableLiveData<T> liveData = new MutableLiveData<>();

    public LiveDataResponse(LifecycleOwner owner, Observer<T> observer) {
        liveData.observe(owner, observer);
    }

    @Override
    public final void onResponse(T result) {
        liveData.postValue(result);
    }

    /** An observer written as a response listener: each delivered value goes to onResponse. */
    public interface ResponseUserListener<T> extends Observer<T> {
        void onResponse(T result);

        @Override
        default void onChanged(T result) {
            onResponse(result);
        }
    }
}
