package com.meizu.mznfcpay.network;

/** The pay server refused the account's token (HTTP 401). */
public class AuthException extends Exception {
    public AuthException(String message) {
        super(message);
    }
}
