/*
 * Placeholder receiver that ignores every PDU it is given.
 */
package api.binder;

import android.content.Context;

import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;

public final class EmptyReceiver extends PduReceiver {
    @Override
    public void onPduReceived(Context context, PduProtos$Pdu pdu) {
    }
}
