/*
 * Shows a dialog telling the user that the account or password is invalid and that they must sign
 * in again. The dialog can't be cancelled by back or an outside touch. OK routes to the login
 * screen. Once the dialog is dismissed, the activity finishes itself 100 ms later if it is still
 * alive.
 */
package com.meizu.account.ui.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;

import com.meizu.account.R;
import com.meizu.wear.base.BaseActivity;
import com.meizu.wear.base.router.ModuleRouter;

import flyme.support.v7.app.AlertDialog;

public class AccountOrPwdErrorActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showErrorDialog();
    }

    private void finishIfAllowed() {
        if (isActivityAlive()) finish();
    }

    private void navigateToLogin(DialogInterface dialog, int which) {
        ModuleRouter.route(this, "app/LoginActivity");
    }

    private void scheduleRetry(DialogInterface dialog) {
        new Handler().postDelayed(this::finishIfAllowed, 100);
    }

    public final void showErrorDialog() {

        new AlertDialog.Builder(this)
            .setTitle(R.string.invalid_password_or_account_relogin)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, this::navigateToLogin)
            .setOnDismissListener(this::scheduleRetry)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .show();
    }

}
