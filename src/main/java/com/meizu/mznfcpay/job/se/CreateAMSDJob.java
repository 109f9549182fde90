/*
 * High-priority job that needs no network. It is grouped under its own tag, so the job queue runs
 * queued instances one at a time. Its background step converts a JSON string into a TsmRespModel,
 * stores it in data and delivers it.
 */
package com.meizu.mznfcpay.job.se;

import com.birbit.android.jobqueue.Params;
import com.google.gson.Gson;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.model.TsmRespModel;

public class CreateAMSDJob extends AbsSeAccessJob<TsmRespModel> {


    private static final String TAG = "CreateAMSDJob";

    @Override
    public void doInBackground() throws Throwable {
        String responseJson = null;
        TsmRespModel tsmResp = new Gson().fromJson(responseJson, TsmRespModel.class);
        data = tsmResp;
        deliverResponse();
    }

    public CreateAMSDJob(Response<TsmRespModel> response) {
        super(new Params(Priority.highPriority).setRequiresNetwork(false).groupBy(TAG), response);
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
