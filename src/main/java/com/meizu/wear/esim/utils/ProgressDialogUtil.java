/*
 * Keeps at most one loading dialog per instance. showDialog creates it on first use and reuses it
 * afterwards, and dismissDialog closes it and forgets it.
 */
package com.meizu.wear.esim.utils;

import android.content.Context;

import com.meizu.common.app.LoadingDialog;

import timber.log.Timber;

public class ProgressDialogUtil {
    public LoadingDialog dialog;

    /**
     * Reuses one dialog: an open one is dismissed, given msg as its message and shown again.
     */
    public void showDialog(Context context, String msg){
        if (dialog == null) {
            dialog = LoadingDialog.show(context, "", msg, false);
        } else {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.setMessage(msg);
            dialog.show();
        }
    }

    public void dismissDialog() {
        Timber.d("dismiss");
        if (dialog != null) {
            if (dialog.isShowing()){
                Timber.d("dismiss dialog");
                dialog.dismiss();
            }else {
                Timber.w("dismiss dialog is not showing");
            }
            // Dropping the reference makes the next showDialog build a fresh dialog through
            // LoadingDialog.show instead of reusing this one.
            dialog = null;
        }
    }
}
