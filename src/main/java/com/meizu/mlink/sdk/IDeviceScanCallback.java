/*
 * Binder interface that delivers scan results to a callback: one found device, a batch of devices,
 * an error code with its text, and the end or stop of a scan. Proxy turns each call into a Binder
 * transaction, and Stub.onTransact decodes it on the receiving side and calls the matching method.
 * Both sides must use the same transaction numbers and the same write and read order: 1 found, 2
 * batch, 3 finished, 4 stopped, 5 error. Every call waits for the reply and rethrows any exception
 * the callee wrote into it.
 */
package com.meizu.mlink.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public interface IDeviceScanCallback extends IInterface {

    void onDeviceFound(MLinkDevice mLinkDevice) throws RemoteException;

    void onDeviceError(int i, String str) throws RemoteException;

    void onDevicesFound(List<MLinkDevice> list) throws RemoteException;

    void onScanFinished() throws RemoteException;

    void onScanStopped() throws RemoteException;

    /**
     * A callback implementation extends this class. Attaching itself under the descriptor string
     * lets asInterface find it directly when caller and callee share a process.
     */
    public static abstract class Stub extends Binder implements IDeviceScanCallback {

        public Stub() {
            attachInterface(this, "com.meizu.mlink.sdk.IDeviceScanCallback");
        }

        /**
         * Client side of a remote callback. Each method obtains a request and a reply parcel,
         * writes the interface token so the stub's enforceInterface check passes, transacts, and
         * recycles both parcels in finally even when the call throws.
         */
        public static final class Proxy implements IDeviceScanCallback {
            /**
             * Fallback used when a transaction returns false. It is read through
             * Stub.getDefaultImpl.
             */
            public static IDeviceScanCallback sDefaultImpl;
            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public final void onDeviceFound(MLinkDevice mLinkDevice) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.meizu.mlink.sdk.IDeviceScanCallback");
                    // A leading int marks presence: 1 is followed by the device fields, and 0
                    // alone stands for null. The stub reads it back the same way.
                    if (mLinkDevice != null) {
                        obtain.writeInt(1);
                        mLinkDevice.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    // When transact reports the call as unhandled and a default implementation
                    // exists, the call goes to that object instead. Otherwise readException
                    // rethrows whatever the remote side wrote.
                    if (this.mRemote.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().onDeviceFound(mLinkDevice);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void onDeviceError(int i, String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.meizu.mlink.sdk.IDeviceScanCallback");
                    // The stub reads the int before the string, so these two writes must stay in
                    // this order.
                    obtain.writeInt(i);
                    obtain.writeString(str);
                    if (this.mRemote.transact(5, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().onDeviceError(i, str);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void onDevicesFound(List<MLinkDevice> list) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.meizu.mlink.sdk.IDeviceScanCallback");
                    // The list is not sent. It works as an out parameter: the stub hands an empty
                    // list to the implementation, writes back what the implementation put in it,
                    // and readTypedList copies those devices into the caller's list.
                    if (this.mRemote.transact(2, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        obtain2.readTypedList(list, MLinkDevice.CREATOR);
                        return;
                    }
                    Stub.getDefaultImpl().onDevicesFound(list);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void onScanFinished() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.meizu.mlink.sdk.IDeviceScanCallback");
                    if (this.mRemote.transact(3, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().onScanFinished();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final void onScanStopped() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.meizu.mlink.sdk.IDeviceScanCallback");
                    if (this.mRemote.transact(4, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().onScanStopped();
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * Returns the local Stub object when the binder lives in this process, so calls skip
         * parceling. Otherwise it wraps the binder in a Proxy. A null binder gives null.
         */
        public static IDeviceScanCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.meizu.mlink.sdk.IDeviceScanCallback");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IDeviceScanCallback))
                    ? new Proxy(iBinder) : (IDeviceScanCallback) queryLocalInterface;
        }

        public static IDeviceScanCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // This code is the descriptor query. The stub answers it by writing its descriptor
            // into the reply instead of calling a method.
            if (i != 1598968902) {
                MLinkDevice mLinkDevice = null;
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                if (i != 5) {
                                    // Codes outside 1 to 5 are passed to Binder's default
                                    // handling.
                                    return super.onTransact(i, parcel, parcel2, i2);
                                }
                                // enforceInterface rejects a parcel that was written for a
                                // different descriptor. The reads after it mirror the proxy's
                                // writes.
                                parcel.enforceInterface("com.meizu.mlink.sdk.IDeviceScanCallback");
                                onDeviceError(parcel.readInt(), parcel.readString());
                                parcel2.writeNoException();
                                return true;
                            }
                            parcel.enforceInterface("com.meizu.mlink.sdk.IDeviceScanCallback");
                            onScanStopped();
                            parcel2.writeNoException();
                            return true;
                        }
                        parcel.enforceInterface("com.meizu.mlink.sdk.IDeviceScanCallback");
                        onScanFinished();
                        parcel2.writeNoException();
                        return true;
                    }
                    parcel.enforceInterface("com.meizu.mlink.sdk.IDeviceScanCallback");
                    // The implementation fills this fresh list, and it is written after
                    // writeNoException, which is the order the proxy reads the reply.
                    ArrayList arrayList = new ArrayList();
                    onDevicesFound(arrayList);
                    parcel2.writeNoException();
                    parcel2.writeTypedList(arrayList);
                    return true;
                }
                parcel.enforceInterface("com.meizu.mlink.sdk.IDeviceScanCallback");
                // A 0 marker leaves mLinkDevice null, so onDeviceFound can receive null.
                if (parcel.readInt() != 0) {
                    mLinkDevice = MLinkDevice.CREATOR.createFromParcel(parcel);
                }
                onDeviceFound(mLinkDevice);
                parcel2.writeNoException();
                return true;
            }
            parcel2.writeString("com.meizu.mlink.sdk.IDeviceScanCallback");
            return true;
        }
    }
}
