/*
 * Removes an entrance card by sending a remove request through the remote manager and waiting for
 * the reply. The local card row is deleted when the reply counts as success.
 */
package com.meizu.mznfcpay.entrance.job;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.job.se.AbsAppletManageJob;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.SendRequest;
import com.meizu.wear.meizupay.remote.SendResult;

public class DeleteCardJob extends AbsAppletManageJob {

    private static final String CATEGORY_DELETE_APP = "deletemifare";
    public static final String TAG = "DeleteCardJob";

    public DeleteCardJob(String aid, Response<TsmRespModel> cb) {
        super(aid, CATEGORY_DELETE_APP, cb);
    }

    @Override
    public void doInBackground() throws Throwable {
        // Blocks this background job until the reply arrives or the five-minute timeout passes.
        SendResult result = RemoteManager.getInstance().send(RemoteManager.getInstance()
                .getSenderCreator().createRemoveEntranceCardSender(aid))
                .await(SendRequest.TimeoutMinute.TIMEOUT_5_MINUTE);
        // An immediate result ends the job here, without setting data or delivering a response.
        if (result.immediate) {
            return;
        }
        int statusCode = WatchEventHelper.getResultCode(result);
        String msg = WatchEventHelper.getMsgFromSendResult(result);
        // The model is built from the reply's status code and message. Its isSuccess decides
        // whether the local row is deleted, and it is delivered either way.
        TsmRespModel model = TsmRespModel.newFailedInstance(String.valueOf(statusCode),msg);
        data = model;
        if (model != null && model.isSuccess()) {
            new CardDaoImpl(MeizuPayApp.get()).deleteCardByAid(aid);
        }
        deliverResponseOnUiThread();
    }

    @Override
    public String getExtraInfo() {
        return null;
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
