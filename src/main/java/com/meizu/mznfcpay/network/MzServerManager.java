/*
 * Builds and sends the app's server calls: SMS send and check, the app list, transfer data,
 * entrance-card queries, trade history and password checks. Every network call except verifyPwd
 * starts from newRequest. newRequest swaps the placeholder host for the configured domain and
 * attaches device headers plus signed parameters with a fresh nonce. Requests then go either
 * through performAuthorizedRequest, which adds an access token, posts, and on a 401 refreshes the
 * token and retries once, or through performRequestOnce, which sends no token. Bodies are JSON
 * envelopes parsed with Gson into ResultModel or read for a code field. Most methods swallow
 * failures other than token errors and return null, an empty string or false, recording details in
 * the optional Result.
 */
package com.meizu.mznfcpay.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meizu.business.config.URLConfig;
import com.meizu.business.user.HeaderComposerSnb;
import com.meizu.business.user.RequestHeaderParams;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.account.AuthTokenException;
import com.meizu.mznfcpay.account.FlymeTokenCache;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.account.ITokenProvider;
import com.meizu.mznfcpay.buscard.trade.TradeInfoModel;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.PhoneUtilsExt;
import com.meizu.mznfcpay.common.util.StringParser;
import com.meizu.mznfcpay.entrance.debug.EntranceCardDebug;
import com.meizu.mznfcpay.entrance.model.AccountVerifyResult;
import com.meizu.mznfcpay.entrance.model.AppInfo;
import com.meizu.mznfcpay.entrance.model.AppList;
import com.meizu.mznfcpay.jni.NativeService;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.mznfcpay.model.UserExistEntranceCard;
import com.meizu.mznfcpay.model.UserExistEntranceCardExtraInfo;
import com.meizu.mznfcpay.utils.FlymeEnviroment;
import com.meizu.wear.common.retrofit.RetrofitFactory;
import com.mzpay.log.MPLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流水等服务请求
 */

public class MzServerManager {


