/*
 * Drives the account screens: login and logout, remember-me tokens, phone, mail and password
 * checks, and the user's body-measurement profile. Each public request method calls
 * LoginRepository and observes the LiveData it returns, then writes a result into one of the
 * MutableLiveData fields for the UI to observe. The login result, personal info and measurements
 * are cached here and stored through SerializeEntity. Login runs through mULoginObserver, then a
 * personal-info request, then loginResult, then syncUserInfo. Measurement setters change only
 * memory until updateMeasureInfo or a fetch stores them, and syncUserInfo turns stored values into
 * the user-info broadcast.
 */
package com.meizu.account.ui.login;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meizu.account.R;
import com.meizu.account.Utils;
import com.meizu.account.data.Result;
import com.meizu.account.data.SerializeEntity;
import com.meizu.account.data.request.MeasureService;
import com.meizu.account.data.request.RequestEncrypt;
import com.meizu.account.entity.BindNewPhoneResult;
import com.meizu.account.entity.ChangePasswordResult;
import com.meizu.account.entity.CheckBindPhoneValidResult;
import com.meizu.account.entity.CheckMailAndSendEmailVCodeResult;
import com.meizu.account.entity.LoginUserResult;
import com.meizu.account.entity.LoginVerificationCodeResult;
import com.meizu.account.entity.LogoutResult;
import com.meizu.account.entity.MeasureBean;
import com.meizu.account.entity.ModifyBindPhoneResult;
import com.meizu.account.entity.ModifyPhoneVCodeResult;
import com.meizu.account.entity.PersonalResult;
import com.meizu.account.entity.RememberMeResult;
import com.meizu.account.entity.UserSecuritySettingResult;
import com.meizu.account.entity.VerifyPasswordResult;
import com.meizu.account.repository.LoginRepository;
import com.meizu.wear.base.BaseViewModel;
import com.meizu.wear.base.http.MeizuHttpResponse;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.common.retrofit.ApiResponse;
import com.meizu.wear.common.retrofit.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import timber.log.Timber;

public class LoginViewModel extends BaseViewModel {
    /**
     * Disposed in onCleared; the measurement requests in this class are passed to autoDispose
     * rather than added to this container.
     */
    public final CompositeDisposable mDisposable = new CompositeDisposable();
    public MutableLiveData<Object> mULogin = new MutableLiveData<>();
    public MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();
    public MutableLiveData<LogoutResult> logoutResult = new MutableLiveData<>();
    public MutableLiveData<RememberMeResult> rememberMeResult = new MutableLiveData<>();
    public MutableLiveData<LoginVerificationCodeResult> loginVCodeResult = new MutableLiveData<>();
    public MutableLiveData<UserSecuritySettingResult> securitySettingResult = new MutableLiveData<>();
    public MutableLiveData<VerifyPasswordResult> verifyPasswordResult = new MutableLiveData<>();
    public MutableLiveData<ModifyPhoneVCodeResult> modifyPhoneVCodeResult = new MutableLiveData<>();
    public MutableLiveData<CheckBindPhoneValidResult> checkBindPhoneValidResult = new MutableLiveData<>();
    public MutableLiveData<ModifyBindPhoneResult> modifyBindPhoneResult = new MutableLiveData<>();
    public MutableLiveData<BindNewPhoneResult> bindNewPhoneResult = new MutableLiveData<>();
    public MutableLiveData<ChangePasswordResult> changePasswordResult = new MutableLiveData<>();
    public MutableLiveData<CheckMailAndSendEmailVCodeResult> checkMailAndSendEmailVCodeResult = new MutableLiveData<>();
    /**
     * Cached login response: filled by mULoginObserver, loaded from storage on demand by
     * getLoginUserResult, updated by saveBoundPhone and set to null by clearUserData.
     */
    public MutableLiveData<LoginUserResult> mULoginUserResult = new MutableLiveData<>();
    public MutableLiveData<PersonalResult.PersonBean> mUPersonBean = new MutableLiveData<>();
    /**
     * Measurement profile being edited. The setters change its value in place, while syncUserInfo
     * reads the stored copy instead of this one, so edits reach the broadcast only after they are
     * saved.
     */
    public MutableLiveData<MeasureBean> mUMeasureBean = new MutableLiveData<>();
    public LoginRepository loginRepository;
    /**
     * Last user info that was broadcast; the observer compares each new value with it so that an
     * unchanged profile sends nothing.
     */
    public UserInfo mUserInfo = new UserInfo();
    /**
     * Written by syncUserInfo through postValue and set to null by clearUserData; its observer is
     * registered in the constructor.
     */
    public MutableLiveData<UserInfo> mUserInfoLiveData = new MutableLiveData<>();
    
