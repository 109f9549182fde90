/*
 * Posts one watch activation as an HTTPS form and reports whether the server accepted it. Each
 * instance builds one OkHttp client that uses the platform's default trust manager and hostname
 * verifier, keeps no idle connections and times out after 10 seconds. If building the client
 * fails, the field stays null and every post returns null. buildParams turns a WatchActivation
 * into form fields, buildRequest encodes them, and activateWatch returns true only for HTTP 200
 * with a JSON "code" of 200.
 */
package com.meizu.wear.activation;

import android.location.Location;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.meizu.push.crypto.Cryptor;
import com.meizu.push.crypto.HexUtil;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

class ActivationUploader {
    /**
     * Built during construction; stays null if createHttpClient catches a failure.
     */
    public OkHttpClient httpClient = createHttpClient();

    public ActivationUploader() {
    }


    public final OkHttpClient createHttpClient() {
        OkHttpClient okHttpClient = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default CA certificates.
            factory.init((KeyStore) null);

            // Get hold of the default trust manager
            TrustManager[] trustManagers = factory.getTrustManagers();
            // Requires exactly one X509TrustManager. The IllegalStateException thrown otherwise is
            // not in the catch list, so it escapes the constructor.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());

            okHttpClient =
                    new OkHttpClient.Builder()
                            .sslSocketFactory(sslContext.getSocketFactory(), trustManager)
                            .hostnameVerifier((hostname, session) -> verifyHostname(hostname, session))
                            .connectionPool(new ConnectionPool(0, 10, TimeUnit.SECONDS))
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .build();
        } catch (KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
            Timber.e("something error happen during build OkHttpClient");
            e.printStackTrace();
        }
        return okHttpClient;
    }

    /**
     * Defers to the HttpsURLConnection default verifier, which checks that the server certificate
     * matches the requested host name.
     */
    public static boolean verifyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }

    /**
     * With null or empty params the request stays a GET, OkHttp's default; otherwise it becomes a
     * form POST. Entries with a null value are skipped, so a null eid simply leaves out the "eid"
     * field.
     */
    public final Request buildRequest(String url, ArrayMap<String, String> params) {
        Request.Builder builder = new Request.Builder();
        builder.url(url).header("Connection", "Close");
        if (params != null && !params.isEmpty()) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if (entry.getValue() != null) {
                    formBuilder.add(entry.getKey(), entry.getValue());
                }
            }
            builder.post(formBuilder.build());
        }
        return builder.build();
    }

    /**
     * Latitude and longitude are added only when a location exists. The IMEI must be non-null,
     * because getBytes is called on it directly.
     */
    public final ArrayMap<String, String> buildParams(WatchActivation activation) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.ensureCapacity(4);

        Location location = activation.getLocation();
        if (location != null) {
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }

        String imei = activation.getImei();
        String sn = activation.getSn();
        // The token is the IMEI bytes, in the platform default charset, encrypted with type
        // CRYPTO_NO_KEY and then hex-encoded.
        String token = HexUtil.toHex(Cryptor.encrypt(Cryptor.Type.CRYPTO_NO_KEY, imei.getBytes()));
        String iotType = String.valueOf(2098956);
        String eid = activation.getEid();
        params.put("token", token);
        params.put("imei", imei);
        params.put("sn", sn);
        params.put("iot_type", iotType);
        params.put("eid", eid);
        params.put("ver", "1.0");
        return params;
    }

    /**
     * Returns null when the client is null or the call throws IOException; otherwise the caller
     * owns the response and must close its body.
     */
    public final Response executePost(String url, ArrayMap<String, String> params) {
        Response response = null;
        try {
            if (httpClient != null) {
                response = httpClient.newCall(this.buildRequest(url, params)).execute();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Returns false on a missing or non-200 HTTP response, an empty body, a parse error, or a JSON
     * "code" other than 200. For example, the body {"code":500,"msg":"busy"} logs responseCode 500
     * with msg busy and returns false. The finally block closes the body even after the early
     * returns.
     */
    public boolean activateWatch(WatchActivation activation) {
        Timber.d("begin activate");
        final String url = "https://analysis.wearvendor.example/api/iot_active_collection";
        ArrayMap<String, String> params = buildParams(activation);
        Response response = executePost(url, params);
        // -1 stays in place when the JSON has no "code" field, and then appears in the failure
        // log.
        int responseCode = -1;
        String msg = null;
        try {
            if (response != null && response.body() != null && response.code() == 200) {
                String result = response.body().string();
                if (TextUtils.isEmpty(result)) {
                    Timber.e("activate watch has a empty response!");
                    return false;
                }
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("code")) {
                    responseCode = jsonObject.getInt("code");
                }
                if (200 == responseCode) {
                    Timber.d("activate watch success!");
                    return true;
                }
                if (jsonObject.has("msg")) {
                    msg = jsonObject.getString("msg");
                }
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        } finally {
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
        Timber.e("activate watch fail! responseCode is " + responseCode + " msg = " + msg);
        return false;
    }
}
