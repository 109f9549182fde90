/*
 * Instantiates a photo service class reflectively, preferring a public constructor that takes a
 * Context and falling back to the public no-argument constructor.
 */
package com.meizu.wear.watch.watchface.link;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class WatchPhotoServiceFactory {
    @SuppressWarnings("unchecked")
    public static <T extends WatchPhotoService> T createService(Class<T> serviceClass, Context context) {
        try {
            T service;
            try {
                Constructor<T> constructor = serviceClass.getConstructor(Context.class);
                service = constructor.newInstance(context);
            } catch (NoSuchMethodException | InvocationTargetException exception) {
                // Also reached when the Context constructor itself throws, so that failure is
                // retried without arguments; null is returned if this also fails.
                service = serviceClass.newInstance();
            }
            return service;
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }
}
