/*
 * Receives MLink PDUs and forwards only those on the device-info sync path to the registered
 * MLinkNodeRemoteChecker, ignoring them when none is set.
 */
package com.meizu.wear.meizupay.remote.mlink;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;

public class MLinkDeviceSyncInfoReceiver extends PduReceiver {
    /**
     * Static, so one checker at a time receives PDUs; setting null stops forwarding.
     */
    public static MLinkNodeRemoteChecker remoteChecker;

    @Override
    public void onPduReceived(Context context, PduProtos$Pdu pdu) {
        if (TextUtils.equals("/wear/syncDeviceInfo", pdu.getPath())) {
            // Reads the field once so the null check and the call use the same checker even if it
            // is replaced meanwhile.
            MLinkNodeRemoteChecker checker = remoteChecker;
            if (checker != null) {
                checker.onPdu(pdu);
            }
        }
    }

    public static void setRemoteChecker(MLinkNodeRemoteChecker checker) {
        remoteChecker = checker;
    }
}
