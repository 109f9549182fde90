/*
 * Obtains a payment order number for a bus card operation, resuming an unfinished order before it
 * creates a new one. A static factory fills a JobParam with the trade type and amounts.
 * doInBackground then looks in the local trade table, then in the server's order records, and only
 * then asks the server for a new order. Along the way it records orders in the local trade store
 * through TradeDaoImpl. The callback receives, through deliverResponse, either a PayOrderInfo
 * holding an order number or one holding only an error message.
 */
package com.meizu.mznfcpay.buscard.job;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.meizu.cardwallet.data.snbdata.LntSupportCity;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.model.PayOrderInfo;
import com.meizu.mznfcpay.buscard.trade.OrderInfo;
import com.meizu.mznfcpay.buscard.trade.OrderListModel;
import com.meizu.mznfcpay.buscard.trade.TradeDaoImpl;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.common.util.CollectionUtils;
import com.meizu.mznfcpay.db.Provider;
import com.meizu.mznfcpay.job.AbsSnowballJob;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.model.TsmRespParser;
import com.meizu.wear.meizupay.R;
import com.mzpay.log.MPFileLog;
import com.mzpay.log.MPLog;

import java.util.List;

public final class GetPayOrderJob extends AbsSnowballJob<PayOrderInfo> {

    public static final String TAG = "GetPayOrderJob";

    private JobParam mParam;
    private TradeDaoImpl mTradeDao;

    private GetPayOrderJob(JobParam param,
                           Response<PayOrderInfo> callback) {
        // High priority and needs network; grouping under the tag makes the job queue run these
        // pay-order jobs one at a time.
        super(new Params(Priority.highPriority)
                .setRequiresNetwork(true)
                .groupBy(TAG), callback);
        mParam = param;
        mTradeDao = new TradeDaoImpl(MeizuPayApp.get());
    }

    @Override
    public String getTag() {
        return TAG;
    }

    /**
     * Any throwable cancels the job without retry, including a NumberFormatException from
     * saveOrder2Db on a non-numeric amount.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    /**
     * Trade type "3" records topupAmount as the order amount; every other type records amount.
     */
    private String getOrderAmount(){
        return TextUtils.equals(mParam.tradeType, "3") ? mParam.topupAmount : mParam.amount;
    }
    /**
     * Returns the newest local order number (highest _id, since only the first row of the "_id
     * desc" result is read) for this aid and trade type whose status is 1006 or the type's extra
     * status. It returns an empty string when there is no match or the cursor is null.
     */
    private String queryExistedOrder(){
        MPFileLog.logArgs( "start query local order..." );
        String bizSerialNo = "";
        String[] columns = new String[]{"order_no"};
        // Extra status chosen by trade type: "6" gives 1015, "5" gives 1013, "4" gives 1011, and
        // any other type gives 0001.
        String extraStatus = TextUtils.equals(mParam.tradeType, "6") ? "1015" : (TextUtils.equals(mParam.tradeType, "5") ? "1013" : (TextUtils.equals(mParam.tradeType, "4") ? "1011" : "0001"));
        String[] selectionArgs = new String[]{mParam.tradeType, "1006", extraStatus};
        Uri uri =  Uri.parse(Provider.TRADE_AID_URI + "/" + mParam.aid);
        Cursor cursor = this.getApplicationContext().getContentResolver().query(uri, columns, "trade_type =? AND (trade_status =? OR trade_status=?)", selectionArgs, "_id desc", null);
        if (cursor != null){
            if (cursor.moveToNext()){
                bizSerialNo = cursor.getString(cursor.getColumnIndex("order_no"));
            }
            cursor.close();
        }
        MPFileLog.logArgs("local order found = [" + bizSerialNo + "]" );
        return bizSerialNo;
    }

