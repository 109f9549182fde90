/*
 * Declares asynchronous photo operations against the watch, each future completing with a
 * BaseResult. Photos are added as a batch, while ids are listed or removed for either the dynamic
 * or the non-dynamic set.
 */
package com.meizu.wear.watch.watchface.link;

import com.meizu.wear.watch.watchface.base.BaseResult;
import com.meizu.wear.watch.watchface.bean.WatchPhotoInfo;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchPhotoInfoIds;

import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface WatchPhotoService {
    CompletableFuture<BaseResult<Boolean>> addPhoto(List<WatchPhotoInfo> watchPhotoInfoList);

    CompletableFuture<BaseResult<WatchFaceProto$WatchPhotoInfoIds>> getAllPhotoIds(boolean isDynamic);

    CompletableFuture<BaseResult<Boolean>> removePhotos(List<String> photoIds, boolean isDynamic);
}
