// Stand-in for SoLoader (com.facebook.soloader), Fresco's loader of its native libraries. The real
// one unpacks .so files from the app's install, which a JVM has none of; this one loads by name
// from the library path, and fails as the real one does when a library is absent.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {
    private static Context context;

    public static void init(Context ctx, int flags) {
        context = ctx;
    }

    public static boolean loadLibrary(String shortName) {
        System.loadLibrary(shortName);
        return true;
    }
}
