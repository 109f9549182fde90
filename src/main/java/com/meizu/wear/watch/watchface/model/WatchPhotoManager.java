/*
 * Keeps the photos stored on the phone by PhotoRepository in step with those on the watch, reached
 * through WatchPhotoService. The service returns a CompletableFuture for each request. Every
 * method that waits for it uses a one-count CountDownLatch and blocks until the watch answers,
 * while removePhotosRemote does not wait. Imports save locally first and then send; if the watch
 * rejects them or the wait is interrupted, the local copies are deleted again. syncPhotos fetches
 * the watch's identity list, deletes local photos the watch lacks, and asks the watch to drop
 * those the phone lacks.
 */
package com.meizu.wear.watch.watchface.model;

import android.net.Uri;

import com.meizu.imagepicker.utils.SaveUtils;
import com.meizu.wear.watch.watchface.base.BaseResult;
import com.meizu.wear.watch.watchface.bean.WatchPhotoInfo;
import com.meizu.wear.watch.watchface.link.WatchPhotoService;
import com.meizu.wearable.watchui.watchface.proto.WatchFaceProto$WatchPhotoInfoIds;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

public class WatchPhotoManager {


    public WatchPhotoService photoService;
    public PhotoRepository photoRepository;

    public WatchPhotoManager(WatchPhotoService photoService, PhotoRepository photoRepository) {
        this.photoService = photoService;
        this.photoRepository = photoRepository;
    }


    /**
     * Live photos are grouped in batches of up to three, so 7 paths become batches of 3, 3 and 1.
     * All batches are imported locally before any is sent. A rejected batch is deleted locally and
     * adds nothing, so the result holds only accepted photos.
     */
    public List<WatchPhotoInfo> importLivePhotos(List<SaveUtils.LivePath> livePaths) {
        List<WatchPhotoInfo> wear = new ArrayList<>();
        final int max = 3;
        int i = 0;
        List<List<WatchPhotoInfo>> lists = new ArrayList<>();
        while (i < livePaths.size()) {
            List<WatchPhotoInfo> list = new ArrayList<>();
            for (int j = 0; j < max; j++) {
                if (i + j >= livePaths.size()) {
                    break;
                }
                SaveUtils.LivePath livePath = livePaths.get(i + j);
                WatchPhotoInfo photo = photoRepository.importLivePhoto(livePath);
                list.add(photo);
            }
            lists.add(list);
            i += max;
        }
        for (List<WatchPhotoInfo> list : lists) {
            List<WatchPhotoInfo> result = addPhotos(list, true);
            wear.addAll(result);
        }
        return wear;
    }

    /**
     * All URIs are imported first and then sent in one request; a rejection returns null rather
     * than an empty list.
     */
    public List<WatchPhotoInfo> importPhotos(List<Uri> uris) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        List<WatchPhotoInfo> photos = new ArrayList<>();
        for (Uri uri : uris) {
            photos.add(photoRepository.importPhoto(uri));
        }

        CompletableFuture<? extends BaseResult> future = photoService.addPhoto(photos);

        // The initial true is always overwritten by the callback or the interrupt handler before
        // it is read.
        AtomicReference<Boolean> watchResult = new AtomicReference<>(true);

        future.whenComplete((r, t) -> {
            Timber.w(t, "watchResult %s", r == null ? null : r.getData());
            // A null response, or one not marked successful, counts as a rejection; the throwable
            // is only logged.
            watchResult.set(r != null && r.isSuccess());
            countDownLatch.countDown();
        });

