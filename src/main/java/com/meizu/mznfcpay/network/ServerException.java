package com.meizu.mznfcpay.network;

/** The pay server answered with an error. */
public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}
