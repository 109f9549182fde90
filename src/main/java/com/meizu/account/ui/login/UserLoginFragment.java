/*
 * Runs a login screen in which two text fields gate the login button and submitting starts a
 * two-stage request through a LoginViewModel. The ViewModel is shared at activity scope. A
 * remember-me call runs first, and its result code decides whether the real login runs, a
 * validation screen opens with the entered credentials, or the returned message is shown. The
 * account and password fields carry the entered values across these asynchronous steps. A
 * successful login marks verification, serializes the account and navigates on. While the soft
 * keyboard is up, a global-layout listener fades the logo and scrolls the form up.
 */
package com.meizu.account.ui.login;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.meizu.account.R;
import com.meizu.account.Utils;
import com.meizu.account.data.SerializeEntity;
import com.meizu.account.data.entity.AccountInfo;
import com.meizu.account.entity.RememberMeResult;
import com.meizu.wear.base.BaseFragment;
import com.tencent.mmkv.MMKV;

import java.io.IOException;

public class UserLoginFragment extends BaseFragment {

    /**
     * Comes from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity and outlives this view.
     */
    public LoginViewModel viewModel;
    public EditText usernameInput;
    public EditText passwordInput;
    public ProgressBar loadingBar;
    public TextView errorText;
    public View containerView;
    public View logoView;
    public View clearButton;
    public View divider;

    /**
     * Trimmed copies set by attemptLogin; observeLoginResult, the validation hand-off and
     * saveAccount all read them later, so they must be set before any of those run.
     */
    public String account;
    public String password;

    public ImageView showPwdIcon;
    /**
     * Starts false, so the first tap on the eye icon switches to the visible-password input type.
     */
    public boolean passwordVisible = false;

    /**
     * Bound to the thread that constructs the fragment, and used to post navigation out of a
     * LiveData callback.
     */
    public Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_login, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Dereferences getActivity() directly, so this requires the fragment to be attached.
        viewModel = new ViewModelProvider(getActivity(), new LoginViewModelFactory(getActivity().getApplication()))
                .get(LoginViewModel.class);

        containerView = view.findViewById(R.id.container_user);
        logoView = view.findViewById(R.id.flyme_logo);
        usernameInput = view.findViewById(R.id.username);
        passwordInput = view.findViewById(R.id.password);
        loadingBar = view.findViewById(R.id.loading);
        errorText = view.findViewById(R.id.login_error);
        clearButton = view.findViewById(R.id.iv_clear);
        divider = view.findViewById(R.id.v_vertival);
        showPwdIcon = view.findViewById(R.id.iv_show_pwd);
        final Button loginButton = view.findViewById(R.id.login);
        final TextView registerView = view.findViewById(R.id.register_account);
        final TextView forgetView = view.findViewById(R.id.forget_password);
        final TextView skipView = view.findViewById(R.id.skip_login);
        final View backView = view.findViewById(R.id.back);

        // 文本输入框监听，注册Login按钮的可用状态
        TextWatcher afterTextChangedListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Any edit in either field clears errors set on both fields.
                usernameInput.setError(null);
                passwordInput.setError(null);
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                errorText.setVisibility(View.GONE);

                // Enabled only when both fields are non-empty; username "a" with an empty password
                // leaves the button disabled.
                if (!TextUtils.isEmpty(usernameInput.getText())
                        && !TextUtils.isEmpty(passwordInput.getText())) {
                    loginButton.setEnabled(true);
                } else {
                    loginButton.setEnabled(false);
                }

