/*
 * Resolves classes by name and finds their declared fields, keeping results in one static map from
 * class name to ClassInfo that the whole process shares. getField first makes sure the class has
 * an entry through loadClass. It then serves the Field from that entry's cache, or finds it with
 * getDeclaredField and stores it.
 */
package com.meizu.wear.notification.utils.reflect;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ReflectionCache {
    public final String tag = "ReflectionCache";
    public static HashMap<String, ClassInfo> classInfos = new HashMap<>();

    /**
     * With isCache true, a class already in classInfos is returned without calling Class.forName;
     * otherwise it is loaded and recorded. A null isCache throws NullPointerException on unboxing.
     */
    public Class<?> loadClass(String className, Boolean isCache) throws ClassNotFoundException {
        if (isCache) {
            ClassInfo cached = classInfos.get(className);
            if (cached != null) {
                return cached.type;
            }
            Class<?> type = Class.forName(className);
            ClassInfo classInfo = new ClassInfo(type, className);
            putClassInfo(className, classInfo);
            return type;
        } else {
            Class<?> type = Class.forName(className);
            return type;
        }
    }

    private ReflectionCache() {
    }

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which the JVM does only once.
         */
        public static final ReflectionCache INSTANCE = new ReflectionCache();

        private SingletonHolder() {
        }

        public static ReflectionCache getInstance() {
            return INSTANCE;
        }
    }

    public static ReflectionCache getInstance() {
        return SingletonHolder.getInstance();
    }

    public Field getField(Class<?> clazz, String name) throws NoSuchFieldException {

        ClassInfo classInfo = classInfos.get(clazz.getName());
        if (classInfo == null) {
            try {
                loadClass(clazz.getName(), true);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Read again because loadClass stores the new entry through putClassInfo; it is still null
        // only when the class name could not be loaded.
        classInfo = classInfos.get(clazz.getName());
        if (classInfo == null) {
            return null;
        }

        Field field = classInfo.getCachedField(name);
        if (field != null) {
            return field;
        }

        // Finds only fields declared on clazz itself, not inherited ones; a missing name throws
        // NoSuchFieldException before anything is cached.
        field = clazz.getDeclaredField(name);
        classInfo.cacheField(name, field);

        return field;
    }

    public final void putClassInfo(String className, ClassInfo classInfo) {
        classInfos.put(className, classInfo);
    }
}
