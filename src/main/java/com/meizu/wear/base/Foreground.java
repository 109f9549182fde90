/*
 * Counts started activities across the process through lifecycle callbacks on one shared instance,
 * and tells weakly held listeners when the count moves between zero and non-zero.
 * onActivityStarted increments the count and onActivityStopped decrements it. A stop caused by a
 * configuration change instead sets a flag so that the matching restart is skipped. Listeners are
 * notified on the thread that delivers the callbacks, and any that have been garbage collected are
 * pruned while notifying.
 */
package com.meizu.wear.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Notice:  Useful to enable lifecycle-aware components to get the time to live of the App
 * <p>
 * Reach into the depths of the Activitys' lifecycle to determine the time to live of the App
 * <p>
 * Initialize in each Application instance to determine when it is in the background
 * <br>
 * Foreground.init(this);
 * <p>
 * Register listeners in order to receive when the App is in background or foreground
 * <br>
 * Foreground.Binding binding = Foreground.getInstance(this).addListener(this);
 *
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        /**
         * Notifier when the App become foreground
         */
        void onBecameForeground();

        /**
         * Notifier when the App become background
         */
        void onBecameBackground();
    }

    public interface Callback {
        /**
         * The state callback
         * @param listener
         */
        void invoke(Listener listener);
    }

    public interface Binding {}

    /**
     * Method references passed to notifyListeners to choose which listener method gets called.
     */
    public static final Callback foregroundNotifier = Listener::onBecameForeground;
    public static final Callback backgroundNotifier = Listener::onBecameBackground;

    public static Foreground getInstance(Application application) {
        // Creates and registers the instance on the first call. Later calls ignore the application
        // argument and return the existing instance.
        if (instance == null) init(application);
        return instance;
    }

    public static Foreground init(Application application) {
        // Registration happens once, on the Application passed to the call that creates the
        // instance.
        if(instance == null) application.registerActivityLifecycleCallbacks(instance = new Foreground());
        return instance;
    }

    public Binding addListener(Listener listener) {
        // Only a weak reference is kept, so the caller must hold the listener strongly or it may
        // be collected and dropped without notice. The returned Binding carries no state.
        return listeners.addListener(listener);
    }

    public boolean isInBackground() {
        return startedActivityCount <= 0;
    }

    public final void decrementActivityCount() {
        // The count never drops below zero. Background is still reported on every call that leaves
        // it at zero, including a call made when it was already zero.
        if(startedActivityCount > 0) startedActivityCount--;
        if(startedActivityCount <= 0) {
            Timber.tag("Foreground").w("became background");
            listeners.notifyListeners(backgroundNotifier);
        }
    }

    public final void incrementActivityCount() {
        // From zero the count is set to 1 and foreground is reported; otherwise it just
        // increments. For example, 0 to 1 notifies, but 1 to 2 does not.
        if(isInBackground()) {
            startedActivityCount = 1;
            Timber.tag("Foreground").w("became foreground");
            listeners.notifyListeners(foregroundNotifier);
        } else {
            startedActivityCount++;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A configuration-change stop did not decrement the count, so the recreated activity's
        // start is not counted either. For example, rotating the screen with one activity keeps
        // the count at 1 and sends no notification.
        if(changingConfigurations) {
            changingConfigurations = false;
            return;
        }
        incrementActivityCount();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}
    @Override
    public void onActivityResumed(Activity activity) {}
    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        if(!activity.isChangingConfigurations()) {
            decrementActivityCount();
        } else {
            changingConfigurations = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    @Override
    public void onActivityDestroyed(Activity activity) {}

    /**
     * Public and updated from lifecycle callbacks with no locking.
     */
    public int startedActivityCount = 0;
    /**
     * Set by a configuration-change stop and cleared by the next start, pairing the two calls.
     */
    public boolean changingConfigurations = false;
    public static Foreground instance;
    public final Listeners listeners = new Listeners();

    public static class Listeners {
        /**
         * Copy-on-write, so the loop in notifyListeners walks a snapshot, and listeners added
         * during notification are not visited until the next call.
         */
        public final List<WeakReference<Listener>> listenerRefs = new CopyOnWriteArrayList<>();

        private Listeners() {}

        public Binding addListener(Listener listener) {
            final WeakReference<Listener> listenerRef = new WeakReference<>(listener);
            listenerRefs.add(listenerRef);
            // A new, empty Binding is made on each call. It does not identify the listener, and no
            // removal goes through it.
            return new Binding() {};
        }

        public void notifyListeners(Callback callback) {
            final List<WeakReference<Listener>> toBeRemoved = new LinkedList<>();
            for(WeakReference<Listener> listenerRef : listenerRefs) {
                // A listener that throws is logged and skipped, so the remaining listeners are
                // still notified.
                try {
                    final Listener listener = listenerRef.get();
                    if(listener != null) {
                        callback.invoke(listener);
                    } else {
                        toBeRemoved.add(listenerRef);
                    }
                } catch (Exception e) {
                    Timber.tag("Foreground").e(e, "listener failed");
                }
            }
            // Cleared references are removed in one pass after the loop instead of one by one
            // during it.
            if(toBeRemoved.size() > 0) listenerRefs.removeAll(toBeRemoved);
        }
    }
}
