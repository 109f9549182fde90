/*
 * Holds the state of one wallet card and declares the operations a concrete card must implement.
 * Plain fields carry identity (aid, cplc, cardNo, type), wallet flags and the payment details for
 * the current order, each with a default, so a new card starts with status "0000". Final getters
 * and setters give shared access to these fields. Every card operation, such as applying, topping
 * up, deleting, refunding and querying orders, is abstract and returns an int result chosen by the
 * subclass. The Context passed at construction is kept for subclasses.
 */
package com.meizu.cardwallet.data;

import android.content.Context;
import android.os.Bundle;

import com.meizu.cardwallet.Constants;
import com.meizu.cardwallet.ICardWalletCallback;
import com.meizu.cardwallet.IProgressCallback;
import com.meizu.cardwallet.data.snbdata.GetExceptionOrdersResp;
import com.meizu.cardwallet.data.snbdata.GetOrdernoResponse;

public abstract class Card {
    /**
     * Starts as "BusCard". prependCardKind only adds text in front, so calling it with "Xy" gives
     * "XyBusCard", and a second call with "Z" gives "ZXyBusCard".
     */
    public  String cardKind = "BusCard";
    public  String aid = null;
    public  String cplc = null;
    public  String type = null;
    public  String cardNo;
    public  String cardLabel;
    public  String cardName;
    public  boolean cardEnabled = false;
    public  boolean cardHidden = false;
    public  String promotionFlag = "0";
    public  String paymentMoney = "1";
    public  String cardFee = null;
    public  String flymeID = null;
    public  String paymentChannel = "07";
    public  boolean paymentResult = false;
    /**
     * Defaults to "0000", the same value FlymeDataConstants uses for VAL_STATUS_UNAPPLIED. It
     * changes only through setCardStatus or a direct write to the public field.
     */
    public  String cardStatus = "0000";
    public Context mContext;


    public Card(Context context){
        this.mContext = context;
    }

    public final void setPaymentMoney(String s) {
        if (Constants.D)
            new StringBuilder().append("setPaymentMoney: paymentMoney = ").append(s);
        paymentMoney = s;
    }

    public void prependCardKind(String s) {
        cardKind = s + cardKind;
    }

    /**
     * The Object array carries operation arguments whose order and types each subclass defines,
     * and progress and completion are reported through the two callbacks.
     */
    public abstract int applyCard(ICardWalletCallback cardwalletcallback, IProgressCallback iprogresscallback, Object aobj[]);

    public abstract int applyRefund(Object aobj[]);

    public final void setType(String s) {
        type = s;
    }

    public abstract Bundle[] buildTransElements(String s);

    public abstract int deleteCard(ICardWalletCallback cardwalletcallback, IProgressCallback iprogresscallback, Object aobj[]);

    public abstract int eCashTopup(ICardWalletCallback cardwalletcallback, IProgressCallback iprogresscallback, Object aobj[]);

    /**
     * aid has no setter here, so it is filled by writing the public field.
     */
    public final String getAid() {
        return aid;
    }

    public abstract int getApplyCardFee(Object aobj[]);

    public abstract String getCardInsState();

    public final String getCardName() {
        return cardName;
    }


    public final String getCardNo() {
        return cardNo;
    }

    public final String getCardStatus() {
        return cardStatus;
    }

    public final String getCardfee() {
        return cardFee;
    }

    /**
     * Abstract even though a cplc field exists, so the subclass decides whether to return the
     * field or to read the value elsewhere.
     */
    public abstract String getCplc();

    public abstract GetExceptionOrdersResp.Order getExceptionOrder();

    public abstract int getExceptionOrders(String s, String as[]);

    public final String getFlymeID() {
        return flymeID;
    }

    public abstract int getOrderStatus(String as[]);

    public abstract GetOrdernoResponse getOrdernoResponse();

    public abstract String getPayType();

    public final String getPaymentChannel() {
        return paymentChannel;
    }

    public final String getPaymentMoney() {
        return paymentMoney;
    }

    public final boolean getPaymentResult() {
        return paymentResult;
    }

    public final String getPromotionFlag() {
        return promotionFlag;
    }

    public abstract int getRechargeRecord(String s, String as[]);

    public abstract int getRechargefee(Object aobj[]);

    public final String getType() {
        return type;
    }

    public final void setCardNo(String s) {
        cardNo = s;
    }

    public final void setCardStatus(String s) {
        cardStatus = s;
    }

    public final void setCardfee(String s) {
        cardFee = s;
    }

    public abstract void setExceptionOrder(GetExceptionOrdersResp.Order order);

    public final void setFlymeID(String s) {
        flymeID = s;
    }

    public abstract void setMobNum(String s);

    public abstract void setOrdernoResponse(GetOrdernoResponse getorderno);

    public abstract void setPayType(String s);

    public final void setPaymentChannel(String s) {
        paymentChannel = s;
    }

    public final void setPaymentResult(boolean flag) {
        paymentResult = flag;
    }

    public final void setPromotionFlag(String s) {
        promotionFlag = s;
    }
}
