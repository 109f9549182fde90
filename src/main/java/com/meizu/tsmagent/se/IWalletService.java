/*
 * Defines the binder contract for six string-returning wallet calls: version, applet management,
 * setting and reading the default card, the card's CPLC, and available memory. Stub.asInterface
 * gives callers the in-process implementation when the binder holds one and a Proxy otherwise.
 * Each Proxy method writes the descriptor token, plus the single argument for appletManage and
 * setDefaultCard, and sends it under a fixed code. It then reads an exception marker followed by a
 * string from the reply, and Stub.onTransact mirrors that layout for the same code. A
 * once-settable default implementation in Proxy.sDefaultImpl takes over a call only when the
 * remote reports the code as unhandled.
 */
package com.meizu.tsmagent.se;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWalletService extends IInterface {
    String DESCRIPTOR = "com.meizu.tsmagent.se.IWalletService";

    String appletManage(String str) throws RemoteException;

    String getAvailableMemory() throws RemoteException;

    String getCplc() throws RemoteException;

    String getDefaultCard() throws RemoteException;

    String getVersion() throws RemoteException;

    String setDefaultCard(String str) throws RemoteException;

    public static abstract class Stub extends Binder implements IWalletService {
        /**
         * Codes 1 to 6 are shared by the Proxy transact calls and the onTransact cases; changing
         * one without the other sends a call to the wrong method on the remote side.
         */
        public static final int TRANSACTION_appletManage = 2;
        public static final int TRANSACTION_getAvailableMemory = 6;
        public static final int TRANSACTION_getCplc = 5;
        public static final int TRANSACTION_getDefaultCard = 4;
        public static final int TRANSACTION_getVersion = 1;
        public static final int TRANSACTION_setDefaultCard = 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, so callers must check the result before use.
         */
        public static IWalletService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IWalletService)) {
                return new Proxy(iBinder);
            }
            return (IWalletService) queryLocalInterface;
        }

        /**
         * Throws once any default is stored, even when impl is null. A null first call stores
         * nothing and returns false, so a later call can still set one.
         */
        public static boolean setDefaultImpl(IWalletService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IWalletService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION. It is answered with the descriptor
            // alone, without enforceInterface, so any caller can ask which interface this is.
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case 1:
                    // Each case checks the caller's interface token first; a mismatch makes
                    // enforceInterface throw SecurityException before the implementation runs.
                    data.enforceInterface(DESCRIPTOR);
                    String version = getVersion();
                    // writeNoException must come before the result because the Proxy calls
                    // readException before readString.
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    // appletManage and setDefaultCard are the only calls that read an argument
                    // string. The other four read nothing after the token, matching what their
                    // Proxy methods write.
                    String appletManage = appletManage(data.readString());
                    reply.writeNoException();
                    reply.writeString(appletManage);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    String setResult = setDefaultCard(data.readString());
                    reply.writeNoException();
                    reply.writeString(setResult);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    String defaultCard = getDefaultCard();
                    reply.writeNoException();
                    reply.writeString(defaultCard);
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    String cplc = getCplc();
                    reply.writeNoException();
                    reply.writeString(cplc);
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    String availableMemory = getAvailableMemory();
                    reply.writeNoException();
                    reply.writeString(availableMemory);
                    return true;
                default:
                    // Unknown codes go to Binder.onTransact, which handles the framework's own
                    // codes and otherwise returns false; the Proxy sees that as an unhandled call.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements IWalletService {
            /**
             * Static, so one default serves every Proxy in the process.
             */
            public static IWalletService sDefaultImpl;
            /**
             * The remote binder that every call is sent through; asBinder returns it so the Proxy
             * can be passed on or compared like the original binder.
             */
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public String getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Flag 0 makes this a blocking two-way call. A false return means the remote
                    // did not handle code 1, and only then, with a default set, is the local
                    // fallback used.
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getVersion();
                    }
                    // readException rethrows any exception the service wrote into the reply; on
                    // success, the string follows it.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Runs on every exit, including the fallback return, so both pooled parcels
                    // are always released.
                    reply.recycle();
                    data.recycle();
                }
            }

            public String appletManage(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The argument follows the token, the order in which case 2 of onTransact
                    // reads them.
                    data.writeString(str);
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().appletManage(str);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String setDefaultCard(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // The order matches case 3: the token, then the card string.
                    data.writeString(str);
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setDefaultCard(str);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getDefaultCard() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getDefaultCard();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getCplc() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Same fallback rule as getVersion, under code 5.
                    if (!this.mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getCplc();
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getAvailableMemory() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAvailableMemory();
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

    /**
     * Answers every call with null and reports no binder.
     */
    class Default implements IWalletService {
        public String appletManage(String str) throws RemoteException {
            return null;
        }

        public IBinder asBinder() {
            return null;
        }

        public String getAvailableMemory() throws RemoteException {
            return null;
        }

        public String getCplc() throws RemoteException {
            return null;
        }

        public String getDefaultCard() throws RemoteException {
            return null;
        }

        public String getVersion() throws RemoteException {
            return null;
        }

        public String setDefaultCard(String str) throws RemoteException {
            return null;
        }
    }
}
