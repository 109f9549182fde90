/*
 * Defines a two-call binder interface that takes one string and returns one string, for resetting
 * TSM data and for fetching a command list. A service extends Stub and implements both calls.
 * Clients turn the IBinder they receive into the interface with Stub.asInterface, which returns
 * the local object in-process or a Proxy otherwise. The Proxy writes the descriptor token and then
 * the argument, and Stub.onTransact reads them back in that order under matching transaction
 * codes. A process-wide default implementation, settable once, answers a Proxy call only when the
 * remote side reports the code as unhandled.
 */
package com.meizu.tsmagent.se;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPrivateWalletService extends IInterface {
    String DESCRIPTOR = "com.meizu.tsmagent.se.IPrivateWalletService";

    String getCmdList(String str) throws RemoteException;

    String resetTsmData(String str) throws RemoteException;

    public static abstract class Stub extends Binder implements IPrivateWalletService {
        /**
         * These codes must match the numbers passed to transact in Proxy and the cases in
         * onTransact: resetTsmData is 1 and getCmdList is 2.
         */
        public static final int TRANSACTION_getCmdList = 2;
        public static final int TRANSACTION_resetTsmData = 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrivateWalletService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object that is not of this interface type is treated as remote and wrapped
            // in a Proxy.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IPrivateWalletService)) {
                return new Proxy(iBinder);
            }
            return (IPrivateWalletService) queryLocalInterface;
        }

        public static boolean setDefaultImpl(IPrivateWalletService impl) {
            // The default can be set only once, and any later call throws, even one with a null
            // impl. A null first call leaves the default unset and returns false.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPrivateWalletService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION; answering it with the descriptor lets
            // the framework ask which interface this binder implements.
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 1:
                    // enforceInterface throws SecurityException if the caller's token differs from
                    // DESCRIPTOR, so the argument string is read only after that check passes.
                    data.enforceInterface(DESCRIPTOR);
                    String resetTsmData = resetTsmData(data.readString());
                    reply.writeNoException();
                    reply.writeString(resetTsmData);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    String cmdList = getCmdList(data.readString());
                    reply.writeNoException();
                    reply.writeString(cmdList);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IPrivateWalletService {
            public static IPrivateWalletService sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public String resetTsmData(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(str);
                    // transact returns false only when the remote did not handle code 1. In that
                    // case, if a default implementation is set, the call goes to it; otherwise the
                    // reply is read as usual.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().resetTsmData(str);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getCmdList(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeString(str);
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCmdList(str);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public IBinder asBinder() {
                return this.mRemote;
            }
        }
    }

    class Default implements IPrivateWalletService {
        public IBinder asBinder() {
            return null;
        }

        public String getCmdList(String str) throws RemoteException {
            return null;
        }

        public String resetTsmData(String str) throws RemoteException {
            return null;
        }
    }
}
