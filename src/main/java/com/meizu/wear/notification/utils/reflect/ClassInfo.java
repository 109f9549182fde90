/*
 * Pairs a loaded class with caches of its reflected fields and methods keyed by name, so a lookup
 * done once by name can be reused from the map.
 */
package com.meizu.wear.notification.utils.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ClassInfo {

    public ClassInfo(Class<?> type, String className) {
        this.type = type;
    }

    public final HashMap<String, Method> methodCache = new HashMap<>();
    public final HashMap<String, Field> fieldCache = new HashMap<>();
    public final Class<?> type;

    /**
     * Overwrites any Field already stored under this name.
     */
    public void cacheField(String name, Field field) {
        fieldCache.put(name, field);
    }

    public Field getCachedField(String name) {
        return fieldCache.get(name);
    }
}