        try {
            // There is no timeout, so the calling thread stays blocked until the future completes.
            countDownLatch.await();
        } catch (InterruptedException ignored) {
            // An interrupted wait counts as a rejection, so the files just saved are removed.
            watchResult.set(false);
        }
        if (!watchResult.get()) {
            for (WatchPhotoInfo photo : photos) {
                // Rollback uses the still photo path form, "<identity>.png".
                photoRepository.deletePhoto(photo.getIdentity(), false);
            }
            return null;
        }
        return photos;
    }

    /**
     * Runs the same send, wait and rollback steps as importPhotos; isDynamic chooses which folder
     * is cleaned, and a rejection returns an empty list.
     */
    public final List<WatchPhotoInfo> addPhotos(List<WatchPhotoInfo> photos, boolean isDynamic) {

        CountDownLatch countDownLatch = new CountDownLatch(1);

        CompletableFuture<? extends BaseResult> future = photoService.addPhoto(photos);

        AtomicReference<Boolean> result = new AtomicReference<>(true);

        future.whenComplete((r, t) -> {
            Timber.w(t, "watchResult %s", r == null ? null : r.getData());
            result.set(r != null && r.isSuccess());
            countDownLatch.countDown();
        });

        try {
            countDownLatch.await();
        } catch (InterruptedException ignored) {
            result.set(false);
        }
        if (!result.get()) {
            for (WatchPhotoInfo photo : photos) {
                photoRepository.deletePhoto(photo.getIdentity(), isDynamic);
            }
            return new ArrayList<>();
        }
        return photos;
    }


    /**
     * Returns null when the watch's identity list cannot be obtained; otherwise it returns the
     * local photos that the watch also has.
     */
    public final List<WatchPhotoInfo> syncPhotos(boolean isDynamic) {

        CountDownLatch countDownLatch = new CountDownLatch(1);

        CompletableFuture<? extends BaseResult> future = photoService.getAllPhotoIds(isDynamic);


        AtomicReference<WatchFaceProto$WatchPhotoInfoIds> watchResult = new AtomicReference<>(null);

        future.whenComplete((r, t) -> {
            WatchFaceProto$WatchPhotoInfoIds data = r == null ? null : (WatchFaceProto$WatchPhotoInfoIds) r.getData();
            Timber.w(t, "watchResult " + data);
            // Data is stored only for a successful response; otherwise the reference stays null
            // and the method returns null.
            if (r != null && r.isSuccess()) {
                watchResult.set(data);
            }
            countDownLatch.countDown();
        });

        try {
            countDownLatch.await();
        } catch (InterruptedException ignored) {
            watchResult.set(null);
        }
        WatchFaceProto$WatchPhotoInfoIds photoInfoIds = watchResult.get();
        if (photoInfoIds == null) return null;
        // The identities are copied into a mutable list because matched ones are removed from it
        // below.
        List<String> wearWatchPhotos = new ArrayList<>(photoInfoIds.getIdentityList());
        List<WatchPhotoInfo> watchPhotos = photoRepository.listPhotos(isDynamic);

        Iterator<WatchPhotoInfo> iterator = watchPhotos.iterator();
        while (iterator.hasNext()) {
            WatchPhotoInfo watchPhoto = iterator.next();
            String identity = watchPhoto.getIdentity();
            // With watch {a,b,c} and phone {b,c,d}: d is deleted locally and dropped from the
            // result, b and c are kept, and a is left over.
            if (!wearWatchPhotos.contains(identity)) {
                photoRepository.deletePhoto(identity, isDynamic);
                iterator.remove();
            } else wearWatchPhotos.remove(identity);
        }
        // delete watchPhotos which are not exist in wear app
        if (!wearWatchPhotos.isEmpty()) {
            Timber.i("remove watch photos which are not exist in wear app, list = " + wearWatchPhotos);
            // The leftover identities exist only on the watch; the removal request is sent without
            // waiting for its result.
            removePhotosRemote(wearWatchPhotos, isDynamic);
        }

        return watchPhotos;
    }

    /**
     * Local files are deleted only after the watch confirms; on failure nothing local changes and
     * false is returned.
     */
    public boolean removePhotos(List<String> identities, boolean isDynamic) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        CompletableFuture<? extends BaseResult> future = photoService.removePhotos(identities, isDynamic);

        AtomicReference<Boolean> watchResult = new AtomicReference<>(true);

        future.whenComplete((r, t) -> {
            Timber.w(t, "watchResult " + (r == null ? null : r.getData()));
            watchResult.set(r != null && r.isSuccess());
            countDownLatch.countDown();
        });

        try {
            countDownLatch.await();
        } catch (InterruptedException ignored) {
            watchResult.set(false);
        }

        if (!watchResult.get()) {
            return false;
        } else {
            photoRepository.deletePhotos(identities, isDynamic);
            return true;
        }
    }

    /**
     * Sends the request and returns at once, without waiting for or checking the future.
     */
    public final void removePhotosRemote(List<String> identities, boolean isDynamic) {
        photoService.removePhotos(identities, isDynamic);
    }
}
