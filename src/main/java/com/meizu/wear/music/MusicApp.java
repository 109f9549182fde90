/*
 * Sets up the music feature at application level. On construction it stores the Application for
 * static lookup through get() and starts PlaybackService as a foreground service. It also holds
 * one shared background executor that PlaybackService uses for work kept off the main thread.
 */
package com.meizu.wear.music;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import androidx.core.content.ContextCompat;

import com.meizu.wear.base.AppComponent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MusicApp extends AppComponent {

    private static Application sInstance;

    public static String Tag = "WearApp_Music";
    /**
     * One core thread with an unbounded queue, so tasks run one at a time in the order they are
     * submitted.
     */
    public static ExecutorService mThreadPool = new ThreadPoolExecutor(1, 1,
            0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new PriorityThreadFactory("music", Process.THREAD_PRIORITY_BACKGROUND));

    public MusicApp(Application context) {
        super(context);
        sInstance = context;

        ContextCompat.startForegroundService(context, new Intent(context, PlaybackService.class));
    }

    public static Application get() {
        return sInstance;
    }
}
