/*
 * Event that reports the outcome of opening an entrance card, carrying the card item and an extra
 * text.
 */
package com.meizu.mznfcpay.entrance.event;

import com.meizu.mznfcpay.entrance.EntranceCardItem;
import com.meizu.mznfcpay.event.EventManager;
import com.meizu.mznfcpay.event.NewCardEvent;

public final class OpenEntranceCardEvent extends EntranceCardEvent {
    public static final int TYPE_FAILURE = 2;
    public static final int TYPE_SUCESS = 1;
    public int type;
    public EntranceCardItem item;
    public String extra;

    public OpenEntranceCardEvent(int type, EntranceCardItem item, String extra) {
        this.type = type;
        this.item = item;
        this.extra = extra;
    }

    public static void post(EntranceCardItem item, String extra) {
        // A non-null item counts as success: a new-card event with card type 4 and the card AID is
        // sent first, then this event. A null item is dispatched as TYPE_FAILURE.
        if (item != null) {
            NewCardEvent.post(4, item.getCardAid());
        }
        EventManager.getInstance().dispatch(new OpenEntranceCardEvent(item == null ? TYPE_FAILURE : TYPE_SUCESS, item, extra));
    }

    @Override
    public String toString() {
        // Any type other than TYPE_FAILURE prints as Success.
        return "OpenEntranceCardEvent{type=" + (type == TYPE_FAILURE ? "Failed" : "Success") + '}';
    }
}