                // The clear control and its divider follow the password field only; text in the
                // username field alone never shows them.
                if (!TextUtils.isEmpty(passwordInput.getText())) {
                    clearButton.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // ignore
            }
        };
        usernameInput.addTextChangedListener(afterTextChangedListener);
        passwordInput.addTextChangedListener(afterTextChangedListener);

        // Returning false lets the editor still apply its default handling for the action after
        // the login attempt starts.
        passwordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) attemptLogin();
            return false;
        });

        // Closes the keyboard from whichever view holds focus before starting the request; with no
        // focused view that step is skipped.
        loginButton.setOnClickListener(v -> {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View view1 = getActivity().getCurrentFocus();
            if (view1 != null) {
                imm.hideSoftInputFromWindow(view1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            attemptLogin();
        });

        registerView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("router_from", "Register");
            NavController navController = Navigation.findNavController(v);
            NavDestination navDestination = navController.getCurrentDestination();
            // The register and forget links share one action and differ only in the router_from
            // extra; the destination check stops a repeated tap from trying the action after
            // navigation has already left the login screen, where NavController would not find it.
            if(navDestination != null && navDestination.getId() == R.id.navigation_login) {
                navController.navigate(R.id.action_navigation_login_to_navigation_register, bundle);
            }
        });

        forgetView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("router_from", "Forget");
            NavController navController = Navigation.findNavController(v);
            NavDestination navDestination = navController.getCurrentDestination();
            if(navDestination != null && navDestination.getId() == R.id.navigation_login) {
                navController.navigate(R.id.action_navigation_login_to_navigation_register, bundle);
            }
        });

        skipView.setOnClickListener(v -> {
            // Stores the skip choice in the default MMKV store before leaving for the next screen.
            MMKV kv = MMKV.defaultMMKV();
            kv.encode("skip_login", true);
            Navigation.findNavController(getView()).navigate(R.id.action_navigation_login_to_navigation_sex);
        });

        backView.setOnClickListener(v -> getActivity().finish());

        // 从关联app登录跳转时隐藏后退箭头
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            String action = bundle.getString("router_action");
            // Any other router_action, or no extras at all, keeps the layout's default visibility
            // for both views.
            if ("app/MainActivity".equals(action)) {
                backView.setVisibility(View.GONE);
                skipView.setVisibility(View.VISIBLE);
            }
        }

        showPwdIcon.setOnClickListener((v) -> {

            passwordVisible = !passwordVisible;
            // Each tap swaps both the icon and the input type, so the two always match
            // passwordVisible.
            if (passwordVisible) {
                showPwdIcon.setImageResource(R.drawable.ic_login_show_pwd);
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                showPwdIcon.setImageResource(R.drawable.ic_login_hide_pwd);
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }

            // Changing the input type can move the cursor, so it is placed back at the end of the
            // current text.
            if (passwordInput.getText() != null) {
                String pwd = passwordInput.getText().toString();
                passwordInput.setSelection(pwd.length());
            }

        });

        clearButton.setOnClickListener((v) -> {
            // Emptying the field fires the watcher, which hides the clear control and divider
            // again and disables login.
            passwordInput.setText(null);
        });

        observeKeyboardVisibility();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both observers were registered against the view lifecycle owner; they are detached here
        // before that owner goes away.
        viewModel.getLoginResult().removeObservers(getViewLifecycleOwner());
        viewModel.getRememberMeResult().removeObservers(getViewLifecycleOwner());
    }

    /**
     * 监听键盘弹出事件，收起或展示输入框
     */
    public final void observeKeyboardVisibility() {

        final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // Treats the gap between the root view's height and the bottom of the
                        // visible frame as the keyboard height; a root of 2000 px with a visible
                        // bottom of 1200 px gives 800, which is above 200, so the form collapses.
                        Rect r = new Rect();
                        containerView.getWindowVisibleDisplayFrame(r);

                        int screenHeight = containerView.getRootView().getHeight();
                        int keypadHeight = screenHeight - r.bottom;

                        if (keypadHeight > 200) {
                            hideLoginForm();
                        } else {
                            showLoginForm();
                        }
                    }
                };
        // The listener is tied to the window: it is added on each attach and removed on detach, so
        // it does not outlive the view tree.
        containerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
        // Covers a container that is already attached when this runs, since the attach callback
        // would not fire for it.
        if (containerView.isAttachedToWindow()) {
            containerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * 收起输入框
     */
    public final void hideLoginForm() {
        // Both animations start from the current alpha and scroll, so a set started on a later
        // layout pass continues from wherever the previous one left off.
        ObjectAnimator animList = ObjectAnimator.ofFloat(logoView, "alpha", logoView.getAlpha(), 0);
        // Scrolls the container content up by 300 pixels over the same 300 ms as the fade.
        ObjectAnimator animListScroll = ObjectAnimator.ofInt(containerView, "scrollY", containerView.getScrollY(), 300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animList, animListScroll);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * 展示输入框
     */
    public final void showLoginForm() {
        ObjectAnimator animList = ObjectAnimator.ofFloat(logoView, "alpha", logoView.getAlpha(), 1);
        ObjectAnimator animListScroll = ObjectAnimator.ofInt(containerView, "scrollY", containerView.getScrollY(), 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animList, animListScroll);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    public final void attemptLogin() {
        // A tap or IME action arriving after the view is gone does nothing.
        if (getView() == null) return;

        // With no network, no request is made; the spinner is hidden and the connectivity message
        // is shown instead.
        if (!Utils.isNetworkConnected(getContext())) {
            loadingBar.setVisibility(View.GONE);
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(R.string.network_access_check);
            return;
        }

        errorText.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);

        account = usernameInput.getText().toString().trim();
        password = passwordInput.getText().toString().trim();
        // LiveData ignores a repeated observe with the same observer and owner, so repeated
        // attempts do not stack callbacks.
        viewModel.getRememberMeResult().observe(getViewLifecycleOwner(), rememberMeObserver);
        // Starts stage one; its outcome reaches rememberMeObserver, which decides whether stage
        // two runs.
        viewModel.rememberMe(account, password, null);

    }

    public Observer<LoginResult> loginObserver = new Observer<LoginResult>() {
        @Override
        public void onChanged(LoginResult loginResult) {
            // A null result returns early and leaves the spinner visible.
            if (loginResult == null) {
                return;
            }
            loadingBar.setVisibility(View.GONE);
            if (loginResult.getError() != null) {
                errorText.setVisibility(View.VISIBLE);
                // The error is an Integer used as a string resource id.
                errorText.setText(loginResult.getError().intValue());
            }
            if (loginResult.getSuccess() != null) {
                // Marks verification and saves the account before navigating, so both are done
                // when the next screen opens.
                SerializeEntity.markVerified();
                saveAccount();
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

            // Code 200 starts the real login and leaves the spinner running. Code 200004 leads to
            // the validation screen. Any other code ends the attempt here.
            if (rememberMeResult.getCode() == 200) {
                observeLoginResult();
            } else if (rememberMeResult.getCode() == 200004) {
                loadingBar.setVisibility(View.GONE);
                // Posting defers navigation until this LiveData callback has returned; the bundle
                // hands the trimmed username and password to the validation destination.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putString("username", account);
                        bundle.putString("password", password);
                        Navigation.findNavController(getView()).navigate(R.id.action_navigation_login_to_navigation_validate, bundle);
                    }
                });
            } else {
                loadingBar.setVisibility(View.GONE);
                // An empty message only stops the spinner, and no error text is shown.
                if (!TextUtils.isEmpty(rememberMeResult.getMessage())) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(rememberMeResult.getMessage());
                }
            }
        }
    };

    /**
     * Reached only from rememberMeObserver on code 200, and reuses the account and password
     * captured by attemptLogin.
     */
    public final void observeLoginResult() {
        viewModel.getLoginResult().observe(getViewLifecycleOwner(), loginObserver);
        viewModel.login(account, password);
    }

    public final void saveAccount() {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setAccount(account);
        // The stored password is the trimmed value taken from the field.
        accountInfo.setPassword(password);
        try {
            SerializeEntity.serializeAndSave(accountInfo);
        } catch (IOException e) {
            // A failed save is only logged, and loginObserver still navigates afterwards.
            e.printStackTrace();
        }
    }
}
