/*
 * Opens (issues) a transit card on the remote device and publishes progress through one static
 * LiveData shared by every observer. issueCard calls BusCardInfoSyncMgr.requeueCard(aid, false)
 * and sets a loading status, then runs doIssueCard on a new thread. doIssueCard sends the add-card
 * request, waits up to five minutes, and turns the reply into a card database status, events,
 * stats and a final non-loading status. Its finally block requeues the card with true whether it
 * returns or throws. isOrderUnfinished checks the newest trade record to decide whether an error
 * reply from a successful call still counts as an opened card.
 */
package com.meizu.mznfcpay.buscard.job.action;

import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.event.OpenBusCardEvent;
import com.meizu.mznfcpay.buscard.trade.BusOrderSyncService;
import com.meizu.mznfcpay.buscard.trade.TradeItem;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.event.NewCardEvent;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.wear.meizupay.remote.RemoteError;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.SendRequest;
import com.meizu.wear.meizupay.remote.SendResult;
import com.meizu.wear.sync.BusCardInfoSyncMgr;
import com.mzpay.log.MPFileLog;

import java.util.List;

public final class OpenBusCardAction {
    /**
     * Not loading and no message; this is the initial value of statusLiveData.
     */
    public static final ActionStatus idleStatus = new ActionStatus(false, null);
    public static final MutableLiveData<ActionStatus> statusLiveData = new MutableLiveData<>(idleStatus);

    /**
     * Because statusLiveData is static, every observer sees the status of whichever issue runs,
     * not one tied to its own request.
     */
    public static void observeStatus(LifecycleOwner lifecycleOwner, Observer<ActionStatus> observer) {
        statusLiveData.observe(lifecycleOwner, observer);
    }

    public static void issueCard(String cardAid, String spOrderNumber, String appCode, String phoneNumber, String reserve, String amsdAid, int cardType) {
        MPFileLog.logArgs("mlink-> issueCard start");
        BusCardInfoSyncMgr.requeueCard(cardAid, false);
        ActionStatus status = new ActionStatus(true, null);
        // setValue may only be called on the main thread; from any other thread, postValue hands
        // the loading status over to be delivered later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            statusLiveData.setValue(status);
        } else {
            statusLiveData.postValue(status);
        }
        new Thread(() -> {
            doIssueCard(cardAid, spOrderNumber, cardType, phoneNumber, appCode);
        }).start();
    }

    public static void retry2(BusCardItem busCardItem, String spOrderNumber, String phoneNumber) {
        MPFileLog.logArgs("retry() called, busCardItem = [" + busCardItem + "], spOrderNumber = [" + spOrderNumber + "], phoneNumber = [" + phoneNumber + "]");
        // The card type is passed as -1, and the app code is taken from the card item rather than
        // from the caller.
        issueCard(busCardItem.getCardAid(), spOrderNumber, busCardItem.getAppCode(), phoneNumber, busCardItem.getAmsdCmd(), busCardItem.getAmsdAid(), -1);
    }

    public static void doIssueCard(String cardAid, String spOrderNumber, int cardType, String phoneNumber, String appCode) {
        try {
            // Blocks for up to five minutes, which is why issueCard runs this on its own thread.
            SendResult result = RemoteManager.getInstance().send(RemoteManager.getInstance().getSenderCreator().createAddBusCardSender(cardAid, spOrderNumber, cardType, phoneNumber, appCode).asSender()).await(SendRequest.TimeoutMinute.TIMEOUT_5_MINUTE);
            // An immediate result only clears the loading flag; no database write, event or stats
            // entry follows.
            if (result.immediate) {
                statusLiveData.postValue(new ActionStatus(false, null));
                return;
            }
            // On this error the card is requeued and its info is fetched with a ten-second wait,
            // then loading is cleared, with no status change or event.
            if (result.error != null && result.error.type == RemoteError.ErrorType.SEND_REQUEST_END_ERROR) {
                BusCardInfoSyncMgr.requeueCard(cardAid, true);
                RemoteManager.getInstance().send(RemoteManager.getInstance().getSenderCreator().createGetBusCardInfoSender(cardAid)).await(SendRequest.TimeoutMinute.TIMEOUT_10_SECOND);
                statusLiveData.postValue(new ActionStatus(false, null));
                return;
            }
            String msg;
            int code = WatchEventHelper.getResultCode(result);
            msg = WatchEventHelper.getMsgFromSendResult(result);
            // A card-already-exists reply counts as success, the same as OK.
            boolean success = code == WatchEventHelper.ResultStatus.OK.getCode() || code == WatchEventHelper.ResultStatus.ERROR_CARD_EXISTS_ALREADY.getCode();
            String statusMsg = "开卡成功";
            // The remote call succeeded but reported an error code: accept it if the latest order is finished
            if (result.success && !success && !isOrderUnfinished(cardAid, spOrderNumber, appCode)) {
                code = WatchEventHelper.ResultStatus.OK.getCode();
                success = true;
                msg = "开卡成功";
            }
            // The code is mapped only after success has been decided, so the events below receive
            // the mapped value.
            code = WatchEventHelper.mapStatusToCode(code);
            if (success) {
                // Success stores status 1 with 2; the failure branch stores 3 with 5 and also
                // schedules a card update by AID.
                new CardDaoImpl(MeizuPayApp.get()).updateCardStatus(cardAid, 1, 2);
                NewCardEvent.post(1, cardAid);
                OpenBusCardEvent.post(code);
                MPFileLog.logArgs("mlink-> issueCard end, success");
            } else {
                new CardDaoImpl(MeizuPayApp.get()).updateCardStatus(cardAid, 3, 5);
                BusCardInfoSyncMgr.postCardUpdateByAid(cardAid);
                OpenBusCardEvent.post(code, msg);
                MPFileLog.logArgs("mlink-> issueCard end, fail: " + msg);
                statusMsg = msg;
            }
            // On failure the status message is the reply message; on success it is the fixed
            // success text.
            ActionStatus status = new ActionStatus(false, statusMsg);
            statusLiveData.postValue(status);
            if (success) {
                StatsAssist.getInstance().logBusOpen(cardAid, true, null);
            } else {
                StatsAssist.getInstance().logBusOpen(cardAid, false, status.message);
            }
        } finally {
            BusCardInfoSyncMgr.requeueCard(cardAid, true);
        }
    }


    /**
     * Returns true if there is no trade record, if the newest order number differs from
     * spOrderNumber, or if its trade status is not "0000". For example, a matching order with
     * status "0000" returns false, so doIssueCard treats an error code as success.
     */
    public static boolean isOrderUnfinished(String cardAid, String spOrderNumber, String appCode) {
        List<TradeItem> items = BusOrderSyncService.queryTradeItemsWithCount(cardAid, appCode, null, 1);
        if (items == null || items.isEmpty()) {
            return true;
        }
        TradeItem item = items.get(0);
        if (!TextUtils.equals(item.getOrderNo(), spOrderNumber)) {
            return true;
        }
        return !"0000".equals(item.getTradeStatus());
    }

    /**
     * Immutable pair of a loading flag and an optional message; a null message means there is
     * nothing to show.
     */
    public static class ActionStatus {

        public ActionStatus(boolean loading, String message) {
            this.loading = loading;
            this.message = message;
        }

        public final boolean loading;
        public final String message;
    }
}
