/*
 * Removes a bus card applet on the remote side and brings the local card and trade records in line
 * with the outcome. doInBackground writes an in-progress status, sends the remove request, waits
 * up to five minutes, then delivers the response and logs statistics. The overridden
 * deliverResponse can turn a failure into success when the card was never opened and no other
 * open-card order blocks it, then either deletes the card locally or writes one of two failure
 * statuses. markForIssueCard and from are builder-style setters to call before the job is queued;
 * issue-card mode skips every status write and the local delete.
 */
package com.meizu.mznfcpay.buscard.job.se;

import android.text.TextUtils;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.trade.TradeDaoImpl;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.NetworkUtils;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.db.CardStore;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.job.se.AbsAppletManageJob;
import com.meizu.mznfcpay.model.TsmRespModel;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.mznfcpay.utils.BusCardUtils;
import com.meizu.mznfcpay.utils.SharedPrefsUtil;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.SendRequest;
import com.meizu.wear.meizupay.remote.SendResult;
import com.mzpay.log.MPLog;

import java.util.List;

public class DeleteAppJob extends AbsAppletManageJob {
    private static final String CATEGORY_DELETE_APP = "deleteapp";
    private CardDaoImpl mCardDao;
    private TradeDaoImpl mTradeDao;
    private boolean mIsForIssueCard;
    private String mIssueOrderNo;
    private boolean mIsDeleteFailedRetry;
    private String mFromWhere;

    public DeleteAppJob(String aid, String appCode, Response<TsmRespModel> response) {
        super(aid, CATEGORY_DELETE_APP, response);
        this.appCode = appCode;
        mCardDao = new CardDaoImpl(MeizuPayApp.get());
        mTradeDao = new TradeDaoImpl(MeizuPayApp.get());
    }

    /**
     * Also clears the saved open-card phone number when the card has this one AID.
     */
    private void deleteCardFromDB(BaseCardItem busCard) {
        BusCardUtils.deleteCardLocally(busCard);

        if ("A00000063201010510009156000014A1".equals(busCard.getCardAid())) {
            SharedPrefsUtil.setLastOpenCardPhoneNum(MeizuPayApp.get(), "");
        }
    }

    @Override
    public void doInBackground() throws Throwable {

        // The cast relies on the stored card for this AID, when present, being a BusCardItem.
        BusCardItem busCard = (BusCardItem) CardStore.getCardByAid(aid);

        if (busCard != null && !mIsForIssueCard) {
            // Records whether the stored status was already 22 before this attempt, so a new
            // failure writes 22 again instead of the network check.
            mIsDeleteFailedRetry = 22 == busCard.getActivateStatus();
            mCardDao.updateCardStatus(aid, -1, 21);
        }

        RemoteManager rm = RemoteManager.getInstance();

        SendResult sendResult = rm.send(rm.getSenderCreator().createRemoveBusCardSender(aid))
                .await(SendRequest.TimeoutMinute.TIMEOUT_5_MINUTE);

        // An immediate result returns without delivering a response, so the status 21 written
        // above stays as it is.
        if (sendResult.immediate) {
            return;
        }

        int resultCode = WatchEventHelper.getResultCode(sendResult);
        String msg = WatchEventHelper.getMsgFromSendResult(sendResult);
        data = TsmRespModel.newFailedInstance(String.valueOf(resultCode), msg);
        // deliverResponse may replace data, so the statistics below see the adjusted outcome.
        deliverResponse();

        if (data != null && data.isSuccess()) {
            StatsAssist.logBusDeleteFinish(aid, true, mFromWhere);
        } else {
            // A failure logs the message in place of mFromWhere.
            StatsAssist.logBusDeleteFinish(aid, false, data == null ? null : msg);
        }
    }

    /**
     * In issue-card mode the card row is neither given a status nor deleted, and the trade with
     * orderNo is ignored in the refund check.
     */
    public DeleteAppJob markForIssueCard(String orderNo) {
        mIsForIssueCard = true;
        mIssueOrderNo = orderNo;
        return this;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    public void deliverResponse() {
        // 如果失败进行一次补查
        BusCardItem busCardItem = (BusCardItem) CardStore.getCardByAid(aid);
        // The refund check applies only to a failure on a card that is stored and not yet opened.
        if (data != null && !data.isSuccess() && busCardItem != null && !busCardItem.isCardOpened()) {
            MPLog.logTaggedDebug(TAG, "Card not opened, check refunding status");
            boolean refunded = true;
            List<TradeItem> visibleTrades = mTradeDao.queryVisibleTrades(aid);
            if (visibleTrades != null && !visibleTrades.isEmpty()) {
                for (TradeItem t : visibleTrades) {
                    // Skips null trades, trades failing isTypeOneOrThree, and the order this
                    // issue-card job belongs to.
                    if (t == null || !t.isTypeOneOrThree() || TextUtils.equals(t.getOrderNo(), mIssueOrderNo)) {
                        continue;
                    }

                    String status = t.getTradeStatus();
                    // One closed trade with a status other than "1008" or "1004" keeps the
                    // failure; an empty or null trade list leaves refunded true and turns the
                    // result into success.
                    if (t.isClosedStatus() && !"1008".equals(status) && !"1004".equals(status)) {
                        refunded = false;
                        MPLog.logTaggedDebug(TAG, "OpenCard order is unfinished");
                        break;
                    }
                }
            }

            if (refunded) {
                this.data = TsmRespModel.newSuccessInstance("");
            }
        }

        if (!mIsForIssueCard && data != null && data.isSuccess()) {
            deleteCardFromDB(busCardItem);
        } else if (!mIsForIssueCard) {
            if (mIsDeleteFailedRetry) {
                mCardDao.updateCardStatus(aid, -1, 22);
            } else {
                // Without network or without a stored card, status 23 is written at once; with
                // both, checkDeleteCardOrder runs first and 23 is written only if its result is
                // not a success.
                if (busCardItem != null && NetworkUtils.isNetworkAvailable(MeizuPayApp.get())) {
                    Result result = Result.failure();
                    BusCardUtils.checkDeleteCardOrder(busCardItem, null, result);
                    if (!result.isSuccess()) {
                        mCardDao.updateCardStatus(aid, -1, 23);
                    }
                } else {
                    mCardDao.updateCardStatus(aid, -1, 23);
                }
            }
        }

        // The parent delivers whatever data holds after the adjustments above.
        super.deliverResponse();
    }

    public DeleteAppJob from(String fromWhere) {
        this.mFromWhere = fromWhere;
        return this;
    }

    @Override
    public String getExtraInfo() {
        return "";
    }

    public static final String TAG = "DeleteAppJob";
}
