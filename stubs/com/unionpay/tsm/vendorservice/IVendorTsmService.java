/*
 * Stand-in for UnionPay's vendor TSM interface (com.unionpay.tsm.vendorservice), which the phone
 * maker's wallet implements for the UnionPay TSM client. UnionPay's TSM is not rebuilt; this
 * plain stand-in gives the interface and its Stub so the wallet's service can be bound in-process.
 */
package com.unionpay.tsm.vendorservice;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IVendorTsmService extends IInterface {
    String DESCRIPTOR = "com.unionpay.tsm.vendorservice.IVendorTsmService";

    void getVersion(IVendorTsmCallback callback) throws RemoteException;

    void getStatus(IVendorTsmCallback callback) throws RemoteException;

    void createSSD(IVendorTsmCallback callback) throws RemoteException;

    void getCPLC(IVendorTsmCallback callback) throws RemoteException;

    void setDefaultCard(IVendorTsmCallback callback, String type, Bundle param) throws RemoteException;

    void getDefaultCard(IVendorTsmCallback callback, String type) throws RemoteException;

    void getTrustId(IVendorTsmCallback callback) throws RemoteException;

    void onlinePaymentVerify(IVendorTsmCallback callback, Bundle param) throws RemoteException;

    void activateVendorPay(IVendorTsmCallback callback) throws RemoteException;

    void addCard(IVendorTsmCallback callback, IVendorTsmProgressCallback progressCallback, Bundle param) throws RemoteException;

    abstract class Stub extends Binder implements IVendorTsmService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVendorTsmService asInterface(IBinder binder) {
            return binder == null ? null : (IVendorTsmService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
