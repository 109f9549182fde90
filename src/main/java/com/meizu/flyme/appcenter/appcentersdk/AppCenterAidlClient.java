/*
 * Keeps one process-wide binding to the app store's AIDL service and forwards request messages to
 * it. doAction stamps each message with the source fields and sends it at once when the service
 * interface is present. Otherwise it checks support, starts a bind through connect, and queues the
 * message with its callback. When the ServiceConnection reports a connection, the queue is sent in
 * order and cleared, and registered listeners are told of connects and disconnects. One lock
 * object guards this shared state, and connect must have run once first: without a stored context,
 * doAction's reconnect passes null and connect throws IllegalArgumentException.
 */
package com.meizu.flyme.appcenter.appcentersdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.meizu.flyme.appcenter.aidl.BaseAidlMsg;
import com.meizu.flyme.appcenter.aidl.IAidlCommonService;
import com.meizu.flyme.appcenter.aidl.ICommonCallback;

import java.util.ArrayList;
import java.util.List;

public class AppCenterAidlClient {
    private final String tag = "AppCenterAidlClient";
    /**
     * Guards the service reference, the request queue and the listener list; the connection
     * callbacks, addListener, doAction, connect and disconnect all take it.
     */
    private final Object lock = new Object();

    private static volatile AppCenterAidlClient instance;
    private Context context;
    /**
     * The only package whose service buildServiceIntent accepts, and whose installed versionCode
     * connect checks.
     */
    private String mstorePackageName = "com.meizu.mstore";
    /**
     * connect treats the store as able to serve the SDK only when its versionCode is at least this
     * value.
     */
    private int requiredVersionCode = 6009000;
    /**
     * Set from bindService's result in connect and cleared by the connection callbacks and by
     * disconnect; while true, doAction queues without starting another bind.
     */
    private volatile boolean bound = false;
    /**
     * Starts true and is recomputed by each connect from the version check, then set false when no
     * matching service resolves; while false, doAction replies with an error instead of queueing.
     */
    private boolean sdkSupported = true;

    //服务
    private IAidlCommonService aidlService;
    /**
     * Copied into every outgoing message; connect fills it with the application's package name
     * while it is empty.
     */
    private String sourceApk = "";
    /**
     * Also copied into every message; it changes only through setSourceApkInfo.
     */
    private String sourceApkInfo = "";
    /**
     * Messages with their callbacks that wait for the service: doAction fills it while no
     * interface is present, flushRequestCache drains it on connect, and disconnect drops it.
     */
    private final List<Pair<BaseAidlMsg, ICommonCallback>> requestCache = new ArrayList<>();

