/*
 * Android service driven only by start intents with two actions. The found-device action stores
 * the BluetoothDevice extra and logs the attached protocol parcelable according to its type. The
 * state action stops the service on state 0 and, on state 1, runs initialize if it has not yet
 * run. initialize clears the stored device and marks the service initialized; onCreate calls it
 * once. Binding returns no binder.
 */
package com.meizu.android.mlink.impl;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcelable;

import com.meizu.android.mlink.proto.v1_6.LightProto;
import com.meizu.android.mlink.proto.v1_6.TrueWirelessProto;
import com.meizu.android.mlink.proto.v1_6.WatchProto;

import timber.log.Timber;

public class BleDataService extends Service {

  public static final String TAG = "BleDataService";

  /**
   * initialize sets this, and nothing in this class clears it, so after onCreate a state of 1
   * changes nothing.
   */
  public boolean initialized = false;
  public BluetoothDevice device = null;

  @Override
  public final IBinder onBind(Intent intent) {
    // A null binder means clients that bind get nothing to call; all work goes through
    // onStartCommand.
    return null;
  }

  @Override
  public final void onCreate() {
    getApplicationContext();
    getApplicationContext();
    initialize();
  }

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    String action = intent.getAction();
    Timber.tag(TAG).d(StringUtils2.concat("onStartCommand: enter....", action));
    switch (action) {
      case "com.meizu.android.mlink.impl.action.DEVICE_FOUND": {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) {
          log("device null.");
          return START_NOT_STICKY;
        }

        if (this.device != null) {
          if (this.device.getAddress().equals(device.getAddress())) {
            log(StringBuilders.newBuilder("ignore for executing ").append(this.device)
                .toString());
          }
        }

        this.device = device;
        intent.getBooleanExtra("com.meizu.android.mlink.impl.extra.BLE_DEVICE_CONNECTABLE", false);

        Parcelable parcelable =
            intent.getParcelableExtra("com.meizu.android.mlink.impl.extra.BLE_DATA_PROTO");
        // Only these three proto types are logged; any other parcelable, or a missing extra, is
        // passed over without a message.
        if (parcelable instanceof TrueWirelessProto) {
          log(StringBuilders.newBuilder("receive a tws ").append(parcelable.toString())
              .toString());
        } else if (parcelable instanceof LightProto) {
          log(StringBuilders.newBuilder("receive a light ").append(parcelable.toString())
              .toString());
        } else if (parcelable instanceof WatchProto) {
          log(StringBuilders.newBuilder("receive a watch ").append(parcelable.toString())
              .toString());
        }

        break;
      }
      case "com.meizu.android.mlink.impl.action.BleDataService": {
        // A missing extra reads as -1 and falls to the default branch, which changes nothing.
        int state = intent.getIntExtra("com.meizu.android.mlink.impl.extra.STATE", -1);
        Timber.tag(TAG)
            .d(TextUtil.concat("Receive state change = ", state));
        switch (state) {
          case 0: {
            stopSelf();
            break;
          }
          case 1: {
            if (!initialized) {
              initialize();
            }
            break;
          }
          default:
            break;
        }
        break;
      }
      default:
        break;
    }
    // With START_NOT_STICKY, the system does not recreate the service after its process is killed
    // unless start intents are still pending.
    return START_NOT_STICKY;
  }

  public final void initialize() {
    Timber.tag(TAG)
        .d("init");
    device = null;
    initialized = true;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    Timber.tag(TAG)
        .d("onDestroy");
  }

  public final void log(final String msg) {
    Timber.tag(TAG)
        .d(msg);
  }
}
