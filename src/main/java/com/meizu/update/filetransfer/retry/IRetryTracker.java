/*
 * Declares what a download retry tracker must offer: turning a download URL into a
 * TransformUrlInfo with or without the cache, recording retried URLs, and resetting, saving or
 * clearing retry state.
 */
package com.meizu.update.filetransfer.retry;

import android.content.Context;

import com.meizu.update.filetransfer.relocate.TransformUrlInfo;

public interface IRetryTracker {
    String getRetryUrl();

    /**
     * 转换url，会结合cache，考虑要不要把url缓存起来
     */
    TransformUrlInfo getCachedUrlInfo(Context context, String url);

    /**
     * 转换url，不会结合cache
     */
    TransformUrlInfo transformUrl(Context context, String url);

    /**
     * 记录重试日志
     */
    void recordRetryUrl(String url);

    /**
     * 重置状态
     */
    void resetRetry();

    void saveRetryState();

    void clearRetry();

    boolean isRetrying();
}
