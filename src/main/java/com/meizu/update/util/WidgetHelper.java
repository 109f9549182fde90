/*
 * Builds the update component's dialogs: createWaitDialog returns an unshown spinner dialog with
 * the shared wait message, showAlertDialog builds and at once shows a dialog with a single OK
 * button, and showConfirmDialog reuses it with no title and no icon.
 */
package com.meizu.update.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.meizu.update.component.R;

public class WidgetHelper {

    /**
     * Returned without being shown, so the caller decides when to show and dismiss it.
     */
    public static ProgressDialog createWaitDialog(Context context) {
        ProgressDialog dlg = new ProgressDialog(context);
        dlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dlg.setMessage(context.getResources().getString(
                R.string.mzuc_wait_tip));
        dlg.setIndeterminate(false);
        // The back key may cancel it, but a touch outside the dialog may not.
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }

    public static AlertDialog showAlertDialog(Context context, String title,
            String message, DialogInterface.OnClickListener okListener,
            DialogInterface.OnCancelListener onCancelListener, int iconId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // An empty title is treated like null, while an empty message is still set.
        if (title != null && title.length() > 0)
            builder.setTitle(title);
        if (message != null)
            builder.setMessage(message);
        // Only a positive resource id sets an icon, so the -1 passed by showConfirmDialog leaves
        // it unset.
        if (iconId > 0)
            builder.setIcon(iconId);

        builder.setPositiveButton(
                context.getResources().getString(android.R.string.ok),
                okListener);
        // With cancelling disabled, the cancel listener runs only when the dialog is cancelled
        // from code.
        builder.setCancelable(false);
        if (onCancelListener != null)
            builder.setOnCancelListener(onCancelListener);
        return builder.show();
    }

    public static AlertDialog
            showConfirmDialog(Context context, String message,
                    DialogInterface.OnClickListener okListener,
                    DialogInterface.OnCancelListener onCancelListener) {
        return showAlertDialog(context, null, message, okListener,
                onCancelListener, -1);
    }
}
