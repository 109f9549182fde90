/*
 * Implements the photo service over the wearable message link. Each call first resolves the first
 * node asynchronously, then sends a request on a fixed path and casts the reply to the expected
 * type. Every pipeline ends in exceptionally, so the returned future completes normally with a
 * failure result carrying the throwable's text and code -1. This happens whether the node lookup,
 * the request, the bitmap compression or the cast failed. The list variant of addPhoto also
 * deflates the compressed image and the dynamic data.
 */
package com.meizu.wear.watch.watchface.link;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.meizu.mlink.sdk.Node;
import com.meizu.mwear.MWear;
import com.meizu.mwear.MessageClient;
import com.meizu.wear.common.mwear.EasyMWear;
import com.meizu.wear.watch.watchface.base.BaseResult;
import com.meizu.wear.watch.watchface.bean.WatchPhotoInfo;
import com.meizu.wear.watch.watchface.util.BitmapUtils;
import com.meizu.wear.watch.watchface.util.FileUtils;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchPhotoInfo;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchPhotoInfoIds;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchPhotoInfoList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import timber.log.Timber;

public class WatchPhotoServiceImpl implements WatchPhotoService {

    private static final String TAG = "WatchPhotoService";
    private static final String PDU_PATH_WATCH_FACE_PHOTO_ADD = "/watch_ui/watch_face/photo/add";
    private static final String PDU_PATH_WATCH_FACE_PHOTO_REMOVE_ALL = "/watch_ui/watch_face/photo/remove_all";
    private static final String PDU_PATH_WATCH_FACE_PHOTO_REMOVE = "/watch_ui/watch_face/photo/remove";
    private static final String PDU_PATH_WATCH_FACE_PHOTO_GET_ALL = "/watch_ui/watch_face/photo/get_all";
    /**
     * Created once per service instance; its context is also passed to the node lookup in every
     * call.
     */
    private final MessageClient mMessageClient;

    /**
     * This is the Context constructor that WatchPhotoServiceFactory looks for first.
     */
    public WatchPhotoServiceImpl(Context context) {
        mMessageClient = MWear.createMessageClient(context);
    }

    /**
     * Single-photo variant, outside the interface. Unlike the list variant, it sends image and
     * video without deflating and sets the video field whenever video data is present.
     */
    public CompletableFuture<BaseResult<Boolean>> addPhoto(WatchPhotoInfo photoInfo) {
        // A dynamic photo uses its custom bitmap when one is set; otherwise, and for every
        // non-dynamic photo, the base bitmap is sent.
        Bitmap bitmap = photoInfo.isDynamic() && photoInfo.getCustomBitmap() != null ?
                photoInfo.getCustomBitmap() : photoInfo.getBitmap();
        long start = System.currentTimeMillis();
        // The bitmap is dereferenced here, before any future exists, so a null bitmap throws to
        // the caller instead of yielding a failure result.
        Timber.d("add photo " + photoInfo + ", size = " + bitmap.getWidth() + " * " + bitmap.getHeight());
        return EasyMWear.getFirstNodeAsync(mMessageClient.getContext())
                .thenCompose(node -> {
                    // Compression runs only after the node is found, inside the composing stage.
                    byte[] image = BitmapUtils.compressToWebpDefault(bitmap);
                    byte[] video = photoInfo.getData();
                    WatchFaceProto$WatchPhotoInfo.Builder infoBuilder = WatchFaceProto$WatchPhotoInfo.newBuilder();
                    infoBuilder.setIdentity2(photoInfo.getIdentity());
                    infoBuilder.setImage2(ByteString.copyFrom(image));
                    if (video != null) {
                        infoBuilder.setVideo2(ByteString.copyFrom(video));
                    }
                    // The single message goes to the same add path that the list variant uses for
                    // a whole list.
                    return mMessageClient.requestProtoWithTimeout(node.getId(), PDU_PATH_WATCH_FACE_PHOTO_ADD, infoBuilder.build(), 60000L);
                })
                .thenApply((res) -> {
                    // Elapsed time counts from the call, so it includes node lookup and
                    // compression, not only the round trip.
                    Timber.d("response time %s", System.currentTimeMillis() - start);
                    // A reply that is not a Boolean makes this cast throw, and the next stage
                    // turns that into a failure result.
                    return BaseResult.ofSuccess((Boolean) res);
                })
                .exceptionally(throwable -> {
                    Timber.e(throwable, "exceptionally %s", throwable.getMessage());
                    return BaseResult.ofFailure(throwable.toString(), -1);
                });
    }

