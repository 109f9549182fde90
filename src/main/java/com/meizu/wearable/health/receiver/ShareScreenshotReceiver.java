/*
 * Handles the choice made in a share-target chooser: onReceive reads the wrapped share intent and
 * a delete checkbox, saves the checkbox as a preference, then calls handleShareClick. With the box
 * checked, a background task resolves the shared URI to a path, copies the image into a temporary
 * folder on external storage, deletes the original and shares the copy; unchecked, the original
 * path is shared at once. The context and intent fields are set only in onReceive, so the other
 * instance methods rely on it running first.
 */
package com.meizu.wearable.health.receiver;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meizu.wearable.health.ui.utils.AsyncTaskUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import timber.log.Timber;

/**
 * 接收分享目标的选择结果；勾选删除时先把截屏复制到临时目录并删除原图，再分享副本。
 */

public class ShareScreenshotReceiver extends BroadcastReceiver {
    private static final String TAG = ShareScreenshotReceiver.class.getSimpleName();
    /**
     * Receiver context, kept for the background task and for launching the share.
     */
    private Context context;
    /**
     * Share intent taken from EXTRA_INTENT; its first clip item is the image, and shareFile adds
     * the stream to it and starts it.
     */
    private Intent intent;

    /**
     * Returns the absolute path of the new copy. Errors while pruning the folder are printed and
     * ignored, but a source that cannot be opened or read surfaces as an exception after both
     * streams are closed.
     */
    public static String copyScreenshot(String orginPath) throws IOException {
        final   File destDir = new File(Environment.getExternalStorageDirectory(), SCREENSHOT_DEST_DIR);
        try {
            if (destDir.exists()) {
                File[] files = destDir.listFiles();
                List<FileInfo> fileInfoList = new ArrayList<FileInfo>();
                if (files.length > 2) {
                    for (File file : files) {
                        FileInfo fileInfo = new FileInfo();
                        fileInfo.file = file;
                        fileInfo.lastModified = file.lastModified();
                        fileInfoList.add(fileInfo);
                    }
                    // Sorted oldest first, so the loop below removes the oldest entries; with five
                    // entries deleteSize is 3 and the two newest remain.
                    Collections.sort(fileInfoList, new FileComparator());
                    int deleteSize = files.length - 2;
                    for (int i=0; i < deleteSize; i++) {
                        File f = fileInfoList.get(i).file;
                        Timber.tag(TAG).d("delete %s", f.getName());
                        f.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-directory under the folder name is removed so that mkdirs can then create the
        // folder.
        if(!destDir.isDirectory()){
            destDir.delete();
        }

        if (!destDir.exists()) {
            destDir.mkdirs();
        }

        String name = SystemClock.elapsedRealtime() + ".png";
        File destFile = new File(destDir, name);

        if (destFile.exists()) {
            destFile = new File(destDir, name);
        }

        String filepath = destFile.getAbsolutePath();
        Timber.tag(TAG).d("Copy pic in %s", filepath);

        // If the output cannot be opened, the already-open input is closed before the error is
        // rethrown.
        FileInputStream in= new   FileInputStream(orginPath);
        FileOutputStream out;
        try {
            out= new   FileOutputStream(filepath);
        } catch (IOException e) {
            in.close();
            throw e;
        }

        try {
            // Writes only the bytes each read returned, so a final partial chunk is not padded.
            byte []bytes= new   byte [1024];
            int length;
            //in end will return -1
            while ((length = in.read(bytes))!=- 1 ){
                out.write(bytes, 0, length);
            }
            out.flush();
        }finally {
            try {
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                in.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        Timber.tag(TAG).d("Copy pic sucess");
        return filepath;
    }

    private static final String SCREENSHOT_DEST_DIR = ".HealthScreenshotTemp";
    /**
     * Ascending by modification time; equal times compare as 1.
     */
    public static class FileComparator implements Comparator<FileInfo>{

        @Override
        public int compare(FileInfo o1, FileInfo o2) {
            if(o1.lastModified < o2.lastModified){
                return -1;
            }else{
                return 1;
            }
        }
    }

    public static class FileInfo {
        public File file;
        public long lastModified;
    }

    public static String getFilePathFromUri(final Context context, final Uri uri){

        if(uri == null){
            return null;
        }
        String filePath = null;
        final String scheme = uri.getScheme();

        if (scheme == null){
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            filePath = uri.getPath();
        }else if (ContentResolver.SCHEME_CONTENT.equals(scheme)){
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }

    /**
     * Content URIs are deleted through the content resolver; any other URI is turned into a path
     * and deleted only when that path names an existing regular file.
     */
    public void deleteSharedFile(Context context, Uri fileUri){
        if(fileUri.toString().startsWith("content://")){ // content://
            context.getContentResolver().delete(fileUri, null, null);
        }else {
            File sharedFile = new File(getFilePathFromUri(context, fileUri));
            if(sharedFile.exists() && sharedFile.isFile()){
                sharedFile.delete();
            }
        }
    }

    private void shareFile(String filePath){
        Timber.tag(TAG).d("onShareClick : startSelectActivity filePath %s", filePath);
        if(!TextUtils.isEmpty(filePath)){
            try {
                File RecordFile = new File(filePath);
                // Whichever path is passed, the original or the copy, is attached as a file URI.
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(RecordFile));
                // Required when starting an activity from a non-Activity context such as this
                // receiver's.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                Timber.tag(TAG).d("onShareClick : startSelectActivity success ");
            }catch (Exception e){
                Timber.tag(TAG).d("onShareClick : startSelectActivity Exception %s", e.toString());
            }
        }else{
            Timber.tag(TAG).d("onShareClick : filePath is empty ");
        }
    }

    /**
     * Uses only the first clip item. When checked, resolve, copy, delete and share run in that
     * order off the calling thread, so the original is deleted only after its copy is written;
     * when unchecked, the original path is shared directly.
     */
    public final void handleShareClick(final boolean curCheck) {
        final Uri uri = intent.getClipData().getItemAt(0).getUri();
        Timber.tag(TAG).d("onShareClick : orginPath %s", uri.toString());

        if(curCheck){
            AsyncTaskUtil.runAsync(uri, new AsyncTaskUtil.AsyncCallBack() {
                @Override
                public void onPreExecute2() {

                }

                @Override
                public void onBackground(Object data) {
                    // Stays empty if resolving or copying throws; deletion is then skipped and
                    // shareFile only logs.
                    String filePath = "";
                    if (context != null) {
                        try {
                            String orginPath = getFilePathFromUri(ShareScreenshotReceiver.this.context, uri);
                            filePath = copyScreenshot(orginPath);

                            // If deletion throws, filePath already holds the copy, so the copy is
                            // still shared.
                            deleteSharedFile(ShareScreenshotReceiver.this.context, uri);

                        }catch(Exception e)
                        {
                            e.printStackTrace();
                        }
                        shareFile(filePath);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }else {
            shareFile(getFilePathFromUri(context, uri));
        }

    }

    @Override
    public void onReceive(Context context, Intent data) {
        this.context = context;
        intent = data.getParcelableExtra(Intent.EXTRA_INTENT);
        boolean isCheckBoxChecked = data.getBooleanExtra("KEY_IS_CHECK_BOX_CHECKED",false);
        Timber.tag(TAG).d("onShareClick : intent " + data + " isCheckBoxChecked " + isCheckBoxChecked);
        context.getSharedPreferences("wear_app_share_screenshot_config", Context.MODE_PRIVATE)
                .edit().putBoolean("delete_after_shared", isCheckBoxChecked).apply();
        handleShareClick(isCheckBoxChecked);
    }

}
