/*
 * Static shared state for session results: a list of activities, a common lock object, a Handler
 * bound to the main looper, and LiveData holders keyed by string.
 */
package com.meizu.wear.meizupay.mwear;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionResultHelper {
    public static List<AppCompatActivity> activities = new ArrayList<>();

    public final static Object lock = new Object();
    /**
     * Bound to the main looper at class load, so work posted through it runs on the main thread
     * whatever the caller's thread.
     */
    public final static Handler mainHandler = new Handler(Looper.getMainLooper());

    public final static Map<String, MutableLiveData<String>> liveDataMap = new HashMap<>();

    public static void init(Application application) {
    }

}
