/*
 * Keeps one process-wide BluetoothHelper together with a static BluetoothManager and adapter, both
 * fetched once from the application context and reused.
 */
package com.meizu.android.mlink.impl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public final class BluetoothHelper {
  public static BluetoothHelper INSTANCE;
  public static BluetoothManager manager;
  public static BluetoothAdapter adapter;

  public BluetoothHelper(Context context) {
    initialize(context);
  }

  public static void initialize(Context context) {
    if (manager == null) {
      manager = (BluetoothManager)context.getApplicationContext().getSystemService("bluetooth");
    }

    if (adapter == null) {
      adapter = BluetoothAdapter.getDefaultAdapter();
    }

  }

  /**
   * Synchronized, so only one instance is created. Each call repeats initialize, which fills only
   * fields that are still null.
   */
  public static synchronized BluetoothHelper getInstance(Context context) {
    if (INSTANCE == null) {
      INSTANCE = new BluetoothHelper(context);
    }

    initialize(context);
    return INSTANCE;
  }

  public final boolean isEnabled() {
    // Throws NullPointerException when the device has no Bluetooth adapter.
    return adapter.isEnabled();
  }
}
