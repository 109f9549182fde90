/*
 * Static hooks that PipeStateCallback calls with pipe data, connection state and error reports,
 * passing null for the manager.
 */
package com.meizu.mlink.sdk;

public final class MLinkManager {
    public static void onPipeData(MLinkManager manager, byte[] data) {
        throw null;
    }

    public static void onPipeState(MLinkManager manager, boolean connected) {
        throw null;
    }

    public static void onPipeError(MLinkManager manager, int error, String info) {
        throw null;
    }
}
