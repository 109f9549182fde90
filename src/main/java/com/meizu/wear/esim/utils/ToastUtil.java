/*
 * Shows short toasts one at a time through a single shared static reference.
 */
package com.meizu.wear.esim.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static Toast toast = null;

    public static void showToast(Context context, String msg) {
        if (toast != null) {
            // Cancelling the previous toast first makes a new message replace it instead of
            // queueing behind it.
            toast.cancel();
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
