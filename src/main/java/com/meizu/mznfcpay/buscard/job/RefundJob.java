/*
 * Checks a bus card order's status on the server for a refund request. On success it logs a
 * successful refund statistic and marks the local trade for that order number and trade type with
 * status 1004. On failure it logs the failed statistic. Either way the parsed TsmRespModel, which
 * may be null, goes to the callback on the UI thread.
 */
package com.meizu.mznfcpay.buscard.job;

import com.birbit.android.jobqueue.Params;
import com.google.gson.Gson;
import com.meizu.mznfcpay.buscard.trade.TradeDaoImpl;
import com.meizu.mznfcpay.job.AbsSnowballJob;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.mznfcpay.utils.TsmApiProxy;
import com.mzpay.log.MPFileLog;

public class RefundJob extends AbsSnowballJob<TsmRespModel> {

    private static final String TAG = "RefundJob";
    private String aid;
    private String app_code;
    private String tradeType;
    private String biz_serial_no;

    public RefundJob(String aid, String app_code, String biz_order_no, String tradeType, Response<TsmRespModel> callback) {
        // The group and tag include the order number, so refund jobs for the same order run one
        // after another while jobs for different orders do not wait on each other.
        super(new Params(Priority.highPriority).groupBy(TAG + "-" + biz_order_no).setRequiresNetwork(true), callback);
        this.aid = aid;
        this.app_code = app_code;
        this.tradeType = tradeType;
        this.biz_serial_no = biz_order_no;
    }

    @Override
    public void doInBackground() throws Throwable {
        String result = TsmApiProxy.getInstance().queryOrderStatus(aid, biz_serial_no, app_code, mAccountId);
        data = (new Gson()).fromJson(result, TsmRespModel.class);
        if (data != null && data.isSuccess()){
            MPFileLog.logArgs("Require refund success.");
            StatsAssist.getInstance().logBusRefund(true, tradeType);
            TradeDaoImpl dao = new TradeDaoImpl(this.getApplicationContext());
            dao.updateTradeStatus(biz_serial_no, tradeType, "1004");
        }else{
            MPFileLog.logArgs("refund failed.");
            StatsAssist.getInstance().logBusRefund(false, tradeType);
        }

        deliverResponseOnUiThread();
    }

    @Override
    public String getTag() {
        return TAG + "-" + biz_serial_no;
    }
}
