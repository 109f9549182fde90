/*
 * Manages the on-disk side of log uploads under the app's external cache directory. It makes
 * timestamped log directories, zips a directory into a sibling file with the same name plus
 * ".zip", and deletes directories and zips. checkCacheDir recovers a leftover directory or zip and
 * records its base path in the upload record, zipping a leftover directory first. Paths passed
 * between these methods are base paths without ".zip"; zipDir and deleteZip each add the suffix
 * themselves.
 */
package com.meizu.feedback.service;

import android.content.Context;
import android.text.format.Time;

import com.meizu.feedback.entity.UploadFileInfo;
import com.meizu.feedback.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class UploadFileHelper {
    private static final String SUB_TAG = "UploadFileHelper";

    private Context mContext;

    public UploadFileHelper(Context context) {
        mContext = context;
    }

    /**
     * 检查是否有缓存目录，如果有就找到对应的目录或压缩包
     * @param uploadFileInfo 上传记录
     * @return 是否有缓存目录或压缩包
     */
    public boolean checkCacheDir(UploadFileInfo uploadFileInfo) {
        // Entries are checked in listing order and the first zip or directory found wins; plain
        // files whose path does not end in "zip" are skipped. When listFiles gives null, for
        // example because the directory is absent, the method reports nothing cached.
        String cacheDir = getCacheDir();
        File dir = new File(cacheDir);
        File[] files = dir.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            if (file.isFile()) {
                // 已有压缩包时，记录去掉后缀的目录路径
                int lastIndex = file.getPath().length() - 3;
                String suffix = file.getPath().substring(lastIndex);
                if (suffix.equals("zip")) {
                    // Strips the extension so the recorded path matches what zipDir and deleteZip
                    // expect, e.g. ".../x.zip" becomes ".../x".
                    int index = file.getPath().lastIndexOf(".");
                    String dirPath = file.getPath().substring(0, index);
                    uploadFileInfo.setLogPathByTime(dirPath);
                    return true;
                }
            } else if (file.isDirectory()) {
                String path = file.getPath();
                uploadFileInfo.setLogPathByTime(path);
                // The directory is zipped before it is deleted, so its contents survive as the
                // sibling zip.
                zipDir(path);
                deleteDir(path);
                return true;
            }
        }
        return false;
    }

    /**
     * 创建以时间命名的目录
     * @return 用于存储日志的目录
     */
    public String createLogPathByTime() {
        Time time = new Time();
        time.setToNow();
        // Names the directory as a four-digit year, then month, day, an underscore, hour, minute
        // and second, each as two digits.
        String dirName = time.format("20%y%m%d_%H%M%S");
        String logFilePath = getCacheDir() + "/" + dirName;
        File file = new File(logFilePath);
        // A null return means the directory could not be created; the caller checks for empty
        // before using the path.
        if (!file.exists()) {
            boolean isMkdir = file.mkdir();
            if (!isMkdir) {
                logFilePath = null;
            }
        }
        return logFilePath;
    }

    /**
     * 删除文件目录
     * @param filePath 文件路径
     */
    public void deleteDir(String filePath) {
        File file = new File(filePath);
        file.mkdirs();
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File item : files) {
                    if (item.isDirectory()) {
                        // Subdirectories are emptied recursively first, because File.delete only
                        // removes an empty directory.
                        deleteDir(item.getAbsolutePath());
                    } else {
                        item.delete();
                    }
                }
            }
        }
        file.delete();
    }

    /**
     * 删除压缩包
     * @param path 压缩包路径
     */
    public void deleteZip(String path) {
        File file = new File(path + ".zip");
        file.delete();
    }

    /**
     * 获取日志的缓存路径
     * @return 日志缓存路径
     */
    public String getCacheDir() {
        // Gives an empty string when getExternalCacheDir returns null, i.e. external storage is
        // unavailable.
        File file = mContext.getExternalCacheDir();
        String cacheDir = null;
        if (file != null) {
            cacheDir = file.toString();
        } else {
            cacheDir = "";
        }

        return cacheDir;
    }

    /**
     * 设置图片存储的路径
     * @param uploadFileInfo 上传记录
     * @param imagePaths 存储图片路径的列表
     */
    public void setImagePathsAndSize(UploadFileInfo uploadFileInfo, ArrayList<String> imagePaths) {
        int imageSize = imagePaths == null ? 0 : imagePaths.size();
        uploadFileInfo.setImageSize(imageSize);
        uploadFileInfo.setImagePath(imagePaths);
    }

    /**
     * 压缩文件目录
     * @param dirPath 目录路径
     */
    public void zipDir(String dirPath) {
        FileUtils.zipFile(new File(dirPath), new File(dirPath + ".zip"));
    }
}