    @Override
    public CompletableFuture<BaseResult<WatchFaceProto$WatchPhotoInfoIds>> getAllPhotoIds(boolean isDynamic) {
        return EasyMWear.getFirstNodeAsync(mMessageClient.getContext())
                .thenCompose(node -> {
                    Map<String, String> headers = new HashMap<>();
                    // The header value is the text "true" or "false".
                    headers.put("dynamic", String.valueOf(isDynamic));
                    return mMessageClient.requestWithHeaders(node.getId(), PDU_PATH_WATCH_FACE_PHOTO_GET_ALL, headers);
                })
                .thenApply((res) -> BaseResult.ofSuccess((WatchFaceProto$WatchPhotoInfoIds) res))
                .exceptionally(throwable -> {
                    // This log line leaves out the throwable's message, but the failure result
                    // still carries its text.
                    Timber.e(throwable, "exceptionally");
                    return BaseResult.ofFailure(throwable.toString(), -1);
                });
    }

    public CompletableFuture<BaseResult<Boolean>> removeAll() {
        // Sends a bare request with no body or headers and expects a Boolean reply.
        return EasyMWear.getFirstNodeAsync(mMessageClient.getContext())
                .thenCompose(node -> mMessageClient.request(node.getId(), PDU_PATH_WATCH_FACE_PHOTO_REMOVE_ALL))
                .thenApply((res) -> BaseResult.ofSuccess((Boolean) res))
                .exceptionally(throwable -> {
                    Timber.e(throwable, "exceptionally ");
                    return BaseResult.ofFailure(throwable.toString(), -1);
                });
    }

    @Override
    public CompletableFuture<BaseResult<Boolean>> removePhotos(List<String> photoIds, boolean isDynamic) {
        long start = System.currentTimeMillis();
        Timber.d("removePhotos %s", photoIds);
        return EasyMWear.getFirstNodeAsync(mMessageClient.getContext())
                .thenCompose(node -> {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("dynamic", String.valueOf(isDynamic));
                    // The ids go into the same id-list message type that getAllPhotoIds returns.
                    GeneratedMessageLite.Builder builder = WatchFaceProto$WatchPhotoInfoIds.newBuilder().addAllIdentity(photoIds);
                    return mMessageClient.requestProtoWithHeaders(node.getId(), PDU_PATH_WATCH_FACE_PHOTO_REMOVE, headers, builder.build());
                })
                .thenApply((res) -> {
                    Timber.d("response time %s", System.currentTimeMillis() - start);
                    return BaseResult.ofSuccess((Boolean) res);
                })
                .exceptionally(throwable -> {
                    Timber.e(throwable, "exceptionally %s", throwable.getMessage());
                    return BaseResult.ofFailure(throwable.toString(), -1);
                });
    }

    @Override
    public CompletableFuture<BaseResult<Boolean>> addPhoto(List<WatchPhotoInfo> watchPhotoInfoList) {
        Timber.d("addPhoto %s", watchPhotoInfoList);
        long start = System.currentTimeMillis();
        return EasyMWear.getFirstNodeAsync(mMessageClient.getContext())
                .thenCompose(node -> {
                    // All photos are compressed before the single request is sent, so the whole
                    // batch is held in memory and succeeds or fails together.
                    List<WatchFaceProto$WatchPhotoInfo> infos = new ArrayList<>();
                    for (WatchPhotoInfo info : watchPhotoInfoList) {
                        Bitmap bitmap = info.isDynamic() && info.getCustomBitmap() != null ?
                                info.getCustomBitmap() : info.getBitmap();
                        byte[] image = BitmapUtils.compressToWebpDefault(bitmap);
                        // The deflated bytes replace the compressed image in the message.
                        image = FileUtils.deflate(image, true);
                        WatchFaceProto$WatchPhotoInfo.Builder builder = WatchFaceProto$WatchPhotoInfo.newBuilder();
                        builder.setIdentity2(info.getIdentity());
                        builder.setImage2(ByteString.copyFrom(image));
                        // Non-dynamic photos never carry video here, even when their data field is
                        // set.
                        if (info.isDynamic()) {
                            byte[] phoneData = FileUtils.deflate(info.getData(), true);
                            builder.setVideo2(ByteString.copyFrom(phoneData));
                        }
                        infos.add(builder.build());
                    }
                    WatchFaceProto$WatchPhotoInfoList.Builder builder = WatchFaceProto$WatchPhotoInfoList.newBuilder();
                    builder.addAllWatchPhotoInfoList(infos);
                    WatchFaceProto$WatchPhotoInfoList list = builder.build();
                    // One request carries the whole list, with the same 60000 timeout as the
                    // single add.
                    return mMessageClient.requestProtoWithTimeout(node.getId(), PDU_PATH_WATCH_FACE_PHOTO_ADD, list, 60000L);
                })
                .thenApply((res) -> {
                    Timber.d("response time %s", System.currentTimeMillis() - start);
                    return BaseResult.ofSuccess((Boolean) res);
                })
                .exceptionally(throwable -> {
                    Timber.e(throwable, "exceptionally %s", throwable.getMessage());
                    return BaseResult.ofFailure(throwable.toString(), -1);
                });
    }

}
