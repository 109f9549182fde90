package com.meizu.wear.umap;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Flowable;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Client of the umap server, which keeps which devices (phone and watch companions) are bound to
 * each other. Each call is one form POST; the reply is {"code":200,"value":...}. The server's base
 * address is the setting {@code umap.base.url} (a system property).
 */
public class UmapDeviceClient {

    private static final String DEFAULT_BASE_URL = "https://umap.wearvendor.example";
    private static UmapDeviceClient instance;

    private final String baseUrl;
    private final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();

    private UmapDeviceClient(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static synchronized UmapDeviceClient getInstance() {
        if (instance == null) {
            instance = new UmapDeviceClient(System.getProperty("umap.base.url", DEFAULT_BASE_URL));
        }
        return instance;
    }

    /**
     * Drops the instance, so the next getInstance starts with fresh state and the current setting.
     */
    public static synchronized void reset() {
        instance = null;
    }

    public static void clearInstance() {
        reset();
    }

    /**
     * Binds the watch {@code remoteId} to the phone {@code localId}; emits whether the server took
     * the binding.
     */
    public Flowable<Boolean> bind(String localId, String localName, String remoteId, String brAddress,
                                  String remoteName) {
        return Flowable.fromCallable(() -> post("/device/bind", Boolean.class,
                "localId", localId, "localName", localName, "remoteId", remoteId,
                "brAddress", brAddress, "remoteName", remoteName));
    }

    /**
     * Emits whether {@code remoteId} is bound to {@code localId}.
     */
    public Flowable<Boolean> isBound(String localId, String remoteId) {
        return Flowable.fromCallable(() -> post("/device/isBound", Boolean.class,
                "localId", localId, "remoteId", remoteId));
    }

    public Flowable<Boolean> isDeviceBound(String localId, String remoteId) {
        return isBound(localId, remoteId);
    }

    public Flowable<Boolean> isLinked(String localId, String remoteId) {
        return isBound(localId, remoteId);
    }

    /**
     * Emits the devices bound to {@code localId}.
     */
    public Flowable<List<UmapDeviceBean>> requestDevices(String localId) {
        return Flowable.fromCallable(() -> post("/device/list",
                new TypeToken<List<UmapDeviceBean>>() {}.getType(), "localId", localId));
    }

    private <T> T post(String path, java.lang.reflect.Type valueType, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        Request request = new Request.Builder().url(baseUrl + path).post(form.build()).build();
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("umap " + path + ": HTTP " + response.code());
            }
            JsonObject reply = gson.fromJson(response.body().string(), JsonObject.class);
            if (reply == null || !reply.has("code") || reply.get("code").getAsInt() != 200) {
                throw new IOException("umap " + path + ": " + reply);
            }
            return gson.fromJson(reply.get("value"), valueType);
        }
    }
}
