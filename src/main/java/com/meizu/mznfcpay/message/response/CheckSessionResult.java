/*
 * Serializable session check result: whether a session exists, and its id as a string.
 */
package com.meizu.mznfcpay.message.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CheckSessionResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean hasSession;
    public String  sessionId;
}
