/*
 * Runs the multi-step flow for changing or adding the phone number bound to the signed-in account.
 * The user first enters the account password, then proves control of the current phone or email
 * with a six-digit code, then enters the new number with a code sent to it, and finally sees a
 * success state. The `step` field (0 to 4) records the current stage. Next-button clicks, text
 * edits and a shared countdown all read it to decide what to call and which view to update. Every
 * network call goes through an activity-scoped LoginViewModel: the matching LiveData is cleared to
 * null, the request starts, and a one-shot observer handles the first non-null result.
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
import com.meizu.account.entity.BindNewPhoneResult;
import com.meizu.account.entity.CheckBindPhoneValidResult;
import com.meizu.account.entity.CheckMailAndSendEmailVCodeResult;
import com.meizu.account.entity.ModifyBindPhoneResult;
import com.meizu.account.entity.ModifyPhoneVCodeResult;
import com.meizu.account.entity.UserSecuritySettingResult;
import com.meizu.account.entity.VerifyPasswordResult;
import com.meizu.account.ui.login.LoginViewModel;
import com.meizu.account.ui.login.LoginViewModelFactory;
import com.meizu.wear.common.ServiceFactory;

import flyme.support.v7.app.AppCompatActivity;

import timber.log.Timber;

public class ChangeBindPhoneFragment extends Fragment implements TextWatcher, View.OnClickListener {
    private ViewGroup verifyPwdLayout;
    private ViewGroup verifyPhoneLayout;
    private ViewGroup verifyEmailLayout;
    private ViewGroup bindPhoneLayout;
    private EditText pwdInput;
    private View vcodeContainer;
    private EditText vcodeInput;
    private TextView resendVcodeView;
    private TextView verifyEmailView;
    private View newPhoneContainer;
    private EditText newPhoneInput;
    private EditText newPhoneVcodeInput;
    private TextView sendVcodeToNewPhoneView;
    private View changeSuccessView;
    private TextView errorTips;
    private Button nextButton;
    /**
     * Current stage of the flow. 0 is password entry, 1 is the old-phone code, 2 is the email
     * code, 3 is the new phone plus its code, and 4 is done. onClick, onTextChanged and
     * countdownRunnable all branch on it.
     */
    private int step;
    /**
     * Set once showEmailVerifyLayout runs. After that, the resend link asks for an email code
     * instead of an old-phone code.
     */
    private boolean emailMode;
    /**
     * Both stay null until the security-setting observer in loadUserSecurity assigns them.
     * showStep and submitNewPhone unbox them.
     */
    private Boolean hasEmail = null;
    private Boolean hasPhone = null;
    //验证码倒计时
    private int countdown;
    /**
     * Constructed with the fragment, so it posts to the looper of the thread that creates the
     * fragment. It drives the countdown only.
     */
    private Handler handler = new Handler();
    /**
     * Decrements before checking. After startCountdown sets 60, the first run shows 59, and each
     * run reposts itself one second later. The run that brings the value to 0 shows the resend
     * text and re-enables the view, leaving countdown at 0.
     */
    private Runnable countdownRunnable = new Runnable() {

        @Override
        public void run() {
            countdown--;
            TextView target;
            // The target is chosen on every tick. A countdown started in step 3 therefore labels
            // the new-phone send link, and one started in steps 1 or 2 labels the resend link.
            if (step == 3) {
                target = sendVcodeToNewPhoneView;
            } else {
                target = resendVcodeView;
            }
            target.setVisibility(View.VISIBLE);
            if (countdown > 0) {
                target.setText(getString(R.string.countdown_get_vcode, countdown));
                target.setEnabled(false);
                handler.postDelayed(this, 1000);
            } else {
                target.setText(R.string.action_resend_vcode);
                target.setEnabled(true);
                handler.removeCallbacks(this);
            }
        }
    };

    private View changePhoneSuccessView;
    private LoginViewModel loginViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_change_bind_phone, container, false);

        verifyPwdLayout = root.findViewById(R.id.tv_verify_pwd);
        verifyPhoneLayout = root.findViewById(R.id.tv_verify_phone);
        verifyEmailLayout = root.findViewById(R.id.tv_verify_email);
        bindPhoneLayout = root.findViewById(R.id.tv_bind_phone);
        changePhoneSuccessView = root.findViewById(R.id.tv_change_phone_success);

        pwdInput = root.findViewById(R.id.input_pwd);
        vcodeContainer = root.findViewById(R.id.input_vcode_container);
        vcodeInput = root.findViewById(R.id.input_vcode);
        resendVcodeView = root.findViewById(R.id.resend_vcode);

        newPhoneContainer = root.findViewById(R.id.input_new_phone_container);
        newPhoneInput = root.findViewById(R.id.input_new_phone);
        newPhoneVcodeInput = root.findViewById(R.id.input_new_phone_vcode);
        sendVcodeToNewPhoneView = root.findViewById(R.id.send_vcode_to_new_phone);

        changeSuccessView = root.findViewById(R.id.change_success);
        errorTips = root.findViewById(R.id.error_tips);

        nextButton = root.findViewById(R.id.next_btn);
        verifyEmailView = root.findViewById(R.id.verify_email);
        // All four clickable views share the single onClick below, which dispatches on the view
        // id.
        verifyEmailView.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        resendVcodeView.setOnClickListener(this);
        sendVcodeToNewPhoneView.setOnClickListener(this);

        // Every input re-runs onTextChanged, which re-derives the Next button state for whichever
        // step is current.
        pwdInput.addTextChangedListener(this);
        vcodeInput.addTextChangedListener(this);
        newPhoneInput.addTextChangedListener(this);
        newPhoneVcodeInput.addTextChangedListener(this);

        return root;
    }


    @Override
    public void onDestroy() {
        // Drops any pending countdown tick, so countdownRunnable cannot run getString or touch
        // views after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the host activity, so other fragments in the same activity that ask for
        // LoginViewModel get this same instance and its LiveData values.
        ViewModelProvider provider = new ViewModelProvider(getActivity(), new LoginViewModelFactory(getActivity().getApplication()));
        loginViewModel = provider.get(LoginViewModel.class);
        // Starts the security-setting fetch here, where getViewLifecycleOwner is available for the
        // observer.
        loadUserSecurity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches observers of these four results from the view lifecycle owner when the view is
        // torn down.
        loginViewModel.getModifyPhoneVCodeResult().removeObservers(getViewLifecycleOwner());
        loginViewModel.getVerifyPasswordResult().removeObservers(getViewLifecycleOwner());
        loginViewModel.getModifyBindPhoneResult().removeObservers(getViewLifecycleOwner());
        loginViewModel.getCheckBindPhoneValidResult().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void onResume() {
        super.onResume();
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Assumes the host is the support-library AppCompatActivity imported above and that it has
        // a support action bar.
        activity.getSupportActionBar().setTitle(R.string.change_bound_phone);
    }

    /**
     * Only direct children are toggled, not deeper descendants. showStep uses it to enable the
     * layout of the stage being entered.
     */
    private void setViewGroupEnabled(ViewGroup parent, boolean enabled) {
        parent.setEnabled(enabled);
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            parent.getChildAt(i).setEnabled(enabled);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: in step 1 a code typed as "123456 " trims to length 6 and enables Next, while
        // "12345" leaves it disabled. Any other step value, such as 4, leaves Next disabled.
        boolean enabled = false;
        if (step == 0) {
            enabled = !TextUtils.isEmpty(pwdInput.getText());
        } else if (step == 1 || step == 2) {
            enabled = !TextUtils.isEmpty(vcodeInput.getText())
                    && vcodeInput.getText().toString().trim().length() == 6;
        } else if (step == 3) {
            enabled = !TextUtils.isEmpty(newPhoneInput.getText())
                    && !TextUtils.isEmpty(newPhoneVcodeInput.getText())
                    && newPhoneVcodeInput.getText().toString().trim().length() == 6;
            // The send-code link for the new phone is usable only once a number is entered and no
            // countdown is running. The countdown is 0 initially, after it expires, or after a
            // successful old-phone or email check.
            sendVcodeToNewPhoneView.setEnabled(!TextUtils.isEmpty(newPhoneInput.getText()) && countdown == 0);
        }
        nextButton.setEnabled(enabled);
        // Any edit hides the previous error or info message.
        errorTips.setText(null);
        errorTips.setVisibility(View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // Hides any message left from an earlier action before a new request can show its own
        // result.
        showErrorTips(null);
        if (v.getId() == R.id.next_btn) {
            switch (step) {
                case 0:
                    verifyPassword();
                    break;
                case 1:
                    verifyPhoneCode();
                    break;
                case 2:
                    verifyEmailCode();
                    break;
                case 3:
                    submitNewPhone();
                    break;
            }

        } else if (v.getId() == R.id.resend_vcode) {
            // The resend link follows the current mode. After switching to email it requests an
            // email code, otherwise a code for the currently bound phone.
            if (emailMode) {
                sendEmailVcode();
            } else {
                sendPhoneVcode();
            }
        } else if (v.getId() == R.id.send_vcode_to_new_phone) {
            sendNewPhoneVcode();
        } else if (v.getId() == R.id.verify_email) {
            // Switching to email mid-flow cancels the old-phone countdown first. The email request
            // then starts its own 60-second countdown on success.
            handler.removeCallbacks(countdownRunnable);
            showEmailVerifyLayout();
            step = 2;
            showStep(step);
            sendEmailVcode();
        }
    }

    /**
     * Checks the entered password. On success it moves to step 1 or 2 depending on emailMode and
     * immediately requests a code by the matching channel. On failure it shows the server message.
     */
    private void verifyPassword() {
        if (!Utils.isNetworkConnected(getContext())) {
            showErrorTips(getString(R.string.network_access_check));
            return;
        } else {
            // Clearing the stored result first means the observer attached below initially sees
            // null and waits, rather than acting on a result from an earlier attempt.
            loginViewModel.setVerifyPasswordResult(null);
            loginViewModel.verifyPassword(pwdInput.getText().toString().trim(),
                    ServiceFactory.getInstance().getAccountService().getAccessToken(), "close_push");
        }

        Observer observer = new Observer<VerifyPasswordResult>() {
            @Override
            public void onChanged(VerifyPasswordResult verifyPasswordResult) {
                // A null value is the cleared placeholder, so it is logged and the observer stays
                // attached for the real result.
                if (verifyPasswordResult != null) {
                    VerifyPasswordResult.ValueBean data = verifyPasswordResult.parseValueToBean(VerifyPasswordResult.ValueBean.class);
                    if (data != null && data.getResult()) {
                        Timber.i("verify password successful");
                        if (emailMode) {
                            step = 2;
                            sendEmailVcode();
                        } else {
                            step = 1;
                            sendPhoneVcode();
                        }
                        showStep(step);
                    } else {
                        Timber.i("verify password faild: " + verifyPasswordResult.getMessage());
                        showErrorTips(verifyPasswordResult.getMessage());
                    }
                    // Removed after the first real result so a later attempt does not trigger this
                    // handler a second time.
                    loginViewModel.getVerifyPasswordResult().removeObserver(this);
                } else {
                    Timber.i(" clean password verification result: null");
                }
            }
        };

        loginViewModel.getVerifyPasswordResult().observe(getViewLifecycleOwner(), observer);
    }

    /**
     * Sends the code typed for the current phone. Success cancels the countdown and zeroes it so
     * the new-phone send link in step 3 can be enabled right away.
     */
    private void verifyPhoneCode() {
        if (!Utils.isNetworkConnected(getContext())) {
            showErrorTips(getString(R.string.network_access_check));
            return;
        } else {
            loginViewModel.setCheckBindPhoneValidResult(null);
            loginViewModel.checkBindPhoneValid(vcodeInput.getText().toString().trim(),
                    ServiceFactory.getInstance().getAccountService().getAccessToken());
        }

        loginViewModel.getCheckBindPhoneValidResult().observe(getViewLifecycleOwner(), new Observer<CheckBindPhoneValidResult>() {
            @Override
            public void onChanged(CheckBindPhoneValidResult checkBindPhoneValidResult) {
                if (checkBindPhoneValidResult != null) {
                    CheckBindPhoneValidResult.ValueBean data = checkBindPhoneValidResult.parseValueToBean(CheckBindPhoneValidResult.ValueBean.class);
                    if (data != null && data.getResult()) {
                        Timber.i("verify phone successful");
                        step = 3;
                        handler.removeCallbacks(countdownRunnable);
                        countdown = 0;
                        showStep(step);
                    } else {
                        Timber.i("verify phone faild: " + checkBindPhoneValidResult.getMessage());
                        showErrorTips(checkBindPhoneValidResult.getMessage());
                    }
                    loginViewModel.getCheckBindPhoneValidResult().removeObserver(this);
                } else {
                    Timber.i(" clean phone verification result: null");
                }
            }
        });
    }

    /**
     * Same handling as verifyPhoneCode and the same result LiveData, but it reaches the ViewModel
     * through checkBindPhoneVCode for the email code.
     */
    private void verifyEmailCode() {
        if (!Utils.isNetworkConnected(getContext())) {
            showErrorTips(getString(R.string.network_access_check));
            return;
        } else {
            loginViewModel.setCheckBindPhoneValidResult(null);
            loginViewModel.checkBindPhoneVCode(vcodeInput.getText().toString().trim(),
                    ServiceFactory.getInstance().getAccountService().getAccessToken());
        }

        loginViewModel.getCheckBindPhoneValidResult().observe(getViewLifecycleOwner(), new Observer<CheckBindPhoneValidResult>() {
            @Override
            public void onChanged(CheckBindPhoneValidResult checkBindPhoneValidResult) {
                if (checkBindPhoneValidResult != null) {
                    CheckBindPhoneValidResult.ValueBean data = checkBindPhoneValidResult.parseValueToBean(CheckBindPhoneValidResult.ValueBean.class);
                    if (data != null && data.getResult()) {
                        Timber.i("verify email successful");
                        step = 3;
                        handler.removeCallbacks(countdownRunnable);
                        countdown = 0;
                        showStep(step);
                    } else {
                        Timber.i("verify email faild: " + checkBindPhoneValidResult.getMessage());
                        showErrorTips(checkBindPhoneValidResult.getMessage());
                    }
                    loginViewModel.getCheckBindPhoneValidResult().removeObserver(this);
                } else {
                    Timber.i(" clean email verification result: null");
                }
            }
        });
    }

    /**
     * Fetches which recovery channels the account has. hasEmail and hasPhone select the email
     * layout here, the email link in step 1, and modify-versus-bind in submitNewPhone.
     */
    private void loadUserSecurity() {
        loginViewModel.setSecuritySettingResult(null);
        loginViewModel.fetchSecuritySetting(ServiceFactory.getInstance().getAccountService().getAccessToken());

        loginViewModel.getSecuritySettingResult().observe(getViewLifecycleOwner(), new Observer<UserSecuritySettingResult>() {
            @Override
            public void onChanged(UserSecuritySettingResult userSecuritySettingResult) {
                if (userSecuritySettingResult != null) {
                    UserSecuritySettingResult.ValueBean data = userSecuritySettingResult.parseValueToBean(UserSecuritySettingResult.ValueBean.class);
                    if (data != null) {
                        Timber.i("get user security setting successful");
                        hasEmail = data.getEmail();
                        hasPhone = data.getPhone();
                        // An account with email but no phone starts in email mode, so the first
                        // code after the password goes to the email.
                        if (hasEmail && !hasPhone) {
                            showEmailVerifyLayout();
                        }
                        // A parsed result returns here. That skips the fallback below, and this
                        // observer is not removed on this path.
                        return;
                    }
                    loginViewModel.getSecuritySettingResult().removeObserver(this);
                } else {
                    Timber.i(" clean password verification result: null");
                }
                // Reached for the null placeholder or an unparseable result. In that case there is
                // no email, and a phone counts as bound only if the account service reports a
                // non-empty phone number.
                hasEmail = false;
                hasPhone = !TextUtils.isEmpty(ServiceFactory.getInstance().getAccountService().getPhoneNumber());
            }
        });
    }

    /**
     * Requests a code for the currently bound phone using the fixed action "modifyPhone". On
     * success it starts the 60-second countdown and reports the destination number through the
     * tips view.
     */
    private void sendPhoneVcode() {
        if (!Utils.isNetworkConnected(getContext())) {
            showErrorTips(getString(R.string.network_access_check));
            return;
        } else {
            loginViewModel.setModifyPhoneVCodeResult(null);
            loginViewModel.requestPhoneVCodeByAction(ServiceFactory.getInstance().getAccountService().getAccessToken(), "modifyPhone");
        }

        Observer observer = new Observer<ModifyPhoneVCodeResult>() {
            @Override
            public void onChanged(ModifyPhoneVCodeResult modifyPhoneVCodeResult) {
                if (modifyPhoneVCodeResult != null) {
                    ModifyPhoneVCodeResult.ValueBean data = modifyPhoneVCodeResult.parseValueToBean(ModifyPhoneVCodeResult.ValueBean.class);
                    if (data != null && data.getResult()) {
                        Timber.i("send vcode successful");
                        step = 1;
                        startCountdown();
                        // The tips view doubles as an info line here. It shows the sent-to prompt
                        // followed by the phone value from the response.
                        showErrorTips(getResources().getString(R.string.send_phone_prompt) + data.getPhone());
                    } else {
                        Timber.i("verify password faild: " + modifyPhoneVCodeResult.getMessage());
                        showErrorTips(modifyPhoneVCodeResult.getMessage());
                    }
                    loginViewModel.getModifyPhoneVCodeResult().removeObserver(this);
                } else {
                    Timber.i(" clean vcode result: null");
                }
            }
        };

        loginViewModel.getModifyPhoneVCodeResult().observe(getViewLifecycleOwner(), observer);
    }

    /**
     * Email counterpart of sendPhoneVcode. It uses the check-mail result LiveData and shows the
     * returned email address after the prompt.
     */
    private void sendEmailVcode() {
        if (!Utils.isNetworkConnected(getContext())) {
            showErrorTips(getString(R.string.network_access_check));
            return;
        } else {
            loginViewModel.setCheckMailVCodeResult(null);
            loginViewModel.checkMailVCode("modifyPhone", ServiceFactory.getInstance().getAccountService().getAccessToken());
        }

        Observer observer = new Observer<CheckMailAndSendEmailVCodeResult>() {
            @Override
            public void onChanged(CheckMailAndSendEmailVCodeResult checkMailAndSendEmailVCodeResult) {
                if (checkMailAndSendEmailVCodeResult != null) {
                    CheckMailAndSendEmailVCodeResult.ValueBean data = checkMailAndSendEmailVCodeResult.parseValueToBean(CheckMailAndSendEmailVCodeResult.ValueBean.class);
                    if (data != null && data.getResult()) {
                        Timber.i("send vcode to email successful");
                        step = 2;
                        startCountdown();
                        showErrorTips(getResources().getString(R.string.send_phone_prompt) + data.getEmail());
                    } else {
                        Timber.i("send vcode to email faild: " + checkMailAndSendEmailVCodeResult.getMessage());
                        showErrorTips(checkMailAndSendEmailVCodeResult.getMessage());
                    }
                    loginViewModel.getCheckMailVCodeResult().removeObserver(this);
                } else {
                    Timber.i(" clean vcode result: null");
                }
            }
        };

        loginViewModel.getCheckMailVCodeResult().observe(getViewLifecycleOwner(), observer);
    }

    /**
     * Requests a code for the number typed in step 3. It shares the ModifyPhoneVCodeResult
     * LiveData with sendPhoneVcode, which is why it is cleared first.
     */
    private void sendNewPhoneVcode() {
        if (!Utils.isNetworkConnected(getContext())) {
            showErrorTips(getString(R.string.network_access_check));
            return;
        } else {
            loginViewModel.setModifyPhoneVCodeResult(null);
        }
        // The literal prefix is prepended to the trimmed input. For example, " 12345 " becomes
        // "0086:12345". submitNewPhone builds the number the same way.
        String newPhone = "0086:" + newPhoneInput.getText().toString().trim();
        loginViewModel.requestModifyPhoneVCode(newPhone, ServiceFactory.getInstance().getAccountService().getAccessToken());

        loginViewModel.getModifyPhoneVCodeResult().observe(getViewLifecycleOwner(), new Observer<ModifyPhoneVCodeResult>() {
            @Override
            public void onChanged(ModifyPhoneVCodeResult modifyPhoneVCodeResult) {
                if (modifyPhoneVCodeResult != null) {
                    ModifyPhoneVCodeResult.ValueBean data = modifyPhoneVCodeResult.parseValueToBean(ModifyPhoneVCodeResult.ValueBean.class);
                    if (data != null && data.getResult()) {
                        Timber.i("send vcode to phone successful");
                        step = 3;
                        showStep(step);
                        // showStep runs before startCountdown. step is already 3 at that point, so
                        // the countdown ticks label sendVcodeToNewPhoneView.
                        startCountdown();
                    } else {
                        Timber.i("send vcode to phone faild: " + modifyPhoneVCodeResult.getMessage());
                        showErrorTips(modifyPhoneVCodeResult.getMessage());
                    }
                    loginViewModel.getModifyPhoneVCodeResult().removeObserver(this);
                } else {
                    Timber.i(" clean new phone vcode result: null");
                }
            }
        });

    }

    /**
     * Submits the new number and its code. Both result LiveData are cleared because only one
     * branch below is used. Either success moves to step 4 and caches the bound phone.
     */
    private void submitNewPhone() {
        if (!Utils.isNetworkConnected(getContext())) {
            showErrorTips(getString(R.string.network_access_check));
            return;
        } else {
            loginViewModel.setModifyBindPhoneResult(null);
            loginViewModel.setBindNewPhoneResult(null);
        }
        String newPhone = "0086:" + newPhoneInput.getText().toString().trim();
        // An account that already has a phone gets a modify call. One without a phone gets a bind
        // call, with a different result type and success check.
        if (hasPhone) {
            Timber.i("modify bind phone");
            loginViewModel.modifyBindPhone(newPhone, newPhoneVcodeInput.getText().toString().trim(), ServiceFactory.getInstance().getAccountService().getAccessToken());
            loginViewModel.getModifyBindPhoneResult().observe(getViewLifecycleOwner(), new Observer<ModifyBindPhoneResult>() {
                @Override
                public void onChanged(ModifyBindPhoneResult modifyBindPhoneResult) {
                    if (modifyBindPhoneResult != null) {
                        Timber.i("modify bind phone : %s", modifyBindPhoneResult.toString());
                        ModifyBindPhoneResult.ValueBean data = modifyBindPhoneResult.parseValueToBean(ModifyBindPhoneResult.ValueBean.class);
                        if (data != null && data.getSuccess()) {
                            Timber.i("modify bind phone successful");
                            step = 4;
                            // Called before showStep so the saved value is in place by the time
                            // the success state is shown.
                            cacheBoundPhone();
                            showStep(step);
                        } else {
                            Timber.i("modify bind phone faild: %s", modifyBindPhoneResult.getMessage());
                            showErrorTips(modifyBindPhoneResult.getMessage());
                        }
                        loginViewModel.getModifyBindPhoneResult().removeObserver(this);
                    } else {
                        Timber.i(" clean new phone binded result: null");
                    }
                }
            });
        } else {
            Timber.i("bind new phone");
            loginViewModel.bindNewPhone(newPhone, newPhoneVcodeInput.getText().toString().trim(), ServiceFactory.getInstance().getAccountService().getAccessToken());
            loginViewModel.getBindNewPhoneResult().observe(getViewLifecycleOwner(), new Observer<BindNewPhoneResult>() {
                @Override
                public void onChanged(BindNewPhoneResult bindNewPhoneResult) {
                    if (bindNewPhoneResult != null) {
                        Timber.i("bind new phone : %s", bindNewPhoneResult.toString());
                        // Success here is the Boolean value of the result itself, not a parsed
                        // ValueBean as in the modify branch.
                        if (bindNewPhoneResult.getValue()) {
                            Timber.i("bind new phone successful");
                            step = 4;
                            cacheBoundPhone();
                            showStep(step);
                        } else {
                            Timber.i("bind new phone faild: %s", bindNewPhoneResult.getMessage());
                            showErrorTips(bindNewPhoneResult.getMessage());
                        }
                        loginViewModel.getBindNewPhoneResult().removeObserver(this);
                    } else {
                        Timber.i(" clean new phone binded result: null");
                    }
                }
            });
        }
    }

    /**
     * A null or empty string hides the view. Callers pass null to clear it and a message to show
     * it.
     */
    private void showErrorTips(String tips) {
        if (TextUtils.isEmpty(tips)) {
            errorTips.setVisibility(View.GONE);
        } else {
            errorTips.setVisibility(View.VISIBLE);
            errorTips.setText(tips);
        }
    }

    /**
     * Shows the views for the given stage without changing the step field. Callers set step first.
     * Stage 0 and unknown values do nothing.
     */
    private void showStep(int step) {
        switch (step) {
            case 1:
                setViewGroupEnabled(verifyPhoneLayout, true);
                pwdInput.setVisibility(View.GONE);
                vcodeContainer.setVisibility(View.VISIBLE);
                nextButton.setEnabled(false);
                // The link to switch to email verification appears only when loadUserSecurity
                // found an email on the account.
                if (hasEmail) {
                    verifyEmailView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                setViewGroupEnabled(verifyEmailLayout, true);
                pwdInput.setVisibility(View.GONE);
                vcodeContainer.setVisibility(View.VISIBLE);
                nextButton.setEnabled(false);
                verifyEmailView.setVisibility(View.GONE);
                break;
            case 3:
                setViewGroupEnabled(bindPhoneLayout, true);
                pwdInput.setVisibility(View.GONE);
                vcodeContainer.setVisibility(View.GONE);
                newPhoneContainer.setVisibility(View.VISIBLE);
                nextButton.setEnabled(false);
                newPhoneInput.setFocusable(true);
                verifyEmailView.setVisibility(View.GONE);
                break;
            // The final state hides the inputs and the Next button, shows the success view, and
            // closes the soft keyboard.
            case 4:
                pwdInput.setVisibility(View.GONE);
                changePhoneSuccessView.setEnabled(false);
                newPhoneContainer.setVisibility(View.GONE);
                changePhoneSuccessView.setEnabled(true);
                changeSuccessView.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
                hideKeyboard();

                break;
            default:
                break;
        }
    }

    /**
     * Restarts from 60 and removes any pending tick, so a resend never leaves two tick chains
     * running at once. The first tick runs right away and shows 59.
     */
    private void startCountdown() {
        countdown = 60;
        handler.removeCallbacks(countdownRunnable);
        handler.post(countdownRunnable);
    }

    /**
     * Uses the window token of this fragment's view, so it must run while the view exists.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Reads the bound phone from the account service and stores it through the ViewModel after a
     * successful change or bind.
     */
    private void cacheBoundPhone() {
        String phone = ServiceFactory.getInstance().getAccountService().getBoundPhone();
        loginViewModel.saveBoundPhone(phone);
    }

    /**
     * Clears any code already typed, hides the email link and old-phone layout, shows the email
     * layout, and turns on emailMode for later resend clicks.
     */
    private void showEmailVerifyLayout() {
        vcodeInput.setText(null);
        verifyEmailView.setVisibility(View.GONE);
        verifyPhoneLayout.setVisibility(View.GONE);
        verifyEmailLayout.setVisibility(View.VISIBLE);
        emailMode = true;
    }
}
