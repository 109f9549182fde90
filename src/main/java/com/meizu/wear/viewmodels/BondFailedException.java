/*
 * Unchecked CompletionException signalling a failed classic Bluetooth bond, optionally with the
 * given brAddress in its message.
 */
package com.meizu.wear.viewmodels;

import java.util.concurrent.CompletionException;

public class BondFailedException extends CompletionException {

    public BondFailedException() {
        super("Bond failed");
    }

    public BondFailedException(String brAddress) {
        super("bond " + brAddress + " failed");
    }
}
