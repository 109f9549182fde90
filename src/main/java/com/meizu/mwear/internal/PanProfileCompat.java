/*
 * Keeps one shared proxy for the Bluetooth PAN profile and turns each tethering or connection
 * query into a CompletableFuture that first waits for that proxy. bindProfile requests the proxy
 * from the default adapter on bindExecutor, and the ServiceListener callbacks update profile and
 * bindState under monitor and wake any waiter. waitForServiceTimeout blocks a pool thread on
 * monitor for up to timeoutMillis, and getProfileAsync turns a non-positive state into
 * ServiceNotAvailableException. The public operations then apply one of the reflection functions
 * to the proxy.
 */
package com.meizu.mwear.internal;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import com.meizu.mlink.exception.PermissionDeniedException;
import com.meizu.mlink.exception.ServiceNotAvailableException;
import com.meizu.wear.common.mwear.Permissions;
import com.meizu.mlink.sdk.concurrent.CompletableFutures;
import com.meizu.mlink.sdk.concurrent.FutureCleaner;
import com.meizu.mlink.sdk.concurrent.MExecutors;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Function;
import java.util.function.Supplier;

import timber.log.Timber;

/**
 * Adapt to Api_Pan service,
 *
 */
public class PanProfileCompat {

    /**
     * binding state are:
     * <p>
     * binding     : 0
     * bind success: 1
     * bind failed : -1
     */
    public int bindState;
    /**
     * Android bluetooth profile.
     */
    public BluetoothProfile profile;
    public Context context;
    /**
     * Lazily created by getInstance under classLock, which also starts the first bind.
     */
    public static PanProfileCompat instance;

    /**
     * Every task started through runAsync or supplyAsync is registered here, including the
     * listener and bind tasks.
     */
    public FutureCleaner futureCleaner;

    // thread to start profile binding.
    public static final ScheduledExecutorService bindExecutor =
            Executors.newSingleThreadScheduledExecutor();
    // thread matched with the listener.
    public static final ScheduledExecutorService listenerExecutor =
            Executors.newSingleThreadScheduledExecutor();

