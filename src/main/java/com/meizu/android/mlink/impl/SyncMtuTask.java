/*
 * Starts the MTU and companion-id handshake from the central side after a 1 s pause. It passes the
 * helper's mtuSize as four bytes to sendCompanionId, which queues commands 3 and 4. For device
 * type 2098956 it also arms syncMtuRunnable for 5 s later, and onCommand cancels it when the peer
 * echoes command 3. Nothing is sent while Bluetooth is off.
 */
package com.meizu.android.mlink.impl;

import com.meizu.android.mlink.proto.utils.ProtoUtils;

import timber.log.Timber;

public final class SyncMtuTask extends BleBaseHelper.Command2 {
    public final BleCentralHelper helper;

    public SyncMtuTask(BleCentralHelper helper) {
        super("SYNC MTU");
        this.helper = helper;
    }

    @Override
    public final void run() {
        Timber.Tree tree = Timber.tag("AndroidBleCentralHelper");
        tree.d("syncMtu");
        try {
            // An interrupted pause is ignored and the sync continues at once.
            Thread.sleep(1000);
        } catch (Exception e) {
        }
        if (BluetoothHelper.getInstance(this.helper.context).isEnabled()) {
            this.helper.transport.sendCompanionId(ProtoUtils.intToBytes(this.helper.mtuSize), this.helper.getDeviceType() == 2098956);
            if (this.helper.getDeviceType() == 2098956) {
                this.helper.handler.postDelayed(this.helper.syncMtuRunnable, 5000);
            }
        }
    }
}
