/*
 * Process-wide holder that picker code reaches through static accessors once init has stored the
 * single instance. It wraps the Application, creates a LiveDB eagerly and creates the DataManager
 * and ThreadPool lazily on first request. It also hands out Glide's bitmap pool for the
 * application context. Every static accessor throws IllegalStateException until init has run.
 */
package com.meizu.imagepicker;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.meizu.imagepicker.data.DataManager;
import com.meizu.imagepicker.scanner.LiveDB;
import com.meizu.imagepicker.thread.ThreadPool;

public class ImagePicker implements GalleryApp {

    public final Application application;

    public static ImagePicker instance;

    public DataManager dataManager;
    public final LiveDB liveDb;

    public ThreadPool backgroundThreadPool = null;

    public ThreadPool threadPool = null;

    public ImagePicker(Application application) {
        this.application = application;
        liveDb = new LiveDB(application);
    }

    public static Context getContext() {
        if (instance == null)
            throw new IllegalStateException("ImagePicker not initialized");
        return instance.application;
    }

    public static ImagePicker getInstance() {
        if (instance == null)
            throw new IllegalStateException("ImagePicker not initialized");
        return instance;
    }

    /**
     * Synchronized and idempotent: later calls, even with another Application, keep the first
     * instance.
     */
    public static synchronized void init(Application application) {
        if (instance == null)
            instance = new ImagePicker(application);
    }

    @Override
    public synchronized DataManager getDataManager() {
        // Synchronized so concurrent callers share one manager, which is initialized before any
        // caller receives it.
        if (dataManager == null) {
            dataManager = new DataManager(this);
            dataManager.initialize();
        }
        return dataManager;
    }

    public synchronized ThreadPool getThreadPool() {
        if (threadPool == null)
            threadPool = new ThreadPool();
        return threadPool;
    }

    /**
     * Goes through getContext, so it throws before init.
     */
    public static BitmapPool getBitmapPool() {
        return Glide.get(getContext()).getBitmapPool();
    }

    @Override
    public ContentResolver getContentResolver() {
        return application.getContentResolver();
    }

    @Override
    public Looper getMainLooper() {
        return application.getMainLooper();
    }

    public LiveDB getLiveDb() {
        return liveDb;
    }
}
