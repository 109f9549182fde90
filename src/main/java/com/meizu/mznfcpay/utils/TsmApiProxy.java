/*
 * Sends TSM requests through a single SnowballProvider. Each query method builds a Gson JsonObject
 * of snake_case fields, serializes it and passes the string to one provider call, returning the
 * provider's string reply unchanged. Optional fields are added only when present, so absent values
 * are left out rather than sent empty. init creates the shared instance from the application
 * context, and getInstance creates it on demand, so either may run first; the wrappers near the
 * end fix one argument and delegate.
 */
package com.meizu.mznfcpay.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meizu.business.common.SnowballProvider;
import com.meizu.mznfcpay.MeizuPayApp;
import com.mzpay.log.MPLog;

/**
 * tsm 代理类
 */
public final class TsmApiProxy {
    /**
     * Shared instance; init and getInstance both synchronize on the class before reading or
     * setting it.
     */
    public volatile static TsmApiProxy instance;
    /**
     * Every request goes through this provider, created once per proxy from the constructor's
     * context.
     */
    public SnowballProvider snowballProvider;

    public final String instanceIdKey = "instance_id";
    public final String cplcKey = "cplc";
    public final String spIdKey = "sp_id";
    public final String dataKey = "data";
    public final String mobileModelKey = "mobile_model";
    public final String cardIdKey = "card_id";
    public final String bizSerialNoKey = "biz_serial_no";
    public final String countKey = "count";

    public TsmApiProxy(Context context) {
        this.snowballProvider = new SnowballProvider(context);
    }

    public static synchronized void init(Context app) {
        if (instance == null) {
            // The provider is given the application context, not the context passed in.
            instance = new TsmApiProxy(app.getApplicationContext());
        }
    }

    public static synchronized TsmApiProxy getInstance() {
        if (instance == null) {
            init(MeizuPayApp.get());
        }
        return instance;
    }

    /**
     * 管理一个applet
     */
    public String manageApplet(AppletManageRequest request) {
        // The aid fills both target_id and instance_id, and the action type fills both action_type
        // and operation, so each value is carried under two keys.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("target_id", request.getAid());
        requestParams.addProperty("account_id", request.getAccountId());
        requestParams.addProperty("action_type", request.getActionType());
        requestParams.addProperty("instance_id", request.getAid());
        requestParams.addProperty("operation", request.getActionType());
        // recover-pwd and sp_order_no are added only when non-null. payment_amount is added only
        // when positive, so an amount of 0 or -1 is omitted. app_code, taken from the city code,
        // is added only when non-empty, and extra_info only when non-null.
        if (request.getRecoverPwd() != null) {
            requestParams.addProperty("recover-pwd", request.getRecoverPwd());
        }
        if (request.getSpOrderNo() != null) {
            requestParams.addProperty("sp_order_no", request.getSpOrderNo());
        }
        if (request.getOrderAmount() > 0) {
            requestParams.addProperty("payment_amount", request.getOrderAmount());
        }
        if (!TextUtils.isEmpty(request.getCityCode())) {
            requestParams.addProperty("app_code", request.getCityCode());
        }
        if (request.getExtraInfo() != null) {
            requestParams.addProperty("extra_info", request.getExtraInfo());
        }

        // Logs the caller's stack so each applet operation can be traced to where it started.
        MPLog.logWithCallStack("TsmApiProxy", "just for trace appletManage-");
        return this.snowballProvider.appletManage(requestParams.toString(), false);
    }

    public String manageAppletWithParams(String actionType, String aid, String accountId, String spOrderNo, String cityCode, String extraInfo, String rcPwd) {
        // Packs the loose arguments into an AppletManageRequest; rcPwd becomes recover-pwd and
        // cityCode becomes app_code.
        return manageApplet(AppletManageRequest.create()
                .setActionType(actionType)
                .setAid(aid)
                .setAccountId(accountId)
                .setSpOrderNo(spOrderNo)
                .setCityCode(cityCode)
                .setExtraInfo(extraInfo)
                .setRecoverPwd(rcPwd));
    }

    public String queryAccountInfo(String accountId, String rcPwd) {
        // Both fields are optional; with both null the provider receives "{}".
        JsonObject requestParams = new JsonObject();
        if (accountId != null) {
            requestParams.addProperty("account_id", accountId);
        }

        if (rcPwd != null) {
            requestParams.addProperty("recover-pwd", rcPwd);
        }
        return this.snowballProvider.installedCardsQuery(requestParams.toString());
    }


    public String buildInstanceJson(String instanceId, String... extras) {
        JsonObject jsonObj = new JsonObject();
        // Writes only the instance_id field and returns the JSON text without calling the
        // provider.
        jsonObj.addProperty(instanceIdKey, instanceId);
        return jsonObj.toString();
    }

    public String queryInstanceInfo(String instanceId, String targetId) {
        JsonObject requestParams = new JsonObject();
        // Only the instance id is sent; the provider's cardNoQuery answers.
        requestParams.addProperty(instanceIdKey, instanceId);
        return this.snowballProvider.cardNoQuery(requestParams.toString());
    }

