/*
 * Process-wide client for the companion-node side of the MLink service. It queries the local and
 * remote companions, starts a central connection, removes a companion, and forwards device-list
 * and transport changes to listeners. Each query waits for the service future from the base binder
 * and then runs one of the bundle-request functions on it. The service's failures become
 * exceptional futures. getInstance and clearInstance manage a single bound instance under LOCK,
 * and unbinding drops all listeners.
 */
package com.meizu.mlink.sdk;

import android.content.Context;
import android.os.Bundle;

import api.binder.ApiBinder;

import com.meizu.android.mlink.impl.IMLinkPipeStateChangeCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Collectors;

import timber.log.Timber;

public final class NodeApi extends ApiBinder {

    public interface OnTransportStateChangedListener {
        void onTransportStateChanged(int state);
    }

    public static NodeApi INSTANCE;
    public static final Object LOCK = new byte[0];
    // serializes startCentral requests to the service
    public static final Object SYNC_LOCK = new byte[0];
    /**
     * The first call creates the instance with the application context and binds it. Later calls
     * return the same instance until clearInstance runs.
     */
    public static NodeApi getInstance(Context context) {
        synchronized (LOCK){
            if(INSTANCE == null){
                INSTANCE = new NodeApi(context.getApplicationContext());
                INSTANCE.bind();
            }
            return INSTANCE;
        }
    }

    public static Object getSyncLock(){
        return SYNC_LOCK;
    }
    public static void clearInstance(){
        synchronized (LOCK){
            if(INSTANCE != null){
                INSTANCE.unbind();
                INSTANCE = null;
            }
        }
    }

    public interface OnNodesChangedListener {
        void onNodesChanged(List<Node> nodeList);
    }

    /**
     * Copy-on-write sets: the callback iterates over a snapshot, so a listener that removes itself
     * during onNodesChanged does not disturb the current dispatch.
     */
    public Set<OnNodesChangedListener> nodeListeners = new CopyOnWriteArraySet<>();
    public Set<OnTransportStateChangedListener> transportListeners = new CopyOnWriteArraySet<>();

    public NodeApi(Context context) {
        super(context.getApplicationContext());
    }

    @Override
    public IMLinkPipeStateChangeCallback.Stub createPipeStateCallback() {
        return new NodeStateCallback();
    }

    @Override
    public void unbind() {
        // Both listener sets are emptied before the base unbind. A new instance from getInstance
        // starts with no listeners.
        nodeListeners.clear();
        transportListeners.clear();
        super.unbind();
        Timber.tag("NodeApi").d("unbind service, clear nodeChangedListeners");
    }

    public CompletableFuture<Void> startCentral(final String remoteDeviceId) {
        // The Async variant runs the blocking service call on the default async executor, not on
        // the thread that completes the service future.
        return getServiceAsync().thenApplyAsync(new StartCentralFunction(remoteDeviceId));
    }

    public CompletableFuture<MLinkDevice> getLocalCompanion() {
        return getServiceAsync().thenApply(new GetLocalCompanionFunction());
    }

    public CompletableFuture<Node> getLocalNode() {
        // Same request as getLocalCompanion, and it fails the same way when there is no local
        // device.
        return getLocalCompanion().thenApply(new CastToDeviceFunction());
    }

    public CompletableFuture<List<MLinkDevice>> getRemoteCompanions() {
        // Completes exceptionally with EmptyValueException when the service has no remote
        // companions, so callers never receive an empty list here.
        return getServiceAsync().thenApply(new GetRemoteCompanionsFunction());
    }

    /**
     * The remote companions that are connected now (nearby).
     */
    public CompletableFuture<List<MLinkDevice>> getConnectedDevices() {
        // Keeps only nearby devices. For example, three companions of which one is nearby give a
        // one-element list. None nearby gives an empty list, while no companions at all gives a
        // failed future.
        return getRemoteCompanions().thenApply(devices -> devices.stream()
                .filter(MLinkDevice::isNearby).collect(Collectors.toList()));
    }

    public CompletableFuture<List<Node>> getRemoteNodes() {
        // Carries the same failure as getRemoteCompanions when the service has no remote
        // companions.
        return getRemoteCompanions().thenApply(new ToNodeListFunction());
    }

    public void addOnNodesChangedListener(OnNodesChangedListener listener) {
        this.nodeListeners.add(listener);
    }

    public CompletableFuture<Void> removeRemoteCompanion(final String remoteDeviceId) {
        // The removal runs on the async executor. A remote or null-pointer failure completes the
        // future exceptionally.
        return getServiceAsync().thenApplyAsync(
                new RemoveRemoteCompanionFunction(remoteDeviceId));
    }

    public void removeOnNodesChangedListener(OnNodesChangedListener listener) {
        this.nodeListeners.remove(listener);
    }

    @Override
    public void bind() {
        super.bind();
        Timber.tag("NodeApi").d("bind service.%s", describe());
    }

    /**
     * Handles two kinds of bundle: "key.device" for a new remote-companion list and
     * "key.transport" for a transport state. Other types are ignored.
     */
    private class NodeStateCallback extends IMLinkPipeStateChangeCallback.Stub {
        @Override
        public final void onPipeStateChanged(Bundle bundle) {
            bundle.setClassLoader(NodeStateCallback.class.getClassLoader());
            String type = bundle.getString("type");
            if ("key.device".equals(type)) {
                Timber.tag("NodeApi").d("receive device changed");
                ArrayList<MLinkDevice> parcelableArrayList = bundle.getParcelableArrayList("key_remote_companions");
                if (parcelableArrayList != null) {
                    // One shallow copy of the list is made, and every listener receives that same
                    // copy.
                    ArrayList arrayList = new ArrayList(parcelableArrayList);
                    Iterator<OnNodesChangedListener> it = NodeApi.this.nodeListeners.iterator();
                    while (it.hasNext()) {
                        OnNodesChangedListener next = it.next();
                        next.onNodesChanged(arrayList);
                    }
                }
            } else if ("key.transport".equals(type)) {
                Timber.tag("NodeApi").d("receive transport state changed");
                // A missing state value is delivered to listeners as 0.
                int i = bundle.getInt("key.transport.state", 0);
                Iterator<OnTransportStateChangedListener> it2 = NodeApi.this.transportListeners.iterator();
                while (it2.hasNext()) {
                    OnTransportStateChangedListener next2 = it2.next();
                    next2.onTransportStateChanged(i);
                }
            }
        }
    }
}
