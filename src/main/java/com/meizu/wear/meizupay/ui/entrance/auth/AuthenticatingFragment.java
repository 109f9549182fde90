/*
 * Runs the two-step authentication form: verifying the account password, then entering a name and
 * an ID number. onActivityCreated opens the password step when FlymeEnviroment reports the timeout
 * expired, and otherwise goes straight to the name and ID step. The bottom button calls
 * onNextClicked. A true return means the click was consumed, because password verification reports
 * back later through handleVerifyResult. A false return makes the button fire the authentication
 * callback at once. The name and ID go into the AuthInfo singleton on every edit, and the button's
 * enabled state is recomputed from those stored values. The soft keyboard is shown 150 ms after
 * resume and hidden on pause.
 */
package com.meizu.wear.meizupay.ui.entrance.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.entrance.action.VerifyFlymeAccountAction;
import com.meizu.mznfcpay.entrance.debug.EntranceCardDebug;
import com.meizu.mznfcpay.entrance.model.AccountVerifyResult;
import com.meizu.mznfcpay.entrance.model.AuthInfo;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.mznfcpay.utils.FlymeEnviroment;
import com.meizu.wear.meizupay.R;
import com.meizu.wear.meizupay.ui.common.widget.AccountVerifyLayout;
import com.meizu.wear.meizupay.ui.common.widget.BottomButtonBar;
import com.meizu.wear.meizupay.ui.common.widget.PasswordEditor;

public class AuthenticatingFragment extends Fragment {

    public TextView messageView;
    public SizeLimitEditor nameEditor;
    public SizeLimitEditor idEditor;
    public AuthInputProgressLayout progressLayout;
    public String password;
    public ViewGroup rootView;
    public BottomButtonBar bottomButton;
    /**
     * Stays false while the password step is shown and becomes true once the name and ID step is
     * active. It chooses the onNextClicked branch and the default focused field.
     */
    public boolean nameIdMode = false;
    /**
     * Set after a rejected password and cleared on any edit, so Next stays disabled until the user
     * changes the password.
     */
    public boolean verifyFailed = false;

    public IOnAuthenticationCallback callback;
    public ViewGroup nameIdLayout;
    /**
     * The no-argument Handler uses the Looper of the thread that constructs the fragment.
     */
    public ShowSoftInputHandler showInputHandler = new ShowSoftInputHandler();
    public AccountVerifyLayout accountVerifyLayout;