    public LoginViewModel(LoginRepository loginRepository, final Application context) {
        super(context);

        this.loginRepository = loginRepository;
        // observeForever needs no lifecycle owner, so the broadcast is sent whenever a value is
        // posted, even if no screen is active.
        mUserInfoLiveData.observeForever(new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                Timber.i("mUserInfoLiveData Change " + (userInfo != null ? userInfo.toString() : ""));
                // Values equal to the last broadcast are skipped, and so is null. Otherwise the
                // new info replaces mUserInfo before the intent is built, so the extras are read
                // from it.
                if (context != null && userInfo != null && !mUserInfo.equals(userInfo)) {
                    mUserInfo = userInfo;
                    // Setting an explicit package limits delivery to that one application; age,
                    // weight, height and gender are the extras sent.
                    Intent intent = new Intent("com.meizu.wear.watchsettings.ACTION_SYNC_USERINFO");
                    intent.setPackage("com.meizu.wear");
                    intent.putExtra("age", mUserInfo.getAge());
                    intent.putExtra("weight", mUserInfo.getWeight());
                    intent.putExtra("height", mUserInfo.getHeight());
                    intent.putExtra("gender", mUserInfo.getGender());
                    context.getApplicationContext().sendBroadcast(intent);
                    Timber.i("Send info : " + mUserInfo);

                }
            }
        });
    }

    /**
     * Shared by login and loginByRememberToken, so both paths end the same way; each call adds
     * this observer to a new LiveData from the repository.
     */
    public Observer<ApiResponse<LoginUserResult>> mULoginObserver = new Observer<ApiResponse<LoginUserResult>>() {
        @Override
        public void onChanged(ApiResponse<LoginUserResult> loginResultApiResponse) {
            // On HTTP success the body is cached and a personal-info request starts with its
            // token. loginResult is published only when that second response arrives.
            if (loginResultApiResponse.isSuccessful()) {
                Timber.i("request success： %s", loginResultApiResponse.toString());
                mULoginUserResult.setValue(loginResultApiResponse.body);
                LoginUserResult result = new Result.Success<>(mULoginUserResult.getValue())
                        .getData();
                final LiveData<ApiResponse<PersonalResult>> data = loginRepository
                        .getPersonalInfo(result.getFlymeToken());
                // Whatever the outcome of the personal request, a PersonBean is cached and stored,
                // so later getPersonInfo calls find one; on failure it is an empty bean.
                data.observeForever(new Observer<ApiResponse<PersonalResult>>() {
                    @Override
                    public void onChanged(ApiResponse<PersonalResult> personalResultApiResponse) {
                        if (personalResultApiResponse.isSuccessful()) {
                            Timber.i("request success： %s", data.getValue().body.toString());
                            mUPersonBean.setValue(data.getValue().body.getValue());
                            try {
                                SerializeEntity.serializeAndSave(mUPersonBean.getValue());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            PersonalResult.PersonBean bean = new PersonalResult.PersonBean();
                            mUPersonBean.setValue(bean);
                            try {
                                SerializeEntity.serializeAndSave(mUPersonBean.getValue());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            Timber.i("request memeber fail： ");
                        }
                        // setValue delivers synchronously to active observers, so observers of
                        // loginResult run before the measure bean below is replaced and given the
                        // user id.
                        loginResult.setValue(new LoginResult(new LoggedInUserView(result.getNickname())));
                        Timber.i(result.getmUserId());
                        // A fresh MeasureBean drops in-memory measurements left from an earlier
                        // session. syncUserInfo still reads the stored copy, so a broadcast
                        // follows only if the stored weight and height are both positive.
                        MeasureBean measureBean = new MeasureBean();
                        mUMeasureBean.setValue(measureBean);
                        setUserId(result.getmUserId());
                        syncUserInfo();
                    }
                });
                // Stored right after the personal-info observer is registered rather than inside
                // its callback, so the login result is saved even if that response never arrives.
                try {
                    SerializeEntity.serializeAndSave(mULoginUserResult.getValue());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // Maps failure codes to messages. For example, 431 gives the no-certification
                // text, 503 gives server_error and 401 falls through to login_failed. rememberMe
                // uses the same ranges.
                if (loginResultApiResponse.code == 431) {
                    loginResult.setValue(new LoginResult(R.string.login_failed_no_certification));
                } else if (loginResultApiResponse.code >= 500) {
                    loginResult.setValue(new LoginResult(R.string.server_error));
                } else {
                    loginResult.setValue(new LoginResult(R.string.login_failed));
                    Timber.i("request fail");
                }
            }
        }
    };

    @Override
    public void onCleared() {
        // Clears the Rx subscriptions in the container before the base class clean-up runs.
        mDisposable.dispose();
        super.onCleared();
    }

    /**
     * The outcome is delivered through loginResult, not returned.
     */
    public void login(String username, String password) {
        loginRepository.login(username, password).observeForever(mULoginObserver);
    }

    public LiveData<LoginUserResult> getLoginUserResult() {
        // Storage is read only when nothing is in memory, so a value set by mULoginObserver or
        // saveBoundPhone takes priority over the disk copy. A missing stored object, or one of
        // another type, leaves the value null, and read errors are only printed.
        if (mULoginUserResult.getValue() == null) {
            LoginUserResult loginUserResult = new LoginUserResult();
            try {
                Object obj = SerializeEntity.deserialize(loginUserResult);
                if (obj != null && obj instanceof LoginUserResult) {
                    mULoginUserResult.setValue((LoginUserResult) obj);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return mULoginUserResult;
    }

    /**
     * Same flow as login, but the repository is given the remember-me token instead of
     * credentials.
     */
    public void loginByRememberToken(String remember_me) {
        loginRepository.loginWithRememberMe(remember_me).observeForever(mULoginObserver);
    }

    public LiveData<MeasureBean> getMeasureData() {
        // As in getLoginUserResult, disk is read only when the in-memory bean is null, and a
        // missing or mistyped stored object leaves the value null.
        if (mUMeasureBean.getValue() == null) {
            MeasureBean measureBean = new MeasureBean();
            try {
                Object obj = SerializeEntity.deserialize(measureBean);
                if (obj != null && obj instanceof MeasureBean) {
                    mUMeasureBean.setValue((MeasureBean) obj);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return mUMeasureBean;
    }

    public void fetchMeasureInfo(LifecycleOwner lifecycleOwner) {
        // With no in-memory bean there are no fields to send, so an empty MeasureBean is published
        // and no request is made.
        if (getMeasureBean() == null) {
            mUMeasureBean.setValue(new MeasureBean());
            return;
        }

        // The request runs on the io scheduler and is delivered on the main thread, which
        // saveMeasureBean needs because it calls setValue. unwrapResult turns the response into
        // the MeasureBean passed to saveMeasureBean. The last buildPlusInfoParams argument is true
        // here and false in updateMeasureInfo.
        autoDispose(RetrofitFactory.getInstance()
                .create("https://measure.example/", MeasureService.class)
                .getMeasureInfo(
                        ServiceFactory.getInstance().getAccountService().getAuthToken(),
                        RequestEncrypt
                                .buildPlusInfoParams(getMeasureBean().getUserId(),
                                        getMeasureBean().getHeight(),
                                        getMeasureBean().getWeight(),
                                        getMeasureBean().getSex(),
                                        getMeasureBean().getBirthday(), true))
                .subscribeOn(Schedulers.io())
                .map(MeizuHttpResponse.unwrapResult())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::saveMeasureBean, LoginViewModel::onMeasureFetchError));
    }

    /**
     * Errors, including those raised inside unwrapResult, are only printed, and mUMeasureBean
     * keeps its current value.
     */
    public static void onMeasureFetchError(Throwable error) throws Exception {
        error.printStackTrace();
    }

    /**
     * Unlike getLoginUserResult, storage is read on every call, and a stored PersonBean replaces
     * the in-memory one. If neither exists, an empty bean is set, so the returned LiveData always
     * holds a non-null value after the call.
     */
    public LiveData<PersonalResult.PersonBean> getPersonInfo() {
        PersonalResult.PersonBean bean = new PersonalResult.PersonBean();
        try {
            Object obj = SerializeEntity.deserialize(bean);
            if (obj != null && obj instanceof PersonalResult.PersonBean) {
                mUPersonBean.setValue((PersonalResult.PersonBean) obj);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (mUPersonBean.getValue() == null) {
            mUPersonBean.setValue(bean);
        }

        return mUPersonBean;
    }

    /**
     * Observers of securitySettingResult always receive an object. It is the body when the call
     * succeeds with code 200; otherwise it is a result built from the response code and message.
     * verifyPassword, the phone and mail code methods and changePassword follow the same pattern.
     */
    public void fetchSecuritySetting(String access_token) {
        loginRepository.getUserSecuritySetting(access_token)
                .observeForever(new Observer<ApiResponse<UserSecuritySettingResult>>() {
                    @Override
                    public void onChanged(
                            ApiResponse<UserSecuritySettingResult> getSettingsResultApiResponse) {
                        if (getSettingsResultApiResponse.isSuccessful()
                                && getSettingsResultApiResponse.code == 200) {
                            setSecuritySettingResult(getSettingsResultApiResponse.body);
                        } else {
                            setSecuritySettingResult(new UserSecuritySettingResult(
                                    getSettingsResultApiResponse.code,
                                    getSettingsResultApiResponse.message));
                        }
                    }
                });
    }

    /**
     * Follows the fetchSecuritySetting pattern; action is passed to the repository unchanged, and
     * the outcome goes to verifyPasswordResult.
     */
    public void verifyPassword(String password, String access_token, String action) {
        loginRepository.verifyPassword(password, access_token, action)
                .observeForever(new Observer<ApiResponse<VerifyPasswordResult>>() {
                    @Override
                    public void onChanged(
                            ApiResponse<VerifyPasswordResult> getSettingsResultApiResponse) {
                        if (getSettingsResultApiResponse.isSuccessful()
                                && getSettingsResultApiResponse.code == 200) {
                            setVerifyPasswordResult(getSettingsResultApiResponse.body);
                        } else {
                            setVerifyPasswordResult(
                                    new VerifyPasswordResult(getSettingsResultApiResponse.code,
                                            getSettingsResultApiResponse.message));
                        }
                    }
                });
    }

    /**
     * On HTTP success the body is published whatever its own code is, and only code 200 also
     * stores the value parsed as a RememberMeBean. On HTTP failure the result carries the response
     * code and a localized message chosen as for login errors.
     */
    public void rememberMe(String username, String password, String vCode) {
        final LiveData<ApiResponse<RememberMeResult>> rememberMeResultData = loginRepository
                .rememberMe(username, password, vCode);
        rememberMeResultData.observeForever(new Observer<ApiResponse<RememberMeResult>>() {
            @Override
            public void onChanged(ApiResponse<RememberMeResult> rememberMeResultApiResponse) {
                if (rememberMeResultApiResponse.isSuccessful()) {
                    // Reads the body from the LiveData's current value, which is the response this
                    // callback was given.
                    RememberMeResult data = rememberMeResultData.getValue().body;
                    if (data.getCode() == 200) {
                        Timber.i("rememberMe request successful ");
                        try {
                            SerializeEntity.serializeAndSave(data.parseValueToBean(
                                    RememberMeResult.RememberMeBean.class));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    rememberMeResult.setValue(data);
                } else {
                    // Example: a 431 response publishes a result holding code 431 and the
                    // no-certification text, not the server's message, which is only logged.
                    if (rememberMeResultApiResponse.code == 431) {
                        String msg = getApplication()
                                .getString(R.string.login_failed_no_certification);
                        rememberMeResult.setValue(new RememberMeResult(rememberMeResultApiResponse.code,
                                msg, null, null));
                        Timber.i("request remember me failed： " + rememberMeResultApiResponse.code + ", "
                                + rememberMeResultApiResponse.message);
                    } else if (rememberMeResultApiResponse.code >= 500) {
                        String msg = getApplication().getString(R.string.server_error);
                        rememberMeResult.setValue(new RememberMeResult(rememberMeResultApiResponse.code,
                                msg, null, null));
                        Timber.i("request remember me failed： " + rememberMeResultApiResponse.code + ", "
                                + rememberMeResultApiResponse.message);
                    } else {
                        String msg = getApplication().getString(R.string.login_failed);
                        rememberMeResult.setValue(new RememberMeResult(rememberMeResultApiResponse.code,
                                msg, null, null));
                        Timber.i("request remember me failed： " + rememberMeResultApiResponse.code + ", "
                                + rememberMeResultApiResponse.message);
                    }
                }
            }
        });

    }

    /**
     * The path depends on the account service's access token. With no token, the session is
     * checked through checkLoggedIn; with a token, the password-based logout request is sent. Both
     * paths call clearUserData before publishing success, so observers already see emptied caches.
     */
    public void logout(final String password) {
        if (TextUtils.isEmpty(ServiceFactory.getInstance().getAccountService().getAccessToken())) {
            LiveData<ApiResponse<Boolean>> logoutResultData = loginRepository.checkLoggedIn();
            logoutResultData.observeForever(new Observer<ApiResponse<Boolean>>() {
                @Override
                public void onChanged(ApiResponse<Boolean> logoutResultApiResponse) {
                    Timber.i("logoutByRememberMe code = %s, body = %s", logoutResultApiResponse.code,
                            logoutResultApiResponse.body);
                    if (logoutResultApiResponse.isSuccessful()) {
                        Boolean result = logoutResultApiResponse.body;
                        // The null check guards the unboxing of a null Boolean body, and only an
                        // explicit true counts as logged out. For example, a body of false or null
                        // publishes LogoutResult(false, code, null).
                        if (result != null && result) {
                            clearUserData();
                            logoutResult.setValue(
                                    new LogoutResult(true, logoutResultApiResponse.code, null));
                            return;
                        }
                    }

                    Timber.w("logout error = %s", logoutResultApiResponse.message);

                    logoutResult.setValue(new LogoutResult(false, logoutResultApiResponse.code, null));
                }
            });
        } else {
            LiveData<ApiResponse<LogoutResult>> logoutResultData = loginRepository
                    .logout(password);
            logoutResultData.observeForever(new Observer<ApiResponse<LogoutResult>>() {
                @Override
                public void onChanged(ApiResponse<LogoutResult> logoutResultApiResponse) {
                    Timber.i("logout code = %s", logoutResultApiResponse.code);
                    LogoutResult result = logoutResultApiResponse.body;
                    // Success needs a successful call, a body, and getResult() true. A failed call
                    // that still has a body falls to the else branch.
                    if (logoutResultApiResponse.isSuccessful() && result != null && result.getResult()) {
                        clearUserData();
                        logoutResult.setValue(result);
                    } else {
                        Timber.w("logout error = %s", logoutResultApiResponse.message);

                        // 有错误码优先设置错误码
                        if (result != null) {
                            logoutResult.setValue(result);
                        } else {
                            logoutResult.setValue(
                                    new LogoutResult(false, logoutResultApiResponse.code, null));
                        }
                    }
                }
            });
        }
    }

    /**
     * The entered phone is stored only when the call returns 200 and the parsed ValueBean reports
     * success. The body is published in either case, so observers must check the value themselves.
     */
    public void modifyBindPhone(String phone, String vcode, String access_token) {
        loginRepository.modifyBindPhone(phone, vcode, access_token)
                .observeForever(new Observer<ApiResponse<ModifyBindPhoneResult>>() {
                    @Override
                    public void onChanged(
                            ApiResponse<ModifyBindPhoneResult> getSettingsResultApiResponse) {
                        if (getSettingsResultApiResponse.isSuccessful()
                                && getSettingsResultApiResponse.code == 200) {
                            ModifyBindPhoneResult.ValueBean accepted = getSettingsResultApiResponse.body
                                    .parseValueToBean(ModifyBindPhoneResult.ValueBean.class);
                            if (accepted != null && accepted.getSuccess()) {
                                // This is SerializeEntity's static saveBoundPhone, not this
                                // class's method of the same name, so mULoginUserResult is not
                                // changed here.
                                SerializeEntity.saveBoundPhone(phone);
                            }
                            setModifyBindPhoneResult(getSettingsResultApiResponse.body);
                        } else {
                            setModifyBindPhoneResult(
                                    new ModifyBindPhoneResult(getSettingsResultApiResponse.code,
                                            getSettingsResultApiResponse.message));
                        }
                    }
                });
    }

    /**
     * Shares modifyPhoneVCodeResult with requestPhoneVCodeByAction, so an observer cannot tell
     * which of the two requests produced a value.
     */
    public void requestModifyPhoneVCode(String phone, String access_token) {
        loginRepository.sendModifyPhoneVCode(phone, access_token)
                .observeForever(new Observer<ApiResponse<ModifyPhoneVCodeResult>>() {
                    @Override
                    public void onChanged(
                            ApiResponse<ModifyPhoneVCodeResult> getSettingsResultApiResponse) {
                        if (getSettingsResultApiResponse.isSuccessful()
                                && getSettingsResultApiResponse.code == 200) {
                            setModifyPhoneVCodeResult(getSettingsResultApiResponse.body);
                        } else {
                            setModifyPhoneVCodeResult(
                                    new ModifyPhoneVCodeResult(getSettingsResultApiResponse.code,
                                            getSettingsResultApiResponse.message));
                        }
                    }
                });
    }

    /**
     * Like requestModifyPhoneVCode but with no phone number; the action is forwarded to the
     * repository.
     */
    public void requestPhoneVCodeByAction(String access_token, String action) {
        loginRepository.sendModifyPhoneVCodeByAction(access_token, action)
                .observeForever(new Observer<ApiResponse<ModifyPhoneVCodeResult>>() {
                    @Override
                    public void onChanged(
                            ApiResponse<ModifyPhoneVCodeResult> getSettingsResultApiResponse) {
                        if (getSettingsResultApiResponse.isSuccessful()
                                && getSettingsResultApiResponse.code == 200) {
                            setModifyPhoneVCodeResult(getSettingsResultApiResponse.body);
                        } else {
                            setModifyPhoneVCodeResult(
                                    new ModifyPhoneVCodeResult(getSettingsResultApiResponse.code,
                                            getSettingsResultApiResponse.message));
                        }
                    }
                });
    }

    /**
     * Publishes the response body as it is, without checking isSuccessful or the code, so after a
     * failed call observers get whatever body that response carried.
     */
    public void requestLoginVCode(String username, String password) {
        loginRepository.loginWithVerificationCode(username, password)
                .observeForever(
                        new Observer<ApiResponse<LoginVerificationCodeResult>>() {
                            @Override
                            public void onChanged(
                                    ApiResponse<LoginVerificationCodeResult> objectApiResponse) {
                                Timber.i("logout code = %s", objectApiResponse.code);
                                loginVCodeResult.setValue(objectApiResponse.body);
                            }
                        });
    }

    /**
     * The getters below expose the result fields typed as LiveData for observing.
     */
    public LiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    public LiveData<LogoutResult> getLogoutResult() {
        return logoutResult;
    }

    public LiveData<RememberMeResult> getRememberMeResult() {
        return rememberMeResult;
    }

    public LiveData<UserSecuritySettingResult> getSecuritySettingResult() {
        return securitySettingResult;
    }

    public LiveData<LoginVerificationCodeResult> getLoginVCodeResult() {
        return loginVCodeResult;
    }

    public LiveData<VerifyPasswordResult> getVerifyPasswordResult() {
        return verifyPasswordResult;
    }

    public LiveData<CheckMailAndSendEmailVCodeResult> getCheckMailVCodeResult() {
        return checkMailAndSendEmailVCodeResult;
    }

    public LiveData<BindNewPhoneResult> getBindNewPhoneResult() {
        return bindNewPhoneResult;
    }

    /**
     * Current in-memory value, which is null until something loads, fetches or sets a bean.
     */
    public MeasureBean getMeasureBean() {
        return mUMeasureBean.getValue();
    }

    public LiveData<ModifyBindPhoneResult> getModifyBindPhoneResult() {
        return modifyBindPhoneResult;
    }

    public LiveData<CheckBindPhoneValidResult> getCheckBindPhoneValidResult() {
        return checkBindPhoneValidResult;
    }

    public LiveData<ChangePasswordResult> getChangePasswordResult() {
        return changePasswordResult;
    }

    public LiveData<ModifyPhoneVCodeResult> getModifyPhoneVCodeResult() {
        return modifyPhoneVCodeResult;
    }

    /**
     * The setters use setValue, so they must be called on the main thread. The repository
     * observers call them from LiveData callbacks, which run there.
     */
    public void setBindNewPhoneResult(BindNewPhoneResult result) {
        bindNewPhoneResult.setValue(result);
    }

    public void setChangePasswordResult(ChangePasswordResult result) {
        changePasswordResult.setValue(result);
    }

    public void setCheckMailVCodeResult(CheckMailAndSendEmailVCodeResult result) {
        checkMailAndSendEmailVCodeResult.setValue(result);
    }

    public void setCheckBindPhoneValidResult(CheckBindPhoneValidResult result) {
        checkBindPhoneValidResult.setValue(result);
    }

    public void setModifyPhoneVCodeResult(ModifyPhoneVCodeResult result) {
        modifyPhoneVCodeResult.setValue(result);
    }

    public void setLogoutResult(LogoutResult result) {
        logoutResult.setValue(result);
    }

    public void setVerifyPasswordResult(VerifyPasswordResult result) {
        verifyPasswordResult.setValue(result);
    }

    public void setSecuritySettingResult(UserSecuritySettingResult result) {
        securitySettingResult.setValue(result);
    }

    public void setRememberMeResult(RememberMeResult result) {
        rememberMeResult.setValue(result);
    }

    public void setModifyBindPhoneResult(ModifyBindPhoneResult result) {
        modifyBindPhoneResult.setValue(result);
    }

    /**
     * The bean is stored first and then published and synced. syncUserInfo reads from storage, so
     * this order makes the broadcast use the fetched values. A storage failure is printed, and the
     * value is still published.
     */
    private void saveMeasureBean(MeasureBean data) throws Exception {
        try {
            SerializeEntity.serializeAndSave(data);
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.mUMeasureBean.setValue(data);
        syncUserInfo();
    }

    /**
     * Expects mUMeasureBean to hold a value, because getMeasureBean() is used without a null
     * check. Without a user id the bean is only stored locally and synced. With one, it is sent to
     * the server first and stored only when the server confirms.
     */
    public void updateMeasureInfo(LifecycleOwner lifecycleOwner) {
        MeasureService measureService = RetrofitFactory.getInstance()
                .create("https://measure.example/", MeasureService.class);
        if (TextUtils.isEmpty(getMeasureBean().getUserId())) {
            try {
                SerializeEntity.serializeAndSave(getMeasureBean());
            } catch (IOException e) {
                e.printStackTrace();
            }
            syncUserInfo();
        } else {
            MeasureBean measureBean = getMeasureBean();
            // The bean sent is the same instance the setters change in place, so edits made before
            // the reply arrives are included in what saveMeasureIfConfirmed stores.
            autoDispose(measureService.setMeasureInfo(
                            ServiceFactory.getInstance().getAccountService().getAuthToken(),
                            RequestEncrypt
                                    .buildPlusInfoParams(measureBean.getUserId(), measureBean.getHeight(),
                                            measureBean.getWeight(),
                                            measureBean.getSex(), measureBean.getBirthday(), false))
                    .subscribeOn(Schedulers.io())
                    .map(MeizuHttpResponse.unwrapResult())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> saveMeasureIfConfirmed(measureBean, result),
                            LoginViewModel::onMeasureUpdateError));
        }
    }

    /**
     * A failed update is only printed; nothing is stored or synced, though the in-memory bean
     * keeps the edits.
     */
    public static void onMeasureUpdateError(Throwable error) throws Exception {
        error.printStackTrace();
    }

    /**
     * A false reply leaves storage unchanged and skips syncUserInfo, so the broadcast keeps the
     * earlier values.
     */
    private void saveMeasureIfConfirmed(MeasureBean bean, Boolean result) throws Exception {
        if (result) {
            try {
                SerializeEntity.serializeAndSave(bean);
            } catch (IOException e) {
                e.printStackTrace();
            }

            syncUserInfo();
        }
    }

    /**
     * Writes to checkBindPhoneValidResult, the same field checkBindPhoneValid uses; the two differ
     * only in which repository call they make.
     */
    public void checkBindPhoneVCode(String vcode, String access_token) {
        loginRepository.checkBindPhoneVCode(vcode, access_token)
                .observeForever(new Observer<ApiResponse<CheckBindPhoneValidResult>>() {
                    @Override
                    public void onChanged(
                            ApiResponse<CheckBindPhoneValidResult> getSettingsResultApiResponse) {
                        if (getSettingsResultApiResponse.isSuccessful()
                                && getSettingsResultApiResponse.code == 200) {
                            setCheckBindPhoneValidResult(getSettingsResultApiResponse.body);
                        } else {
                            setCheckBindPhoneValidResult(
                                    new CheckBindPhoneValidResult(getSettingsResultApiResponse.code,
                                            getSettingsResultApiResponse.message));
                        }
                    }
                });
    }

    /**
     * Goes through checkNewPhoneVCode, and its result lands in the same LiveData as
     * checkBindPhoneVCode.
     */
    public void checkBindPhoneValid(String vcode, String access_token) {
        loginRepository.checkNewPhoneVCode(vcode, access_token)
                .observeForever(new Observer<ApiResponse<CheckBindPhoneValidResult>>() {
                    @Override
                    public void onChanged(
                            ApiResponse<CheckBindPhoneValidResult> getSettingsResultApiResponse) {
                        if (getSettingsResultApiResponse.isSuccessful()
                                && getSettingsResultApiResponse.code == 200) {
                            setCheckBindPhoneValidResult(getSettingsResultApiResponse.body);
                        } else {
                            setCheckBindPhoneValidResult(
                                    new CheckBindPhoneValidResult(getSettingsResultApiResponse.code,
                                            getSettingsResultApiResponse.message));
                        }
                    }
                });
    }

    /**
     * The action is forwarded unchanged; on failure the result is built from the response code and
     * message.
     */
    public void checkMailVCode(String action, String access_token) {
        loginRepository.checkMailAndSendEmailVCode(action, access_token)
                .observeForever(
                        new Observer<ApiResponse<CheckMailAndSendEmailVCodeResult>>() {
                            @Override
                            public void onChanged(
                                    ApiResponse<CheckMailAndSendEmailVCodeResult> checkMailAndSendEmailVcodeResultApiResponse) {
                                if (checkMailAndSendEmailVcodeResultApiResponse.isSuccessful()
                                        && checkMailAndSendEmailVcodeResultApiResponse.code == 200) {
                                    setCheckMailVCodeResult(
                                            checkMailAndSendEmailVcodeResultApiResponse.body);
                                } else {
                                    setCheckMailVCodeResult(
                                            new CheckMailAndSendEmailVCodeResult(
                                                    checkMailAndSendEmailVcodeResultApiResponse.code,
                                                    checkMailAndSendEmailVcodeResultApiResponse.message));
                                }
                            }
                        });
    }

    /**
     * These setters change the cached MeasureBean in place, creating one if none is cached, then
     * set it again to notify observers. Nothing is stored until updateMeasureInfo runs; for
     * example, setHeight(175) with no cached bean publishes a new bean with height 175.
     */
    public void setUserId(String userid) {
        MeasureBean measureBean = mUMeasureBean.getValue();
        if (measureBean == null) {
            measureBean = new MeasureBean();
        }
        measureBean.setUserId(userid);
        mUMeasureBean.setValue(measureBean);
    }

    public void setSex(int sex) {
        MeasureBean measureBean = mUMeasureBean.getValue();
        if (measureBean == null) {
            measureBean = new MeasureBean();
        }
        measureBean.setSex(sex);
        mUMeasureBean.setValue(measureBean);

    }

    public void setBirthday(long birthday) {
        MeasureBean measureBean = mUMeasureBean.getValue();
        if (measureBean == null) {
            measureBean = new MeasureBean();
        }
        measureBean.setBirthday(birthday);
        mUMeasureBean.setValue(measureBean);
    }

    public void setHeight(int height) {

        MeasureBean measureBean = mUMeasureBean.getValue();
        if (measureBean == null) {
            measureBean = new MeasureBean();
        }
        measureBean.setHeight(height);
        mUMeasureBean.setValue(measureBean);
    }

    public void setWeight(int weight) {

        MeasureBean measureBean = mUMeasureBean.getValue();
        if (measureBean == null) {
            measureBean = new MeasureBean();
        }
        measureBean.setWeight(weight);
        mUMeasureBean.setValue(measureBean);
    }

    /**
     * The phone is stored only when the call returns 200 and the body's value is true. A failed
     * call publishes a result built from the code, the message, null and false.
     */
    public void bindNewPhone(String phone, String vcode, String access_token) {
        loginRepository.bindNewPhone(phone, vcode, access_token)
                .observeForever(new Observer<ApiResponse<BindNewPhoneResult>>() {
                    @Override
                    public void onChanged(ApiResponse<BindNewPhoneResult> bindPhoneResultApiResponse) {
                        if (bindPhoneResultApiResponse.isSuccessful() && bindPhoneResultApiResponse.code == 200) {
                            if (bindPhoneResultApiResponse.body != null && bindPhoneResultApiResponse.body.getValue()) {
                                SerializeEntity.saveBoundPhone(phone);
                            }
                            setBindNewPhoneResult(bindPhoneResultApiResponse.body);
                        } else {
                            setBindNewPhoneResult(new BindNewPhoneResult(
                                    bindPhoneResultApiResponse.code,
                                    bindPhoneResultApiResponse.message, null, false));
                        }
                    }
                });
    }

    /**
     * Arguments go to the repository in the order token, new password, old password.
     */
    public void changePassword(String access_token, String newPassword, String oldPassword) {
        loginRepository.changePassword(access_token, newPassword, oldPassword)
                .observeForever(new Observer<ApiResponse<ChangePasswordResult>>() {
                    @Override
                    public void onChanged(ApiResponse<ChangePasswordResult> changePasswordResultApiResponse) {
                        if (changePasswordResultApiResponse.isSuccessful() && changePasswordResultApiResponse.code == 200) {
                            setChangePasswordResult(changePasswordResultApiResponse.body);
                        } else {
                            setChangePasswordResult(new ChangePasswordResult(
                                    changePasswordResultApiResponse.code,
                                    changePasswordResultApiResponse.message));
                        }
                    }
                });
    }

    /**
     * Keeps the bound phone in the stored login result, which the account service answers from.
     */
    public void saveBoundPhone(String phone) {
        // getLoginUserResult loads from storage when memory is empty, so a login result that
        // exists only on disk is still updated. If there is neither, the call does nothing.
        LoginUserResult loginUserResult = getLoginUserResult().getValue();
        if (loginUserResult == null) {
            return;
        }
        loginUserResult.setPhone(phone);
        // Setting the same object again notifies observers of the changed phone.
        mULoginUserResult.setValue(loginUserResult);
        try {
            SerializeEntity.serializeAndSave(loginUserResult);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored preferences are cleared first, then every cached value is set to null and the last
     * broadcast user info is reset to an empty one. The user-info observer ignores null, so logout
     * sends no broadcast.
     */
    public void clearUserData() {
        // loginResult, logoutResult and the other request results are not touched and keep their
        // last values.
        SerializeEntity.clearUserPreferences();
        mULoginUserResult.setValue(null);
        mUMeasureBean.setValue(null);
        mUPersonBean.setValue(null);
        mUserInfoLiveData.setValue(null);
        mUserInfo = new UserInfo();
    }

    // Builds user info from the stored measurements; sex 1/2 maps to gender 0/1, unset counts as 1
    public final void syncUserInfo() {
        // Reads the stored bean rather than mUMeasureBean, so only saved measurements are sent,
        // and a weight or height of 0 posts nothing. Example: stored sex 2, height 175 and weight
        // 70 give gender 1, height 175 and weight 70, with age worked out from the birthday.
        try {
            MeasureBean bean = SerializeEntity.deserialize(new MeasureBean());
            if (bean != null && bean.getWeight() > 0 && bean.getHeight() > 0) {
                UserInfo userInfo = mUserInfo.clone();
                userInfo.setAge(Utils.calculateAge(bean.getBirthday()));
                userInfo.setGender(bean.getSex() > 0 ? bean.getSex() - 1 : 1);
                userInfo.setHeight(bean.getHeight());
                userInfo.setWeight(bean.getWeight());
                // postValue lets this run off the main thread; the observer receives the value
                // later on the main thread.
                mUserInfoLiveData.postValue(userInfo);
            }
        } catch (Exception e) {
            // Any failure, including a read error, is printed and nothing is posted.
            e.printStackTrace();
        }
    }
}