    /**
     * Returns true only when the server's JSON carries code 200. Token and server exceptions
     * propagate. Any other failure, such as a null or non-JSON body making parseResultCode throw,
     * is printed and yields false.
     */
    public static boolean verifySmsCode(int smsType, String phoneNum, String smsCode, ITokenProvider tokenProvider) throws AuthTokenException, ServerException {
        SimpleHttpRequest request = newRequest("https://app-nfc.example" + "/oauth/sms/checkSms.do");
        request.putParam("type", String.valueOf(smsType));
        request.putParam("phone", phoneNum);
        request.putParam("code", smsCode);
        boolean[] success = new boolean[1];
        try {
            String result = performDefaultRequest(request, tokenProvider);
            int code = parseResultCode(result);
            success[0] = code == 200;
        } catch (AuthTokenException e) {
            throw e;
        } catch (ServerException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return success[0];
    }

    /**
     * Picks the token source by sign-in state. When signed in, it asks the given provider, or a
     * new default provider when that is null, forcing a refresh if forceUpgradeToken is set. When
     * signed out, it reuses the cached stored token and ignores the flag. TSM requests carry the
     * token as the x-mztsm-access-token header and all others as the access_token parameter, so a
     * second call replaces the earlier token under the same key.
     */
    public static void applyAccessToken(boolean forceUpgradeToken, SimpleHttpRequest request, ITokenProvider tokenProvider, boolean isTsm) throws AuthTokenException {
        String token;
        if (FlymeEnviroment.isLogined()) {
            tokenProvider = tokenProvider != null ? tokenProvider : new FlymeTokenProvider();
            token = tokenProvider.getToken(forceUpgradeToken);
        } else {
            token = FlymeTokenCache.getInstance().getStoredToken();
        }
        if (isTsm) {
            request.putHeader("x-mztsm-access-token", token);
        } else {
            request.putParam("access_token", token);
        }
    }

    /**
     * Same as sendSms with no extra params field.
     */
    public static String sendSmsCode(int smsType, String phoneNum, ITokenProvider tokenProvider) throws AuthTokenException, ServerException {
        return sendSms(smsType, phoneNum, null, tokenProvider);
    }

    /**
     * Returns the raw response body; token errors propagate, and any other exception is printed
     * and gives null. The params field is only sent when bodyParams is non-empty.
     */
    public static String sendSms(int smsType, String phoneNum, String bodyParams, ITokenProvider tokenProvider) throws AuthTokenException, ServerException {
        SimpleHttpRequest request = newRequest("https://app-nfc.example" + "/oauth/sms/sendSms.do");
        request.putParam("type", String.valueOf(smsType));
        request.putParam("phone", phoneNum);
        if (!TextUtils.isEmpty(bodyParams)) {
            request.putParam("params", bodyParams);
        }
        try {
            String result = performDefaultRequest(request, tokenProvider);
            return result;
        } catch (AuthTokenException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A non-null recoverPwd switches to the tokenless path and is sent as the recover-pwd header;
     * otherwise the access token is applied. On a successful envelope the Result is marked
     * succeeded and the value returned. Otherwise it returns null, storing the envelope's message,
     * the exception's message or the fixed text only if the Result has no message yet.
     */
    public static GetAppListModel fetchAppList(ITokenProvider tokenProvider, String city, String recoverPwd, Result result) {
        SimpleHttpRequest request = newRequest("https://app-nfc.example" + "/bank/getAppList.do");
        request.putParam("sp_id", "0");
        request.putParam("version", HeaderComposerSnb.headerParams.appV);
        if (!TextUtils.isEmpty(city)) {
            request.putParam("city", city);
        }
        if (recoverPwd != null) {
            request.putHeader("recover-pwd", recoverPwd);
        }

        try {
            String result1 = recoverPwd != null ? performUnauthRequest(request, result)
                    : performRequestWithResult(request, tokenProvider, result);
            ResultModel<GetAppListModel> resultModel = new Gson().fromJson(result1,
                    new TypeToken<ResultModel<GetAppListModel>>() {
                    }.getType());
            if (resultModel != null && resultModel.isSuccess()) {
                GetAppListModel value = resultModel.getValue();
                Result.markSucceeded(result);
                return value;
            } else {
                Result.withMessageIfEmpty(result, resultModel != null ? resultModel.getMessage() : "getAppList Failed");
                MPLog.logInfoTagged("MzServerManager", "getAppList() failed!!!");
            }
        } catch (Exception e) {
            Result.withMessageIfEmpty(result, e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends imei and sn as a JSON string in the data parameter. Returns the raw body, which is
     * null when the post fails without an exception, or an empty string when an exception was
     * printed.
     */
    public static String getTransferData(ITokenProvider tokenProvider) {
        SimpleHttpRequest request = newRequest("https://app-nfc.example" + "/oauth/bus/getTransferData.do");
        RequestHeaderParams headerParams = HeaderComposerSnb.headerParams;
        request.putParam("version", headerParams.appV);
        JsonObject bodyDataObj = new JsonObject();
        bodyDataObj.addProperty("imei", headerParams.imei);
        bodyDataObj.addProperty("sn", headerParams.sn);
        request.putParam("data", bodyDataObj.toString());
        String body = "";
        try {
            body = performDefaultRequest(request, tokenProvider);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Returns 0 and writes the body into transferResult[0] on success, so the array needs at least
     * one slot. Otherwise the Result detail, which executePost sets to the HTTP status as text, is
     * parsed as the return value, with -1 as the fallback. Example: a 404 reply sets the detail to
     * "404", and the method returns 404.
     */
    public static final int updateTransferData(String appAid, int operCode, String transferId, String[] transferResult, ITokenProvider tokenProvider) {
        SimpleHttpRequest request = newRequest("https://app-nfc.example" + "/oauth/bus/updateTransferData.do");
        RequestHeaderParams headerParams = HeaderComposerSnb.headerParams;
        request.putParam("version", headerParams.appV);
        JsonObject bodyDataObj = new JsonObject();
        bodyDataObj.addProperty("dest_imei", headerParams.imei);
        bodyDataObj.addProperty("dest_sn", headerParams.sn);
        bodyDataObj.addProperty("instance_id", appAid);
        bodyDataObj.addProperty("order_id", transferId);
        bodyDataObj.addProperty("op", operCode);
        bodyDataObj.addProperty("cplc", headerParams.cplc);
        request.putParam("data", bodyDataObj.toString());
        String body = "";
        // Checked below; success depends on executePost recording a 200 reply into this Result.
        Result result = Result.failure();
        try {
            body = performRequestWithResult(request, tokenProvider, result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result.isSuccess()) {
            transferResult[0] = body;
            return 0;
        } else {
            String resultDetail = result.getDetail();
            int statusCode = StringParser.parseInt(resultDetail, -1);
            return statusCode;
        }
    }

    /**
     * A token error that carries a login intent propagates so the caller can prompt sign-in; one
     * without it is dropped and the request goes out with no token added. A 401 from the first
     * post forces a token refresh, overwrites the token in the same request and resends once. That
     * resend goes through execute, which posts with isTsm false, and a second 401 is printed and
     * gives an empty string.
     */
    public static String performAuthorizedRequest(SimpleHttpRequest request, ITokenProvider tokenProvider, boolean isTsm, Result result) throws AuthTokenException {
        try {
            applyAccessToken(false, request, tokenProvider, isTsm);
        } catch (AuthTokenException e) {
            if (e.getLoginIntent() != null) {
                throw e;
            }
        }
        try {
            String body = request.executePost(isTsm, result);
            return body;
        } catch (AuthException e) {
            // retry once with a refreshed token
            applyAccessToken(true, request, tokenProvider, isTsm);
            try {
                String body = request.execute(result);
                return body;
            } catch (AuthException e2) {
                e2.printStackTrace();
                return "";
            }
        }
    }

    /**
     * The common values go out as HTTP headers, but the signed values are added as request
     * parameters. The pay server's address follows the issuer's domain setting (EnvConfig.DOMAIN).
     */
    public static SimpleHttpRequest newRequest(String url) {
        // Common and signed values are rebuilt on each call, so every request gets its own nonce
        // and signature. Only URLs containing the exact prefix with its trailing slash are
        // rewritten, so the rest of the path follows DOMAIN directly. URLs without that prefix
        // pass through unchanged.
        return new SimpleHttpRequest(url.replace("https://app-nfc.example/", com.meizu.business.config.EnvConfig.DOMAIN)).putAllHeaders(buildCommonHeaders()).putAllParams(buildSignedHeaders());
    }


    /**
     * Device headers for each request. The cplc and imei values are each sent under two names, and
     * imsi is added only when the phone reports a non-empty one.
     */
    public static List<Pair<String, String>> buildCommonHeaders() {
        Context context = MeizuPayApp.get();
        final List<Pair<String, String>> headers = new ArrayList<>();
        final RequestHeaderParams headerParams = HeaderComposerSnb.headerParams;
        headers.add(Pair.create("x-client-cplc", headerParams.cplc));
        headers.add(Pair.create("x-mztsm-cplc", headerParams.cplc));
        headers.add(Pair.create("imei", headerParams.imei));
        headers.add(Pair.create("x-mztsm-imei", headerParams.imei));
        headers.add(Pair.create("sn", headerParams.sn));
        headers.add(Pair.create("flyme-v", headerParams.flymeV));
        headers.add(Pair.create("app-v", headerParams.appV));
        headers.add(Pair.create("model", headerParams.model));
        final String imsi = PhoneUtilsExt.getImsi(context);
        if (!TextUtils.isEmpty(imsi)) {
            headers.add(Pair.create("imsi", imsi));
        }
        return headers;
    }

    /**
     * Sent as request parameters by newRequest. The signature covers model, pkg, SHA1, nonce and
     * cplc concatenated in that order with no separator. For example, model M1, pkg p, sha1 AB,
     * nonce 1000 and cplc C sign the string M1pAB1000C.
     */
    public static List<Pair<String, String>> buildSignedHeaders() {
        final Context context = MeizuPayApp.get();
        final List<Pair<String, String>> headers = new ArrayList<>();
        final RequestHeaderParams headerParams = HeaderComposerSnb.headerParams;
        headers.add(Pair.create("cplc", headerParams.cplc));
        headers.add(Pair.create("model", headerParams.model));
        final String sha1 = PhoneUtilsExt.getAppSignatureSha1(context);
        headers.add(Pair.create("SHA1", sha1));
        final String pkg = headerParams.packageName;
        headers.add(Pair.create("pkg", pkg));
        // Current time in milliseconds as decimal text, captured once so the nonce sent and the
        // nonce signed are the same value.
        final String nonce = "" + System.currentTimeMillis();
        headers.add(Pair.create("nonce", nonce));
        final String str = headerParams.model + pkg + sha1 + nonce + headerParams.cplc;
        final String signData = NativeService.getSignData(context, str);
        headers.add(Pair.create("sign", signData));
        return headers;
    }


    /**
     * Authorized post with no Result to record status or messages.
     */
    public static String performRequest(SimpleHttpRequest request, ITokenProvider tokenProvider, boolean isTsm) throws AuthTokenException {
        return performAuthorizedRequest(request, tokenProvider, isTsm, null);
    }

    /**
     * Non-TSM authorized post without a Result.
     */
    public static String performDefaultRequest(SimpleHttpRequest request, ITokenProvider tokenProvider) throws AuthTokenException {
        final boolean useTsm = false;
        return performRequest(request, tokenProvider, useTsm);
    }

    /**
     * Posts through the default manager with no token and no 401 retry.
     */
    public static String performUnauthRequest(SimpleHttpRequest request, Result result) {
        boolean auth = false;
        String body = performRequestOnce(request, auth, result);
        return body;
    }

    /**
     * Single post with no token handling. A 401 is logged with the URL and gives an empty string,
     * while other failures return the null that executePost produces.
     */
    public static String performRequestOnce(final SimpleHttpRequest request, final boolean useTmService, Result result) {
        String body = "";
        try {
            body = request.executePost(useTmService, result);
        } catch (AuthException e) {
            MPLog.logWarnTagged("MzServerManager", "Perform request auth fail:" + request.url + "/msg:" + e.getMessage());
        }
        return body;
    }

    /**
     * Non-TSM authorized post that records status and messages in result.
     */
    public static String performRequestWithResult(SimpleHttpRequest request, ITokenProvider tokenProvider, Result result) throws AuthTokenException {
        return performAuthorizedRequest(request, tokenProvider, false, result);
    }

    /**
     * Throws JSONException when the body is not a JSON object or lacks an integer code field.
     */
    public static int parseResultCode(String result) throws JSONException, ServerException {
        JSONObject object = new JSONObject(result);
        int code = object.getInt("code");
        return code;
    }

    /**
     * Sends name, ID and an optional card UID on the TSM path. When the debug switch for local app
     * info is on, it returns prepared local data with no network call. The envelope's value is
     * returned as parsed. A null body makes Gson return null, so the getValue call throws and the
     * caught error leaves null.
     */
    public static AppInfo preopenEntranceCard2(String str, String str2, String str3, Result result) {
        if (EntranceCardDebug.isAppInfoLocal()) {
            return AppList.prepareOpenCard();
        }
        SimpleHttpRequest simpleHttpRequest = newRequest(com.meizu.mznfcpay.constant.URLConfig.prepareOpenMifareUrl);
        simpleHttpRequest.putParam("userName", str);
        simpleHttpRequest.putParam("userID", str2);
        if (!TextUtils.isEmpty(str3)) {
            simpleHttpRequest.putParam("cardUID", str3);
        }
        AppInfo appInfo = null;
        try {
            String performAuthorizedRequest = performAuthorizedRequest(simpleHttpRequest, new FlymeTokenProvider(), true, result);
            MPLog.logTaggedDebug("MzServerManager", "preopenEntranceCard() result:" + performAuthorizedRequest);
            appInfo = (AppInfo) ((ResultModel) new Gson().fromJson(performAuthorizedRequest, new TypeToken<ResultModel<AppInfo>>() {
            }.getType())).getValue();
        } catch (Exception e) {
            MPLog.logTaggedDebug("MzServerManager", "preopenEntranceCard() err: " + e.getMessage());
        }
        return appInfo;

    }


    /**
     * Fetches the user's existing entrance cards on the TSM path, returning null on any failure or
     * on an envelope not marked successful.
     */
    public static List<UserExistEntranceCard> getUserExistEntranceCards2() {
        List<UserExistEntranceCard> arrayList = null;
        SimpleHttpRequest simpleHttpRequest = newRequest(com.meizu.mznfcpay.constant.URLConfig.userExistCardUrl);
        try {
            String performAuthorizedRequest = performRequest(simpleHttpRequest, new FlymeTokenProvider(), true);
            MPLog.logTaggedDebug("MzServerManager", "getUserExistEntranceCards() result:" + performAuthorizedRequest);
            ResultModel<List<UserExistEntranceCard>> resultModel= new Gson().fromJson(performAuthorizedRequest, new TypeToken<ResultModel<List<UserExistEntranceCard>>>() {
            }.getType());
            if (resultModel != null) {
                if (resultModel.isSuccess()) {
                    arrayList = (List) resultModel.getValue();
                }
            }
        } catch (Exception e) {
            MPLog.logTaggedDebug("MzServerManager", "getUserExistEntranceCards() err: " + e.getMessage());
        }
        return arrayList;
    }


    /**
     * Looks up extra card info for a script ID on the TSM path; returns null on any failure or
     * unsuccessful envelope.
     */
    public static UserExistEntranceCardExtraInfo getUserExistEntranceCardExtraInfo2(String str) {
        UserExistEntranceCardExtraInfo userExistEntranceCardExtraInfo = null;
        SimpleHttpRequest simpleHttpRequest = newRequest(com.meizu.mznfcpay.constant.URLConfig.issueScriptLogUrl);
        simpleHttpRequest.putParam("scriptId", str);
        try {
            String performAuthorizedRequest = performRequest(simpleHttpRequest, new FlymeTokenProvider(), true);
            MPLog.logTaggedDebug("MzServerManager", "getUserExistEntranceCardExtraInfo() result:" + performAuthorizedRequest);
            ResultModel<UserExistEntranceCardExtraInfo> resultModel = new Gson().fromJson(performAuthorizedRequest, new TypeToken<ResultModel<UserExistEntranceCardExtraInfo>>() {
            }.getType());
            if (resultModel != null) {
                if (resultModel.isSuccess()) {
                    userExistEntranceCardExtraInfo = resultModel.getValue();
                }
            }
        } catch (Exception e) {
            MPLog.logTaggedDebug("MzServerManager", "getUserExistEntranceCardExtraInfo() err: " + e.getMessage());
        }
        return userExistEntranceCardExtraInfo;
    }

    /**
     * Sends a GET to the account server, whose base comes from the system property or else the
     * default URL, with action, the URL-encoded password and an access token. On a 401 it forces a
     * token refresh and resends once. If the refresh fails with a login intent, or the resend gets
     * another 401, the result is built from the code in str2. Any outcome that leaves no result,
     * such as a refresh failure without a login intent or a non-401 exception, returns a result
     * built from "000".
     */
    public static AccountVerifyResult verifyPwd(String str) {
        FlymeTokenProvider flymeTokenProvider = new FlymeTokenProvider();
        String str2 = "198001";
        // The account server follows the sign-in server setting, as the account component's requests do.
        SimpleHttpRequest httpRequest = new SimpleHttpRequest(System.getProperty(RetrofitFactory.SERVER_PROPERTY, "https://i.account.example")
                + "/uc/oauth/member/isValidPasswordByAction");
        // The pairs are kept in a list so the retry can append a new access_token and replay all
        // of them.
        List arrayList = new ArrayList();
        arrayList.add(new Pair("action", "close_push"));
        AccountVerifyResult accountVerifyResult = null;
        try {
            arrayList.add(new Pair("pwd", URLEncoder.encode(str, "utf-8")));
            arrayList.add(new Pair("access_token", flymeTokenProvider.getToken(false)));
            httpRequest.putAllParams(arrayList);
            AccountVerifyResult accountVerifyResult2 = AccountVerifyResult.fromJson(httpRequest.executeGetNoResult());
            accountVerifyResult = accountVerifyResult2;
            MPLog.logTaggedDebug("MzServerManager", "verifyPwd() result: " + accountVerifyResult2);
        } catch (AuthException e) {
            MPLog.logTaggedDebug("MzServerManager", "verifyPwd() auth exception " + e.getMessage());
            String token = null;
            try {
                token = flymeTokenProvider.getToken(true);
            } catch (AuthTokenException e3) {
                if (e3.getLoginIntent() != null) {
                    accountVerifyResult = new AccountVerifyResult(str2);
                }
            }
            if (!TextUtils.isEmpty(token)) {
                // The list now holds two access_token pairs. putAllParams applies them in order,
                // so the map ends with the refreshed token, and the unchanged action and pwd
                // values are skipped.
                arrayList.add(new Pair("access_token", token));
                httpRequest.putAllParams(arrayList);
                try {
                    AccountVerifyResult accountVerifyResult3 = AccountVerifyResult.fromJson(httpRequest.executeGetNoResult());
                    accountVerifyResult = accountVerifyResult3;
                    MPLog.logTaggedDebug("MzServerManager", "verifyPwd() result: " + accountVerifyResult3);
                } catch (AuthException e2) {
                    accountVerifyResult = new AccountVerifyResult(str2);
                }
            }
        } catch (Exception e4) {
            MPLog.logTaggedDebug("MzServerManager", "verifyFlymeAccount() err: " + e4.getMessage());
        }
        return accountVerifyResult == null ? new AccountVerifyResult("000") : accountVerifyResult;
    }

    /**
     * Token-bearing app list with no city filter.
     */
    public static GetAppListModel getAppList2(ITokenProvider tokenProvider, Result result) {
        return getAppListByCity(tokenProvider, null, result);
    }


    /**
     * Token-bearing app list, filtered by city when the city is non-empty.
     */
    public static GetAppListModel getAppListByCity(ITokenProvider tokenProvider, String city, Result result) {
        return fetchAppList(tokenProvider, city, null, result);
    }

    /**
     * Downloads a card's trade records on the TSM path. Null inputs are sent as empty strings and
     * cardType as decimal text. executePost also hands the Content-Type header set here to the
     * request builder. Returns null on any failure or unsuccessful envelope.
     */
    public static List<TradeInfoModel> downloadTradeList2(String installedCardsFlag, int cardType, String aid, String cardNo, Result result) {
        SimpleHttpRequest request = newRequest(URLConfig.URL_GET_TRADES);
        request.putHeader("Content-Type", "application/json;charset=utf-8");
        request.putParam("imei", HeaderComposerSnb.headerParams.imei);
        request.putParam("cardNo", cardNo != null ? cardNo : "");
        request.putParam("aid", aid != null ? aid : "");
        request.putParam("cardType", "" + cardType);
        request.putParam("cardInstallAids", installedCardsFlag != null ? installedCardsFlag : "");
        MPLog.debugTagged("MzServerManager", "downloadTradeList() installedCards: " + installedCardsFlag);
        try {
            String result2 = performAuthorizedRequest(request, new FlymeTokenProvider(), true, result);
            ResultModel<List<TradeInfoModel>> model = new Gson().fromJson(result2, new TypeToken<ResultModel<List<TradeInfoModel>>>() {
            }.getType());
            if (model != null && model.isSuccess()) {
                return model.getValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