    public AuthenticatingFragment setCallback(IOnAuthenticationCallback callback) {
        this.callback = callback;

        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = (ViewGroup) inflater.inflate(R.layout.entrance_card_auth, container, false);

        initViews();

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        boolean needInputPassword = FlymeEnviroment.getInstance().isTimeoutExpired();
        if (needInputPassword) {
            showAccountStep();
        } else {
            nameIdMode = true;
            showNameIdStep();
        }

        // Test mode enables the button whichever step is shown.
        if (EntranceCardDebug.isTestModeEnabled()) {
            bottomButton.setEnabled(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any pending show request and hides the keyboard.
        showInputHandler.cancelShowInput();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The account name is refreshed on every resume.
        accountVerifyLayout.setAccountName(FlymeEnviroment.getInstance().resolveValue());

        // The keyboard is scheduled only when the fragment is visible.
        if (isVisible()) {
            showInputHandler.scheduleShowInput();
        }
    }

    /**
     * Returns the first focused field, checked in the order password, name, ID. If none has focus,
     * it returns the name field in name and ID mode and the password field otherwise.
     */
    public final EditText focusedEditText() {
        EditText pwEditText = accountVerifyLayout.getPasswordEditor().getEditText();
        if (pwEditText.isFocused()) {
            return pwEditText;
        }
        EditText editName = nameEditor.getEditText();
        if (editName.isFocused()) {
            return editName;
        }

        EditText editId = idEditor.getEditText();
        if (editId.isFocused()) {
            return editId;
        }

        if (nameIdMode) {
            return nameEditor.getEditText();
        } else {
            return accountVerifyLayout.getPasswordEditor().getEditText();
        }
    }

    /**
     * Next button clicked.
     *
     * @return <code>true</code> consumed
     */
    public boolean onNextClicked() {
        // Test mode stores placeholder values and returns false, so the button handler fires
        // onAuthenticated and both steps are skipped.
        if (EntranceCardDebug.isTestModeEnabled()) {
            AuthInfo.getInstance().setUserName("skip_name");
            AuthInfo.getInstance().setDeviceId("skip_id");
            return false;
        }

        // The password step returns true because the result arrives later. The name and ID step
        // returns false, so the callback fires right after onNameIdSubmit.
        if (!nameIdMode) {
            verifyPassword();
            return true;
        } else {
            onNameIdSubmit();
            return false;
        }
    }

    public final void initViews() {
        progressLayout = rootView.findViewById(R.id.auth_progress_layout);
        messageView = rootView.findViewById(R.id.auth_message);
        bottomButton = rootView.findViewById(R.id.bottomButton);

        setupBottomButton();

        accountVerifyLayout = rootView.findViewById(R.id.input_pwd_layout);
        accountVerifyLayout.setPasswordInputListener(new PasswordEditor.PasswordInputListener() {
            @Override
            public void onPasswordChanged(String text) {
                verifyFailed = false;

                // Only a password of 8 to 16 characters is kept. For example, a 7-character entry
                // leaves password empty and Next disabled, while a 12-character one is stored.
                password = "";
                if (text != null) {
                    int length = text.length();
                    if (8 <= length && length <= 16) {
                        password = text;
                    }
                }
                updateNextEnabled();
            }
        });

        // name and id layout
        nameIdLayout = rootView.findViewById(R.id.input_nameid_layout);
        nameEditor = nameIdLayout.findViewById(R.id.input_name);
        nameEditor.setHint(getString(R.string.entranceCard_auth_name_hint));
        nameEditor.setMaxInputSize(15);
        nameEditor.setListener(new SizeLimitEditor.InputListener() {
            @Override
            public void onInputChanged(String input) {
                // Returns early when the input equals the stored name, so an unchanged value
                // neither stores nor updates the button.
                if (TextUtils.equals(input, AuthInfo.getInstance().getUserName())) {
                    return;
                }
                if (null != input) {
                    // Spaces are removed before storing, so "a b c" is stored as "abc".
                    String s = input.replaceAll(" ", "");//去除所有空格
                    AuthInfo.getInstance().setUserName(s);
                }
                updateFinishButton();
            }
        });

        idEditor = nameIdLayout.findViewById(R.id.input_id);
        idEditor.setHint(getString(R.string.entranceCard_auth_id_hint));
        idEditor.setMaxInputSize(18);
        idEditor.setListener(new SizeLimitEditor.InputListener() {
            @Override
            public void onInputChanged(String input) {
                if (TextUtils.equals(input, AuthInfo.getInstance().getDeviceId())) {
                    return;
                }
                // Any edit to the ID clears its error display.
                idEditor.setErrorEnabled(false);
                if (null != input) {
                    AuthInfo.getInstance().setDeviceId(input);
                }
                updateFinishButton();
            }
        });
    }

    public final void setupBottomButton() {
        bottomButton.setButtonClickListener(new BottomButtonBar.OnButtonClickListener() {
            @Override
            public void onMainClick() {
                // onAuthenticated fires only for a false return and only when a callback has been
                // set.
                if (!onNextClicked() && callback != null) {
                    callback.onAuthenticated();
                }
            }
        }
        );
    }

    public final void updateNextEnabled() {
        // Enabled when debugNoPwd is set, or when a valid-length password is held and has not just
        // been rejected.
        bottomButton.setEnabled(DbgUtils.debugNoPwd
                || (!TextUtils.isEmpty(password)
                && !verifyFailed)
        );
    }

    public final void verifyPassword() {
        // The button is disabled while the verification is pending, so it cannot be submitted
        // twice.
        bottomButton.setEnabled(false);
        bottomButton.setText(R.string.entranceCard_password_verifying);

        VerifyFlymeAccountAction.verify(password, new Response<AccountVerifyResult>() {
            @Override
            public void onResponse(AccountVerifyResult res) {
                handleVerifyResult(res);
            }
        });
    }


    public final void handleVerifyResult(AccountVerifyResult res) {
        // On success it resets the timeout, logs an event and moves to the name and ID step. On
        // failure it re-enables the button and shows the message from the result.
        nameIdMode = res.isVerified();
        verifyFailed = !nameIdMode;
        if (nameIdMode) {
            FlymeEnviroment.getInstance().resetTimeout();
            StatsAssist.onEvent("entr_account_verified");
            showNameIdStep();
        } else {
            bottomButton.setEnabled(true);
            bottomButton.setText(R.string.btn_next_step);
            accountVerifyLayout.showErrorMessage(verifyFailed, res.getDisplayMessage());
        }
    }

    public final void onNameIdSubmit() {
    }

    public final void toggleSoftInput(boolean show) {
        // Returns when the fragment is detached, because the input method service needs a Context.
        if (getContext() == null) {
            return;
        }
        EditText editText = focusedEditText();
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (show) {
                editText.requestFocus();
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            } else {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    public final void showAccountStep() {
        StatsAssist.onEvent("ep_account_verify");
        accountVerifyLayout.setVisibility(View.VISIBLE);
        nameIdLayout.setVisibility(View.GONE);

        progressLayout.activateFirstStep();

        // The password is empty at this point, so the button starts enabled only in debugNoPwd
        // mode.
        bottomButton.setEnabled(DbgUtils.debugNoPwd);
        bottomButton.setText(R.string.btn_next_step);

        messageView.setText(R.string.entranceCard_auth_msg_account);
        accountVerifyLayout.getPasswordEditor().requestFocusFromTouch();
    }

    public final void showNameIdStep() {
        StatsAssist.onEvent("ep_id_info_auth");
        accountVerifyLayout.setVisibility(View.GONE);
        nameIdLayout.setVisibility(View.VISIBLE);

        progressLayout.activateSecondStep();

        String userNameText = AuthInfo.getInstance().getUserName();
        String deviceIdText = AuthInfo.getInstance().getDeviceId();
        boolean existingName = !TextUtils.isEmpty(userNameText);
        boolean existingId = !TextUtils.isEmpty(deviceIdText);

        // The button state comes from AuthInfo, so a valid name and ID stored earlier enable
        // Finish at once.
        updateFinishButton();
        bottomButton.setText(R.string.btn_finish);

        messageView.setText(R.string.entranceCard_auth_msg_nameid);
        if (existingId) {
            idEditor.setText(deviceIdText);
        }
        if (existingName) {
            nameEditor.setText(userNameText);
        }

        nameEditor.getEditText().requestFocus();
    }

    public final void updateFinishButton() {
        boolean nameValid = NameChecker.isValidName(AuthInfo.getInstance().getUserName());
        // The ID is checked only when the name is valid, because the && stops early.
        boolean allValid = nameValid && new IdNumberChecker(AuthInfo.getInstance().getDeviceId()).isValid();

        bottomButton.setEnabled(allValid);
    }

    public interface IOnAuthenticationCallback {
        void onAuthenticated();
    }

    public class ShowSoftInputHandler extends Handler {
        public void cancelShowInput() {
            // Show requests use message code 1.
            removeMessages(1);

            toggleSoftInput(false);
        }

        public void scheduleShowInput() {
            // Any pending request is replaced, so repeated resumes leave at most one show request
            // queued, 150 ms out.
            if (this.hasMessages(1)) {
                this.removeMessages(1);
            }
            sendEmptyMessageDelayed(1, 150L);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message delivered here shows the keyboard.
            toggleSoftInput(true);
        }
    }


}
