/*
 * Gets the device location from the network provider and hands it to the listeners in a shared
 * set. getInstance lazily creates one shared instance, and its constructor starts a request round
 * when given a context. Each round posts work to the main looper. If the provider is disabled,
 * that work reads the cached last-known location; otherwise it requests live updates. A
 * five-second timeout then notifies listeners with whatever lastLocation holds, unless a fix
 * already arrived or a newer round began. onLocationChanged stores the first fix of a round, stops
 * updates and notifies listeners itself.
 */
package com.meizu.tsmcommon.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import java.util.concurrent.CopyOnWriteArraySet;

public final class LocationUtil implements LocationListener {

    public interface LocationChangeListener {
        void onLocationResult(Location location);
    }

    /**
     * Static, so every instance shares it, and each constructor call resets it to null; listeners
     * may receive null when no location was ever obtained.
     */
    public static Location lastLocation = null;
    public static LocationUtil instance = null;
    /**
     * Callers register by adding to this public set directly; copy-on-write iteration lets a
     * listener be added or removed while notifyListeners is looping.
     */
    public CopyOnWriteArraySet<LocationChangeListener> listeners = new CopyOnWriteArraySet<>();
    public LocationManager locationManager;
    /**
     * Reset at the start of each round and set by onLocationChanged, so the timeout can tell
     * whether listeners were already notified for this round.
     */
    public boolean locationReceived = false;
    /**
     * Each startLocationUpdates call increments this, and its timeout captures the value. Example:
     * calls at 0 s and 3 s give rounds 1 and 2, so the first timeout sees 1 != 2 and returns,
     * leaving only round 2's timeout to report.
     */
    private int updateRound = 0;

    /**
     * Synchronized so concurrent first calls build a single instance; the context matters only on
     * the first call and is ignored afterwards.
     */
    public static synchronized LocationUtil getInstance(final Context context) {
        if (instance == null){
            instance = new LocationUtil(context);
        }
        return instance;
    }

    public LocationUtil(final Context context){
        lastLocation = null;
        // With a null context, locationManager stays null and no round is started.
        if (context == null){
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        startLocationUpdates(context);
    }

    public final void notifyListeners(){
        synchronized (listeners){
            for (LocationChangeListener listener : listeners){
                listener.onLocationResult(lastLocation);
            }
        }
    }

    public Location getLastLocation(){
        return lastLocation;
    }

    @SuppressLint("MissingPermission")
    public final void startLocationUpdates(final Context context){
        // Without fine-location permission it returns before resetting locationReceived or
        // starting a round, so no timeout is scheduled and listeners are never called.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return;
        }
        locationReceived = false;
        final int round = ++updateRound;
        // Both runnables run on the main thread; requestLocationUpdates called from there delivers
        // onLocationChanged on the main looper, which serializes it with the timeout's checks.
        final Handler mainHandler = new Handler(context.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // When the network provider is disabled only the cached location is read, and
                // nothing is notified here; listeners learn of it when the timeout fires.
                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    try {
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Asks for updates at most every 2000 ms and only after at least 10 m of
                        // movement.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000L, 10.0F, LocationUtil.this);
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Give up waiting for an update after 5 seconds and report what is known
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A fix already arrived, and onLocationChanged has notified listeners and removed
                // updates, or a later call has started a new round with its own timeout.
                if (locationReceived || round != updateRound) {
                    return;
                }
                notifyListeners();
                try {
                    locationManager.removeUpdates(LocationUtil.this);
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        }, 5000L);
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        locationReceived = true;
        lastLocation = location;
        long gpsLocationTime = System.currentTimeMillis();

        try{
            // Removing updates after the first fix means each round delivers at most one live
            // location before the next startLocationUpdates call.
            locationManager.removeUpdates(LocationUtil.this);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        notifyListeners();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
