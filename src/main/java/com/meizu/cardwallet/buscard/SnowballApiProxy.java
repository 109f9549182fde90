/*
 * Builds a JSON request from each method's arguments with Gson and passes its string form to a TSM
 * agent service, returning that service's string reply unchanged; consumeParse alone goes to a
 * wallet service provider instead. One shared proxy is created lazily from the application
 * context, and its constructor wires the Snowball service, its wallet provider and the TSM agent
 * together. Argument names often differ from the JSON keys they fill, so each builder's mapping
 * matters more than its parameter names. destroy releases both backends but leaves the shared
 * instance in place.
 */
package com.meizu.cardwallet.buscard;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meizu.cardwallet.AppletManageRequest;
import com.meizu.cardwallet.IServiceConnCallback;
import com.meizu.tsmcommon.util.ByteHelperUtil;
import com.meizu.cardwallet.data.snbdata.SnbAccountInfo;
import com.meizu.mznfcpay.common.CommGlobals;
import com.meizu.tsmagent.TsmAgentService;
import com.meizu.tsmcommon.log.LogUtil;
import com.mzpay.log.MPLog;
import com.elterix.business.common.IWalletServiceProvider;
import com.elterix.business.common.SnowballService;

/**
 * 雪球代理
 */
public final class SnowballApiProxy {
    /**
     * Shared proxy: getInstance and createInstance are both static synchronized, so concurrent
     * first calls through them build it only once.
     */
    public static volatile SnowballApiProxy instance;
    public SnowballService service;

    /**
     * JSON key names; instanceId and data are read as this.instanceId and this.data in the
     * builders below, because parameters with the same names hide these fields there.
     */
    public final String cplc = "cplc";
    public final String spId = "sp_id";

    public final String data = "data";
    public final String instanceId = "instance_id";

    public final String mobileModel = "mobile_model";
    public final String cardId = "card_id";
    public final String bizSerialNo = "biz_serial_no";
    public final String count = "count";

    public TsmAgentService tsmAgentService;
    public IServiceConnCallback connCallback;
    public IWalletServiceProvider walletServiceProvider;

    /**
     * The wallet provider is taken from the Snowball service, and the connection callback must
     * exist before TsmAgentService.getInstance because it is passed in; the callback only logs the
     * connection.
     */
    public SnowballApiProxy(Context context) {
        service = SnowballService.getInstance(context);
        walletServiceProvider = service.getWalletServiceProvider();
        connCallback = new IServiceConnCallback() {
            @Override
            public void onServiceConnected(Object token) {
                LogUtil.e("SnowballApiProxy", "service connected");
            }
        };
        tsmAgentService = TsmAgentService.getInstance(context, connCallback);
    }

    /**
     * On first use the proxy is built from CommGlobals.getContext(); later calls return the
     * existing proxy.
     */
    public static synchronized SnowballApiProxy getInstance() {
        if (instance == null) {
            createInstance(CommGlobals.getContext());
        }
        return instance;
    }


    /**
     * Releases the Snowball service and the TSM agent; instance is not cleared, so getInstance
     * afterwards still returns this same proxy.
     */
    public void destroy() {
        service.destroy();
        tsmAgentService.release();
    }
    /**
     * Keeps only the application context, so the long-lived singleton holds no activity context;
     * does nothing if a proxy already exists.
     */
    public static synchronized void createInstance(Context context) {
        if (instance == null) {
            instance = new SnowballApiProxy(context.getApplicationContext());
        }
    }

    /**
     * Coordinates are sent as strings, and an exact zero is written as "0" rather than
     * String.valueOf's "0.0": 0.0 becomes "0", -0.0 also equals 0 and becomes "0", and 113.25
     * stays "113.25". cityCode is sent as account_id.
     */
    public String queryCityAndCardList(String aid, double longitude, double latitude, String cityCode) {
        String lon = String.valueOf(longitude);
        String lat = String.valueOf(latitude);
        if (longitude == 0) {
            lon = String.valueOf(0);
        }
        if (latitude == 0) {
            lat = String.valueOf(0);
        }
        JsonObject param = new JsonObject();
        param.addProperty("target_id", aid);
        param.addProperty("account_id", cityCode);
        param.addProperty("longitude", lon);
        param.addProperty("latitude", lat);
        return tsmAgentService.getCardInfo(param.toString());
    }

    public String getCplc() {
        return tsmAgentService.getCplc();
    }


    /**
     * Passes null for the password, so the recover-pwd key is left out.
     */
    public String cardListQuery(String cityCode) {
        return cardListQuery(cityCode, null /*recoverPwd*/);
    }


