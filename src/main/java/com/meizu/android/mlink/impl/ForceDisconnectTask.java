/*
 * Tears down the central link: it closes the GATT client when one exists. State 0 is reported in
 * both cases, so listeners hear of the disconnect even when no GATT client was open.
 */
package com.meizu.android.mlink.impl;

import timber.log.Timber;

public final class ForceDisconnectTask extends BleBaseHelper.Command2 {
    public final BleCentralHelper helper;

    public ForceDisconnectTask(BleCentralHelper helper) {
        super("force disconnect");
        this.helper = helper;
    }

    @Override
    public final void run() {
        if (this.helper.gatt == null) {
            this.helper.connectionState = 0;
            this.helper.notifyConnectionState(0);
            Timber.tag("AndroidBleCentralHelper").w("BluetoothGatt not initialized");
            return;
        }
        this.helper.closeGatt();
        BleCentralHelper bleCentralHelper = this.helper;
        bleCentralHelper.connectionState = 0;
        bleCentralHelper.notifyConnectionState(0);
    }
}
