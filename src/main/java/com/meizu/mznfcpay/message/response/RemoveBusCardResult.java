/*
 * Serializable result holding the aid of a removed bus card; the no-argument constructor leaves
 * aid null for later assignment.
 */
package com.meizu.mznfcpay.message.response;

import java.io.Serializable;

public class RemoveBusCardResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public String aid;

    public RemoveBusCardResult(){}

    public RemoveBusCardResult(String aid) {
        this.aid = aid;
    }
}
