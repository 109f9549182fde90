/*
 * Serializable result holding the aid of an added bus card; the no-argument constructor leaves aid
 * null.
 */
package com.meizu.mznfcpay.message.response;

import java.io.Serializable;

public class AddBusCardResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public String aid;

    public AddBusCardResult() {}

    public AddBusCardResult(String aid) {
        this.aid = aid;
    }
}
