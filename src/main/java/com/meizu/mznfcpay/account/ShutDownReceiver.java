/*
 * Broadcast receiver that logs the action, then blocks in onReceive on the shared LOCK for at most
 * 3000 ms before logging its exit.
 */
package com.meizu.mznfcpay.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mzpay.log.MPLog;

/***
 *
 * 关机时延时的接收器。
 *
 */
public class ShutDownReceiver extends BroadcastReceiver {

    public static final byte[] LOCK = new byte[0];

    @Override
    public void onReceive(Context context, Intent intent) {
        MPLog.logTaggedDebug("ShutDownReceiver",
                "onReceive: " + intent.getAction());

        synchronized (LOCK) {
            // 最多等待 3 秒
            try {
                // Returns early if another thread calls notify on LOCK; interruption and other
                // exceptions are ignored.
                LOCK.wait(3000);
            }
            catch (Exception e) {
                // do nothing
            }
        }

        MPLog.logTaggedDebug("ShutDownReceiver", "onReceive out");
    }
}
