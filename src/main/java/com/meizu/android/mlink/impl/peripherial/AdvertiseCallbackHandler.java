/*
 * Logs how a BLE advertising start request turned out, under the AdvertiseManager tag. Success
 * logs the settings in effect, and failure logs the code followed by a readable reason for each of
 * five known codes; any other code gets only the first line.
 */
package com.meizu.android.mlink.impl.peripherial;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

import com.meizu.android.mlink.impl.TextUtil;

import timber.log.Timber;

public final class AdvertiseCallbackHandler extends AdvertiseCallback {

    @Override
    public final void onStartFailure(int errorCode) {
        super.onStartFailure(errorCode);
        Timber.tag("AdvertiseManager").d(TextUtil.concat("onStartFailure ", errorCode));
        // The five codes are checked in turn against the AdvertiseCallback constants, and at most
        // one reason line is logged.
        if (errorCode == ADVERTISE_FAILED_DATA_TOO_LARGE) {
            Timber.tag("AdvertiseManager").d(
                    "Failed to start advertising as the advertise data to be "
                            + "broadcasted is larger than 31 bytes.");
        } else if (errorCode == ADVERTISE_FAILED_TOO_MANY_ADVERTISERS) {
            Timber.tag("AdvertiseManager").d(
                    "Failed to start advertising because no advertising "
                            + "instance is available.");
        } else if (errorCode == ADVERTISE_FAILED_ALREADY_STARTED) {
            Timber.tag("AdvertiseManager").d(
                    "Failed to start advertising as the advertising is already "
                            + "started");
        } else if (errorCode == ADVERTISE_FAILED_INTERNAL_ERROR) {
            Timber.tag("AdvertiseManager").d(
                    "Operation failed due to an internal error");
        } else if (errorCode == ADVERTISE_FAILED_FEATURE_UNSUPPORTED) {
            Timber.tag("AdvertiseManager").d(
                    "This feature is not supported on this platform");
        }
    }

    @Override public final void onStartSuccess(AdvertiseSettings settingsInEffect) {
        super.onStartSuccess(settingsInEffect);
        // Logs the settings the stack actually applied, which may differ from the ones requested.
        Timber.tag("AdvertiseManager").d("onStartSuccess " + settingsInEffect);
    }
}
