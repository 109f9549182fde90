/*
 * Tracks whether the app is in the foreground using lifecycle start and stop events. Each event
 * flips a process-wide AtomicBoolean with compare-and-set. Only when the flag actually changes
 * does it post the new value to a LiveData, which observers read through getForegroundLiveData().
 */
package com.meizu.wearable.health;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppLifecycleObserver implements LifecycleObserver {

    public String logTag = "AppLifecycleObserver";

    /**
     * Static, so all instances share one flag. It starts true, so the first ON_START changes
     * nothing and posts nothing.
     */
    public static final AtomicBoolean isForeground = new AtomicBoolean(true);

    public Context context;

    public MutableLiveData<Boolean> foregroundLiveData = new MutableLiveData<>();

    public AppLifecycleObserver(Context context) {
        this.context = context;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground() {
        new StringBuilder().append("onAppBackground: ").append(context.getPackageName());
        if (isForeground.compareAndSet(true, false)) {
            // postValue lets this callback run off the main thread; observers receive the value
            // later on the main thread.
            foregroundLiveData.postValue(isForeground.get());
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForeground() {
        new StringBuilder().append("onAppForeground: ").append(context.getPackageName());
        if (isForeground.compareAndSet(false, true)) {
            foregroundLiveData.postValue(isForeground.get());
        }
    }

    public boolean isAppForeground() {
        return isForeground.get();
    }

    public LiveData<Boolean> getForegroundLiveData() {
        return foregroundLiveData;
    }

}
