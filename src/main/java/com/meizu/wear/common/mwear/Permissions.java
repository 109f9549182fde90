/*
 * Runtime permission checks through ContextCompat, grouped by feature: camera, storage, Bluetooth
 * privilege, tethering and profile access. Each returns true only when the required grant is
 * present.
 */
package com.meizu.wear.common.mwear;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class Permissions {
    public static final String[] cameraPermissions = {
            Manifest.permission.CAMERA,
    };

    public static boolean hasCameraPermission(Context context) {
        // Every entry of cameraPermissions must be granted; the first denial returns false.
        for (int i = 0; i < cameraPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, cameraPermissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasStoragePermission(Context context) {
        // Either the write or the read storage permission alone counts as storage access.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shared single-permission check used by the privileged and profile helpers.
     */
    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasBluetoothPrivileged(Context context) {
        return granted(context, Manifest.permission.BLUETOOTH_PRIVILEGED);
    }

    public static boolean hasTetherPrivileged(Context context) {
        // The tether privilege is passed as a literal string rather than a Manifest.permission
        // constant.
        return granted(context, "android.permission.TETHER_PRIVILEGED");
    }

    /**
     * Tethering from this app needs the privileged tether permission.
     */
    public static boolean hasTetherPermission(Context context) {
        return hasTetherPrivileged(context);
    }

    /**
     * Reading a Bluetooth profile's connected devices needs the connect permission.
     */
    public static boolean hasProfilePermission(Context context) {
        return granted(context, Manifest.permission.BLUETOOTH_CONNECT);
    }
}
