/*
 * Mutable holder for one card's id, title and two visibility flags, all set by the constructor and
 * read through public fields.
 */
package com.meizu.wearable.health.data.bean;

public class CardBean {
    public boolean showCard;
    public boolean showDividerTitle;
    public String mTitle;
    public int mCardId;

    public CardBean(int cardId, String title, boolean showDividerTitle, boolean showCard) {
        this.mCardId = cardId;
        this.mTitle = title;
        this.showDividerTitle = showDividerTitle;
        this.showCard = showCard;
    }
}
