/*
 * Obtains the device location in two ways: a cached last-known fix from the fused provider, or a
 * fresh single update wrapped in an RxJava Single. createLocationSingle builds that Single.
 * Subscribing to it runs subscribeLocation, which checks the manager, the location setting and the
 * permission, then registers a one-shot listener. doFinally then passes the same one-element
 * holder array to removeLocationListener, so the listener just registered is the one removed.
 * getCurrentLocation blocks on the Single and turns any error or timeout into null.
 */
package com.meizu.wear.base.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.schedulers.Schedulers;

import java.net.BindException;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Lint's permission check is switched off for the whole class; the methods that ask the manager
 * for a location check fine or coarse permission themselves at runtime.
 */
@SuppressLint("MissingPermission")
public class LocationUtil {
    public static Location getLastLocation(Context context) {
        // Either fine or coarse permission is enough; null is returned only when both are denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Timber.tag("LocationUtil").d("Location permission not granted.");
            return null;
        }
        LocationManager locationManager =
                (LocationManager)context.getSystemService("location");
        if (locationManager == null) {
            Timber.tag("LocationUtil").d("Location manager not available.");
            return null;
        }

        Location location = null;
        // An exception from the provider lookup is logged and becomes a null result, so callers
        // get null alike for no permission, no manager, an error or no cached fix.
        try {
            location = locationManager.getLastKnownLocation(LocationManager.FUSED_PROVIDER);
        } catch (Exception e) {
            Timber.tag("LocationUtil").w(e, "Location service error.");
        }
        return location;
    }

    public static Location getCurrentLocation(Context context) {
        // Sentinel returned when no fix arrives; mapped to null below.
        final Location defaultLocation = new Location(LocationManager.FUSED_PROVIDER);
        // blockingGet waits on the calling thread for up to the 10-second timeout set in
        // createLocationSingle; every error, including that timeout, is replaced by the sentinel.
        Location currentLocation = LocationUtil.createLocationSingle(context)
                .onErrorReturnItem(defaultLocation)
                .blockingGet();
        // Compares by reference, so only the sentinel object maps to null; a fix delivered by the
        // listener is never this instance.
        return currentLocation != defaultLocation ? currentLocation : null;
    }

    public static Single<Location> createLocationSingle(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // One-element array shared by both lambdas: subscribeLocation stores the listener in it
        // and removeLocationListener reads it back, which a plain local could not do because
        // lambdas capture only effectively final values.
        LocationListener[] locationListenerHolder = new LocationListener[1];
        // doFinally runs after success, error, timeout or disposal, so the listener is
        // unregistered in every outcome; subscribeOn moves the checks and the update request onto
        // the io scheduler.
        return Single.create((SingleEmitter<Location> emitter) ->
                    subscribeLocation(locationManager, context, locationListenerHolder, emitter))
                .doFinally(() ->
                    removeLocationListener(locationManager, locationListenerHolder))
                .timeout(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Each failed precondition ends the Single with a BindException and returns before any
     * listener is created, leaving the holder slot null.
     */
    public static void subscribeLocation(LocationManager locationManager, Context context, LocationListener[] locationListenerHolder, SingleEmitter<Location> emitter) throws Exception {
        if (locationManager == null) {
            emitter.onError(new BindException("Can't bind LOCATION_SERVICE, LocationManager not found."));
            return;
        }
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) {
            emitter.onError(new BindException("Can't bind LOCATION_SERVICE, Location not enabled."));
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Timber.tag("LocationUtil").d("Location permission not granted.");
            emitter.onError(new BindException("Can't bind LOCATION_SERVICE, permission denied."));
            return;
        }
        locationListenerHolder[0] = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Emits only while the subscriber is still attached, for example not after the
                // timeout has disposed it.
                if (!emitter.isDisposed()) {
                    emitter.onSuccess(location);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onProviderDisabled(String provider) {

            }
        };
        // Updates are delivered on the main looper, not on the io thread that made this call.
        locationManager.requestSingleUpdate(LocationManager.FUSED_PROVIDER, locationListenerHolder[0], Looper.getMainLooper());
    }

    public static void removeLocationListener(LocationManager locationManager, LocationListener[] listenerHolder) throws Exception {
        // Both null checks cover the early returns in subscribeLocation: a missing manager, or a
        // failed check that left holder[0] unset.
        if (locationManager != null) {
            if (listenerHolder[0] != null) {
                locationManager.removeUpdates(listenerHolder[0]);
            }
        }
    }

}
