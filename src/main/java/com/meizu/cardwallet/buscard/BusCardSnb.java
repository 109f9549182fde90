/*
 * Drives a transit-card purchase flow that a concrete subclass configures. The flow requests an
 * order number from the order server, pays through Alipay and checks the payment result, then
 * installs the applet, personalizes the card or tops it up through the wallet service provider. It
 * also makes blocking queries for fees, order status, exception orders, recharge records and
 * refunds. The steps share the public fields: initConfig must build requestHeaders before any
 * server call, and ordernoResponse must be filled by checkOrderNoAndNext or setOrdernoResponse
 * before payment, parameter building or status queries. Asynchronous results reach an
 * ITaskCallback as an integer code plus payload, and each step records its outcome with
 * setCardStatus.
 */
package com.meizu.cardwallet.buscard;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.SnowballManager;
import com.meizu.cardwallet.buscard.snbutils.AliPayResult;
import com.meizu.cardwallet.buscard.snbutils.AlipayTools;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;
import com.meizu.tsmagent.buscard.utils.ITaskCallback;
import com.meizu.cardwallet.buscard.utils.Utils;
import com.meizu.cardwallet.data.Card;
import com.meizu.cardwallet.data.snbdata.AppletManageReqParam;
import com.meizu.cardwallet.data.snbdata.BaseResponse;
import com.meizu.cardwallet.data.snbdata.GetCardfeeAndPromotionResp;
import com.meizu.cardwallet.data.snbdata.GetExceptionOrdersResp;
import com.meizu.cardwallet.data.snbdata.GetOrdernoResponse;
import com.meizu.cardwallet.data.snbdata.GetRechargefeeAndPromotionResp;
import com.meizu.cardwallet.data.snbdata.PersoRequestParam;
import com.meizu.cardwallet.data.snbdata.SnbSECardList;
import com.meizu.cardwallet.data.snbdata.TokenData;
import com.meizu.cardwallet.data.snbdata.TopupRequestParam;
import com.meizu.cardwallet.utils.SharedPreferenceUtil;
import com.meizu.cardwallet.utils.SnbUtils;
import com.meizu.mznfcpay.common.DeviceConstants;
import com.meizu.tsmagent.se.SEManager;
import com.elterix.business.common.IWalletServiceProvider;
import com.elterix.net.OnResponseListener;
import com.elterix.net.RequestManager;
import com.elterix.net.RequestParams;
import com.elterix.net.parser.StringParser;

import java.util.HashMap;

public abstract class BusCardSnb extends Card {
    public SnowballManager snowballManager;
    public IWalletServiceProvider walletServiceProvider;

    /**
     * Used as the log tag and as the network request tag; prependCardKind adds a prefix to it.
     */
    public String tag = "BusCardSnb";
    /**
     * Sent both as the x-snbps-spid header and as the sp_id part of the token string.
     */
    public String spId = null;
    /**
     * Set by initConfig and used by getOrderAndPay as the order-number endpoint.
     */
    public String orderNoUrl = null;
    public String cardFeeUrl = null;
    public String rechargeFeeUrl = null;
    public String extraUrl = null;
    public String payType = null;
    public String payChannel = null;
    public String pendingMessage = null;
    public String errorMessage = null;
    /**
     * Null until checkOrderNoAndNext parses a successful reply; payWithAlipay, createPersoParam,
     * createTopupParam, getOrderStatus and checkAlipayResult all dereference it without a null
     * check.
     */
    public GetOrdernoResponse ordernoResponse = null;
    public TokenData tokenData = null;
    public GetCardfeeAndPromotionResp cardFeeResponse = null;
    public GetRechargefeeAndPromotionResp rechargeFeeResponse = null;
    public GetExceptionOrdersResp.Order exceptionOrder = null;

    /**
     * requestParams is the JSON body of the order-number POST; requestHeaders is reused for that
     * POST and for every remote query below.
     */
    public HashMap<String, String> requestParams = null;
    public HashMap<String, String> requestHeaders = null;
    public HashMap<String, String> extraParams = null;
    public AppletManageReqParam appletManageParam = null;
    public PersoRequestParam persoParam = null;
    public TopupRequestParam topupParam = null;
    /**
     * couponKey goes to both the card-fee and recharge-fee coupon lookups; cityCode feeds the
     * extra info, the refund call and, for one instance id, city_bus_code.
     */
    public String couponKey = null;
    public String cityCode = null;

    public BusCardSnb(Context context) {
        super(context);
        this.snowballManager = SnowballManager.getInstance(this.mContext, null);
        this.walletServiceProvider = this.snowballManager.getWalletServiceProvider2();
        // This sixteen-zero value is what buildPayParams sends as card_no unless a subclass
        // replaces it.
        this.cardNo = "0000000000000000";
    }

