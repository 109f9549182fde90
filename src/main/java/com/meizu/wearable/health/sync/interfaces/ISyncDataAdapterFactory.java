package com.meizu.wearable.health.sync.interfaces;

/**
 * 健康数据的工厂类
 *
 */
public interface ISyncDataAdapterFactory {
}
