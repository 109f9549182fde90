/*
 * Mutable link settings that LinkWriter reads to size data frames and to expire reassembly
 * sessions.
 */
package com.meizu.mlink.transport;

public final class LinkConfig {
    public int retryCount;
    public int sizeLimit;
    public int intervalSeconds;

    public LinkConfig() {
        // With these defaults a data frame body holds 32 - 0 - 14 = 18 bytes.
        this.sizeLimit = 32;
        this.retryCount = 0;
        this.intervalSeconds = 30;
    }

    public void setRetryLimit() {
        this.retryCount = 3;
    }

    public void setSizeLimit() {
        this.sizeLimit = 500;
    }

    public void resetInterval() {
        this.intervalSeconds = 30;
    }
}
