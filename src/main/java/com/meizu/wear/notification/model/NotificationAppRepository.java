package com.meizu.wear.notification.model;

import android.content.Context;

import com.meizu.wear.notification.common.NotificationAppManager;

import java.util.List;

/**
 * A lazily created singleton that serves the notification app list. Each getAppInfos call goes
 * straight to NotificationAppManager.getInstalledApps, so the repository keeps no list of its own.
 * The context passed on the first getInstance call is the one used to obtain the manager.
 */
public final class NotificationAppRepository {
    public NotificationAppManager appManager;

    public volatile static NotificationAppRepository instance;

    public static NotificationAppRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationAppRepository.class) {
                if (instance == null) {
                    instance = new NotificationAppRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * The NotificationAppManager singleton is fetched once here and reused for every later
     * getAppInfos call.
     */
    public NotificationAppRepository(Context context){
        appManager = NotificationAppManager.getInstance(context);
    }

    public List<AppInfo> getAppInfos(){
        return appManager.getInstalledApps();
    }
}
