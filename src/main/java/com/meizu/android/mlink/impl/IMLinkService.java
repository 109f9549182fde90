/*
 * Binder interface that clients call with an integer client id. Through it they run generic Bundle
 * requests, start a device scan, register or unregister pipe-state callbacks and close a
 * connection. Stub, on the service side, decodes transaction codes 1 invoke, 2 startDeviceScan, 3
 * unregister, 4 register and 5 closeConnection, then calls the matching abstract method.
 * IMLinkServiceProxy, on the client side, writes the arguments in the same order and makes a
 * blocking transact call, recycling both parcels in finally. Any change to a method's arguments
 * must be made to the proxy method and its Stub case together.
 */
package com.meizu.android.mlink.impl;

import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meizu.mlink.sdk.IDeviceScanCallback;

public interface IMLinkService extends IInterface {

  void closeConnection(int clientId) throws RemoteException;

  /**
   * The second bundle is an output: the service fills it, and the proxy copies the reply back into
   * the caller's object.
   */
  void invoke(Bundle bundle, Bundle bundle1) throws RemoteException;

  void registerPipeStateCallback(int clientId, IntentFilter filter,
      IMLinkPipeStateChangeCallback callback) throws RemoteException;

  void startDeviceScan(int clientId, IDeviceScanCallback callback) throws RemoteException;

  void unregisterPipeStateCallback(int clientId, IMLinkPipeStateChangeCallback callback)
      throws RemoteException;

  abstract class Stub extends Binder implements IMLinkService {

    public Stub() {
      this.attachInterface(this, "com.meizu.android.mlink.impl.IMLinkService");
    }

    public static IMLinkService asInterface(IBinder binder) {
      if (binder == null) {
        return null;
      } else {
        IInterface iInterface = binder.queryLocalInterface("com.meizu.android.mlink.impl.IMLinkService");
        return iInterface != null && iInterface instanceof IMLinkService
                ? (IMLinkService) iInterface
                : new IMLinkServiceProxy(binder);
      }
    }

