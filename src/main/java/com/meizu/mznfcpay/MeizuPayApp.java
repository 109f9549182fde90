/*
 * Application-wide component that sets up logging, stats, the notification channel, a location
 * request and a card-status reset job, then follows every activity through registered lifecycle
 * callbacks. Two counters drive its state: mActivityCount counts created minus destroyed
 * activities, and mActiveActivities counts started minus stopped ones; idle, foreground and
 * background are derived from them and pushed to running-state listeners. Per-activity listeners
 * are keyed by activity hash code and are called from the resume, pause, stop and destroy
 * callbacks. The static resource helpers go through the application context, so onCreate must have
 * stored it before any of them is called.
 */
package com.meizu.mznfcpay;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.meizu.mznfcpay.common.CommGlobals;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.data.cache.CacheManager;
import com.meizu.mznfcpay.error.MeizuPayRunningException;
import com.meizu.mznfcpay.job.MeizuPayJobManager;
import com.meizu.mznfcpay.job.ResetCardStatusJob;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.mznfcpay.utils.LocationHelper;
import com.meizu.mznfcpay.utils.NotificationMgr;
import com.meizu.wear.base.AppComponent;
import com.meizu.wear.meizupay.mwear.SessionResultHelper;
import com.meizu.wear.meizupay.ui.bus.servicecharge.ServiceChargeInfoMgr;
import com.mzpay.log.MPFileLog;
import com.mzpay.log.MPLog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class MeizuPayApp extends AppComponent implements ViewModelStoreOwner {

    private static final String LOG_FILE_NAME = "meizu_pay";
    private static final String TAG = "MeizuPayApp";
    /**
     * Job id that cancelSchedule removes from the JobScheduler.
     */
    private static final int SUICIDE_JOB_ID = 1000;

    private static Application sApp;
    private static MeizuPayApp sInstance;

    private int mActivityCount = 0;
    private boolean mIsRunning = false;
    private int mActiveActivities = 0;
    private boolean mJobScheduling = false;

    private ViewModelStore mViewModelStore = null;

    @Override
    public ViewModelStore getViewModelStore() {
        return mViewModelStore;
    }

    public MeizuPayApp(Application application) {
        super(application);
        mViewModelStore =  new ViewModelStore();
    }

    /**
     * With zero started activities this returns true, so the app counts as background before any
     * activity starts.
     */
    public boolean isBackground() {
        return mActiveActivities <= 0;
    }

    public boolean isForeground() {
        return mActiveActivities > 0;
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * Cancels the job by its id and clears the flag, so a later resume does not cancel it again.
     */
    private void cancelSchedule() {
        ((JobScheduler) getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(SUICIDE_JOB_ID);
        mJobScheduling = false;
    }

    public static Context get() {
        // Throws until onCreate has stored the application, so callers running before onCreate
        // fail instead of receiving null.
        if (sApp == null) {
            throw new MeizuPayRunningException("AppContext is null");
        }
        return sApp.getApplicationContext();
    }

    private void initInternal(final boolean isMainProcess) {
        // Stats are initialized in every process, before the main-process check.
        StatsAssist.getInstance().init(sApp, isMainProcess);
        if (isMainProcess) {
            NotificationMgr.getInstance().createChannel(get());
        }
        if (!isMainProcess) {
            MPLog.logTaggedDebug(TAG, "initInternal(false) break!");
            return;
        }
        MPFileLog.logArgs("initInternal()");
        // Adds the reset job from the common fork-join pool rather than the calling thread.
        CompletableFuture.runAsync(() -> {
            ResetCardStatusJob resetCardStatusJob = new ResetCardStatusJob();
            MeizuPayJobManager.getInstance().addJob(resetCardStatusJob);
        });
        new LocationHelper().requestLocation(null);
        // Registered last, so activity counting only starts once main-process initialization has
        // run.
        getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks);
    }

    public static void startService(Context context, Intent serviceIntent) {
        // From API 26 (O) the started service must call startForeground soon after starting, or
        // the system stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }

    public void onUICreated(Activity activity) {

    }
    /**
     * Runs the same main-process initialization as onCreate.
     */
    public void onUserEnter() {
        initInternal(true);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Passes the trim level on to Glide so it can release its image memory caches.
        Glide.get(get()).onTrimMemory(level);
    }

    public Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Counts creations only; it is never decremented and only appears in the destroy log.
        public int createdActivityCount = 0;
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            logd("onActivityCreated " + activity.getClass().getName() + "@" + activity.hashCode());
            createdActivityCount++;
            mActivityCount++;
            // Only the change from zero to one created activity calls onUICreated.
            if (mActivityCount == 1) {
                onUICreated(activity);
            }

            if (!mIsRunning) {
                mIsRunning = true;
            }

        }

        @Override
        public void onActivityStarted(Activity activity) {
            logd("onActivityStarted " + activity.getClass().getName() + "@" + activity.hashCode());
            // Checked before the increment, so onForeground fires only when the count goes from 0
            // to 1.
            if (isBackground()) {
                onForeground(activity);
            }

            mActiveActivities++;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            logd("onActivityResumed " + activity.getClass().getName() + "@" + activity.hashCode());
            // A resumed activity cancels any job still flagged as scheduled.
            if (mJobScheduling) {
                cancelSchedule();
            }
            handleActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            logd("onActivityPaused " + activity.getClass().getName() + "@" + activity.hashCode());
            handleActivityPaused(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clamped at zero so an extra stop cannot push the counter negative.
            if (mActiveActivities > 0) {
                mActiveActivities--;
            }
            logd("onActivityStopped " + activity.getClass().getName() + "@" + activity.hashCode() + ", mActiveActivities="+mActiveActivities);
            // When the last started activity stops (1 to 0), listeners get onBackground before the
            // per-activity listeners are called.
            if (isBackground()) {
                onBackground();
            }
            handleActivityStopped(activity);
            if (isBackground()) {
                scheduleSuicide();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (mActivityCount > 0) {
                mActivityCount--;
            }
            logd("onActivityDestroyed " + activity.getClass().getName() + "@" + activity.hashCode()  + ", mCreatedActivityCount=" +createdActivityCount +", mActivityCount="+mActivityCount);
            // When the last created activity is destroyed, the app stops counting as running and
            // the shared caches are cleared before listeners are told it is idle.
            if (mActivityCount <= 0) {
                mIsRunning = false;
                CacheManager.getInstance().clearAll();
                ServiceChargeInfoMgr.getInstance().clear();
            }
            handleActivityDestroyed(activity);
        }
    };

    public void onForeground(Activity activity) {
        MPLog.logInfo("MeizuPayApp onForeground() " + activity.getClass().getName());
        DbgUtils.initAsync(get());
        // Holds the set's lock while notifying; CopyOnWriteArraySet iterates over a snapshot, so
        // listeners added during the loop are not called this round.
        synchronized (mRunningStateListeners) {
            for (MeizuPayRunningStateListener runningStateListener : mRunningStateListeners) {
                runningStateListener.onForeground();
            }
        }
    }

    public void onBackground() {
        MPLog.logInfo("MeizuPayApp onBackground()");
        synchronized (mRunningStateListeners) {
            for (MeizuPayRunningStateListener runningStateListener : mRunningStateListeners) {
                runningStateListener.onBackground();
            }
        }
    }

    public void handleActivityResumed(Activity activity) {
        // Looks up listeners by the activity's hash code, so only those registered for this exact
        // activity are called.
        synchronized (mLifecycleListenerMap) {
            Integer hashCode = activity.hashCode();
            Set<ActivityLifecycleListener> listeners = mLifecycleListenerMap.get(hashCode);
            if (listeners != null && listeners.size() > 0) {
                for (ActivityLifecycleListener listener : listeners) {
                    listener.onResume();
                }
            }
        }
    }

    public void handleActivityPaused(Activity activity) {
        synchronized (mLifecycleListenerMap) {
            Integer hashCode = activity.hashCode();
            Set<ActivityLifecycleListener> listeners = mLifecycleListenerMap.get(hashCode);
            if (listeners != null && listeners.size() > 0) {
                for (ActivityLifecycleListener listener : listeners) {
                    listener.onStart();
                }
            }
        }
    }

    public void handleActivityStopped(Activity activity) {
        synchronized (mLifecycleListenerMap) {
            Integer hashCode = activity.hashCode();
            Set<ActivityLifecycleListener> listeners = mLifecycleListenerMap.get(hashCode);
            if (listeners != null && listeners.size() > 0) {
                for (ActivityLifecycleListener listener : listeners) {
                    listener.onDestroy();
                }
            }
        }
    }

    public void handleActivityDestroyed(Activity activity) {
        // Read after onActivityDestroyed has decremented, so this fires once the final activity is
        // gone.
        if (mActivityCount <= 0) {
            MPLog.logInfo("MeizuPayApp onIdle()");
            synchronized (mRunningStateListeners) {
                for (MeizuPayRunningStateListener runningStateListener : mRunningStateListeners) {
                    runningStateListener.onIdle();
                }
            }
        }

        synchronized (mLifecycleListenerMap) {
            Integer hashCode = activity.hashCode();
            Set<ActivityLifecycleListener> listeners = mLifecycleListenerMap.get(hashCode);
            if (listeners != null && listeners.size() > 0) {
                for (ActivityLifecycleListener listener : listeners) {
                    listener.onCreate();
                }
                // The entry is dropped after the last callback, as the activity will not send
                // further lifecycle events.
                mLifecycleListenerMap.remove(hashCode);
            }
        }
        if (MPLog.DEBUG) {
            MPLog.logTaggedDebug(TAG, "handleActivityDestroyed() listeners: "+ mLifecycleListenerMap);
        }
    }

    public void listenActivityLifeCycle(Activity activity, ActivityLifecycleListener listener) {
        // Null activity or listener is ignored.
        if (activity == null || listener == null) return;
        synchronized (mLifecycleListenerMap) {
            Integer hashCode = activity.hashCode();
            Set<ActivityLifecycleListener> listeners = mLifecycleListenerMap.get(hashCode);
            if (listeners == null) {
                // A HashSet keeps one copy of each listener, so registering the same one twice
                // calls it once per event.
                listeners = new HashSet<>();
            }
            listeners.add(listener);
            mLifecycleListenerMap.put(hashCode, listeners);
        }
        logd("listenActivityLifeCycle() listeners: "+ mLifecycleListenerMap);
    }

    public void stopListenActivityLifeCycle(Activity activity, ActivityLifecycleListener listener) {
        synchronized (mLifecycleListenerMap) {
            // Any exception, such as from a null activity, is caught and ignored, leaving the map
            // unchanged.
            try {
                Integer hashCode = activity.hashCode();
                Set<ActivityLifecycleListener> listeners = mLifecycleListenerMap.get(hashCode);
                if (listeners != null && listeners.size() > 0) {
                    listeners.remove(listener);
                }
                // Removes the key once its set is empty, so empty sets do not stay in the map.
                if (listeners == null || listeners.isEmpty()) {
                    mLifecycleListenerMap.remove(hashCode);
                }
            } catch (Exception e) {}
        }
    }

    private void init() {
        initInternal(true);
    }

    @Override
    public void onCreate() {
        // The instance and application are stored first because get(), used by CommGlobals and
        // initInternal, throws without them.
        sInstance = this;
        sApp = getApplication();
        CommGlobals.getInstance().setContext(get());
        // Logging is set up before init() so initialization messages reach the log file.
        MPLog.setupContext(getApplication(), LOG_FILE_NAME);
        MPFileLog.logFormatted(TAG, " initModuleApp()...");
        init();
        logd("onCreate()!!!");
        SessionResultHelper.init(getApplication());
    }

    private void logd(String msg) {
        MPLog.logTaggedDebug(TAG, msg);
    }

    public static MeizuPayApp getInstance() {
        return sInstance;
    }

    public static int color(int res) {
        return get().getResources().getColor(res);
    }

    public static String string(int res) {
        return get().getString(res);
    }
    public static int dimenPx(int res) {
        return get().getResources().getDimensionPixelOffset(res);
    }

    public static Drawable drawable(int res) {
        // Loads the drawable with a null theme, so theme attributes are not resolved.
        return get().getResources().getDrawable(res, null);
    }

    /**
     * A listener added twice is kept only once, as this is a set.
     */
    private CopyOnWriteArraySet<MeizuPayRunningStateListener> mRunningStateListeners = new CopyOnWriteArraySet<>();
    public void startListenRunningState(MeizuPayRunningStateListener listener) {
        if (listener == null) return;
        synchronized (mRunningStateListeners) {
            mRunningStateListeners.add(listener);
        }

        // The new listener immediately gets the current state: with no created activity it is
        // idle, otherwise foreground if any activity is started, else background; for example one
        // created but stopped activity gives onBackground.
        if (mActivityCount <= 0) {
            listener.onIdle();
        } else if (mActiveActivities > 0) {
            listener.onForeground();
        } else {
            listener.onBackground();
        }
    }

    public void stopListenRunningState(MeizuPayRunningStateListener listener) {
        if (listener == null) return;
        // Removal does not take the lock that registration and notification use.
        mRunningStateListeners.remove(listener);
    }

    /**
     * ConcurrentHashMap, yet every read and write above also synchronizes on it, so each lookup
     * and update of a set happens as one step.
     */
    private Map<Integer, Set<ActivityLifecycleListener>> mLifecycleListenerMap = new ConcurrentHashMap<>();
    private void scheduleSuicide() {
        // No-op: nothing is scheduled when the app goes to the background.
    }
}
