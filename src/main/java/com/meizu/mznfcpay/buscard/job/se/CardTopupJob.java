/*
 * Tops up a bus card on the remote side: it sends a recharge request through RemoteManager, waits
 * up to five minutes, and turns a non-immediate result into a TsmRespModel built from the result
 * code and message. The two factory methods fix tradeType to "2" or "3", and only "3" first
 * updates the card status in the database. DbgUtils flags can replace the remote call with a fixed
 * success or failure after a four-second sleep. The amount comes from setOrderAmount, which has to
 * be called before the job runs, or -1 is sent.
 */
package com.meizu.mznfcpay.buscard.job.se;

import android.text.TextUtils;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.common.util.ThreadUtils;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.job.se.AbsAppletManageJob;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.SendRequest;
import com.meizu.wear.meizupay.remote.SendResult;

public final class CardTopupJob extends AbsAppletManageJob {
    private static final String CATEGORY = "topup";
    /***
     * "2" 表示仅充值
     * "3" 表示开卡后充值
     */
    private String tradeType;
    private String mobNum;
    /**
     * Stays -1 until setOrderAmount is called and is passed as it is to the recharge sender.
     */
    private int orderAmount = -1;

    private CardTopupJob(String aid, String spOrderNumber, String tradeType, String appCode, String mobNum,
                        Response<TsmRespModel> response) {
        super(aid, CATEGORY, response);
        this.spOrderNumber = spOrderNumber;
        this.appCode = appCode;
        this.mobNum = mobNum;
        this.tradeType = tradeType;
    }

    private void markOngoing() {
        // Only tradeType "3" changes the status here; a "2" top-up leaves the row untouched until
        // the final update.
        if (TextUtils.equals(tradeType, "3")) {
            CardDaoImpl cardDao = new CardDaoImpl(MeizuPayApp.get());
            cardDao.updateCardStatus(aid, 1, 3);
        }
    }

    @Override
    public void doInBackground() throws Throwable {
        markOngoing();
        if (DbgUtils.debugBusBuyRechargeFail) {
            data = TsmRespModel.newFailedInstance("DEV test");
            ThreadUtils.sleep(4000);
        } else if (DbgUtils.debugBusBuyUi) {
            data = TsmRespModel.newSuccessInstance("DEV OK");
            ThreadUtils.sleep(4000);
        } else {
            RemoteManager rm = RemoteManager.getInstance();

            final SendResult result = rm.send(rm.getSenderCreator().createRechargeBusCardSender(aid,
                    spOrderNumber, orderAmount))
                    .await(SendRequest.TimeoutMinute.TIMEOUT_5_MINUTE);

            // An immediate result returns straight away, skipping the final status update and
            // deliverResponse.
            if (result.immediate) {
                return;
            } else {
                int resultCode = WatchEventHelper.getResultCode(result);
                String msg = WatchEventHelper.getMsgFromSendResult(result);
                data = TsmRespModel.newFailedInstance(String.valueOf(resultCode), msg);
            }
        }

        // Covers any path that left data unset, so the receiver always gets a non-null failure
        // model.
        if (data == null) {
            data = TsmRespModel.newFailedInstance("超时拉");
        }

        CardDaoImpl dao = new CardDaoImpl(MeizuPayApp.get());
        // Runs after every non-immediate outcome, success or failure alike.
        dao.updateCardStatus(aid, -1, 2);

        deliverResponse();
    }

    /**
     * @param orderAmount 充值的金额
     */
    public CardTopupJob setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
        return this;
    }

    @Override
    public String getExtraInfo() {
        return getExtraInfoCq(appCode, mobNum);
    }

    @Override
    public String getTag() {
        // The tag includes the AID, so top-ups for different cards get different tags.
        return TAG + "-" + aid;
    }

    public static CardTopupJob newOnlyCardTopupJob(String aid, String spOrderNumber, String appCode, String mobNum,
                                                    Response<TsmRespModel> response) {
        return new CardTopupJob(aid, spOrderNumber, "2", appCode, mobNum, response);
    }

    public static CardTopupJob newOpenCardTopupJob(String aid, String spOrderNumber, String appCode, String mobNum,
                                                    Response<TsmRespModel> response) {
        return new CardTopupJob(aid, spOrderNumber, "3", appCode, mobNum, response);
    }

    public static final String TAG = "CardTopupJob";
}
