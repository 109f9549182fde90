/*
 * Serializable result holding the aid of a deleted entrance card, set once through the
 * constructor.
 */
package com.meizu.mznfcpay.message.response;

import java.io.Serializable;

public class DeleteEntranceCardResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private String aid;

    public DeleteEntranceCardResult(String aid) {
        this.aid = aid;
    }
}
