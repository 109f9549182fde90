/*
 * Declares the Retrofit calls for reading and changing a user's profile, password and session.
 * Each call returns a Single that emits one wrapped response or an error. Paths are relative to
 * the Retrofit base URL, and the interface is package-private, so only code in this package can
 * use it directly. Most calls pass the access token and lang as URL query parameters.
 * updateFlymeUserEx and updateNickname send them as form fields instead, and the two remember-me
 * calls take only header and field maps.
 */
package com.meizu.account.data.internet.api;

import com.meizu.account.data.entity.BooleanResponse;
import com.meizu.account.data.entity.FlymeUserDetail;
import com.meizu.account.data.entity.FlymeUserEx;
import com.meizu.account.data.entity.FlymeUserRememberMe;
import com.meizu.account.data.entity.UploadIconResponse;
import com.meizu.account.entity.LogoutResult;
import com.meizu.wear.base.http.MeizuHttpResponse;

import io.reactivex.Single;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

interface FlymeUserApi {

    /**
     * getSimpleFlymeUser and getFlymeUserDetail decode into the same FlymeUserDetail type but hit
     * different paths, so any field one endpoint omits stays at its default.
     */
    @POST("uc/oauth/member/getUserInfo")
    Single<MeizuHttpResponse<FlymeUserDetail>> getSimpleFlymeUser(
            @Query("access_token") String accessToken,
            @Query("lang") String lang);

    @POST("uc/oauth/member/getDetail")
    Single<MeizuHttpResponse<FlymeUserDetail>> getFlymeUserDetail(
            @Query("access_token") String accessToken,
            @Query("lang") String lang);

    @POST("uc/oauth/memberplusinfo/getusersatelliteinfo")
    Single<MeizuHttpResponse<FlymeUserEx>> getFlymeUserEx(
            @Query("access_token") String accessToken,
            @Query("lang") String lang);

    @FormUrlEncoded
    @POST("uc/oauth/memberplusinfo/updateusersatelliteinfo")
    Single<MeizuHttpResponse<BooleanResponse>> updateFlymeUserEx(
            @Field("access_token") String accessToken,
            @Field("sex") String sex,
            @Field("birthday") Long birthday,
            @Field("location") String location,
            @Field("occupation") String occupation,
            @Field("lang") String lang);

    @FormUrlEncoded
    @POST("uc/oauth/memberinfo/updateNickNameGrowth")
    Single<MeizuHttpResponse<BooleanResponse>> updateNickname(
            @Field("access_token") String accessToken,
            @Field("nickname") String nickname,
            @Field("lang") String lang);

    @Multipart
    @POST("uc/oauth/membericon/upload")
    Single<MeizuHttpResponse<UploadIconResponse>> uploadIcon(
            @Query("access_token") String accessToken,
            @Part MultipartBody.Part file,
            @Query("lang") String lang);

    @POST("uc/oauth/memberinfo/updateFlyme")
    Single<MeizuHttpResponse<String>> updateFlyme(
            @Query("access_token") String accessToken,
            @Query("flyme") String flyme,
            @Query("lang") String lang);

    @POST("uc/oauth/member/isValidPassword")
    Single<MeizuHttpResponse<String>> isValidPassword(
            @Query("access_token") String accessToken,
            @Query("pwd") String pwd,
            @Query("lang") String lang);

    @POST("uc/oauth/memberinfo/flymeCanModify")
    Single<MeizuHttpResponse<String>> isFlymeModifiable(
            @Query("access_token") String accessToken,
            @Query("lang") String lang);

    @POST("uc/oauth/member/changePassword")
    Single<MeizuHttpResponse<String>> changePassword(
            @Query("access_token") String accessToken,
            @Query("oldPassword") String oldPassword,
            @Query("newPassword") String newPassword,
            @Query("lang") String lang);

    @POST("uc/oauth/member/isValidPasswordByAction")
    Single<MeizuHttpResponse<String>> isValidPasswordByAction(
            @Query("access_token") String accessToken,
            @Query("pwd") String password,
            @Query("action") String action,
            @Query("lang") String lang);

    @FormUrlEncoded
    @POST("uc/oauth/access_token_json")
    Single<MeizuHttpResponse<FlymeUserRememberMe>> loginByRememberMe(
            @HeaderMap HashMap<String, String> headers,
            @FieldMap HashMap<String, String> loginParams);

    /**
     * Logout reuses the header-and-form-map shape of loginByRememberMe and decodes into
     * LogoutResult.
     */
    @FormUrlEncoded
    @POST("uc/oauth/logout")
    Single<MeizuHttpResponse<LogoutResult>> logoutByRememberMe(@HeaderMap HashMap<String, String> headers,
                                                               @FieldMap HashMap<String, String> bodyParams);
}
