/*
 * Sends HTTP requests through OkHttp in one of three ways: a GET with query parameters, a form
 * POST, or a raw-body POST. It returns the response as a string or as an open body stream, and
 * logs request details along the way. requestString and requestInputStream2 are the entry points:
 * they serialize the POST object and parameters to JSON, log them with command results masked by
 * sanitizeRequestBody, pick a sender by method code 0, 1 or 2, then read or expose the body.
 * Clients and headers come from the shared httpConfig, which release() shuts down and sets to
 * null, so no request may follow it. logEnabled is instance state that requestString rewrites on
 * every call and requestInputStream2 only reads.
 */
package com.meizu.data.interaction.net;

import android.text.TextUtils;

import com.meizu.business.bean.MzRequest;
import com.meizu.business.snbbean.SnbRequest;
import com.meizu.tsmagent.se.SEManager;
import com.meizu.tsmcommon.bean.Command;
import com.meizu.tsmcommon.util.JsonUtil;
import com.meizu.tsmcommon.util.ValueUtil;
import com.mzpay.log.MPLog;

import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AccessServer {

    /**
     * Gates the success, failure and timing logs of the send methods; requestString overwrites it
     * on each call, so a value set from outside lasts only until the next requestString.
     */
    public boolean logEnabled = true;
    public com.meizu.data.interaction.net.HttpConfig httpConfig;

    public AccessServer() {
        httpConfig = new HttpConfig();
    }

    /**
     * Drains the body in 1 KB chunks into memory and returns it as text; a null response gives an
     * empty string, not null. An IOException while reading is rethrown after the finally block
     * closes the body; other exceptions are printed and whatever was read so far is returned.
     */
    public final String readResponseBody(Response response) throws java.io.IOException {
        long total = 0;
        java.io.ByteArrayOutputStream sb = new java.io.ByteArrayOutputStream();
        if (response != null) {
            try {
                InputStream is = response.body().byteStream();
                int len = 0;
                byte[] buf = new byte[1024];
                // read returns -1 at end of stream; total only feeds the debug line below, e.g. a
                // 2500-byte body arrives as 1024 + 1024 + 452.
                while ((len = is.read(buf)) != -1) {
                    total += len;
                    sb.write(buf, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof java.io.IOException) {
                    throw (java.io.IOException) e;
                }
            } finally {
                try {
                    // Closing in finally frees the connection even when reading fails part way.
                    response.body().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        MPLog.logTaggedDebug("AccessServer_TSM", "changeInputStream total content-length: " + total + " bytes ");
        // ByteArrayOutputStream.toString() decodes with the platform default charset.
        return sb.toString();
    }

    /**
     * Never throws: any failure, such as a URL that HttpUrl.parse cannot handle or a network
     * error, is logged and null is returned, which requestString turns into an IOException.
     * Non-2xx responses are returned like successful ones.
     */
    public final Response doGet2(String url, Map<String, String> header, Map<String, String> params) {
        Response response = null;
        try {
            HttpUrl.Builder urlBuilder = null;
            // Parameters go through HttpUrl so OkHttp percent-encodes them; with a null map the
            // URL string is used unchanged.
            if (params != null) {
                urlBuilder = HttpUrl.parse(url).newBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            
            Request.Builder requestBuilder = new Request.Builder();
            if (urlBuilder != null) {
                requestBuilder.url(urlBuilder.build());
            } else {
                requestBuilder.url(url);
            }
            if (header != null && header.size() > 0) {
                // headers() replaces every header on the builder, so the whole map is applied at
                // once; a null or empty map sends none.
                requestBuilder.headers(httpConfig.buildHeaders(header));
            }
            Request request = requestBuilder.build();
            Call call = httpConfig.getDefaultClient().newCall(request);
            response = call.execute();
            if (logEnabled) {
                if (response.isSuccessful()) {
                    MPLog.logTaggedDebug("AccessServer_TSM", "doGet() successfully " + response.code() + "," + response.message());
                } else {
                    MPLog.logTaggedDebug("AccessServer_TSM", "doGet() failure ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            MPLog.logTaggedDebug("AccessServer_TSM", "doGet() exception " + e.getMessage());
        }
        return response;
    }

    /**
     * Posts the string as-is, with JSON in UTF-8 as the default content type when contentType is
     * empty. An IOException from the call reaches the caller, while other exceptions yield null.
     * The client is looked up per URL and handed to HttpConfig.releaseClient once the call ends,
     * whether it succeeded or not.
     */
    public final Response doPostForBody2(String url, String jsonBody, Map<String, String> header, String contentType) throws java.io.IOException {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Request request;
        RequestBody body = RequestBody.create(MediaType.parse(ValueUtil.isEmpty(contentType) ? "application/json;charset=utf-8" : contentType), jsonBody);
        if (header != null && header.size() > 0) {
            requestBuilder.headers(httpConfig.buildHeaders(header));
        }
        request = requestBuilder.post(body).build();
        OkHttpClient client = null;
        Response response;
        try {
            client = httpConfig.getClientForUrl(url);
            Call call = client.newCall(request);
            response = call.execute();
            if (logEnabled) {
                if (response.isSuccessful()) {
                    MPLog.logTaggedDebug("AccessServer_TSM", "doPostForBody() successfully " + response.code() + "," + response.message());
                } else {
                    MPLog.logTaggedDebug("AccessServer_TSM","doPostForBody() failure " + response.code() + ","+ response.message());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
            if (e instanceof java.io.IOException) {
                throw (java.io.IOException) e;
            }
        } finally {
        	// Identity check, so the shared default client is never released here; only a client
        	// obtained for this URL is.
        	if( client != null && client != httpConfig.getDefaultClient() ) {
                com.meizu.data.interaction.net.HttpConfig.releaseClient(client);
        	}
        }
        return response;
    }

    /**
     * Sends the map as a form-encoded POST on the default client, skipping entries whose key is
     * null or empty. There is no try block, so any exception from execute reaches the caller;
     * non-2xx responses are returned as-is.
     */
    public final Response doPostForKeyValue2(String url, Map<String, String> map, Map<String, String> header) throws java.io.IOException {
        Request.Builder requestBuilder = new Request.Builder();
        FormBody.Builder builder = new FormBody.Builder();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey())) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
        }
        requestBuilder.url(url).post(builder.build());
        if (header != null && header.size() > 0) {
            requestBuilder.headers(httpConfig.buildHeaders(header));
        }
        Request request = requestBuilder.build();
        Response response;
        Call call = httpConfig.getDefaultClient().newCall(request);
        response = call.execute();
        if (logEnabled) {
            if (response.isSuccessful()) {
                MPLog.logTaggedDebug("AccessServer_TSM", "doPostForKeyValue() successfully " + response.code() + "," + response.message());
            } else {
                MPLog.logTaggedDebug("AccessServer_TSM", "doPostForKeyValue() failure ");
            }
        }
        return response;
    }

    /**
     * Hands back the body stream unread and unclosed, so closing it is up to the caller; a null
     * response gives null.
     */
    public final InputStream getBodyStream(Response response) {
        if (response != null) {
            try {
                return response.body().byteStream();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    // Masks device log output captured in command results before the request body is logged
    public final String sanitizeRequestBody(Object pojo, String body) {
        try {
            List<Command> commands = null;
            Object copy = null;

            if (pojo instanceof SnbRequest) {

                copy = ((SnbRequest) pojo).copy();
                commands = ((SnbRequest) copy).getCommand_results().results;
            } else if (pojo instanceof MzRequest) {

                copy = ((MzRequest) pojo).copy();
                commands = ((MzRequest) copy).getCommand_results().getResults();

            } else {
                return body;
            }

            if (commands != null) {
                Iterator iterator = commands.iterator();
                while (iterator.hasNext()) {

                    Command command = (Command) iterator.next();
                    // A matching result is replaced whole by a placeholder, not trimmed.
                    if (command != null && command.getResult() != null && command.getResult().contains("D MeizuPay:")) {
                        MPLog.debugTagged("AccessServer_TSM", "remove system log print from result");
                        command.setResult("@@ app log @@");
                    }


                }
            }
            return JsonUtil.getInstance().toJson(copy);
        } catch (Exception e) {

            return body;
        }
    }

    /**
     * Once httpConfig is null, any later request call on this instance fails with a
     * NullPointerException.
     */
    public void release() {
        httpConfig.release();
        httpConfig = null;
    }

    /**
     * Method 0 sends a GET with params as the query, 1 sends params as a form POST, and 2 posts
     * the JSON of postObj with contentType. Any other value sends nothing and returns null. Both
     * objects are serialized up front for logging, and for method 2 that JSON is also the body.
     */
    public String requestString(String url, Map<String, String> params, Object postObj, Map<String, String> headers, int method, String contentType) throws java.io.IOException {
        String json = JsonUtil.getInstance().toJson(postObj);
        String jsonParams = JsonUtil.getInstance().toJson(params);
        // Requests whose JSON contains this marker log according to SEManager.logIgnoredAids and
        // all others log; since the field persists, the choice also governs later
        // requestInputStream2 calls.
        if( json != null && json.contains("getignoredaid") ) {
            logEnabled = SEManager.logIgnoredAids;
        }
        else {
            logEnabled = true;
        }
        if (logEnabled) {
            MPLog.logTaggedDebug("AccessServer_TSM", "request() begin. Url:" + url + ", method: " + method);
            MPLog.logTaggedDebug("AccessServer_TSM", "headers: " + JsonUtil.getInstance().toJson(headers));

            if (!TextUtils.isEmpty(json)) {
                MPLog.logTaggedDebug("AccessServer_TSM", "body: " + sanitizeRequestBody(postObj, json));
            }
            if (!TextUtils.isEmpty(jsonParams)) {
                MPLog.logTaggedDebug("AccessServer_TSM", "param: " + jsonParams);
            }
        }
        long start = System.currentTimeMillis();

        String result = null;
        switch (method) {
            case 0: {
                Response getResponse = doGet2(url, headers, params);
                if (getResponse == null) {
                    throw new java.io.IOException("doGet() failed");
                }
                // The status code is not checked, so the body of an error response comes back as
                // the result.
                result = readResponseBody(getResponse);
                break;
            }
            case 1: {
                // A failure here throws, whereas doPostForBody2 below can return null for a non-IO
                // exception, which readResponseBody turns into an empty string.
                result = readResponseBody(doPostForKeyValue2(url, params, headers));
                break;
            }
            case 2: {
                result = readResponseBody(doPostForBody2(url, json, headers, contentType));
                break;
            }
        }
        if (logEnabled) {
            MPLog.logTaggedDebug("AccessServer_TSM", "request() end. CostTime: " + (System.currentTimeMillis() - start) + " ms");
            // Logs the entire response body.
            MPLog.logDebug("" + result);
        }
        return result;
    }

    /**
     * Same dispatch as requestString, but it returns the unread body stream, which the caller must
     * close. It does not recompute logEnabled. A failed GET or an unknown method gives null
     * instead of an exception.
     */
    public InputStream requestInputStream2(String url, Map<String, String> params, Object postObj, Map<String, String> headers, int method, String contentType) throws java.io.IOException {
        String json = JsonUtil.getInstance().toJson(postObj);
        String jsonParams = JsonUtil.getInstance().toJson(params);

        if (logEnabled) {
            MPLog.logTaggedDebug("AccessServer_TSM", "request() begin. Url:" + url + ", method: " + method);
            MPLog.logTaggedDebug("AccessServer_TSM", "headers: " + JsonUtil.getInstance().toJson(headers));
            if (!TextUtils.isEmpty(json)) {
                MPLog.logTaggedDebug("AccessServer_TSM", "body: " + sanitizeRequestBody(postObj, json));
            }
            if (!TextUtils.isEmpty(jsonParams)) {
                MPLog.logTaggedDebug("AccessServer_TSM", "param: " + jsonParams);
            }
        }
        long start = System.currentTimeMillis();

        InputStream is = null;
        switch (method) {
            case 0: {
                is = getBodyStream(doGet2(url, headers, params));
                break;
            }
            case 1: {
                is = getBodyStream(doPostForKeyValue2(url, params, headers));
                break;
            }
            case 2: {
                is = getBodyStream(doPostForBody2(url, json, headers, contentType));
                break;
            }
        }
        if (logEnabled) {
            MPLog.logTaggedDebug("AccessServer_TSM", "requestInputStream() end, CostTime: " + (System.currentTimeMillis() - start) + " ms");
            // Logs the stream object's string form, not its content.
            MPLog.logDebug(""+is);
        }
        return is;
    }
}
