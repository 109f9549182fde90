/*
 * Queues a network-requiring job that asks the given provider for a token and then delivers an
 * unsuccessful Result on the UI thread.
 */
package com.meizu.mznfcpay.buscard.job;

import com.birbit.android.jobqueue.Params;
import com.meizu.mznfcpay.account.ITokenProvider;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.job.AbsMeizuPayJob;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;

public class UploadTransferDataJob extends AbsMeizuPayJob<Result> {

    private static final String TAG = "UploadTransferDataJob";
    private ITokenProvider mTokenProvider;
    private String mAid;
    private int mBalance;

    public UploadTransferDataJob(ITokenProvider tokenProvider, String aid, Response<Result> response) {
        super(new Params(Priority.defaultValue).setRequiresNetwork(true), response);
        mAid = aid;
        mTokenProvider = tokenProvider;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public UploadTransferDataJob setBalance(int balance){
        mBalance = balance;
        return this;
    }

    @Override
    public void doInBackground() throws Throwable {
        data = new Result();
        mTokenProvider.getToken(false);

        // The delivered result is marked unsuccessful whatever the token call returned.
        data.setSuccess(false);

        deliverResponseOnUiThread();
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
