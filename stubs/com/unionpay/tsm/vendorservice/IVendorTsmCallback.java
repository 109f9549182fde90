/* Stand-in for UnionPay's vendor TSM result callback (see IVendorTsmService). */
package com.unionpay.tsm.vendorservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IVendorTsmCallback extends IInterface {
    String DESCRIPTOR = "com.unionpay.tsm.vendorservice.IVendorTsmCallback";

    void onResult(Bundle result) throws RemoteException;

    void onError(String errorCode, String errorDesc) throws RemoteException;

    abstract class Stub extends Binder implements IVendorTsmCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
