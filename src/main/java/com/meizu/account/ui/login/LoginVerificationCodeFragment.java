/*
 * Second sign-in step: with the username and password passed in as arguments, it asks for an SMS
 * code, takes the typed code and completes sign-in. Results arrive as LiveData on a LoginViewModel
 * shared with the activity. sendVCode requests the code and starts a 60-second resend countdown,
 * and submitVCode sends the typed code through rememberMe. A 200 reply there triggers login with
 * the same credentials, and a successful login saves the account and navigates on. Because the
 * ViewModel outlives this fragment, stale values are filtered: the remember-me result is cleared
 * on view creation, and the code observer skips the value seen before the request.
 */
package com.meizu.account.ui.login;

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

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.meizu.account.R;
import com.meizu.account.Utils;
import com.meizu.account.data.SerializeEntity;
import com.meizu.account.data.entity.AccountInfo;
import com.meizu.account.entity.LoginVerificationCodeResult;
import com.meizu.account.entity.RememberMeResult;

import java.io.IOException;

public class LoginVerificationCodeFragment extends Fragment implements View.OnClickListener,
        TextWatcher {

    /**
     * Activity-scoped, so its LiveData values survive this fragment and are handed to any new
     * observer.
     */
    public LoginViewModel viewModel;
    public EditText codeInput;
    public TextView resendView;
    public TextView tipsView;
    /**
     * Read from the arguments in onCreateView (null if there are none) and reused for both the
     * code request and the final login.
     */
    public String username;
    public String password;

    /**
     * Seconds left before a resend is allowed; startCountdown sets it to 60 and each tick lowers
     * it.
     */
    public int countdown;
    public Handler handler = new Handler();
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // The count is lowered before it is shown, so starting from 60 the link reads 59 at
            // once and is enabled again on the 60th tick, 59 seconds later.
            countdown--;
            TextView textView = resendView;
            textView.setVisibility(View.VISIBLE);
            if (countdown > 0) {
                textView.setText(getString(R.string.countdown_get_vcode, countdown));
                textView.setEnabled(false);
                handler.postDelayed(this, 1000);
            } else {
                textView.setText(R.string.action_resend_vcode);
                textView.setEnabled(true);
                handler.removeCallbacks(this);
            }
        }
    };

    public Observer<LoginResult> loginObserver = new Observer<LoginResult>() {
        @Override
        public void onChanged(LoginResult loginResult) {
            if (loginResult == null) {
                return;
            }
            // error is a string resource id, so setText looks up the text.
            if (loginResult.getError() != null) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(loginResult.getError());
            }
            if (loginResult.getSuccess() != null) {
                // Kept as the password sign-in keeps them, so the session counts as signed in.
                SerializeEntity.markVerified();
                AccountInfo accountInfo = new AccountInfo();
                accountInfo.setAccount(username);
                accountInfo.setPassword(password);
                // A save failure is only logged; the navigation below still happens.
                try {
                    SerializeEntity.serializeAndSave(accountInfo);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Navigation.findNavController(getView()).navigate(R.id.action_navigation_login_to_navigation_sex);
            }
        }
    };

    public Observer<RememberMeResult> rememberMeObserver = new Observer<RememberMeResult>() {
        @Override
        public void onChanged(RememberMeResult rememberMeResult) {
            if (rememberMeResult == null) {

                return;
            }
            // A 200 reply means the code was accepted; observeUserInfo then signs in with the
            // stored credentials.
            if (rememberMeResult.getCode() == 200) {
                observeUserInfo();
                return;
            }
            if (!TextUtils.isEmpty(rememberMeResult.getMessage())) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(rememberMeResult.getMessage());
            } else {
                // With no message the tips text is cleared, and its visibility stays as
                // submitVCode left it: invisible.
                tipsView.setText(null);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            username = bundle.getString("username");
            password = bundle.getString("password");
        }

        View rootView = inflater.inflate(R.layout.fragment_login_validate, container, false);
        codeInput = (EditText) rootView.findViewById(R.id.login_vcode);
        resendView = (TextView) rootView.findViewById(R.id.resend_vcode);
        tipsView = (TextView) rootView.findViewById(R.id.vcode_tips);
        completeButton = (Button) rootView.findViewById(R.id.vcode_complete);

        rootView.findViewById(R.id.homeAsUp).setOnClickListener(this);
        resendView.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        codeInput.addTextChangedListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = new ViewModelProvider(getActivity(), new LoginViewModelFactory(getActivity().getApplication()))
                .get(LoginViewModel.class);
        // Clears any remember-me reply left in the shared ViewModel, so the submit observer, which
        // ignores null, acts only on a fresh reply.
        viewModel.setRememberMeResult(null);
        sendVCode();
    }

    @Override
    public void onDestroy() {
        // Drops pending countdown ticks so none run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // sendVCode replaces its observer on every call. It, and the submit and login observers,
        // are removed together with the view.
        viewModel.getRememberMeResult().removeObservers(getViewLifecycleOwner());
        viewModel.getLoginResult().removeObservers(getViewLifecycleOwner());
        viewModel.getLoginVCodeResult().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // the verification code has six characters
        if (!TextUtils.isEmpty(codeInput.getText()) && codeInput.getText().length() == 6) {
            completeButton.setEnabled(true);
        } else {
            completeButton.setEnabled(false);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.resend_vcode) {
            tipsView.setVisibility(View.INVISIBLE);
            sendVCode();
        } else if (v.getId() == R.id.vcode_complete) {
            submitVCode();
        } else if (v.getId() == R.id.homeAsUp) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Enabled only while the input holds exactly six characters; assigned in onCreateView.
     */
    public Button completeButton;

    public final void sendVCode() {
        // Without a network nothing is requested and the countdown is not started.
        if (!com.meizu.account.Utils.isNetworkConnected(getContext())) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(R.string.network_access_check);
            return;
        }

        // Clearing the input also disables the submit button through onTextChanged.
        codeInput.setText(null);
        tipsView.setVisibility(View.VISIBLE);
        // LiveData hands its current value to a new observer at once; keeping that value lets the
        // observer below skip it and react only to the reply to this request.
        final LoginVerificationCodeResult previousResult = viewModel.getLoginVCodeResult().getValue();
        // Only one code observer is kept, so repeated resends don't stack handlers.
        viewModel.getLoginVCodeResult().removeObservers(getViewLifecycleOwner());
        viewModel.requestLoginVCode(username, password);
        viewModel.getLoginVCodeResult().observe(getViewLifecycleOwner(), new Observer<LoginVerificationCodeResult>() {
            @Override
            public void onChanged(LoginVerificationCodeResult valicateCodeResult) {
                if (valicateCodeResult == null || valicateCodeResult == previousResult) {
                    return;
                }
                int code = valicateCodeResult.getCode();
                String message = valicateCodeResult.getMessage();
                LoginVerificationCodeResult.ValueBean valueBean = valicateCodeResult.parseValueToBean(LoginVerificationCodeResult.ValueBean.class);
                // Success needs code 200, no message and a non-empty vCodeRex; anything else
                // counts as failure and shows the server message, or a generic text if there is
                // none.
                if (code == 200 && TextUtils.isEmpty(message)
                        && !TextUtils.isEmpty(valueBean.getvCodeRex())) {
                    startCountdown();
                    tipsView.setText(getResources().getString(R.string.send_phone_prompt) + valueBean.getPhone());
                } else {
                    if (!TextUtils.isEmpty(message)) {
                        tipsView.setText(message);
                    } else {
                        tipsView.setText(R.string.send_phone_failed);
                    }
                }
            }
        });
    }

    public final void submitVCode() {
        if (!com.meizu.account.Utils.isNetworkConnected(getContext())) {
            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText(R.string.network_access_check);
            return;
        }

        tipsView.setVisibility(View.INVISIBLE);
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        viewModel.rememberMe(username, password, codeInput.getText().toString());
        // LiveData ignores a repeat registration of the same observer and owner, so repeated
        // submits keep a single observer.
        viewModel.getRememberMeResult().observe(getViewLifecycleOwner(), rememberMeObserver);
    }

    public final void startCountdown() {
        countdown = 60;
        // Removing any pending tick first keeps a single tick chain, so a restart doesn't count
        // down twice as fast.
        handler.removeCallbacks(countdownTask);
        handler.post(countdownTask);
    }

    public final void observeUserInfo() {
        // loginObserver handles the outcome: it shows the error, or saves the account and moves to
        // the next screen.
        viewModel.getLoginResult().observe(getViewLifecycleOwner(), loginObserver);
        viewModel.login(username, password);
    }
}
