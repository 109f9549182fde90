/*
 * Runs a periodic sync request to the paired device only while three conditions hold: the default
 * display is on, the app is in the foreground, and a node is available. start registers a PDU
 * receiver and listeners on the message client, the node client, the display manager and the
 * process lifecycle. Each listener updates a condition flag or refreshes state, then calls
 * updateSyncSchedule, which either restarts a 60-second RxJava interval that sends a SyncRequest
 * or cancels it. stop undoes those registrations, cancels the interval and resets the screen flag.
 * The condition flags and the started flag are static atomics, and the single instance lives in a
 * static field.
 */
package com.meizu.wearable.health.sync.workmanager;

import android.app.Application;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.util.Log;
import android.view.Display;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.NodeApi;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.wearable.health.AppLifecycleObserver;
import com.meizu.wearable.health.Constants;
import com.meizu.wearable.health.sync.OkMessageClient;
import com.meizu.wearable.health.sync.SyncDataBuild;
import com.meizu.wearable.health.sync.SyncRpcServerPduReceiver;
import com.meizu.wearable.health.sync.proto.Sync;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * 负责单例管理，数据同步任务
 *
 */
public class SyncDataWorkerManager {
    private static final String TAG = "SyncDataWorkerManager";
    public Context context;
    public static SyncDataWorkerManager instance;
    /**
     * Guards start and stop so each runs only on a real transition; repeated start calls without a
     * stop do nothing.
     */
    public static final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Starts true so syncing can begin before any display change is reported; stop restores this
     * value.
     */
    public static final AtomicBoolean screenOn = new AtomicBoolean(true);
    /**
     * Set by the initial node query in start and then by every connection-state callback,
     * whichever ran last.
     */
    public static final AtomicBoolean nodeAvailable = new AtomicBoolean(false);
    public SyncRpcServerPduReceiver pduReceiver;
    public AppLifecycleObserver lifecycleObserver;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public MessageClient messageClient;
    public NodeClient nodeClient;
    public DisplayManager displayManager;
    /**
     * Period of the sync interval; the first tick has zero delay, so requests go out at 0 s, 60 s,
     * 120 s and so on.
     */
    public final long syncIntervalSeconds = 60;
    public static final String syncPath = Constants.SYNC_REQUEST_PATH;
    public static final String syncPathAlt = Constants.SUBMIT_REQUEST_PATH;

    public SyncDataWorkerManager(Context context) {
        this.context = context;
        initSyncDataBuild(context);
    }

    /**
     * Lazy singleton without synchronization; only the context passed on the first call is kept,
     * and later arguments are ignored.
     */
    public static SyncDataWorkerManager getInstance(final Context context) {
        if (instance == null) {
            instance = new SyncDataWorkerManager(context);
        }
        return instance;
    }

    /**
     * Registers models and the sync adapter on the SyncDataBuild singleton using the application
     * context; the constructor calls it once per created manager.
     */
    public static void initSyncDataBuild(Context context) {
        SyncDataBuild syncDataBuild = SyncDataBuild.getInstance((Application) context.getApplicationContext());
        syncDataBuild.registerModels();
        syncDataBuild.registerSyncAdapter(context.getApplicationContext());
    }

