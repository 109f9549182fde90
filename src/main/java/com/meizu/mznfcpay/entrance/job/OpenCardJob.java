/*
 * Opens an entrance card in two stages. First the server pre-opens the card with the user name,
 * user id and card id and returns app info; if the instance id, app code or card UID is missing,
 * the job fails with the network result's message. Otherwise the instance id becomes the job's
 * aid, the app code is kept, and a missing card id is filled from the card UID. A parsed TSM
 * response then decides whether the card is issued through the applet-manage call, whose extra
 * JSON comes from getExtraInfo, and deliverResponse attaches the app info to whatever is sent.
 */
package com.meizu.mznfcpay.entrance.job;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.Base64;
import com.meizu.mznfcpay.common.util.MD5;
import com.meizu.mznfcpay.entrance.debug.EntranceCardDebug;
import com.meizu.mznfcpay.entrance.model.AppInfo;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.job.se.AbsAppletManageJob;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.network.MzServerManager;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.mzpay.log.MPFileLog;
import com.mzpay.log.MPLog;

public class OpenCardJob extends AbsAppletManageJob {
    private static final String TAG = "OpenCardJob";
    private static final String CATEGORY_ISSUE = "createmifare";
    private AppInfo mAppInfo;
    private String userId;
    private String userName;

    private String cardId;
    private String cardData;


    public OpenCardJob(String userName, String userId, String cardId, String data, Response<TsmRespModel> cb) {
        // The aid starts empty and is set to the server's instance id in doInBackground, so getTag
        // changes after that step.
        super("", CATEGORY_ISSUE, cb);
        this.userName = userName;
        this.userId = userId;
        this.cardId = cardId;
        this.cardData = data;
    }

    @Override
    public String getTag() {
        return TAG + aid;
    }

    public static byte[] hexStringToByte(String hex) {
        // Two characters make one byte and an odd trailing character is ignored; for example "1A"
        // gives 0x1A, from 1<<4 | 10.
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }

    private static byte toByte(char c) {
        // A digit's position in the uppercase table is its value, so 'C' gives 12.
        byte b = (byte) "0123456789ABCDEF".indexOf(c);
        return b;
    }

    public void deliverResponse() {
        // The app info is attached to failure and success responses alike; it is null if pre-open
        // failed.
        if (data != null) {
            data.setExtData(mAppInfo);
        }
        super.deliverResponse();
    }

    @Override
    public void doInBackground() throws Throwable {
        MPLog.logObject(this, "begin...");

        final TsmRespModel result;
        final Gson gson = new Gson();

        // Starts as a failure, and its message is what the early failure response reports.
        Result networkResult = Result.failure();
        AppInfo appInfo;
        appInfo = MzServerManager.preopenEntranceCard2(userName, userId, cardId, networkResult);
        MPLog.logObject(this, "appInfo: " + appInfo + ", cardData: " + cardData);

        if (EntranceCardDebug.isForceVerify()) {
            // With the force-verify debug switch on, the server app info is dropped and the job
            // takes the failure path.
            appInfo = null;
        }

        if (appInfo != null && !TextUtils.isEmpty(appInfo.instanceID) && !TextUtils.isEmpty(appInfo.appCode) && !TextUtils.isEmpty(appInfo.cardUID)) {
            StatsAssist.onEvent("entr_id_info_upload");
            aid = appInfo.instanceID;
            appCode = appInfo.appCode;
            if (TextUtils.isEmpty(cardId)) {
                cardId = appInfo.cardUID;
            }
            mAppInfo = appInfo;
        } else {
            // Any missing piece of app info fails the job before any TSM call is made.
            data = TsmRespModel.newFailedInstance(networkResult.getMessage());
            deliverResponse();
            return;
        }
        String jsonCreateMifareAppRes = null;

        // Only a parsed response that reports success moves on to issuing the card; otherwise that
        // response, possibly null, is delivered as it is.
        TsmRespModel resultCreateApp = gson.fromJson(jsonCreateMifareAppRes, TsmRespModel.class);
        if (resultCreateApp != null && resultCreateApp.isSuccess()) {
            MPLog.logObject(this, "create AMSD OK");
            MPFileLog.logArgs("[NOT_INSTALLED] issue card start."
                    + "spOrderNumber:" + spOrderNumber);
            // Sends the issue category with the instance id, account id, order number and app
            // code; the extra JSON carries the card UID and optional encoded data.
            final String jsonCreateMifareCardRes = mTsmApiProxy.manageAppletWithoutExtra(CATEGORY_ISSUE, aid, mAccountId, spOrderNumber, appCode, getExtraInfo());
            MPFileLog.logArgs("[NOT_INSTALLED] issue card result:" + jsonCreateMifareCardRes);
            result = gson.fromJson(jsonCreateMifareCardRes, TsmRespModel.class);
            // A null parse result is logged with the raw reply and then delivered as null data.
            if (result == null) {
                MPFileLog.logArgs("[NOT_INSTALLED] issue card fail:" + jsonCreateMifareCardRes);
            } else if (!result.isSuccess()) {
                MPFileLog.logArgs("[NOT_INSTALLED] issue card fail:" + result.getResultMsg());
            }
            data = result;
            deliverResponse();
            MPLog.logObject(this, "end!!!");
        } else {
            data = resultCreateApp;
            if (resultCreateApp == null) {
                MPFileLog.logArgs("[INSTALLED_NOT_PERSO] create AMSD fail:" + jsonCreateMifareAppRes);
            } else if (!resultCreateApp.isSuccess()) {
                MPFileLog.logArgs("[INSTALLED_NOT_PERSO] create AMSD fail:" + resultCreateApp.getResultMsg());
            }
            deliverResponse();
        }
    }

    @Override
    public String getExtraInfo() {
        // Without a card id no extra info is sent, even when card data exists.
        if (TextUtils.isEmpty(cardId)) {
            return null;
        }
        JsonObject json = new JsonObject();
        json.addProperty("uid", cardId);
        if (!TextUtils.isEmpty(cardData)) {
            // The hex card data becomes bytes and then Base64, and a trailing "==" is cut off: 4
            // bytes encode to 8 characters ending in "==" and are sent as 6, while a single "="
            // stays. The MD5 is computed over this trimmed text.
            cardData = Base64.encode(hexStringToByte(cardData));
            if (cardData.endsWith("==")) {
                cardData = cardData.substring(0, cardData.length() - 2);
            }
            json.addProperty("data", cardData);
            json.addProperty("md5", MD5.getMd5(cardData));
        }
        return json.toString();
    }
}
