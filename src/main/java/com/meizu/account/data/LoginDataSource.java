/*
 * Builds Retrofit service proxies for account, login and logout endpoints and returns each
 * response as LiveData. Most methods choose a base URL by Utils.isAvailable(), using the test host
 * when it is true. They then call one PersonalService or LoginService method with the caller's
 * values plus Utils.getLanguage2(). Login requests leave parameter and header building to
 * RequestEncrypt, and logout goes through a new LogoutRequest on each call. The class keeps no
 * state, so calls may come in any order, and each one creates a fresh service from the
 * RetrofitFactory singleton.
 */
package com.meizu.account.data;

import androidx.lifecycle.LiveData;

import com.meizu.account.Utils;
import com.meizu.account.data.request.LoginService;
import com.meizu.account.data.request.LogoutRequest;
import com.meizu.account.data.request.PersonalService;
import com.meizu.account.data.request.RememberMeService;
import com.meizu.account.data.request.RequestEncrypt;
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
import com.meizu.wear.common.retrofit.RetrofitFactory;

import timber.log.Timber;

public class LoginDataSource {

    /**
     * Sends the phone, the SMS code and the access token to PersonalService.bindPhoneBySms on the
     * vcode base URL.
     */
    public LiveData<ApiResponse<BindNewPhoneResult>> bindNewPhone(String cellphone, String vcode, String accessToken) {
        String url = Utils.isAvailable() ? "https://member.test.example/uc/oauth/vcode/"
                : "https://member.example//uc/oauth/vcode/";

        return RetrofitFactory.getInstance()
                .create(url, PersonalService.class)
                .bindPhoneBySms(cellphone,
                        vcode, accessToken,
                        Utils.getLanguage2());
    }

    /**
     * Parameters arrive as token, new password, old password, but the service receives the old
     * password before the new one, followed by a fixed "2," value.
     */
    public LiveData<ApiResponse<ChangePasswordResult>> changePassword2(String accessToken,
                                                                       String newPassword,
                                                                       String oldPassword) {
        String url = Utils.isAvailable() ? "https://member.test.example/uc/oauth/member/"
                : "https://member.example//uc/oauth/member/";

        return RetrofitFactory.getInstance()
                .create(url, PersonalService.class)
                .changePassword(accessToken,
                        oldPassword,
                        newPassword,
                        "2,",
                        Utils.getLanguage2());

    }

    /**
     * Uses the same result type as checkBindPhone; only the service method differs, and no phone
     * number is sent, just the code and the token.
     */
    public LiveData<ApiResponse<CheckBindPhoneValidResult>> checkBindEmail(String vcode, String accessToken) {
        String url = Utils.isAvailable() ? "https://member.test.example/uc/oauth/vcode/"
                : "https://member.example//uc/oauth/vcode/";

        return RetrofitFactory.getInstance()
                .create(url, PersonalService.class)
                .checkBindEmailValid(vcode, accessToken,
                        Utils.getLanguage2());
    }

    public LiveData<ApiResponse<CheckBindPhoneValidResult>> checkBindPhone(String vcode, String accessToken) {
        String url = Utils.isAvailable() ? "https://member.test.example/uc/oauth/vcode/"
                : "https://member.example//uc/oauth/vcode/";

        return RetrofitFactory.getInstance()
                .create(url, PersonalService.class)
                .checkBindPhoneValid(vcode,
                        accessToken,
                        Utils.getLanguage2());
    }

    /**
     * The service's argument order is token, the fixed "25", then sidType and language.
     */
    public LiveData<ApiResponse<CheckMailAndSendEmailVCodeResult>> checkMailAndSendEmailVCode2(String sidType, String accessToken) {
        String url = Utils.isAvailable() ? "https://member.test.example/uc/oauth/vcode/"
                : "https://member.example//uc/oauth/vcode/";

        return RetrofitFactory.getInstance()
                .create(url, PersonalService.class)
                .checkMailAndSendEmailVCode(accessToken,
                        "25",
                        sidType,
                        Utils.getLanguage2());
    }

    /**
     * Unlike the other calls here, ignores Utils.isAvailable(), always calls the production host,
     * and sends the fixed locale "zh_CN" instead of Utils.getLanguage2().
     */
    public LiveData<ApiResponse<PersonalResult>> getMemberPlusInfo2(String accessToken) {
        return RetrofitFactory.getInstance()
                .create("https://member.example/uc/oauth/memberplusinfo/", PersonalService.class)
                .getMemberPlusInfo(accessToken, "zh_CN");
    }

    /**
     * Only the token and language are sent; the URL switch is the same as in verifyPassword.
     */
    public LiveData<ApiResponse<UserSecuritySettingResult>> getUserSecuritySetting2(String authtoken) {
        String url = Utils.isAvailable() ? "https://member.test.example/uc/oauth/member/"
                : "https://member.example/uc/oauth/member/";

        return RetrofitFactory.getInstance()
                .create(url, PersonalService.class)
                .getUserSecuritySetting(authtoken, Utils.getLanguage2());
    }

