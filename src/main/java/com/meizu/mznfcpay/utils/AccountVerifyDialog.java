/*
 * Builds a password prompt dialog, fills in its title and up to two messages, and checks the typed
 * password against the account service. The setters chain, and each clears the other form of the
 * same text, so only one of the resource id or the string is in effect. createDialog shows the
 * dialog, then replaces the OK button's click handling with its own. The result comes back through
 * a Response: a verified result closes the dialog and tells the callback, and a failed one shows
 * its message inside the dialog, which stays open.
 */
package com.meizu.mznfcpay.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.entrance.action.VerifyFlymeAccountAction;
import com.meizu.mznfcpay.entrance.model.AccountVerifyResult;
import com.meizu.mznfcpay.job.Response;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.common.widget.AccountVerifyLayout;
import com.meizu.wear.meizupay.ui.common.widget.PasswordEditor;

import flyme.support.v7.app.AlertDialog;

public class AccountVerifyDialog {
    /**
     * Title as a string resource id, where 0 means unset; createDialog checks this before title.
     */
    public int titleRes;
    public String title;
    public String message1;
    public String message2;
    public int message1Res;
    public int message2Res;
    /**
     * Called only with true, and only after a verified result; failed attempts are shown in the
     * dialog and never reach it.
     */
    public VerifyResult verifyCallback;

    public AccountVerifyDialog() {
    }

    /**
     * Clears the string so this resource id is the only message1 text in effect.
     */
    public AccountVerifyDialog setMessage1Res(int message1Res) {
        this.message1Res = message1Res;
        this.message1 = null;
        return this;
    }

    /**
     * Zeroes the resource id because createDialog checks message1Res first, so a resource set
     * earlier would otherwise win over this string.
     */
    public AccountVerifyDialog setMessage1(String s) {
        this.message1 = s;
        this.message1Res = 0;
        return this;
    }

    public AccountVerifyDialog setMessage2(String s) {
        this.message2 = s;
        this.message2Res = 0;
        return this;
    }

    public AccountVerifyDialog setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        this.title = null;
        return this;
    }

    /**
     * Shows the dialog itself before returning it, because AlertDialog only creates its buttons on
     * show and getButton below would otherwise return null.
     */
    public AlertDialog createDialog(final Context context) {
        View dataView = View.inflate(context, R.layout.widget_dlg_verify_account, null);

        final PasswordEditor inputView = dataView.findViewById(R.id.input_pwd);
        final AccountVerifyLayout errorLayout = dataView.findViewById(R.id.input_pwd_layout);
        TextView tvPwdTitle = dataView.findViewById(R.id.title);
        TextView tvMessage1 = dataView.findViewById(R.id.message1);
        TextView tvMessage2 = dataView.findViewById(R.id.message2);

        boolean showMessage1 = false;
        boolean showMessage2 = false;

        // Set title
        if (this.titleRes != 0) {
            tvPwdTitle.setText(titleRes);
        }
        else if (this.title != null) {
            tvPwdTitle.setText(title);
        }

        // Set message1 and message2
        if (message1Res != 0) {
            tvMessage1.setText(message1Res);
            showMessage1 = true;
        }
        else if (message1 != null) {
            tvMessage1.setText(message1);
            showMessage1 = true;
        }
        else {
            tvMessage1.setVisibility(View.GONE);
        }

        if (message2Res != 0) {
            tvMessage2.setText(message2Res);
            showMessage2 = true;
        }
        else if (message2 != null) {
            tvMessage2.setText(message2);
            showMessage2 = true;
        }
        else {
            tvMessage2.setVisibility(View.GONE);
        }

        // Tells the layout whether any message line is visible; with both messages unset this
        // passes false.
        errorLayout.applyNoAccountLayout(true, showMessage1 || showMessage2);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, DialogUtils.dialogTheme);
        builder.setView(dataView);

        // No listener here: the click handler is set on the Button itself below, which replaces
        // AlertDialog's default handling that closes the dialog on any click. A wrong password
        // therefore leaves the dialog open.
        builder.setPositiveButton(R.string.okay, null);
        builder.setNegativeButton(android.R.string.cancel, null);
        final AlertDialog dialog = builder.show();
        final Button okButton = dialog.getButton(Dialog.BUTTON_POSITIVE);

        // Starts disabled unless the debug flag is set, since the field is empty at this point.
        okButton.setEnabled(DbgUtils.debugNoPwd);
        inputView.setPasswordInputListener(new PasswordEditor.PasswordInputListener() {
            @Override
            public void onPasswordChanged(String pwd) {
                // Enables at eight characters or more: seven typed characters keep OK disabled,
                // and the eighth enables it.
                okButton.setEnabled(DbgUtils.debugNoPwd || (pwd != null && pwd.length() >= 8));
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field at click time and waits for the asynchronous result; the dialog
                // stays open until a verified result arrives.
                VerifyFlymeAccountAction.verify(inputView.getEditText().getText().toString(), new Response<AccountVerifyResult>() {
                    @Override
                    public void onResponse(AccountVerifyResult result) {
                        if (result.isVerified()) {
                            dialog.dismiss();
                            if (verifyCallback != null) {
                                verifyCallback.onVerifyResult(true);
                            }
                        } else {
                            // Keeps the dialog open and shows the result's message so the user can
                            // try again.
                            errorLayout.showErrorMessage(true, result.getDisplayMessage());
                        }
                    }
                });
            }
        });

        return dialog;
    }

    public AccountVerifyDialog setVerifyCallback(VerifyResult verifyCallback) {
        this.verifyCallback = verifyCallback;
        return this;
    }

    public interface VerifyResult {
        public void onVerifyResult(boolean accountVerified);
    }
}