    /**
     * Null arguments are left out, so with both null the request is just "{}".
     */
    public String cardListQuery(String cityCode, String recoverPwd) {
        JsonObject param = new JsonObject();
        if (cityCode != null) {
            param.addProperty("account_id", cityCode);
        }
        if (recoverPwd != null) {
            param.addProperty("recover-pwd", recoverPwd);
        }
        return tsmAgentService.getCardSecret(param.toString());
    }


    /**
     * city fills account_id and cityCode fills app_code; code and cityCode are added only when
     * non-null and non-empty, while amount and orderType are always added.
     */
    public String getPayOrder(String aid, String spOrderNo, String amount, String orderType, String cardType,
                              String queryLimit, String offset, String cityCode, String key, SnbAccountInfo snbAccountInfo, String city, String code) {
        // 1,conver param from String to JsonObject
        JsonObject param = new JsonObject();
        param.addProperty("target_id", aid);
        param.addProperty("account_id", city);
        if (code != null && code.length() > 0) {
            param.addProperty("payment_channel", code);
        }
        param.addProperty("payment_amount", amount);
        param.addProperty("order_type", orderType);
        if (cityCode != null && cityCode.length() > 0) {
            param.addProperty("app_code", cityCode);
        }

        // The Throwable is never thrown; it only prints the current call stack and the request
        // JSON to the error stream.
        try {
            new Throwable("just for trace getPayOrder " + param.toString()).printStackTrace();
        } catch (Exception e){
            // ignore
        }

        //2,send request
        String result = tsmAgentService.getCardOrder(param.toString());
        return result;
    }

    /**
     * Forwards with a null key, so recover-pwd is omitted.
     */
    public String appletManage(String actionType, String aid, String cityCode, String userOrderId, String cardType, String accountType) {
        return appletManage(actionType, aid, cityCode, userOrderId, cardType, accountType, null /*key*/);
    }

    /**
     * Argument mapping: cityCode becomes the request's account id, cardType its city code (sent as
     * app_code) and accountType its extra info (sent as extra_info).
     */
    public String appletManage(String actionType, String aid, String cityCode, String userOrderId, String cardType, String accountType, String key) {
        return appletManage(AppletManageRequest.create().setActionType(actionType).setAid(aid).setAccountId(cityCode)
                .setSpOrderNo(userOrderId).setCityCode(cardType).setExtraInfo(accountType).setRecoverPwd(key));
    }

    /**
     * The aid is sent twice, as target_id and instance_id, and the action type twice, as
     * action_type and operation. Optional keys appear only when set: app_code needs a non-empty
     * city code, and payment_amount needs an amount above zero.
     */
    public String appletManage(AppletManageRequest request) {
        JsonObject param = new JsonObject();
        param.addProperty("target_id", request.getAid());
        param.addProperty("account_id", request.getAccountId());
        param.addProperty("action_type", request.getActionType());
        param.addProperty("instance_id", request.getAid());
        param.addProperty("operation", request.getActionType());
        if (request.getRecoverPwd() != null) {
            param.addProperty("recover-pwd", request.getRecoverPwd());
        }
        if (request.getSpOrderNo() != null) {
            param.addProperty("sp_order_no", request.getSpOrderNo());
        }
        if (request.getOrderAmount() > 0) {
            param.addProperty("payment_amount", request.getOrderAmount());
        }
        if (!TextUtils.isEmpty(request.getCityCode())) {
            param.addProperty("app_code", request.getCityCode());
        }
        if (request.getExtraInfo() != null) {
            param.addProperty("extra_info", request.getExtraInfo());
        }
        MPLog.r("SnowballApiProxy", "just for trace appletManage-");
        String result = tsmAgentService.appletManage(param.toString(), false);
        return result;
    }

    /**
     * orderId fills sp_order_no and userOrderId fills account_id; app_code is added only when
     * cityCode is non-empty.
     */
    public String orderDetail(String aid, String userOrderId, String cityCode, String orderId) {
        JsonObject param = new JsonObject();
        param.addProperty("sp_order_no", orderId);
        param.addProperty("target_id", aid);
        param.addProperty("account_id", userOrderId);
        if (cityCode != null && cityCode.length() > 0) {
            param.addProperty("app_code", cityCode);
        }
        return tsmAgentService.getCardDetail(param.toString());
    }

    /**
     * Sends target_id and account_id to the agent's getCardBalance and returns its reply as is.
     */
    public String getFullCardNo(String aid, String cityCode) {
        JsonObject param = new JsonObject();
        param.addProperty("target_id", aid);
        param.addProperty("account_id", cityCode);
        return tsmAgentService.getCardBalance(param.toString());
    }

    /**
     * Same request as cardCoupon except for type 2; accountId ends up as account_id.
     */
    public String rechargeCoupon(String aid, String cityCode, String accountId) {
        return getTransactionAmount(aid, cityCode, accountId, 2);
    }

