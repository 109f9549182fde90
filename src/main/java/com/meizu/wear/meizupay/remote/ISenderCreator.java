package com.meizu.wear.meizupay.remote;

import com.meizu.mznfcpay.message.response.GetBusCardInfoResult;
import com.meizu.wear.meizupay.remote.model.CopyEntranceCard;
import com.meizu.wear.meizupay.remote.model.QueryBusCardInfoFromSE;

/**
 * One factory method per watch request. Each returned Sender goes to RemoteManager.send, and its
 * type parameter is the data type of the ResponseModel it receives.
 */
public interface ISenderCreator {


    /**
     * 查询交通卡信息
     */
    Sender<QueryBusCardInfoFromSE> createQueryBusCardInfoSender(String tsmSessionId);

    /**
     * isReadOnly is an int flag and is passed through as given.
     */
    Sender<CopyEntranceCard> createCopyEntranceSender(String tsmSessionId, String aid, String fileId, String recordNo, String offset, String length, int isReadOnly);

    /**
     * CPLC码
     */
    Sender<Void> createCplcSender(String CPLC);


    /**
     * Senders typed Void carry no response data, so only success or error matters.
     */
    Sender<Void> createSeStringSender(String mpayId, String seString);

    Sender<Void> createStageInfoSender(String action_code, String tradeNO, int amount, String new_stage_info, String new_ad);

    Sender<Void> createTradeSender(String action_code, String tradeNO, int amount);

    Sender<GetBusCardInfoResult> createGetBusCardInfoSender(String aid);

    /**
     * retry is passed through unchanged to the sender.
     */
    Sender<Void> createSessionErrorCodeSender(String errorCode, String tsmSessionId, int retry);


    Sender<Void> createActionCodeSender(String action_code);

    Sender<CopyEntranceCard> createCopyEntranceSenderByAid(String tsmSessionId, String aid);

    Sender<CopyEntranceCard> createCopyEntranceSenderByCard(String tsmSessionId, String aid, String record);

    Sender<Void> createErrorCodeSender(String errorCode, int retry);

    Sender<Void> createActionCodeRetrySender(String action_code, int retry);

    Sender<Void> createTradeNoSender(String tradeNo);

    Sender<Void> createSessionSender(String tsmSessionId);
}
