/*
 * Forwards every PDU delivered to this receiver to SendRequestEndedChecker, which reads it as a
 * checkSession reply.
 */
package com.meizu.wear.meizupay.remote.mlink;

import android.content.Context;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;

public class SendRequestEndedCheckerReceiver extends PduReceiver {
    @Override
    public void onPduReceived(Context context, PduProtos$Pdu pdu) {
        SendRequestEndedChecker.handleCheckPdu(pdu);
    }
}
