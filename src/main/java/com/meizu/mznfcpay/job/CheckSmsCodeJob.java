/*
 * Checks an SMS code for a phone number and code type against the server and delivers a Boolean.
 * These jobs share one group, so they run one at a time, and they wait for network.
 */
package com.meizu.mznfcpay.job;

import com.birbit.android.jobqueue.Params;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.account.AuthTokenException;
import com.meizu.mznfcpay.account.FlymeTokenProvider;
import com.meizu.mznfcpay.network.MzServerManager;
import com.meizu.mznfcpay.network.ServerException;

public class CheckSmsCodeJob extends AbsMeizuPayJob<Boolean> {
    public static final String TAG = "CheckSmsCodeJob";
    private String phoneNumber;
    private String code;
    private int type;

    public CheckSmsCodeJob(int type, String phoneNumber, String code, Response<Boolean> response) {
        super(new Params(Priority.mediumPriority).groupBy("CheckSmsCodeJob").setRequiresNetwork(true), response);
        this.code = code;
        this.type = type;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void doInBackground() throws Throwable {
        try {
            data = MzServerManager.verifySmsCode(this.type, this.phoneNumber, this.code, new FlymeTokenProvider(MeizuPayApp.get()));
        } catch (AuthTokenException | ServerException e) {
            e.printStackTrace();
            data = Boolean.FALSE;
        }
        deliverResponseOnUiThread();
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
