/*
 * Callback that receives a raw byte payload.
 */
package com.meizu.mlink.transport.callback;

public interface DataListener {
    void onData(byte[] data);
}