    //服务连接回调
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Holding the lock makes setting the interface and flushing the queue atomic with
            // respect to doAction, so each message is either queued before the flush or sent
            // directly afterwards.
            synchronized (lock) {
                Log.i(tag, "onServiceConnected: ComponentName=" + name);
                setBound(false);
                // From here on doAction sends directly instead of queueing.
                aidlService = IAidlCommonService.Stub.asInterface(service);
                // Flushing before notifying listeners means queued messages reach the service
                // before anything a listener sends in onConnected.
                flushRequestCache();
                for (OnServiceConnectedChangeListener l : listeners) {
                    l.onConnected();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                Log.i(tag, "onServiceDisconnected: ComponentName=" + name);
                setBound(false);
                // Without the interface, later doAction calls queue again, and since bound is now
                // false they start a new bind through connect.
                if (aidlService != null) {
                    aidlService = null;
                }
                // Listeners run with the lock held; calling back into doAction from them works
                // because Java monitors are reentrant.
                for (OnServiceConnectedChangeListener l : listeners) {
                    l.onDisconnected();
                }
            }
        }
    };

    /**
     * Double-checked locking on the class; the volatile field makes the fully built instance
     * visible to other threads.
     */
    public static AppCenterAidlClient getInstance() {
        if (instance == null) {
            synchronized (AppCenterAidlClient.class) {
                if (instance == null) {
                    instance = new AppCenterAidlClient();
                }
            }
        }
        return instance;
    }

    private AppCenterAidlClient() {
    }

    private final List<OnServiceConnectedChangeListener> listeners = new ArrayList<>();

    /**
     * Null is ignored; adding the same listener twice makes it get each event twice.
     */
    public void addListener(OnServiceConnectedChangeListener l) {
        synchronized (lock) {
            if (l == null)
                return;
            listeners.add(l);
        }
    }

    public void doAction(BaseAidlMsg msg, ICommonCallback callback) {
        synchronized (lock) {
            // The source fields are written onto the message object itself, so a queued message
            // keeps the values current when it was queued. msg must not be null.
            msg.sourceApk = sourceApk;
            msg.sourceApkInfo = sourceApkInfo;
            if (aidlService != null) {
                try {
                    // A RemoteException is only printed; nothing retries the message or informs
                    // the callback.
                    aidlService.doAction(msg, callback);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else {
                Log.i(tag, "doAction: aidl service is not connected and try reconnect and cached current msg ");
                // While unsupported, the caller gets the code -1 reply from notifyVersionTooLow
                // and the message is not queued.
                if (!isSdkSupported()) {
                    notifyVersionTooLow(callback);
                    return;
                }
                // A bind is started only when none is pending. If connect returns false (version
                // too low, no unique matching service, or bindService refused), the caller gets
                // the -1 reply instead of a queue entry.
                if (!isBound()) {
                    if (!connect(context)) {
                        notifyVersionTooLow(callback);
                        return;
                    }
                }
                Log.i(tag, "doAction: add msg to mRequestCache");
                requestCache.add(Pair.create(msg, callback));
            }
        }
    }

    /**
     * Called from onServiceConnected with the lock held and aidlService already set; it sends in
     * insertion order, and a RemoteException on one entry does not stop the rest.
     */
    private void flushRequestCache() {
        Log.i(tag, "doCachedRequest: mRequestCache'size = " + requestCache.size());
        for (Pair<BaseAidlMsg, ICommonCallback> pair : requestCache) {
            try {
                aidlService.doAction(pair.first, pair.second);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        requestCache.clear();
    }

    /**
     * Resolves the service action and returns an explicit intent only when exactly one service
     * matches and it belongs to mstorePackageName; zero or several matches, or another package,
     * give null.
     */
    public Intent buildServiceIntent(Context context) {
        Intent serviceIntent = null;
        Intent explicitServiceIntent = new Intent();
        explicitServiceIntent.setAction("com.meizu.flyme.appcenter.AidlCommonService");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfo = pm.queryIntentServices(explicitServiceIntent, 0);
        if (resolveInfo == null || resolveInfo.size() != 1) {
            return serviceIntent;
        }

        ResolveInfo serviceInfo = resolveInfo.iterator().next();
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        if (mstorePackageName.equals(packageName)) {
            ComponentName component = new ComponentName(packageName, className);
            serviceIntent = new Intent(explicitServiceIntent);
            serviceIntent.setComponent(component);
        }
        return serviceIntent;
    }

    /**
     * Returns true when already connected for the same application context, or when a bind is
     * started or already pending. Returns false after a failed version check, when no service
     * resolves (support is then marked false), or when bindService refuses.
     */
    public boolean connect(Context context) {
        synchronized (lock) {
            if (context == null) {
                throw new IllegalArgumentException("context can not be null!");
            }

            // The early exit needs both a live service and the same application context; otherwise
            // the context is stored and the version check runs again.
            if (aidlService != null && context.getApplicationContext().equals(this.context)) {
                return true;
            }

            //启动服务
            boolean ret = false;
            // Keeps the application context rather than the caller's, so the binding does not hang
            // on an activity's lifetime.
            this.context = context.getApplicationContext();
            if (TextUtils.isEmpty(sourceApk)) {
                this.sourceApk = this.context.getPackageName();
                new StringBuilder().append("init: packageName = ").append(sourceApk);
            }

            int mstoreVersionCode = SdkUtils.getVersionCode(this.context, mstorePackageName);
            // Example: versionCode 6008999 fails the check, while 6009000 or higher passes.
            setSdkSupported(mstoreVersionCode >= requiredVersionCode);
            if (!isSdkSupported()) {
                Log.e(tag, "mstore is not support sdk function | mstore's versionCode = " + mstoreVersionCode);
                return false;
            }

            if (aidlService == null && !isBound()) {
                Intent serviceIntent = buildServiceIntent(context);
                if (serviceIntent != null) {
                    // BIND_AUTO_CREATE starts the service if needed; true only means the bind was
                    // accepted, and the interface arrives later in onServiceConnected.
                    ret = this.context.bindService(serviceIntent, serviceConnection,
                            Context.BIND_AUTO_CREATE);
                    setBound(ret);
                } else {
                    // Later doAction calls then reply with -1 instead of queueing, until another
                    // connect recomputes the flag.
                    setSdkSupported(false);
                }
            } else {
                ret = true;
            }
            return ret;
        }
    }

    /**
     * Builds a code -1 reply with a fixed text and calls the callback directly; a null callback
     * gets nothing.
     */
    private void notifyVersionTooLow(ICommonCallback callback) {
        if (callback == null) {
            return;
        }
        BaseAidlMsg msg = new BaseAidlMsg();
        msg.code = -1;
        msg.data = "appcenter's version is too lower,so it can not support this function";
        try {
            callback.onCallback(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinds any binding made by connect. Listeners and queued requests are dropped either way,
     * so listeners must be added again before the next connect.
     */
    public void disconnect() {
        synchronized (lock) {
            if (context != null) {
                try {
                    // unbindService throws IllegalArgumentException when this connection is not
                    // bound; catching it lets disconnect run more than once.
                    context.unbindService(serviceConnection);
                } catch (IllegalArgumentException e) {
                    Log.w(tag, "disconnect: service was not bound");
                }
                aidlService = null;
            }
            setBound(false);
            listeners.clear();
            requestCache.clear();
        }
    }

    public void setSourceApkInfo(String sourceApkInfo) {
        // Null or empty values are ignored, so the info can be replaced but never cleared.
        if (!TextUtils.isEmpty(sourceApkInfo)) {
            this.sourceApkInfo = sourceApkInfo;
        }
    }

    public String getSourceApkInfo() {
        return sourceApkInfo;
    }

    /***********************************get/set*************************************************/
    public boolean isBound() {
        return bound;
    }

    public boolean isSdkSupported() {
        return sdkSupported;
    }

    public void setBound(boolean bound) {
        this.bound = bound;
    }

    public void setSdkSupported(boolean sdkSupported) {
        this.sdkSupported = sdkSupported;
    }

    /**
     * 连接状态回调
     */
    public interface OnServiceConnectedChangeListener {
        void onConnected();

        void onDisconnected();
    }

}
