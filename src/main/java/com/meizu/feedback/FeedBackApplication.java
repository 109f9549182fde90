/*
 * Shares the host Application with the rest of the feedback module and starts Fresco and LitePal
 * on that Application in onCreate. The Application is kept only through a static weak reference,
 * so getApp returns null before onCreate has run or after the Application has been collected.
 */
package com.meizu.feedback;

import android.app.Application;
import android.content.Context;

import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.meizu.feedback.config.FrescoConfig;
import com.meizu.wear.base.AppComponent;

import java.lang.ref.WeakReference;

import org.litepal.LitePal;

public class FeedBackApplication extends AppComponent implements MemoryTrimmableRegistry {

    private static WeakReference<Application> mApplication;

    public static Application getApp() {
        if (mApplication != null && mApplication.get() != null) {
            return mApplication.get();
        }
        return null;
    }

    /**
     * Builds the Fresco pipeline with this object as the memory-trim registry, so Fresco's trim
     * callbacks are registered here.
     */
    private void initFresco(Context context) {
        Fresco.initialize(context, new FrescoConfig().getImagePipelineConfig(context, this));
    }

    @Override
    public void onCreate() {
        // initApplication must run first so getApp already works while Fresco and LitePal start.
        Application app = getApplication();
        initApplication(app);
        initFresco(app);
        LitePal.initialize(app);
    }


    public FeedBackApplication(Application application) {
        super(application);
    }

    public static void initApplication(Application application) {
        mApplication = new WeakReference<>(application);
    }

    @Override
    public void registerMemoryTrimmable(MemoryTrimmable listener) {

    }

    @Override
    public void unregisterMemoryTrimmable(MemoryTrimmable listener) {

    }
}
