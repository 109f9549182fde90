/*
 * Sends a compensating top-up request for an order to the remote side through RemoteManager, waits
 * up to five minutes, and turns a non-immediate result into a TsmRespModel from its result code
 * and message. Only a successful model updates the card status row, and the job is cancelled
 * instead of retried after any throw.
 */
package com.meizu.mznfcpay.buscard.job.se;

import com.birbit.android.jobqueue.RetryConstraint;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.job.se.AbsAppletManageJob;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.SendRequest;
import com.meizu.wear.meizupay.remote.SendResult;

public class CompTopupJob extends AbsAppletManageJob {
    private static final String TAG = "CompTopupJob";
    private static final String CATEGORY = "comptopup";

    public CompTopupJob(String aid, String spOrderNumber, String appCode, Response<TsmRespModel> response) {
        super(aid, CATEGORY, response);
        this.appCode = appCode;
        this.spOrderNumber = spOrderNumber;
    }

    @Override
    public void doInBackground() throws Throwable {
        RemoteManager rm = RemoteManager.getInstance();

        final SendResult result = rm.send(rm.getSenderCreator().createCompTopupSender(aid,
                spOrderNumber))
                .await(SendRequest.TimeoutMinute.TIMEOUT_5_MINUTE);

        // An immediate result returns without setting data or touching the database.
        if (result.immediate) {
            return;
        } else {
            int resultCode = WatchEventHelper.getResultCode(result);
            String msg = WatchEventHelper.getMsgFromSendResult(result);
            data = TsmRespModel.newFailedInstance(String.valueOf(resultCode), msg);
        }

        // The status update happens only on success; a failure leaves the stored card status
        // unchanged.
        if (data != null && data.isSuccess()) {
            CardDaoImpl dao = new CardDaoImpl(MeizuPayApp.get());
            dao.updateCardStatus(aid, -1, 2);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable cancels the job, so the queue never resends a failed compensation.
        return RetryConstraint.CANCEL;
    }

    @Override
    public String getExtraInfo() {
        return null;
    }
}
