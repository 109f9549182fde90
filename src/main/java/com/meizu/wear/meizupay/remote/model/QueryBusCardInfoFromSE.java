package com.meizu.wear.meizupay.remote.model;

/**
 * Card state as read from the SE; the balance is kept as a string.
 */
public class QueryBusCardInfoFromSE {
    public String cardAid;
    public String cardNumber;
    public String balance;// 卡余额
    public boolean valid;
}
