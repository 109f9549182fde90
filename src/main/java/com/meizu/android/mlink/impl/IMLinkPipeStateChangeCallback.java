/*
 * Binder interface through which one process tells another that a pipe state changed, passing a
 * Bundle. Stub is the receiving side: onTransact unpacks transaction 1 and calls
 * onPipeStateChanged. PipeStateCallbackProxy is the sending side: it writes the interface token, a
 * presence flag and the bundle, then makes a blocking transact call. asInterface chooses between
 * the two, so both ends must use the same descriptor and the same field order.
 */
package com.meizu.android.mlink.impl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMLinkPipeStateChangeCallback extends IInterface {

  void onPipeStateChanged(Bundle bundle) throws RemoteException;

  abstract class Stub extends Binder implements IMLinkPipeStateChangeCallback {

    public Stub() {
      this.attachInterface(this, "com.meizu.android.mlink.impl.IMLinkPipeStateChangeCallback");
    }

    public static IMLinkPipeStateChangeCallback asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface iInterface =
            binder.queryLocalInterface("com.meizu.android.mlink.impl.IMLinkPipeStateChangeCallback");
        // A binder from the same process yields its local object, which is called directly; a
        // binder from another process is wrapped in a proxy.
        return iInterface != null && iInterface instanceof IMLinkPipeStateChangeCallback
                ? (IMLinkPipeStateChangeCallback) iInterface
                : new PipeStateCallbackProxy(binder);
      }
    }

    public static IMLinkPipeStateChangeCallback getDefaultImpl() {
      return PipeStateCallbackProxy.sDefaultImpl;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // For this code the method only replies with the descriptor string; every other code goes
      // through the switch.
      if (code != 1598968902) {
        switch (code) {
          case 1: {
            data.enforceInterface("com.meizu.android.mlink.impl.IMLinkPipeStateChangeCallback");
            Bundle bundle;
            // A flag of 0 means the sender passed null, matching the writeInt(0) in the proxy.
            if (data.readInt() != 0) {
              bundle = Bundle.CREATOR.createFromParcel(data);
            } else {
              bundle = null;
            }

            this.onPipeStateChanged(bundle);
            reply.writeNoException();
            return true;
          }
          default:
            return super.onTransact(code, data, reply, flags);
        }
      } else {
        reply.writeString("com.meizu.android.mlink.impl.IMLinkPipeStateChangeCallback");
        return true;
      }
    }

    public static final class PipeStateCallbackProxy
        implements IMLinkPipeStateChangeCallback {

      /**
       * Used only when transact returns false; while this is null, the proxy goes on to
       * readException instead.
       */
      public static IMLinkPipeStateChangeCallback sDefaultImpl;
      public IBinder remote;

      public PipeStateCallbackProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public final IBinder asBinder() {
        return this.remote;
      }

      @Override
      public final void onPipeStateChanged(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          data.writeInterfaceToken("com.meizu.android.mlink.impl.IMLinkPipeStateChangeCallback");
          if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }

          // Flags 0 makes this a blocking two-way call; readException then rethrows any exception
          // that the remote side wrote.
          if (!this.remote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl()
                .onPipeStateChanged(bundle);
            return;
          }

          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }

      }
    }
  }
}
