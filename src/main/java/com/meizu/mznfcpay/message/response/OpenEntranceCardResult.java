/*
 * Serializable result of opening a blank entrance card, holding both the new cardId and its aid,
 * set by the constructor.
 */
package com.meizu.mznfcpay.message.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class OpenEntranceCardResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public String cardId;
    public String aid;

    public OpenEntranceCardResult(String cardId, String aid) {
        this.cardId = cardId;
        this.aid = aid;
    }
}
