/*
 * Checks the camera permission when created and, if it is granted, asks the host ScanActivity to
 * show the camera fragment. Otherwise it requests the permission, then does the same once every
 * result is granted, or shows a toast when any is denied.
 */
package com.meizu.qrcodelib;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionFragment extends Fragment {
  public static final String[] CAMERA_PERMISSIONS = new String[] {
      Manifest.permission.CAMERA
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (hasCameraPermission()) {
      proceedToScan();
    } else {
      // Request code 10 ties this request to the check in onRequestPermissionsResult.
      requestPermissions(CAMERA_PERMISSIONS, 10);
    }
  }

  public final boolean hasCameraPermission() {
    for (String p: CAMERA_PERMISSIONS) {
      // Returns false at the first permission that is not granted, so true needs every one
      // granted.
      if (ContextCompat.checkSelfPermission(requireContext(), p) != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return true;
  }

  public final void proceedToScan() {
    // With a host other than ScanActivity, nothing happens.
    if (requireActivity() instanceof ScanActivity) {
      ((ScanActivity) requireActivity()).showCameraFragment();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 10) {
      boolean isAllPermissionsGranted = true;
      for (int grantResult : grantResults) {

        if (grantResult != PackageManager.PERMISSION_GRANTED) {
          isAllPermissionsGranted = false;
          break;
        }
      }
      if (isAllPermissionsGranted) {
        proceedToScan();
      } else {
        Toast.makeText(requireContext(), "Permission camera request denied", Toast.LENGTH_LONG).show();
      }
    }
  }
}
