/*
 * Holds one MeizuProvider and one SnowballProvider, both built from the Context given at
 * construction, and lets callers pick one by category number. getInstance lazily creates the
 * shared instance, using double-checked locking on the volatile field. destroy releases
 * ParseConfig and ConfigUtil and then clears that field, so the next getInstance builds a fresh
 * service.
 */
package com.meizu.business.common;

import android.content.Context;

import com.meizu.business.config.ParseConfig;
import com.meizu.business.util.ConfigUtil;
import com.meizu.tsmcommon.log.LogUtil;

/**
 * 服务管理类
 */
public final class TsmService {
    // Meizu provider
    public MeizuProvider meizuProvider;
    // Snowball provider
    public SnowballProvider snowballProvider;
    // 当前provider
    public BaseProvider currentProvider;

    public static volatile TsmService instance;
    public TsmService(Context context) {
        initProviders(context);
    }

    /**
     * 获取执行类
     */
    public static TsmService getInstance(Context context) {
        // While an instance exists, the Context argument is ignored; only the first creator's
        // Context reaches the providers.
        if (instance == null) {
            synchronized (TsmService.class) {
                if (instance == null) {
                    instance = new TsmService(context);
                }
            }
        }
        return instance;
    }

    /**
     * 资源释放
     */
    public void destroy() {
        try {
            LogUtil.d("destroy all recource");
            ParseConfig.getInstance().release();
            ConfigUtil.getInstance().release();
            ConfigUtil.getInstance().reset();
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public BaseProvider selectProvider(int providerCate) {
        switch (providerCate) {
            case 1:
                currentProvider = meizuProvider;
                break;
            case 2:
                currentProvider = snowballProvider;
                break;
            // Any category other than 1 or 2, such as 0 or 3, falls back to the Meizu provider.
            // The choice is also stored in currentProvider.
            default:
                currentProvider = meizuProvider;
                break;
        }
        return currentProvider;
    }


    /**
     * 初始化 Providers
     */
    public final void initProviders(Context context) {
        meizuProvider = new MeizuProvider(context);
        snowballProvider = new SnowballProvider(context);
    }

}