    public String getPayOrder(String targetId, String targetId2, String paymentAmount, String orderType, String oldInstanceId, String instanceId, String extraParam, String appCode, String accountId, String paymentChannel) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("target_id", targetId);
        requestParams.addProperty("account_id", accountId);
        // payment_channel and app_code are added only when non-empty, and payment_amount is sent
        // as the given string, not as a number.
        if (paymentChannel != null && paymentChannel.length() > 0) {
            requestParams.addProperty("payment_channel", paymentChannel);
        }
        requestParams.addProperty("payment_amount", paymentAmount);
        requestParams.addProperty("order_type", orderType);
        if (appCode != null && appCode.length() > 0) {
            requestParams.addProperty("app_code", appCode);
        }
        try {
            // Prints a stack trace whose message carries the serialized request, logging both the
            // request body and the call path.
            new Throwable("just for trace getPayOrder " + requestParams.toString()).printStackTrace();
        } catch (Exception e) {
        }
        return this.snowballProvider.getOrderNo(requestParams.toString());
    }

    public String queryCardInfo(String targetId, String cardNo, String accountId) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("target_id", targetId);
        requestParams.addProperty("account_id", accountId);
        requestParams.addProperty("card_no", cardNo);
        // Target, account and card number are sent to the provider's getServiceChargeInfo call.
        return this.snowballProvider.getServiceChargeInfo(requestParams.toString());
    }


    public final String queryTransactionAmount(String targetId, String appCode, String accountId, int type) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("target_id", targetId);
        requestParams.addProperty("account_id", accountId);
        if (appCode != null && appCode.length() > 0) {
            requestParams.addProperty("app_code", appCode);
        }
        // type is written as a JSON number; the Type1 and Type2 wrappers pass 1 and 2.
        requestParams.addProperty("type", type);
        try {
            new Throwable("just for trace getTransactionAmt " + requestParams.toString()).printStackTrace();
        } catch (Exception e) {
        }
        return this.snowballProvider.getTransactionFee(requestParams.toString());
    }

    public final String queryOrderRecords(String appCode, String accountId, String aid, String orderType, int count) {
        // A negative count is clamped, so -5 becomes 0 and the request carries "count":0.
        if (count < 0) {
            count = 0;
        }
        MPLog.logWithCallStack("TsmApiProxy", "orderRecordsQuery");
        JsonObject requestParams = new JsonObject();
        // The appCode argument goes into target_id, and the aid argument goes into app_code when
        // non-empty.
        requestParams.addProperty("target_id", appCode);
        requestParams.addProperty("account_id", accountId);
        if (aid != null && aid.length() > 0) {
            requestParams.addProperty("app_code", aid);
        }
        requestParams.addProperty("order_category", orderType);
        requestParams.addProperty("count", count);
        return this.snowballProvider.getOrderStatus(requestParams.toString());
    }

    public String reportLocation(String targetId, double longitude, double latitude, String accountId) {
        String logStr = String.valueOf(longitude);
        String latStr = String.valueOf(latitude);
        // Both 0.0 and -0.0 compare equal to 0.0, so either is sent as "0"; other values keep
        // their double text, so 12.5 is sent as "12.5". Both coordinates travel as JSON strings.
        if (longitude == 0.0) {
            logStr = String.valueOf(0);
        }
        if (latitude == 0.0) {
            latStr = String.valueOf(0);
        }
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("target_id", targetId);
        requestParams.addProperty("account_id", accountId);
        requestParams.addProperty("longitude", logStr);
        requestParams.addProperty("latitude", latStr);
        return this.snowballProvider.cardListLntQuery(requestParams.toString());
    }


    public String queryOrderStatus(String targetId, String spOrderNo, String appCode, String accountId) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("target_id", targetId);
        requestParams.addProperty("account_id", accountId);
        requestParams.addProperty("sp_order_no", spOrderNo);
        if (appCode != null && appCode.length() > 0) {
            requestParams.addProperty("app_code", appCode);
        }
        // This query goes through the provider's refund call.
        return this.snowballProvider.refund(requestParams.toString());
    }

    public String queryCardDetail(String targetId, String cardNo, String appCode, String accountId) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("target_id", targetId);
        requestParams.addProperty("account_id", accountId);
        requestParams.addProperty("card_no", cardNo);
        if (appCode != null && appCode.length() > 0) {
            requestParams.addProperty("app_code", appCode);
        }
        // This query goes through the provider's serviceChargeRefund call.
        return this.snowballProvider.serviceChargeRefund(requestParams.toString());
    }

    public String buildInstanceRequest(String instanceId) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty(instanceIdKey, instanceId);
        return requestParams.toString();
    }


    public String manageAppletWithoutExtra(String actionType, String aid, String accountId, String spOrderNo, String cityCode, String extraInfo) {
        // Passes null for the recovery password, so recover-pwd is left out of the request.
        return manageAppletWithParams(actionType, aid, accountId, spOrderNo, cityCode, extraInfo, null);
    }


    public String queryTransactionAmountType1(String targetId, String appCode, String accountId) {
        return queryTransactionAmount(targetId, appCode, accountId, 1);
    }

    public String queryTransactionAmountType2(String targetId, String appCode, String accountId) {
        return queryTransactionAmount(targetId, appCode, accountId, 2);
    }

    public String queryAccount(String accountId) {
        // With a null password only account_id, when non-null, is sent.
        return queryAccountInfo(accountId, null);
    }

    public String queryOrderRecordsDefault(String appCode, String accountId, String aid, String orderType) {
        // Passes a count of 0, so the request carries "count":0.
        return queryOrderRecords(appCode, accountId, aid, orderType, 0);
    }

    public String queryOrderRecordsPaged(String appCode, String accountId, String aid, String orderType, int count) {
        // The count is clamped here as well, so the value reaching queryOrderRecords is already at
        // least 0.
        if (count < 0) {
            count = 0;
        }
        return queryOrderRecords(appCode, accountId, aid, orderType, count);
    }
}
