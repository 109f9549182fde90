/*
 * Tracks the watch's watch-face list over the MLink connection and derives the selected face from
 * it. resultData is the hub. When it gains its first active observer, it registers the
 * notification receiver and a connection listener, looks up the first node, and fetches the list
 * if that node is nearby. Pushed notifications, fetch results, disconnections and successful
 * commands all land in resultData. selectedItemData forwards each change through
 * updateSelectedItem, so observing it alone keeps resultData active. Commands go through
 * observeResult, which moves to the main handler and reports success to a callback.
 */
package com.meizu.wear.watch.watchface.viewmodel;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.MLinkApi;
import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mlink.sdk.protocol.AnyUtils;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.mwear.NodeClient;
import com.meizu.wear.common.mwear.EasyMWear;
import com.meizu.wear.common.mwear.WatchApi;
import com.meizu.wear.watch.watchface.api.WatchFaceApi;
import com.meizu.wear.watch.watchface.base.BaseResult;
import com.meizu.wear.watch.watchface.bean.WatchFaceItem;
import com.meizu.wear.watch.watchface.model.WatchFaceRepository;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceInfo;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

public final class WatchFaceListViewModel extends AndroidViewModel {

    /**
     * Runs refreshes and command results on the main thread. onInactive clears everything queued
     * on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public WatchFaceApi watchFaceApi;
    public MLinkApi.OnConnectionChangedListener connectionListener;

    public MessageClient messageClient;
    public NodeClient nodeClient;
    /**
     * Set by the node lookups and connection callbacks; it gates the retry of a failed fetch.
     */
    public boolean connected;

    public Runnable refreshTask = () -> requestWatchFaceList();

    public PduReceiver pduReceiver = new PduReceiver() {
        @Override
        public void onPduReceived(Context context, PduProtos$Pdu pdu) {
            if (pdu == null) return;
            // Only the notification path is handled. Its payload is unpacked as a watch-face list
            // and posted with postValue, which is allowed from any thread.
            if ("/watch_ui/watch_face/phone/notification".equals(pdu.getPath())) {
                resultData.postValue(BaseResult.ofSuccess(AnyUtils.unpack(pdu.getData())));
            }
        }
    };
    public final MutableLiveData<BaseResult<WatchFaceProto$WatchFaceList>> resultData = new MutableLiveData<BaseResult<WatchFaceProto$WatchFaceList>>() {
        // Used for the second node lookup. It narrows the listener to that node, records whether
        // the node is nearby, and starts a fetch only for a nearby node.
        private void applyNearbyNode(Node node) {
            connectionListener.addFilter(node.getId());
            connected = node.isNearby();
            if (node.isNearby()) {
                handler.post(refreshTask);
            }
        }

        // The listener is built once and reused across active periods. It starts with the wildcard
        // filter before node ids are added.
        @Override
        public void onActive() {
            super.onActive();
            registerNotificationReceiver();
            if (connectionListener == null) {
                connectionListener = new MLinkApi.OnConnectionChangedListener() {
                    @Override
                    public void onStateChanged(String s, int i) {
                        onConnectionChanged(i);
                    }
                };
                connectionListener.addFilter("*");
            }
            messageClient.addConnectionListener(connectionListener);
            // Both lookups set connected, and whichever finishes last decides its value. Only the
            // findFirstNode path can start a fetch.
            EasyMWear.getFirstNodeAsync(getApplication()).thenAccept(node -> {
                if (connectionListener != null) {
                    connectionListener.addFilter(node.getId());
                }
                connected = node.isNearby();
            });

            WatchApi.findFirstNode(getApplication()).thenAccept(node -> applyNearbyNode(node));
        }

        @Override
        public void onInactive() {
            super.onInactive();
            // Clearing every message also cancels pending retries and any dispatchResult that has
            // not run yet.
            handler.removeCallbacksAndMessages(null);
            unregisterNotificationReceiver();
            messageClient.removeConnectionListener(connectionListener);

        }
    };

    public final MutableLiveData<WatchFaceItem> selectedItemData = new MutableLiveData<WatchFaceItem>() {
        // Each lifecycle-bound observer also adds a resultData observer tied to the same owner.
        // LiveData drops it when the owner is destroyed, so it is not kept in forwarders.
        @Override
        public void observe(LifecycleOwner owner, Observer<? super WatchFaceItem> observer) {
            super.observe(owner, observer);
            getResultData().observe(owner, result -> updateSelectedItem(result));
        }

        // Maps each forever-observer to its own forwarder, so removeObserver detaches exactly that
        // one. Adding the same observer again creates no second forwarder.
        private final Map<Observer<? super WatchFaceItem>, Observer<BaseResult<WatchFaceProto$WatchFaceList>>> forwarders = new HashMap<>();

        @Override
        public void observeForever(@NonNull Observer<? super WatchFaceItem> observer) {
            super.observeForever(observer);
            if (!forwarders.containsKey(observer)) {
                Observer<BaseResult<WatchFaceProto$WatchFaceList>> forwarder = result -> updateSelectedItem(result);
                forwarders.put(observer, forwarder);
                getResultData().observeForever(forwarder);
            }
        }

        @Override
        public void removeObserver(@NonNull Observer<? super WatchFaceItem> observer) {
            super.removeObserver(observer);
            Observer<BaseResult<WatchFaceProto$WatchFaceList>> forwarder = forwarders.remove(observer);
            if (forwarder != null) {
                getResultData().removeObserver(forwarder);
            }
        }
    };

