/*
 * Declares two Retrofit login calls, each returning a Single that emits the wrapped response once
 * or fails. Both send every map entry as a URL query parameter of a POST rather than in a form
 * body.
 */
package com.meizu.account.data.internet.api;

import com.meizu.account.data.entity.FlymeUserLogin;
import com.meizu.account.data.entity.VerificationCodeResponse;
import com.meizu.wear.base.http.MeizuHttpResponse;

import io.reactivex.Single;

import java.util.HashMap;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

interface FlymeLoginApi {

    @POST("oauth/token")
    Single<MeizuHttpResponse<FlymeUserLogin>> getLoginUserInfo(
            @QueryMap HashMap<String, String> loginParams);

    @POST("oauth/sendSmsVcodeWithAccountAndGetPhoneAndmatchRex")
    Single<MeizuHttpResponse<VerificationCodeResponse>> sendValidateCode(
            @QueryMap HashMap<String, String> loginParams);
}
