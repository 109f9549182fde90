/*
 * Moves a transit card onto the device, either for an existing card item or as a new card built
 * from an app entry. execute first writes status 14 locally, adding a new card row when isNewCard
 * is set, then posts ShiftInEvent 0 and logs the start. On a background thread it then sends the
 * shift-in request with a five-minute wait. An OK reply stores status 1 with 2 and posts event 1;
 * any other code stores 16 with -1 and posts event 2 with the reply message.
 */
package com.meizu.mznfcpay.buscard.job.action;

import android.text.TextUtils;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.buscard.BusCardItem;
import com.meizu.mznfcpay.buscard.event.ShiftInEvent;
import com.meizu.mznfcpay.data.BaseCardItem;
import com.meizu.mznfcpay.db.CardDaoImpl;
import com.meizu.mznfcpay.event.WatchEventHelper;
import com.meizu.mznfcpay.model.GetAppListModel;
import com.meizu.mznfcpay.usage.StatsAssist;
import com.meizu.wear.meizupay.remote.RemoteManager;
import com.meizu.wear.meizupay.remote.SendRequest;
import com.meizu.wear.meizupay.remote.SendResult;

public final class ShiftInBusCardAction {

    /**
     * Only one of app and cardItem is set by the static entry points: app for new cards, cardItem
     * for existing ones.
     */
    public GetAppListModel.App app;
    public BaseCardItem cardItem;
    public CardDaoImpl cardDao;
    public boolean isNewCard;

    public static void shiftIn(BusCardItem busCardItem) {
        if (busCardItem == null) return;
        ShiftInBusCardAction action = new ShiftInBusCardAction(null, busCardItem, false);
        action.execute();
    }

    public static void shiftInApp(GetAppListModel.App app) {
        if (app == null) return;
        ShiftInBusCardAction action = new ShiftInBusCardAction(app, null, true);
        action.execute();
    }

    public ShiftInBusCardAction(GetAppListModel.App app, BaseCardItem cardItem, boolean isNewCard) {
        this.app = app;
        this.cardItem = cardItem;
        cardDao = new CardDaoImpl(MeizuPayApp.get());
        this.isNewCard = isNewCard;
    }

    public final void execute() {
        // With no AID, nothing is written locally and no request is sent.
        if (TextUtils.isEmpty(getCardAid())) {
            return;
        }
        if (isNewCard) {
            // The new card row starts at the same status 14 that the update branch writes for an
            // existing card.
            BusCardItem busCard = new BusCardItem(getCardAid(), 14, 1, "", 0, app);
            cardDao.addCard(busCard);

        } else {
            cardDao.updateCardStatus(getCardAid(), 14, 1);
        }
        ShiftInEvent.post(0);
        StatsAssist.getInstance().logBusShiftInStart();
        new Thread() {
            @Override
            public void run() {
                SendResult result = RemoteManager.getInstance().send(
                        RemoteManager.getInstance().getSenderCreator().createShiftInBusCardSender(getCardAid()))
                        .await(SendRequest.TimeoutMinute.TIMEOUT_5_MINUTE);
                // An immediate result returns without a final status or event, so the card stays
                // at status 14.
                if (result.immediate) {
                    return;
                }
                int code = WatchEventHelper.getResultCode(result);
                String msg = WatchEventHelper.getMsgFromSendResult(result);
                if (code == WatchEventHelper.ResultStatus.OK.getCode()) {
                    cardDao.updateCardStatus(getCardAid(), 1, 2);
                    ShiftInEvent.post(1);
                    StatsAssist.getInstance().logBusShiftInFinish(getCardAid(), true, null);
                } else {
                    cardDao.updateCardStatus(getCardAid(), 16, -1);
                    ShiftInEvent.post(2, msg);
                    StatsAssist.getInstance().logBusShiftInFinish(getCardAid(), false, msg);
                }
            }
        }.start();

    }


    public final String getCardAid() {
        // Uses app.instanceId only when cardItem is null; each static entry point supplies exactly
        // one of the two.
        return (cardItem == null) ? app.instanceId : cardItem.getCardAid();
    }
}