    public WatchFaceListViewModel(@NonNull Application application) {
        super(application);
        messageClient = MWear.createMessageClient(getApplication());
        watchFaceApi = WatchFaceApi.getInstance(application);
        nodeClient = MWear.createNodeClient(getApplication());
    }

    public final void registerNotificationReceiver() {
        pduReceiver.addPath("/watch_ui/watch_face/phone/notification");
        WatchFaceApi.getInstance(getApplication()).addReceiver(pduReceiver);
    }

    public final void unregisterNotificationReceiver() {
        WatchFaceApi.getInstance(getApplication()).removeReceiver(pduReceiver);
    }

    public void setCurrentWatchFace(ComponentName currentWatchFace, ResultCallback callback) {
        observeResult(watchFaceApi.removeWatchFace(currentWatchFace), callback);
    }

    public void resetWatchFace(ComponentName original, ResultCallback callback) {
        observeResult(watchFaceApi.selectWatchFace(original), callback);
    }

    /**
     * Null or empty input sends nothing. With no callback, the result only shows up as a
     * resultData update on success.
     */
    public void updateWatchFaceList(List<WatchFaceProto$WatchFaceInfo> data) {
        if (data != null && data.size() > 0) {
            observeResult(watchFaceApi.updateWatchFaceList(WatchFaceProto$WatchFaceList.newBuilder().addAllAllWatchFaces(data).build()), null);
        }
    }

    public void removeWatchFace(ComponentName componentName, ResultCallback callback) {
        observeResult(watchFaceApi.addWatchFace(componentName), callback);
    }

    private void requestWatchFaceList() {
        WatchFaceApi.getInstance(getApplication()).fetchWatchFaceList()
                .whenComplete(new BiConsumer<BaseResult<WatchFaceProto$WatchFaceList>, Throwable>() {
                    @Override
                    public void accept(BaseResult<WatchFaceProto$WatchFaceList> result, Throwable throwable) {
                        // Every outcome is posted, so a failure clears the selected item through
                        // updateSelectedItem. A failed fetch retries after 10 000 ms, and each
                        // retry can schedule the next.
                        resultData.postValue(result);
                        // retry later while still observed and connected
                        if (!result.isSuccess() && resultData.hasActiveObservers() && connected)
                            handler.postDelayed(refreshTask, 10 * 1000);
                    }
                });
    }

    /**
     * Example: for faces A (not selected) and B (selected), item becomes B with its thumbnail URL
     * as its note. A failed result, or no selected entry, sets null. It uses setValue, so it must
     * run on the main thread, as resultData observers do.
     */
    public final void updateSelectedItem(BaseResult<WatchFaceProto$WatchFaceList> result) {
        WatchFaceItem item = null;
        if (result != null && result.isSuccess() && result.getData() != null && result.getData().getAllWatchFacesList() != null) {
            for (WatchFaceProto$WatchFaceInfo info : result.getData().getAllWatchFacesList()) {
                if (info.getSelected()) {
                    item = new WatchFaceItem(info);
                    item.setNote(WatchFaceRepository.getInstance(getApplication()).getThumbnailUrl(item.getComponentName()));
                    break;
                }
            }
        }
        selectedItemData.setValue(item);
    }

    // 0: disconnected, 2: connected
    public final void onConnectionChanged(int status) {
        // Example: status 2 posts a fetch and sets connected to true; status 1 leaves resultData
        // alone and sets connected to false.
        if (status == 0) {
            resultData.postValue(BaseResult.ofFailure("disconnected", 0));
        } else if (status == 2) {
            handler.post(refreshTask);
        }
        this.connected = status == 2;
    }

    public MutableLiveData<WatchFaceItem> getSelectedItemData() {
        return selectedItemData;
    }

    private void postResult(ResultCallback callback, BaseResult result, Throwable throwable) {
        // Moving to the main handler makes the callback run on the main thread.
        handler.post(() -> dispatchResult(result, callback));
    }

    /**
     * A failure reaches only the callback and leaves resultData unchanged. A success is also
     * published, so selectedItemData updates.
     */
    private void dispatchResult(BaseResult result, ResultCallback callback) {
        if(result.isSuccess()){
            getResultData().postValue(result);
        }
        if (callback != null) {
            callback.onResult(result.isSuccess());
        }
    }

    public final MutableLiveData<BaseResult<WatchFaceProto$WatchFaceList>> getResultData() {
        return resultData;
    }

    /**
     * Shared by every command; the callback may be null.
     */
    public final void observeResult(CompletableFuture<BaseResult<WatchFaceProto$WatchFaceList>> feature, ResultCallback callback) {
        feature.whenComplete((result, throwable) -> postResult(callback, result, throwable));
    }

    /**
     * Gets only whether the command succeeded, on the main thread.
     */
    public interface ResultCallback {
        void onResult(boolean isSuccess);
    }

}
