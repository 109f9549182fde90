/*
 * Declares the binder contract for one secure element, plus a server-side Stub that unpacks
 * incoming transactions. A subclass implements the five methods. For each call, onTransact reads
 * the arguments from the parcel in declared order, calls the method, then writes an empty
 * exception header followed by the result. The caller's proxy must send the same codes and
 * argument order, since nothing in the parcel names the method.
 */
package com.elterix.access;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/** One secure element: its name, its CPLC, and issuing a card on it. */
public interface ISeDevice extends IInterface {
    String DESCRIPTOR = "com.elterix.access.ISeDevice";

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    String getName() throws RemoteException;

    IChannel openChannel(byte[] aid) throws RemoteException;

    String issueCard(Map data) throws RemoteException;

    String getCplc() throws RemoteException;

    abstract class Stub extends Binder implements ISeDevice {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered before the interface check, as the binder framework
            // expects.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case FIRST_CALL_TRANSACTION:
                    // Booleans travel as ints, so any nonzero value reads as true.
                    basicTypes(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
                case FIRST_CALL_TRANSACTION + 1:
                    String name = getName();
                    reply.writeNoException();
                    reply.writeString(name);
                    return true;
                case FIRST_CALL_TRANSACTION + 2:
                    IChannel channel = openChannel(data.createByteArray());
                    reply.writeNoException();
                    // A null channel is sent as a null binder, so the caller receives null rather
                    // than a failure.
                    reply.writeStrongBinder(channel == null ? null : channel.asBinder());
                    return true;
                case FIRST_CALL_TRANSACTION + 3:
                    // The map's values are unparcelled with this class's loader.
                    String issued = issueCard(data.readHashMap(getClass().getClassLoader()));
                    reply.writeNoException();
                    reply.writeString(issued);
                    return true;
                case FIRST_CALL_TRANSACTION + 4:
                    String cplc = getCplc();
                    reply.writeNoException();
                    reply.writeString(cplc);
                    return true;
                default:
                    // Unknown codes go to Binder, which answers its standard codes and returns
                    // false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