    /**
     * Saves a trade with the current time, the parsed order amount, the trade type, the order
     * number, the given status and the aid under the user id. Integer.parseInt throws if the
     * amount string is null or not numeric.
     */
    private void saveOrder2Db(String bizSerialNo, String tradeStatus){
        TradeItem tradeItem = new TradeItem(AppUtils.formatDateTime(System.currentTimeMillis()), null, Integer.parseInt(getOrderAmount()), mParam.tradeType, bizSerialNo, tradeStatus, mParam.aid);
        mTradeDao.saveTrade(tradeItem, mParam.userId);
    }

    @Override
    public void doInBackground() throws Throwable {

        // Types 1, 2 and 3 skip the local lookup. For example, type "5" (ShiftIn) checks local
        // trades first, while type "3" (OpenCardAndTopup) goes straight to the server.
        boolean isNeedQueryOrder = !"1".equals(mParam.tradeType) && !"2".equals(mParam.tradeType) && !"3".equals(mParam.tradeType);
        String queryResultOrderNo = null;
        if (isNeedQueryOrder){
            queryResultOrderNo = queryExistedOrder();
            MPLog.logTaggedDebug(TAG, "queryExistedOrder "+queryResultOrderNo);
        }

        // Cleared only after a new order is saved for a type that queries locally, so for types 1
        // and 3 it always stays true.
        boolean isNeedPullOrderFromServer = true;
        // Server records are read only when no local order was found and the type is not "2", so
        // Topup always requests a new order.
        if (TextUtils.isEmpty(queryResultOrderNo) && (!"2".equals(mParam.tradeType))){
            MPFileLog.logArgs( "query local order empty, start query server unfinished order..." );
            String orderRecords = mTsmApiProxy.queryOrderRecordsDefault(mParam.aid, mAccountId, mParam.appCode, "all");
            OrderListModel orderListModel = TsmRespParser.parseWithClass(orderRecords, OrderListModel.class);
            if (orderListModel != null){
                List<OrderInfo> orderInfos = orderListModel.getOrdersAfterLastOpen();
                if (!CollectionUtils.isEmpty(orderInfos)){
                    for (OrderInfo orderInfo : orderInfos){

                        String serverPullOrderNo = null;

                        // Only orders whose numeric orderType matches this job's trade type count.
                        // Each unfinished one is written to the local store, but only an unexpired
                        // one supplies the order number, and a later match in the list overwrites
                        // an earlier one.
                        if (TextUtils.equals(String.valueOf(orderInfo.orderType), mParam.tradeType)){
                            if (orderInfo.isUnFinished()){
                                if (!orderInfo.isExpired()){
                                    queryResultOrderNo = orderInfo.bizSerialNo;
                                }
                                TradeItem tradeItem = orderInfo.toTradeItem(mParam.aid, serverPullOrderNo);
                                mTradeDao.saveTrade(tradeItem, mParam.userId);
                            }
                        }
                    }
                }
            }
        }

        if (TextUtils.isEmpty(queryResultOrderNo)){
            MPFileLog.logArgs( "server failed order empty, request a new order" );
            String result = mTsmApiProxy.getPayOrder(mParam.aid, mParam.appId, mParam.amount, mParam.tradeType, mParam.serialNo, mParam.topupAmount, mParam.autoRecharge, mParam.appCode, mAccountId, mParam.userId);
            MPLog.logDebug("request new order ret: " + result);
            try {
                // Checks the raw reply as a TsmRespModel first: a null parse gives the generic
                // unknown-error text, and a non-success reply gives its own message. Any non-empty
                // message ends the job with a PayOrderInfo holding only that error.
                TsmRespModel resultModel = (new Gson()).fromJson(result, TsmRespModel.class);
                String resultMsg = null;
                if (resultModel == null) {
                    resultMsg = MeizuPayApp.string(R.string.error_msg_unknow);
                } else if (!resultModel.isSuccess()) {
                    resultMsg = resultModel.getResultMsg();
                }
                if (resultMsg != null && resultMsg.length() > 0){
                    MPLog.logDebug("request new order get error: " + resultMsg);
                    data = new PayOrderInfo();
                    data.setErrMsg(resultMsg);
                    deliverResponse();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            data = TsmRespParser.parseWithClass(result, PayOrderInfo.class);
            if (data != null && isNeedQueryOrder) {
                // the new order is kept locally so an unfinished one can be resumed
                saveOrder2Db(data.getSnbOrderNo(), "1006");
                isNeedPullOrderFromServer = false;
            }
        }else {
            // A resumed order is delivered as a PayOrderInfo carrying just its order number.
            data = new PayOrderInfo();
            data.setSnbOrderNo(queryResultOrderNo);
        }


        // For types 1 and 3 this runs whenever data is non-null: trades for this aid with status
        // 10000003 are deleted first, then the order is saved with that status.
        if (data != null && isNeedPullOrderFromServer && ("1".equals(mParam.tradeType) || "3".equals(mParam.tradeType))){
            mTradeDao.deleteTradesByPathAndStatus(mParam.aid, "10000003");
            saveOrder2Db(data.getSnbOrderNo(), "10000003");
        }

        deliverResponse();
    }

    /**
     * Uses trade type "3" and sets both amount and topupAmount; a null city leaves appCode null.
     */
    public static GetPayOrderJob OpenCardAndTopup( String userId, int amount, int topupAmount, boolean autoRecharge, String aid, LntSupportCity city, Response<PayOrderInfo> response) {
        JobParam.Builder builder = new JobParam.Builder();
        JobParam param = builder.setTradeType("3")
                .setAppId("SNB_APP_ID_PLACEHOLDER")
                .setSerialNo("0000000000000000")
                .setAmount(String.valueOf(amount))
                .setTopupAmount(String.valueOf(topupAmount))
                .setAid(aid)
                .setUserId(userId)
                .setAppCode(city==null ? null : city.getApp_code())
                .setAutoRecharge(autoRecharge ? "1" : "0").build();
        return new GetPayOrderJob(param, response);
    }

    /**
     * Uses trade type "2" with the card's previous serial number passed in by the caller.
     */
    public static GetPayOrderJob Topup( String userId, int amount, String aid, boolean autoRecharge, String oldSerialNo, String appCode, Response<PayOrderInfo> response) {
        JobParam.Builder builder = new JobParam.Builder();
        JobParam param = builder.setTradeType("2")
                .setAppId("SNB_APP_ID_PLACEHOLDER")
                .setSerialNo(oldSerialNo)
                .setAmount(String.valueOf(amount))
                .setAid(aid)
                .setUserId(userId)
                .setAppCode(appCode)
                .setAutoRecharge(autoRecharge ? "1" : "0").build();
        return new GetPayOrderJob(param, response);
    }

    /**
     * ShiftIn, ShiftInTopup and ShiftOut use types "5", "6" and "4" with amount "0" and no user
     * id, app code or top-up amount. Their locally saved trades therefore record amount 0 under a
     * null user id.
     */
    public static GetPayOrderJob ShiftIn(String aid, Response<PayOrderInfo> response) {
        JobParam.Builder builder = new JobParam.Builder();
        JobParam param = builder.setAid(aid)
            .setAppId("SNB_APP_ID_PLACEHOLDER")
            .setAmount("0")
            .setTradeType("5")
            .setSerialNo("0000000000000000").build();
        return new GetPayOrderJob(param, response);
    }

    public static GetPayOrderJob ShiftInTopup(String aid, Response<PayOrderInfo> response) {
        JobParam.Builder builder = new JobParam.Builder();
        JobParam param = builder.setAid(aid)
                .setAppId("SNB_APP_ID_PLACEHOLDER")
                .setAmount("0")
                .setTradeType("6")
                .setSerialNo("0000000000000000").build();
        return new GetPayOrderJob(param, response);
    }


    public static GetPayOrderJob ShiftOut(String aid, Response<PayOrderInfo> response) {
        JobParam.Builder builder = new JobParam.Builder();
        JobParam param = builder.setAid(aid)
            .setAppId("SNB_APP_ID_PLACEHOLDER")
            .setAmount("0")
            .setTradeType("4")
            .setSerialNo("0000000000000000").build();
        return new GetPayOrderJob(param, response);
    }
}
