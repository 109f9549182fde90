/*
 * Checks a downloaded plugin file against an expected size and MD5, with each check switched on by
 * a bit of verifyMode (1 size, 2 whole-file MD5, 4 head and tail MD5). checkLength takes a
 * response's starting offset and content length and remembers whether that length was empty.
 * checkFile, run on the file on disk, then compares an MD5, or falls back to the file's size when
 * the last chunk had no length. The getters return the expected values only when the matching bit
 * is set. setEnabled(false) makes both checks pass without testing anything.
 */
package com.meizu.update.filetransfer.retry;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.update.util.Loger;
import com.meizu.update.util.Md5Helper;
import com.meizu.update.util.Utility;

/**
 * 下载插件文件校验
 */
public class PluginFileChecker implements IFileChecker {

    public Context context;
    public int verifyMode;
    public long size;
    public String md5;

    public boolean emptyChunk = false;

    public boolean enabled = true;

    public PluginFileChecker(Context context, int verifyMode, long size, String md5) {
        this.context = context;
        this.verifyMode = verifyMode;
        this.size = size;
        this.md5 = md5;
        logMessage("Checker limit:" + toString());
    }

    @Override
    public FileCheckResult checkLength(long downloaded, long contentLength) {
        if (enabled) {
            // The flag is kept for checkFile, because a non-positive content length leaves no
            // total to compare here.
            emptyChunk = contentLength <= 0;
            if (size > 0 && !emptyChunk && hasVerifyMode(1)) {
                // For example, with downloaded 400 and contentLength 600, the total is 1000, which
                // passes only when size is 1000.
                long fullLength = downloaded + contentLength;
                if (fullLength != size) {
                    String errMsg = "File length not match(" + size + "->" + fullLength + ")";
                    logMessage(errMsg);
                    return FileCheckResult.createFailure(errMsg);
                }
            }
        }

        return FileCheckResult.createSuccess();
    }

    @Override
    public String getWholeMd5() {
        if (!TextUtils.isEmpty(md5) && hasVerifyMode(2)) {
            return md5;
        }
        return null;
    }

    @Override
    public FileCheckResult checkFile(String filepath) {
        boolean isChecked = false;
        if (enabled) {
            if (!TextUtils.isEmpty(md5)) {
                // When bits 2 and 4 are both set, the whole-file MD5 wins, and the single md5
                // value is compared against whichever digest is computed.
                if (hasVerifyMode(2)) {
                    isChecked = true;
                    String fileMd5 = Md5Helper.computeFileMd5(filepath);
                    if (!md5.equalsIgnoreCase(fileMd5)) {
                        String msg = "Whole md5 not match(" + md5 + "->" + fileMd5 + ")";
                        logMessage(msg);
                        return FileCheckResult.createFailure(msg);
                    }
                } else if (hasVerifyMode(4)) {
                    isChecked = true;
                    // Only 1048576 bytes (1 MiB) from the head and the tail go into this digest.
                    String headtailMd5 = Md5Helper.computeHeadTailMd5(filepath, 1048576);
                    if (!md5.equalsIgnoreCase(headtailMd5)) {
                        String msg = "HeadTail md5 not match(" + md5 + "->" + headtailMd5 + ")";
                        logMessage(msg);
                        return FileCheckResult.createFailure(msg);
                    }
                }
            }
            // The size fallback runs only when no MD5 comparison was made and the last checkLength
            // saw an empty chunk.
            if (!isChecked) {
                if (size > 0 && emptyChunk && hasVerifyMode(1)) {
                    // The flag is cleared so that the next checkFile skips this fallback unless
                    // checkLength records another empty chunk.
                    emptyChunk = false;
                    //如果最后一次的内容为空，特殊处理下，自己处理比较文件大小
                    long fileBytes = Utility.getFileSize(filepath);
                    // A file size of 0 or less is let through rather than treated as a mismatch.
                    if (fileBytes > 0 && fileBytes != size) {
                        String message = "Download File length not match(" + size + "->" + fileBytes + ")";
                        logMessage(message);
                        return FileCheckResult.createFailure(message);
                    }
                }
            }
        }

        return FileCheckResult.createSuccess();
    }

    @Override
    public long getSize() {
        // A return of 0 means no size is expected, either because size is unknown or because bit 1
        // is off.
        if (size > 0 && hasVerifyMode(1)) {
            return size;
        }
        return 0;
    }

    @Override
    public String getFilePath() {
        return null;
    }

    @Override
    public String getHeadTailMd5() {
        if (!TextUtils.isEmpty(md5) && hasVerifyMode(4)) {
            return md5;
        }
        return null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        // The labels are joined without separators, so mode 6 prints as "1mmd5md5".
        String verify = "";
        if (hasVerifyMode(1)) {
            verify += "size ";
        }
        if (hasVerifyMode(4)) {
            verify += "1mmd5";
        }
        if (hasVerifyMode(2)) {
            verify += "md5";
        }

        return "verify_mode=" + verify + ",size=" + size + ",md5=" + md5;
    }

    // 校验位：1 文件大小，2 整体md5，4 头尾1M md5
    public final boolean hasVerifyMode(int mode) {
        // For example, verifyMode 5 (1|4) gives true for mode 1 and mode 4 but false for mode 2.
        return (mode & verifyMode) > 0;
    }

    public final void logMessage(String msg) {
        Loger.log(msg);
    }
}
