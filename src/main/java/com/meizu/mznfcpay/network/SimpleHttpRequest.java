/*
 * Holds one HTTP request as a URL plus header and parameter maps, filled by chainable put calls.
 * It is sent as a POST through either the TSM request manager or the default one, or as a GET
 * through the default one. Each send records the status code, message or body into an optional
 * Result. A 200 reply returns the body, a 401 raises AuthException, and other failures return
 * null. The maps persist after sending, so callers can swap the token and resend the same object.
 */
package com.meizu.mznfcpay.network;

import android.text.TextUtils;
import android.util.Pair;

import com.meizu.mznfcpay.common.Result;
import com.mzpay.log.MPLog;
import com.elterix.net.RequestManager;
import com.elterix.net.RequestParams;
import com.elterix.net.TsmServerRequestManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class SimpleHttpRequest {

    public String url;
    /**
     * Both maps stay null until the first put. executePost reads mRequestHeaders directly, so a
     * request needs at least one header before posting.
     */
    public HashMap<String, String> mRequestHeaders;
    public HashMap<String, String> mParams;

    public SimpleHttpRequest(String url) {
        this.url = url;
    }

    /**
     * Creates the map on first use, and after that skips a value equal to the stored one. Because
     * an absent key reads as null, putting null for a missing key after the first put stores
     * nothing. Any other value replaces the earlier one for the key.
     */
    public SimpleHttpRequest putHeader(String key, String value) {
        if (mRequestHeaders == null) {
            mRequestHeaders = new HashMap<>();
        } else if (TextUtils.equals(mRequestHeaders.get(key), value)) {
            return this;
        }
        mRequestHeaders.put(key, value);
        return this;
    }

    public SimpleHttpRequest putAllHeaders(List<Pair<String, String>> headers) {
        for (Pair<String, String> header : headers) {
            putHeader(header.first, header.second);
        }
        return this;
    }

    /**
     * Same rules as putHeader, applied to the parameter map.
     */
    public SimpleHttpRequest putParam(String key, String value) {
        if (mParams == null) {
            mParams = new HashMap<>();
        } else if (TextUtils.equals(mParams.get(key), value)) {
            return this;
        }
        mParams.put(key, value);
        return this;
    }

    public SimpleHttpRequest putAllParams(List<Pair<String, String>> params) {
        for (Pair<String, String> param : params) {
            putParam(param.first, param.second);
        }
        return this;
    }

    /**
     * Uses the TSM manager when isTsm is set. The status code goes into the Result detail before
     * the body is read. A 200 body is logged when logging is on and the URL is not on the
     * unauthenticated list, then returned as succeeded data. A 401 sets the re-login message and
     * throws AuthException, which the catch below logs and rethrows. Other statuses, timeouts and
     * exceptions set a message and return null.
     */
    public String executePost(boolean isTsm, Result result) throws AuthException {
        if (MPLog.loggingEnabled) {
            MPLog.logTaggedDebug("SimpleHttpRequest", "sync() " + this.toString());
        }
        RequestParams.Builder builder = new RequestParams.Builder().setTag("SimpleHttpRequest").setUrl(this.url).setParams(mParams).setHeaders(this.mRequestHeaders);
        if (mRequestHeaders.containsKey("Content-Type"))
            builder.setContentType(mRequestHeaders.get("Content-Type"));
        RequestParams request = builder.build();
        RequestManager requestManager = isTsm ? TsmServerRequestManager.getInstance() : RequestManager.getInstance();
        try {
            Response response = requestManager.post(request);
            int code = response.code();
            MPLog.logTaggedDebug("SimpleHttpRequest", "sync() <<< code: " + code);
            // try-with-resources closes the body on every path, including the 401 throw.
            try (ResponseBody body = response.body()) {
                Result.withDetail(result, "" + code);
                if (code == 200) {
                    String responseStr = body.string();
                    if (MPLog.loggingEnabled && !TextUtils.isEmpty(responseStr) && !isUnOauthUrl(this.url)) {
                        String str = responseStr;
                        // mask the recover_pwd value before logging
                        if ("https://app-nfc.example/api/bus/sudo.do".equals(this.url) && str.contains("recover_pwd")) {
                            // Masks the text between the first char code 58 after the key and the
                            // first char code 44 after it, only when both are found. replace swaps
                            // every occurrence of that text in the logged copy; the returned body
                            // stays unmasked.
                            int firstIndex = str.indexOf("recover_pwd");
                            int secondIndex = str.indexOf(58, firstIndex);
                            int thirdIndex = str.indexOf(44, firstIndex);
                            if (thirdIndex > 0 && secondIndex > 0) {
                                str = str.replace(str.subSequence(secondIndex + 1, thirdIndex), "***");
                            }
                        }
                        MPLog.logDebug(str);
                    }
                    return Result.withDataSucceeded(result, responseStr);
                } else if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    Result.withMessage(result, "账户异常，请重新登录");
                    throw new AuthException("账户异常，请重新登录");
                } else {
                    MPLog.logError("unknown server code:" + code + ", msg: " + response.message());
                    Result.withMessage(result, response.message());
                }
            }
        } catch (AuthException e) {
            MPLog.logTaggedDebug("SimpleHttpRequest", "sync() AuthException: " + e.getMessage());
            Result.withMessage(result, e.getMessage());
            throw e;
        } catch (SocketTimeoutException sockEx) {
            Result.withMessage(result, "网络连接超时");
        } catch (Exception e) {
            MPLog.logTaggedDebug("SimpleHttpRequest", "sync() Exception: " + e.getMessage());
            Result.withMessage(result, e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Exact match against a single URL; any other string, including that URL with a query, returns
     * false.
     */
    public boolean isUnOauthUrl(String url) {
        switch (url) {
            case "https://app-nfc.example"
                    + "/unOauth/app/getCardSupportCity.do": return true;
        }
        return false;
    }

    /**
     * POST through the default manager.
     */
    public String execute(Result result) throws AuthException {
        return executePost(false, result);
    }
    /**
     * GET with no Result to record into.
     */
    public String executeGetNoResult() throws AuthException {
        return executeGet(null);
    }
    /**
     * GET through the default manager with no Content-Type handling. It has the same 200 and 401
     * outcomes as executePost, but only timeouts, null pointers and IO errors are caught; other
     * runtime exceptions propagate.
     */
    public String executeGet(Result result) throws AuthException {
        RequestParams request = new RequestParams.Builder().setTag("SimpleHttpRequest").setUrl(this.url).setParams(mParams).setHeaders(this.mRequestHeaders).build();
        RequestManager requestManager = RequestManager.getInstance();
        try {
            Response response = requestManager.get(request);
            try (ResponseBody body = response.body()) {
                int code = response.code();
                if (code == 200)
                    return Result.withDataSucceeded(result, body.string());
                else if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    Result.withMessage(result, "账户异常，请重新登录");
                    throw new AuthException("账户异常，请重新登录");
                } else {
                    MPLog.logWarn("unknown server code:" + code);
                    Result.withMessage(result, response.message());
                }
            }
        } catch (SocketTimeoutException sockEx) {
            Result.withMessage(result, "网络连接超时");
        } catch (NullPointerException | IOException ex) {
            ex.printStackTrace();
            Result.withMessage(result, ex.getMessage());
        }
        return null;
    }

    @Override
    public String toString() {
        // Used by the debug log in executePost; it includes every header and parameter value.
        return "{ \n mUrl:" + this.url + ",\n mRequestHeaders" + this.mRequestHeaders + ",\n mParams" + this.mParams + '}';
    }
}
