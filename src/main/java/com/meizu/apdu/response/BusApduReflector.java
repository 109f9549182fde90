/*
 * Reflection helpers that look up classes, fields and methods by name and cache each successful
 * lookup in concurrent maps. Classes come from ApduClassLoader. Fields and methods are searched as
 * public members, then as members declared on the class itself, then as members declared on a
 * superclass, and non-public ones are made accessible. getFieldValue and invokeStatic sit on top;
 * they throw NoSuchMethodException for a null name or a lookup that yields nothing, and
 * IllegalArgumentException for other failures.
 */
package com.meizu.apdu.response;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public class BusApduReflector {
    /**
     * Only successful lookups are stored and a null result never is, so a failed lookup is
     * repeated on every call.
     */
    public static ConcurrentHashMap<String, Class<?>> classCache = new ConcurrentHashMap();
    public static ConcurrentHashMap<String, Method> methodCache = new ConcurrentHashMap();
    public static ConcurrentHashMap<String, Field> fieldCache = new ConcurrentHashMap();

    /**
     * Returns the cached class or asks ApduClassLoader; an exception from the loader is printed
     * and treated as not found, so null is returned.
     */
    public static Class<?> forName(String str) {
        if (classCache.containsKey(str)) {
            return (Class) classCache.get(str);
        }
        Class<?> cls = null;
        try {
            cls = ApduClassLoader.getInstance().loadClass(str);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (cls == null) {
            return cls;
        }
        classCache.put(str, cls);
        return cls;
    }

    /**
     * The cache key is the class name followed directly by the field name, so class "a.B" and
     * field "c" give "a.Bc". If the class cannot be resolved, findField receives null and this
     * returns null; a resolved class without the field makes findFieldOrThrow throw
     * IllegalArgumentException.
     */
    public static Field getField(String str, String str2) {
        String str3 = str + str2;
        if (fieldCache.containsKey(str3)) {
            return fieldCache.get(str3);
        }
        Field findFieldOrThrow = findFieldOrThrow(forName(str), str2);
        if (findFieldOrThrow != null) {
            fieldCache.put(str3, findFieldOrThrow);
        }
        return findFieldOrThrow;
    }

    /**
     * The key also appends each parameter type name, so getMethod("a.B", "run", int.class,
     * String.class) uses "a.Brunintjava.lang.String" and overloads get separate entries.
     */
    public static Method getMethod(String str, String str2, Class<?>... clsArr) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str).append(str2);
        for (Class<?> cls : clsArr) {
            stringBuilder.append(cls.getName());
        }
        String stringBuilder2 = stringBuilder.toString();
        if (methodCache.containsKey(stringBuilder2)) {
            return methodCache.get(stringBuilder2);
        }
        Method findMethodOrThrow = findMethodOrThrow(forName(str), str2, clsArr);
        if (findMethodOrThrow != null) {
            methodCache.put(stringBuilder2, findMethodOrThrow);
        }
        return findMethodOrThrow;
    }

    /**
     * Tries getField, which finds public fields including inherited ones, then getDeclaredField on
     * the class, then the superclass walk. A null class or a null or empty name returns null
     * instead of throwing.
     */
    public static Field findField(Class<?> cls, String str) throws NoSuchFieldException {
        if (cls == null || str == null || str.length() == 0) {
            return null;
        }
        Field field;
        try {
            field = cls.getField(str);
        } catch (NoSuchFieldException e) {
            try {
                field = cls.getDeclaredField(str);
                field.setAccessible(true);
            } catch (NoSuchFieldException e2) {
                try {
                    field = findSuperField(cls, str);
                } catch (NoSuchFieldException e3) {
                    throw new NoSuchFieldException(str + " not found at " + cls.getName());
                }
            }
        }
        return field;
    }

    /**
     * Uses the same three-step search as findField with exact parameter types, so a method taking
     * int is not found when Integer.class is passed.
     */
    public static Method findMethod(Class<?> cls, String str, Class<?>... clsArr) throws NoSuchMethodException {
        if (cls == null || str == null || str.length() == 0) {
            return null;
        }
        Method method;
        try {
            method = cls.getMethod(str, clsArr);
        } catch (NoSuchMethodException e) {
            try {
                method = cls.getDeclaredMethod(str, clsArr);
                method.setAccessible(true);
            } catch (NoSuchMethodException e2) {
                try {
                    method = findSuperMethod(cls, str, clsArr);
                } catch (NoSuchMethodException e3) {
                    throw new NoSuchMethodException(str + " not found at " + cls.getName());
                }
            }
        }
        if (method == null) {
            logError(new Exception("no method found, name: " + str + ", paramTypes: " + (clsArr != null ? Arrays.asList(clsArr) : "null")));
        }
        return method;
    }

    /**
     * Walks the superclass chain up to Object and returns the first declared match, made
     * accessible; the class itself is not checked here.
     */
    public static Field findSuperField(Class<?> cls, String str) throws NoSuchFieldException {
        for (Class superclass = cls.getSuperclass(); superclass != null; superclass = superclass.getSuperclass()) {
            try {
                Field declaredField = superclass.getDeclaredField(str);
                if (declaredField != null) {
                    declaredField.setAccessible(true);
                    return declaredField;
                }
            } catch (NoSuchFieldException e) {
                // not declared here, keep searching up the hierarchy
            }
        }
        throw new NoSuchFieldException(str + " not found at " + cls.getName());
    }

    public static Method findSuperMethod(Class<?> cls, String str, Class<?>... clsArr) throws NoSuchMethodException {
        for (Class superclass = cls.getSuperclass(); superclass != null; superclass = superclass.getSuperclass()) {
            try {
                Method declaredMethod = superclass.getDeclaredMethod(str, clsArr);
                if (declaredMethod != null) {
                    declaredMethod.setAccessible(true);
                    return declaredMethod;
                }
            } catch (NoSuchMethodException e) {
                // not declared here, keep searching up the hierarchy
            }
        }
        throw new NoSuchMethodException("No method " + str + " in " + cls.toString());
    }

    /**
     * Reads a field of obj by name, looked up under obj's runtime class name, so that class must
     * be resolvable by forName. The value is cast unchecked, so a wrong type only fails at the
     * caller's assignment. A null obj, a missing field or an access failure comes out as
     * IllegalArgumentException.
     */
    public static <T> T getFieldValue(Object obj, String str) throws NoSuchMethodException {
        try {
            if (str == null) {
                throw new NoSuchMethodException();
            }
            String name = obj.getClass().getName();
            Field field = getField(name, str);
            if (field != null) {
                return (T) field.get(obj);
            }
            throw new NoSuchMethodException(name + "." + str + "() Not Found.");
        } catch (NoSuchMethodException e) {
            throw e;
        } catch (Exception e2) {
            throw new IllegalArgumentException(e2);
        }
    }

    /**
     * Calls the method with a null receiver, so it must be static; an instance method fails with
     * NullPointerException, reported as IllegalArgumentException. An exception thrown by the
     * target arrives as an InvocationTargetException wrapped in IllegalArgumentException.
     */
    public static <T> T invokeStatic(String str, Object[] objArr, String str2, Class<?>... clsArr) throws NoSuchMethodException, IllegalArgumentException {
        try {
            if (str2 == null) {
                throw new NoSuchMethodException();
            }
            Method method = getMethod(str, str2, clsArr);
            if (method != null) {
                method.setAccessible(true);
                return (T) method.invoke(null, objArr);
            }
            throw new NoSuchMethodException(str + "." + str2 + "() Not Found.");
        } catch (NoSuchMethodException e) {
            throw e;
        } catch (IllegalAccessException e2) {
            throw new IllegalArgumentException(e2);
        } catch (InvocationTargetException e3) {
            throw new IllegalArgumentException(e3);
        } catch (NullPointerException e4) {
            throw new IllegalArgumentException(e4);
        } catch (Exception e5) {
            throw new IllegalArgumentException(e5);
        }
    }

    /**
     * Converts the checked NoSuchFieldException into an unchecked exception that keeps it as the
     * cause.
     */
    public static Field findFieldOrThrow(Class<?> cls, String str) throws IllegalArgumentException {
        try {
            return findField(cls, str);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Method findMethodOrThrow(Class<?> cls, String str, Class<?>... clsArr) throws IllegalArgumentException {
        try {
            return findMethod(cls, str, clsArr);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Logs only the message, at info level under the tag "Refector", without the stack trace.
     */
    public static final void logError(Exception exception) {
        Log.i("Refector", "Fail to reflect: " + exception.getMessage());
    }
}
