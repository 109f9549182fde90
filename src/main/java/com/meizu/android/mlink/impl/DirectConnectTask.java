/*
 * Starts a GATT client connection from the central helper to one device. With Bluetooth on, it
 * listens for bond-state broadcasts, opens GATT using the helper's autoConnect flag, and arms a
 * 35-second ConnectTimeoutTask. A null GATT handle reports state 0 at once and arms no timeout.
 * With Bluetooth off nothing happens.
 */
package com.meizu.android.mlink.impl;

import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.os.SystemClock;

import timber.log.Timber;

public final class DirectConnectTask extends BleBaseHelper.Command2 {
    public final BluetoothDevice device;
    public final BleCentralHelper helper;

    public DirectConnectTask(BleCentralHelper helper, BluetoothDevice device) {
        super("direct connect");
        this.helper = helper;
        this.device = device;
    }

    @Override
    public final void run() {
        if (BluetoothHelper.getInstance(this.helper.context).isEnabled()) {
            // Bond-state changes during the connection reach the helper's bondReceiver through
            // this registration.
            this.helper.context.registerReceiver(this.helper.bondReceiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"));
            this.helper.gatt = BleCentralHelper.connectGatt(this.helper, this.device, this.helper.autoConnect);
            // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes, so
            // durations measured from this start time stay valid.
            this.helper.connectStartTime = SystemClock.elapsedRealtime();
            if (this.helper.gatt == null) {
                this.helper.connectionState = 0;
                this.helper.notifyConnectionState(0);
                return;
            }
            // Any earlier timeout is cancelled first, so only one ConnectTimeoutTask is pending
            // and a stale one cannot cut off this new attempt.
            BleBaseHelper.Command2 command2 = this.helper.connectTimeoutTask;
            if (command2 != null) {
                this.helper.handler.removeCallbacks(command2);
                this.helper.connectTimeoutTask = null;
            }
            this.helper.connectTimeoutTask = new ConnectTimeoutTask(this.helper);
            this.helper.handler.postDelayed(this.helper.connectTimeoutTask, 35000);
            Timber.tag("AndroidBleCentralHelper").i(StringBuilders.newBuilder("connect to '").append(this.name).append("' (").append(this.helper.transport.address).append(") using ").append(this.helper.connectMode).toString());
        }
    }
}
