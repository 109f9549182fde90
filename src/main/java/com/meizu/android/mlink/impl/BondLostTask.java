/*
 * Reports error -20009 through the helper's transport device onError, and does nothing when no
 * transport is attached.
 */
package com.meizu.android.mlink.impl;

public final class BondLostTask extends BleBaseHelper.Command2 {
    public final BleCentralHelper helper;

    public BondLostTask(BleCentralHelper helper) {
        super("bond lost");
        this.helper = helper;
    }

    @Override
    public final void run() {
        AndroidBleDevice transport = helper.transport;
        if (transport != null) {
            transport.onError(-20009);
        }
    }
}
