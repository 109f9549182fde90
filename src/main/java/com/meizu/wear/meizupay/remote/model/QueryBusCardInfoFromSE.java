package com.meizu.wear.meizupay.remote.model;

/**
 * Card state as read from the SE. MLinkSenderCreator fills it from the watch's reply: cardAid holds
 * the install status, valid the black-list flag, cardNumber the start date and balance the
 * validity.
 */
public class QueryBusCardInfoFromSE {
    public String cardAid;
    public String cardNumber;
    public String balance;// 卡余额
    public boolean valid;
}
