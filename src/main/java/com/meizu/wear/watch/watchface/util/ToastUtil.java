/*
 * Each helper ends in the same Toast.makeText call with LENGTH_SHORT, so the error, success and
 * failure variants show their message identically and differ only in name.
 */
package com.meizu.wear.watch.watchface.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the watch-face screens' results.
 */
public final class ToastUtil {

    /**
     * The private constructor means only the static helpers are used.
     */
    private ToastUtil() {}

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorToast(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        showToast(context, msg);
    }

    public static void showFailure(Context context, String msg) {
        showToast(context, msg);
    }
}
