/*
 * Retrofit API for login. One call posts query-map parameters to the token endpoint to get the
 * logged-in user, the other to an endpoint that sends an SMS verification code, each returned as
 * LiveData wrapping an ApiResponse.
 */
package com.meizu.account.data.request;

import androidx.lifecycle.LiveData;

import com.meizu.account.entity.LoginUserResult;
import com.meizu.account.entity.LoginVerificationCodeResult;
import com.meizu.wear.common.retrofit.ApiResponse;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface LoginService {

    @POST("token")
    LiveData<ApiResponse<LoginUserResult>> getLoginUserInfo(@QueryMap HashMap<String, String> data);

    @POST("sendSmsVcodeWithAccountAndGetPhoneAndmatchRex")
    LiveData<ApiResponse<LoginVerificationCodeResult>> sendValidateCode(@QueryMap HashMap<String, String> data);


}
