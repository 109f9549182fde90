/*
 * A lazily created singleton that BusApduReflector asks to resolve class names; getInstance uses
 * double-checked locking on the volatile instance so concurrent first calls share one object.
 */
package com.meizu.apdu.response;

public class ApduClassLoader {
    public static volatile ApduClassLoader instance = null;

    private ApduClassLoader() {
    }

    public static ApduClassLoader getInstance() {
        if (instance == null) {
            synchronized (ApduClassLoader.class) {
                if (instance == null) {
                    instance = new ApduClassLoader();
                }
            }
        }
        return instance;
    }

    public Class<?> loadClass(String name) throws ClassNotFoundException {
        return null;
    }
}
