/*
 * Runs a staged password change: the user confirms the current password, enters a six-digit code
 * sent to the bound phone or email, then types and confirms a new password, ending on a success
 * view. The int field step holds the stage; onClick routes the next button by it, onTextChanged
 * enables the button by it, and applyStep shows and hides views for it. Each server call goes
 * through an activity-scoped LoginViewModel: clear the LiveData result, start the request, attach
 * an observer that reads a non-null result, advances step and removes itself. The security
 * setting, loaded once the view exists, decides whether email verification is offered or used from
 * the start, and one Handler drives the 60-second resend countdown for both code kinds.
 */
package com.meizu.account.ui.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.account.R;
import com.meizu.account.Utils;
import com.meizu.account.entity.ChangePasswordResult;
import com.meizu.account.entity.CheckBindPhoneValidResult;
import com.meizu.account.entity.CheckMailAndSendEmailVCodeResult;
import com.meizu.account.entity.ModifyPhoneVCodeResult;
import com.meizu.account.entity.UserSecuritySettingResult;
import com.meizu.account.entity.VerifyPasswordResult;
import com.meizu.account.ui.login.LoginViewModel;
import com.meizu.account.ui.login.LoginViewModelFactory;
import com.meizu.wear.common.ServiceFactory;

import flyme.support.v7.app.AppCompatActivity;

import java.util.regex.Pattern;

import timber.log.Timber;

