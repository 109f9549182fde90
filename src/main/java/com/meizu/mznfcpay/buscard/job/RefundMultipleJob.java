/*
 * Runs through a list of bus-card trades in the background, queries the TSM proxy for each trade's
 * order status, and updates the stored trade when a query succeeds. Each outcome is logged to
 * statistics. One failed trade makes the job report a failed model; otherwise the last trade's
 * parsed reply is delivered on the UI thread.
 */
package com.meizu.mznfcpay.buscard.job;

import com.birbit.android.jobqueue.Params;
import com.google.gson.Gson;
import com.meizu.mznfcpay.buscard.trade.TradeDaoImpl;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.job.AbsSnowballJob;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.mznfcpay.utils.TsmApiProxy;
import com.mzpay.log.MPFileLog;

import java.util.List;

public class RefundMultipleJob extends AbsSnowballJob<TsmRespModel> {

    private static final String TAG = "RefundMultipleJob";

    private List<TradeItem> tradeItems;
    private String aid;
    private String appCode;

    public RefundMultipleJob(String aid,String appCode, List<TradeItem> items, Response<TsmRespModel> response) {
        // High priority, grouped by tag so jobs of this type run one after another, and held until
        // a network is available.
        super(new Params(Priority.highPriority).groupBy(TAG).setRequiresNetwork(true), response);
        tradeItems = items;
        this.aid = aid;
        this.appCode = appCode;

    }

    @Override
    public void doInBackground() throws Throwable {
        boolean bNeedShowMsg = false;

        for (TradeItem item :tradeItems){
            String tradeType =item.getTradeType();
            String queryRet =
                    TsmApiProxy.getInstance().queryOrderStatus
                        (aid,item.getOrderNo(), appCode, mAccountId);
            // data is reassigned on every pass, so after the loop it holds the last trade's reply
            // unless a failure replaces it.
            data = new Gson().fromJson(queryRet, TsmRespModel.class);

            // modify trade db
            if (data != null && data.isSuccess()) {
                MPFileLog.logArgs("Require refund success.");
                StatsAssist.getInstance().logBusRefund(true, tradeType);
                TradeDaoImpl tradeDao = new TradeDaoImpl(getApplicationContext());
                // Only successful queries change the stored status; failed trades keep whatever
                // status they had.
                tradeDao.updateTradeStatus(item.getOrderNo(), tradeType, "1004");
            } else {
                MPFileLog.logArgs("refund failed.");
                StatsAssist.getInstance().logBusRefund(false, tradeType);
                bNeedShowMsg = true;
            }
        }
        // Any single failure overrides the result: with three trades where the second fails, a
        // failed instance is delivered even though the first and third were updated.
        if (bNeedShowMsg){
            data = TsmRespModel.newFailedInstance("");
        }
        deliverResponseOnUiThread();
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
