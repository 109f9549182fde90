/*
 * Sends a card's record to the wallet account server as a signed, form-encoded HTTPS POST and
 * keeps per-card sync state in shared preferences, keyed by the card's aid, so unsent data can be
 * sent again. The static entry points each build a one-shot manager and map any thrown exception
 * to -1500000. An add builds its parameters either from the saved failed-sync map or fresh from
 * the card, signs them, posts them, and switches to an update when the server answers code
 * "10000". The saved state is "8000" once a sync succeeded; otherwise it is the serialized failed
 * parameters tagged with statusSync "8001" or "8002". The signing key is the concatenation of
 * three fields, and the middle and suffix parts are only assigned at the start of each do* method.
 */
package com.meizu.cardwallet.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.buscard.BusConstants;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.cardwallet.buscard.utils.Utils;
import com.meizu.cardwallet.data.Card;
import com.meizu.cardwallet.data.flymedata.ApplyRecordEntity;
import com.meizu.cardwallet.data.flymedata.DataEntity;
import com.meizu.cardwallet.data.flymedata.FlymeRespEntity;
import com.meizu.cardwallet.data.flymedata.SyncForFlymeAccountData;
import com.meizu.cardwallet.data.flymedata.TopupRecordEntity;
import com.meizu.mznfcpay.common.util.MeizuPayRunningException;
import com.elterix.net.OnResponseListener;
import com.elterix.net.RequestManager;
import com.elterix.net.RequestParams;
import com.elterix.net.parser.StringParser;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * Syncs the card records (add, update, get) with the wallet account server and keeps
 * the failed sync data locally so that it can be retried later.
 */
public class SyncFlymeDataManager {
    private static final String TAG = "SyncFlymeDataManager";
    private static final String FlymeRequestUrl_ADD = "https://wallet.example/oauth2/applet/add";

    private static final String FlymeRequestUrl_UPDATE = "https://wallet.example/oauth2/applet/update";

    private static final String FlymeRequestUrl_GET = "https://wallet.example/oauth2/applet/get";

    /**
     * Middle part of the signing key; it stays null until a do* method runs, so a sign computed
     * before that uses "null" for this part.
     */
    public String signKeyMiddle;
    public String signKeySuffix;
    /**
     * Result code of the last callback-based request; it is reset to 0 at the start of each
     * syncToOrFromRemoteServer call.
     */
    public int errorCode;
    /**
     * Monitor shared by syncToOrFromRemoteServer and its response listener; syncDone is only set
     * while this lock is held.
     */
    public Object syncLock = new Object();
    public boolean syncDone = false;
    public final Context context;
    public String flymeId;
    public Card card;
    public String signKeyPrefix;

    /**
     * Only the prefix of the signing key is set here.
     */
    public SyncFlymeDataManager(Context context, String flymeId, Card card) {
        this.context = context;
        this.flymeId = flymeId;
        this.card = card;

        signKeyPrefix = "<SIGN_KEY_PREFIX>";
        if (Constants.D) {
            new StringBuilder().append("-c-").append(signKeyPrefix).append("-d-").append("<SIGN_KEY_MIDDLE>")
                    .append("-d-").append("<SIGN_KEY_SUFFIX>");
        }
    }

