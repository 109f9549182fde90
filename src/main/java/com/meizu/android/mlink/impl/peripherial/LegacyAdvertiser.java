/*
 * Starts and stops one connectable BLE advertisement that carries the watch payload as
 * manufacturer data, using the adapter's legacy advertiser. A single process-wide instance owns
 * the started flag. Both calls hold the same lock, so a start and a stop never interleave. Each
 * call returns false when the adapter has no LE advertiser.
 */
package com.meizu.android.mlink.impl.peripherial;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;

import timber.log.Timber;

/**
 * The watch advertisement before Android O: the same payload as {@link AdvertisingSetManager},
 * sent with the legacy advertiser.
 */
@Deprecated
public final class LegacyAdvertiser {
    private static LegacyAdvertiser instance;

    public final Context context;
    /**
     * A zero-length array whose only role is to be the monitor for start and stop.
     */
    public final byte[] lock = new byte[0];
    /**
     * Becomes true as soon as the request is handed to the platform, before the platform reports
     * whether advertising began.
     */
    public boolean started;
    /**
     * The platform identifies the advertisement by this callback object, so the same object must
     * be passed to stopAdvertising.
     */
    private final AdvertiseCallbackHandler callback = new AdvertiseCallbackHandler();

    private LegacyAdvertiser(Context context) {
        this.context = context;
    }

    public static synchronized LegacyAdvertiser getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context so that the long-lived singleton holds no
            // shorter-lived context.
            instance = new LegacyAdvertiser(context.getApplicationContext());
        }
        return instance;
    }

    public boolean startAdvertising() {
        synchronized (lock) {
            BluetoothLeAdvertiser advertiser = BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser();
            // A second start while one is running returns false without calling the platform.
            if (started || advertiser == null) {
                return false;
            }
            WatchBleAdvertiseData data = new WatchBleAdvertiseData(context);
            advertiser.startAdvertising(new AdvertiseSettings.Builder().setConnectable(true).build(),
                    new AdvertiseData.Builder().addManufacturerData(0x03AB, data.section.data).build(),
                    callback);
            started = true;
            return true;
        }
    }

    public boolean stopAdvertising() {
        synchronized (lock) {
            BluetoothLeAdvertiser advertiser = BluetoothAdapter.getDefaultAdapter().getBluetoothLeAdvertiser();
            if (!started || advertiser == null) {
                Timber.tag("LegacyAdvertiser").d("not started");
                return false;
            }
            // The advertisement is stopped by its callback, and the flag clears right away without
            // waiting for the platform.
            advertiser.stopAdvertising(callback);
            started = false;
            return true;
        }
    }
}
