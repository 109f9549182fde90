/*
 * Plain holder for an entrance card's AID and card ID.
 */
package com.meizu.wear.meizupay.remote.model;

public class CopyEntranceCard {
    public String cardAid;// 卡AID

    public String cardNumber;// 卡ID
}
