/*
 * Describes a reflection target either by class name or by instance and resolves it to a Class.
 * Lookups by name are cached in a static map shared by all instances. getMethod pairs this target
 * with a method name and parameter types.
 */
package com.meizu.flyme.internet.reflect;

import java.util.HashMap;

/**
 * 反射工具类
 */
public class ReflectClass {
    public String className; //类名
    public Object target; // 目标对象
    public static HashMap<String, Class<?>> classCache = new HashMap<String, Class<?>>(); // 类缓存

    public static ReflectClass forName(String className) {
        ReflectClass reflectClass = new ReflectClass();
        reflectClass.className = className;
        return reflectClass;
    }

    public static ReflectClass forObject(Object target) {
        ReflectClass ref = new ReflectClass();
        ref.target = target;
        return ref;
    }

    //获取反射类，按类名加载的类会被缓存
    public Class<?> resolveClass() throws ClassNotFoundException {
        Class<?> cls;
        // An instance wins: its runtime class is used and the cache is left untouched.
        if (target != null) {
            cls = target.getClass();
        } else {
            cls = classCache.get(className);
            if (cls == null) {
                // Throws ClassNotFoundException for an unknown name; nothing is cached then, so a
                // later call tries again.
                cls = Class.forName(className);
                classCache.put(className, cls);
            }
        }
        return cls;
    }

    public Object getTargetOrClass() throws ClassNotFoundException {
        if (target != null) {
            return target;
        } else {
            return resolveClass();
        }
    }

    private ReflectClass() {
    }

    public ReflectMethod getMethod(String name, Class<?>... params) {
        return new ReflectMethod(this, name, params);
    }
}
