/*
 * Implements the account service on top of credentials and session data that SerializeEntity
 * persists, with LoginRepository making the network calls. Most getters return one field of the
 * saved login result or remember-me bean, and a few delegate to other getters. Refreshing runs as
 * two asynchronous steps. clearAccount requests a remember-me result for the stored account and
 * password; on code 200 it saves that result and calls updateAccessToken, which logs in again and
 * saves the new login result. Code 500 instead wipes saved preferences and opens
 * AccountOrPwdErrorActivity.
 */
package com.meizu.account;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.meizu.account.data.LoginDataSource;
import com.meizu.account.data.SerializeEntity;
import com.meizu.account.data.entity.AccountInfo;
import com.meizu.account.entity.LoginUserResult;
import com.meizu.account.entity.RememberMeResult;
import com.meizu.account.repository.LoginRepository;
import com.meizu.account.ui.login.AccountOrPwdErrorActivity;
import com.meizu.wear.common.retrofit.ApiResponse;
import com.meizu.wear.common.service.IAccountService;

import java.io.IOException;

import timber.log.Timber;

public class AccountService implements IAccountService {

    /**
     * Used only by startErrorActivity to launch the error screen.
     */
    public Application application;

    public AccountService(Application application) {
        this.application = application;
    }

    @Override
    public void clearAccount() {
        // Does nothing when SerializeEntity does not report a verified session, or when no account
        // info, account or password is stored.
        if (!isLoggedIn()) {
            return;
        }
        AccountInfo accountInfo = SerializeEntity.getAccountInfo();
        if (accountInfo != null) {
            if (TextUtils.isEmpty(accountInfo.getAccount())
                    || TextUtils.isEmpty(accountInfo.getPassword())) {
                return;
            }
            // observeForever lets the result arrive without a lifecycle owner, and each call
            // registers a new observer.
            LoginRepository.getInstance(new LoginDataSource())
                    .rememberMe(accountInfo.getAccount(), accountInfo.getPassword(), null)
                    .observeForever(rememberMeResultApiResponse -> {
                        handleRememberMeResult(accountInfo, rememberMeResultApiResponse);
                    });
        }
    }

