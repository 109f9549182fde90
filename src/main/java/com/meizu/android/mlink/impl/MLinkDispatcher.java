/*
 * Fans device events out to registered pipe-state callbacks and, for every kind except errors,
 * also sends them on as mlink PDUs through the sender. Each public *Async method runs its work
 * through CompletableFuture.runAsync and hands the future to futureCleaner. That work builds a
 * Bundle, walks receiverFilters and receiverCallbacks under lock, and queues one delivery per
 * matching receiver on threadPool. A delivery that throws gets its receiver removed from both
 * arrays, and entries whose filter is null are removed after the walk. Transport-state notices are
 * dropped while ScreenStateReceiver reports the screen as off.
 */
package com.meizu.android.mlink.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.SparseArray;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.MLinkDevice;
import com.meizu.mlink.sdk.concurrent.FutureCleaner;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mlink.sdk.scheme.MLinkSender;
import com.meizu.mlink.sdk.scheme.PduUtils;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/*
 * 1. dispatch uplink data packets from devices
 * 2. dispatch errors from devices
 * 3. dispatch connection state from devices
 */
public final class MLinkDispatcher {
    // executor
    public static final ExecutorService threadPool =
            Executors.newCachedThreadPool();

    /**
     * Receives every future created by the async methods and by runOnPool.
     */
    public final FutureCleaner futureCleaner = new FutureCleaner();

    //callback
    public final SparseArray<IntentFilter> receiverFilters =
            new SparseArray<>();
    /**
     * Keyed by the same receiver ids as receiverFilters; the broadcast loops read both arrays by
     * position, so both must hold identical key sets for index i to name one receiver.
     */
    public final SparseArray<IMLinkPipeStateChangeCallback> receiverCallbacks =
            new SparseArray<>();
    /**
     * Zero-length array used only as the monitor guarding both SparseArrays; removeReceiver takes
     * it too, so a pool delivery that fails waits until the current broadcast releases it.
     */
    public final byte[] lock = new byte[0];
    // sender
    public final MLinkSender sender;

    public final Context context;

    public static final class ScreenStateReceiver extends BroadcastReceiver {

        /**
         * Starts true so transport notices flow before the first screen broadcast arrives;
         * volatile because it is written in onReceive and may be read from other threads.
         */
        public volatile boolean screenOn = true;

