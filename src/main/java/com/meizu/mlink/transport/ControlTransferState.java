/*
 * Transfer state for control traffic; it adds nothing to the inherited data-on flag.
 */
package com.meizu.mlink.transport;

public final class ControlTransferState extends TransferState {
    public ControlTransferState(boolean dataOn) {
        super(dataOn);
    }
}
