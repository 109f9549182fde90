/*
 * Background job service that keeps the local companion store in step with the devices bound on
 * the umap server, and runs device activation. Static helpers build intents carrying one of two
 * actions and enqueue them under a single job id; onHandleWork dispatches on the action off the
 * main thread. A refresh may first reset UmapDeviceClient, then, only when a network is available,
 * fetches the list for the local companion's id, converts each entry to a Companion and inserts
 * them in one asynchronous transaction. Activation work is enqueued at most three times per
 * process, through schedule.
 */
package com.meizu.wear.devices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.meizu.mlink.NodeProtos$NodeType;
import com.meizu.mlink.companion.Companion;
import com.meizu.mlink.companion.CompanionManager;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.wear.activation.Activations;
import com.meizu.wear.common.network.NetworkCompat;
import com.meizu.wear.umap.UmapDeviceBean;
import com.meizu.wear.umap.UmapDeviceClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class DeviceJobService extends JobIntentService {

  public CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Static, so the count is shared across the process. schedule enqueues activation work only while
   * it is below 3, so at most three attempts are made. Shown code never resets it.
   */
  public static int activationAttempts = 0;

  /**
   * Enqueues a refresh without the network-changed extra, so the handler reads false and keeps
   * UmapDeviceClient's state.
   */
  public static void requestDeviceRefresh(Context context) {
    Intent intent = new Intent();
    intent.setAction(ACTION_REQUEST_REMOTE_DEVICES);
    enqueueWork(context, intent);
  }

  /**
   * Waits delay seconds on the RxJava io scheduler and then enqueues a refresh that resets
   * UmapDeviceClient first; e.g. delay 5 enqueues after five seconds.
   */
  public static void scheduleRefresh(Context context, int delay) {
    Schedulers.io().scheduleDirect(() -> {
      requestRemoteDevices(context);
    }, delay, TimeUnit.SECONDS);
  }

  public static void requestRemoteDevices(Context context) {
    Intent intent = new Intent();
    intent.setAction(ACTION_REQUEST_REMOTE_DEVICES);
    intent.putExtra(KEY_NETWORK_CHANGED, true);
    enqueueWork(context, intent);
  }

  public static void schedule(Context context) {
    // Post-increment: the first three calls see 0, 1 and 2 and enqueue; the fourth sees 3 and
    // returns, though the counter still rises.
    if (activationAttempts++ >= 3) {
      return;
    }
    Intent intent = new Intent();
    intent.setAction(ACTION_ACTIVATION);
    enqueueWork(context, intent);
  }

  public static void enqueueWork(Context context, Intent intent) {
    // Every enqueue uses job id 10 * 1000 = 10000, and JobIntentService expects the same id for
    // all work given to this service class.
    enqueueWork(context, DeviceJobService.class, 10 * 1000, intent);
  }

  public static void saveCompanion(Context context, Companion companion) {
    updateCompanions(context, companion);
  }

  public static void updateCompanions(Context context,
      Companion ...companions) {
    // An empty varargs array is accepted; the insert runs asynchronously, so callers may return
    // before the rows are written.
    CompanionManager.getInstance(context).insertCompanionsInTransactionAsync(companions);
  }

  private static final String ACTION_REQUEST_REMOTE_DEVICES =
      "action.requestRemoteDevices";
  private static final String ACTION_ACTIVATION = "action.activation";
  private static final String KEY_NETWORK_CHANGED = "key.network.change";

  @Override
  public void onCreate() {
    Timber.d("DeviceJobService onCreate");
    super.onCreate();
  }

  @Override
  public void onDestroy() {
    disposables.dispose();
    UmapDeviceClient.reset();
    Timber.d("DeviceJobService onDestroy");
    super.onDestroy();
  }

  @Override
  public void onHandleWork(Intent intent) {
    String action = intent.getAction();
    if (action == null) {
      return;
    }
    switch (action) {
      case ACTION_REQUEST_REMOTE_DEVICES:
        Timber.d("handle request remote devices");
        boolean isNetworkChanged = intent.getBooleanExtra(KEY_NETWORK_CHANGED, false);
        refreshDevices(getApplicationContext(), isNetworkChanged);
        break;
      case ACTION_ACTIVATION:
        Timber.d("handle request activation");
        runActivation(getApplicationContext());
        break;
      default:
        break;
    }
  }

  public final void runActivation(Context context) {
    MessageClient messageClient = MWear.createMessageClient(context.getApplicationContext());
    try {
      // get() blocks until activateIfNeeded completes; failures and interruption are logged and
      // not rethrown.
      Boolean result = Activations.activateIfNeeded(messageClient).get();
      Timber.d("activation result " + result);
    } catch (ExecutionException | InterruptedException e) {
      e.printStackTrace();
      Timber.d("activation error " + e);
    }
  }

  @SuppressLint("CheckResult")
  public final void refreshDevices(Context context, boolean currentNetworkChanged) {
    if (currentNetworkChanged) {
      // A network change invalidates UmapDeviceClient's state, so it is reset before fetching.
      UmapDeviceClient.reset();
    }
    // 如果当前有网络，请求umap数据并更新companions
    if (NetworkCompat.isNetworkAvailable(context)) {
      // blockingFirst waits for the first emission; an error becomes false through
      // onErrorReturnItem, an empty stream also yields false, and the value is discarded.
      fetchDevices(context)
          .onErrorReturnItem(false)
          .blockingFirst(false);
    }
  }

  /**
   * Fetches the devices bound on the umap server into the local companions before a pairing.
   */
  public static Flowable<Boolean> checkDevice(Context context) {
    return fetchDevices(context);
  }

  public static Flowable<Boolean> fetchDevices(Context context) {
    // The local companion's id keys the request, and each emitted device list is turned into
    // companions by syncDevices.
    Companion localCompanion = CompanionManager.getInstance(context)
        .getLocalCompanion();
    return UmapDeviceClient.getInstance()
        .requestDevices(localCompanion.getCompanionId())
        .map((List<UmapDeviceBean> remoteDevices) -> syncDevices(context, remoteDevices));
  }

  public static Boolean syncDevices(Context context, List<UmapDeviceBean> remoteDevices)
      throws Exception {
    List<Companion> companions = new LinkedList<>();
    // A null or empty list skips conversion but still calls updateCompanions with an empty array,
    // and the result is always true.
    if (remoteDevices != null && !remoteDevices.isEmpty()) {
      remoteDevices.forEach((UmapDeviceBean bean) -> addCompanion(companions, bean));
    }
    DeviceJobService.updateCompanions(context, companions.toArray(new Companion[0]));
    return true;
  }

  public static void addCompanion(List<Companion> companions, UmapDeviceBean remoteDevice) {
    Companion companion = new Companion(remoteDevice.getCompanionId());
    // Protobuf's forNumber returns null for a number the enum does not define, which leaves the
    // companion type null.
    companion.setCompanionType(NodeProtos$NodeType
        .forNumber(remoteDevice.getCompanionType()));
    companion.setName(remoteDevice.getName());
    companion.setBrAddress(remoteDevice.getBrAddress());
    companion.setLeAddress(remoteDevice.getLeAddress());
    companion.setWifiAddress(remoteDevice.getWifiAddress());
    companions.add(companion);
  }

}
