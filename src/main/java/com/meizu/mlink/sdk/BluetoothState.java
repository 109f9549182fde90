/*
 * Keeps one process-wide instance that holds whether the classic adapter is on. The state is read
 * from the adapter at construction and then updated by a receiver for state-change broadcasts.
 * Listeners are called only when the flag actually flips. init() and from() create the instance on
 * the application context; release() unregisters the receiver and drops every listener, and a
 * later from() builds a fresh instance.
 */
package com.meizu.mlink.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Process-wide view of whether classic Bluetooth is on, kept current by the adapter's state
 * broadcasts, with listeners told of each change.
 */
public final class BluetoothState {
    public interface BluetoothClassicEnabledChangedListener {
        void onChanged(boolean enabled);
    }

    public static BluetoothState instance;

    private final Context context;
    /**
     * Copy-on-write, so a listener may add or remove listeners during a callback without breaking
     * the loop, and adding the same listener twice keeps one entry.
     */
    private final Set<BluetoothClassicEnabledChangedListener> listeners = new CopyOnWriteArraySet<>();
    private volatile boolean enabled;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // Turning-on and turning-off broadcasts are ignored, so the flag moves only once the
            // switch has finished.
            if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                setEnabled(state == BluetoothAdapter.STATE_ON);
            }
        }
    };

    private BluetoothState(Context context) {
        this.context = context;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no adapter counts as off.
        enabled = adapter != null && adapter.isEnabled();
        context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            // Registering on the application context keeps the receiver alive for the process
            // rather than for the caller's component.
            instance = new BluetoothState(context.getApplicationContext());
        }
    }

    public static synchronized void release() {
        if (instance != null) {
            instance.context.unregisterReceiver(instance.receiver);
            // Listeners are cleared here, so anyone who registered on the old instance must
            // register again on the next one.
            instance.listeners.clear();
            instance = null;
        }
    }

    public static BluetoothState from(Context context) {
        init(context);
        return instance;
    }

    public static BluetoothState getInstance(Context context) {
        return from(context);
    }

    /**
     * Valid after {@link #init} or {@link #from}.
     */
    public static synchronized BluetoothState getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BluetoothState not initialised");
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private void setEnabled(boolean value) {
        if (enabled != value) {
            enabled = value;
            for (BluetoothClassicEnabledChangedListener listener : listeners) {
                // Listeners run on the thread that delivers the broadcast, which is the main
                // thread for a receiver registered without a handler.
                listener.onChanged(value);
            }
        }
    }

    public void addStateListener(BluetoothClassicEnabledChangedListener listener) {
        listeners.add(listener);
    }

    public void addClassicEnabledChangedListener(BluetoothClassicEnabledChangedListener listener) {
        listeners.add(listener);
    }

    public void removeClassicEnabledChangedListener(BluetoothClassicEnabledChangedListener listener) {
        listeners.remove(listener);
    }
}
