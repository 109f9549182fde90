/*
 * Process-wide singleton holding two concurrent string-keyed maps, one of IService objects and one
 * of BaseHelper objects. Putting an existing key replaces the old entry, and a null key or value
 * throws NullPointerException. The getters cast unchecked to the caller's expected type, so a
 * mismatch fails as ClassCastException where the result is assigned, while a missing key gives
 * null.
 */
package com.meizu.feedback.helper;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 系统服务管理器，保存服务和Helper
 */
public final class ServiceManager {
    private static ServiceManager INSTANCE;
    private WeakReference<Context> applicationContent;
    private ConcurrentHashMap<String, IService> services;
    private ConcurrentHashMap<String,BaseHelper> helpers;

    private ServiceManager() {
        services = new ConcurrentHashMap<>();
        helpers = new ConcurrentHashMap<>();
    }

    public static synchronized ServiceManager instance() {
        if (INSTANCE == null) INSTANCE = new ServiceManager();
        return INSTANCE;
    }

    public void init() {}

    public void addService(String key, IService service) {
        services.put(key, service);
    }

    public <T extends IService> T getService(String key) {
        return (T) services.get(key);
    }

    public void registerHelper(String key,BaseHelper baseHelper) {
        helpers.put(key,baseHelper);
    }

    public void unRegisterHelper(String key) {
        helpers.remove(key);
    }
    public <T extends BaseHelper> T getHelper(String key) {
        return (T) helpers.get(key);
    }


}
