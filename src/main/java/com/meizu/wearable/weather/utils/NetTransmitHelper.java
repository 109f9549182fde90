/*
 * Makes blocking HTTP GET requests for the RPC relay and returns the body as text. Each helper
 * builds one OkHttp client with 10-second connect, read and write timeouts, retry on connection
 * failure, and no cache. fetchUrl returns null for an empty URL, a non-2xx status, a missing body
 * or an I/O error.
 */
package com.meizu.wearable.weather.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class NetTransmitHelper {
  public final OkHttpClient okHttpClient;

  public NetTransmitHelper() {
    okHttpClient = new OkHttpClient().newBuilder()
      .connectTimeout(10, TimeUnit.SECONDS).retryOnConnectionFailure(true)
      .readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).cache(null)
      .build();
  }

  public String fetchUrl(String url) {
    if (!TextUtils.isEmpty(url) && okHttpClient != null) {
      try {
        Request request = new Request.Builder().url(url).build();
        // execute blocks the calling thread until a response arrives or a timeout expires.
        Response response = okHttpClient.newCall(request).execute();
        // isSuccessful covers codes 200 to 299, so a 404, for example, is logged and closed and
        // returns null.
        if (!response.isSuccessful()) {
          Timber.e("NetTransmitUtils request failed: %d", response.code());
          response.close();
          return null;
        }
        if (response.body() != null) {
          return response.body().string();
        }
      } catch (IOException e) {
        e.printStackTrace();
        Timber.e(e, "NetTransmitUtils request error");
      }
    }
    return null;
  }
}
