/*
 * Receives PDUs from the watch link and hands every one to SessionHelper, which routes it to a
 * waiting session or to bus card sync.
 */
package com.meizu.wear.meizupay.mwear;

import android.content.Context;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;

public class MyMWearReceiver extends PduReceiver {
    public MyMWearReceiver() {
    }

    @Override
    public void onPduReceived(Context context, PduProtos$Pdu pdu) {
        SessionHelper.handleResponse(pdu);
    }
}
