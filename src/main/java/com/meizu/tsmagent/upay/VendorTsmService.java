/*
 * Implements a payment vendor's TSM service interface as a bound Android service. Version, SSD
 * creation and CPLC requests are answered directly on the caller's callback, and the trust
 * identifier is computed by TEEManager, which onCreate obtains. Status, payment verification, pay
 * activation and add-card requests are not handled here: each is re-sent as a broadcast to the
 * wallet package carrying the caller's callback binder, so the receiver replies to the original
 * caller.
 */
package com.meizu.tsmagent.upay;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.meizu.cardwallet.Constants;
import com.meizu.tsmagent.se.SEManager;
import com.meizu.tsmagent.tee.TEEManager;
import com.unionpay.tsm.vendorservice.IVendorTsmCallback;
import com.unionpay.tsm.vendorservice.IVendorTsmProgressCallback;
import com.unionpay.tsm.vendorservice.IVendorTsmService;

/**
 * Implementation of VendorTsmService's AIDL for UnionPay
 */
public class VendorTsmService extends Service {

    public TEEManager teeManager = null;

    public IBinder binder = new IVendorTsmService.Stub() {

        @Override
        public void getVersion(IVendorTsmCallback callback) throws RemoteException {
            Bundle result = new Bundle();
            // The version reported is a fixed string, independent of the installed package
            // version.
            result.putString("version", "01.00.02");
            callback.onResult(result);
        }

        @Override
        public void getStatus(IVendorTsmCallback callback) throws RemoteException {
            // The callback binder travels in the extras under "callback" so the broadcast receiver
            // can answer the remote caller directly; this method itself never calls back.
            Intent i = new Intent("com.meizu.mznfcpay.UPAY_TSM_GET_STATUS");
            Bundle b = new Bundle();
            b.putBinder("callback", callback.asBinder());
            i.putExtras(b);
            i.setPackage("com.meizu.mznfcpay");
            sendBroadcast(i);
        }

        @Override
        public void createSSD(IVendorTsmCallback callback) throws RemoteException {
            Bundle result = new Bundle();
            // SSD creation is not performed; the caller always receives result code "0000".
            result.putString("resultCode", "0000");
            callback.onResult(result);
        }

        @Override
        public void getCPLC(IVendorTsmCallback callback) throws RemoteException {
            String cplcData = SEManager.getInstance().getCplc();
            // Anything other than an 84-character string is an error, and the raw value (possibly
            // null) is passed as the error code.
            if (cplcData == null || cplcData.length() != 84) {
                callback.onError(cplcData, "get cplc failed, unknown reason...");
                return;
            }

            Bundle result = new Bundle();
            result.putString("cplcData", cplcData);
            callback.onResult(result);
        }

        @Override
        public void setDefaultCard(IVendorTsmCallback callback, String type, Bundle param) throws RemoteException {
            String info = "setDefaultCard: cardType = " + type + ", aid = " + param;
            String aid = null;
            // A null bundle leaves aid null instead of throwing.
            if (param != null) {
                aid = param.getString("extraCardAid");
            }
        }

        @Override
        public void getDefaultCard(IVendorTsmCallback callback, String type) throws RemoteException {
            String info = "getDefaultCard: cardType = " + type;
        }

        @Override
        public void getTrustId(IVendorTsmCallback callback) throws RemoteException {
            // Relies on teeManager having been set in onCreate before the binder is used.
            String teeId = teeManager.getTeeId();
            boolean success = teeId != null;
            if (success) {
                Bundle result = new Bundle();
                result.putString("resultCode", "0000");
                result.putString("teeIdData", teeId);
                // The same TEE identifier is sent under both teeIdData and cplcData.
                result.putString("cplcData", teeId);
                result.putString("deviceModelAdditional", "MEIZU|TEE|00|00");
                callback.onResult(result);
            } else {
                // Reached only when getTeeId returns null, and reported with code "0012".
                callback.onError("0012", "Tee id = " + teeId);
            }
        }

        @Override
        public void onlinePaymentVerify(IVendorTsmCallback callback, Bundle param) throws RemoteException {
            Intent i = new Intent("com.meizu.mznfcpay.UPAY_TSM_PAY_VERIFY");
            Bundle b = new Bundle();
            b.putBinder("callback", callback.asBinder());
            b.putBundle("result", param);
            i.putExtras(b);
            i.setPackage("com.meizu.mznfcpay");
            sendBroadcast(i);
        }

        @Override
        public void activateVendorPay(IVendorTsmCallback callback) throws RemoteException {
            Intent i = new Intent("com.meizu.mznfcpay.UPAY_TSM_ACTIVATE_PAY");
            Bundle b = new Bundle();
            b.putBinder("callback", callback.asBinder());
            i.putExtras(b);
            i.setPackage("com.meizu.mznfcpay");
            sendBroadcast(i);
        }

        @Override
        public void addCard(IVendorTsmCallback callback, IVendorTsmProgressCallback pcallback, Bundle result)
                throws RemoteException {
            Intent i = new Intent("com.meizu.mznfcpay.UPAY_TSM_ADD_CARD");
            Bundle b = new Bundle();
            b.putBinder("callback", callback.asBinder());
            // Both the result callback and the progress callback binders are forwarded, so the
            // receiver can report progress as well as the final result; pcallback must not be null
            // here.
            b.putBinder("progress_callback", pcallback.asBinder());
            b.putBundle("result", result);
            i.putExtras(b);
            i.setPackage("com.meizu.mznfcpay");
            sendBroadcast(i);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Caches the shared TEEManager for getTrustId.
        this.teeManager = TEEManager.getInstance();
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (Constants.V) {
            String info = "onBind: action = " + intent.getAction();
        }
        return binder;
    }
}
