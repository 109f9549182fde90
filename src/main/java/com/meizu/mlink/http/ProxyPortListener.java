/*
 * Binder interface with one call, reportPort, which the forward service uses to tell a registered
 * listener the proxy server's port. Stub turns transaction 1 into reportPort on the receiving
 * side, and Proxy encodes the same call for a remote binder.
 */
package com.meizu.mlink.http;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ProxyPortListener extends IInterface {

    abstract class Stub extends Binder implements ProxyPortListener {

        public static final int NO_TRANSACTION = 0;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface("com.meizu.mlink.http.IProxyPortListener");
                reportPort(data.readInt());
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements ProxyPortListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void reportPort(int port) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.meizu.mlink.http.IProxyPortListener");
                    data.writeInt(port);
                    // One-way call; no reply parcel is read.
                    if (!this.remote.transact(1, data, null, 1)) {
                        int transactionCode = Stub.NO_TRANSACTION;
                    }
                } finally {
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }

    void reportPort(int port) throws RemoteException;
}
