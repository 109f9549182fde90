/*
 * Moves a transit card off the device. sendShiftOut logs the start and calls notifyStatus(0),
 * which writes status 11 and posts ShiftOutEvent 0. It then sends, on a background thread, a
 * shift-out request carrying the card AID and balance, waiting up to five minutes. An OK reply
 * deletes the card locally, clears the ShiftBusCardList cache and posts event 1. Any other code
 * restores the card's earlier status and posts event 2 with the reply message. shiftOut and
 * shiftOutRemote reach the same sendShiftOut path.
 */
package com.meizu.mznfcpay.buscard.job.action;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.event.ShiftOutEvent;
import com.meizu.mznfcpay.data.cache.ShiftBusCardList;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.mznfcpay.utils.BusCardUtils;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.SendRequest;
import com.meizu.wear.meizupay.remote.SendResult;

public final class ShiftOutBusCardAction {

    public BusCardItem busCardItem;
    public CardDaoImpl cardDao;

    public static void shiftOut(BusCardItem busCardItem) {
        ShiftOutBusCardAction shiftOutBusCardAction = new ShiftOutBusCardAction(busCardItem);
        shiftOutBusCardAction.runShiftOut();
    }

    public static void shiftOutRemote(BusCardItem busCardItem) {
        ShiftOutBusCardAction shiftOutBusCardAction = new ShiftOutBusCardAction(busCardItem);
        shiftOutBusCardAction.sendShiftOut();
    }

    public ShiftOutBusCardAction(BusCardItem busCardItem) {
        this.busCardItem = busCardItem;
        cardDao = new CardDaoImpl(MeizuPayApp.get());
    }

    /**
     * Only delegates, so shiftOut and shiftOutRemote currently behave the same.
     */
    public void runShiftOut() {
        sendShiftOut();
    }


    public void sendShiftOut() {
        // A null card means no stats, no status change and no request.
        if (busCardItem == null) {
            return;
        }
        StatsAssist.getInstance().logBusShiftOutStart();
        notifyStatus(0);
        new Thread() {
            @Override
            public void run() {
                SendResult result = RemoteManager.getInstance().send(
                        RemoteManager.getInstance().getSenderCreator().createShiftOutBusCardSender(getCardAid2(), busCardItem.getCardBalance()))
                        .await(SendRequest.TimeoutMinute.TIMEOUT_5_MINUTE);
                // An immediate result leaves the card at status 11, with no final event.
                if (result.immediate) {
                    return;
                }
                int code = WatchEventHelper.getResultCode(result);
                String msg = WatchEventHelper.getMsgFromSendResult(result);
                if (code == WatchEventHelper.ResultStatus.OK.getCode()) {
                    notifyStatus(1);
                    StatsAssist.getInstance().logBusShiftOutFinish(busCardItem.getCardAid(), true, null);
                } else {
                    finishShift(2, msg);
                    StatsAssist.getInstance().logBusShiftOutFinish(busCardItem.getCardAid(), false, msg);
                }
            }
        }.start();
    }

    // 0: shift-out started, 1: shift-out succeeded, 2: shift-out failed
    public final void updateCardStatus(int status) {
        // Case 2 rewrites the status held in the in-memory busCardItem, undoing the 11 that case 0
        // wrote to the database by AID. Values other than 0, 1 and 2 change nothing.
        switch (status) {
            case 0:
                cardDao.updateCardStatus(busCardItem.getCardAid(), 11, -1);
                break;
            case 1:
                BusCardUtils.deleteCardLocally(busCardItem);
                ShiftBusCardList.getInstance().clear();
                break;
            case 2:
                final int recoverStatus = busCardItem.getCardStatus();
                cardDao.updateCardStatus(busCardItem.getCardAid(), recoverStatus, -1);
                break;
        }
    }

    /**
     * The local status is updated before the event is posted, so listeners that react to it see
     * the new state.
     */
    public final void finishShift(int status, String msg) {
        updateCardStatus(status);
        ShiftOutEvent.post(status, msg);
    }


    public final void notifyStatus(int status) {
        finishShift(status, null);
    }

    /**
     * Returns an empty string for a null card; sendShiftOut has already returned early in that
     * case.
     */
    public final String getCardAid2() {
        return busCardItem == null ? "" : busCardItem.getCardAid();
    }
}
