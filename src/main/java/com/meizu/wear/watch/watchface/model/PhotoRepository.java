/*
 * Stores watch-face photos under the app's private files directory and reads them back. Still
 * photos are center-cropped by Glide to 368x448 and saved as "<timestamp>.png" in the photo
 * folder. Each live photo gets its own timestamp-named folder in the dynamic photo folder, holding
 * "cover.png". That timestamp string is the identity shared by import, listing and deletion, so
 * listPhotos and deletePhoto rebuild the same paths from it. Import failures are logged and
 * returned as null rather than thrown.
 */
package com.meizu.wear.watch.watchface.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.meizu.imagepicker.utils.SaveUtils;
import com.meizu.wear.watch.watchface.bean.WatchPhotoInfo;
import com.meizu.wear.watch.watchface.util.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

public final class PhotoRepository {

    /**
     * Both paths are relative to the app files directory, and the dynamic folder is a sibling of
     * the still photo folder.
     */
    public static final String photoDirName = "watch-face" + File.separator + "photo";
    public static final String dynamicPhotoDirName = "watch-face" + File.separator + "dynamic_photo";
    /**
     * Target size given to Glide for still photo thumbnails; centerCrop fills it exactly and cuts
     * off whatever overflows.
     */
    public static final int thumbWidth = 368;
    public static final int thumbHeight = 448;
    public final Context context;
    public final String photoPath;
    public final String dynamicPhotoPath;


    public PhotoRepository(Context context) {
        this.context = context;
        // The absolute roots are fixed at construction, so every later call in this object works
        // under the same two folders.
        photoPath = context.getFilesDir().getAbsolutePath() + File.separator + photoDirName;
        dynamicPhotoPath = context.getFilesDir().getAbsolutePath() + File.separator + dynamicPhotoDirName;
    }

    /**
     * Returns the current epoch time in milliseconds as a decimal string, so two calls within the
     * same millisecond give the same value; the bitmap argument is not read.
     */
    public static String createTimestamp(Bitmap bitmap) {
        return String.valueOf(new Date().getTime());
    }

    public final WatchPhotoInfo importPhoto(Uri uri) {

        WatchPhotoInfo result = null;
        try {
            // get() blocks the caller until Glide finishes loading, and a failed load surfaces
            // here as ExecutionException.
            Bitmap thumb = (Bitmap) ((RequestBuilder) Glide
                    .with(context)
                    .asBitmap()
                    .load(uri)
                    .centerCrop())
                    .submit(thumbWidth, thumbHeight)
                    .get();
            String timeStamp = createTimestamp(thumb);
            // The identity doubles as the file name, so identity "1234" is written as "1234.png"
            // in the still photo folder.
            FileUtils.saveBitmap(thumb, photoPath, timeStamp + ".png", true, true);
            result = new WatchPhotoInfo(timeStamp, thumb);
        } catch (ExecutionException | InterruptedException | IOException e) {
            // On any load or save failure the method returns null, and the caller must handle
            // that.
            e.printStackTrace();
        }
        return result;
    }

    public final WatchPhotoInfo importLivePhoto(SaveUtils.LivePath livePath) {
        WatchPhotoInfo result = null;
        try {
            Uri startUri = Uri.fromFile(new File(livePath.imageStart));
            // The start and end frames load at their full size, not at the thumbnail size used for
            // still photos.
            Bitmap startBitmap = Glide
                    .with(context)
                    .asBitmap()
                    .load(startUri)
                    .submit()
                    .get();
            Uri endUri = Uri.fromFile(new File(livePath.imageEnd));
            Bitmap endBitmap = Glide
                    .with(context)
                    .asBitmap()
                    .load(endUri)
                    .submit()
                    .get();
            String timeStamp = createTimestamp(endBitmap);
            // Only the end frame goes to disk, as cover.png inside a folder named by the
            // timestamp; the start frame and video bytes stay in memory on the returned info.
            FileUtils.saveBitmap(endBitmap, dynamicPhotoPath + File.separator + timeStamp, "cover.png", true, true);
            result =  new WatchPhotoInfo(timeStamp, endBitmap, true);
            result.setCustomBitmap(startBitmap);
            // The whole video file is read into memory, and an IOException here returns null even
            // though cover.png has already been saved.
            result.setData(FileUtils.readFileBytes(livePath.video));
        } catch (ExecutionException | InterruptedException | IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public final List<WatchPhotoInfo> listPhotos(boolean isDynamic) {
        List<WatchPhotoInfo> result = new ArrayList<>();
        try {

            File dir = new File(isDynamic ? dynamicPhotoPath : photoPath);
            if (dir.exists()) {
                File[] files = dir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        // A live photo entry counts only if it is a folder containing a regular
                        // file named cover.png; a still photo must be a regular file ending in
                        // ".png".
                        if (isDynamic) {
                            if (!pathname.isDirectory()) return false;
                            File cover = new File(pathname.getAbsolutePath() + File.separator + "cover.png");
                            if (!cover.exists() || !cover.isFile()) return false;
                            return true;
                        } else {
                            return pathname.isFile() && pathname.getName().endsWith(".png");
                        }
                    }
                });
                // listFiles returns null when the path cannot be listed as a directory, and the
                // method then returns an empty list.
                if (files != null) {
                    for (File file : files) {
                        if (isDynamic) {
                            String name = file.getName();
                            Bitmap thumb = BitmapFactory.decodeFile(file.getAbsolutePath() + File.separator + "cover.png");
                            result.add(new WatchPhotoInfo(name, thumb, true));
                        } else {
                            // replace removes every ".png" occurrence, turning "1234.png" back
                            // into the identity "1234".
                            String name = file.getName().replace(".png", "");
                            // BitmapFactory.decodeFile returns null for an image it cannot decode,
                            // so thumbnails in the list may be null.
                            Bitmap thumb = BitmapFactory.decodeFile(file.getAbsolutePath());
                            result.add(new WatchPhotoInfo(name, thumb, false));
                        }

                    }
                }
            }
        } catch (Exception ignored) {

        }
        return result;
    }

    public void deletePhoto(String identity, boolean isDynamic) {
        String path = isDynamic ? dynamicPhotoPath : photoPath;
        // A dynamic identity maps to a folder with no extension, and a still identity maps to
        // "<identity>.png".
        File file = new File(path + File.separator + identity + (isDynamic ? "" : ".png"));
        try {
            // A live photo folder is removed with everything in it; for a still photo the file is
            // deleted if present, then passed to cleanUp.
            if (isDynamic) FileUtils.deleteRecursively(file);
            else {
                if (file.exists()) file.delete();
                FileUtils.cleanUp(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Identities are deleted one at a time, and deletePhoto logs its own IOException, so one
     * failure does not stop the rest.
     */
    public void deletePhotos(List<String> identities, boolean isDynamic) {
        for (String identity : identities) {
            deletePhoto(identity, isDynamic);
        }

    }
}
