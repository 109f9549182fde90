/*
 * Declares one Retrofit POST to access_token_json that sends caller-supplied headers plus a
 * form-encoded body, taking HashMaps of the kind RequestEncrypt.buildLoginHeaders,
 * buildLoginParams and buildRememberMeParams return.
 */
package com.meizu.account.data.request;

import androidx.lifecycle.LiveData;

import com.meizu.account.entity.RememberMeResult;
import com.meizu.wear.common.retrofit.ApiResponse;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface RememberMeService {
    @FormUrlEncoded
    @POST("access_token_json")
    LiveData<ApiResponse<RememberMeResult>> getRememberMeInfo(@HeaderMap HashMap<String, String> headersMap, @FieldMap HashMap<String, String> fieldMap);
}
