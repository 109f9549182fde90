/*
 * Deletes a list of card applets one after another and reports a single success or failure. Each
 * AID is sent as a delete request through the TSM proxy, and on a successful reply its local card
 * row is removed. The loop stops at the first failure, so cards handled before it stay deleted and
 * later ones are not tried.
 */
package com.meizu.mznfcpay.entrance.job;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.job.se.AbsSeAccessJob;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.mzpay.log.MPFileLog;
import com.mzpay.log.MPLog;

import java.util.List;

public class WipeSecurityCardsJob extends AbsSeAccessJob<Result> {

    public String aid;
    public String appCode;
    public List<String> mAids;
    private static final String TAG = "AbsAppletManageJob";
    private static final String CATEGORY = "deletemifare";

    public WipeSecurityCardsJob(List<String> aids, Response<Result> cb) {
        super(new Params(Priority.highPriority), cb);
        this.mAids = aids;
    }

    @Override
    public void doInBackground() throws Throwable {
        MPLog.logDebug("AbsAppletManageJob, start wipe...");

        // Starts as success, so an empty list, or one holding only empty AIDs, reports success.
        Result result = new Result(true);
        for (String aid : mAids) {
            // Empty entries are skipped, not counted as failures.
            if (TextUtils.isEmpty(aid)) {
                continue;
            }
            if (!wipeCard(aid)) {
                MPLog.logDebug("AbsAppletManageJob --- wipe card failure ---");
                result.setSuccess(false);
                break;
            }
        }

        data = result;
        MPLog.logDebug("AbsAppletManageJob, end!!!");
        deliverResponse();
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A thrown error cancels the job instead of running it again.
        return RetryConstraint.CANCEL;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public boolean wipeCard(String aid) {
        // No order number or extra info is sent with the delete request.
        final String response = mTsmApiProxy.manageAppletWithoutExtra(CATEGORY, aid, mAccountId, null, appCode, null);
        MPFileLog.logArgs("AppletManageJob finished, category = [" + CATEGORY + "], tag = [" + getTag() + "], result = [" + response + "]");
        // Gson returns null for a null reply, which counts as failure just like an unsuccessful
        // one.
        TsmRespModel result = new Gson().fromJson(response, TsmRespModel.class);
        if(result!=null && result.isSuccess()){
            new CardDaoImpl(MeizuPayApp.get()).deleteCardByAid(aid);
            return true;
        }
        return false;
    }

    public String getExtraInfo() {
        return null;
    }
}
