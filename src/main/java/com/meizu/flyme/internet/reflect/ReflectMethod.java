package com.meizu.flyme.internet.reflect;

import java.lang.reflect.Method;

/**
 * A method of a {@link ReflectClass}, looked up by name and parameter types when invoked, and
 * called on the bound object or, for a class by name, as a static method. A call never throws: its
 * {@link Result} tells whether it succeeded and holds the value returned.
 */
public class ReflectMethod {
    private final ReflectClass reflectClass;
    private final String name;
    private final Class<?>[] params;

    public ReflectMethod(ReflectClass reflectClass, String name, Class<?>... params) {
        this.reflectClass = reflectClass;
        this.name = name;
        this.params = params;
    }

    public Result invoke(Object... args) {
        Result result = new Result();
        try {
            Method method = reflectClass.resolveClass().getDeclaredMethod(name, params);
            method.setAccessible(true);
            result.value = method.invoke(reflectClass.target, args);
            result.success = true;
        } catch (Throwable e) {
            result.success = false;
        }
        return result;
    }

    public static class Result {
        public boolean success;
        public Object value;
    }
}
