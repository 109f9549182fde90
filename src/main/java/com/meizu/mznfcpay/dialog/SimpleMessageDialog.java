/*
 * Shows a message with a confirm button and an optional cancel button, calling the given listeners
 * when they are pressed. The texts go into the arguments Bundle, while the listeners and the
 * cancelable flag are set directly on the new instance before show(). onCreate fills in defaults
 * for missing texts, and onCreateDialog adds the cancel button only when a cancel text or listener
 * exists.
 */
package com.meizu.mznfcpay.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meizu.mznfcpay.utils.DialogUtils;
import com.meizu.wear.meizupay.R;

import flyme.support.v7.app.AlertDialog;

public class SimpleMessageDialog extends DialogFragment {
    private static final String DLG_TAG = "SimpleMessageDialog";

    String message;

    String confirmText;
    String cancelText;

    DialogUtils.OnConfirmListener confirmListener;
    DialogUtils.OnCancelListener cancelListener;

    /**
     * Cancelable, with no cancel text or listener, so only the confirm button appears.
     */
    public static void show(FragmentManager fm, String text, String okText, DialogUtils.OnConfirmListener listener) {
        showWithOptions(fm, text, true, okText, listener, null, null);
    }

    public static void showWithOptions(FragmentManager fm, String text, boolean cancelable, String okText, DialogUtils.OnConfirmListener okListener, String cancelText, DialogUtils.OnCancelListener cancelListener) {
        // A null or empty message shows nothing at all.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // At most one instance per FragmentManager; a second call while one is added is dropped,
        // together with its listeners.
        if (fm.findFragmentByTag(DLG_TAG) == null) {
            SimpleMessageDialog dialog = new SimpleMessageDialog();
            Bundle bundle = new Bundle();
            bundle.putString("msg", text);
            bundle.putString("okBtn", okText);
            bundle.putString("cancelBtn", cancelText);
            dialog.setArguments(bundle);
            dialog.setCancelable(cancelable);
            dialog.confirmListener = okListener;
            dialog.cancelListener = cancelListener;
            dialog.show(fm, DLG_TAG);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            message = getArguments().getString("msg", null);
            confirmText = getArguments().getString("okBtn", null);
            cancelText = getArguments().getString("cancelBtn", null);
        }

        // A missing message becomes an empty string, and a missing confirm text becomes the okay
        // string. For example, show(fm, "Done", null, l) gets the okay label.
        if (message == null) {
            message = "";
        }

        if (confirmText == null) {
            confirmText = getString(R.string.okay);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), DialogUtils.dialogTheme);
        builder.setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a null confirm listener, the button still closes the dialog.
                        if (confirmListener != null) {
                            confirmListener.onConfirmed();
                        }
                    }
                });

        // the cancel button is shown only when a text or a listener was given for it
        if (cancelText != null || cancelListener != null) {
            // A listener given without a text gets the cancel string as its label.
            if (cancelText == null) {
                cancelText = getString(R.string.cancel);
            }

            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cancelListener != null) {
                        cancelListener.onCancelled();
                    }
                }
            });
        }

        return builder.create();
    }
}
