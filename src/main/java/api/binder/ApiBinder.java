/*
 * Keeps an Android bound-service connection to a remote link service alive and routes registered
 * PDU receivers through it. bind() runs on the single-thread bindExecutor and moves bindState from
 * -1 to 0 while bindService is pending. The connection callback then sets it to 1 and wakes every
 * thread waiting on lock; a disconnect resets it to -1 and schedules a delayed rebind. Callers get
 * the service through getServiceAsync, which holds a pool thread until bindState is positive or
 * the timeout passes. After each connect, onRebind re-registers the stored receivers; unbind
 * removes them, unbinds, and cancels all tracked futures.
 */
package api.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.meizu.android.mlink.impl.IMLinkPipeStateChangeCallback;
import com.meizu.android.mlink.impl.IMLinkService;
import com.meizu.mlink.exception.ServiceNotAvailableException;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mlink.sdk.Requests;
import com.meizu.mlink.sdk.concurrent.FutureCleaner;
import com.meizu.mlink.sdk.concurrent.MExecutors;

import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import timber.log.Timber;

public class ApiBinder {
    /**
     * Pause in milliseconds before each rebind attempt; triggerRetry sleeps for it on a pool
     * thread.
     */
    private static final long DELAY = 2000;
    /**
     * Default wait in milliseconds for the service. It is copied into timeout when each instance
     * is built, so a change only affects instances created afterwards.
     */
    public static long defaultTimeout = 20000;
    /**
     * Upper bound on rebind attempts counted by retryCount, which is reset to zero on each
     * successful connection.
     */
    private static final int MAX_RETRY = 500;
    /**
     * Holds every future started through runAsync or supplyAsync so that unbind can cancel them
     * all at once.
     */
    public FutureCleaner futureCleaner = new FutureCleaner();
    /**
     * Static, so it is shared by all instances; bind attempts and disconnect handling run one at a
     * time on it.
     */
    public final static ScheduledExecutorService bindExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Connect handling runs on its own single thread, apart from bind work.
     */
    public final static ScheduledExecutorService connectExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Monitor guarding service and bindState; waitForService waits on it and onServiceConnected
     * notifies it.
     */
    public final Object lock = new byte[0];
    public int retryCount;
    /**
     * -1 means unbound, 0 means a bindService request is pending, and 1 means connected; values
     * above 0 mean the service is usable.
     */
    public int bindState;
    public long timeout = defaultTimeout;
    public Context context;
    /**
     * Placeholder receiver, set by attachEmptyReceiver only when createPipeStateCallback returns a
     * callback.
     */
    public PduReceiver emptyReceiver = null;
    public IMLinkService service;
    /**
     * Concurrent set, so reattachReceivers can iterate while other threads add or remove
     * receivers.
     */
    public final Set<PduReceiver> receivers = ConcurrentHashMap.newKeySet();

    public ApiBinder(Context context) {
        // The application context is kept so the binding is not tied to the lifetime of the
        // component that created this binder.
        this.context = context.getApplicationContext();
        // Starts unbound so the first bind() passes its bindState < 0 check.
        bindState = -1;
        retryCount = 0;
    }

    public long getTimeout() {
        return timeout;
    }

    public Context getContext() {
        return context;
    }

