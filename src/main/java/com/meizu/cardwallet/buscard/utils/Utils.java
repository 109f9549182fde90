package com.meizu.cardwallet.buscard.utils;

import android.os.Build;

import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Blocking calls to the card issuer's order system. */
public class Utils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private final String tag;

    public Utils(String tag) {
        this.tag = tag;
    }

    /** The device's serial number. */
    public static String getSn() {
        return Build.SERIAL;
    }

    /**
     * Posts the parameters as JSON with the headers. 0 with the answer in outputs[0], or -1000002
     * with the reason there when the server can't be reached or answers an HTTP error.
     */
    public int getFromRemoteServer(String url, Map<String, String> headers, Map<String, String> params, String[] outputs) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag)
                .post(RequestBody.create(JSON, new Gson().toJson(params)));
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    builder.addHeader(e.getKey(), e.getValue());
                }
            }
        }
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            if (!response.isSuccessful()) {
                outputs[0] = response.code() + " " + response.message();
                return -1000002;
            }
            outputs[0] = response.body() == null ? null : response.body().string();
            return 0;
        } catch (Exception e) {
            outputs[0] = e.getMessage();
            return -1000002;
        }
    }
}
