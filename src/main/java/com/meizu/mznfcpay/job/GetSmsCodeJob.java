/*
 * Asks the server to send an SMS code and turns its JSON reply into a Result for the listener.
 * Without extra params it calls sendSmsCode, with them sendSms; the reply is parsed with Gson into
 * a ResultModel whose success flag and message are copied over. Token and server errors become a
 * failed Result carrying a message and the exception itself.
 */
package com.meizu.mznfcpay.job;

import android.text.TextUtils;

import com.birbit.android.jobqueue.Params;
import com.google.gson.Gson;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.account.AuthTokenException;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.network.MzServerManager;
import com.meizu.mznfcpay.network.ResultModel;
import com.meizu.mznfcpay.network.ServerException;
import com.mzpay.log.MPLog;

public class GetSmsCodeJob extends AbsMeizuPayJob<Result> {
    public static final String TAG = "GetSmsCodeJob";
    private String phoneNumber;
    private int type;
    private String params;

    public GetSmsCodeJob(String phoneNumber, int type, Response<Result> response) {
        this(phoneNumber, type, null, response);
    }

    @Override
    public void doInBackground() throws Throwable {
        // An empty phone number delivers a generic failure without contacting the server.
        if (TextUtils.isEmpty(this.phoneNumber)) {
            data = Result.failure();
            deliverResponseOnUiThread();
            return;
        }
        try {
            String str;
            // An empty or null params string picks the plain endpoint, so the three-argument
            // constructor and a blank string behave alike.
            if (TextUtils.isEmpty(this.params)) {
                str = MzServerManager.sendSmsCode(this.type, this.phoneNumber, new FlymeTokenProvider(MeizuPayApp.get()));
            } else {
                str = MzServerManager.sendSms(this.type, this.phoneNumber, this.params, new FlymeTokenProvider(MeizuPayApp.get()));
            }
            MPLog.debugTagged("GetSmsCodeJob", str);
            // Debug switch that discards the reply to exercise the failure path below.
            if (DbgUtils.debugSmsSendFail) {
                MPLog.debugTagged("GetSmsCodeJob", "DBG ret null");
                str = null;
            }
            ResultModel rs = null;
            if (str != null) {
                // A malformed reply makes Gson throw outside the caught types, so the job cancels
                // and onCancel delivers data still unset.
                rs = new Gson().fromJson(str, ResultModel.class);
            }
            if (rs != null) {
                data = new Result().setSuccess(rs.isSuccess()).setMessage(rs.getMessage());
            } else {
                data = Result.failure();
            }
        } catch (AuthTokenException | ServerException e) {
            Throwable error = e;
            MPLog.logWarnTagged("GetSmsCodeJob", "err: " + error.getClass().getName() + ": " + error.getMessage());
            error.printStackTrace();
            // Fixed message asking the user to sign in again, kept for token errors; a
            // ServerException replaces it with its own message.
            String msg = "账户异常，请重新登录";
            if (e instanceof ServerException) {
                msg = ((ServerException) e).getMessage();
            }
            data = Result.failure().setMessage(msg).setData(e);
        }
        deliverResponseOnUiThread();
    }

    public GetSmsCodeJob(String phoneNumber, int type, String params, Response<Result> response) {
        super(new Params(Priority.mediumPriority).groupBy("GetSmsCodeJob").setRequiresNetwork(true), response);
        this.phoneNumber = phoneNumber;
        this.type = type;
        this.params = params;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
