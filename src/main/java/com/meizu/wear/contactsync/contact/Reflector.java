package com.meizu.wear.contactsync.contact;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a one-argument method by name, hidden ones included.
 */
public class Reflector {

    /**
     * Throws NoSuchMethodException when the target's class has no such method; a failure inside
     * the call comes out unchecked.
     */
    public static Object invoke(Object target, Object arg, String methodName, Class<?> paramType)
            throws NoSuchMethodException {
        Method method;
        try {
            method = target.getClass().getMethod(methodName, paramType);
        } catch (NoSuchMethodException e) {
            method = target.getClass().getDeclaredMethod(methodName, paramType);
        }
        method.setAccessible(true);
        try {
            return method.invoke(target, arg);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(methodName, e);
        }
    }
}
