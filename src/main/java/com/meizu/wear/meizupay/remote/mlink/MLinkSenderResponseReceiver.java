/*
 * Hands every PDU delivered to this receiver to MLinkSenderResponse, which routes it by
 * session_id.
 */
package com.meizu.wear.meizupay.remote.mlink;

import android.content.Context;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;

public class MLinkSenderResponseReceiver extends PduReceiver {
    @Override
    public void onPduReceived(Context context, PduProtos$Pdu pdu) {
        MLinkSenderResponse.dispatchResponse(pdu);
    }
}
