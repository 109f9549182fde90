/*
 * Builds one Fresco ImagePipelineConfig per FrescoConfig instance and returns that same object on
 * every later call. The first call picks a disk cache base directory. It then creates a memory
 * cache parameter supplier from the ActivityManager, a disk cache event listener, a disk cache
 * capped by the size constants below, and an OkHttp client with 10 second timeouts.
 * OkHttpImagePipelineConfigFactory joins these together so that network images are fetched through
 * OkHttp.
 */
package com.meizu.feedback.config;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class FrescoConfig {
    //20 mb
    public static final int MAX_DISK_SIZE = 20 << 20;

    /**
     * Half of MAX_DISK_SIZE, 10,485,760 bytes, used when the device reports low disk space.
     */
    public static final int MAX_DISK_SIZE_ON_LOW_DISK_SPACE = MAX_DISK_SIZE / 2;

    /**
     * A quarter of MAX_DISK_SIZE, 5,242,880 bytes, used when disk space is very low.
     */
    public static final int MAX_DISK_SIZE_ON_VERY_LOW_DISK_SPACE = MAX_DISK_SIZE / 4;

    /**
     * 磁盘缓存目录
     */
    public static final String FRESCO_CACHE_DIR = "fresco_cache";

    public static final String REQUEST_TAG = "Request";

    public static final String DISK_CACHR_TAG = "DiskCache";

    public static final String CACHE_TRACKER_TAG = "ImageCacheStatsTracker";


    private ImagePipelineConfig imagePipelineConfig;

    /**
     * Only the first call's context and memoryTrimmableRegistry are used. Later calls return the
     * cached config and ignore both arguments.
     */
    public ImagePipelineConfig getImagePipelineConfig(Context context, MemoryTrimmableRegistry memoryTrimmableRegistry) {
        /*
         * 设置缓存地址
         * SD卡已挂载时使用SD卡
         * 否则使用内部存储
         * 通过 .setBaseDirectoryName(FRESCO_CACHE_DIR) 设置子目录
         */
        if (imagePipelineConfig == null) {

            File cacheDir = context.getApplicationContext().getCacheDir();//内部存储
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//SD卡
                // Replaces the internal cache dir with the external storage root, and the
                // fresco_cache subdirectory then sits beneath whichever base was chosen.
                cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            }
            MyMemoryCacheParamsSupplier supplier = new MyMemoryCacheParamsSupplier((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));//图片内存缓存
            MyCacheEventListener myCacheEventListener = new MyCacheEventListener(DISK_CACHR_TAG);//设置缓存状态监听，磁盘缓存
            DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(context)
                    .setBaseDirectoryName(FRESCO_CACHE_DIR)
                    .setBaseDirectoryPath(cacheDir)
                    .setMaxCacheSize(MAX_DISK_SIZE)
                    .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_SIZE_ON_LOW_DISK_SPACE)
                    .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_SIZE_ON_VERY_LOW_DISK_SPACE)
                    .setCacheEventListener(myCacheEventListener)
                    .build();
            // This set is passed to the builder empty, so no request listeners are registered.
            Set<RequestListener> listeners = new HashSet<>();

            //设置网络图片使用OKHTTP框架加载
            OkHttpClient okHttpClient = new OkHttpClient();
            // newBuilder starts from the default client's settings and overrides only the timeouts
            // and the retry flag, giving 10 seconds each for connect, read and write.
            OkHttpClient okHttpClient1 = okHttpClient.newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时时间
                    .retryOnConnectionFailure(true)//设置出现错误进行重新连接。
                    .readTimeout(10, TimeUnit.SECONDS)//设置读取超时时间
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            imagePipelineConfig = OkHttpImagePipelineConfigFactory.newBuilder(context, okHttpClient1)
                    .setBitmapMemoryCacheParamsSupplier(supplier)//图片内存缓存
                    .setRequestListeners(listeners)//设置网络请求监听
                    .setMainDiskCacheConfig(diskCacheConfig)
                    .setMemoryTrimmableRegistry(memoryTrimmableRegistry)
                    .build();
        }

        return imagePipelineConfig;
    }
}