    /**
     * Empty arrays used only as locks: classLock guards creation of the singleton, while monitor
     * guards bindState and is the object waiters block on.
     */
    public static final byte[] classLock = new byte[0];
    public final byte[] monitor = new byte[0];
    /**
     * Each callback hands its work to a single-thread executor, so state changes run off the
     * thread that delivered the callback, in arrival order per executor.
     */
    public BluetoothProfile.ServiceListener serviceListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            runAsync(new Runnable() {
                @Override
                public void run() {
                    Timber.tag("PanServiceListener").d("onServiceConnected profile " + proxy);
                    // This use the same lock as the method "waitForServiceTimeout"
                    synchronized (monitor) {
                        PanProfileCompat.this.profile = proxy;
                        // Moves 0 or -1 up to 1; a state already at 1 is left as it is.
                        if (bindState < 1)
                            bindState = 1;
                        // A successful connection restores the rebind budget used by
                        // onServiceDisconnected.
                        disconnectRetries = 0;
                        Timber.tag("PanServiceListener").d("bind lock notify " + Thread.currentThread());
                        // Waiters release monitor while inside wait, so this call wakes every
                        // blocked waitForServiceTimeout caller, which then reads 1.
                        monitor.notifyAll();
                    }
                }
            }, listenerExecutor);
        }

        @Override
        public void onServiceDisconnected(int profile) {
            runAsync(new Runnable() {
                @Override
                public void run() {
                    Timber.tag("PanServiceListener").d("onServiceDisconnected, profile " + profile);
                    synchronized (monitor) {
                        // Only a bound state drops to -1, so bindProfile, which starts only below
                        // 0, can bind again; a state of 0 is left unchanged.
                        if (bindState > 0)
                            bindState = -1;
                    }
                    PanProfileCompat.this.profile = null;
                    // The post-increment allows five rebinds between successful connections: at 4
                    // the test passes and the count becomes 5, and the next disconnect sees 5 and
                    // does not rebind.
                    if (disconnectRetries++ < 5) {
                        bindProfile();
                    }
                }
            }, bindExecutor);
        }
    };

    /**
     * Default wait used by waitForService: a caller waits up to 8 seconds for the proxy before
     * getProfileAsync fails.
     */
    public long timeoutMillis = 8000L;
    public int disconnectRetries;

    /**
     * Later calls return the same instance and ignore their context argument.
     */
    public static PanProfileCompat getInstance(Context context) {
        synchronized (classLock) {
            if (instance == null) {
                instance = new PanProfileCompat(context.getApplicationContext());
                instance.bindProfile();
            }
            return instance;
        }
    }

    /**
     * Starts at -1 so that the first bindProfile passes its bindState < 0 check; the constructor
     * itself does not bind.
     */
    public PanProfileCompat(Context context) {
        this.futureCleaner = new FutureCleaner();
        this.context = context.getApplicationContext();
        this.bindState = -1;
        this.disconnectRetries = 0;
    }

    /**
     * Disconnect all connected devices
     */
    public CompletableFuture<Boolean> disconnectAll() {
        // Disconnects on the default async executor once the proxy is available, and fails with
        // ServiceNotAvailableException if no bind completes within the timeout.
        return getProfileAsync()
                .thenApplyAsync(new DisconnectAllFunction());
    }

    /**
     * Operate on corresponding executor and tracked
     *
     * @param runnable      Runnable tracker
     * @param taskScheduler taskScheduler
     * @return kept task
     */
    public CompletableFuture<Void> runAsync(Runnable runnable, ScheduledExecutorService taskScheduler) {
        CompletableFuture<Void> future = CompletableFuture.runAsync(runnable, taskScheduler);
        futureCleaner.track(future);
        return future;
    }

    /**
     * Operate on corresponding taskScheduler and tracked
     *
     * @param supplier      Supplier tracker
     * @param taskScheduler taskScheduler
     * @return kept task
     */
    public <U> CompletableFuture<U> supplyAsync(Supplier<U> supplier, ScheduledExecutorService taskScheduler) {
        CompletableFuture<U> future = CompletableFuture.supplyAsync(supplier, taskScheduler);
        futureCleaner.track(future);
        return future;
    }

    /**
     * Start binding service
     */
    public void bindProfile() {
        runAsync(new Runnable() {
            @Override
            public void run() {
                boolean isBind;
                synchronized (monitor) {
                    // Only the unbound state -1 starts a bind; setting 0 first means later
                    // bindProfile calls see a bind in progress and skip.
                    if (bindState < 0) {
                        bindState = 0;
                        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                        isBind = adapter.getProfileProxy(
                                getContext(),
                                serviceListener,
                                BluetoothProfile.PAN);
                        // On false the state returns to -1 so a later bindProfile can retry;
                        // waiters are not notified and run until their timeout.
                        if (!isBind)
                            bindState = -1;
                    } else {
                        isBind = false;
                    }
                }
                Timber.tag("PanServiceListener").d("bind Pan Proxy:  returned " + isBind);
            }
        }, bindExecutor);
    }

    public long getTimeout() {
        return timeoutMillis;
    }

    public Context getContext() {
        return context;
    }

    public CompletableFuture<Boolean> isDeviceConnected(BluetoothDevice device) {
        // Above API 29 (Android 10) the call fails at once without BLUETOOTH_PRIVILEGED; at or
        // below API 29 no permission is checked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                && !Permissions.hasBluetoothPrivileged(getContext())) {
            return CompletableFutures.failedFuture(
                    new PermissionDeniedException("Need BLUETOOTH_PRIVILEGED permission."));
        }
        return getProfileAsync()
                .thenApplyAsync(new IsDeviceConnectedFunction(device));
    }

    /**
     * Get if tethering on，This is a hidden method，need permission "BLUETOOTH_PRIVILEGED"
     *
     * @return is on
     */
    public CompletableFuture<Boolean> isTetheringOn() {
        // && binds tighter than ||, so this reads (bluetooth and tether privileged) or SDK <= Q.
        // For example, on API 29 it proceeds with neither permission, while on API 30 it needs
        // both.
        if (Permissions.hasBluetoothPrivileged(getContext())
                && Permissions.hasTetherPrivileged(getContext())
                || Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            return getProfileAsync()
                    .thenApplyAsync(new TetheringStatusFunction());
        } else {
            return CompletableFutures.failedFuture(
                    new PermissionDeniedException("Need BLUETOOTH_PRIVILEGED and TETHER_PRIVILEGED permission"));
        }
    }

    /**
     * Operate on common taskScheduler
     *
     * @param supplier Supplier tracker
     * @return kept task
     */
    public <U> CompletableFuture<U> supplyAsyncDefault(Supplier<U> supplier) {
        // Waits run here rather than on the single-thread executors; a wait on listenerExecutor
        // would block the very task that calls notifyAll.
        return supplyAsync(supplier, MExecutors.largeExecutor);
    }

    /**
     * Turn off bluetooth tethering，This is a hidden method，need permission "BLUETOOTH_PRIVILEGED"
     */
    public CompletableFuture<Boolean> disableTethering() {
        return setTethering(false);
    }

    /**
     * Turn on bluetooth tethering，This is a hidden method，need permission "BLUETOOTH_PRIVILEGED"
     */
    public CompletableFuture<Boolean> enableTethering() {
        return setTethering(true);
    }

    /**
     * @return whether the call succeeded
     */
    public final CompletableFuture<Boolean> setTethering(boolean enable) {
        // Same permission rule as isTetheringOn; each call builds its own SetTetheringFunction
        // with enable fixed in it.
        if (Permissions.hasBluetoothPrivileged(getContext())
                && Permissions.hasTetherPrivileged(getContext()) || Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            return getProfileAsync()
                    .thenApplyAsync(new SetTetheringFunction(enable));
        } else {
            return CompletableFutures.failedFuture(
                    new PermissionDeniedException("Need BLUETOOTH_PRIVILEGED and TETHER_PRIVILEGED permission"));
        }
    }

    /**
     * Get service
     *
     * @return bluetooth api profile
     */
    public CompletableFuture<BluetoothProfile> getProfileAsync() {
        return waitForService()
                .thenApplyAsync(new Function<Integer, BluetoothProfile>() {
                    @Override
                    public BluetoothProfile apply(Integer code) {
                        // Covers -1 (bind failed or not started) and 0 (bind still pending when
                        // the wait ended); the proxy is returned only once the state reached 1.
                        if (code <= 0)
                            throw new ServiceNotAvailableException("Api Service not available");
                        return profile;
                    }
                });
    }

    /**
     * Waiting service with timeout（{@link PanProfileCompat#getTimeout()}）
     *
     * @return service binding state
     */
    public CompletableFuture<Integer> waitForService() {
        return waitForServiceTimeout(getTimeout());
    }

    public CompletableFuture<Integer> waitForServiceTimeout(final long timeout) {
        return supplyAsyncDefault(new Supplier<Integer>() {
            @Override
            public Integer get() {
                synchronized (monitor) {
                    // Waits once, ending on notifyAll, on timeout or on interrupt, then returns
                    // whatever the state is. A timeout of 0 makes Object.wait wait without limit,
                    // and an interrupt is only printed.
                    if (bindState < 1) {
                        try {
                            monitor.wait(timeout);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    return bindState;
                }
            }
        });
    }
}