    public String describe() {
        // Identity hash plus process name, used only in log messages.
        return "@" + this.hashCode() + "-" + Requests.getCurrentProcessName();
    }


    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName name, IBinder iBinder) {
            runAsync(new Runnable() {
                @Override
                public void run() {
                    Timber.tag("ApiBinder").d("onServiceConnected: %s", describe());
                    synchronized (lock) {
                        service = IMLinkService.Stub.asInterface(iBinder);
                        // Only raises the state, so a value that is already 1 is left unchanged.
                        if (bindState < 1) {
                            bindState = 1;
                        }
                        retryCount = 0;
                        // Wakes every waitForService caller blocked in lock.wait; each then
                        // returns 1.
                        lock.notifyAll();
                    }
                    // Runs outside the lock because it starts async work that itself waits on
                    // lock.
                    onRebind();
                }
            }, connectExecutor);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            runAsync(new Runnable() {
                @Override
                public void run() {
                    Timber.tag("ApiBinder").d("onServiceDisconnected %s", describe());
                    synchronized (lock) {
                        if (service != null) {
                            service = null;
                        }
                        // Resets to -1 so the next bind() passes its guard; a pending state of 0
                        // is left as it is.
                        if (bindState > 0) {
                            bindState = -1;
                        }
                    }
                    triggerRetry();
                }
            }, bindExecutor);
        }
    };

    /**
     * Waits for the service, then sends an auth action carrying the app key from the manifest
     * metadata. Remote and null-pointer errors are printed, and a failed service wait goes to
     * GetServiceErrorHandler.
     */
    public final void sendAuth() {
        getServiceAsync().thenAccept(new Consumer<IMLinkService>() {
            @Override
            public void accept(IMLinkService service) {
                Bundle req = new Bundle();
                Bundle res = new Bundle();
                req.putString("action", "action.auth");
                req.putString("key.auth", getAppKey());
                try {
                    service.invoke(req, res);
                } catch (RemoteException | NullPointerException e) {
                    e.printStackTrace();
                }

            }
        }).exceptionally(new GetServiceErrorHandler());
    }

    /**
     * Subclasses return a callback here to enable the placeholder registration; with the null
     * default, attachEmptyReceiver returns without doing anything.
     */
    public IMLinkPipeStateChangeCallback.Stub createPipeStateCallback() {
        return null;
    }


    /**
     * Runs after each connect. It replaces the placeholder and registers every stored receiver
     * again with the new service binder.
     */
    public void onRebind() {
        Timber.tag("ApiBinder").d("onRebindService: %s", describe());
        releaseEmptyReceiver();
        attachEmptyReceiver();
        reattachReceivers();
    }

    /**
     * Sleeps DELAY, then calls bind() on a pool thread. With DELAY 2000 and MAX_RETRY 500, at most
     * 500 attempts are made, about 1000 seconds of waits, unless a connect resets the count.
     */
    public final void triggerRetry() {
        runOnDefaultExecutor(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(DELAY);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Post-increment compares the old value, so calls made while retryCount is 0
                // through 499 bind, and later calls only bump the count.
                if (retryCount++ < MAX_RETRY) {
                    bind();
                }
            }
        });
    }

    public void reattachReceivers() {
        Timber.tag("ApiBinder").d("Recovering all receivers for %s", describe());
        for (final PduReceiver receiver : receivers) {
            attachReceiver(receiver);
        }
    }

    public CompletableFuture<Void> runOnDefaultExecutor(Runnable runnable) {
        return runAsync(runnable, MExecutors.largeExecutor);
    }

    public <U> CompletableFuture<U> supplyOnDefaultExecutor(Supplier<U> supplier) {
        return supplyAsync(supplier, MExecutors.largeExecutor);
    }

    /**
     * Closes the placeholder's connection and clears the field so that attachEmptyReceiver builds
     * a fresh one.
     */
    public final void releaseEmptyReceiver() {
        if (emptyReceiver != null) {
            detachReceiver(emptyReceiver);
            emptyReceiver = null;
        }
    }


    /**
     * Closes all receivers first. It then unbinds, and then cancels the tracked
     * futures.
     */
    public void unbind() {
        Timber.tag("ApiBinder").d("unbindService: %s", describe());
        runOnDefaultExecutor(new Runnable() {
            @Override
            public void run() {
                releaseEmptyReceiver();
                // Iterates over a copy because removeReceiver removes from receivers during the
                // loop.
                for (PduReceiver receiver : new TreeSet<>(receivers)) {
                    removeReceiver(receiver);
                }
                synchronized (lock) {
                    // Marks the binder unbound so a later bind() can bind again.
                    bindState = -1;
                    try {
                        context.unbindService(connection);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Cancels every future tracked so far. Pending dependent chains, such as
                    // attach or auth requests, then complete exceptionally instead of running.
                    futureCleaner.cancelAll();
                }
            }
        });
    }

    /**
     * Maps the awaited state to the service. A state of 0 or -1 after the wait fails the future
     * with ServiceNotAvailableException, which the callers' exceptionally handlers receive.
     */
    public CompletableFuture<IMLinkService> getServiceAsync() {
        return awaitService().thenApply(new Function<Integer, IMLinkService>() {
            @Override
            public IMLinkService apply(Integer ret) {
                if (ret > 0) {
                    return service;
                } else {
                    throw new ServiceNotAvailableException("Api Service not available");
                }
            }
        });
    }


    /**
     * 异步获取服务可用状态，如果已就绪直接返回。
     *
     * @return 服务的绑定状态, 大于0代表可用
     */
    public CompletableFuture<Integer> awaitService() {
        // Uses this instance's timeout, which is 20000 ms unless defaultTimeout was changed first.
        return waitForService(getTimeout());
    }

    /**
     * 异步获取服务可用状态，如果已就绪直接返回。为了防止无限等待，最后的返回值可能小于等于0。
     *
     * @param timeout 最大等待时间(毫秒)
     * @return 服务的绑定状态, 大于0代表可用
     */
    public CompletableFuture<Integer> waitForService(final long timeout) {
        // Runs on the large pool because the wait can block a thread for up to timeout
        // milliseconds.
        return supplyOnDefaultExecutor(new Supplier<Integer>() {
            @Override
            public Integer get() {
                synchronized (lock) {
                    // Waits once, and only when not connected. It returns whatever state holds
                    // afterwards, which may still be 0 or -1 after a timeout.
                    if (bindState < 1) {
                        try {
                            // wait releases lock, so onServiceConnected can enter the lock and
                            // notify.
                            lock.wait(timeout);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    return bindState;
                }
            }
        });
    }

    public CompletableFuture<Void> runAsync(Runnable runnable, ScheduledExecutorService executor) {
        CompletableFuture<Void> f = CompletableFuture.runAsync(runnable, executor);
        // Tracked so that unbind can cancel it.
        futureCleaner.track(f);
        return f;
    }

    public <U> CompletableFuture<U> supplyAsync(Supplier<U> runnable, ScheduledExecutorService executor) {
        CompletableFuture<U> f = CompletableFuture.supplyAsync(runnable, executor);
        futureCleaner.track(f);
        return f;
    }

    /**
     * Stores the receiver first so reconnects re-register it, then registers it now.
     */
    public void addReceiver(final PduReceiver receiver) {
        receivers.add(receiver);
        attachReceiver(receiver);
    }

    /**
     * Registers a placeholder receiver so that the pipe state callback, if any, gets attached to the service.
     */
    public final void attachEmptyReceiver() {
        runOnDefaultExecutor(new Runnable() {
            @Override
            public void run() {
                // Returns early if a placeholder exists; onRebind clears it first through
                // releaseEmptyReceiver.
                if (emptyReceiver != null) {
                    return;
                }
                final IMLinkPipeStateChangeCallback.Stub callback = createPipeStateCallback();
                if (callback == null) {
                    return;
                }
                final EmptyReceiver receiver = new EmptyReceiver();
                // Set before the async registration, so a second call returns early even while
                // registration is still pending.
                emptyReceiver = receiver;
                getServiceAsync().thenAccept(new Consumer<IMLinkService>() {
                    @Override
                    public void accept(IMLinkService service) {
                        try {
                            // The receiver's hash is the connection id; releaseEmptyReceiver
                            // closes the connection by the same id.
                            service.registerPipeStateCallback(receiver.hashCode(), receiver.buildFilter(), callback);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            Timber.tag("ApiBinder").d("bindEmptyReceiver failed");
                        }
                    }
                }).exceptionally(new BindEmptyErrorHandler());
            }
        });
    }

    public void bind() {
        runAsync(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                synchronized (lock) {
                    // bindService is only called from -1, and 0 marks the request as pending until
                    // the connection callback arrives.
                    if (bindState < 0) {
                        bindState = 0;
                        Intent intent = Requests.resolveServiceIntent(context);
                        if (intent == null) {
                            // No service intent was resolved, so the state goes back to -1 and the
                            // retry below can try again.
                            bindState = -1;
                        } else {
                            // BIND_AUTO_CREATE starts the service if needed; BIND_IMPORTANT raises
                            // its priority.
                            result = context.bindService(intent, connection, Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE);
                            if (!result) {
                                bindState = -1;
                            }
                        }
                    }
                }

                Timber.tag("ApiBinder").d("bindService: " + describe() + " returned " + result);
                // result stays false when the state was not -1, so that case also schedules a
                // retry.
                if (result) {
                    attachEmptyReceiver();
                } else {
                    triggerRetry();
                }
            }
        }, bindExecutor);
        // Queued right away; sendAuth waits up to timeout for the connection before sending.
        sendAuth();
    }

    /**
     * Removed from the set first so a reconnect during the detach does not register it again.
     */
    public void removeReceiver(PduReceiver receiver) {
        receivers.remove(receiver);
        detachReceiver(receiver);
    }

    public void attachReceiver(final PduReceiver receiver) {
        getServiceAsync().thenAccept(new Consumer<IMLinkService>() {
            @Override
            public void accept(IMLinkService service) {
                try {
                    Timber.tag("ApiBinder").d("attach receiver %s for %s, listening path %s", receiver.hashCode(), describe(), receiver);
                    // PipeStateCallback decodes incoming data into PDUs for this receiver; the
                    // hash is the id later closed by detachReceiver.
                    service.registerPipeStateCallback(receiver.hashCode(), receiver.buildFilter(), new PipeStateCallback(receiver, ApiBinder.this));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }).exceptionally(new AttachReceiverErrorHandler());
    }

    public void detachReceiver(final PduReceiver receiver) {
        // Closes the connection by the receiver's hash id; a failed service wait is printed by
        // UnbindErrorHandler.
        getServiceAsync().thenAccept(new ReceiverDetacher(receiver)).exceptionally(new UnbindErrorHandler());
    }


    /**
     * Reads the app key from manifest meta-data, returning an empty string if it is absent or the
     * package lookup fails.
     */
    public String getAppKey() {
        String key = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            if (metaData != null) {
                key = metaData.getString("com.meizu.mlink.appkey", "");
            }
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            e.printStackTrace();
        }
        return key;
    }

}
