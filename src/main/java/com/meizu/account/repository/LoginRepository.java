/*
 * Passes each account request (sign-in, sign-out, password and phone changes, verification codes,
 * profile and security lookups) straight to a LoginDataSource. It returns the LiveData of
 * ApiResponse that the source produces, without transforming it, so callers observe that LiveData
 * for results and nothing here blocks. One shared instance is kept in a static field and created
 * lazily by getInstance. The only local state is cachedLoginUser, which the two sign-out paths
 * reset to null before delegating; no method here reads it or gives it another value.
 */
package com.meizu.account.repository;

import androidx.lifecycle.LiveData;

import com.meizu.account.data.LoginDataSource;
import com.meizu.account.entity.BindNewPhoneResult;
import com.meizu.account.entity.ChangePasswordResult;
import com.meizu.account.entity.CheckBindPhoneValidResult;
import com.meizu.account.entity.CheckMailAndSendEmailVCodeResult;
import com.meizu.account.entity.LoginUserResult;
import com.meizu.account.entity.LoginVerificationCodeResult;
import com.meizu.account.entity.LogoutResult;
import com.meizu.account.entity.ModifyBindPhoneResult;
import com.meizu.account.entity.ModifyPhoneVCodeResult;
import com.meizu.account.entity.PersonalResult;
import com.meizu.account.entity.RememberMeResult;
import com.meizu.account.entity.UserSecuritySettingResult;
import com.meizu.account.entity.VerifyPasswordResult;
import com.meizu.wear.common.retrofit.ApiResponse;

/**
 * Class that requests authentication and user information from the remote data source.
 */
public final class LoginRepository {

    /**
     * Shared instance filled by the first getInstance call; being public and non-final, it can
     * also be replaced directly.
     */
    public static LoginRepository instance;

    /**
     * Every request method forwards to this source; the constructor sets it.
     */
    public LoginDataSource dataSource;

    public LoginUserResult cachedLoginUser = null;

    public LoginRepository(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Only the first call's dataSource is used: once instance exists, later arguments are ignored
     * and the same object is returned.
     */
    public static LoginRepository getInstance(LoginDataSource dataSource) {
        if (instance == null) {
            instance = new LoginRepository(dataSource);
        }
        return instance;
    }

    public LiveData<ApiResponse<LogoutResult>> logout(String password) {
        // The cache is cleared before the request is sent, so it stays empty even if the sign-out
        // request then fails.
        cachedLoginUser = null;
        return dataSource.logout(password);
    }

    public LiveData<ApiResponse<Boolean>> checkLoggedIn() {
        // Clears the cache and issues the sign-out request that needs no password; the LiveData
        // carries a Boolean.
        cachedLoginUser = null;
        return dataSource.logoutWithoutPassword();
    }

    public LiveData<ApiResponse<BindNewPhoneResult>> bindNewPhone(String phone, String vcode, String accessToken) {
        return dataSource.bindNewPhone(phone, vcode, accessToken);
    }

    /**
     * Arguments reach changePassword2 in the same order: token, new password, old password.
     */
    public LiveData<ApiResponse<ChangePasswordResult>> changePassword(String accessToken, String newPassword, String oldPasswrod) {
        return dataSource.changePassword2(accessToken, newPassword, oldPasswrod);
    }

    public LiveData<ApiResponse<CheckBindPhoneValidResult>> checkBindPhoneVCode(String vcode, String accessToken) {
        // Checks the code through the data source's checkBindEmail call; checkNewPhoneVCode below
        // uses checkBindPhone instead.
        return dataSource.checkBindEmail(vcode, accessToken);
    }

    public LiveData<ApiResponse<CheckBindPhoneValidResult>> checkNewPhoneVCode(String vcode, String accessToken) {
        return dataSource.checkBindPhone(vcode, accessToken);
    }


    public LiveData<ApiResponse<CheckMailAndSendEmailVCodeResult>> checkMailAndSendEmailVCode(String action, String accessToken) {
        return dataSource.checkMailAndSendEmailVCode2(action, accessToken);
    }

    public LiveData<ApiResponse<PersonalResult>> getPersonalInfo(String accessToken) {
        return dataSource.getMemberPlusInfo2(accessToken);
    }


    public LiveData<ApiResponse<UserSecuritySettingResult>> getUserSecuritySetting(String accessToken) {
        return dataSource.getUserSecuritySetting2(accessToken);
    }

    public  LiveData<ApiResponse<VerifyPasswordResult>> verifyPassword(String pwd, String accessToken, String action) {
        return dataSource.verifyPassword(pwd, accessToken, action);
    }

    /**
     * Signs in with a stored remember-me value instead of a username and password.
     */
    public LiveData<ApiResponse<LoginUserResult>> loginWithRememberMe(String rememberMe) {
        return dataSource.getLoginUserInfoByRememberMe(rememberMe);
    }

    public LiveData<ApiResponse<LoginUserResult>> login(String username, String password) {
        // handle login
        return dataSource.loginWithPassword(username, password);
    }

    /**
     * Exchanges username, password and the SMS code for a RememberMeResult.
     */
    public LiveData<ApiResponse<RememberMeResult>> rememberMe(String username, String password, String vCode) {
        return dataSource.loginByRememberMe(username, password, vCode);
    }

    public LiveData<ApiResponse<ModifyBindPhoneResult>> modifyBindPhone(String phone, String vcode, String accessToken){
        return dataSource.modifyBindPhoneBySms(phone, vcode, accessToken);
    }
    public LiveData<ApiResponse<ModifyPhoneVCodeResult>> sendModifyPhoneVCode(String phone, String accessToken) {
        return dataSource.sendSmsVCodeForBindPhone(phone, accessToken);
    }
    public LiveData<ApiResponse<ModifyPhoneVCodeResult>> sendModifyPhoneVCodeByAction(String accessToken, String action) {
        return dataSource.sendSmsVCodeForCheckPhone2(accessToken, action);
    }

    /**
     * Asks the source to send a sign-in verification code for these credentials.
     */
    public LiveData<ApiResponse<LoginVerificationCodeResult>> loginWithVerificationCode(String username, String password) {
        return dataSource.sendLoginValidateCode(username, password);
    }
}
