/*
 * Finds a method by name and argument types along a class's superclass chain, invokes it and wraps
 * the result so that calls can chain. onClass wraps a class with no target, so at that step only
 * static methods match. Each call then wraps its result with the result's runtime class as the
 * type for the next lookup, and get ends the chain.
 */
package com.meizu.wear.common.reflect;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls methods by name on a class or an object: {@code Reflect.onClass(name).call(method, args).get()}.
 * A failed lookup or call throws a RuntimeException.
 */
public class Reflect {
    /**
     * Null when a class or a null result is wrapped; only static methods are called then.
     */
    private final Object target;
    private final Class<?> type;

    private Reflect(Class<?> type, Object target) {
        this.type = type;
        this.target = target;
    }

    public static Reflect onClass(String name) {
        try {
            // The one-argument Class.forName also initializes the class, running its static
            // initializers.
            return new Reflect(Class.forName(name), null);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Calls the first method of that name whose parameters take the arguments (primitive
     * parameters take their boxed values). The result wraps the returned value.
     */
    public Reflect call(String name, Object... args) {
        // Searches the class's own declared methods, private ones included, before each
        // superclass. Interfaces are not searched.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)
                        && (target != null || Modifier.isStatic(method.getModifiers()))) {
                    try {
                        method.setAccessible(true);
                        Object result = method.invoke(target, args);
                        // Example: a returned String makes the next call search String's methods.
                        // An exception thrown by the invoked method arrives as
                        // InvocationTargetException and is rethrown wrapped.
                        return new Reflect(result == null ? Object.class : result.getClass(), result);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        throw new RuntimeException(new NoSuchMethodException(type.getName() + "." + name));
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) target;
    }

    private static boolean accepts(Class<?>[] params, Object[] args) {
        if (params.length != args.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            // A null argument matches any parameter type. For example, args (5, null) fit
            // parameters (int, String), since the int parameter boxes to Integer.
            if (args[i] != null && !box(params[i]).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        return Void.class;
    }
}
