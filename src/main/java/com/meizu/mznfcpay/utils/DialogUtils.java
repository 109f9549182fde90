/*
 * Builds themed alert dialogs: a two-button dialog, a text prompt, and message and confirm dialogs
 * that all pass through showConfirmDialogFull. Each method creates the dialog and runs
 * applyWindowType on it before showing and returning it. For the confirm family, which listeners
 * are null and their cancelable flags decide which buttons and back-key handling the dialog gets.
 */
package com.meizu.mznfcpay.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.common.widget.EditTextInputListener;

import flyme.support.v7.app.AlertDialog;

public class DialogUtils {
    public static final int dialogTheme = R.style.Theme_Flyme_AppCompat_Light_Dialog_Alert;

    /**
     * An Activity has a window token. Any other context needs the TYPE_APPLICATION_OVERLAY window
     * type to show a dialog, which on Android also needs the overlay permission.
     */
    public static void applyWindowType(Context context, Dialog dialog) {
        if (!(context instanceof Activity)) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
        }
    }

    /**
     * The listener must be non-null; showTwoButtonDialog passes its listeners here without
     * checking.
     */
    public static void dispatchCancel(OnCancelListener cancelListener, DialogInterface dialog) {
        cancelListener.onCancelled();
    }

    public static void dispatchPositiveClick(OnPositiveButtonClick clickListener, DialogInterface dialog, int which) {
        clickListener.onClick();
    }

    public static void dispatchNegativeClick(OnNegativeButtonClick clickListener, DialogInterface dialog, int which) {
        clickListener.onClick();
    }

    /**
     * The dialog can be cancelled, so back or an outside touch reaches cancelListener. Empty
     * button texts fall back to the system OK and Cancel. All three listeners must be non-null.
     */
    public static AlertDialog showTwoButtonDialog(Context context, String title, String buttonText1, final OnPositiveButtonClick listener1, String buttonText2, final OnNegativeButtonClick listener2, final OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, dialogTheme).setMessage(title);
        builder.setCancelable(true);

        if (TextUtils.isEmpty(buttonText1)) {
            buttonText1 = context.getString(android.R.string.ok);
        }

        if (TextUtils.isEmpty(buttonText2)) {
            buttonText2 = context.getString(android.R.string.cancel);
        }

        builder.setPositiveButton(buttonText1, (dialog, which) -> dispatchPositiveClick(listener1, dialog, which));
        builder.setNegativeButton(buttonText2, (dialog, which) -> dispatchNegativeClick(listener2, dialog, which));
        builder.setOnCancelListener(dialog -> dispatchCancel(cancelListener, dialog));

        AlertDialog dlg = builder.create();
        applyWindowType(context, dlg);
        dlg.show();
        return dlg;
    }


    /**
     * Same as showPromptDialog with plain text input.
     */
    public static AlertDialog showTextPromptDialog(final Context context, String message, String hint, String defaultValue, final OnEditorConfirmListener onEditorListener, final OnCancelListener cancelListener) {
        return showPromptDialog(context, InputType.TYPE_CLASS_TEXT, message, hint, defaultValue, onEditorListener, cancelListener);
    }

    public static AlertDialog showPromptDialog(final Context context, int inputType, String message, String hint, String defaultValue, final OnEditorConfirmListener onEditorListener, final OnCancelListener cancelListener) {
        View promptView = View.inflate(context, R.layout.js_prompt, null);
        final EditText textField = (EditText) promptView.findViewById(R.id.value);
        TextView promptLabel = (TextView) promptView.findViewById(R.id.message);

        promptLabel.setText(message);
        // The default value wins over the hint: with both set, the field is prefilled and the hint
        // is never applied.
        if (!TextUtils.isEmpty(defaultValue)) {
            textField.setText(defaultValue);
        }
        else if (!TextUtils.isEmpty(hint)) {
            textField.setHint(hint);
        }

        textField.setInputType(inputType);

        AlertDialog.Builder dlg = new AlertDialog.Builder(context, dialogTheme);
        dlg.setView(promptView);
        dlg.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String value = textField.getText().toString();
                        if (null != onEditorListener) {
                            onEditorListener.onEditorConfirmed(value);
                        }
                    }
                });
        dlg.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (null != cancelListener) {
                    cancelListener.onCancelled();
                }
            }
        });
        // Not cancelable, so only the two buttons close this dialog.
        dlg.setCancelable(false);

        final AlertDialog alertDialog = dlg.create();
        applyWindowType(context, alertDialog);
        alertDialog.show();

        // Read after show(), when the buttons exist. OK starts enabled only if a default value was
        // prefilled, and the listener below then tracks whether the field is empty.
        final Button priBtn = alertDialog.getButton(Dialog.BUTTON_POSITIVE);
        // default value not empty, enable it
        priBtn.setEnabled(!TextUtils.isEmpty(defaultValue));

        // enable the button only while there is text
        textField.addTextChangedListener(new EditTextInputListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                priBtn.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        return alertDialog;
    }


    /**
     * Both listeners are null, so showConfirmDialogFull adds only the OK button.
     */
    public static AlertDialog showMessageDialog(Context context, String message) {
        return showDialog(context, message, null, null, null, null);
    }

    public static AlertDialog showConfirmDialog(Context context, String message, OnConfirmListener listener) {
        return showConfirmDialogFull(context, message, true, null, listener, null, null);
    }

    public static AlertDialog showConfirmDialogWithMessage(Context context, String message, String confirmMessage, OnConfirmListener clickListener) {
        return showDialog(context, message, confirmMessage, clickListener, null, null);
    }

    public static AlertDialog showConfirmDialogWithCancel(Context context, String message, OnConfirmListener listener, OnCancelListener cancelListener) {
        return showConfirmDialogFull(context, message, true, null, listener, null, cancelListener);
    }

    public static AlertDialog showCancelableConfirmDialog(Context context, String message, boolean cancelable, OnConfirmListener listener, OnCancelListener cancelListener) {
        return showConfirmDialogFull(context, message, cancelable, null, listener, null, cancelListener);
    }

    public static AlertDialog showDialog(Context context, String message, String confirmMessage, OnConfirmListener listener, String cancelMessage, OnCancelListener cancelListener) {
        return showConfirmDialogFull(context, message, true, confirmMessage, listener, cancelMessage, cancelListener);
    }

    public static AlertDialog showConfirmDialogFull(Context context, String message, boolean cancelable, String confirmMessage, final OnConfirmListener confirmListener, String cancelMessage, final OnCancelListener cancelListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, dialogTheme).setMessage(message).setCancelable(cancelable);

        String confirmText = confirmMessage;
        if (TextUtils.isEmpty(confirmText)) {
            confirmText = context.getString(android.R.string.ok);
        }

        String cancelText = cancelMessage;
        if (TextUtils.isEmpty(cancelText)) {
            cancelText = context.getString(android.R.string.cancel);
        }

        // Adds OK when there is a confirm text or a confirm listener, or when both listeners are
        // null so the dialog always has a button. For example, a cancel listener alone with no
        // confirm text gives no OK button.
        if (!TextUtils.isEmpty(confirmMessage) || confirmListener != null || confirmListener == null && cancelListener == null) { // dialog must have a confirm button and had a listener
            builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (confirmListener != null) {
                        confirmListener.onConfirmed();
                    }
                }
            });
        }

        // Adds Cancel when cancel text is given, or when cancelListener exists and its cancelable
        // flag is true, which is the default.
        if (!TextUtils.isEmpty(cancelMessage) || cancelListener != null && cancelListener.cancelable) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cancelListener != null) {
                        cancelListener.onCancelled();
                    }
                }
            });
        }

        // Back or outside dismissal calls cancelListener when there is one. Otherwise, for a
        // confirm listener built with cancelable true, dismissing counts as confirming.
        if (cancelListener != null || (confirmListener != null && confirmListener.cancelable)) {
            builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (cancelListener != null) {
                        cancelListener.onCancelled();
                    }
                    else {
                        confirmListener.onConfirmed();
                    }
                }
            });
        }

        final AlertDialog alertDialog = builder.create();
        applyWindowType(context, alertDialog);
        alertDialog.show();

        return alertDialog;
    }

    public interface OnPositiveButtonClick {
        void onClick();
    }

    public interface OnNegativeButtonClick {
        void onClick();
    }

    public interface OnEditorConfirmListener {
        void onEditorConfirmed(String content);
    }

    /**
     * A class rather than an interface, so callers override only onConfirmed. cancelable defaults
     * to false.
     */
    public static class OnConfirmListener {
        public boolean cancelable = false;

        public OnConfirmListener() {
        }

        public OnConfirmListener(boolean bCancelable) {
            this.cancelable = bCancelable;
        }

        public void onConfirmed() {
        }
    }

    /**
     * cancelable defaults to true, which gives the dialog a Cancel button when this listener is
     * passed.
     */
    public static class OnCancelListener {
        public boolean cancelable = true;

        public OnCancelListener() {
        }

        public OnCancelListener(boolean bCancelable) {
            this.cancelable = bCancelable;
        }

        public void onCancelled() {
        }
    }
}
