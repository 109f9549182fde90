/*
 * Static helpers for the Bluetooth and location prerequisites. They cover the permission set the
 * app requests, whether all of it is granted, and whether the adapter and location service are on.
 * They also offer a dialog that sends the user to location settings. The permission array is
 * chosen once, by platform version, when the class loads, and hasPermissions checks exactly that
 * array.
 */
package com.meizu.wear.common.mwear;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.meizu.wear.common.R;

import flyme.support.v7.app.AlertDialog;

import timber.log.Timber;

public class BluetoothCompat {
    public static String[] permissions;

    static {
        // From S onward the runtime scan and connect permissions are added; older versions get
        // only fine location and the legacy BLUETOOTH permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH,
            };
        }
    }

    public static void showEnableLocationDialog(Activity activity) {
        // The dialog has only a positive button, which opens system location settings; cancelling
        // just dismisses it, and nothing reports back whether location was turned on.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.enable_location_service)
                .setMessage(R.string.why_enable_location_service)
                .setCancelable(true)
                .setPositiveButton(android.R.string.yes, (DialogInterface d, int w) -> {
                    openLocationSettings(activity, d, w);
                })
                .show();
    }

    public static boolean hasPermissions(Activity activity) {
        boolean hasPermissions = true;
        // Stops at the first denied entry, so one missing permission is enough to log and return
        // false.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                hasPermissions = false;
                break;
            }
        }
        Timber.d("has permissions %s", hasPermissions);
        return hasPermissions;
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter bta = BluetoothAdapter.getDefaultAdapter();
        // A device without a Bluetooth adapter reports false instead of throwing.
        return bta != null && bta.isEnabled();
    }

    public static boolean isLocationEnabled(Context context) {
        return LocationManagerCompat.isLocationEnabled(
                (LocationManager) context.getSystemService("location")
        );
    }

    public static void openLocationSettings(Activity activity, DialogInterface d, int w) {
        activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
