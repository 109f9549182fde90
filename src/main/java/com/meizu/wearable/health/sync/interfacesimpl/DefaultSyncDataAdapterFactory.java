package com.meizu.wearable.health.sync.interfacesimpl;

import com.meizu.wearable.health.sync.interfaces.ISyncDataAdapterFactory;

/**
 * 数据工厂的默认实现类
 *
 */
public class DefaultSyncDataAdapterFactory implements ISyncDataAdapterFactory {

}
