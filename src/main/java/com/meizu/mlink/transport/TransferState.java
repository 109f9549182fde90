/*
 * Base for transfer-state notices: one mutable flag telling whether data is being sent, plus a
 * fixed string form.
 */
package com.meizu.mlink.transport;

public abstract class TransferState {
    public boolean dataOn;

    public TransferState(boolean dataOn) {
        this.setDataOn(dataOn);
    }

    @Override
    public final String toString() {
        // The method is final, so both subclasses print e.g. "TransferState{mDataOn=true}", which
        // does not tell control state from data state.
        StringBuilder errorMessage = new StringBuilder();
        errorMessage.append("TransferState");
        errorMessage.append('{');
        errorMessage.append("mDataOn=").append(this.dataOn);
        errorMessage.append('}');
        return errorMessage.toString();
    }

    public final void setDataOn(boolean dataOn) {
        this.dataOn = dataOn;
    }
}
