/*
 * Once the service future supplies the service, closes the remote connection of one receiver. The
 * connection is identified by the receiver's hashCode, the same id used at registration; remote
 * errors are printed.
 */
package api.binder;

import android.os.RemoteException;

import com.meizu.android.mlink.impl.IMLinkService;
import com.meizu.mlink.sdk.PduReceiver;

import java.util.function.Consumer;

public final class ReceiverDetacher implements Consumer<IMLinkService> {
    public final PduReceiver receiver;

    public ReceiverDetacher(PduReceiver receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public final void accept(IMLinkService service) {
        try {
            service.closeConnection(receiver.hashCode());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