    /**
     * The service takes the password first, then the action, then the token, which differs from
     * this method's own parameter order.
     */
    public LiveData<ApiResponse<VerifyPasswordResult>> verifyPassword(String password, String accesstoken, String action) {
        String url = Utils.isAvailable() ? "https://member.test.example/uc/oauth/member/"
                : "https://member.example/uc/oauth/member/";

        return RetrofitFactory.getInstance()
                .create(url, PersonalService.class)
                .isValidPasswordByAction(password,
                        action,
                        accesstoken,
                        Utils.getLanguage2());
    }

    /**
     * Hits the same LoginService endpoint as loginWithPassword; only the parameter map differs,
     * built from the remember-me token instead of phone and password.
     */
    public LiveData<ApiResponse<LoginUserResult>> getLoginUserInfoByRememberMe(String token) {
        return RetrofitFactory.getInstance()
                .create("https://api.example/oauth/", LoginService.class)
                .getLoginUserInfo(RequestEncrypt.buildRememberMeParams(token));
    }

    public LiveData<ApiResponse<LoginUserResult>> loginWithPassword(String phone, String password) {
        // Logs only a fixed label, so neither the phone nor the password reaches the log.
        Timber.i("login request in Get：\n");
        return RetrofitFactory.getInstance()
                .create("https://api.example/oauth/", LoginService.class)
                .getLoginUserInfo(RequestEncrypt.buildTokenParams(phone, password));
    }

    public LiveData<ApiResponse<RememberMeResult>> loginByRememberMe(String phone, String password, String captcha) {
        Timber.i("login by remember me request in Get：\n");
        RememberMeService rememberMeService = RetrofitFactory.getInstance()
                .create("https://member.example/oauth/", RememberMeService.class);
        // The mode is computed once so the headers and the parameters built below agree on it;
        // both builders also receive the same phone, password and captcha.
        String mode = RequestEncrypt.getAuthMode(phone, false);
        return rememberMeService.getRememberMeInfo(
                RequestEncrypt.buildLoginHeaders(mode, phone, password, captcha),
                RequestEncrypt.buildLoginParams(mode, phone, password, captcha)
        );
    }

    public LiveData<ApiResponse<LogoutResult>> logout(String rememberMeToken) {
        // A new LogoutRequest is made on each call, and the false flag is passed through
        // unchanged.
        return new LogoutRequest().logoutWithPassword(rememberMeToken, false);
    }

    public LiveData<ApiResponse<Boolean>> logoutWithoutPassword() {
        // Takes no arguments and hands the whole request to LogoutRequest.logoutByRememberMe2.
        return new LogoutRequest().logoutByRememberMe2();
    }

    /**
     * Maps to the service's modifyBindPhoneBySmsGrowth method, with phone, code, token and
     * language in that order.
     */
    public LiveData<ApiResponse<ModifyBindPhoneResult>> modifyBindPhoneBySms(String cellphone, String vcode, String accessToken) {
        String url = Utils.isAvailable() ? "https://member.test.example/uc/oauth/vcode/"
                : "https://member.example//uc/oauth/vcode/";

        return RetrofitFactory.getInstance()
                .create(url, PersonalService.class)
                .modifyBindPhoneBySmsGrowth(cellphone,
                        vcode,
                        accessToken,
                        Utils.getLanguage2());
    }

    /**
     * Sends the phone, a fixed "2" and the token to the vcode base URL.
     */
    public LiveData<ApiResponse<ModifyPhoneVCodeResult>> sendSmsVCodeForBindPhone(String cellphone, String accesstoken) {
        String url = Utils.isAvailable() ? "https://member.test.example/uc/oauth/vcode/"
                : "https://member.example//uc/oauth/vcode/";

        return RetrofitFactory.getInstance()
                .create(url, PersonalService.class)
                .sendSmsVCodeAndGetPhoneAndmatchRex(cellphone,
                        "2", accesstoken,
                        Utils.getLanguage2());
    }

    /**
     * Here the token comes first, then the fixed "24", then the caller's sid.
     */
    public LiveData<ApiResponse<ModifyPhoneVCodeResult>> sendSmsVCodeForCheckPhone2(String accesstoken, String sid) {
        String url = Utils.isAvailable() ? "https://member.test.example/uc/oauth/vcode/"
                : "https://member.example//uc/oauth/vcode/";

        return RetrofitFactory.getInstance()
                .create(url, PersonalService.class)
                .sendSmsVCodeForCheckPhone(accesstoken, "24",
                        sid, Utils.getLanguage2());
    }

    public LiveData<ApiResponse<LoginVerificationCodeResult>> sendLoginValidateCode(String cellphone, String password) {
        // Unlike the other code requests, this uses the system vcode path, and the phone and
        // password go through RequestEncrypt.buildPasswordCheckParams rather than as plain
        // arguments.
        String url = Utils.isAvailable() ? "https://member.test.example/uc/system/vcode/"
                : "https://member.example/uc/system/vcode/";
        return RetrofitFactory.getInstance()
                .create(url, LoginService.class)
                .sendValidateCode(RequestEncrypt.buildPasswordCheckParams(cellphone, password));

    }


}
