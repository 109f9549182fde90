package com.meizu.common.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Calls methods that a class hides, by reflection: ReflectUtils.forObject(obj).getMethod("name").invoke(obj). */
public class ReflectUtils {
    private ReflectUtils() {
    }

    /** The class of the object, whose methods (its own and its superclasses') can then be looked up. */
    public static ReflectClass forObject(Object object) throws ClassNotFoundException {
        if (object == null) {
            throw new ClassNotFoundException("null object");
        }
        return new ReflectClass(object.getClass());
    }

    public static ReflectClass forName(String className) throws ClassNotFoundException {
        return new ReflectClass(Class.forName(className));
    }

    public static class ReflectClass {
        private final Class<?> type;

        ReflectClass(Class<?> type) {
            this.type = type;
        }

        /** The method of that name and parameter types, searched up the class hierarchy. */
        public ReflectMethod getMethod(String name, Class<?>... parameterTypes) throws NoSuchMethodException {
            for (Class<?> c = type; c != null; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod(name, parameterTypes);
                    method.setAccessible(true);
                    return new ReflectMethod(method);
                } catch (NoSuchMethodException e) {
                    // look further up
                }
            }
            throw new NoSuchMethodException(type.getName() + "." + name);
        }
    }

    public static class ReflectMethod {
        private final Method method;

        ReflectMethod(Method method) {
            this.method = method;
        }

        /** Calls the method on the target with the arguments and returns its result. */
        public Object invoke(Object target, Object... args) throws InvocationTargetException, IllegalAccessException {
            return method.invoke(target, args);
        }
    }
}
