/*
 * Declares the binder contract for the access service, plus a server-side Stub. A client calls
 * getDevices for the element names, then getDevice with one of them to get an ISeDevice binder.
 * onTransact maps codes FIRST_CALL_TRANSACTION through +3 to the four methods in declaration
 * order, and writes the exception header before each result.
 */
package com.elterix.access;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The access service that the card issuer's client binds: it lists the phone's secure elements. */
public interface ISeService extends IInterface {
    String DESCRIPTOR = "com.elterix.access.ISeService";

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    String getVersion() throws RemoteException;

    String[] getDevices() throws RemoteException;

    ISeDevice getDevice(String name) throws RemoteException;

    abstract class Stub extends Binder implements ISeService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Rejects a parcel written for another interface with a SecurityException before any
            // argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case FIRST_CALL_TRANSACTION:
                    basicTypes(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
                case FIRST_CALL_TRANSACTION + 1:
                    String version = getVersion();
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                case FIRST_CALL_TRANSACTION + 2:
                    String[] devices = getDevices();
                    reply.writeNoException();
                    // A null array is written as length -1 and reads back as null.
                    reply.writeStringArray(devices);
                    return true;
                case FIRST_CALL_TRANSACTION + 3:
                    ISeDevice device = getDevice(data.readString());
                    reply.writeNoException();
                    // A name that getDevice answers with null reaches the caller as a null binder.
                    reply.writeStrongBinder(device == null ? null : device.asBinder());
                    return true;
                default:
                    // Codes outside the four go to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