    /**
     * Returns 0 when the record was accepted or there was nothing to sync, and a negative
     * transport or HTTP code otherwise. Any exception, for example a CPLC shorter than 36
     * characters, yields -1500000.
     */
    public static int addRecordToServer(Context context, String flymeId, Card card) {
        int res = -1500000;
        try {
            SyncFlymeDataManager syncFlymeDataManager = new SyncFlymeDataManager(context, flymeId, card);
            res = syncFlymeDataManager.doAddRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * Returns only the transport result of the get request, because the response body stays inside
     * doGetRecord.
     */
    public static int getRecordFromServer(Context context, String flymeId, Card card) {
        int res = -1500000;
        try {
            SyncFlymeDataManager syncFlymeDataManager = new SyncFlymeDataManager(context, flymeId, card);
            res = syncFlymeDataManager.doGetRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * A null opt is sent as status "0000". When the card has no order number, the built params are
     * null and doUpdateRecord returns -5100000 without a request.
     */
    public static int updateRecordToServer(Context context, String flymeId, Card card, String opt) {
        int res = -1500000;
        try {
            SyncFlymeDataManager syncFlymeDataManager = new SyncFlymeDataManager(context, flymeId, card);
            HashMap<String, String> queryParams = syncFlymeDataManager.buildUpdateRecordParams(flymeId, card, opt);
            res = syncFlymeDataManager.doUpdateRecord(queryParams, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * The key parts must be assigned before buildAddRecordParams, because that method signs the
     * map with signKeyPrefix + signKeyMiddle + signKeySuffix.
     */
    public final int doAddRecord() {
        signKeyMiddle = "<SIGN_KEY_MIDDLE>";
        int res = -1;
        String[] output = new String[1];
        signKeySuffix = "<SIGN_KEY_SUFFIX>";
        HashMap<String, String> queryParams = buildAddRecordParams(flymeId, card);
        // A null map means the card is already synced or has no order number, and this counts as
        // success without any request.
        if (queryParams == null) {
            return 0;
        }

        res = syncToOrFromRemoteServer4Https(FlymeRequestUrl_ADD, queryParams, output);
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(context);
        // A non-zero result is a transport or HTTP failure, so the signed map is stored for the
        // next add attempt.
        if (res != 0) {
            Log.i(TAG, "A1: save the sync failed data");
            saveFailedSync(queryParams, sp);
        } else {
            Log.i(TAG, "A1: syncToOrFromRemoteServer4Https success response");
            if (Constants.D) {
                new StringBuilder().append("addRecordToServer: syncToOrFromRemoteServer4Https response = ")
                        .append(output[0]);
            }
            FlymeRespEntity entity = JsonUtil.fromJson(output[0], FlymeRespEntity.class);

            // Code "200" stores "8000" for this aid, which makes later buildAddRecordParams calls
            // return null.
            if (entity != null && "200".equals(entity.get_code())) {
                sp.updateFlymeDataTmp(card.getAid(), "8000");
            } else if (entity != null && "10000".equals(entity.get_code())) {
                if (Constants.D) {
                    Log.i(TAG, "A: try sync update");
                }
                res = doUpdateRecord(queryParams, output);
            } else {
                Log.i(TAG, "A2: save the sync failed data");
                saveFailedSync(queryParams, sp);
            }
        }

        if (Constants.D) {
            new StringBuilder().append("addRecordToServer: res = ").append(res)
                    .append(", output = ").append(output[0]);
        }

        return res;
    }

    /**
     * Get the parameters of the add record, reusing the saved failed sync data if there is one.
     */
    public final HashMap<String, String> buildAddRecordParams(String flymeId, Card card) {
        // There are three outcomes: null when nothing is to be sent, the saved failed map
        // re-signed, or a new map built from the card.
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(context);
        HashMap<String, String> queryParams = null;
        String flymeDataTmpJson = sp.getFlymeDataTmpJson(card.getAid());
        if ("8000".equals(flymeDataTmpJson)) {// Needn't sync
            Log.i(TAG, "getAddRecordData: needn't sync");

            return null;
        }

        // The saved value is parsed as a SyncForFlymeAccountData, which holds the failed
        // parameters that saveFailedSync stored.
        SyncForFlymeAccountData accountData = JsonUtil.fromJson(flymeDataTmpJson, SyncForFlymeAccountData.class);

        HashMap<String, String> _dataMap = null;
        if (accountData != null) {
            _dataMap = accountData.get_data();
            // Only maps tagged by saveFailedSync, with "8001" or "8002", are reused. Any other
            // saved value falls through to building fresh parameters.
            if (_dataMap != null
                    && ("8001".equals(_dataMap
                    .get("statusSync")) || "8002"
                    .equals(_dataMap.get("statusSync")))) {
                // The bookkeeping keys and any update-only keys are stripped, and the old sign is
                // dropped so the new one is computed only over the fields being sent.
                _dataMap.remove("statusSync");
                _dataMap.remove("fromStatus");
                _dataMap.remove("toStatus");
                _dataMap.remove("sign");

                _dataMap.put("status", card.getCardStatus());
                _dataMap.put("access_token", card.getFlymeID() + "");
                logParams(_dataMap);
                _dataMap.put("sign", computeSign(_dataMap, signKeyPrefix + signKeyMiddle + signKeySuffix) + "");
                return _dataMap;
            }
        }

        // Without an order number there is no record to report.
        if (card.getOrdernoResponse().getSnbOrderNo() == null) {
            Log.i(TAG, "getAddRecordData2: needn't sync");
            return null;
        }

        queryParams = new HashMap<String, String>();
        queryParams.put("access_token", card.getFlymeID() + "");
        // The CPLC characters from index 24 to 35 (12 characters) are sent, so the CPLC must be at
        // least 36 characters long or substring throws StringIndexOutOfBoundsException.
        queryParams.put("cplc", card.getCplc().substring(24, 36) + "");
        queryParams.put("appletType", card.getAid() + "");
        queryParams.put("status", card.getCardStatus());
        queryParams.put("data", createDataEntity(card).toString() + "");
        logParams(queryParams);

        // The sign covers every non-empty field put so far; it is added last so it is not part of
        // its own input.
        queryParams.put("sign", computeSign(queryParams, signKeyPrefix + signKeyMiddle + signKeySuffix) + "");

        return queryParams;
    }

    /**
     * Builds a new entity from the card only when dataEntity is null; a non-null entity is
     * returned as it is.
     */
    public final DataEntity fillDataEntity(DataEntity dataEntity, Card card, int opt) {
        if (dataEntity == null) {
            dataEntity = new DataEntity();
            dataEntity.set_cplc(card.getCplc());
            dataEntity.set_sn(Utils.getSn());
            dataEntity.set_imei(BusConstants.getImei(context));
            dataEntity.set_appletType(card.getAid());
            dataEntity.set_status(card.getCardStatus());
            dataEntity.set_cardNo(card.getCardNo());

            ApplyRecordEntity applyRecordEntity = new ApplyRecordEntity();
            applyRecordEntity.set_aid(card.getAid());
            // The apply time is the current epoch time in milliseconds as a string, and the retry
            // count starts at 0.
            applyRecordEntity.set_applyTime(System.currentTimeMillis() + "");
            applyRecordEntity.set_cardNo(card.getCardNo());
            applyRecordEntity.set_orderNo(card.getOrdernoResponse().getSnbOrderNo());
            applyRecordEntity.set_money(card.getPaymentMoney());
            applyRecordEntity.set_paymentChannel(card.getPaymentChannel());
            applyRecordEntity.set_retryCount(0);

            applyRecordEntity.set_status(card.getCardStatus());

            dataEntity.set_applyRecord(applyRecordEntity);

            TopupRecordEntity topupRecordEntry = new TopupRecordEntity(applyRecordEntity);

            // The top-up map holds exactly one entry, keyed by the order number copied from the
            // apply record.
            HashMap<String, TopupRecordEntity> topupRecordsMap = new HashMap<String, TopupRecordEntity>(1);

            topupRecordsMap.put(topupRecordEntry.get_orderNo(), topupRecordEntry);
            dataEntity.set_topupRecordsMap(topupRecordsMap);
        }

        if (Constants.D) {
            new StringBuilder().append("getDataEntity: dataEntity = ").append(dataEntity.toString(true));
        }

        return dataEntity;
    }

    /**
     * Each call creates its own client and connection manager, which the caller shuts down when
     * done. Plain HTTP is registered on port 80 and HTTPS on port 443. Null is returned if one of
     * the four caught key or SSL exceptions occurs.
     */
    public final DefaultHttpClient createHttpClient() {
        try {
            SSLSocketFactory sSLSocketFactoryExtension = new SSLSocketFactory((KeyStore) null);
            sSLSocketFactoryExtension.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            HttpProtocolParams.setUseExpectContinue(params, false);
            HttpProtocolParams
                    .setUserAgent(params,
                            "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; WOW64; Trident/4.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; InfoPath.2)");

            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sSLSocketFactoryExtension, 443));

            ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
            return new DefaultHttpClient(manager, params);
        } catch (KeyStoreException e) {
            Log.w(TAG, e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.w(TAG, e.toString());
        } catch (UnrecoverableKeyException e) {
            Log.w(TAG, e.toString());
        } catch (KeyManagementException e) {
            Log.w(TAG, e.toString());
        }

        return null;
    }

    /**
     * Only access_token is sent, with no sign. The response text is written to a local array, so
     * callers receive only the result code.
     */
    public final int doGetRecord() {
        signKeyMiddle = "<SIGN_KEY_MIDDLE>";
        int res = -1;
        String[] output = new String[1];
        signKeySuffix = "<SIGN_KEY_SUFFIX>";
        HashMap<String, String> queryParams = new HashMap<String, String>(1);
        queryParams.put("access_token", flymeId);

        res = syncToOrFromRemoteServer4Https(FlymeRequestUrl_GET, queryParams, output);

        if (Constants.D) {
            new StringBuilder().append("getRecordFromServer: response = ").append(output[0]);
        }

        return res;
    }

    /**
     * Builds the same fields as a fresh add, except that status comes from opt. Saved failed data
     * is never reused here.
     */
    public final HashMap<String, String> buildUpdateRecordParams(String flymeId, Card card, String opt) {
        HashMap<String, String> queryParams = null;

        if (card.getOrdernoResponse().getSnbOrderNo() == null) {
            Log.i(TAG, "getUpdateRecordData: needn't sync");
            return null;
        }

        queryParams = new HashMap<String, String>();
        queryParams.put("access_token", card.getFlymeID() + "");
        queryParams.put("cplc", card.getCplc().substring(24, 36) + "");
        queryParams.put("appletType", card.getAid() + "");
        queryParams.put("status", "" + (opt == null ? "0000" : opt));
        queryParams.put("data", createDataEntity(card).toString() + "");
        logParams(queryParams);

        queryParams.put("sign", computeSign(queryParams, signKeyPrefix + signKeyMiddle + signKeySuffix) + "");

        return queryParams;
    }

    /**
     * Does nothing unless Constants.D is set.
     */
    public final void logParams(HashMap<String, String> queryParams) {
        if (!Constants.D) {
            return;
        }

        for (Map.Entry<String, String> next : queryParams.entrySet()) {
            new StringBuilder().append("key = ").append(next.getKey());
            new StringBuilder().append("value = ").append(next.getValue());
        }
    }

    /**
     * Mutates the caller's map and replaces any earlier saved entry for this aid. A card ins state
     * of "2" is tagged "8001" and anything else "8002"; both tags make buildAddRecordParams resume
     * this map.
     */
    public final void saveFailedSync(HashMap<String, String> queryParams, SharedPreferenceUtil sp) {
        queryParams.put("statusSync",
                "2".equals(card.getCardInsState()) ? "8001" : "8002");
        SyncForFlymeAccountData syncForFlymeAccountData = new SyncForFlymeAccountData();
        syncForFlymeAccountData.set_data(queryParams);
        sp.updateFlymeDataTmp(card.getAid(), syncForFlymeAccountData.toString());
    }

    /**
     * The output array is optional: when it is null, a local one-element array receives the
     * response.
     */
    public final int doUpdateRecord(HashMap<String, String> queryParams, String[] output) {
        signKeyMiddle = "<SIGN_KEY_MIDDLE>";
        int res = -1;

        if (output == null) {
            output = new String[1];
        }
        signKeySuffix = "<SIGN_KEY_SUFFIX>";

        // The map may come from a build method, from doAddRecord or from earlier saved data.
        // status becomes toStatus with the card's current status, leftover statusSync and sign are
        // removed, and the token is refreshed before re-signing.
        if (queryParams != null) {
            queryParams.remove("status");

            queryParams.put("toStatus", card.getCardStatus());

            queryParams.remove("statusSync");
            queryParams.remove("sign");

            queryParams.put("access_token", card.getFlymeID() + "");
            logParams(queryParams);

            // The sign is recomputed after the key parts above are set, so a sign placed in the
            // map by an earlier build does not reach the server.
            queryParams.put("sign", computeSign(queryParams, signKeyPrefix + signKeyMiddle + signKeySuffix) + "");

            res = syncToOrFromRemoteServer4Https(FlymeRequestUrl_UPDATE, queryParams, output);

            SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(context);
            if (res != 0) {
                Log.i(TAG, "U1: save the sync failed data");
                saveFailedSync(queryParams, sp);
            } else {
                Log.i(TAG, "U: syncToOrFromRemoteServer4Https success response");
                if (Constants.D) {
                    new StringBuilder().append("updateRecordToServer: syncToOrFromRemoteServer4Https response = ")
                            .append(output[0]);
                }

                FlymeRespEntity entity = JsonUtil.fromJson(output[0], FlymeRespEntity.class);

                // The response handling matches doAddRecord, except that no code leads to a
                // further request.
                if (entity != null && "200".equals(entity.get_code())) {
                    sp.updateFlymeDataTmp(card.getAid(), "8000");
                } else {
                    Log.i(TAG, "U2: save the sync failed data");
                    saveFailedSync(queryParams, sp);
                }
            }

            if (Constants.D) {
                new StringBuilder().append("updateRecordToServer: res = ").append(res)
                        .append(", output = ").append(output[0]);
            }
        } else {
            // A null map, which buildUpdateRecordParams returns when the card has no order number,
            // yields -5100000 without a request.
            res = -5100000;
        }

        return res;
    }

    // output[] must be init.
    public int syncToOrFromRemoteServer(final String url, HashMap<String, String> output, final Object[] outputArray) {
        // Both fields are reset so an earlier call's result does not satisfy this wait.
        errorCode = 0;
        syncDone = false;

        RequestParams reqParams = new RequestParams.Builder().setUrl(url).setParams(output).setTag(TAG).build();
        reqParams.setParser(new StringParser());

        if (Constants.D) {
            new StringBuilder().append("syncToOrFromRemoteServer: reqParams = ").append(reqParams.toString());
        }

        RequestManager.getInstance().post(reqParams, new OnResponseListener<String>() {

            @Override
            public void onFailure(int code, String msg) {
                Log.w(TAG, "syncToOrFromRemoteServer = " + msg);
                outputArray[0] = msg;
                errorCode = code;
                synchronized (syncLock) {
                    syncDone = true;
                    syncLock.notifyAll();
                }
            }

            @Override
            public void onSuccess(String response) {
                if (Constants.D) {
                    new StringBuilder().append("syncToOrFromRemoteServer = ").append(response);
                }

                outputArray[0] = response;
                synchronized (syncLock) {
                    syncDone = true;
                    syncLock.notifyAll();
                }
            }
        });

        try {
            synchronized (syncLock) {
                // If the callback already ran before this thread took the lock, syncDone is true
                // and waiting would block with no notify to come.
                if (syncDone == false) {
                    syncLock.wait();
                }
            }
        } catch (InterruptedException e) {
            // After an interrupt, the method returns whatever errorCode holds, which can be 0 with
            // outputArray[0] unset.
            Log.w(TAG, "syncToOrFromRemoteServer: mGetFromRemoteServerLock InterruptedException");
            e.printStackTrace();
        }

        return errorCode;
    }

    /**
     * Performs a blocking POST of queryParams and returns 0 on HTTP 200 with the body in
     * outputArray[0]. On any other status it returns -3000000 minus the status, for example 404
     * gives -3000404. Encoding, protocol and I/O exceptions give -1000004, -1000005 and -1000006.
     */
    public int syncToOrFromRemoteServer4Https(final String url, HashMap<String, String> queryParams, final Object[] outputArray) {
        int res = 0;
        HttpClient httpClient = null;
        try {
            httpClient = this.createHttpClient();
            HttpPost httpPost = new HttpPost(url);

            httpPost.addHeader("Content-Type", "application/x-www-form-urlencoded");

            List<NameValuePair> postParams = new ArrayList<NameValuePair>();
            for (Map.Entry<String, String> next : queryParams.entrySet()) {
                // Entries with a null or empty key are left out of the form body.
                if (!TextUtils.isEmpty(next.getKey())) {
                    NameValuePair nameValuePair = new BasicNameValuePair(next.getKey(), next.getValue());
                    postParams.add(nameValuePair);
                }

            }
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postParams, "utf-8");
            httpPost.setEntity(entity);

            HttpResponse httpResponse = httpClient.execute(httpPost);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode == 200) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                if (Constants.D) {
                    new StringBuilder().append("syncToOrFromRemoteServer4Https result: ").append(result);
                }
                if (result != null) {
                    outputArray[0] = result;
                } else {
                    // A null body is stored as "", so the caller parsing outputArray[0] after a 0
                    // result gets a non-null string.
                    outputArray[0] = "";
                }
            } else {
                Log.w(TAG, "syncToOrFromRemoteServer4Https: http response status = " + statusCode);
                res = -3000000 - statusCode;
            }
        } catch (UnsupportedEncodingException e) {
            Log.w(TAG, "syncToOrFromRemoteServer4Https: UnsupportedEncodingException");
            res = -1000004;
        } catch (ClientProtocolException e) {
            Log.w(TAG, "syncToOrFromRemoteServer4Https: ClientProtocolException");
            e.printStackTrace();
            res = -1000005;
        } catch (IOException e) {
            Log.w(TAG, "syncToOrFromRemoteServer4Https: IOException");
            e.printStackTrace();
            res = -1000006;
        } finally {
            if (httpClient != null) {
                // The connection manager is shut down because every call creates a new client.
                httpClient.getConnectionManager().shutdown();
            }
        }

        return res;
    }

    public final DataEntity createDataEntity(Card card) {
        return fillDataEntity(null, card, -1);
    }

    /**
     * MD5 of "param1=value1&param2=value2&...&" followed by the key; the params are sorted by name
     * and the empty ones are skipped.
     */
    public static String computeSign(Map<String, String> params, String flymeKey) {
        // For example, {b="2", a="1", c=""} with key K hashes "a=1&b=2&K". A null map returns
        // null.
        String lastMD5Result = null;

        if (params == null) {
            return null;
        }

        Set<String> keySet = params.keySet();
        List<String> keyList = new ArrayList<String>(keySet);
        Collections.sort(keyList);

        StringBuilder toMD5String = new StringBuilder();
        for (String key : keyList) {
            String value = params.get(key);
            // A field with an empty value signs the same as an absent field.
            if (value == null || value.length() <= 0) {
                continue;
            }
            toMD5String.append(key + "=" + value + "&");
        }

        toMD5String.append(flymeKey);

        try {
            lastMD5Result = MD5.digestToHex(toMD5String.toString(), null);

            if (Constants.D) {
                new StringBuilder().append("toMD5String = ").append(toMD5String.toString());
                new StringBuilder().append("lastMD5Result = ").append(lastMD5Result);
            }
        } catch (Exception e) {
            // Any digest failure is rethrown wrapped in MeizuPayRunningException instead of
            // returning null.
            throw new MeizuPayRunningException(e);
        }

        return lastMD5Result;
    }

}
