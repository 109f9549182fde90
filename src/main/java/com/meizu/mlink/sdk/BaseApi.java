package com.meizu.mlink.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.protobuf.InvalidProtocolBufferException;
import com.meizu.android.mlink.impl.IMLinkPipeStateChangeCallback;
import com.meizu.android.mlink.impl.IMLinkService;
import com.meizu.mlink.exception.ServiceNotAvailableException;
import com.meizu.mlink.internal.PduProtos$Pdu;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import timber.log.Timber;

/**
 * Binding to the MLink service that the SDK classes share.
 */
public class BaseApi {
    /**
     * Binds the service found by {@link Requests#resolveServiceIntent}, registers the subclass's
     * pipe state callback and hands PDUs to the receivers added here. Every callback is registered
     * under its own client id, which the service uses to route and to close it.
     */
    public static abstract class ApiBinder implements ServiceConnection {
        private static final AtomicInteger nextClientId = new AtomicInteger(1);

        public final Context context;
        public volatile CompletableFuture<IMLinkService> serviceFuture = new CompletableFuture<>();
        public final Map<PduReceiver, ReceiverCallback> receivers = new ConcurrentHashMap<>();
        public IMLinkPipeStateChangeCallback.Stub pipeStateCallback;
        public final int pipeStateClientId = nextClientId.getAndIncrement();
        public boolean bound;

        public ApiBinder(Context context) {
            this.context = context;
        }

        public abstract IMLinkPipeStateChangeCallback.Stub createPipeStateCallback();

        public void bind() {
            Intent intent = Requests.resolveServiceIntent(context);
            if (intent == null) {
                Timber.tag("BaseApi").w("No MLink service to bind");
                serviceFuture.completeExceptionally(new ServiceNotAvailableException());
                return;
            }
            bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            if (!bound) {
                serviceFuture.completeExceptionally(new ServiceNotAvailableException());
            }
        }

        public void unbind() {
            IMLinkService service = serviceFuture.getNow(null);
            if (service != null) {
                for (ReceiverCallback callback : receivers.values()) {
                    closeQuietly(service, callback.clientId);
                }
                closeQuietly(service, pipeStateClientId);
            }
            receivers.clear();
            if (bound) {
                bound = false;
                context.unbindService(this);
            }
            serviceFuture = new CompletableFuture<>();
        }

        public CompletableFuture<IMLinkService> getServiceAsync() {
            return serviceFuture;
        }

        public String describe() {
            return " [" + getClass().getSimpleName() + "@" + Integer.toHexString(hashCode())
                    + ", connected " + (serviceFuture.getNow(null) != null)
                    + ", receivers " + receivers.size() + "]";
        }

        public void addReceiver(PduReceiver receiver) {
            ReceiverCallback callback = new ReceiverCallback(receiver);
            receivers.put(receiver, callback);
            IMLinkService service = serviceFuture.getNow(null);
            if (service != null) {
                register(service, callback.clientId, receiver.buildFilter(), callback);
            }
        }

        public void removeReceiver(PduReceiver receiver) {
            ReceiverCallback callback = receivers.remove(receiver);
            IMLinkService service = serviceFuture.getNow(null);
            if (callback != null && service != null) {
                closeQuietly(service, callback.clientId);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            IMLinkService service = IMLinkService.Stub.asInterface(binder);
            if (pipeStateCallback == null) {
                pipeStateCallback = createPipeStateCallback();
            }
            // A filter without data paths gets every state bundle and no data message.
            register(service, pipeStateClientId, new IntentFilter(), pipeStateCallback);
            for (Map.Entry<PduReceiver, ReceiverCallback> entry : receivers.entrySet()) {
                register(service, entry.getValue().clientId, entry.getKey().buildFilter(), entry.getValue());
            }
            if (!serviceFuture.complete(service)) {
                serviceFuture = CompletableFuture.completedFuture(service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Timber.tag("BaseApi").d("service disconnected%s", describe());
            serviceFuture = new CompletableFuture<>();
        }

        private static void register(IMLinkService service, int clientId, IntentFilter filter,
                                     IMLinkPipeStateChangeCallback callback) {
            try {
                service.registerPipeStateCallback(clientId, filter, callback);
            } catch (RemoteException e) {
                Timber.tag("BaseApi").e(e, "register callback %s", clientId);
            }
        }

        private static void closeQuietly(IMLinkService service, int clientId) {
            try {
                service.closeConnection(clientId);
            } catch (RemoteException e) {
                Timber.tag("BaseApi").e(e, "close callback %s", clientId);
            }
        }

        /**
         * Parses the data bundles that the service delivers and hands the PDU to the receiver.
         */
        public final class ReceiverCallback extends IMLinkPipeStateChangeCallback.Stub {
            public final int clientId = nextClientId.getAndIncrement();
            public final PduReceiver receiver;

            public ReceiverCallback(PduReceiver receiver) {
                this.receiver = receiver;
            }

            @Override
            public void onPipeStateChanged(Bundle bundle) {
                if (!"data".equals(bundle.getString("type"))) {
                    return;
                }
                byte[] data = bundle.getByteArray("data");
                if (data == null) {
                    return;
                }
                try {
                    receiver.onPduReceived(context, PduProtos$Pdu.parseFrom(data));
                } catch (InvalidProtocolBufferException e) {
                    Timber.tag("BaseApi").e(e, "bad pdu for %s", receiver);
                }
            }
        }
    }
}
