/*
 * Declares the eSIM web API as Retrofit form-encoded POST calls. Each call sends its own parameter
 * plus a timestamp field and a "sign" header, and returns LiveData wrapping an ApiResponse. A
 * LiveData return type needs a Retrofit call adapter that produces LiveData.
 */
package com.meizu.wear.esim;

import androidx.lifecycle.LiveData;

import com.meizu.wear.common.retrofit.ApiResponse;
import com.meizu.wear.esim.json.ESimOperatorListJson;
import com.meizu.wear.esim.json.ESimQuestionDetailJson;
import com.meizu.wear.esim.json.ESimQuestionListJson;
import com.meizu.wear.esim.json.ESimSupportJson;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ESimApiService {

    /**
     * The operator list is keyed by language code rather than an operator code.
     */
    @POST("api/v1/wear/getOperatorList")
    @FormUrlEncoded
    LiveData<ApiResponse<ESimOperatorListJson>> getPostOperatorData(
            @Field("languageCode") String languageCode,
            @Field("timestamp") long timestamp,
            @Header("sign") String sign);

    @POST("api/v1/wear/esimAreaSupport")
    @FormUrlEncoded
    LiveData<ApiResponse<ESimSupportJson>> getPostSupportData(
            @Field("operCode") String operCode,
            @Field("timestamp") long timestamp,
            @Header("sign") String sign);

    /**
     * The guide body is not parsed into a specific JSON class and arrives as a plain Object.
     */
    @POST("api/v1/wear/esimGuide")
    @FormUrlEncoded
    LiveData<ApiResponse<Object>> getPostGuideData(
            @Field("operCode") String operCode,
            @Field("timestamp") long timestamp,
            @Header("sign") String sign);

    @POST("api/v1/wear/getOperatorQuestionList")
    @FormUrlEncoded
    LiveData<ApiResponse<ESimQuestionListJson>> getPostQuestionData(
            @Field("operCode") String operCode,
            @Field("timestamp") long timestamp,
            @Header("sign") String sign);

    /**
     * The only call keyed by a numeric question id.
     */
    @POST("api/v1/wear/getOperatorQuestionDetail")
    @FormUrlEncoded
    LiveData<ApiResponse<ESimQuestionDetailJson>> getPostQuestionDetailData(
            @Field("questionId") int questionId,
            @Field("timestamp") long timestamp,
            @Header("sign") String sign);
}
