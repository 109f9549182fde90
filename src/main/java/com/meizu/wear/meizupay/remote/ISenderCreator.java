/*
 * Factory for the typed Sender of each watch command. RemoteManager exposes the installed instance
 * through getSenderCreator, and callers pass each Sender it creates to RemoteManager.send. The
 * type argument is the data type a successful SendResult response carries. Void marks commands
 * whose response holds no data, so callers only look at success and error.
 */
package com.meizu.wear.meizupay.remote;

import com.meizu.mznfcpay.message.response.GetBusCardInfoResult;
import com.meizu.wear.meizupay.remote.model.CopyEntranceCard;
import com.meizu.wear.meizupay.remote.model.QueryBusCardInfoFromSE;

public interface ISenderCreator {

    /**
     * 查询交通卡信息
     */
    Sender<QueryBusCardInfoFromSE> createQueryBusCardInfoSender(String aid);

    /**
     * cardType is an int and is passed through as given.
     */
    Sender<CopyEntranceCard> createCopyEntranceSender(String cardId, String snString, String mifareData, String name, String userId, String cardImg, int cardType);

    Sender<CopyEntranceCard> createCopyEntranceSenderByCard(String cardId, String userName, String userId);

    Sender<CopyEntranceCard> createCopyEntranceSenderByAid(String userId, String aid);

    /**
     * Takes the same aid argument as createQueryBusCardInfoSender but declares a different result
     * type.
     */
    Sender<GetBusCardInfoResult> createGetBusCardInfoSender(String aid);

    Sender<Void> createCancelEntranceCardSender(String cardId);

    Sender<Void> createCompTopupSender(String cardId, String orderNo);

    Sender<Void> createAddBusCardSender(String cardId, String ukey, int cardType, String mifareData, String name);

    Sender<Void> createUpdateEntranceCardSender(String aid, String name, int cardType);

    Sender<Void> createShiftOutBusCardSender(String id, int type);

    Sender<Void> createRechargeBusCardSender(String cardId, String orderNo, int originPrice);

    Sender<Void> createRemoveEntranceCardSender(String aid);

    Sender<Void> createSetDefaultCardSender(String cardId, int cardType);

    Sender<Void> createRemoveBusCardSender(String aid);

    Sender<Void> createShiftInBusCardSender(String aid);
}
