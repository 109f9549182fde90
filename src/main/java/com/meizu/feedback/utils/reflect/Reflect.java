/*
 * Wraps a class or an object so that fields can be read and methods called by name through
 * reflection, private and inherited ones included. on chooses what is wrapped. call searches the
 * type and then each superclass for the first method whose name, argument count and argument types
 * fit, invokes it, and wraps the result so calls can be chained. get either unwraps the value or
 * reads a field, searching the same way. Failures come back as ReflectException.
 */
package com.meizu.feedback.utils.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Reflection wrapper: {@code on} wraps a class (by name) or an object, {@code call} invokes a
 * method by name on it and wraps the result, {@code get} unwraps the value or reads a field.
 */
public class Reflect {
    private final Object object;
    /**
     * True when object is itself a Class, so lookups go through it instead of through its runtime
     * class.
     */
    private final boolean isClass;

    private Reflect(Object object, boolean isClass) {
        this.object = object;
        this.isClass = isClass;
    }

    public static Reflect on(String className) throws ReflectException {
        try {
            // Any failure, including a missing class or a failing static initializer, comes back
            // as ReflectException.
            return new Reflect(Class.forName(className), true);
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }

    /**
     * call also wraps a void or null result this way. Such a wrapper can only be unwrapped with
     * get(), because field and method lookups on it end in ReflectException.
     */
    public static Reflect on(Object object) {
        return new Reflect(object, false);
    }

    private Class<?> type() {
        return isClass ? (Class<?>) object : object.getClass();
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String name) throws ReflectException {
        try {
            // Starts at the type itself and walks up, so private fields of superclasses are found;
            // the first class declaring the name wins, so a subclass field hides a parent field of
            // the same name.
            for (Class<?> t = type(); t != null; t = t.getSuperclass()) {
                try {
                    Field field = t.getDeclaredField(name);
                    field.setAccessible(true);
                    // Static fields are read with no receiver, which lets a class wrapper reach
                    // them; an instance field read through a class wrapper fails.
                    return (T) field.get(Modifier.isStatic(field.getModifiers()) ? null : object);
                } catch (NoSuchFieldException ignored) {
                }
            }
            throw new NoSuchFieldException(name);
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }

    public Reflect call(String name, Object... args) throws ReflectException {
        try {
            for (Class<?> t = type(); t != null; t = t.getSuperclass()) {
                for (Method method : t.getDeclaredMethods()) {
                    // The first declared method that fits is taken, so among overloads the
                    // unspecified order of getDeclaredMethods decides which one runs.
                    if (method.getName().equals(name) && fits(method.getParameterTypes(), args)) {
                        method.setAccessible(true);
                        Object target = Modifier.isStatic(method.getModifiers()) ? null : object;
                        // The result is wrapped as a plain object, so a returned Class counts as
                        // an instance, not as a class wrapper.
                        return on(method.invoke(target, args));
                    }
                }
            }
            throw new NoSuchMethodException(name);
        } catch (ReflectException e) {
            throw e;
        } catch (Throwable e) {
            throw new ReflectException(e);
        }
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            // A null argument fits any parameter. A boxed argument fits its primitive through
            // wrap, so an Integer fits int, but there is no widening, so it doesn't fit long.
            if (args[i] != null && !wrap(types[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        // Parameter types are never void, so char is the only primitive left here.
        return Character.class;
    }
}
