/*
 * Prepares picked media for output. convertMediaItems sends plain items through as Uris and turns
 * each item with live data into a trimmed, cropped video plus start and end JPEG frames. These go
 * in a cache directory created once per call. trimVideoFrames runs the editor, and createLivePath
 * then reads frames from the file it wrote. If that fails, the end frame is decoded from the still
 * image. The first failure stops the loop and clears success, leaving earlier output in rootDir
 * for cleanDir to remove.
 */
package com.meizu.imagepicker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.meizu.imagepicker.ImagePicker;
import com.meizu.imagepicker.data.LocalImage;
import com.meizu.imagepicker.data.MediaItem;
import com.meizu.imagepicker.scanner.LiveStruct;
import com.meizu.videoEditor.VideoEditor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

public class SaveUtils {
    private static final String TAG = "SaveUtils";

    public static class Params implements Serializable {
        public int w, h;
        /**
         * Upper bound on clip length, in the same units as the live data's time values.
         */
        public int maxTime;
        public String videoMime;
        public int bitRate;
        public int frameRate;
        public int keyFrameInterval;

        public Params(int w, int h, int maxTime, String videoMime, int bitRate, int frameRate, int keyFrameInterval) {
            this.w = w;
            this.h = h;
            this.maxTime = maxTime;
            this.videoMime = videoMime;
            this.bitRate = bitRate;
            this.frameRate = frameRate;
            this.keyFrameInterval = keyFrameInterval;
        }
    }

    public static class LivePath implements Serializable {
        public String video;
        public String imageStart;
        public String imageEnd;
    }

    public static class Result implements Serializable {
        public String rootDir;
        public ArrayList<Uri> normalList = new ArrayList<>();
        public ArrayList<LivePath> liveList = new ArrayList<>();
        /**
         * Starts true and is cleared only when a cache directory or a live conversion fails.
         */
        public boolean success = true;

        public boolean cleanDir() {
            // Reports true when no directory was ever created.
            if (rootDir == null) return true;
            return FileUtils.deleteRecursively(new File(rootDir), true);
        }
    }

    public static String createUniqueCacheDir() {
        File dir_parent = ImagePicker.getContext().getExternalCacheDir();
        if (dir_parent == null) return null;

        // Names the directory after uptime milliseconds and retries until mkdir creates a fresh
        // one. It returns null only when external cache storage is unavailable.
        do {
            File dir = new File(dir_parent, String.valueOf(SystemClock.uptimeMillis()));
            if (!dir.exists() && dir.mkdir()) {
                return dir.getAbsolutePath();
            }
        } while (true);
    }

