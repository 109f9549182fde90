/*
 * Binder interface for controlling the forward service. Stub runs on the service side and maps
 * transaction codes to the MLinkHttpForwardService behind it, and Proxy wraps a remote binder for
 * callers. Code 1 registers a ProxyPortListener, code 2 stops the server and code 3 starts it.
 * Stub must be an MLinkHttpForwardService.ServiceBinder, because onTransact casts itself to that
 * class.
 */
package com.meizu.mlink.http;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

public interface ProxyCallback extends IInterface {

    abstract class Stub extends Binder implements ProxyCallback {

        public static final int NO_TRANSACTION = 0;

        public Stub() {
            // Attaching the descriptor lets queryLocalInterface return this object within the same
            // process, which MLinkHttpForwardManager uses to avoid wrapping it in a Proxy.
            attachInterface(this, "com.meizu.mlink.http.IProxyCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each code checks the interface token first, so a parcel written for a different
            // interface is rejected.
            if (code == 1) {
                data.enforceInterface("com.meizu.mlink.http.IProxyCallback");
                // Registers a port listener and reports the server's current port to it.
                IBinder portListener = data.readStrongBinder();
                MLinkHttpForwardService service = ((MLinkHttpForwardService.ServiceBinder) this).getService();
                // When no server exists, the listener binder is read but ignored and the call
                // still returns true.
                if (service.proxyServer != null) {
                    ProxyPortListener listener;
                    if (portListener == null) {
                        listener = null;
                    } else {
                        IInterface local = portListener.queryLocalInterface("com.meizu.mlink.http.IProxyPortListener");
                        // A listener in the same process is used directly; otherwise calls go
                        // through ProxyPortListener.Stub.Proxy.
                        if (local != null && local instanceof ProxyPortListener) {
                            listener = (ProxyPortListener) local;
                        } else {
                            listener = new ProxyPortListener.Stub.Proxy(portListener);
                        }
                    }
                    if (listener != null) {
                        ProxyServer server = service.proxyServer;
                        synchronized (server) {
                            // The port is reported only when it is not -1. The listener is stored
                            // in either case and replaces any earlier one, under the server lock
                            // so the port read and the listener assignment happen together.
                            int port = server.port;
                            if (port != -1) {
                                try {
                                    listener.reportPort(port);
                                } catch (RemoteException e) {
                                    Log.w("ProxyServer:" + server.serverName, "Proxy failed to report port to PacManager", e);
                                }
                            }
                            server.portListener = listener;
                        }
                    }
                }
                return true;
            } else if (code == 2) {
                data.enforceInterface("com.meizu.mlink.http.IProxyCallback");
                ((MLinkHttpForwardService.ServiceBinder) this).getService().stopServer();
                return true;
            } else if (code == 3) {
                data.enforceInterface("com.meizu.mlink.http.IProxyCallback");
                ((MLinkHttpForwardService.ServiceBinder) this).getService().startServer();
                return true;
            } else if (code == INTERFACE_TRANSACTION) {
                reply.writeString("com.meizu.mlink.http.IProxyCallback");
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side wrapper that only exposes the remote binder and defines no transaction
         * calls.
         */
        public static class Proxy implements ProxyCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }

}
