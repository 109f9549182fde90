package com.meizu.mznfcpay.buscard.job.se;

/** A secure-element job step failed; the job may retry on it. */
public class SEJobException extends Exception {
    public SEJobException(String message) {
        super(message);
    }
}
