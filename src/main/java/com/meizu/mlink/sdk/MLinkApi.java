/*
 * Process-wide client for the MLink connection pipe. It writes raw bytes or PDUs to the service
 * and spreads connection state changes to registered listeners. getInstance creates one bound
 * instance, and clearInstance unbinds and drops it. The base binder installs the callback returned
 * by createPipeStateCallback. Its "state" bundles are fanned out through StateChangeDispatcher to
 * each listener, and each listener's filter decides whether its onStateChanged runs.
 */
package com.meizu.mlink.sdk;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import api.binder.ApiBinder;

import com.meizu.android.mlink.impl.IMLinkPipeStateChangeCallback;
import com.meizu.mlink.internal.PduProtos$Pdu;

import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public final class MLinkApi extends ApiBinder {
    public static MLinkApi INSTANCE;
    /**
     * Guards creation and teardown of INSTANCE, so two threads cannot both create and bind an
     * instance.
     */
    public static final Object LOCK = new byte[0];

    /**
     * A listener only hears about node ids added with addFilter. The entry "*" matches every node,
     * and a listener with no filters hears nothing.
     */
    public static abstract class OnConnectionChangedListener {
        public Set<String> filters = ConcurrentHashMap.newKeySet();

        public OnConnectionChangedListener() {
        }

        public void addFilter(String nodeId) {
            this.filters.add(nodeId);
        }

        public void clearFilters() {
            this.filters.clear();
        }

        public abstract void onStateChanged(String nodeId, int state);

        public void notifyStateChanged(String nodeId, int state) {
            Timber.tag("MLinkApi").d("notify state changed (" + nodeId + "," + state + ")");
            // For example, with filters {"A"} a change for "B" is logged but dropped, and with
            // filters {"*"} it reaches onStateChanged.
            if (filters.contains(nodeId) || filters.contains("*")) {
                onStateChanged(nodeId, state);
            }
        }
    }

    /**
     * Concurrent key set, so the binder thread can iterate it while other threads register or
     * unregister listeners without a ConcurrentModificationException.
     */
    public Set<OnConnectionChangedListener> listeners;

    public MLinkApi(Context context) {
        super(context);
        this.listeners = ConcurrentHashMap.newKeySet();
    }

    public static MLinkApi getInstance(Context context) {
        synchronized (LOCK) {
            if (INSTANCE == null) {
                // The application context is kept, not the caller's context, because the instance
                // outlives the caller. bind runs once, on creation only.
                INSTANCE = new MLinkApi(context.getApplicationContext());
                INSTANCE.bind();
            }
            return INSTANCE;
        }

    }

    public static void clearInstance() {
        synchronized (LOCK) {
            if (INSTANCE != null) {
                // Unbinding also clears all listeners, so a later getInstance starts with an empty
                // set and callers must register again.
                INSTANCE.unbind();
                INSTANCE = null;
            }
        }
    }

    @Override
    public IMLinkPipeStateChangeCallback.Stub createPipeStateCallback() {
        return new ConnectionStateCallback();
    }

    @Override
    public void unbind() {
        Timber.tag("MLinkApi").d("unbindService, clear connectionChangedListeners %s", describe());
        // Listeners are cleared before the base unbind, so callbacks that arrive during teardown
        // find no one to notify.
        listeners.clear();
        super.unbind();
    }

    public void registerOnConnectionChangedListener(OnConnectionChangedListener listener) {
        Timber.tag("MLinkApi").d("registerOnConnectionChangedListener " + listener.hashCode() + describe());
        this.listeners.add(listener);
    }

    public void unregisterOnConnectionChangedListener(OnConnectionChangedListener listener) {
        Timber.tag("MLinkApi").d("unregisterOnConnectionChangedListener " + listener.hashCode() + describe());
        this.listeners.remove(listener);
    }

    /**
     * Waits for the service, then sends the bytes with WriteDataFunction. A nonzero result code or
     * a failed call completes the returned future exceptionally with ServiceNotAvailableException.
     */
    public CompletableFuture<Void> writeBytes(byte[] bytes) {
        return getServiceAsync().thenAccept(new WriteDataFunction(bytes));
    }

    public CompletableFuture<Void> writePdu(PduProtos$Pdu pdu) {
        // The PDU is serialized to bytes and sent through writeBytes. The same future is handed to
        // Futures.observe and returned to the caller.
        CompletableFuture<Void> future = writeBytes(pdu.toByteArray());
        Futures.observe(future);
        return future;
    }

    @Override
    public void addReceiver(PduReceiver receiver) {
        super.addReceiver(receiver);
    }

    @Override
    public void bind() {
        super.bind();
        Timber.tag("MLinkApi").d("bind service.%s", describe());
    }

    @Override
    public void removeReceiver(PduReceiver receiver) {
        super.removeReceiver(receiver);
    }

    private class ConnectionStateCallback extends IMLinkPipeStateChangeCallback.Stub {
        @Override
        public final void onPipeStateChanged(Bundle bundle) {
            Timber.tag("MLinkApi").d("received onBindEmptyReceiver %s", MLinkApi.this.describe());
            // The class loader is set before any value is read from the bundle the service sent.
            bundle.setClassLoader(ConnectionStateCallback.class.getClassLoader());
            String type = bundle.getString("type");
            // only state changes are dispatched here
            if ("state".equals(type)) {
                Timber.tag("MLinkApi").d("received onStateChanged %s", MLinkApi.this.describe());
                // Defaulting a missing id to the empty string lets a single isEmpty check drop
                // both a missing and an empty deviceID. A missing state is read as 0.
                String deviceId = bundle.getString("deviceID", "");
                if (!TextUtils.isEmpty(deviceId)) {
                    int state = bundle.getInt("state", 0);
                    Timber.tag("MLinkApi").d("dispatching onStateChanged to listeners / size "
                            + MLinkApi.this.listeners.size() + MLinkApi.this.describe());
                    MLinkApi.this.listeners.forEach(new StateChangeDispatcher(deviceId, state));
                }
            }
        }
    }
}