        /**
         * Actions other than screen on and off leave the flag unchanged.
         */
        @Override public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                screenOn = true;
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                screenOn = false;
            }
        }
    }

    public ScreenStateReceiver screenReceiver;

    public final CompletableFuture<Void> notifyTransportStateChanged(int transportState) {
        // While the screen is off the notice is dropped entirely, with no bundle and no PDU, and
        // the caller gets an already-completed future that is not tracked.
        if(!screenReceiver.screenOn){
            return CompletableFuture.completedFuture(null);
        }
        // runAsync without an executor uses the common pool, not threadPool.
        CompletableFuture<Void> future = CompletableFuture.runAsync(() -> dispatchTransportStateChanged(transportState));
        futureCleaner.track(future);
        return future;
    }

    public MLinkDispatcher(Context context) {
        sender = new MLinkSender(context);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        this.context = context;
        screenReceiver = new ScreenStateReceiver();
        // screenReceiver is assigned before registration, so notifyTransportStateChanged can read
        // it on any instance built here.
        context.registerReceiver(screenReceiver, filter);
    }

    public final CompletableFuture<Void> dispatchErrorAsync(String deviceId,
                                                            int error) {
        // No exceptionally stage here, so a failure inside dispatchError leaves the returned
        // future completed exceptionally.
        CompletableFuture<Void> future = CompletableFuture.runAsync(
                () -> dispatchError(error, deviceId));
        futureCleaner.track(future);
        return future;
    }

    private final void dispatchError(int error, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "error");
        bundle.putInt("error", error);
        bundle.putString("deviceID", deviceId);
        Timber.tag("MLinkDispatcher").d("dispatch error %s", error);
        // Errors go through broadcastBundle, so every receiver with a non-null filter gets them
        // regardless of its data paths, and no PDU is sent.
        broadcastBundle(bundle);
    }

    public final CompletableFuture<Void> dispatchDataMessageAsync(
            String deviceId, final PduProtos$Pdu pdu) {
        CompletableFuture<Void> future = CompletableFuture.runAsync(
                () -> dispatchDataMessage(deviceId, pdu)).exceptionally(it -> {
                    // Any failure is logged and swallowed, so the returned future always completes
                    // normally with null.
                    it.printStackTrace();
                    Timber.tag("MLinkDispatcher").d(
                            "Error happened when dispatching message from %s",
                            deviceId);
                    return null;
                });
        futureCleaner.track(future);
        return future;
    }

    public final CompletableFuture<Void> dispatchDevicesChangedAsync(
            ArrayList<MLinkDevice> devices) {
        CompletableFuture<Void> future = CompletableFuture.runAsync(
                () -> dispatchDevicesChanged(devices));
        futureCleaner.track(future);

        return future;
    }

    private final void dispatchTransportStateChanged(int transportState) {
        Timber.tag("MLinkDispatcher").d(
                "dispatchTransportStateChanged, transportState %s",
                transportState);
        Bundle bundle = new Bundle();
        bundle.putString("type",
                "key.transport");
        bundle.putInt("key.transport.state",
                transportState);
        broadcastKeyBundle(bundle);

        // The PDU targets node "*" and carries the raw state packed with AnyUtils; it is sent once
        // the bundle deliveries have been queued.
        PduProtos$Pdu pdu = PduProtos$Pdu.newBuilder().setScheme(
                "mlink").setNodeId("*")
                .setPath("/mlink/transportStateChanged").setData(
                        AnyUtils.packSerializable(transportState)).build();
        sender.send(pdu);
    }

    private final void dispatchDevicesChanged(
            ArrayList<MLinkDevice> remoteDeviceList) {
        Timber.tag("MLinkDispatcher").d(
                "dispatchDevicesChanged, new devices size %s",
                remoteDeviceList.size());
        Bundle bundle = new Bundle();
        bundle.putString("type",
                "key.device");
        bundle.putParcelableArrayList(
                "key_remote_companions", remoteDeviceList);
        broadcastKeyBundle(bundle);
        // Only the device count travels in the PDU, e.g. a list of three devices packs 3, while
        // the bundle above carries the full list.
        PduProtos$Pdu pdu = PduProtos$Pdu.newBuilder().setScheme(
                "mlink").setNodeId("*")
                .setPath("/mlink/deviceChanged").setData(
                        AnyUtils.packSerializable(remoteDeviceList.size()))
                .build();
        sender.send(pdu);
    }

    public final void broadcastKeyBundle(Bundle bundle) {
        synchronized (lock) {
            // A concurrent set, because the pool tasks queued below add failed receivers to it
            // from other threads.
            Set<Integer> obsolete = ConcurrentHashMap.newKeySet();
            final int N = receiverCallbacks.size();
            for (int i = 0; i < N; i++) {
                IntentFilter filter = receiverFilters.valueAt(i);
                final int receiver = receiverFilters.keyAt(i);

                if (filter == null) {
                    obsolete.add(receiver);
                    continue;
                }

                final boolean checkPath = filter.countDataPaths() > 0;
                boolean pass = true;
                if (checkPath) { // Filters without data paths receive every key bundle.
                    // A filter passes if it lists any of the three state paths, whatever the
                    // bundle's type; e.g. a filter holding only "/mlink/deviceChanged" still
                    // receives connection and transport bundles.
                    pass = filter.hasDataPath("/mlink/connectionStateChanged") ||
                            filter.hasDataPath("/mlink/deviceChanged") ||
                            filter.hasDataPath("/mlink/transportStateChanged");
                }

                if (!pass) {
                    continue;
                }

                final IMLinkPipeStateChangeCallback callback =
                        receiverCallbacks.valueAt(i);

                // Delivery runs on threadPool, so this loop returns before callbacks finish and
                // holds lock only while queueing.
                runOnPool(() -> deliverKeyAndPrune(callback, bundle, obsolete,
                        receiver));
            }
            // Only null-filter receivers are known at this point; a failed delivery removes its
            // own receiver through removeReceiver when its task runs.
            obsolete.forEach(this::removeBoxedReceiver);
        }
    }

    public final void runOnPool(Runnable task) {
        // Uses the cached threadPool rather than the common pool that the *Async methods run on.
        futureCleaner.track(CompletableFuture.runAsync(task, threadPool));
    }

    public final boolean deliverToCallback(IMLinkPipeStateChangeCallback callback,
                                           Bundle bundle) {

        try {
            // Any Exception from the callback, not only a remote failure, yields false, which
            // makes the caller drop that receiver.
            callback.onPipeStateChanged(bundle);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Timber.tag("MLinkDispatcher").e(e, "dispatching error");
            return false;
        }

    }

    private final void deliverAndPrune(IMLinkPipeStateChangeCallback callback,
                                       Bundle bundle,
                                       Set<Integer> bucket, int receiver) {
        // A false result both records the id in bucket and removes the receiver straight away, so
        // later broadcasts no longer reach it; deliverKeyAndPrune and deliverDataAndPrune follow
        // the same steps.
        boolean suc = deliverToCallback(callback, bundle);
        if (!suc) {
            bucket.add(receiver);
            removeReceiver(receiver);
            Timber.tag("MLinkDispatcher").d(
                    "removing " + receiver + " due to RemoteException");
        } else {
            Timber.tag("MLinkDispatcher").d("message dispatched to %s ", receiver);
        }
    }

    private final void deliverKeyAndPrune(IMLinkPipeStateChangeCallback callback,
                                          Bundle bundle,
                                          Set<Integer> bucket, int receiver) {
        boolean suc = deliverToCallback(callback, bundle);
        if (!suc) {
            bucket.add(receiver);
            removeReceiver(receiver);
            Timber.tag("MLinkDispatcher").d(
                    "removing " + receiver + " due to RemoteException");
        } else {
            Timber.tag("MLinkDispatcher").d("message dispatched to %s ", receiver);
        }
    }

    /**
     * Sends the bundle to every receiver whose filter is non-null, with no path check.
     */
    public final void broadcastBundle(Bundle bundle) {

        synchronized (lock) {
            Set<Integer> obsolete = ConcurrentHashMap.newKeySet();
            final int N = receiverCallbacks.size();

            for (int i = 0; i < N; i++) {
                IntentFilter filter = receiverFilters.valueAt(i);
                final int receiver = receiverFilters.keyAt(i);
                if (filter == null) {
                    obsolete.add(receiver);
                    continue;
                }

                final IMLinkPipeStateChangeCallback callback =
                        receiverCallbacks.valueAt(i);

                runOnPool(
                        () -> deliverAndPrune(callback, bundle, obsolete, receiver));
            }
            obsolete.forEach(this::removeBoxedReceiverId);
        }
    }

    /**
     * The result rests only on the data path: e.g. a PDU with path "/a" matches only filters that
     * added "/a", and a filter with no paths never matches.
     */
    public final boolean matchesFilter(PduProtos$Pdu pdu, IntentFilter filter) {
        boolean match = false;
        filter.hasAction("com.meizu.mlink.PDU_RECEIVED");

        filter.hasCategory("meizu.intent.category.USE_PROTOBUF3");

        final boolean hasDataPath = filter.hasDataPath(pdu.getPath());
        if (filter.countDataPaths() > 0) {
            for (int i = 0; i < filter.countDataPaths(); i++) {
                Timber.tag("MLinkDispatcher").d("Filter-%s has path %s", filter.hashCode(), filter.getDataPath(i));
            }
        }
        match = hasDataPath;
        Timber.tag("MLinkDispatcher").d(
                "--Filter-%s match result: hasDataPath - %s, matched - %s",
                filter.hashCode(), hasDataPath, match);

        return match;
    }

    private final void dispatchDataMessage(String deviceId, PduProtos$Pdu message) {
        Timber.tag("MLinkDispatcher").d("dispatch message from %s, %s", deviceId,
                PduUtils.describe(message));
        // The node id is replaced with the sending device's id before serializing, so both the
        // receivers and the sender see the source device.
        PduProtos$Pdu pdu = message.toBuilder().setNodeId(deviceId).build();

        Bundle bundle = new Bundle();
        bundle.putString("type",
                "data");
        // Built once and shared by every queued delivery.
        bundle.putByteArray("data", pdu.toByteArray());

        synchronized (lock) {
            Set<Integer> obsolete = ConcurrentHashMap.newKeySet();
            final int N = receiverCallbacks.size();
            for (int i = 0; i < N; i++) {
                IntentFilter filter = receiverFilters.valueAt(i);
                if (filter == null) {
                    obsolete.add(receiverFilters.keyAt(i));
                    continue;
                }

                if (!matchesFilter(pdu, filter)) {
                    continue;
                }

                final int receiver = receiverFilters.keyAt(i);
                Timber.tag("MLinkDispatcher").d("dispatch message to receiver %s", receiver);
                final IMLinkPipeStateChangeCallback callback =
                        receiverCallbacks.valueAt(i);

                runOnPool(() -> deliverDataAndPrune(callback, bundle, obsolete, receiver));
            }
            if (obsolete.size() > 0) {
                obsolete.forEach(this::removeReceiver);
            }
        }

        // The rewritten PDU goes to the sender after all matching deliveries are queued.
        sender.send(pdu);
    }

    private final void deliverDataAndPrune(IMLinkPipeStateChangeCallback onReceiver,
                                           Bundle bundle,
                                           Set<Integer> obsolete, int receiver) {
        boolean suc = deliverToCallback(onReceiver, bundle);
        if (!suc) {
            obsolete.add(receiver);
            removeReceiver(receiver);
            Timber.tag("MLinkDispatcher").d("removing " + receiver + " due to RemoteException");
        } else {
            Timber.tag("MLinkDispatcher").d("message dispatched to %s ", receiver);
        }
    }

    private final void dispatchConnectionStateChanged(int state,
                                                      String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("type",
                "state");
        bundle.putInt("state", state);
        bundle.putString("deviceID", deviceId);
        Timber.tag("MLinkDispatcher").d(
                "dispatch stateChanged to " + state + " from device " +
                        deviceId);
        broadcastKeyBundle(bundle);

        // Unlike the transport and device PDUs, this one targets the device's own id instead of
        // "*".
        PduProtos$Pdu pdu = PduProtos$Pdu.newBuilder().setScheme(
                "mlink").setNodeId(deviceId)
                .setPath("/mlink/connectionStateChanged").setData(
                        AnyUtils.packSerializable(state)).build();
        sender.send(pdu);
    }

    public final CompletableFuture<Void> dispatchConnectionStateChangedAsync(
            String deviceId, int state) {
        CompletableFuture<Void> future = CompletableFuture.runAsync(
                () -> dispatchConnectionStateChanged(state, deviceId));

        futureCleaner.track(future);
        return future;
    }

    /**
     * Takes lock itself, so a caller on another thread waits for any running broadcast; an unknown
     * id only logs, since SparseArray.remove does nothing for a missing key.
     */
    public final void removeReceiver(int receiverId) {
        Timber.tag("MLinkDispatcher").d("removing callback receiverId %s", receiverId);
        synchronized (lock) {
            IntentFilter filter = receiverFilters.get(receiverId);
            if (filter != null && filter.countDataPaths() > 0) {
                for (int i = 0, N = filter.countDataPaths(); i < N; i++) {
                    Timber.tag("MLinkDispatcher").d(
                            "receiver " + receiverId + " has path " +
                                    filter.getDataPath(i));
                }
            }
            receiverFilters.remove(receiverId);
            receiverCallbacks.remove(receiverId);
        }
    }

    private final void removeBoxedReceiver(Integer receiverId) {
        // Unboxes the id taken from the obsolete set before removal.
        removeReceiver(receiverId);
    }

    private final void removeBoxedReceiverId(Integer receiverId) {
        removeReceiver(receiverId);
    }
}
