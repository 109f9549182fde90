/*
 * Receives the platform's callbacks for one advertising set and only logs them under the set
 * manager's tag; it changes no state, so a failed start shows up only as a non-zero status in the
 * log.
 */
package com.meizu.android.mlink.impl.peripherial;

import android.bluetooth.le.AdvertisingSet;
import android.bluetooth.le.AdvertisingSetCallback;

import timber.log.Timber;

/**
 * Logs the life of the advertising set that {@link AdvertisingSetManager} starts.
 */
public final class AdvertisingCallback extends AdvertisingSetCallback {
    @Override
    public void onAdvertisingSetStarted(AdvertisingSet advertisingSet, int txPower, int status) {
        Timber.tag("AdvertisingSetManager").d("onAdvertisingSetStarted status %s, txPower %s", status, txPower);
    }

    @Override
    public void onAdvertisingSetStopped(AdvertisingSet advertisingSet) {
        Timber.tag("AdvertisingSetManager").d("onAdvertisingSetStopped");
    }
}
