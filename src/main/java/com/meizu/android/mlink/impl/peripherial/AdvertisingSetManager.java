/*
 * Runs one Bluetooth LE advertising set whose interval and transmit power follow a power mode
 * picked from scene broadcasts, screen events and charging state. startAdvertising registers
 * SceneReceiver and subscribes to powerModeSubject. SceneReceiver pushes each broadcast as an
 * (action, status) pair through a debounce, and choosePowerMode feeds the result back into that
 * subject. Each new distinct mode stops the running set on an io thread and then rebuilds it in
 * advertiseWithPowerMode. The payload comes from WatchBleAdvertiseData, built in the constructor
 * and rebuilt on every address-preference change, and the started flag keeps start and stop calls
 * paired.
 */
package com.meizu.android.mlink.impl.peripherial;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertisingSetParameters;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.util.Pair;

import com.meizu.mlink.companion.util.BluetoothUtils;
import com.meizu.mlink.sdk.BluetoothState;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public final class AdvertisingSetManager {
  /**
   * Guards lazy creation of the singleton in getInstance.
   */
  public static final byte[] instanceLock = new byte[0];
  public static AdvertisingSetManager instance;
  public final Context context;
  /**
   * Seeded with MEDIUM so the first subscription replays a mode at once and advertising starts
   * without waiting for a broadcast; the last mode is kept across stop and start.
   */
  public final BehaviorSubject<PowerMode> powerModeSubject;
  /**
   * Read and written under subscriptionLock; non-null only while a power-mode subscription is
   * live.
   */
  public Disposable advertiseDisposable;
  public WatchBleAdvertiseData watchAdvertiseData;
  public AdvertiseData advertiseData;
  public final IntentFilter sceneFilter;
  public final SceneReceiver sceneReceiver;
  /**
   * Callback of the running set, replaced and cleared under advertisingLock; stopAdvertisingSet
   * treats null as nothing running.
   */
  public AdvertisingCallback advertisingCallback;
  public final byte[] advertisingLock = new byte[0];
  public final byte[] subscriptionLock = new byte[0];
  public boolean started = false;
  public final byte[] startLock = new byte[0];
  public AdvertisingSetManager(Context context) {
    this.context = context;
    this.powerModeSubject = BehaviorSubject.createDefault(PowerMode.MEDIUM);
    Timber.tag("AdvertisingSetManager")
        .d("Bluetooth state: %s", BluetoothState.from(context).isEnabled());
    // Must run before any start, since startAdvertisingSet reads watchAdvertiseData and
    // advertiseData without null checks.
    refreshAdvertisement();
    // The key is ignored, so any preference change rebuilds the payload; a running set only picks
    // it up at its next startAdvertisingSet.
    BluetoothUtils.registerAddressListener(context, (p, key) -> onPreferencesChanged(p, key));
    sceneFilter = new IntentFilter();
    sceneFilter.addAction("com.meizu.scene.sleep");
    sceneFilter.addAction("com.meizu.scene.sport");
    sceneFilter.addAction("com.meizu.scene.take_off");

    sceneFilter.addAction("com.meizu.scene.power_mode");
    sceneFilter.addAction("android.intent.action.SCREEN_OFF");
    sceneFilter.addAction("android.intent.action.SCREEN_ON");
    sceneFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
    sceneFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
    // Must come after context is assigned, because the receiver's constructor reads the battery
    // state through it; it is registered only in startAdvertising.
    sceneReceiver = new SceneReceiver();
  }

  public static AdvertisingSetManager getInstance(Context context) {
    synchronized (instanceLock) {
      if (instance == null) {
        // The application context is kept so the singleton does not hold an activity; only the
        // first caller's context is ever used.
        instance = new AdvertisingSetManager(context.getApplicationContext());
      }
      return instance;
    }
  }

  private void onPreferencesChanged(SharedPreferences p, String key) {
    refreshAdvertisement();
  }

  public final boolean startAdvertising() {
    Timber.tag("AdvertisingSetManager").d("startAdvertise ");
    // The flag is flipped inside the lock, so of two concurrent calls only one registers the
    // receiver and the other returns false.
    synchronized (startLock) {
      if (started) {
        Timber.tag("AdvertisingSetManager").d("already started, check your logic.");
        return false;
      }
      started = true;
    }
    context.registerReceiver(sceneReceiver, sceneFilter);
    subscribePowerMode();
    return true;
  }

  public final boolean stopAdvertising() {
    Timber.tag("AdvertisingSetManager").d("stopAdvertise ");
    synchronized (startLock) {
      if (!started) {
        Timber.tag("AdvertisingSetManager").d("not started, check your logic.");
        return false;
      }
      started = false;
    }
    BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    try {
      // Both adapter methods are looked up and invoked by reflection; any failure is only logged
      // and the stop still goes ahead.
      Method setDiscoverableTimeout = BluetoothAdapter.class.getMethod("setDiscoverableTimeout",
          int.class);
      setDiscoverableTimeout.setAccessible(true);
      Method setScanMode = BluetoothAdapter.class.getMethod("setScanMode", int.class, int.class);
      setScanMode.setAccessible(true);
      setDiscoverableTimeout.invoke(bluetoothAdapter, 0);
      setScanMode.invoke(bluetoothAdapter,
          BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE, 6);
    } catch (Exception e) {
      e.printStackTrace();
      Timber.tag("AdvertisingSetManager")
          .d("setDiscoverableTimeout failure:" + e.getMessage());
    }

    // The subscription is disposed before the set is stopped, so later mode emissions no longer
    // reach advertiseWithPowerMode.
    context.unregisterReceiver(sceneReceiver);
    unsubscribePowerMode();
    stopAdvertisingSet();
    return true;
  }

  /**
   * Turns scene and power broadcasts into power modes. It exists from construction, but only
   * receives while registered between start and stop.
   */
  public final class SceneReceiver extends BroadcastReceiver {

    public final PublishSubject<Pair<String, Boolean>> eventSubject;
    /**
     * Volatile because it is written in the debounce selector and read in choosePowerMode, which
     * can run on different threads.
     */
    public volatile boolean charging;

    public SceneReceiver() {
      this.charging = isBatteryCharging();
      eventSubject = PublishSubject.create();
      // Subscribed once here for the receiver's whole life, independent of start and stop.
      subscribeEvents();
    }

    @SuppressLint("CheckResult")
    public final void subscribeEvents() {
      // distinctUntilChanged compares both fields of the Pair, so a repeated (SCREEN_OFF, false)
      // is dropped. The selector then gives each item a quiet window, and an item is discarded if
      // another arrives before its window ends. The charging flag is updated here for every item,
      // even ones later discarded.
      eventSubject.distinctUntilChanged().debounce(item -> {
        String action = item.first;
        Timber.tag("AdvertisingSetManager").d("debounce " + action);
        if(Intent.ACTION_POWER_CONNECTED.equals(action)) {
          if(!charging) {
            charging = true;
          }
        }
        else if (Intent.ACTION_POWER_DISCONNECTED.equals(action)){
          if(charging) {
            charging = false;
          }
        }
        String SMART_SPAY = "com.meizu.scene.sleep";
        //运动形态
        String MOTION = "com.meizu.scene.sport";
        //脱佩戴检测
        String TAKE_OFF = "com.meizu.scene.take_off";
        String HEART_RATE = "com.meizu.scene.power_mode";
        String SCREEN_OFF = Intent.ACTION_SCREEN_OFF;
        String SCREEN_ON = Intent.ACTION_SCREEN_ON;
        // Sleep with status true, or screen off, gets an immediate window and is applied at once
        // unless the next item overtakes it on the same thread.
        if ((SMART_SPAY.equals(action)
            && item.second)
            || SCREEN_OFF.equals(action)) {
          return Observable.just(0L);
        } else if (TAKE_OFF.equals(action)
            || HEART_RATE.equals(action)
            || SMART_SPAY.equals(action)
            || MOTION.equals(action)
            || SCREEN_ON.equals(action)) {
          // Every other action waits 5000 ms. For example, SCREEN_ON followed 2 s later by
          // SCREEN_OFF applies only SCREEN_OFF.
          if (SCREEN_ON.equals(action)) {
            return Observable.timer(5000, TimeUnit.MILLISECONDS);
          } else {
            if (item.second) {
              return Observable.timer(5000, TimeUnit.MILLISECONDS);
            } else {
              return Observable.timer(5000, TimeUnit.MILLISECONDS);
            }
          }
        }
        return Observable.timer(5000, TimeUnit.MILLISECONDS);
      }).subscribe(pair -> choosePowerMode(pair), throwable -> throwable.printStackTrace());

    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
      // goAsync keeps the broadcast alive after onReceive returns; the work runs on a fresh
      // thread, and handleIntent calls finish when done.
      final BroadcastReceiver.PendingResult pendingResult = goAsync();
      Thread t = new Thread(() -> handleIntent(context, intent, pendingResult));
      t.start();
    }

    public final void handleIntent(Context context, Intent intent,
        BroadcastReceiver.PendingResult pendingResult) {
      String action = intent.getAction();
      Timber.tag("AdvertisingSetManager").d("SceneReceiver " + action);
      // A missing "status" extra becomes 0, which maps to false; any nonzero value maps to true.
      Pair<String, Boolean> pair =
          Pair.create(action,
              intent.getIntExtra("status", 0) !=0);
      Timber.tag("AdvertisingSetManager").d("receive action "+ intent.getAction());
      // Each broadcast has its own thread, and a Subject's onNext must not be called concurrently,
      // so emissions are serialized on the subject.
      synchronized (eventSubject) {
        eventSubject.onNext(pair);
      }
      pendingResult.finish();
    }

    public final Boolean isBatteryCharging() {
      IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
      // With a null receiver this returns the last sticky ACTION_BATTERY_CHANGED intent without
      // registering anything.
      Intent batteryStatus = context.registerReceiver(null, filter);
      if(batteryStatus == null) {
        return false;
      } else {
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging, as well as an actively charging one.
        return status == BatteryManager.BATTERY_STATUS_CHARGING
            || status == BatteryManager.BATTERY_STATUS_FULL;
      }
    }

    public final void choosePowerMode(Pair<String, Boolean> item) {
      // While charging, HIGH wins regardless of the action.
      if(charging) {
        PowerMode expectedMode = PowerMode.HIGH;
        Timber.tag("AdvertisingSetManager")
            .d("> choose power mode " + expectedMode + " due to battery charging");
        powerModeSubject.onNext(expectedMode);
        return;
      }
      // Actions not matched below fall through with MEDIUM. These are sport, power_mode, screen
      // off and power connect or disconnect when not charging.
      PowerMode expectedMode = PowerMode.MEDIUM;

      String action = item.first;
      Timber.tag("AdvertisingSetManager").d("switch " + action);
      String SMART_SPAY = "com.meizu.scene.sleep";
      //运动形态
      String MOTION = "com.meizu.scene.sport";
      //脱佩戴检测
      String TAKE_OFF = "com.meizu.scene.take_off";
      String HEART_RATE = "com.meizu.scene.power_mode";
      String SCREEN_OFF = Intent.ACTION_SCREEN_OFF;
      String SCREEN_ON = Intent.ACTION_SCREEN_ON;
      // Sleep or take-off with status true gives LOW; false gives MEDIUM.
      if (SMART_SPAY.equals(action)) {
        if (!item.second) {
          expectedMode = PowerMode.MEDIUM;
        } else {
          expectedMode = PowerMode.LOW;
        }
      } else if (MOTION.equals(action)) {
        if (!item.second) {
        } else {

        }
      } else if (TAKE_OFF.equals(action)) {
        if (!item.second) {
          expectedMode = PowerMode.MEDIUM;
        } else {
          expectedMode = PowerMode.LOW;
        }
      } else if (HEART_RATE.equals(action)) {
        if (!item.second) {
        } else {

        }
      } else if (SCREEN_ON.equals(action)) {
        expectedMode = PowerMode.HIGH;
      } else if(SCREEN_OFF.equals(action)) {

      }
      Timber.tag("AdvertisingSetManager").d("> choose power mode after debounced " + expectedMode);
      // The subscriber applies distinctUntilChanged, so emitting the current mode again does not
      // restart advertising.
      powerModeSubject.onNext(expectedMode);
    }
  }

  /**
   * Returns silently when Bluetooth is off or there is no advertiser. Only section type 1 starts a
   * set; type 2 is skipped quietly and any other type is logged.
   */
  public final void startAdvertisingSet(AdvertisingSetParameters parameters) {
    Timber.tag("AdvertisingSetManager").d("startAdvertisingSetImpl ");
    if (!BluetoothState.getInstance().isEnabled()) {
      Timber.tag("AdvertisingSetManager").d("Bluetooth not enabled.");
      return;
    }
    final BluetoothLeAdvertiser advertiser = BluetoothAdapter.getDefaultAdapter()
        .getBluetoothLeAdvertiser();
    if (advertiser == null) {
      Timber.tag("AdvertisingSetManager").d("Bluetooth advertiser is disabled");
      return;
    }
    try {
      boolean resetAdvertising =
          watchAdvertiseData.section.sectionType == 1;
      boolean sectionTwo =
          watchAdvertiseData.section.sectionType == 2;
      if (resetAdvertising) {
        // The previous set is stopped first so at most one callback is tracked. The new callback
        // is stored and started under the same lock that stopAdvertisingSet takes.
        stopAdvertisingSet();
        synchronized (advertisingLock) {
          advertisingCallback = new AdvertisingCallback();
          // No scan response or periodic data; a duration and event count of 0 advertise until
          // stopped.
          advertiser.startAdvertisingSet(parameters, advertiseData, null, null, null, 0, 0,
              advertisingCallback);
        }
      } else if (!sectionTwo) {
        Timber.tag("AdvertisingSetManager").d("start advertiser , error");
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }
  }

  public final void refreshAdvertisement() {
    Timber.tag("AdvertisingSetManager").d("Refreshing advertisement params");
    watchAdvertiseData = new WatchBleAdvertiseData(context);
    // The manufacturer payload is whatever splitAdvertiseData placed in section.data.
    advertiseData =
        new AdvertiseData.Builder()
            .addManufacturerData(
                0x03AB,
                watchAdvertiseData.section.data)
            .build();
  }

  public enum PowerMode {
    /**
     * Perform Bluetooth LE advertising in high power/high frequency mode.
     */
    HIGH,

    /**
     * Perform Bluetooth LE advertising in medium frequency mode.
     */
    MEDIUM,
    LOW;

    PowerMode() {
    }
  }

  public final void subscribePowerMode() {
    unsubscribePowerMode();
    // Any earlier subscription is disposed first, so repeated calls never leave two running.
    // LATEST keeps only the newest mode if the io thread is busy, and doOnNext stops the current
    // set before the new mode is applied.
    synchronized (subscriptionLock) {
      advertiseDisposable = powerModeSubject.toFlowable(BackpressureStrategy.LATEST)
          .distinctUntilChanged()
          .observeOn(Schedulers.io())
          .doOnNext(v -> stopAdvertisingSet())
          .subscribe(this::advertiseWithPowerMode, Throwable::printStackTrace, () -> {
          });
    }
  }

  public final void unsubscribePowerMode() {
    synchronized (subscriptionLock) {
      if (advertiseDisposable != null
          && !advertiseDisposable.isDisposed()) {
        advertiseDisposable.dispose();
        advertiseDisposable = null;
      }
    }
  }

  /**
   * Returns at once when no set is tracked. In every other path it clears the callback, even when
   * Bluetooth is off or the advertiser is missing, so a stale callback is never stopped twice.
   */
  public final void stopAdvertisingSet() {
    Timber.tag("AdvertisingSetManager").d("stopAdvertisingSetImpl ");
    synchronized (advertisingLock) {
      final AdvertisingCallback callback = advertisingCallback;
      if (callback == null) {
        return;
      }
      if (!BluetoothState.getInstance().isEnabled()) {
        Timber.tag("AdvertisingSetManager").d("Bluetooth not enabled.");
        advertisingCallback = null;
        return;
      }
      final BluetoothLeAdvertiser advertiser = BluetoothAdapter.getDefaultAdapter()
          .getBluetoothLeAdvertiser();
      if (advertiser == null) {
        Timber.tag("AdvertisingSetManager").d("Bluetooth advertiser is disabled");
        advertisingCallback = null;
        return;
      }
      advertiser.stopAdvertisingSet(callback);
      advertisingCallback = null;
    }
  }

  private void advertiseWithPowerMode(PowerMode advertisePowerMode)
      throws Exception {
    Timber.tag("AdvertisingSetManager").d("> advertise with PowerMode " + advertisePowerMode.name()
        + " mWatchBleAdvertiseData.isConnectable() " + true);
    // Intervals count 0.625 ms units: 400 is 250 ms (HIGH), 1000 is 625 ms (MEDIUM) and 1600 is
    // 1000 ms (LOW). The LOW transmit power is -3 dBm.
    AdvertisingSetParameters.Builder builder =
        new AdvertisingSetParameters.Builder()
            .setConnectable(true)
            .setLegacyMode(true).setScannable(true);
    switch (advertisePowerMode) {
      case HIGH:
        builder.setInterval(400).setTxPowerLevel(AdvertisingSetParameters.TX_POWER_HIGH);
        startAdvertisingSet(builder.build());
        break;

      case LOW:
        // advertising stays stopped in low power mode
        builder.setInterval(1600).setTxPowerLevel(-3);
        break;

      case MEDIUM:
      default:
        builder.setInterval(1000).setTxPowerLevel(AdvertisingSetParameters.TX_POWER_HIGH);
        startAdvertisingSet(builder.build());
        break;
    }
  }

}
