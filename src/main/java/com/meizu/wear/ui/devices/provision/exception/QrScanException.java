package com.meizu.wear.ui.devices.provision.exception;

import java.util.concurrent.CompletionException;

/**
 * Thrown when the device info could not be scanned from the QR code.
 */
public class QrScanException extends CompletionException {

    /**
     * Unchecked, so it can be thrown from inside a CompletableFuture stage.
     */
    public QrScanException() {
        super("failed to scan device info from qr code.");
    }


}
