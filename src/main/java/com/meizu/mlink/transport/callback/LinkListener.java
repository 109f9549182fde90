/*
 * Callbacks for error codes, incoming bytes, numeric status and TransferState changes.
 */
package com.meizu.mlink.transport.callback;

import com.meizu.mlink.transport.TransferState;

public interface LinkListener {
    void onError(int errCode);

    void onData(byte[] data);

    void onStatus(int status);

    void onTransferState(TransferState state);
}
