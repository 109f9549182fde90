/*
 * Static entry points that forward each update call unchanged to PlatformImpl, adding fixed
 * arguments for the check and the dialog.
 */
package com.meizu.update.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meizu.update.PlatformImpl;
import com.meizu.update.UpdateInfo;

public class MzUpdatePlatform {
    public static void checkUpdate(Context context, CheckListener listener) {
        // The result reaches the caller only through listener.onUpdateChecked; this method returns
        // nothing.
        PlatformImpl.checkUpdate(context, listener, 1L, true);
    }

    public static boolean showUpdateDialog(Activity activity, UpdateInfo info) {
        // Returns true exactly when PlatformImpl returns a non-null object.
        return PlatformImpl.showUpdateDialog(activity, null, info, false, true) != null;
    }

    public static final boolean handleIntent(Context context, Intent intent) {
        return PlatformImpl.handleIntent(context, intent);
    }

    public static final boolean handleUri(Context context, String uri) {
        return PlatformImpl.handleUri(context, uri);
    }

    public static final void addStateListener(Context context, StateListener listener) {
        PlatformImpl.addStateListener(context, listener);
    }

    public static final void removeStateListener(Context context, StateListener listener) {
        PlatformImpl.removeStateListener(context, listener);
    }
}
