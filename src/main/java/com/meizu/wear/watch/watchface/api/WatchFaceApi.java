/*
 * Sends watch-face requests to the first connected watch node through one shared message client
 * and turns each reply into a BaseResult. Every public request first resolves the node with
 * getFirstNodeAsync, then composes a request on a fixed path, casts the reply to a WatchFaceList
 * and wraps it as a success. Any failure along that chain, including a failed cast, is caught by
 * exceptionally and returned as a failure result with code -1. Callers therefore check the result
 * instead of handling an exceptional future. addReceiver and removeReceiver register listeners on
 * the same client.
 */
package com.meizu.wear.watch.watchface.api;

import android.content.ComponentName;
import android.content.Context;

import com.meizu.mlink.sdk.Node;
import com.meizu.mlink.sdk.PduReceiver;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.wear.common.mwear.EasyMWear;
import com.meizu.wear.watch.watchface.base.BaseResult;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$ComponentName;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchFaceList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import timber.log.Timber;

public final class WatchFaceApi {

    /**
     * Value of the state header in requestWatchFaceList, asking for the full list.
     */
    private static final String ALL_WATCH_FACES = "all";
    /**
     * Created once per instance; its context is reused to look up the node for every request.
     */
    public final MessageClient messageClient;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile WatchFaceApi instance;

    public WatchFaceApi(Context context) {
        messageClient = MWear.createMessageClient(context);
    }

    /**
     * The second null check inside the lock stops two racing threads from both creating an
     * instance; only the application context is stored, so the caller's context is not kept.
     */
    public static WatchFaceApi getInstance(Context context) {
        if (instance == null) {
            synchronized (WatchFaceApi.class) {
                if (instance == null) {
                    instance = new WatchFaceApi(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public CompletableFuture<BaseResult<WatchFaceProto$WatchFaceList>> updateWatchFaceList(WatchFaceProto$WatchFaceList watchFaceList) {
        Context context = messageClient.getContext();
        return EasyMWear.getFirstNodeAsync(context)
                .thenCompose(node -> requestWatchFaceListUpdate(watchFaceList, node))
                .thenApply(WatchFaceApi::toListUpdateResult)
                .exceptionally(WatchFaceApi::toListUpdateError);
    }

    /**
     * Registers on the shared client; callers pair it with removeReceiver.
     */
    public void addReceiver(PduReceiver receiver) {
        messageClient.addPduReceiver(receiver);
    }

    /**
     * add, remove and select differ only in the action header value sent with the component.
     */
    public CompletableFuture<BaseResult<WatchFaceProto$WatchFaceList>> addWatchFace(ComponentName componentName) {
        return sendWatchFaceAction(componentName, "add");
    }

    public CompletableFuture<BaseResult<WatchFaceProto$WatchFaceList>> removeWatchFace(ComponentName componentName) {
        return sendWatchFaceAction(componentName, "remove");
    }

    public CompletableFuture<BaseResult<WatchFaceProto$WatchFaceList>> selectWatchFace(ComponentName componentName) {
        return sendWatchFaceAction(componentName, "select");
    }

    public CompletableFuture<BaseResult<WatchFaceProto$WatchFaceList>> fetchWatchFaceList() {
        Context context = messageClient.getContext();
        return EasyMWear.getFirstNodeAsync(context)
                .thenCompose(this::requestWatchFaceList)
                .thenApply(WatchFaceApi::toFetchResult)
                .exceptionally(WatchFaceApi::toFetchError);
    }

    /**
     * 更新表盘
     *
     * @param componentName name of package and class
     */
    public final CompletableFuture<BaseResult<WatchFaceProto$WatchFaceList>> sendWatchFaceAction(ComponentName componentName, String action) {
        Timber.d("updateWatchFace, action=%s", action);
        Context context = messageClient.getContext();
        return EasyMWear.getFirstNodeAsync(context)
                .thenCompose(node -> requestWatchFaceAction(action, componentName, node))
                .thenApply(WatchFaceApi::toUpdateResult)
                .exceptionally(WatchFaceApi::toActionError);
    }

    /**
     * The action travels as a header while the package and class names go in the proto body, all
     * to the item-update path.
     */
    private CompletionStage<Object> requestWatchFaceAction(String action, ComponentName componentName, Node node) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        WatchFaceProto$ComponentName componentNameProto = WatchFaceProto$ComponentName.newBuilder()
                .setPackageName(componentName.getPackageName())
                .setClassName(componentName.getClassName())
                .build();
        return messageClient.requestProtoWithHeaders(node.getId(), "/watch_ui/watch_face/watch/watch_face_item_update", params, componentNameProto);
    }

    private CompletionStage<Object> requestWatchFaceList(Node node) {
        Map<String, String> params = new HashMap<>();
        params.put("state", ALL_WATCH_FACES);
        // Locale headers come from the device default, e.g. en and US for US English.
        params.put("language", Locale.getDefault().getLanguage());
        params.put("country", Locale.getDefault().getCountry());
        return messageClient.requestWithHeaders(node.getId(), "/watch_ui/watch_face/watch/watch_face_list", params);
    }

    private CompletionStage<Object> requestWatchFaceListUpdate(WatchFaceProto$WatchFaceList watchFaceList, Node node) {
        // Sends the whole list as a proto body with no headers.
        return messageClient.requestProto(node.getId(), "/watch_ui/watch_face/watch/watch_face_list_update", watchFaceList);
    }

    /**
     * Throws ClassCastException if the reply is not a WatchFaceList; exceptionally then turns that
     * into a failure result.
     */
    public static BaseResult<WatchFaceProto$WatchFaceList> toFetchResult(Object protoBuffer) {
        return BaseResult.ofSuccess((WatchFaceProto$WatchFaceList) protoBuffer);
    }

    public static BaseResult<WatchFaceProto$WatchFaceList> toFetchError(Throwable throwable) {
        Timber.e(throwable, "exceptionally");
        // toString keeps the exception class and message in the failure text; -1 is the code every
        // error mapper here uses.
        return BaseResult.ofFailure(throwable.toString(), -1);
    }

    public static BaseResult<WatchFaceProto$WatchFaceList> toUpdateResult(Object protoBuffer) {
        return BaseResult.ofSuccess((WatchFaceProto$WatchFaceList) protoBuffer);
    }

    public static BaseResult<WatchFaceProto$WatchFaceList> toActionError(Throwable throwable) {
        Timber.e(throwable, "exceptionally");
        return BaseResult.ofFailure(throwable.toString(), -1);
    }

    public static BaseResult<WatchFaceProto$WatchFaceList> toListUpdateResult(Object protoBuffer) {
        return BaseResult.ofSuccess((WatchFaceProto$WatchFaceList) protoBuffer);
    }

    /**
     * Unlike the other two error mappers, this one does not log.
     */
    public static BaseResult<WatchFaceProto$WatchFaceList> toListUpdateError(Throwable throwable) {
        return BaseResult.ofFailure(throwable.toString(), -1);
    }

    public void removeReceiver(PduReceiver receiver) {
        messageClient.removePduReceiver(receiver);
    }
}