    /**
     * Type 1 variant of getTransactionAmount.
     */
    public String cardCoupon(String aid, String cityCode, String accountId) {
        return getTransactionAmount(aid, cityCode, accountId, 1);
    }

    /**
     * A count of 0 is passed, with the caller's order category.
     */
    public String orderQuery(String aid, String userOrderId, String cityCode, String type) {
        return queryOrderRecords(aid, userOrderId, cityCode, type, 0);
    }

    /**
     * Uses the fixed category "all" with the caller's count.
     */
    public String recordsOnlineQuery(String aid, String userOrderId, String cityCode, int count) {
        return queryOrderRecords(aid, userOrderId, cityCode, "all", count);
    }


    /**
     * A negative count is clamped, so -5 is sent as 0; userOrderId fills account_id.
     */
    public final String queryOrderRecords(String aid, String userOrderId, String cityCode, String type, int count) {
        if (count < 0) {
            count = 0;
        }
        MPLog.r("SnowballApiProxy", "orderRecordsQuery");

        JsonObject param = new JsonObject();
        param.addProperty("target_id", aid);
        param.addProperty("account_id", userOrderId);
        if (cityCode != null && cityCode.length() > 0) {
            param.addProperty("app_code", cityCode);
        }
        param.addProperty("order_category", type);
        param.addProperty("count", count);
        return tsmAgentService.getCardRecord(param.toString());
    }


    /**
     * The instanceId parameter hides the field and becomes target_id; userOrderId fills account_id
     * and the numeric type selects the variant (1 or 2 from the callers above).
     */
    public final String getTransactionAmount(String instanceId, String cityCode, String userOrderId, int type) {

        //1,convert param from String to Json object
        JsonObject param = new JsonObject();
        param.addProperty("target_id", instanceId);
        param.addProperty("account_id", userOrderId);
        if (cityCode != null && cityCode.length() > 0) {
            param.addProperty("app_code", cityCode);
        }
        param.addProperty("type", type);

        try {
            new Throwable("just for trace getTransactionAmt " + param.toString()).printStackTrace();
        } catch (Exception e){
            // ignore
        }

        //2,send request
        String result = tsmAgentService.getCardToken(param.toString());
        return result;
    }

    /**
     * Key is this.instanceId ("instance_id") with the argument as value, plus type 2.
     */
    public String transQuerySE(String instanceId) {

        JsonObject param = new JsonObject();
        param.addProperty(this.instanceId, instanceId);
        param.addProperty("type", 2);

        String result = tsmAgentService.queryTradingRecords(param.toString());
        return result;
    }


    /**
     * cityCode is sent as the instance_id value, together with type 1.
     */
    public String cardQuery(String cityCode, String... aid) {

        JsonObject param = new JsonObject();
        param.addProperty(this.instanceId, cityCode);
        param.addProperty("type", 1);

        String result = tsmAgentService.queryCardInfo(param.toString());
        return result;
    }

    /**
     * The raw bytes are hex-encoded with ByteHelperUtil, and the request goes to the wallet
     * service provider under the method name "consumeParse" instead of the TSM agent.
     */
    public String consumeParse(String aid, byte[] data) {
        JsonObject param = new JsonObject();
        param.addProperty(this.instanceId, aid);
        param.addProperty(this.data, ByteHelperUtil.bytesToHexString(data));

        String result = walletServiceProvider.service("consumeParse", param.toString());
        return result;
    }


    /**
     * refundNo fills account_id and orderRefundId fills sp_order_no; app_code is added only when
     * cityCode is non-empty.
     */
    public String refund(String aid, String orderRefundId, String cityCode, String refundNo) {

        JsonObject param = new JsonObject();
        param.addProperty("target_id", aid);
        param.addProperty("account_id", refundNo);

        param.addProperty("sp_order_no", orderRefundId);

        if (cityCode != null && cityCode.length() > 0) {
            param.addProperty("app_code", cityCode);
        }

        String result = tsmAgentService.getCardExtra(param.toString());
        return result;
    }


    /**
     * accountId fills target_id, phone fills account_id and invoiceNo fills sp_order_no, before
     * the request is sent to getCardStatus.
     */
    public String getInvoiceCode(String accountId, String phone, String cityCode, String invoiceNo) {

        JsonObject param = new JsonObject();
        param.addProperty("target_id", accountId);

        param.addProperty("account_id", phone);

        param.addProperty("sp_order_no", invoiceNo);

        if (cityCode != null && cityCode.length() > 0) {
            param.addProperty("app_code", cityCode);
        }

        String result = tsmAgentService.getCardStatus(param.toString());
        return result;
    }

}
