/*
 * Retrofit API that reads and saves personal measurement info. Each call sends the token in an
 * access_token header and the fields as an ordered form map, returning a single-result RxJava
 * Single.
 */
package com.meizu.account.data.request;

import com.meizu.account.entity.MeasureBean;
import com.meizu.wear.base.http.MeizuHttpResponse;

import io.reactivex.Single;

import java.util.LinkedHashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MeasureService {
    @POST("api/v2/watch/personal/info/searchInfo")
    @FormUrlEncoded
    Single<MeizuHttpResponse<MeasureBean>> getMeasureInfo(@Header("access_token") String token, @FieldMap LinkedHashMap<String, String> map);

    @POST("api/v2/watch/personal/info/subscribe")
    @FormUrlEncoded
    Single<MeizuHttpResponse<Boolean>> setMeasureInfo(@Header("access_token") String token, @FieldMap LinkedHashMap<String, String> map);
}
