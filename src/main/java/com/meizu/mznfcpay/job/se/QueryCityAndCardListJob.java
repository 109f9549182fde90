/*
 * Reports a position for a target id to the TSM proxy and parses the reply into an
 * LntSupportCityResp, which is delivered on the UI thread. The job runs at default priority, needs
 * the network and is grouped under its tag, so instances run one at a time.
 */
package com.meizu.mznfcpay.job.se;

import com.birbit.android.jobqueue.Params;
import com.meizu.cardwallet.buscard.utils.SnbResultParser;
import com.meizu.cardwallet.data.snbdata.LntSupportCityResp;
import com.meizu.mznfcpay.common.util.MeizuPayRunningException;
import com.meizu.mznfcpay.job.AbsSnowballJob;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;

public class QueryCityAndCardListJob extends AbsSnowballJob<LntSupportCityResp> {

    public static final String TAG = "QueryCityAndCardListJob";

    private String targetId;
    private double latitude;
    private double longitude;

    /**
     * Longitude comes before latitude here, the same order reportLocation takes them.
     */
    public QueryCityAndCardListJob(String targetId, double longitude, double latitude, Response<LntSupportCityResp> response) {
        super(new Params(Priority.defaultValue).setRequiresNetwork(true).groupBy(TAG), response);
        this.targetId = targetId;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public void doInBackground() throws Throwable {
        // A cancelled job throws before contacting the proxy.
        if (isCancelled()) {
            throw new MeizuPayRunningException("QueryCityAndCardListJob has been requested to cancel");
        }

        String resultJson = mTsmApiProxy.reportLocation(targetId, longitude, latitude, mAccountId);
        // The parsed object is delivered as is; this job does no success check.
        data = SnbResultParser.parseSnbObject(resultJson, LntSupportCityResp.class);

        deliverResponseOnUiThread();
    }

    @Override
    public String getTag() {
        return TAG;
    }

}
