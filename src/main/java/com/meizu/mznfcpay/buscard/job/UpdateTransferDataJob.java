/*
 * Reports a transfer-data operation for one card and order to the server and delivers a Result on
 * the UI thread. doInBackground calls MzServerManager.updateTransferData, which returns a code and
 * fills a one-element array with the response body; a nonzero code or an empty body counts as a
 * server failure. For operations 0 and 3 that failure is thrown as ServerException so
 * shouldReRunOnThrowable retries it with backoff, while other operations deliver failure at once.
 * A body that arrives is parsed into ResultModel to set success and message.
 */
package com.meizu.mznfcpay.buscard.job;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.reflect.TypeToken;
import com.meizu.mznfcpay.account.ITokenProvider;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.job.AbsMeizuPayJob;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.network.MzServerManager;
import com.meizu.mznfcpay.network.ResultModel;
import com.meizu.mznfcpay.network.ServerException;
import com.meizu.mznfcpay.utils.JsonUtil;
import com.mzpay.log.MPLog;

public class UpdateTransferDataJob extends AbsMeizuPayJob<Result> {

    private static final String TAG = "UpdateTransferDataJob";

    /**
     * Counts runs, not retries: failures on runs 1 and 2 are retried, and a failure on run 3
     * cancels.
     */
    private static final int MAX_RETRY_COUNT = 3;

    private ITokenProvider mTokenProvider;

    private String mAid;
    private int mOperation;
    private String mOrderId;

    public UpdateTransferDataJob(ITokenProvider tokenProvider, String aid, int operation, String orderId, Response<Result> response) {
        // Network is not required, so the job may start offline; a failed call then takes the
        // error path in doInBackground.
        super(new Params(Priority.defaultValue).setRequiresNetwork(false), response);
        mTokenProvider = tokenProvider;
        mAid = aid;
        mOperation = operation;
        mOrderId = orderId;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        if (throwable instanceof ServerException) {
            if (runCount >= MAX_RETRY_COUNT) {
                MPLog.logInfoTagged(TAG, "Fail update transfer data. Operation:" + mOperation + ", up to max count, cancel.");
                return RetryConstraint.CANCEL;
            }
            MPLog.logInfoTagged(TAG, "Fail update transfer data. Operation:" + mOperation + ", Retry.");
            // The delay grows exponentially from a 1000 ms base as runCount rises.
            return RetryConstraint.createExponentialBackoff(runCount, 1000L);
        }
        return null;
    }

    @Override
    public void doInBackground() throws Throwable {
        data = new Result();
        // One-element array used as an out parameter for the response body.
        String[] resultString = new String[1];
        int returnCode;

        try {
            returnCode = MzServerManager.updateTransferData(mAid, mOperation, mOrderId, resultString, mTokenProvider);
        } catch (Exception e) {
            MPLog.logWarnTagged(TAG, "Fail update transfer data. Operation:"+mOperation+"/msg:"+e.getMessage());
            // An exception is turned into a nonzero code so it follows the same failure path as a
            // server error code.
            returnCode = -1500000;
        }

        if (returnCode != 0 || TextUtils.isEmpty(resultString[0])) {
            MPLog.logWarnTagged(TAG, "Fail update transfer data. Operation:" + mOperation + "/msg:" + returnCode);
            // operations 0 and 3 are retried on server errors
            if (mOperation == 0
                    || mOperation == 3) {
                throw new ServerException("Server error, code:" + returnCode);
            } else {
                data.setSuccess(false);
                // Operations other than 0 and 3 report failure right away with no retry.
                deliverResponseOnUiThread();
            }
            return;
        }

        // The anonymous TypeToken keeps the generic type so the body parses as
        // ResultModel<String>.
        ResultModel<String> resultModel = JsonUtil.fromJson(resultString[0], new TypeToken<ResultModel<String>>() {}); //NOSONAR
        if (resultModel == null || !resultModel.isSuccess()) {
            data.setSuccess(false);

            if (resultModel != null) {
                data.setMessage(resultModel.getMessage());
                MPLog.logWarnTagged(TAG, "Fail update transfer data." +
                        "Operation:" + mOperation + "/msg:" + resultModel.getMessage());
            } else {
                // A body that fails to parse gets a fixed message so callers still see a reason.
                data.setMessage("Fail update transfer data");
                MPLog.logWarnTagged(TAG, "Fail update transfer data, parse fail."
                        + "Operation:" + mOperation);
            }
        } else {
            data.setSuccess(true);
        }
        deliverResponseOnUiThread();
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
