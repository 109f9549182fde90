/*
 * Shows and hides one loading dialog for an activity. The dialog is built lazily on the first show
 * and reused until a dismiss clears it. Its message and cancelable flag therefore come from the
 * show call that created it.
 */
package com.meizu.mznfcpay.ui;

import android.app.Activity;

import com.meizu.common.app.LoadingDialog;
import com.meizu.mznfcpay.utils.DialogUtils;
import com.mzpay.log.MPLog;

public class ProgressDialogHelper {
    public Activity activity;
    public LoadingDialog dialog;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * The dialog reference is cleared only when the dialog was showing; a hidden dialog stays
     * cached for the next show.
     */
    public void dismissProgressDialogDirectly() {
        if (this.dialog == null) {
            return;
        }
        if (this.dialog.isShowing()) {
            try {
                this.dialog.dismiss();
            } catch (Exception e) {
                MPLog.x("ProgressDialogHelper", "dismissProgressDialogDirectly encountered an error");
            } finally {
                this.dialog = null;
            }
        }
    }

    public void showProgressDialog(final String msg) {
        showProgressDialogDirectly(msg, false);
    }

    public void showProgressDialogDirectly(String msg, boolean cancelable) {
        if (this.activity == null) {
            return;
        }
        // No dialog is shown for a finishing or destroyed activity.
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            if (this.dialog == null) {
                this.dialog = new LoadingDialog(this.activity, DialogUtils.dialogTheme);
                this.dialog.setMessage(msg);
                this.dialog.setCancelable(cancelable);
                this.dialog.setCanceledOnTouchOutside(false);
            }
            // Errors from show are logged and swallowed, so the caller carries on.
            try {
                this.dialog.show();
            } catch (Exception e) {
                MPLog.x("ProgressDialogHelper", "showProgressDialogDirectly encountered an error");
            }
        }
    }
}
