/*
 * Tracks whether the device is in high-power mode and whether it is charging, by listening for two
 * scene broadcasts and passing each change on to registered listeners. One shared instance is
 * built lazily, and its constructor registers the receiver that updates both flags and calls
 * notifyListeners. addListener stores a listener and at once sends it the current flags. Both
 * flags stay false until their first broadcast arrives.
 */
package com.meizu.statsapp.v3.lib.plugin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.meizu.statsapp.v3.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class WatchEnvironmentMonitor {

    public Context mContext;
    public static volatile WatchEnvironmentMonitor sInstance;

    public boolean isHighPower;
    public boolean isCharging;
    public List<WatchStateListener> listeners;

    public static WatchEnvironmentMonitor getInstance(Context context) {
        // The outer check skips locking once the instance exists, and the inner check stops two
        // racing threads from each building a monitor with its own receiver; later context
        // arguments are ignored.
        if (null == sInstance) {
            synchronized (WatchEnvironmentMonitor.class) {
                if (null == sInstance) {
                    sInstance = new WatchEnvironmentMonitor(context);
                }
            }
        }
        return sInstance;
    }

    public WatchEnvironmentMonitor(Context context) {
        mContext = context;
        listeners = new ArrayList<>();
        BroadcastReceiver receiver = new EnvironmentReceiver();
        try {
            mContext.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.meizu.scene.low_power");
        intentFilter.addAction("com.meizu.scene.charging");
        try {
            // If registration fails, the error is only logged, so the flags keep their last values
            // and listeners only get the initial state from addListener.
            this.mContext.registerReceiver(receiver, intentFilter);
        } catch (Exception e2) {
            Logger.k("WatchEnvironmentReceiver", "Exception: " + e2.toString() + " - Cause: " + e2.getCause());
        }
    }

    public void addListener(WatchStateListener listener) {
        if (listeners == null || listener == null) {
            return;
        }
        // Listeners are kept in registration order and are not deduplicated, so adding the same
        // one twice makes it hear every change twice.
        listeners.add(listener);
        // Deliver the current state to the new listener right away
        notifyListener(listener, "watch_change_charging", isCharging);
        notifyListener(listener, "watch_change_high_power", isHighPower);
    }

    public final void notifyListeners(String str, boolean z) {
        for (WatchStateListener listener : listeners) {
            if (listener != null) {
                listener.onStateChanged(str, z);
            }
        }
    }

    public final void notifyListener(WatchStateListener listener, String str, boolean z) {
        if (listener != null) {
            listener.onStateChanged(str, z);
        }
    }

    public interface WatchStateListener {
        void onStateChanged(String str, boolean b);
    }

    public class EnvironmentReceiver extends BroadcastReceiver {
        private EnvironmentReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.meizu.scene.low_power".equals(action)) {
                int intExtra = intent.getIntExtra("status", 0);
                // A missing extra reads as 0, so it counts as high power; status 1 or any other
                // value gives false.
                isHighPower = intExtra == 0;
                notifyListeners("watch_change_high_power", isHighPower);
                Logger.c("WatchEnvironmentReceiver", "ACTION_SCENE_LOW_POWER, status = " + intExtra);
            } else if ("com.meizu.scene.charging".equals(action)) {
                int intExtra2 = intent.getIntExtra("status", 0);
                // Only status 1 means charging, so a missing extra (read as 0) gives false.
                isCharging = intExtra2 == 1;
                notifyListeners("watch_change_charging", isCharging);
                Logger.c("WatchEnvironmentReceiver", "ACTION_SCENE_CHARGING, charging = " + (intExtra2 == 1));
            }
        }
    }
}
