/*
 * Serializable result of copying an entrance card; the constructor sets only cardId, so aid stays
 * null until assigned directly.
 */
package com.meizu.mznfcpay.message.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CopyEntranceCardResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public String aid;
    public String cardId;

    public CopyEntranceCardResult(String cardId) {
        this.cardId = cardId;
    }
}
