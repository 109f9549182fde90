/* Stand-in for UnionPay's vendor TSM progress callback (see IVendorTsmService). */
package com.unionpay.tsm.vendorservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IVendorTsmProgressCallback extends IInterface {
    String DESCRIPTOR = "com.unionpay.tsm.vendorservice.IVendorTsmProgressCallback";

    void onProgress(int progress) throws RemoteException;

    abstract class Stub extends Binder implements IVendorTsmProgressCallback {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
