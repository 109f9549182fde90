/*
 * Fetches the order records for one applet through the TSM proxy and saves unfinished recharge
 * orders to the local trade database, returning a Result. doInBackground starts from a success
 * Result that checkUnfinishedOrders can only downgrade: a null or unsuccessful reply, or any
 * exception, sets success to false. With an order number given, only the matching unfinished
 * recharge is saved and its number returned; with none, every unfinished recharge is saved.
 */
package com.meizu.mznfcpay.buscard.job;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.meizu.cardwallet.buscard.model.SnbResultModel;
import com.meizu.cardwallet.buscard.utils.SnbResultParser;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.buscard.trade.OrderInfo;
import com.meizu.mznfcpay.buscard.trade.OrderListModel;
import com.meizu.mznfcpay.buscard.trade.TradeDaoImpl;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.CollectionUtils;
import com.meizu.mznfcpay.job.AbsSnowballJob;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.mzpay.log.MPLog;

import java.util.List;

/**
 * Checks the recharge orders for unfinished ones and saves them to the local trade database.
 */
public class UnfinishedRechargeOrdersCheckJob extends AbsSnowballJob<Result> {
    public static final String TAG = "UnfinishedRechargeOrdersCheckJob";

    private String mAppCode;
    private String mAid;
    /**
     * Built once in the constructor from the application context and reused for every save in a
     * run.
     */
    private TradeDaoImpl mTradeDao;
    private String mOrderNo;

    public UnfinishedRechargeOrdersCheckJob(String aid,String appCode, String orderNo,
                                            Response<Result> response) {
        super(new Params(Priority.highPriority).setRequiresNetwork(true).groupBy(TAG),
                response);
        mAid = aid;
        mOrderNo = orderNo;
        mAppCode = appCode;
        mTradeDao = new TradeDaoImpl(MeizuPayApp.get());
    }

    private void checkUnfinishedOrders() {
        MPLog.logTaggedDebug(TAG,"checkUnfinishedOrders... "+mAid+"-"+mAppCode+" - "+mOrderNo);
        try {
            // A new FlymeTokenProvider supplies the token on each run, fetched quietly.
            String response =mTsmApiProxy.queryOrderRecordsDefault(mAid,
                            new FlymeTokenProvider().getTokenQuietly(true), mAppCode, "all");
            if (null == response) {
                data.setSuccess(false);
                return;
            }

            SnbResultModel snbResultModel = new Gson().fromJson(response, SnbResultModel.class);
            // The reply is parsed twice: as a generic result to test success and read the message,
            // then as OrderListModel to get the orders.
            if (null != snbResultModel && snbResultModel.isSuccess()) {
                // success, we should check order is exist in local client
                OrderListModel orderListModel = SnbResultParser.parseSnbObject(response,
                        OrderListModel.class);
                if (null != orderListModel) {
                    List<OrderInfo> orders = orderListModel.getOrdersAfterLastOpen();
                    if (!CollectionUtils.isEmpty(orders)) {
                        for (OrderInfo order : orders) {
                            // orderType is compared through String.valueOf, so any value whose
                            // text is "2" is treated as a recharge.
                            if ("2".equals(String.valueOf(order.orderType))) { // Recharge
                                if (order.isUnFinished()) {
                                    //除了orderNo的,都存入
                                    //有orderNo的,存入传递的orderNo.
                                    if(TextUtils.equals(order.bizSerialNo,mOrderNo)){
                                        // Returning here stops the scan at the first match and
                                        // skips the failure flag at the end, so the result stays
                                        // successful.
                                        data.setData(order.bizSerialNo);
                                        saveOrder2Db(order);
                                        return;
                                    }else if(TextUtils.isEmpty(mOrderNo)){
                                        // Each save overwrites data, so with unfinished recharges
                                        // ord1 then ord2 the result carries ord2.
                                        data.setData(order.bizSerialNo);
                                        saveOrder2Db(order);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reaching here means the server replied successfully, even when no unfinished
                // recharge was found.
                return;
            } else {
                // maybe network error or others
                if (null != snbResultModel) {
                    String msg = snbResultModel.getResultMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        data.setMessage(msg);
                    }
                }
            }
        } catch (Exception e) {
           // Exceptions fall through to the failure flag below; any data set before the exception
           // is not cleared.
           e.printStackTrace();
        }
        data.setSuccess(false);
    }

    @Override
    public void doInBackground() throws Throwable {
        data = Result.success();
        checkUnfinishedOrders();
        deliverResponse();
    }

    private void saveOrder2Db(OrderInfo order) {
        mTradeDao.saveTrade(order.toTradeItem(mAid, ""), "");
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable cancels the job instead of retrying it.
        return RetryConstraint.CANCEL;
    }
}