    public static boolean saveJpeg(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // Quality 95. The stream is closed by try-with-resources, and the compress result is
            // returned.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
        }
    }

    public static LivePath createLivePath(LocalImage m, String rootDir, Params params) {
        LivePath livePath = new LivePath();
        // Output files are named after the item id, so items with distinct ids in the same rootDir
        // do not overwrite each other.
        File videoFile = new File(rootDir, String.valueOf(m.id));
        File startFile = new File(rootDir, m.id + "-start");
        File endFile = new File(rootDir, m.id + "-end");

        try {
            Point cropTime = trimVideoFrames(m, videoFile, params);

            livePath.video = videoFile.getAbsolutePath();

            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                retriever.setDataSource(livePath.video);

                // Frames are read from the trimmed output file, at its start and at the clip
                // length derived from the values trimVideoFrames returned, in microseconds.
                Bitmap bitmap = retriever.getFrameAtTime(0);
                if (bitmap != null && saveJpeg(bitmap, startFile)) {
                    livePath.imageStart = startFile.getAbsolutePath();
                }

                // OPTION_NEXT_SYNC picks the sync frame at or after the clip length. If none is
                // found or saving fails, imageEnd stays null and the fallback below runs.
                bitmap = retriever.getFrameAtTime((cropTime.y - cropTime.x) * 1000L, MediaMetadataRetriever.OPTION_NEXT_SYNC);
                if (bitmap != null && saveJpeg(bitmap, endFile)) {
                    livePath.imageEnd = endFile.getAbsolutePath();
                }
            }

            if (livePath.imageEnd == null) {
                // Example: a 4032x3024 still for a 1080x1440 target gives sample 2, so it decodes
                // to 2016x1512. scaleBitmap then uses scale 0.952, drawing 1920x1440 shifted left
                // by 420 to center-crop it.
                int sampleSize = BitmapUtils.calculateInSampleSize(m.width, m.height, params.w, params.h);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
                Bitmap bitmap = BitmapFactory.decodeFile(m.getFilePath(), options);
                if (bitmap != null) {
                    // The decoded bitmap is returned to the pool, and the cropped copy is what
                    // gets saved.
                    bitmap = BitmapUtils.scaleBitmap(bitmap, params.w, params.h, true);
                    if (saveJpeg(bitmap, endFile)) {
                        livePath.imageEnd = endFile.getAbsolutePath();
                    }
                }
            }

            // imageStart may still be null here without failing the item.
            return livePath;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes any partial output so a failed item leaves none of its files behind.
            videoFile.delete();
            startFile.delete();
            endFile.delete();
            Log.e(TAG, "saveLive failed:" + m);
            return null;
        }
    }

    public static Result convertMediaItems(Collection<MediaItem> items, Params params) {
        Result result = new Result();
        for (MediaItem m : items) {
            // Only local images carrying live data are converted. Every other item contributes
            // just its Uri.
            if (m instanceof LocalImage && ((LocalImage) m).liveStruct != null) {
                // The cache directory is created lazily on the first live item and shared by the
                // rest.
                if (result.rootDir == null) {
                    result.rootDir = createUniqueCacheDir();
                    if (result.rootDir == null) {
                        Log.e(TAG, "rootDir is null");
                        result.success = false;
                        // Stops at the first failure. Items already processed stay in the lists.
                        break;
                    }
                }

                LivePath path = createLivePath((LocalImage) m, result.rootDir, params);
                if (path != null) {
                    result.liveList.add(path);
                } else {
                    result.success = false;
                    break;
                }
            } else {
                result.normalList.add(m.getUri());
            }
        }
        return result;
    }

    public static Point trimVideoFrames(LocalImage m, File file, Params params) throws IOException {
        LiveStruct liveStruct = m.liveStruct;
        // The video part is taken as the bytes after the live data offset in the still image's
        // file.
        long length = new File(m.getFilePath()).length() - liveStruct.offset;
        int totalTime = liveStruct.currentTime;
        int end = totalTime;
        int start = 0;

        Point optionCropSize = liveStruct.getCropSize();
        if (optionCropSize != null) {
            start = optionCropSize.x;
        }
        // Keeps only the last maxTime units. For currentTime 3000, crop start 0 and maxTime 2000,
        // the trim becomes 1000 to 3000.
        if (end - start > params.maxTime) start = end - params.maxTime;

        VideoEditor editor = new VideoEditor(ImagePicker.getContext());
        int ret = editor.init(m.videoPath, file.getAbsolutePath(), length, params.videoMime);
        // Any nonzero editor code is turned into an IOException after releasing the editor, so
        // createLivePath deletes its files.
        if(ret != 0){
            editor.release();
            throw new IOException("VideoEditor init failed:" + ret);
        }
        editor.setCenterCrop(params.w, params.h);
        editor.setEncodeOverrides(params.bitRate, params.frameRate, params.keyFrameInterval);
        editor.setTrimRange(start, end);
        ret = editor.process();
        if(ret != 0){
            editor.release();
            throw new IOException("VideoEditor process failed:" + ret);
        }
        editor.release();
        // x is the trim start and y the end. createLivePath uses y minus x as the clip length.
        return new Point(start, end);
    }
}