public class ChangePasswordFragment extends Fragment implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    /**
     * New passwords must be 8 to 16 ASCII letters or digits, and the two lookaheads reject
     * all-digit and all-letter strings: "abc12345" passes, "12345678" and "abcdefgh" fail a
     * lookahead, and "abc123" fails the length.
     */
    private static final String PASSWORD_PATTERN = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$";
    /**
     * Stage values stored in step; onClick, onTextChanged and applyStep each switch on them, so a
     * new stage needs a case in all three.
     */
    private static final int STEP_INIT_VERIFICATION = 0;
    private static final int STEP_PHONE_VERIFY = 1;
    private static final int STEP_EMAIL_VERIFY = 2;
    private static final int STEP_PASSWORD_VERIFY = 3;
    private static final int STEP_CHANGE_SUCCESS = 4;

    public ViewGroup verifyPwdContainer;
    public ViewGroup verifyPhoneContainer;
    public ViewGroup verifyEmailContainer;
    public ViewGroup resetPasswordContainer;
    public EditText pwdInput;
    public View vcodeContainer;
    public EditText vcodeInput;

    public TextView verifyEmailView;
    public TextView resendVcodeView;
    public View newPwdContainer;
    public EditText newPwdInput;
    public EditText confirmPwdInput;
    public View phoneChangeSuccessView;
    public View changeSuccessView;
    public TextView errorTips;
    public Button nextButton;
    /**
     * Both stay null until the security-setting observer assigns them; the phone case of applyStep
     * reads hasEmail as a boolean, so it expects the setting to have been stored first.
     */
    public Boolean hasEmail = null;
    public Boolean hasPhone = null;
    /**
     * When true, the resend link and the code sent after the password check go to email instead of
     * phone; only showEmailVerifyStep sets it.
     */
    public boolean useEmailVerify;
    /**
     * Trimmed current password kept from verifyOldPassword and sent with the new one in
     * submitPasswordChange; reset to null when the check fails.
     */
    public String oldPassword;
    /**
     * Starts at 0, STEP_INIT_VERIFICATION, and is only moved forward by the observers and the
     * email link.
     */
    public int step;
    public LoginViewModel loginViewModel;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * onDestroy drops everything still queued on it.
     */
    public Handler handler = new Handler();
    /**
     * Seconds left before a resend is allowed: startCountdown sets 60, each tick subtracts one,
     * and a successful code check sets it to 0.
     */
    public int countdownSeconds;
    /**
     * Each run decrements first and reposts itself one second later while the count is positive:
     * starting at 60 the first run shows 59 at once, and after about 59 more seconds it reaches 0
     * and turns the view back into an enabled resend link.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            TextView v = resendVcodeView;
            v.setVisibility(View.VISIBLE);
            if (countdownSeconds > 0) {
                v.setText(getString(R.string.countdown_get_vcode, countdownSeconds));
                v.setEnabled(false);
                handler.postDelayed(countdownRunnable, 1000);
            } else {
                v.setText(R.string.action_resend_vcode);
                v.setEnabled(true);
                // Drops any still-pending post of this runnable so the finished countdown cannot
                // tick again.
                handler.removeCallbacks(this);
            }
        }
    };

    /**
     * Null or empty text hides the tip; the same view also carries non-error prompts such as where
     * a code was sent.
     */
    public final void showError(String error) {
        if (TextUtils.isEmpty(error)) {
            errorTips.setVisibility(View.GONE);
        } else {
            errorTips.setVisibility(View.VISIBLE);
            errorTips.setText(error);
        }
    }

    /**
     * Only the group and its direct children change; deeper descendants keep their own enabled
     * state.
     */
    public final void setGroupEnabled(ViewGroup group, boolean enabled) {
        group.setEnabled(enabled);
        int n = group.getChildCount();
        for (int i = 0; i < n; i++) {
            group.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Only toggles visibility and enabled state, so callers assign step first; the initial stage
     * changes nothing. Code-entry and new-password stages disable the next button until
     * onTextChanged sees valid input.
     */
    public final void applyStep(int step) {
        switch (step) {
            case STEP_INIT_VERIFICATION:
                break;
            case STEP_PHONE_VERIFY:
                setGroupEnabled(verifyPhoneContainer, true);
                pwdInput.setVisibility(View.GONE);
                vcodeContainer.setVisibility(View.VISIBLE);
                nextButton.setEnabled(false);
                // The link to switch to email appears in the phone stage only when the account has
                // an email bound.
                if (hasEmail) {
                    verifyEmailView.setVisibility(View.VISIBLE);
                }
                break;
            case STEP_EMAIL_VERIFY:
                setGroupEnabled(verifyEmailContainer, true);
                pwdInput.setVisibility(View.GONE);
                vcodeContainer.setVisibility(View.VISIBLE);
                nextButton.setEnabled(false);
                verifyEmailView.setVisibility(View.GONE);
                break;
            case STEP_PASSWORD_VERIFY:
                setGroupEnabled(resetPasswordContainer, true);
                pwdInput.setVisibility(View.GONE);
                vcodeContainer.setVisibility(View.GONE);
                newPwdContainer.setVisibility(View.VISIBLE);
                nextButton.setEnabled(false);
                verifyEmailView.setVisibility(View.GONE);
                break;
            // Final stage hides the inputs and the next button, shows the success view and closes
            // the soft keyboard.
            case STEP_CHANGE_SUCCESS:
                pwdInput.setVisibility(View.GONE);
                phoneChangeSuccessView.setEnabled(false);
                newPwdContainer.setVisibility(View.GONE);
                phoneChangeSuccessView.setEnabled(true);
                changeSuccessView.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
                hideKeyboard();
                break;
        }
    }

    /**
     * Clears any typed code and swaps the phone header for the email header, but leaves step
     * alone, so callers set and apply the stage themselves.
     */
    public final void showEmailVerifyStep() {
        vcodeInput.setText(null);
        verifyEmailView.setVisibility(View.GONE);
        // Show the correct views
        verifyPhoneContainer.setVisibility(View.GONE);
        verifyEmailContainer.setVisibility(View.VISIBLE);
        useEmailVerify = true;
    }

    /**
     * On a mismatch it shows the format message and returns false; the caller decides whether to
     * stop.
     */
    public final boolean checkPasswordFormat(String password){
        if (!Pattern.matches(PASSWORD_PATTERN, password)) {
            showError(getResources().getString(R.string.passwrod_format));
            return false;
        }
        return true;
    }

    /**
     * Both fields are trimmed before comparing, so "abc12345 " and "abc12345" count as equal.
     */
    public final boolean checkNewPasswordsMatch() {
        String pwd = newPwdInput.getText().toString().trim();
        String confirmPassword = confirmPwdInput.getText().toString().trim();
        if(!pwd.equals(confirmPassword)){
            showError(getResources().getString(R.string.confirm_new_password_error));
            return false;
        }
        return true;
    }

    /**
     * Clears the result, starts the fetch and observes. A parsed setting stores both flags and
     * switches straight to email verification when there is email but no phone; that path returns
     * with the observer still attached. A result that does not parse removes the observer, and a
     * null result (the cleared value, delivered when observation begins if the fetch is still
     * pending) falls through to the defaults below, which a later parsed answer overwrites.
     */
    public final void loadUserSecuritySetting(){
        loginViewModel.setSecuritySettingResult(null);
        loginViewModel.fetchSecuritySetting(ServiceFactory.getInstance().getAccountService().getAccessToken());
        loginViewModel.getSecuritySettingResult().observe(getViewLifecycleOwner(), new Observer<UserSecuritySettingResult>() {
            @Override
            public void onChanged(UserSecuritySettingResult error) {
                if (error != null) {
                    UserSecuritySettingResult.ValueBean value = error.parseValueToBean(UserSecuritySettingResult.ValueBean.class);
                    if (value != null) {
                        Timber.i("get user security setting successful");
                        hasEmail = value.getEmail();
                        hasPhone = value.getPhone();
                        // Only accounts with email and no phone skip phone verification here.
                        if (hasEmail && !hasPhone) {
                            showEmailVerifyStep();
                        }
                        return;
                    }
                    loginViewModel.getSecuritySettingResult().removeObserver(this);
                } else {
                    Timber.i(" clean password verification result: null");
                }
                // Fall back to defaults when the setting could not be read
                hasEmail = false;
                // Phone is taken as present when the account service holds a non-empty phone
                // number.
                hasPhone = TextUtils.isEmpty(ServiceFactory.getInstance().getAccountService().getPhoneNumber())? false : true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // One listener, this fragment, serves the clicks of three views, text changes of four
        // inputs and focus of the confirm field.
        View root = inflater.inflate(R.layout.fragment_change_password, container, false);

        verifyPwdContainer = root.findViewById(R.id.tv_verify_pwd);
        verifyPhoneContainer = root.findViewById(R.id.tv_verify_phone);
        verifyEmailContainer = root.findViewById(R.id.tv_verify_email);
        resetPasswordContainer = root.findViewById(R.id.tv_reset_password);
        phoneChangeSuccessView = root.findViewById(R.id.tv_change_phone_success);
        pwdInput = root.findViewById(R.id.input_pwd);
        vcodeContainer = root.findViewById(R.id.input_vcode_container);
        vcodeInput = root.findViewById(R.id.input_vcode);
        resendVcodeView = root.findViewById(R.id.resend_vcode);
        newPwdContainer = root.findViewById(R.id.input_new_pwd_container);
        newPwdInput = root.findViewById(R.id.input_new_pwd);
        confirmPwdInput = root.findViewById(R.id.confirm_new_pwd);
        changeSuccessView = root.findViewById(R.id.change_success);
        errorTips = root.findViewById(R.id.error_tips);
        nextButton = root.findViewById(R.id.next_btn);
        verifyEmailView = root.findViewById(R.id.verify_email);
        verifyEmailView.setOnClickListener(this);

        nextButton.setOnClickListener(this);
        resendVcodeView.setOnClickListener(this);
        pwdInput.addTextChangedListener(this);
        vcodeInput.addTextChangedListener(this);
        newPwdInput.addTextChangedListener(this);
        confirmPwdInput.addTextChangedListener(this);
        // Gaining focus on the confirm field checks the new password's format, so the format
        // message appears when moving on from the first field.
        confirmPwdInput.setOnFocusChangeListener(this);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Scoped to the activity, so the result LiveData outlive this view and may still hold an
        // earlier answer; that is why each request clears its result before observing.
        loginViewModel = new ViewModelProvider(
                getActivity(),
                new LoginViewModelFactory(getActivity().getApplication())).get(LoginViewModel.class);
        // Must run after loginViewModel is assigned, and in onViewCreated because the observer
        // uses getViewLifecycleOwner.
        loadUserSecuritySetting();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.change_password);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so the runnable no longer touches views once the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches every observer registered under the view owner for these four results.
        loginViewModel.getModifyPhoneVCodeResult().removeObservers(getViewLifecycleOwner());
        loginViewModel.getVerifyPasswordResult().removeObservers(getViewLifecycleOwner());
        loginViewModel.getModifyBindPhoneResult().removeObservers(getViewLifecycleOwner());
        loginViewModel.getCheckBindPhoneValidResult().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Recomputes the button from the fields of the current stage, whichever input changed: a
        // code of "12345" leaves it disabled, "123456" or " 123456 " (six after trim) enables it.
        // The success stage falls through and disables it.
        boolean isEnable = false;
        switch (step) {
            case STEP_INIT_VERIFICATION:
                isEnable = !TextUtils.isEmpty(pwdInput.getText());
                break;
            case STEP_PHONE_VERIFY:
            case STEP_EMAIL_VERIFY:
                isEnable = !TextUtils.isEmpty(vcodeInput.getText())
                        && vcodeInput.getText().toString().trim().length() == 6;
                break;
            case STEP_PASSWORD_VERIFY:
                isEnable = !TextUtils.isEmpty(newPwdInput.getText())
                        && !TextUtils.isEmpty(confirmPwdInput.getText());
                break;
        }
        nextButton.setEnabled(isEnable);
        // Any keystroke clears the tip, including a "code sent to" prompt.
        errorTips.setText(null);
        errorTips.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onClick(View view) {
        // The tip is cleared before every click so an old message does not sit beside a new
        // request.
        showError(null);
        if (view.getId() == R.id.next_btn) {
            switch (step) {
                case STEP_INIT_VERIFICATION:
                    verifyOldPassword();
                    break;
                case STEP_PHONE_VERIFY:
                    verifyPhoneVcode();
                    break;
                case STEP_EMAIL_VERIFY:
                    verifyEmailVcode();
                    break;
                case STEP_PASSWORD_VERIFY:
                    submitPasswordChange();
                    break;
                case STEP_CHANGE_SUCCESS:
                    break;
            }
        } else if (view.getId() == R.id.resend_vcode) {
            if (useEmailVerify) {
                sendEmailVcode();
            } else {
                sendPhoneVcode();
            }
        } else if (view.getId() == R.id.verify_email) {
            // Stops the phone countdown, switches the header, sets and applies the email stage,
            // then requests the email code, whose success restarts the countdown.
            handler.removeCallbacks(countdownRunnable);
            showEmailVerifyStep();
            step = STEP_EMAIL_VERIFY;
            applyStep(step);
            sendEmailVcode();
        }
    }

    /**
     * Format, match and network checks run locally first, each showing its own message and
     * stopping; only then is the trimmed new password sent with oldPassword.
     */
    public final void submitPasswordChange() {
        if (!checkPasswordFormat(newPwdInput.getText().toString().trim()))
            return;
        if (!checkNewPasswordsMatch())
            return;

        if (!Utils.isNetworkConnected(getContext())) {
            showError(getString(R.string.network_access_check));
            return;
        }

        loginViewModel.setChangePasswordResult(null);
        loginViewModel.changePassword(
                ServiceFactory.getInstance().getAccountService().getAccessToken(),
                newPwdInput.getText().toString().trim(),
                oldPassword);

        loginViewModel.getChangePasswordResult().observe(getViewLifecycleOwner(), new Observer<ChangePasswordResult>() {
            @Override
            public void onChanged(ChangePasswordResult error) {
                if (null != error) {
                    ChangePasswordResult.ValueBean value = error.parseValueToBean(ChangePasswordResult.ValueBean.class);
                    if (value != null && value.getResult()) {
                        Timber.i("verify password successful");
                        step = STEP_CHANGE_SUCCESS;
                        applyStep(step);
                        // Called only after the success stage has been applied.
                        loginViewModel.clearUserData();
                    } else {
                        Timber.i("verify password faild: " + error.getMessage());
                        showError(error.getMessage());
                    }
                    loginViewModel.getChangePasswordResult().removeObserver(this);
                } else {
                    Timber.i(" clean phone verification result: null");
                }
            }
        });
    }

    /**
     * Requests a phone code for the "modifyPassword" action. On success it sets step, restarts the
     * countdown and shows the prompt followed by the returned phone, but does not call applyStep;
     * callers do.
     */
    public final void sendPhoneVcode() {
        if (!Utils.isNetworkConnected(getContext())) {
            showError(getString(R.string.network_access_check));
            return;
        }

        loginViewModel.setModifyPhoneVCodeResult(null);
        loginViewModel.requestPhoneVCodeByAction(
                ServiceFactory.getInstance().getAccountService().getAccessToken(),
                "modifyPassword");

        Observer phoneVcodeChangedObserver = new Observer<ModifyPhoneVCodeResult>() {
            @Override
            public void onChanged(ModifyPhoneVCodeResult error) {
                if (null != error) {
                    ModifyPhoneVCodeResult.ValueBean value = error.parseValueToBean(ModifyPhoneVCodeResult.ValueBean.class);
                    if (null != value && value.getResult()) {
                        Timber.i("send vcode successful");
                        step = STEP_PHONE_VERIFY;
                        startCountdown();
                        showError(getResources().getString(R.string.send_phone_prompt) + value.getPhone());
                    } else {
                        Timber.i("verify password faild: " + error.getMessage());
                        showError(error.getMessage());
                    }
                    loginViewModel.getModifyPhoneVCodeResult().removeObserver(this);
                } else {
                    Timber.i(" clean vcode result: null");
                }
            }
        };
        loginViewModel.getModifyPhoneVCodeResult().observe(getViewLifecycleOwner(), phoneVcodeChangedObserver);
    }

    /**
     * Same flow as sendPhoneVcode for email; the prompt uses the same string resource followed by
     * the returned email address.
     */
    public final void sendEmailVcode() {
        if (!Utils.isNetworkConnected(getContext())) {
            showError(getString(R.string.network_access_check));
            return;
        }

        loginViewModel.setCheckMailVCodeResult(null);
        loginViewModel.checkMailVCode("modifyPassword", ServiceFactory.getInstance().getAccountService().getAccessToken());

        Observer emailVcodeChangedObserver = new Observer<CheckMailAndSendEmailVCodeResult>() {
            @Override
            public void onChanged(CheckMailAndSendEmailVCodeResult error) {
                if (null != error) {
                    CheckMailAndSendEmailVCodeResult.ValueBean value = error.parseValueToBean(CheckMailAndSendEmailVCodeResult.ValueBean.class);
                    if (null != value && value.getResult()) {
                        Timber.i("send vcode to email successful");
                        step = STEP_EMAIL_VERIFY;
                        startCountdown();
                        showError(getResources().getString(R.string.send_phone_prompt) + value.getEmail());
                    } else {
                        Timber.i("send vcode to email faild: " + error.getMessage());
                        showError(error.getMessage());
                    }
                    loginViewModel.getCheckMailVCodeResult().removeObserver(this);
                } else {
                    Timber.i(" clean vcode result: null");
                }
            }
        };
        loginViewModel.getCheckMailVCodeResult().observe(getViewLifecycleOwner(), emailVcodeChangedObserver);
    }

    /**
     * Resets to 60 and removes any pending tick before posting at once, so repeated sends never
     * run two countdown chains.
     */
    public final void startCountdown() {
        countdownSeconds = 60;
        handler.removeCallbacks(countdownRunnable);
        handler.post(countdownRunnable);
    }

    /**
     * Sends the trimmed code through checkBindPhoneVCode and reads the same result LiveData as
     * verifyPhoneVcode, so it clears it first. Success stops the countdown and opens the
     * new-password stage; failure shows the server message and stays.
     */
    public final void verifyEmailVcode() {
        if (!Utils.isNetworkConnected(getContext())) {
            showError(getString(R.string.network_access_check));
            return;
        }

        loginViewModel.setCheckBindPhoneValidResult(null);
        loginViewModel.checkBindPhoneVCode(
                vcodeInput.getText().toString().trim(),
                ServiceFactory.getInstance().getAccountService().getAccessToken());

        loginViewModel.getCheckBindPhoneValidResult().observe(getViewLifecycleOwner(), new Observer<CheckBindPhoneValidResult>() {
            @Override
            public void onChanged(CheckBindPhoneValidResult error) {
                if (null != error) {
                    CheckBindPhoneValidResult.ValueBean value = error.parseValueToBean(CheckBindPhoneValidResult.ValueBean.class);
                    if (null != value && value.getResult()) {
                        Timber.i("verify email successful");
                        step = STEP_PASSWORD_VERIFY;
                        handler.removeCallbacks(countdownRunnable);
                        countdownSeconds = 0;
                        applyStep(step);
                    } else {
                        Timber.i("verify email faild: " + error.getMessage());
                        showError(error.getMessage());
                    }
                    loginViewModel.getCheckBindPhoneValidResult().removeObserver(this);
                } else {
                    Timber.i(" clean email verification result: null");
                }
            }
        });
    }

    /**
     * Unlike the other requests, the observer is attached before the request starts; the result
     * handling matches verifyEmailVcode.
     */
    public final void verifyPhoneVcode() {
        if (!Utils.isNetworkConnected(getContext())) {
            showError(getString(R.string.network_access_check));
            return;
        }

        // The old result is cleared before this observer is attached, so it gets null (which only
        // logs) and not a stale answer, and then the answer to this request.
        loginViewModel.setCheckBindPhoneValidResult(null);
        loginViewModel.getCheckBindPhoneValidResult().observe(getViewLifecycleOwner(), new Observer<CheckBindPhoneValidResult>() {
            @Override
            public void onChanged(CheckBindPhoneValidResult error) {
                if (null != error) {
                    CheckBindPhoneValidResult.ValueBean value = error.parseValueToBean(CheckBindPhoneValidResult.ValueBean.class);
                    if (null != value && value.getResult()) {
                        Timber.i("verify phone successful");
                        step = STEP_PASSWORD_VERIFY;
                        handler.removeCallbacks(countdownRunnable);
                        countdownSeconds = 0;
                        applyStep(step);
                    } else {
                        Timber.i("verify phone faild: " + error.getMessage());
                        showError(error.getMessage());
                    }
                    loginViewModel.getCheckBindPhoneValidResult().removeObserver(this);
                } else {
                    Timber.i(" clean phone verification result: null");
                }
            }
        });
        loginViewModel.checkBindPhoneValid(
                vcodeInput.getText().toString().trim(),
                ServiceFactory.getInstance().getAccountService().getAccessToken());
    }

    /**
     * Stores the trimmed password before the request so a later change does not alter what was
     * verified; the "close_push" argument is passed as it stands.
     */
    public final void verifyOldPassword() {
        if (!Utils.isNetworkConnected(getContext())) {
            showError(getString(R.string.network_access_check));
            return;
        }

        loginViewModel.setVerifyPasswordResult(null);
        oldPassword = pwdInput.getText().toString().trim();
        loginViewModel.verifyPassword(oldPassword, ServiceFactory.getInstance().getAccountService().getAccessToken(), "close_push");

        loginViewModel.getVerifyPasswordResult().observe(getViewLifecycleOwner(), new Observer<VerifyPasswordResult>() {
            @Override
            public void onChanged(VerifyPasswordResult error) {
                if (null != error) {
                    VerifyPasswordResult.ValueBean value = error.parseValueToBean(VerifyPasswordResult.ValueBean.class);
                    if (null != value && value.getResult()) {
                        Timber.i("verify password successful");
                        if (useEmailVerify) {
                            step = STEP_EMAIL_VERIFY;
                            sendEmailVcode();
                        } else {
                            step = STEP_PHONE_VERIFY;
                            sendPhoneVcode();
                        }
                        // Runs straight after the send call, before its observer fires, so the
                        // code-entry views show while the code request is still pending.
                        applyStep(step);
                    } else {
                        // Cleared so submitPasswordChange only ever sends a password the server
                        // accepted.
                        oldPassword = null;
                        Timber.i("verify password faild: " + error.getMessage());
                        showError(error.getMessage());
                    }
                    loginViewModel.getVerifyPasswordResult().removeObserver(this);
                } else {
                    Timber.i(" clean password verification result: null");
                }
            }

        });

    }

    /**
     * Uses the fragment root's window token, so it needs the view to be attached.
     */
    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * Only gaining focus triggers the check; losing it does nothing.
     */
    @Override
    public void onFocusChange(View view, boolean focused) {
        if (focused) {
            checkPasswordFormat(newPwdInput.getText().toString().trim());
        }
    }
}
