// Stand-in for the cloud common library's ReflectHelper (com.meizu.cloud.common.util), which no
// registry serves: b calls a method of an object by name and parameter types, hidden ones too,
// and throws when it can't.
package com.meizu.cloud.common.util;

import java.lang.reflect.Method;

public class ReflectHelper {
    public static Object b(Object target, String methodName, Class<?>[] types, Object[] args) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod(methodName, types);
                m.setAccessible(true);
                return m.invoke(target, args);
            } catch (NoSuchMethodException ignored) {
            }
        }
        throw new NoSuchMethodException(methodName);
    }
}
