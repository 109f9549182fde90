/*
 * Lazily created singleton list cache of app entries, inheriting storage, registration with
 * CacheManager and clearing from BaseListCache.
 */
package com.meizu.mznfcpay.data.cache;

import com.meizu.mznfcpay.model.GetAppListModel;

public class SupportedAppList extends BaseListCache<GetAppListModel.App> {
    public static SupportedAppList instance = null;
    public static synchronized SupportedAppList getInstance() {
        if(instance == null) {
            instance = new SupportedAppList();
        }
        return instance;
    }
}
