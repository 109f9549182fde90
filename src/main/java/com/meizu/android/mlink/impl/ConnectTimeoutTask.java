/*
 * Posted 35 s after DirectConnectTask opens a GATT connection. If Bluetooth is on, it disconnects,
 * clears any pending retry and drops the helper's reference to itself; with Bluetooth off it does
 * nothing.
 */
package com.meizu.android.mlink.impl;

public final class ConnectTimeoutTask extends BleBaseHelper.Command2 {
    public final BleCentralHelper helper;

    public ConnectTimeoutTask(BleCentralHelper helper) {
        super("connect timeout");
        this.helper = helper;
    }

    @Override
    public final void run() {
        if (BluetoothHelper.getInstance(helper.context).isEnabled()) {
            helper.disconnect();
            helper.clearRetry();
            helper.connectTimeoutTask = null;
        }
    }
}
