/*
 * Keeps one process-wide list of FragmentObserver listeners and passes a start and end time to
 * each of them in the order they were added. Adding and clearing lock on a private object;
 * notifying walks the list without taking that lock.
 */
package com.meizu.wearable.health.interfaces;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ObservableManager {

    private static ObservableManager instance;
    private Context context;
    private List<FragmentObserver> observers;
    private final Object lock = new Object();

    public ObservableManager(Context context) {
        this.context = context;
        observers = new ArrayList<>();
    }

    /**
     * Creates the shared instance on first use from the application context, so no Activity is
     * held; the context passed on any later call is ignored.
     */
    public static ObservableManager getInstance(Context context) {
        if(instance == null) {
            instance = new ObservableManager(context.getApplicationContext());
        }
        return instance;
    }

    public void clearObservers(){
        synchronized (lock){
            if(observers != null){
                observers.clear();
            }
        }
    }

    public void notifyObservers(long startTimeMS, long endTimeMS){
        for(FragmentObserver observer : observers){
            observer.onTimeRangeChanged(startTimeMS, endTimeMS);
        }
    }

    public void addObserver(FragmentObserver observer){
        synchronized (lock){
            observers.add(observer);
        }
    }
}
