/*
 * Calls methods by name through Java reflection and caches the lookups in static
 * ConcurrentHashMaps shared by all callers. invokeMethod and invokeStaticMethod get a Method from
 * getCachedMethod, which on a cache miss loads the class with loadClass and searches it with
 * getMethodOrThrow, findMethod and findSuperclassMethod. Failures reach callers as
 * NoSuchMethodException or wrapped in IllegalArgumentException.
 */
package com.meizu.mznfcpay.common.util;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public class Reflector {

    /**
     * Holds only classes that loaded, keyed by fully qualified name, so a class that was not found
     * is searched for again on each call.
     */
    public static ConcurrentHashMap<String, Class<?>> classCache = new ConcurrentHashMap();
    public static ConcurrentHashMap<String, Method> methodCache = new ConcurrentHashMap();
    public static ConcurrentHashMap<String, Field> fieldCache = new ConcurrentHashMap();

    /**
     * On ClassNotFoundException it prints the stack trace and returns null instead of throwing.
     */
    public static Class<?> loadClass(String className) {
        Class<?> tmpClass = null;
        if (classCache.containsKey(className)) {
            tmpClass = (Class)classCache.get(className);
        } else {
            try {
                tmpClass = Class.forName(className);
                classCache.put(className, tmpClass);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return tmpClass;
    }

    /**
     * paramTypes must not be null, since its length is read; a call with no varargs passes an
     * empty array.
     */
    public static Method getCachedMethod(String classnameString, String methodName, Class<?>... paramTypes) {
        StringBuilder buff = new StringBuilder();
        buff.append(classnameString);
        buff.append(methodName);
        Class[] method = paramTypes;
        int length = paramTypes.length;

        for(int tmp = 0; tmp < length; ++tmp) {
            Class<?> type = method[tmp];
            buff.append(type.getName());
        }

        // Class name, method name and parameter type names are joined without separators, so
        // com.a.Foo, bar and one String parameter give com.a.Foobarjava.lang.String.
        String key = buff.toString();
        Method cachedMethod;
        if (methodCache.containsKey(key)) {
            cachedMethod = methodCache.get(key);
        } else {
            // A null result is not stored, so the next call searches again. It comes from a class
            // that loadClass cannot find or from an empty method name.
            cachedMethod = getMethodOrThrow(loadClass(classnameString), methodName, paramTypes);
            if (cachedMethod != null) {
                methodCache.put(key, cachedMethod);
            }
        }

        return cachedMethod;
    }

    /**
     * Returns null, without logging, for a null class or an empty name. Otherwise it tries a
     * public method including inherited ones, then one declared on cls itself made accessible,
     * then findSuperclassMethod; if all fail it throws NoSuchMethodException naming the method and
     * class.
     */
    public static Method findMethod(Class<?> cls, String methodName, Class<?>... paramTypes) throws NoSuchMethodException {
        if (cls == null || methodName == null || methodName.length() == 0) {
            return null;
        }

        Object method = null;

        try {
            method = cls.getMethod(methodName, paramTypes);
        } catch (NoSuchMethodException e) {
            try {
                method = cls.getDeclaredMethod(methodName, paramTypes);
                ((Method)method).setAccessible(true);
            } catch (NoSuchMethodException e1) {
                try {
                    method = findSuperclassMethod(cls, methodName, paramTypes);
                } catch (NoSuchMethodException e2) {
                    throw new NoSuchMethodException(methodName + " not found at " + cls.getName());
                }
            }
        }

        if (method == null) {
            logException(new Exception("no method found, name: " + methodName + ", paramTypes: " + (paramTypes != null ? Arrays.asList(paramTypes) : "null")));
        }

        return (Method)method;
    }

    /**
     * Starts at the direct superclass and climbs upward. The first class declaring the exact
     * signature wins, so a nearer declaration hides one further up, and that method is made
     * accessible.
     */
    public static Method findSuperclassMethod(Class<?> cls, String methodName, Class<?>... paramTypes) throws NoSuchMethodException {
        Object method = null;
        Class superClass = cls.getSuperclass();

        while(superClass != null) {
            try {
                method = superClass.getDeclaredMethod(methodName, paramTypes);
                if (method != null) {
                    ((Method)method).setAccessible(true);
                    return (Method)method;
                }
            } catch (NoSuchMethodException e) {
                ;
            }

            superClass = superClass.getSuperclass();
        }

        throw new NoSuchMethodException("No method " + methodName + " in " + cls.toString());
    }

    /**
     * Rethrows NoSuchMethodException unchanged and wraps every other exception in
     * IllegalArgumentException. An exception thrown by the called method arrives as the cause of
     * an InvocationTargetException. The result is an unchecked cast to T.
     */
    public static <T> T invokeMethod(Object targetObject, String methodName, Object[] args, Class<?>... paramTypes) throws NoSuchMethodException, IllegalArgumentException {
        if (targetObject == null) {
            throw new IllegalArgumentException("target is NULL");
        } else {
            Object retVal = null;

            try {
                if (methodName == null) {
                    throw new NoSuchMethodException("methodName is NULL");
                }

                String className = targetObject.getClass().getName();
                Method e = null;
                // An unknown method name throws NoSuchMethodException in findMethod, which
                // getMethodOrThrow and then the catch below both wrap, so callers get
                // IllegalArgumentException. NoSuchMethodException itself comes only for an
                // unloadable class or a null or empty name.
                e = getCachedMethod(className, methodName, paramTypes);
                if (e == null) {
                    throw new NoSuchMethodException();
                }

                e.setAccessible(true);
                retVal = (T)e.invoke(targetObject, args);
            } catch (NoSuchMethodException noSuchMethodException) {
                throw noSuchMethodException;
            } catch (IllegalAccessException illegalAccessException) {
                throw new IllegalArgumentException(illegalAccessException);
            } catch (InvocationTargetException invocationTargetException) {
                throw new IllegalArgumentException(invocationTargetException);
            } catch (NullPointerException nullPointerException) {
                throw new IllegalArgumentException(nullPointerException);
            } catch (Exception exception) {
                throw new IllegalArgumentException(exception);
            }

            return (T)retVal;
        }
    }

    public static <T> T invokeStaticMethod(String className, String methodName, Object[] args, Class<?>... paramTypes) throws NoSuchMethodException, IllegalArgumentException {
        Object retVal = null;

        try {
            if (methodName == null) {
                throw new NoSuchMethodException();
            }

            Method e = null;
            e = getCachedMethod(className, methodName, paramTypes);
            if (e == null) {
                throw new NoSuchMethodException(className + "." + methodName + "() Not Found.");
            }

            e.setAccessible(true);
            // The receiver is null, so naming an instance method raises NullPointerException,
            // which the catch below turns into IllegalArgumentException.
            retVal = (T)e.invoke((Object)null, args);
        } catch (NoSuchMethodException noSuchMethodException) {
            throw noSuchMethodException;
        } catch (IllegalAccessException illegalAccessException) {
            throw new IllegalArgumentException(illegalAccessException);
        } catch (InvocationTargetException invocationTargetException) {
            throw new IllegalArgumentException(invocationTargetException);
        } catch (NullPointerException nullPointerException) {
            throw new IllegalArgumentException(nullPointerException);
        } catch (Exception exception) {
            throw new IllegalArgumentException(exception);
        }

        return (T)retVal;
    }

    public static Method getMethodOrThrow(Class<?> cls, String methodName, Class<?>... paramTypes) throws IllegalArgumentException {
        try {
            return findMethod(cls, methodName, paramTypes);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Passes null arguments, which Method.invoke treats as none, and an empty type array, so the
     * cache key is just class plus name.
     */
    public static <T> T invokeNoArgMethod(Object obj, String methodName) throws NoSuchMethodException, IllegalArgumentException {
        return (T)invokeMethod(obj, methodName, (Object[])null, new Class[0]);
    }

    /**
     * paramType must match the declared parameter exactly, for example int.class rather than
     * Integer.class.
     */
    public static <T> T invokeStaticMethodWithArg(String objectName, String methodName, Object arg, Class<?> paramType) throws NoSuchMethodException, IllegalArgumentException {
        return (T)invokeStaticMethod(objectName, methodName, new Object[]{arg}, new Class[]{paramType});
    }

    /**
     * Logs only the exception message, at info level, without its stack trace.
     */
    public static final void logException(Exception e) {
        Log.i("MpRefector", "Fail to reflect, " + e.getMessage());
    }
}
