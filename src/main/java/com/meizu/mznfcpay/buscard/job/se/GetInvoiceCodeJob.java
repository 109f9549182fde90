/*
 * Fetches an invoice code for a bus-card order through mSnowballApiProxy, using the card AID,
 * account id, app code and order number, parses the reply with SnbResultParser into an
 * InvoiceCodeModel and delivers it on the UI thread. The job needs network, runs at high priority
 * and is grouped by its tag, so such requests run one after another.
 */
package com.meizu.mznfcpay.buscard.job.se;

import com.birbit.android.jobqueue.Params;
import com.meizu.cardwallet.buscard.SnowballApiProxy;
import com.meizu.cardwallet.buscard.utils.SnbResultParser;
import com.meizu.mznfcpay.buscard.model.InvoiceCodeModel;
import com.meizu.mznfcpay.job.AbsSnowballJob;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;

public class GetInvoiceCodeJob extends AbsSnowballJob<InvoiceCodeModel> {
    private static final String TAG = "GetInvoiceCodeJob";
    private SnowballApiProxy mSnowballApiProxy = SnowballApiProxy.getInstance();
    private String orderNo;
    private String aid;
    private String appCode;

    public GetInvoiceCodeJob(String aid, String appCode, String orderNo, Response<InvoiceCodeModel> response) {
        super(new Params(Priority.highPriority).groupBy(TAG).setRequiresNetwork(true), response);
        this.aid = aid;
        this.appCode = appCode;
        this.orderNo = orderNo;
    }

    @Override
    public void doInBackground() throws Throwable {
        String result = mSnowballApiProxy.getInvoiceCode(aid, mAccountId, appCode, orderNo);
        data = SnbResultParser.parseSnbObject(result, InvoiceCodeModel.class);
        // A null parse result is delivered too, so the receiver has to handle it.
        deliverResponseOnUiThread();
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
