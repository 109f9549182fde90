/*
 * Hooks a link uses to hand a device frames, errors and commands.
 */
package com.meizu.mlink.transport;

public interface DeviceListener {
    int handleFrame(Frame frame);

    void onError(int error);

    void onCommand(int cmd, byte[] data);

    boolean isReady();
}
