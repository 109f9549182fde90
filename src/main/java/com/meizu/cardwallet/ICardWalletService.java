/*
 * Declares the card wallet service operations. Most of them take an ICardWalletCallback for
 * results and a Bundle of arguments, and return an int status. Six of them (appDelete, applyCard,
 * eCashTopUp, lockDevice, retryOpenCupCard, wipeout) also take an IProgressCallback. The rest take
 * an int or a String in place of the Bundle, take only the callback, or are plain utilities such
 * as code conversions, the NFC and verbose switches, and shutdown.
 */
package com.meizu.cardwallet;

import android.os.Bundle;

public interface ICardWalletService {
    int activateCard(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int addQrcard(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int appDelete(ICardWalletCallback iCardWalletCallback, IProgressCallback iProgressCallback, Bundle bundle);

    int applyCard(ICardWalletCallback iCardWalletCallback, IProgressCallback iProgressCallback, Bundle bundle);

    int applyCardPrepare(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int applyCardQrtoken(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int applyRefund(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int eCashTopUp(ICardWalletCallback iCardWalletCallback, IProgressCallback iProgressCallback, Bundle bundle);

    /**
     * The only member that declares an exception. It is an unchecked IllegalStateException, so the
     * compiler does not force callers to catch it.
     */
    int enableNfc() throws IllegalStateException;

    boolean enableVerbose(boolean z);

    int execTsmLibData(ICardWalletCallback iCardWalletCallback, String str);

    int getAccountInfo(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    /**
     * Overloaded with the Bundle form two lines below; this one takes a single int argument
     * instead of a Bundle.
     */
    int getAppList(ICardWalletCallback iCardWalletCallback, int i);

    int getAppList(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int getApplyCardFee(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    /**
     * Takes and returns plain ints with no callback, unlike the operations around it;
     * getRealErrCode has the same shape.
     */
    int getCallBackType(int i);

    int getCardDetail(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int getDefaultCard(ICardWalletCallback iCardWalletCallback);

    int getDefaultCards(ICardWalletCallback iCardWalletCallback);

    int getExceptionOrders(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int getIssuersInfo(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int getMessageRecord(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int getOpenedAppList(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int getOrderStatus(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int getQrcardSms(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int getRealErrCode(int i);

    int getRechargeRecord(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int getRelatedAccountBalance(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    /**
     * getSEAppList and getSEId take an int where most neighbouring operations take a Bundle.
     */
    int getSEAppList(ICardWalletCallback iCardWalletCallback, int i);

    int getSEId(ICardWalletCallback iCardWalletCallback, int i);

    int getSMSAuthCode(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int getTransRecords(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int getTransactionRecord(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int hasSD(ICardWalletCallback iCardWalletCallback);

    int isDefaultCard(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int lockDevice(ICardWalletCallback iCardWalletCallback, IProgressCallback iProgressCallback, Bundle bundle);

    int notifyCardListChanged(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int onlinePaymentVerify(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int queryLntCity(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int queryMessage(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int queryTransaction(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int requestPaycode(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int retryOpenCupCard(ICardWalletCallback iCardWalletCallback, IProgressCallback iProgressCallback, Bundle bundle);

    int setDefaultCard(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    /**
     * Takes CardWalletService.CallBack rather than ICardWalletCallback and returns void, so
     * shutdown yields no status code.
     */
    void shutdown(CardWalletService.CallBack callBack);

    int testInterface(ICardWalletCallback iCardWalletCallback, Bundle bundle);

    int wipeout(ICardWalletCallback iCardWalletCallback, IProgressCallback iProgressCallback, Bundle bundle);
}
