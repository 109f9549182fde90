/*
 * Retrofit declarations of the feedback endpoints, each returning an RxJava Observable of a
 * response wrapper. postFckData sends a form-encoded POST whose path carries the category and
 * question ids, with 21 form fields. submitSuggestion takes its fields as a map. getSmartClassify
 * issues a GET to an absolute URL, which Retrofit uses as given instead of resolving it against
 * the base URL.
 */
package com.meizu.feedback.net;

import com.meizu.feedback.entity.BaseCommonEntity;
import com.meizu.feedback.entity.BaseEntity;
import com.meizu.feedback.entity.SmartClassifyInfo;
import com.meizu.feedback.entity.SubmitSuccessInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 网络接口定义
 */
public interface Api {

    /**
     *  提交反馈数据
     * @param categoryId 分类id
     * @param id 问题id
     * @return 回掉
     */
    @FormUrlEncoded
    @POST("qa/new/{categoryId}/{id}")
    Observable<BaseEntity<SubmitSuccessInfo>> postFckData(
            @Path("categoryId") String categoryId,
            @Path("id") String id,
            @Field("content") String content,
            @Field("contact") String contact,
            @Field("third_party_name") String third_party_name,
            @Field("third_party_version") String third_party_version,
            @Field("apk_version") String apk_version,
            @Field("version_code") String version_code,
            @Field("app_version") String app_version,
            @Field("location") String location,
            @Field("is_root") String is_root,
            @Field("imei") String imei,
            @Field("qa_type") String qa_type,
            @Field("machine") String machine,
            @Field("firmware") String firmware,
            @Field("access_token") String access_token,
            @Field("sn") String sn,
            @Field("gsm_baseband") String gsm_baseband,
            @Field("cdma_baseband") String cdma_baseband,
            @Field("sid") String sid,
            @Field("is_from_flyme") String isFromFlyme,
            @Field("firmware_all") String firmwareAll,
            @Field("flyme_version") String flymeVersion

    );
    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped. Each map entry becomes one form field, and Retrofit rejects a
     * null key or value with an exception.
     */
    @FormUrlEncoded
    @POST("/android/unauth/sign/feedback/contactus")
    Observable<BaseEntity<SubmitSuccessInfo>> submitSuggestion (
            @FieldMap Map<String, String> params);


    /**
     *  请求智能分类的接口
     * @param sentence 问题描述
     * @param machine 机型
     * @param firmware 系统版本
     * @param imei 手机设备号
     * @return 回调
     */
    @GET("https://support-common.feedback.example/v4/module/smart/classify")
    Observable<BaseCommonEntity<SmartClassifyInfo>> getSmartClassify (
    @Query("sentence") String sentence,
    @Query("machine") String machine,
    @Query("firmware") String firmware,
    @Query("imei") String imei);



}