    /**
     * Only display changes matter here; additions and removals are ignored.
     */
    public class DisplayStateListener implements DisplayManager.DisplayListener {
        public int lastState = Display.STATE_ON;

        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
            updateDisplayState(displayId);
        }
    }

    /**
     * Non-default displays are ignored; any state other than STATE_ON, such as dozing or off,
     * counts as screen off. The schedule is re-evaluated even when the flag did not change.
     */
    public final void updateDisplayState(int displayId) {
        new StringBuilder().append("displayId:").append(displayId);

        if (displayId == Display.DEFAULT_DISPLAY) {
            Display display = displayManager.getDisplay(Display.DEFAULT_DISPLAY);
            int state = display.getState();
            if (state == Display.STATE_ON) {
                screenOn.compareAndSet(false, true);
            } else {
                screenOn.compareAndSet(true, false);
            }
            new StringBuilder().append("state:").append(state).append(",mScreenOn:").append(screenOn.get());
            updateSyncSchedule();
        }
    }

    /**
     * Unregisters listeners in the reverse role of start and nulls the lifecycle observer and
     * display manager, so start must run again before updateSyncSchedule is usable.
     */
    public void stop() {
        if (started.compareAndSet(true, false)) {
            if (pduReceiver != null) {
                pduReceiver.clearModels();
                pduReceiver.removePath(syncPath);
                if (null != messageClient) {
                    messageClient.removePduReceiver(pduReceiver);
                    messageClient.removeConnectionListener(connectionListener);
                }
                if (nodeClient != null) {
                    nodeClient.removeNodesListener(nodesChangedListener);
                }
            }
            lifecycleObserver.getForegroundLiveData().removeObserver(lifecycleListener);
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
            lifecycleObserver = null;
            displayManager.unregisterDisplayListener(displayListener);
            displayManager = null;
            // Disposes the running interval so no further sync request is sent after stop.
            disposables.clear();
            screenOn.set(true);
        }
    }

    /**
     * nodeChanged listener
     */
    public NodeApi.OnNodesChangedListener nodesChangedListener = new NodeApi.OnNodesChangedListener() {
        @Override
        public void onNodesChanged(List<Node> nodes) {
            new StringBuilder().append("node Changed to .").append(Arrays.toString(nodes.toArray()));
            connectionListener.clearFilters();
            if (nodes.size() > 0) {
                nodes.forEach(new Consumer<Node>() {
                    @Override
                    public void accept(Node node) {
                        connectionListener.addFilter(node.getId());
                    }
                });
            }
        }
    };

    public MLinkApi.OnConnectionChangedListener connectionListener = new MLinkApi.OnConnectionChangedListener() {
        @Override
        public void onStateChanged(String nodeid, int connectionState) {
            new StringBuilder().append("onAvailableChanged nodeid=").append(nodeid)
                    .append(", connectionState=").append(connectionState);
            // Only state value 2 counts as available; any other value marks the node unavailable,
            // whichever node id reported it.
            boolean available = (connectionState == 2);
            nodeAvailable.lazySet(available);
            updateSyncSchedule();
        }
    };

    /**
     * Foreground changes from the lifecycle LiveData trigger a schedule refresh.
     */
    public Observer<Boolean> lifecycleListener = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean lifecycleState) {
            new StringBuilder().append("AppLifecycle:").append(lifecycleState);
            refreshState();
        }
    };

    public void start() {
        if (started.compareAndSet(false, true)) {
            messageClient = MWear.createMessageClient(context.getApplicationContext());
            nodeClient = MWear.createNodeClient(context.getApplicationContext());
            if (pduReceiver == null) {
                pduReceiver = new SyncRpcServerPduReceiver();
            }
            pduReceiver.addPath(syncPath);
            pduReceiver.addPath(syncPathAlt);
            messageClient.addPduReceiver(pduReceiver);
            messageClient.addConnectionListener(connectionListener);

            nodeClient.addNodesListener(nodesChangedListener);
            // The node query completes asynchronously: the node is available only if the list is
            // non-empty and its first entry has a non-null id. The schedule is refreshed only when
            // lifecycleObserver already exists, because updateSyncSchedule dereferences it and the
            // callback may run before it is assigned below.
            nodeClient.getNodes().thenApply(new Function<List<Node>, Void>() {
                @Override
                public Void apply(List<Node> nodes) {
                    nodeAvailable.lazySet(!nodes.isEmpty() && nodes.get(0) != null && nodes.get(0).getId() != null);
                    new StringBuilder().append("node :").append(nodes);
                    if (lifecycleObserver != null) {
                        updateSyncSchedule();
                    }
                    return null;
                }
            });
            displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            // new Handler() binds to the calling thread's Looper, so start has to be called on a
            // thread that has one.
            displayManager.registerDisplayListener(displayListener, new Handler());

            lifecycleObserver = new AppLifecycleObserver(context.getApplicationContext());
            ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
            lifecycleObserver.getForegroundLiveData().observeForever(lifecycleListener);

            // Computes the initial schedule once all flags and the lifecycle observer are in
            // place.
            updateSyncSchedule();
        }
    }

    public final void refreshState() {
        updateSyncSchedule();
    }

    public final DisplayStateListener displayListener = new DisplayStateListener();

    /**
     * Dereferences lifecycleObserver, so it must only run between start and stop. Clearing before
     * adding keeps at most one interval alive. Each qualifying event restarts the timer: for
     * example, the screen turning on while in the foreground with a node available sends a request
     * at once and then every 60 s.
     */
    public final void updateSyncSchedule() {
        new StringBuilder().append("observable mScreenOn: ").append(screenOn.get())
                .append(", isTop: ").append(lifecycleObserver.isAppForeground())
                .append(", nodeAvailable:").append(nodeAvailable.get());
        if (screenOn.get() && lifecycleObserver.isAppForeground() && nodeAvailable.get()) {
            disposables.clear();
            disposables.add(
                    Observable.interval(0, syncIntervalSeconds, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new io.reactivex.functions.Consumer<Long>() {
                        @Override
                        public void accept(Long a) throws Exception {
                            Log.e(TAG, "accept a:" + a);
                            sendSyncRequest();
                        }
                    })
            );
        } else {
            disposables.clear();
        }
    }

    /**
     * Builds a SyncRequest with the sync signal set and sends it on the sync path through the
     * OkMessageClient singleton.
     */
    public void sendSyncRequest() {
        Sync.SyncRequest.Builder writer = Sync.SyncRequest.newBuilder();
        writer.setSyncSignal(true);
        Sync.SyncRequest r = writer.build();
        OkMessageClient.getInstance(context.getApplicationContext()).sendMessage(r, syncPath);
        Log.i(TAG, "syncSingal end.");
    }
}
