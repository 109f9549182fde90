/*
 * A password-confirmation dialog for logging out. It inflates a password field and an error line,
 * and keeps OK enabled only while the field has text. Pressing OK runs logout(), which checks the
 * network and then asks the LoginViewModel scoped to the owner activity to log out. It then
 * observes that model's result: success dismisses the dialog and finishes the owner activity, and
 * failure shows the returned message. The owner activity must be set, and must be an
 * AppCompatActivity, before OK is pressed, because logout() casts getOwnerActivity() for both the
 * ViewModel scope and the observer lifecycle.
 */
package com.meizu.account.ui.usercenter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.account.R;
import com.meizu.account.Utils;
import com.meizu.account.entity.LogoutResult;
import com.meizu.account.ui.login.LoginViewModel;
import com.meizu.account.ui.login.LoginViewModelFactory;

import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.app.AppCompatActivity;

import timber.log.Timber;

public class LogoutDialog extends AlertDialog {

    public EditText passwordInput;
    public TextView errorTips;
    public boolean loggingOut;
    public Handler handler = new Handler();
    private Observer<LogoutResult> logoutObserver;

    public LogoutDialog(Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        View v = getLayoutInflater().inflate(R.layout.dialog_logout, null);
        passwordInput = v.findViewById(R.id.logout_password);
        errorTips = v.findViewById(R.id.error_tips);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides a previous error, so a stale message never sits next to a newly
                // typed password.
                errorTips.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // getButton can return null when the dialog's views are not built yet, so the
                // enable toggle is skipped then and show() sets it instead.
                Button okBtn = getButton(DialogInterface.BUTTON_POSITIVE);
                if (okBtn != null) {
                    okBtn.setEnabled(!TextUtils.isEmpty(passwordInput.getText()));
                }
            }
        });
        this.setView(v);
        this.setButton(DialogInterface.BUTTON_POSITIVE, this.getContext().getResources().getString(android.R.string.ok),
                (dialogInterface, i) -> onPositiveClick(dialogInterface, i));
        this.setButton(DialogInterface.BUTTON_NEGATIVE, this.getContext().getResources().getString(android.R.string.cancel),
                (dialogInterface, i) -> onNegativeClick(dialogInterface, i));
        // create() builds the button views at construction, so the text watcher can find the OK
        // button before the first show().
        create();
    }

    public static void onNegativeClick(DialogInterface dialogInterface, int i) {

    }

    public static void onPositiveClick(DialogInterface dialogInterface, int i) {

    }

    public final void logout() {
        // When offline, the dialog only shows a network hint and returns without calling the
        // ViewModel, so the user can retry once connected.
        if (!Utils.isNetworkConnected(getContext())) {
            errorTips.setVisibility(View.VISIBLE);
            errorTips.setText(R.string.network_access_check);
            return;
        }
        errorTips.setVisibility(View.GONE);
        loggingOut = true;
        // The provider is keyed to the owner activity, so this is the same LoginViewModel instance
        // that activity-scoped fragments such as PersonalInfoFragment already use.
        LoginViewModel loginViewModel = new ViewModelProvider((AppCompatActivity) getOwnerActivity(),
                new LoginViewModelFactory(getOwnerActivity().getApplication())).get(LoginViewModel.class);
        loginViewModel.logout(passwordInput.getText().toString().trim());
        // Each OK press builds a new observer, so the previous one is detached first; otherwise
        // every earlier press would also react to the next result.
        if (logoutObserver != null) {
            loginViewModel.getLogoutResult().removeObserver(logoutObserver);
        }
        logoutObserver = new Observer<LogoutResult>() {
            @Override
            public void onChanged(LogoutResult logoutResult) {
                // Null is the cleared state posted below, so it is ignored rather than treated as
                // a failure.
                if (logoutResult != null) {
                    Timber.w("logtout result = " + logoutResult.getResult() + ", " + logoutResult.getErrorCode());
                    if (logoutResult.getResult()) {
                        loggingOut = false;
                        dismiss();
                        getOwnerActivity().finish();
                    } else {
                        errorTips.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(logoutResult.getMessage())) {
                            errorTips.setText(logoutResult.getMessage());
                        }
                    }

                    // clear the handled result
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loginViewModel.setLogoutResult(null);
                        }
                    });
                }

            }
        };
        // Observing after logout() was requested still catches a result that arrived in between,
        // since attaching delivers the latest value.
        loginViewModel.getLogoutResult().observe((AppCompatActivity) getOwnerActivity(), logoutObserver);
    }

    @Override
    public void show() {
        super.show();
        // After super.show() the OK button exists. Its state is set from the current text, and its
        // click handler is replaced with onConfirmClick, so the press runs logout() and the dialog
        // stays open until a successful result dismisses it.
        Button okButton = getButton(DialogInterface.BUTTON_POSITIVE);
        if (okButton != null) {
            okButton.setEnabled(!TextUtils.isEmpty(passwordInput.getText()));
            okButton.setOnClickListener(this::onConfirmClick);
        }
    }

    private void onConfirmClick(View v) {
        logout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
