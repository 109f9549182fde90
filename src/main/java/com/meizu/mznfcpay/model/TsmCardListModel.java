/*
 * Wraps the card_list array of a response; getCardList returns null when the key was absent, so
 * check it before iterating.
 */
package com.meizu.mznfcpay.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class TsmCardListModel 
{
    @SerializedName("card_list")
    private List<TsmCardInfo> cardList;

    public List<TsmCardInfo> getCardList() {
        return cardList;
    }

    public void setCardList(List<TsmCardInfo> cardList) {
        this.cardList = cardList;
    }
}