    /**
     * Runs the order-number request on the thread pool so the caller never blocks; the outcome
     * arrives only through the callback, because the task's own return value is always 0.
     */
    public void getOrderAndPay(final Thread[] threadArray, final ITaskCallback callback){
        new AsyncTask<Void, Void, Integer>() {
            @Override
            public Integer doInBackground(Void... params) {
                Log.i(getTagOf(BusCardSnb.this), "getOrderAndPay start...");
                // Slot 1 receives the worker thread so the caller can reach it later (appletManage
                // uses slot 0); the length check keeps a short or null array from throwing.
                if (threadArray != null && threadArray.length > 1) {
                    threadArray[1] = Thread.currentThread();
                }
                try {
                    callGetOrderNo(BusCardSnb.this, orderNoUrl, callback);
                } catch (Exception e) {
                    // Only exceptions thrown while the request is being started land here; server
                    // failures are reported by getOrderNoFromServer's listener instead.
                    callback.onResult(-6000002, "getOrderAndPay Exception: " + e.toString());
                    e.printStackTrace();
                }
                return 0;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }//getOrderAndPay

        /**
         * Serializes persoParam, which must already be set through setPersoParam, and calls
         * issueCard on a worker thread. The result_code in the reply becomes the task's code, and
         * onPostExecute handles it on the main thread.
         */
        public void personalizeCard(final ITaskCallback callback){
        Log.i(tag, "person...");
        String reqParams = JsonUtil.toJson(persoParam, true);
        if (Constants.D) {
            new StringBuilder().append("person: requestParam = ").append(reqParams);
        }


        new AsyncTask<String, Void, Integer>(){
            public String result = null;

            @Override
            public Integer doInBackground(String... params) {
                try {
                    result = walletServiceProvider.issueCard(params[0]);
                    org.json.JSONObject respObj  = new org.json.JSONObject(result);
                    // A reply without result_code gives optString's empty string, so parseInt
                    // throws and the catch below reports -6000007 with the exception text as the
                    // payload.
                    return Integer.parseInt(respObj.optString("result_code"));
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "person Exception: " + e.toString();
                    return -6000007;
                }
            }
            @Override
            public void onPostExecute(Integer errorCode) {
                // Success marks the card "9000" and any other code marks it "2005", so the status
                // always changes before the callback runs.
                if (errorCode == 0) {
                    Log.i(getTagOf(BusCardSnb.this), "person success, response = " + result);
                    setCardStatus("9000");
                    callback.onResult(0, result);
                } else {
                    Log.w(getTagOf(BusCardSnb.this), "person failed, errorCode = " + errorCode);
                    setCardStatus("2005");
                    callback.onResult(errorCode, result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, reqParams);

    }


    /**
     * Works like personalizeCard but sends topupParam to cardTopup, and it can map the reply's
     * message text to a specific error code before falling back to result_code.
     */
    public void topupECash(final ITaskCallback callback){
        Log.i(tag, "eCashTopup...");
        String reqJsonParams = JsonUtil.toJson(topupParam, true);
        if (Constants.D) {
            new StringBuilder().append("eCashTopup: mTopupRepParam = ").append(topupParam.toString());
        }

        new AsyncTask<String, Void, Integer>(){
            public String result = null;

            @Override
            public Integer doInBackground(String... params) {
                try {
                    result = walletServiceProvider.cardTopup(params[0]);
                    org.json.JSONObject respObj  = new org.json.JSONObject(result);
                    String message = respObj.optString("result_msg");
                    // The substrings are tested in this order and the first match wins. For
                    // example, a message containing both "0015" and "9999" returns 131093, and
                    // result_code is then ignored even if it is 0.
                    if (message.contains("002F")) {
                        return 131119;
                    } else if (message.contains("016D")) {
                        return 131437;
                    } else if (message.contains("006C")) {
                        return 131180;
                    } else if (message.contains("0015")) {
                        return 131093;
                    } else if (message.contains("0088")) {
                        return 131208;
                    } else if (message.contains("0170")) {
                        return 131440;
                    } else if (message.contains("0016")) {
                        return 131094;
                    } else if (message.contains("9999")) {
                        return 170393;
                    }
                    // Reached only when no substring matched; a missing or non-numeric result_code
                    // throws and becomes -6000015.
                    return Integer.parseInt(respObj.optString("result_code"));
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "eCashTopup Exception: " + e.toString();
                    return -6000015;
                }
            }
            @Override
            public void onPostExecute(Integer errorCode) {
                if (errorCode == 0) {
                    Log.i(getTagOf(BusCardSnb.this), "eCashTopup success, response = " + result);
                    callback.onResult(0, result);
                } else {
                    Log.w(getTagOf(BusCardSnb.this), "eCashTopup failed, errorCode = " + errorCode);
                    callback.onResult(errorCode, result);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, reqJsonParams);
    }

    /**
     * Creates the security domain through SEManager first and calls appletManage only if that step
     * returns code 0, so a domain failure is reported with its own code and the applet request is
     * never sent.
     */
    public void appletManage(final Thread[] threadArray, final ITaskCallback callback) {
        String reqParams = JsonUtil.toJson(appletManageParam, true);
        if (Constants.D) {
            new StringBuilder().append("appletManage: requestParam = ").append(reqParams);
        }

        new AsyncTask<String, Void, Integer>() {
            public int code = 0;
            public String response = null;

            @Override
            public Integer doInBackground(String... params) {
                try {
                    Log.i(getTagOf(BusCardSnb.this), "appletManage: start...");
                    // Slot 0 receives this worker thread, mirroring slot 1 in getOrderAndPay.
                    if (threadArray != null && threadArray.length > 0) {
                        threadArray[0] = Thread.currentThread();
                    }

                    response = SEManager.getInstance(getContextOf(BusCardSnb.this), null).createSnbAmsd();
                    org.json.JSONObject respObj = new org.json.JSONObject(response);
                    code = Integer.parseInt(respObj.optString("result_code"));
                    // Stops here so the second call is skipped; the domain reply stays in response
                    // and becomes the callback payload.
                    if (code != 0) {
                        Log.w(getTagOf(BusCardSnb.this), String.format("create amsd failed: %s",
                                response));
                        return code;
                    }

                    response = walletServiceProvider.appletManage(params[0]);
                    respObj  = new org.json.JSONObject(response);
                    code = Integer.parseInt(respObj.optString("result_code"));
                    Log.i(getTagOf(BusCardSnb.this), "appletManage: result = " + code);

                } catch (Exception e) {
                    e.printStackTrace();
                    response = "appletManage Exception: " + e.toString();
                    code = -6000001;
                }
                return code;
            }

            @Override
            public void onPostExecute(Integer code) {
                if (Constants.D) {
                    getTagOf(BusCardSnb.this);
                }

                // Code 0 marks the card "3000"; any other code, including the -6000001 from an
                // exception, marks it "2001".
                if (code == 0) {
                    setCardStatus("3000");
                    callback.onResult(0, response);
                } else {
                    setCardStatus("2001");
                    callback.onResult(code, response);
                }

            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, reqParams);
    }//appletManage

    /**
     * mContext must be an Activity or the cast throws, and ordernoResponse must hold the signed
     * order data. A success string goes to checkAlipayResult; a failure marks the card "2003" and
     * forwards the tool's error code.
     */
    public final void payWithAlipay(final ITaskCallback callback) {
        final AlipayTools alipayCall = new AlipayTools((Activity)mContext,
                ordernoResponse.getSingedData());
        alipayCall.SetOnAlipayListener(new AlipayTools.OnAlipayListener() {
            @Override
            public void onSuccess(String result) {
                Log.i(getTagOf(BusCardSnb.this), "ussAlipayToPay success, result = " + result);
                callCheckAlipayResult(BusCardSnb.this, result, callback);
            }
            @Override
            public void onFailed(int errorCode) {
                setCardStatus("2003");
                String message = "ussAlipayToPay failed";
                callback.onResult(errorCode, message);
            }
        }).pay();
    }//payWithAlipay

    // Builds the pay request parameters for the order server
    public HashMap<String, String> buildPayParams() {
        // Double-brace initialization builds an anonymous HashMap subclass whose
        // instance-initializer block does the puts, and that subclass keeps a reference to this
        // card.
        return new HashMap<String, String>(){
            {
                put("payment_channel", payChannel);
                put("instance_id", getInstanceIdOf(BusCardSnb.this));
                put("package_name", SnowballManager.getPackageName(getAppContextOf(BusCardSnb.this)));
                put("txn_amt", getTxnAmountOf(BusCardSnb.this));
                put("mobile_vendor", Build.MANUFACTURER);
                put("mobile_model", DeviceConstants.model);
                put("imei", BusConstants.getImei(getPayContextOf(BusCardSnb.this)));
                put("cplc", getCplcFor(BusCardSnb.this));
                put("card_no", getCardNoOf(BusCardSnb.this));
                put("pay_type", payType);
                // For this one instance id the cityCode field is sent; for every other id the
                // card's type field is used as the bus city code.
                if ("5943542E55534552".equals(getInstanceIdFor(BusCardSnb.this))) {
                    put("city_bus_code", cityCode);
                } else {
                    put("city_bus_code", getCityBusCodeOf(BusCardSnb.this));
                }
                // Pay type "3" is set by handleCardFeeResponse when a promotion is active; it adds
                // the card fee and the promotion flag to the request.
                if ("3".equals(payType)) {
                    put("card_txn_amt", getCardTxnAmountOf(BusCardSnb.this));
                    put("activity_flag", getActivityFlagOf(BusCardSnb.this));
                }
            }
        };
    }


    /**
     * The CPLC header carries cardLabel and falls back to an empty string when cardLabel is null,
     * so the header is always present.
     */
    public HashMap<String, String> buildHeaders() {
        return new HashMap<String, String>(){
            {
                put("x-snbps-spid", spId);
                put("x-snbps-cplc", getCplcOf(BusCardSnb.this) == null ? "" : getCplcValueOf(BusCardSnb.this));
            }
        };
    }

    /**
     * Builds a "loadinstall" request for this card's aid. The extra info combines cityCode and the
     * cplc field through buildExtraInfo.
     */
    public AppletManageReqParam createAppletManageParam(){
        AppletManageReqParam param = new AppletManageReqParam();
        param.setInstance_id(aid);
        param.setOperation("loadinstall");
        param.setExtraInfo(buildExtraInfo(cityCode, cplc));

        return param;
    }



    /**
     * Needs ordernoResponse to be non-null, because the token embeds its order number.
     */
    public PersoRequestParam createPersoParam(){
        PersoRequestParam param = new PersoRequestParam();
        param.setInstance_id(aid);
        param.setOperation("loadinstall");
        param.setExtraInfo(buildExtraInfo(cityCode, cplc));
        param.setToken(buildTokenParam(spId, ordernoResponse.getSnbOrderNo()));

        return param;
    }

    public TopupRequestParam createTopupParam(){
        TopupRequestParam param = new TopupRequestParam();
        param.setInstance_id(aid);
        param.setExtra_info(buildExtraInfo(cityCode, cplc));
        param.setToken(buildTokenParam(spId, ordernoResponse.getSnbOrderNo()));

        return param;
    }

    /**
     * Headers are built last so that they pick up the spId and cardLabel assigned just above;
     * building them earlier would send the old values.
     */
    public void initConfig()
    {
        spId = "YOUR_SP_ID";
        // cardLabel receives the value from getCplc, which is what the CPLC header, the pay
        // parameters and the token's device_id read.
        cardLabel = getCplc();
        cplc = getMobNum();
        orderNoUrl = "https://rtsm.elterix.com/ordersystem/payment/out_trade_no";
        cardFeeUrl = "https://rtsm.elterix.com/ordersystem/card/cardFee";
        rechargeFeeUrl = "https://rtsm.elterix.com/ordersystem/card/rechargeFee";
        setRequestHeaders(buildHeaders());
    }

    /**
     * Each call adds another prefix, so kind "X" turns the tag into "XBusCardSnb", and a second
     * call with "Y" gives "YXBusCardSnb".
     */
    @Override
    public final void prependCardKind(String kind) {
        tag = kind + tag;
        super.prependCardKind(kind + "BusCardSnb:");
    }

    public final void setAppletManageParam(AppletManageReqParam param) {
        appletManageParam = param;
    }

    @Override
    public final void setPayType(String type) {
        payType = type;
    }

    public final void setPayChannel(String channel) {
        payChannel = channel;
    }

    public final void setRequestParams(HashMap<String, String> map) {
        requestParams = map;
    }

    public final void setPersoParam(PersoRequestParam param) {
        persoParam = param;
    }

    public final void setRequestHeaders(HashMap<String, String> map) {
        requestHeaders = map;
    }

    @Override
    public final GetOrdernoResponse getOrdernoResponse() {
        return ordernoResponse;
    }

    @Override
    public final String getPayType() { return payType; }

    /**
     * Reads through the SnowballManager singleton with a null context; the constructor obtains
     * that singleton with this card's context.
     */
    @Override
    public String getCplc() {
        return SnowballManager.getInstance(null, null).getCplc2();
    }

    public final String getMobNum() {
        return cplc;
    }

    /**
     * A null argument is ignored, so the previous value is kept.
     */
    @Override
    public final void setMobNum(String mobNum) {
        if (null != mobNum) {
            cplc = mobNum;
        }
    }

    @Override
    public final void setOrdernoResponse(GetOrdernoResponse orderNoResponse) {
        ordernoResponse = orderNoResponse;
    }

    public final void setTopupParam(TopupRequestParam param) {
        topupParam = param;
    }
    @Override
    public final GetExceptionOrdersResp.Order getExceptionOrder() { return exceptionOrder; }

    @Override
    public final void setExceptionOrder(GetExceptionOrdersResp.Order order) {
        exceptionOrder = order;
    }

    /**
     * Queries the SE card list, then the SE info for the first entry. If either result is present,
     * it asks SnbSECardList for the install state of this aid; otherwise it reports "0".
     */
    @Override
    public String getCardInsState() {
        {
            String[] cardInfo = new String[1];
            String[] cardSeInfo = new String[1];
            snowballManager.querySeCards(null, cardInfo);
            snowballManager.querySeInfo(cardSeInfo, cardInfo[0]);
            if (cardInfo[0] != null || cardSeInfo[0] != null) {
                SnbSECardList snbSECardList = new SnbSECardList(this.aid, cardInfo[0], cardSeInfo[0]);
                return snbSECardList.getSpecifyAidInstallState();
            }
        }

        return "0";
    }

    /**
     * Fills outputs, which needs at least three slots. Slot 1 is the activity flag. Slot 0 is the
     * payable fee, taken from the activity amount when the flag is "1" and from the charge amount
     * otherwise. Slot 2 is the charge amount. Both amounts are multiplied by 100 and truncated
     * toward zero. For example, charge "20.00", activity "10.00" and flag "1" give slot 0 = "1000"
     * and slot 2 = "2000".
     */
    @Override
    public int getApplyCardFee(Object[] outputs) {
        String response = SnowballApiProxy.getInstance().cardCoupon(aid, couponKey, null);
        BaseResponse baseResponse = JsonUtil.fromJson(response, BaseResponse.class);
        int resultCode = 0;
        // An unparsable reply leaves outputs untouched and returns 0.
        if (baseResponse != null) {
            try {
                // The server's result code is taken first, and a later parsing failure overwrites
                // it with one of the codes in the catch blocks.
                resultCode = Integer.valueOf(baseResponse.getResult_code());
                //获取申领卡 费用、活动flag
                GetCardfeeAndPromotionResp cardFeeInfo = JsonUtil.fromJson(baseResponse.getData(), GetCardfeeAndPromotionResp.class);
                outputs[1] = cardFeeInfo.getActivity_flag();
                //获取卡是否免费
                boolean cardIsFree = "0".equals(cardFeeInfo.getCard_switch_status());
                float  chargeAmount;
                float  actAmount;

                if (!cardIsFree) {
                    String fee = "1".equals(outputs[1]) ? cardFeeInfo.getActivity_amount() : cardFeeInfo.getCharge_amount();
                    String actamount = cardFeeInfo.getCharge_amount();

                    //活动费用
                    chargeAmount = Float.parseFloat(fee);
                    outputs[0] = String.valueOf((int) (chargeAmount * 100));

                    //实际费用
                    actAmount = Float.parseFloat(actamount);
                    outputs[2] = String.valueOf((int) (actAmount * 100));
                    if (Constants.D) {
                        new StringBuilder().append("getApplyCardFee, fee = ").append(outputs[0]);
                    }
                } else {
                    outputs[0] = "0";
                    Log.i(tag, "getApplyCardFee: apply this card is free");
                }
            }catch (NumberFormatException e) {
                Log.w(tag, "getApplyCardFee NumberFormatException: response = " + response);
                resultCode = -1000001;

                e.printStackTrace();
            }catch (Exception e) {
                Log.w(tag, "getApplyCardFee Exception: response = " + response);
                e.printStackTrace();
                outputs[0] = "0";
                outputs[1] =  "0";
                resultCode = -1500000;
            }

        }
        return resultCode;
    }



    /**
     * Fills outputs with the activity flag in slot 0, the recharge amount in slot 1, and the
     * payable amount in slot 2, which is the activity amount when the flag is "1". The strings are
     * copied as returned, with no scaling, and a null reply returns 0 with outputs untouched.
     */
    @Override
    public int getRechargefee(Object[] outputs) {
        String response = SnowballApiProxy.getInstance().rechargeCoupon(aid, couponKey, null);

        BaseResponse baseResponse = JsonUtil.fromJson(response, BaseResponse.class);

        int ret = 0;

        if (baseResponse != null) {
            try {
                ret = Integer.valueOf(baseResponse.getResult_code());

                GetRechargefeeAndPromotionResp rechargefeeAndPromotionResp = JsonUtil.fromJson(baseResponse.getData(), GetRechargefeeAndPromotionResp.class);
                outputs[0] = rechargefeeAndPromotionResp.getActivity_flag();
                outputs[1] = rechargefeeAndPromotionResp.getRecharge_amount();
                if ("1".equals(outputs[0])) {
                    outputs[2] = rechargefeeAndPromotionResp.getActivity_amount();
                } else {
                    outputs[2] = rechargefeeAndPromotionResp.getRecharge_amount();
                }
            }catch (NumberFormatException e) {
                Log.w(tag, "getApplyCardFee NumberFormatException: response = " + response);
                ret = -1000001;

                e.printStackTrace();
            }catch (NullPointerException e) {
                Log.w(tag, "getRechargefee Exception: response = " + response);
                ret = -1500000;
                e.printStackTrace();
            }
        }
        if (Constants.D) {
            new StringBuilder().append("getRechargefee(get promotion response): response = ").append(response);
        }
        return  ret;
    }

    /**
     * Blocks on the remote query, so it must not run on the main thread. It uses the inherited
     * paymentChannel field, not payChannel, and needs ordernoResponse to be set.
     */
    @Override
    public int getOrderStatus( final String[] outputs){
        final HashMap<String, String> reqParamMap = new HashMap<>();
        reqParamMap.put("payment_channel", paymentChannel);
        reqParamMap.put("biz_serial_no", getOrdernoResponse().getSnbOrderNo());
        reqParamMap.put("serial_no", "");
        Utils suUtils = new Utils(tag);
        int ret = suUtils.getFromRemoteServer("https://rtsm.elterix.com/ordersystem/payment/queryOrderStatus", requestHeaders, reqParamMap, outputs);

        // The raw reply left in outputs[0] is passed to parseBaseResponseData, which receives the
        // same array as its destination.
        if (ret == 0) {
            ret = SnbUtils.parseBaseResponseData(outputs[0], outputs);
        }
        if (Constants.D) {
            new StringBuilder().append("getOrderStatus: response = ").append(outputs[0]);
        }

        return  ret;
    }
    /**
     * limitCount is sent unchanged as the count parameter; the reply is handled in the same two
     * steps as in getOrderStatus.
     */
    @Override
    public int getExceptionOrders(final String limitCount, final String[] outputs) {
        final HashMap<String, String> reqParamMap = new HashMap<>();
        reqParamMap.put("cplc", getCplc());
        reqParamMap.put("instance_id", aid);
        reqParamMap.put("count", limitCount);
        Utils suUtils = new Utils(tag);
        int ret = suUtils.getFromRemoteServer("https://rtsm.elterix.com/ordersystem/payment/queryExceptionOrder", requestHeaders, reqParamMap, outputs);
        if (ret == 0) {
            ret = SnbUtils.parseBaseResponseData(outputs[0], outputs);
        }

        if (Constants.D) {
            new StringBuilder().append("applyRefund: response = ").append(outputs[0]);
        }
        return ret;
    }
    /**
     * Same request shape as getExceptionOrders, sent to the recharge-record endpoint.
     */
    @Override
    public int getRechargeRecord(final String limitCount, final String[] outputs) {
        final HashMap<String, String> reqParamMap = new HashMap<>();
        reqParamMap.put("cplc", getCplc());
        reqParamMap.put("instance_id", aid);
        reqParamMap.put("count", limitCount);
        Utils suUtils = new Utils(tag);
        int ret = suUtils.getFromRemoteServer("https://rtsm.elterix.com/ordersystem/payment/queryRechargeRecord", requestHeaders, reqParamMap, outputs);
        if (ret == 0) {
            ret = SnbUtils.parseBaseResponseData(outputs[0], outputs);
        }

        if (Constants.D) {
            new StringBuilder().append("getRechargeRecord: response = ").append(outputs[0]);
        }
        return ret;
    }

    /**
     * Requires exceptionOrder to be set through setExceptionOrder. The refund goes through
     * SnowballApiProxy with that order's serial number and cityCode, and the raw reply is always
     * stored in outputs[0].
     */
    @Override
    public  int applyRefund(Object[] outputs){
        final HashMap<String, String> reqParamMap = new HashMap<>();
        reqParamMap.put("payment_channel", paymentChannel);
        reqParamMap.put("biz_serial_no", getExceptionOrder().getBiz_serial_no());
        reqParamMap.put("pay_type", getExceptionOrder().getOrder_type());


        String response = SnowballApiProxy.getInstance().refund(aid, getExceptionOrder().getBiz_serial_no(), cityCode, null);
        outputs[0] = response;
        BaseResponse baseResponse = JsonUtil.fromJson( response, BaseResponse.class);
        int retCode = 0;
        // An unparsable reply returns 0; a non-numeric result_code makes Integer.valueOf throw out
        // of this method.
        if (null != baseResponse) {
            retCode = Integer.valueOf(baseResponse.getResult_code());
        }

        if (Constants.D) {
            new StringBuilder().append("applyRefund: response = ").append(outputs[0]);
        }

        return retCode;
    }



    /**
     * POSTs requestParams as a JSON body with requestHeaders, so both maps must be set first. A
     * failure marks the card "2002" and forwards the listener's code; a success hands the raw
     * string to checkOrderNoAndNext.
     */
    public final void  getOrderNoFromServer(final String getordernoUrl, final ITaskCallback callback){
        final RequestParams params = new RequestParams.Builder()
                .setUrl(getordernoUrl)
                .setHeaders(requestHeaders)
                .setContentType("application/json; charset=utf-8")
                .setParams(requestParams)
                .setTag(tag)
                .build();
        params.setParser(new StringParser());
        if(Constants.D) {
            new StringBuilder().append("getOrdernoFromServer: reqParams = ").append(params.toString());
        }
        RequestManager.getInstance().post(params, new OnResponseListener<String>() {
            @Override
            public void onFailure(int errorCode, String message) {
                Log.w(getTagOf(BusCardSnb.this), "getOrderNo = " + message);
                setCardStatus("2002");
                callback.onResult(errorCode, message);
            }

            @Override
            public void onSuccess(String response) {
                if(Constants.D) {
                    getTagOf(BusCardSnb.this);
                    new StringBuilder().append("getOrderNo = ").append(response);
                }
                callHandleOrderNo(BusCardSnb.this, response, callback);
            }
        });
    }

    /**
     * Every failure marks the card "2002": a null reply reports -6000003, a failing envelope
     * reports the parser's code, and a missing order number or notify URL reports -6000005.
     */
    public final void checkOrderNoAndNext(final String getOrderResp, final ITaskCallback callback){
        if (getOrderResp != null) {
            String dataStr[] = new String[1];
            int resCode = SnbUtils.parseBaseResponseData(getOrderResp, dataStr);
            if (resCode == 0) {
                Log.i(tag,"checkOrdernoAndNext, dataStr = " + dataStr[0]);
                ordernoResponse = JsonUtil.fromJson(dataStr[0], GetOrdernoResponse.class);

                if(ordernoResponse != null && Constants.D) {
                    new StringBuilder().append("getSnbOrderNo = ").append(ordernoResponse.getSnbOrderNo());
                    new StringBuilder().append("getNotifyUrl = ").append(ordernoResponse.getNotifyUrl());
                    new StringBuilder().append("get sign data = ").append(ordernoResponse.getSingedData());
                }

                // On success the order number, notify URL and amount are saved per card type, so a
                // later step can find the order again.
                if (ordernoResponse != null && ordernoResponse.getSnbOrderNo() != null && ordernoResponse.getNotifyUrl() != null) {
                    setCardStatus("3001");
                    SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(mContext);
                    sp.updateOrderNo(type, ordernoResponse.getSnbOrderNo(), ordernoResponse.getNotifyUrl());
                    sp.updateMoney(type, paymentMoney);
                    // The callback is called more than once here: -9000 with no payload first,
                    // then either 9000 with the order (when cardEnabled) or the Alipay flow, which
                    // reports again itself.
                    callback.onResult(-9000, null);

                    if (this.cardEnabled) {
                        callback.onResult(9000, ordernoResponse);
                    } else {
                        payWithAlipay(callback);
                    }

                } else {
                    setCardStatus("2002");
                    callback.onResult(-6000005, "Get order NO failed, bizNoOrNotifyUrl is null, "
                            + "getOrderResp: " + getOrderResp);
                }
            } else {
                setCardStatus("2002");
                callback.onResult(resCode, "Get order NO failed, SnbUtils.getDataFromBaseResp failed, res = "
                        + resCode);

            }

        } else {
            setCardStatus("2002");
            callback.onResult(-6000003, "Get order NO failed, getOrderResp: null");
        }

    }

    /**
     * An empty result reports -6000006. Status "9000" or "8000" counts as paid, "6001" as
     * cancelled (-7000000), and any other status reports -6000005; every non-paid case marks the
     * card "2003".
     */
    public final void checkAlipayResult(final String result, final ITaskCallback callback){
        if(Constants.D) {
            new StringBuilder().append("checkAlipayReslut: reslut1 = ").append(result);
        }
        if (TextUtils.isEmpty(result)) {
            setCardStatus("2003");
            callback.onResult(-6000006, "checkAlipayReslut failed");
        } else {
            AliPayResult payResult = new AliPayResult(result);
            String resultStatus = payResult.resultStatus;
            if(Constants.D) {
                new StringBuilder().append("checkAlipayReslut: reslut2 = ").append(resultStatus);
            }
            if (TextUtils.equals(resultStatus, "9000") ||
                    TextUtils.equals(resultStatus, "8000")) {
                setCardStatus("3002");
                // A paid result reports twice: 9000 with the status right away, then 0 once the
                // flags and order data have been saved.
                callback.onResult(9000, resultStatus);

                Log.i(tag, "checkAlipayReslut success, getTokenFromSever");
                SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(mContext);
                // Pay type "1" sets the apply-card flag and "2" sets the top-up flag; pay type "3"
                // falls into the warning branch.
                if ("1".equals(payType)) {
                    sp.updateApplyCardIsFree(type, true);
                } else if ("2".equals(payType)) {
                    sp.updateTopupCardIsFree(type, true);
                } else {
                    Log.w(tag, "unknown pay type: " + payType);
                }
                sp.updateOrderNo(type, ordernoResponse.getSnbOrderNo(),
                        ordernoResponse.getNotifyUrl());
                sp.updateMoney(type, paymentMoney);
                callback.onResult(0, resultStatus);
            } else if (TextUtils.equals(resultStatus, "6001")) {
                setCardStatus("2003");
                callback.onResult(-7000000, "checkAlipayReslut failed, payment cancel...");
            } else {
                setCardStatus("2003");
                callback.onResult(-6000005, "checkAlipayReslut failed");
            }
        }
    }

    /**
     * An activity flag of "1" selects promotion "1", pay type "3" and code 100. Anything else,
     * including an unparsable reply, selects promotion "0", pay type "1" and code 101. The card
     * fee is set only when the reply parsed.
     */
    public void handleCardFeeResponse(String resp, final ITaskCallback callback) {
        try {
            cardFeeResponse = JsonUtil.fromJson(resp, GetCardfeeAndPromotionResp.class);
            if (cardFeeResponse == null || ! "1".equals(cardFeeResponse.getActivity_flag())) {
                setPromotionFlag("0");
                setPayType("1");
                if (cardFeeResponse != null) {
                    setCardfee(String.valueOf(cardFeeResponse.getCharge_amount()));
                }
                callback.onResult(101, resp);
            } else {
                setPromotionFlag("1");
                setPayType("3");
                setCardfee(String.valueOf(cardFeeResponse.getCharge_amount()));
                callback.onResult(100, resp);
            }

        } catch (Exception e) {
            Log.w(tag, "promotion may have ended, continue ...");
            callback.onResult(-1500000, resp);
            e.printStackTrace();
        }
    }

    /**
     * For order "123", cardLabel "ABC" and spId "S1" this gives
     * "biz_serial_no=123&device_id=ABC&sp_id=S1"; the values are not URL-encoded.
     */
    public final String buildTokenParam(String spId, String orderNo) {
        StringBuilder sb = new StringBuilder();
        sb.append("biz_serial_no").append("=").append(orderNo);
        sb.append("&").append("device_id").append("=").append(cardLabel);
        sb.append("&").append("sp_id").append("=").append(spId);
        return sb.toString();
    }

    /**
     * "C1" and "M1" give "city_code=C1&mobnum=M1". An empty city code gives "&mobnum=M1" with a
     * leading ampersand, and two empty values give an empty string.
     */
    public final String buildExtraInfo(String cityCode, String cplc) {
        StringBuilder extraInfo = new StringBuilder();
        if (!TextUtils.isEmpty(cityCode)) {
            extraInfo.append("city_code" + "=" + cityCode);
        }
        if (!TextUtils.isEmpty(cplc)) {
            extraInfo.append("&mobnum" + "=" + cplc);
        }
        return extraInfo.toString();
    }

    /**
     * These static accessors let the anonymous tasks and the listener classes reach instance
     * fields. The three CPLC getters all return cardLabel, and getCityBusCodeOf returns type.
     */
    public static String getCplcOf(BusCardSnb card) { return card.cardLabel; }
    public static String getCplcValueOf(BusCardSnb card) { return card.cardLabel; }
    public static String getCardTxnAmountOf(BusCardSnb card) { return card.cardFee; }

    public static String getActivityFlagOf(BusCardSnb card) { return card.promotionFlag;  }
    public static String getTagOf(BusCardSnb card) { return card.tag; }

    /**
     * Returns the value it just stored, so a null parse result stays null.
     */
    public static TokenData setTokenData(BusCardSnb snb, TokenData data) {
        return snb.tokenData  = data;
    }

    public static Context getContextOf(BusCardSnb card) {
        return card.mContext;
    }

    public static void callCheckAlipayResult(BusCardSnb card,
                                                String resp,
                                                ITaskCallback callback) {
        card.checkAlipayResult(resp, callback);
    }

    public static String getInstanceIdOf(BusCardSnb card) {
        return card.aid;
    }

    public static Context getAppContextOf(BusCardSnb card) { return card.mContext; }

    public static String getTxnAmountOf(BusCardSnb card){ return card.paymentMoney; }

    public static Context getPayContextOf(BusCardSnb card) { return card.mContext; }

    public static String getCplcFor(BusCardSnb card) {
        return card.cardLabel;
    }

    public static String getCardNoOf(BusCardSnb card) {
        return card.cardNo;
    }

    public static String getInstanceIdFor(BusCardSnb card) {
        return card.aid;
    }

    public static String getCityBusCodeOf(BusCardSnb card) {
        return card.type;
    }

    /**
     * Each of these two static helpers forwards to the instance method of the same step without
     * adding any logic.
     */
    public static void callGetOrderNo(BusCardSnb card,
                                      String getOrdernoUrl,
                                      ITaskCallback callback) {
        card.getOrderNoFromServer(getOrdernoUrl, callback);
    }

    public static void callHandleOrderNo(BusCardSnb card,
                                            String responseJsonStr,
                                            ITaskCallback callback) {
        card.checkOrderNoAndNext(responseJsonStr, callback);
    }
}//BusCardSnb
