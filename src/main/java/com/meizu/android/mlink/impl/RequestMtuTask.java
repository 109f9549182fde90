/*
 * Requests a larger ATT MTU on the open GATT connection and falls back to 23 bytes when that
 * fails. The task blocks its thread: 300 ms before the request and a fixed 5 s after it. It then
 * checks the helper's mtuChanged flag, which this task never sets. A missing GATT client, or no
 * change seen after the wait, goes to onError, which sets mtuSize to 23 and continues through
 * onMtuReady.
 */
package com.meizu.android.mlink.impl;

import timber.log.Timber;

public final class RequestMtuTask extends BleBaseHelper.Command2 {
    public final BleCentralHelper helper;
    public final int mtu;

    public RequestMtuTask(BleCentralHelper helper, int mtu) {
        super("request mtu");
        this.helper = helper;
        this.mtu = mtu;
    }

    @Override
    public final void run() {
        if (this.helper.gatt == null) {
            onError();
            return;
        }
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The boolean from requestMtu is only logged; a refused request still waits the full 5 s
        // before falling back.
        boolean result = this.helper.gatt.requestMtu(this.mtu);
        Timber.tag("AndroidBleCentralHelper").i(StringBuilders.newBuilder("Requesting ").append(this.mtu).append(" byte MTU ").append(result).toString());
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        if (!this.helper.mtuChanged) {
            onError();
        }
    }

    @Override
    public final void onError() {
        super.onError();
        Timber.tag("AndroidBleCentralHelper").i("onError( -1 )");
        BleCentralHelper helper = this.helper;
        // Fall back to the default ATT MTU
        helper.mtuSize = 23;
        BleCentralHelper.onMtuReady(helper);
    }
}
