/*
 * Transfer state that LinkWriter forwards as true before sending a package's frames and as false
 * once the packet queues are empty.
 */
package com.meizu.mlink.transport;

public final class DataTransferState extends TransferState {
    public DataTransferState(boolean dataOn) {
        super(dataOn);
    }
}
