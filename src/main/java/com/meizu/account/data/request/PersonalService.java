/*
 * Declares Retrofit endpoints, as relative paths, for reading and changing account profile and
 * security settings. Each call yields a LiveData that delivers an ApiResponse wrapping a typed
 * result. Every method except setMemberPlusInfo passes its arguments as URL query parameters. Most
 * of them carry an access token and a language code alongside their own values.
 */
package com.meizu.account.data.request;

import androidx.lifecycle.LiveData;

import com.meizu.account.entity.BindNewPhoneResult;
import com.meizu.account.entity.ChangePasswordResult;
import com.meizu.account.entity.CheckBindPhoneValidResult;
import com.meizu.account.entity.CheckMailAndSendEmailVCodeResult;
import com.meizu.account.entity.ModifyBindPhoneResult;
import com.meizu.account.entity.ModifyPhoneVCodeResult;
import com.meizu.account.entity.PersonalResult;
import com.meizu.account.entity.UpdateFieldResult;
import com.meizu.account.entity.UserSecuritySettingResult;
import com.meizu.account.entity.VerifyPasswordResult;
import com.meizu.wear.common.retrofit.ApiResponse;

import java.util.LinkedHashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PersonalService {
    /**
     * Takes the access token and language as query parameters and returns the extra profile data
     * as a PersonalResult.
     */
    @GET("getusersatelliteinfo")
    LiveData<ApiResponse<PersonalResult>> getMemberPlusInfo(@Query("access_token") String accessToken, @Query("lang") String language);

    /**
     * Sends the map as a form-encoded body in the map's iteration order; the LinkedHashMap built
     * by RequestEncrypt.buildPlusInfoParams, including its sign entry, fits this parameter.
     */
    @FormUrlEncoded
    @POST("updateusersatelliteinfo")
    LiveData<ApiResponse<UpdateFieldResult>> setMemberPlusInfo(@FieldMap LinkedHashMap<String, String> params);

    @GET("sendSmsVCodeAndGetPhoneAndmatchRex")
    LiveData<ApiResponse<ModifyPhoneVCodeResult>> sendSmsVCodeAndGetPhoneAndmatchRex(@Query("phone") String phone, @Query("vCodeTypeValue") String vCodeTypeValue, @Query("access_token") String accessToken, @Query("lang") String language);

    @POST("getUserSecuritySetting")
    LiveData<ApiResponse<UserSecuritySettingResult>> getUserSecuritySetting(@Query("access_token") String accessToken, @Query("lang") String language);

    @GET("modifyBindPhoneBySmsGrowth")
    LiveData<ApiResponse<ModifyBindPhoneResult>> modifyBindPhoneBySmsGrowth(@Query("phone") String phone, @Query("vcode") String vcode, @Query("access_token") String accessToken, @Query("lang") String language);

    @POST("changePassword")
    LiveData<ApiResponse<ChangePasswordResult>> changePassword(@Query("access_token") String accessToken, @Query("oldPassword") String oldPassword, @Query("newPassword") String newPassword, @Query("v") String version, @Query("lang") String language);

    @GET("sendSmsVCodeForCheckPhone")
    LiveData<ApiResponse<ModifyPhoneVCodeResult>> sendSmsVCodeForCheckPhone(@Query("access_token") String accessToken, @Query("vCodeTypeValue") String vCodeTypeValue, @Query("action") String action, @Query("lang") String language);

    /**
     * The action value is passed through unchanged, alongside the password to check.
     */
    @POST("isValidPasswordByAction")
    LiveData<ApiResponse<VerifyPasswordResult>> isValidPasswordByAction(@Query("pwd") String password, @Query("action") String action, @Query("access_token") String accessToken, @Query("lang") String language);

    @GET("checkBindPhoneValid")
    LiveData<ApiResponse<CheckBindPhoneValidResult>> checkBindPhoneValid(@Query("vcode") String vcode, @Query("access_token") String accessToken, @Query("lang") String language);

    @POST("checkMailAndSendEmailVCode")
    LiveData<ApiResponse<CheckMailAndSendEmailVCodeResult>> checkMailAndSendEmailVCode(@Query("access_token") String accessToken, @Query("vCodeTypeValue") String vCodeTypeValue, @Query("action") String action, @Query("lang") String language);

    /**
     * Reuses CheckBindPhoneValidResult as its response type, so the email check is parsed into the
     * same structure as the phone check.
     */
    @POST("checkBindEmailValid")
    LiveData<ApiResponse<CheckBindPhoneValidResult>> checkBindEmailValid(@Query("vcode") String vcode, @Query("access_token") String accessToken, @Query("lang") String language);

    @POST("bindPhoneBySms")
    LiveData<ApiResponse<BindNewPhoneResult>> bindPhoneBySms(@Query("phone") String phone, @Query("vcode") String vcode, @Query("access_token") String accessToken, @Query("lang") String language);
}
