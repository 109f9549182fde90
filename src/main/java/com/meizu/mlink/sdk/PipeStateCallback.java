/*
 * Routes pipe events from the service to the MLinkManager hooks by bundle type. Data is passed
 * through unchanged, and state is reduced to connected or disconnected. An error is reported under
 * a fixed code with the service's error number in the message.
 */
package com.meizu.mlink.sdk;

import android.os.Bundle;

import com.meizu.android.mlink.impl.IMLinkPipeStateChangeCallback;

public final class PipeStateCallback extends IMLinkPipeStateChangeCallback.Stub {

    @Override
    public final void onPipeStateChanged(Bundle bundle) {
        String type = bundle.getString("type");
        if ("data".equals(type)) {
            MLinkManager.onPipeData(null, bundle.getByteArray("data"));
        } else if ("state".equals(type)) {
            int state = bundle.getInt("state");
            // Only states 0 and 2 are forwarded, as connected = (state == 2). For example, 2 gives
            // true, 0 gives false, and 1 is dropped.
            if (state == 0 || state == 2) {
                MLinkManager.onPipeState(null, state == 2);
            }
        } else if ("error".equals(type)) {
            MLinkManager.onPipeError(null, -1010, "Pipe Data Error: " + bundle.getInt("error"));
        }
    }
}
