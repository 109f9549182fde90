/*
 * Retrofit API for the two logout calls. Each posts form fields with caller-supplied headers and
 * returns LiveData: the password logout yields a LogoutResult and the remember-me logout a
 * Boolean.
 */
package com.meizu.account.data.request;

import androidx.lifecycle.LiveData;

import com.meizu.account.entity.LogoutResult;
import com.meizu.wear.common.retrofit.ApiResponse;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface LogoutService {

    @POST("logout")
    @FormUrlEncoded
    LiveData<ApiResponse<LogoutResult>> logout(@HeaderMap HashMap<String, String> headers, @FieldMap HashMap<String, String> fields);

    @POST("logout_callback")
    @FormUrlEncoded
    LiveData<ApiResponse<Boolean>> logoutByRememberMe(@HeaderMap HashMap<String, String> headers, @FieldMap HashMap<String, String> fields);
}
