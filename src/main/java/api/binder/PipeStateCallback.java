/*
 * Binder callback that takes pipe events from the remote service as Bundles and delivers decoded
 * PDUs to one receiver. "data" events carry protobuf bytes, which are parsed into a Pdu and passed
 * on with the binder's application context. "state" events are ignored, and "error" events only
 * read the error code. Malformed bytes are printed and dropped.
 */
package api.binder;

import android.os.Bundle;

import com.google.protobuf.InvalidProtocolBufferException;
import com.meizu.android.mlink.impl.IMLinkPipeStateChangeCallback;
import com.meizu.mlink.internal.PduProtos$Pdu;
import com.meizu.mlink.sdk.PduReceiver;

public final class PipeStateCallback extends IMLinkPipeStateChangeCallback.Stub {
    public final PduReceiver receiver;
    public final ApiBinder binder;

    public PipeStateCallback(PduReceiver receiver, ApiBinder binder) {
        super();
        this.receiver = receiver;
        this.binder = binder;
    }

    @Override
    public final void onPipeStateChanged(Bundle bundle) {
        // The class loader is set so the bundle's contents unparcel with this app's classes.
        bundle.setClassLoader(this.getClass().getClassLoader());
        String type = bundle.getString("type");
        if("data".equals(type)) {
            byte[] data = bundle.getByteArray("data");
            try {
                PduProtos$Pdu pdu = PduProtos$Pdu.parseFrom(data);
                this.receiver.onPduReceived(this.binder.getContext(), pdu);
            }
            catch(InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        }
        else if( !"state".equals(type)) {
            if("error".equals(type)) {
                bundle.getInt("error");
            }
        }
    }
}
