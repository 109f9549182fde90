/*
 * Event carrying a card type and AID. post wraps both into an instance and sends it through the
 * shared EventManager, so only listeners typed for NewCardEvent receive it.
 */
package com.meizu.mznfcpay.event;

public final class NewCardEvent {

    public int cardType;

    public String aid;

    public NewCardEvent(int cardType, String aid) {
        this.cardType = cardType;
        this.aid = aid;
    }

    public static void post(int cardType, String aid) {
        NewCardEvent event = new NewCardEvent(cardType, aid);
        EventManager.getInstance().dispatch(event);
    }

    @Override
    public String toString() {
        // For example, type 1 with a null aid renders as CardType={1};aid={null}.
        StringBuilder sb = new StringBuilder();
        return sb
                .append("CardType={").append(cardType).append("};")
                .append("aid={").append(aid).append("}")
                .toString();
    }
}
