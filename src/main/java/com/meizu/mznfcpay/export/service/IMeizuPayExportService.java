/*
 * Binder interface with one call, callService, which sends a request Bundle and fills a
 * caller-supplied result Bundle. Proxy writes the interface token, a presence flag and the
 * request, then transacts. Stub checks the token, rebuilds the request, runs the implementation
 * against a new result Bundle, and writes that Bundle back. asInterface returns the local
 * implementation when caller and service share a process, and otherwise returns a Proxy.
 */
package com.meizu.mznfcpay.export.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMeizuPayExportService extends IInterface {
    void callService(Bundle request, Bundle result) throws RemoteException;


    abstract class Stub extends Binder implements IMeizuPayExportService {
        /**
         * Proxy writes this as the interface token, and Stub enforces it before reading.
         */
        private static final String DESCRIPTOR = "com.meizu.mznfcpay.export.service.IMeizuPayExportService";
        /**
         * The code both sides agree on, equal to IBinder.FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_callService = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMeizuPayExportService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the stub itself is returned, so the call skips parceling and
            // fills the result Bundle in place.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IMeizuPayExportService) {
                return (IMeizuPayExportService) iin;
            }
            return new IMeizuPayExportService.Stub.Proxy(obj);
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code == TRANSACTION_callService) {
                data.enforceInterface(DESCRIPTOR);
                Bundle request;
                // A leading int of 0 means a null request and anything else means a Bundle
                // follows, mirroring how Proxy writes it.
                if (0 != data.readInt()) {
                    request = Bundle.CREATOR.createFromParcel(data);
                } else {
                    request = null;
                }
                // The caller's Bundle is not sent across, so only what the implementation puts in
                // this fresh one returns.
                Bundle result = new Bundle();
                this.callService(request, result);
                reply.writeNoException();
                reply.writeInt(1);
                // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE.
                result.writeToParcel(reply, 1);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IMeizuPayExportService {
            public static IMeizuPayExportService defaultImpl;
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void callService(Bundle params, Bundle result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (params != null) {
                        _data.writeInt(1);
                        params.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // When transact returns false and defaultImpl is set, the call goes to
                    // defaultImpl instead of reading the reply.
                    boolean _status = this.remote.transact(Stub.TRANSACTION_callService, _data, _reply, 0);
                    if (!_status && IMeizuPayExportService.Stub.getDefaultImpl() != null) {
                        IMeizuPayExportService.Stub.getDefaultImpl().callService(params, result);
                        return;
                    }
                    // readException rethrows an exception reported by the service side, and then
                    // the flag tells whether a result Bundle follows into the caller's own Bundle.
                    _reply.readException();
                    if (0 != _reply.readInt()) {
                        result.readFromParcel(_reply);
                    }
                } finally {
                    // Both parcels are recycled on every exit path, including exceptions.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static IMeizuPayExportService getDefaultImpl() {
            return Stub.Proxy.defaultImpl;
        }
    }
}
