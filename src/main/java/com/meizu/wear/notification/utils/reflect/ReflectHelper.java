package com.meizu.wear.notification.utils.reflect;

import java.lang.reflect.Field;

public class ReflectHelper {

    /**
     * The value of the named field declared by the object's class, looked up through
     * ReflectionCache; NoSuchFieldException when the class has none.
     */
    public static Object getField(Object target, String name) throws NoSuchFieldException {
        Field field = ReflectionCache.getInstance().getField(target.getClass(), name);
        if (field == null) {
            return null;
        }
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException | RuntimeException e) {
            return null;
        }
    }
}
