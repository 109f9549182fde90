/*
 * Looks up a declared method by class name and method name, then calls it with no receiver. Any
 * failure is logged and returns null.
 */
package com.meizu.account;

import java.lang.reflect.Method;

import timber.log.Timber;

/**
 * Finds and calls static methods by name; a class or method that isn't there gives null.
 */
public class ReflactUtils {

    public static Method getMethod(String className, String methodName, Class<?>... parameterTypes) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
            // This makes private methods callable too.
            method.setAccessible(true);
            return method;
        } catch (Exception e) {
            Timber.w("no method %s.%s", className, methodName);
            return null;
        }
    }

    public static Object invoke(Method method, Object[] args) {
        try {
            // The null receiver suits only static methods. A null result may mean a failure, a
            // void method, or a method that returned null.
            return method.invoke(null, args);
        } catch (Exception e) {
            Timber.w("invoke %s failed: %s", method.getName(), e.getMessage());
            return null;
        }
    }
}
