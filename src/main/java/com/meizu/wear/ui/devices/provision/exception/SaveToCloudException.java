package com.meizu.wear.ui.devices.provision.exception;

import java.util.concurrent.CompletionException;

/**
 * Thrown when saving to the cloud failed.
 */
public class SaveToCloudException extends CompletionException {

    /**
     * Unchecked, so it can be thrown from inside a CompletableFuture stage.
     */
    public SaveToCloudException() {
        super("failed to save to cloud.");
    }

}