    private void handleRememberMeResult(AccountInfo accountInfo, ApiResponse<RememberMeResult> rememberMeResultApiResponse) {
        // Only a successful response with code 200 or 500 has an effect; other codes and failed
        // responses are dropped without any callback.
        if (rememberMeResultApiResponse.isSuccessful()) {
            RememberMeResult rememberMeResult = rememberMeResultApiResponse.body;
            if (rememberMeResult.getCode() == 200) {
                try {
                    // The remember-me bean is saved before updateAccessToken runs; an IOException
                    // while saving skips the token request entirely.
                    SerializeEntity.serializeAndSave(rememberMeResult.parseValueToBean(RememberMeResult.RememberMeBean.class));
                    Timber.w("update remember me successful!");
                    //request access token
                    updateAccessToken(accountInfo, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (rememberMeResult.getCode() == 500) {
                // On code 500 the stored session is discarded before the user is sent to the error
                // screen.
                SerializeEntity.clearUserPreferences();
                startErrorActivity();
            }
        }
    }

    @Override
    public String getAccountName() {
        LoginUserResult loginUserResult = SerializeEntity.getLoginUserResult();
        return loginUserResult.getPhone();
    }

    @Override
    public String getAccessToken() {
        LoginUserResult loginUserResult = SerializeEntity.getLoginUserResult();
        return loginUserResult.getFlymeToken();
    }

    @Override
    public String getRefreshToken() {
        LoginUserResult loginUserResult = SerializeEntity.getLoginUserResult();
        return loginUserResult.getRefeshToken();
    }

    @Override
    public String getUserId() {
        LoginUserResult loginUserResult = SerializeEntity.getLoginUserResult();
        return loginUserResult.getmUserId();
    }

    @Override
    public String getNickname() {
        LoginUserResult loginUserResult = SerializeEntity.getLoginUserResult();
        return loginUserResult.getNickname();
    }

    @Override
    public String getAvatarUrl() {
        LoginUserResult loginUserResult = SerializeEntity.getLoginUserResult();
        return loginUserResult.getIcon();
    }

    @Override
    public String getEmail() {
        LoginUserResult loginUserResult = SerializeEntity.getLoginUserResult();
        return loginUserResult.getEmail();
    }

    @Override
    public String getPhoneNumber() {
        LoginUserResult loginUserResult = SerializeEntity.getLoginUserResult();
        return loginUserResult.getPhone();
    }

    @Override
    public String getBoundPhone() {
        // A value stored under bound_phone wins; when none is stored, the phone from the login
        // result is used.
        String phone = SerializeEntity.getStoredString("bound_phone");
        return phone != null ? phone : getPhoneNumber();
    }

    @Override
    public String getAuthCode() {
        // Returns the remember-me bean's name field, not a value from the login result.
        RememberMeResult.RememberMeBean rememberMeBean1 = SerializeEntity.getRememberMeBean();
        return rememberMeBean1.getFlymeName();
    }

    @Override
    public String getRememberMe() {
        return SerializeEntity.getRememberMeBean().getRememberMe();
    }

    @Override
    public String getAuthToken() {
        return SerializeEntity.getRememberMeBean().getAuthToken();
    }

    @Override
    public String getAccessTokenSecret() {
        return SerializeEntity.getRememberMeBean().getAuthTokenSecret();
    }

    @Override
    public String getFlyme() {
        return SerializeEntity.getLoginUserResult().getmFlymeName();
    }

    @Override
    public String getUserName() {
        return getNickname();
    }

    @Override
    public String getDisplayName() {
        return getFlyme();
    }

    @Override
    public boolean isLoggedIn() {
        return SerializeEntity.isVerified();
    }

    @Override
    public void refreshSession() {

    }

    @Override
    public void initAccount(Context context, boolean force, IAccountService.OnUpdateTokenListener listener) {
        // Ignores all its arguments, so the listener is never called here; the only work is the
        // remember-me refresh done by clearAccount.
        clearAccount();
    }

    @Override
    public void refreshAccountInfo() {
        // The getters read the stored session on every call, so there is nothing to reload.
    }

    @Override
    public void release() {
    }

    @Override
    public void updateToken(Context context, boolean force, IAccountService.OnUpdateTokenListener onUpdateTokenListener) {
        // context and force are ignored; the refresh uses whatever account info is stored at call
        // time.
        AccountInfo accountInfo = SerializeEntity.getAccountInfo();
        updateAccessToken(accountInfo, onUpdateTokenListener);
    }

    /**
     * Called with a null listener from the remember-me path and with the caller's listener from
     * updateToken.
     */
    public final void updateAccessToken(AccountInfo accountInfo, IAccountService.OnUpdateTokenListener onUpdateTokenListener) {
        LoginRepository.getInstance(new LoginDataSource())
                .login(accountInfo.getAccount(), accountInfo.getPassword())
                .observeForever(new Observer<ApiResponse<LoginUserResult>>() {
                    @Override
                    public void onChanged(ApiResponse<LoginUserResult> mLoginResultApiResponse) {
                        // The listener gets onTokenUpdated with the new token and a null secret
                        // only after the result is saved, and the early return keeps onError from
                        // firing as well. A failed response, a null body or an IOException while
                        // saving all end in onError with code -1.
                        if (mLoginResultApiResponse.isSuccessful() && null != mLoginResultApiResponse.body) {
                            try {
                                SerializeEntity.serializeAndSave(mLoginResultApiResponse.body);
                                if (onUpdateTokenListener != null)
                                    onUpdateTokenListener.onTokenUpdated(mLoginResultApiResponse.body.getFlymeToken(), null);
                                Timber.w("update access token successful!");
                                return;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (onUpdateTokenListener != null)
                            onUpdateTokenListener.onError(-1, "update token error");
                    }
                });
    }

    public final void startErrorActivity() {
        Intent intent = new Intent();
        intent.setClass(application, AccountOrPwdErrorActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the Application
        // context rather than from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
    }
}
