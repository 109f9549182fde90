/*
 * Runs one applet-management request through the TSM proxy as a background job and hands the
 * parsed reply to the caller's response. Subclasses pass the aid and category to a constructor.
 * Callers can set appCode, recoverPwd or spOrderNumber before the job runs, and doInBackground
 * passes all of them to manageAppletWithParams. The raw JSON reply is logged and turned into a
 * TsmRespModel in the inherited data field before delivery. Any throwable cancels the job instead
 * of retrying it.
 */
package com.meizu.mznfcpay.job.se;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.meizu.mznfcpay.job.Priority;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.mzpay.log.MPFileLog;

/**
 * Applet管理任务的基类
 */
public abstract class AbsAppletManageJob extends AbsSeAccessJob<TsmRespModel> {

    private static final String TAG = "AbsAppletManageJob";
    public String aid;
    public String appCode;
    public String recoverPwd;
    public String spOrderNumber;

    private String category;

    /**
     * Uses high-priority params, and spOrderNumber stays null unless a caller assigns it before
     * the job runs.
     */
    public AbsAppletManageJob(String aid, String category, Response<TsmRespModel> response) {
        super(new Params(Priority.highPriority), response);
        this.aid = aid;
        this.category = category;

        spOrderNumber = null;
    }

    public AbsAppletManageJob(String aid, String category, Params params, Response<TsmRespModel> response) {
        super(params, response);
        this.aid = aid;
        this.category = category;

        spOrderNumber = null;
    }

    public abstract String getExtraInfo();

    /**
     * A non-empty mobile number becomes JSON of the form {"mob_num": number}; a null or empty
     * number returns null, and userIdentifier is not read.
     */
    public String getExtraInfoCq(String userIdentifier, String mobileNum) {
        if (mobileNum != null && mobileNum.length() > 0) {
            JsonObject extraJson = new JsonObject();
            extraJson.addProperty("mob_num", mobileNum);
            return extraJson.toString();
        }
        return null;
    }

    @Override
    public void doInBackground() throws Throwable {
        // The sixth argument is always null; mAccountId and mTsmApiProxy come from the base job.
        String responseJson = mTsmApiProxy.manageAppletWithParams(category, aid, mAccountId,
                spOrderNumber, appCode, null, recoverPwd);

        MPFileLog.logArgs("AppletManageJob finished, category = [" + category + "], tag = [" + getTag() + "], result = [" + responseJson + "]");
        data = new Gson().fromJson(responseJson, TsmRespModel.class);

        // deliver response
        deliverResponse();
    }

    public void setRecoverPwd(String recoverPwd) {
        this.recoverPwd = recoverPwd;
    }

    /**
     * Returning CANCEL means a failed run is never repeated, whatever runCount and maxRunCount
     * are.
     */
    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
