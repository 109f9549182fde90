/*
 * Runs each update download as a task on one shared background thread, so downloads happen one
 * after another in the order they were started. startDownload queues a task, and download fetches
 * the URL into one cache file per package, reports progress and a state code to PlatformImpl,
 * checks the file, and then either answers the caller's response or posts a dialog to the main
 * thread. cancelDownload works through the shared cancelled flag that the read loop polls.
 * installUpdate hands a finished file path to InstallHelper.
 */
package com.meizu.update.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meizu.update.PlatformImpl;
import com.meizu.update.UpdateInfo;
import com.meizu.update.display.ExecEndDisplayManager;
import com.meizu.update.display.InstallDisplayManager;
import com.meizu.update.filetransfer.retry.FileCheckResult;
import com.meizu.update.filetransfer.retry.PluginFileChecker;
import com.meizu.update.install.InstallHelper;
import com.meizu.update.iresponse.MzUpdateResponse;
import com.meizu.update.util.Loger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an update package, checks its length and MD5, and hands it to the installer. A caller
 * with a response gets the result: 0 with the package's path in "apk_path", 2 on failure; an
 * install reports 1 once the installer is open and 2 when it can't be. Without a response the
 * component asks the user itself: install now or later after a download, retry after a failure.
 */
public class MzUpdateComponentService {
    /**
     * A single thread: a download started while another runs waits for it, and both write the same
     * target file.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Polled by the read loop; once true, reading stops after the current chunk, the file is
     * deleted and no result is given.
     */
    private static volatile boolean cancelled;
    private static volatile int started;
    /**
     * A task clears cancelled only when its number is above cancelledUpTo. Example: starts 1 and 2
     * are queued, then a cancel sets cancelledUpTo to 2, so task 2 keeps cancelled true and saves
     * nothing; a later start 3 clears it.
     */
    private static volatile int cancelledUpTo;

    public static File getDownloadFile(Context context) {
        // Every download of this package gets the same path, so each new download overwrites the
        // previous file.
        return new File(context.getCacheDir(), "update/" + context.getPackageName() + ".apk");
    }

    public static void startDownload(final Context context, final UpdateInfo info, final MzUpdateResponse response) {
        // The number is taken on the caller's thread, so a cancel issued before the task runs
        // still applies to it.
        final int id = ++started;
        EXECUTOR.execute(() -> {
            if (cancelledUpTo < id) {
                cancelled = false;
            }
            download(context, info, response);
        });
    }

    /** Downloads again after a failure, the user choosing what follows. */
    public static void startUpdate(Context context, UpdateInfo info, MzUpdateResponse response) {
        startDownload(context, info, response);
    }

    public static void cancelDownload(Context context) {
        cancelledUpTo = started;
        cancelled = true;
    }

    public static void deleteDownloadFile(Context context) {
        getDownloadFile(context).delete();
    }

    public static void installUpdate(Context context, UpdateInfo info, String filePath, MzUpdateResponse response) {
        PlatformImpl.notifyState(8, false);
        // startInstall's result picks both the state reported (10 if the installer opened, 9 if
        // not) and the response code (1 or 2).
        boolean opened = InstallHelper.startInstall(context, filePath);
        PlatformImpl.notifyState(opened ? 10 : 9, false);
        if (response != null) {
            response.onResult(opened ? 1 : 2, null);
        }
    }

    private static void download(Context context, UpdateInfo info, MzUpdateResponse response) {
        File file = getDownloadFile(context);
        // FileOutputStream can't create missing directories, so the update folder is made first.
        file.getParentFile().mkdirs();
        PluginFileChecker checker = new PluginFileChecker(context, 1 | 2, info.mFileSize, info.mDigest);
        PlatformImpl.notifyState(4, false);
        boolean ok = false;
        try (Response http = PlatformImpl.client().newCall(new Request.Builder().url(info.mUpdateUrl).build()).execute()) {
            if (http.isSuccessful() && http.body() != null
                    && checker.checkLength(0, http.body().contentLength()).isSuccess()) {
                // Progress is measured against the declared size, kept at least 1 so the division
                // can't be by zero: 8192 of 16384 bytes gives 50, and more data than declared
                // stays at 100.
                long total = Math.max(1, info.mFileSize);
                long done = 0;
                byte[] buf = new byte[8192];
                try (InputStream in = http.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    int n;
                    while (!cancelled && (n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        int progress = (int) Math.min(100, done * 100 / total);
                        PlatformImpl.notifyProgress(progress);
                        if (response != null) {
                            response.onProgress(progress);
                        }
                    }
                }
                FileCheckResult check = checker.checkFile(file.getPath());
                // A cancel overrides a passing check.
                ok = !cancelled && check.isSuccess();
                if (!check.isSuccess()) {
                    Loger.log(check.getMessage());
                }
            }
        } catch (Exception e) {
            // Network, stream and check errors end here and leave ok false, so they take the
            // failure path below.
            Loger.log(e.getMessage());
        }
        // A cancel ends quietly: the partial file is removed and neither the response nor a dialog
        // hears of it.
        if (cancelled) {
            file.delete();
            PlatformImpl.notifyState(7, false);
            return;
        }
        if (!ok) {
            file.delete();
        }
        PlatformImpl.notifyState(ok ? 5 : 6, false);
        if (response != null) {
            Bundle data = new Bundle();
            // The path is set for both results; after a failure, the file at that path has already
            // been deleted.
            data.putString("apk_path", file.getPath());
            response.onResult(ok ? 0 : 2, data);
            return;
        }
        final boolean success = ok;
        // Without a response the user decides, so the dialog is shown from the main thread: the
        // install prompt on success, the retry prompt on failure.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (success) {
                new InstallDisplayManager(context, null, info, file.getPath()).display();
            } else {
                new ExecEndDisplayManager(context, info, true).display();
            }
        });
    }
}