    public static IMLinkService getDefaultImpl() {
      return IMLinkServiceProxy.sDefaultImpl;
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException {
      // For this code the only reply is the descriptor string.
      if (code != 1598968902) {
        boolean ret;
        switch (code) {
          case 1: {
            data.enforceInterface("com.meizu.android.mlink.impl.IMLinkService");
            Bundle request;
            if (data.readInt() != 0) {
              request = Bundle.CREATOR.createFromParcel(data);
            } else {
              request = null;
            }

            // The stub creates a fresh response, so the implementation never sees what the
            // caller's response held; only what it writes is sent back.
            Bundle response = new Bundle();
            this.invoke(request, response);
            reply.writeNoException();
            reply.writeInt(1);
            // The writeInt(1) tells the proxy that a bundle follows; the flag 1 passed to
            // writeToParcel marks the write as a return value.
            response.writeToParcel(reply, 1);
            ret = true;
            break;
          }
          case 2: {
            data.enforceInterface("com.meizu.android.mlink.impl.IMLinkService");
            // A null binder from the client becomes a null callback, because asInterface returns
            // null for null.
            this.startDeviceScan(data.readInt(), IDeviceScanCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            ret = true;
            break;
          }
          case 3: {
            data.enforceInterface("com.meizu.android.mlink.impl.IMLinkService");
            this.unregisterPipeStateCallback(data.readInt(),
                IMLinkPipeStateChangeCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            ret = true;
            break;
          }
          case 4: {
            data.enforceInterface("com.meizu.android.mlink.impl.IMLinkService");
            int clientId = data.readInt();
            IntentFilter filter;
            // The read order of clientId, filter flag, filter and binder must match what
            // registerPipeStateCallback in the proxy writes.
            if (data.readInt() != 0) {
              filter = IntentFilter.CREATOR.createFromParcel(data);
            } else {
              filter = null;
            }

            this.registerPipeStateCallback(clientId, filter, IMLinkPipeStateChangeCallback.Stub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            ret = true;
            break;
          }
          case 5: {
            data.enforceInterface("com.meizu.android.mlink.impl.IMLinkService");
            this.closeConnection(data.readInt());
            reply.writeNoException();
            ret = true;
            break;
          }
          default:
            ret = super.onTransact(code, data, reply, flags);
            break;
        }

        return ret;
      } else {
        reply.writeString("com.meizu.android.mlink.impl.IMLinkService");
        return true;
      }
    }

    public static final class IMLinkServiceProxy implements IMLinkService {

      /**
       * Used only when transact returns false; while this is null, the proxy goes on to
       * readException.
       */
      public static IMLinkService sDefaultImpl;
      /**
       * Binder of the service, possibly in another process; asBinder returns it.
       */
      public IBinder remote;

      public IMLinkServiceProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public final IBinder asBinder() {
        return this.remote;
      }

      /**
       * Sends only the request. response is filled from the reply, so the caller must pass a
       * non-null Bundle.
       */
      @Override
      public final void invoke(Bundle request, Bundle response) throws RemoteException {
        Parcel request_ = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          request_.writeInterfaceToken("com.meizu.android.mlink.impl.IMLinkService");
          if (request != null) {
            request_.writeInt(1);
            request.writeToParcel(request_, 0);
          } else {
            request_.writeInt(0);
          }

          if (!this.remote.transact(1, request_, reply, 0) && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl()
                .invoke(request, response);
            return;
          }

          reply.readException();
          // A zero flag leaves response unchanged.
          if (reply.readInt() != 0) {
            response.readFromParcel(reply);
          }
        } finally {
          reply.recycle();
          request_.recycle();
        }

      }

      @Override
      public final void startDeviceScan(int clientId, IDeviceScanCallback callback)
          throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          request.writeInterfaceToken("com.meizu.android.mlink.impl.IMLinkService");

          request.writeInt(clientId);
          IBinder remote = null;

          // A null callback is sent as a null binder, which the stub turns back into a null
          // callback.
          if (callback != null) {
            remote = callback.asBinder();
          }

          request.writeStrongBinder(remote);
          if (!this.remote.transact(2, request, reply, 0) && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl()
                .startDeviceScan(clientId, callback);
            return;
          }

          reply.readException();
        } finally {
          reply.recycle();
          request.recycle();
        }

      }

      @Override
      public final void unregisterPipeStateCallback(int clientId,
          IMLinkPipeStateChangeCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          request.writeInterfaceToken("com.meizu.android.mlink.impl.IMLinkService");
          request.writeInt(clientId);
          IBinder remote = null;

          if (callback != null) {
            remote = callback.asBinder();
          }

          request.writeStrongBinder(remote);
          if (!this.remote.transact(3, request, reply, 0) && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl()
                .unregisterPipeStateCallback(clientId, callback);
            return;
          }

          reply.readException();
        } finally {
          reply.recycle();
          request.recycle();
        }

      }

      @Override
      public final void registerPipeStateCallback(int clientId, IntentFilter filter,
          IMLinkPipeStateChangeCallback callback) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          request.writeInterfaceToken("com.meizu.android.mlink.impl.IMLinkService");
          request.writeInt(clientId);
          // The presence flag goes before the filter, mirroring case 4 in onTransact.
          if (filter != null) {
            request.writeInt(1);
            filter.writeToParcel(request, 0);
          } else {
            request.writeInt(0);
          }

          IBinder remote = null;
          if (callback != null) {
            remote = callback.asBinder();
          }

          request.writeStrongBinder(remote);
          if (!this.remote.transact(4, request, reply, 0) && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl()
                .registerPipeStateCallback(clientId, filter, callback);
            return;
          }

          reply.readException();
        } finally {
          reply.recycle();
          request.recycle();
        }

      }

      @Override
      public final void closeConnection(int clientId) throws RemoteException {
        Parcel request = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
          request.writeInterfaceToken("com.meizu.android.mlink.impl.IMLinkService");
          request.writeInt(clientId);
          // Sends only the client id; nothing is read back apart from a possible exception.
          if (!this.remote.transact(5, request, reply, 0) && Stub.getDefaultImpl() != null) {
            Stub.getDefaultImpl()
                .closeConnection(clientId);
            return;
          }

          reply.readException();

        } finally {
          reply.recycle();
          request.recycle();
        }

      }
    }
  }
}
