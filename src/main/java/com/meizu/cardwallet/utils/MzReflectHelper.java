/*
 * Reflection helpers that look up a method by name and parameter types, invoke it and return its
 * result. All three catch every exception, print its stack trace and return null, so a null result
 * can mean a missing method, a failed call or a method that itself returned null.
 */
package com.meizu.cardwallet.utils;

import java.lang.reflect.Method;

/**
 * reflect helper
 */
public class MzReflectHelper {
    /**
     * 在相应的类中调用一个不带参数的方法
     */
    public static Object invokeNoArgMethod(Object owner, String methodName) {
        if (owner == null) {
            return null;
        }
        try {
            // getDeclaredMethod only sees methods declared on the owner's own runtime class, not
            // inherited ones.
            Method method = owner.getClass().getDeclaredMethod(methodName);
            return method.invoke(owner);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在相应的类中调用其方法
     */
    public static Object invokeMethod(Object owner, String methodName, Class<?>[] paraClasses, Object... paras) {
        if (owner == null) {
            return null;
        }
        try {
            Method method = owner.getClass().getDeclaredMethod(methodName, paraClasses);
            return method.invoke(owner, paras);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在相应的类中调用其static方法
     */
    public static Object invokeStaticMethod(String className,String methodName, Class<?>[] paraClasses, Object... paras) {
        try {
            Class<?> owner = Class.forName(className);
            Method method = owner.getDeclaredMethod(methodName, paraClasses);
            // The null receiver means the target must be static; an instance method would throw
            // here and the helper would return null.
            return method.invoke(null, paras);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
