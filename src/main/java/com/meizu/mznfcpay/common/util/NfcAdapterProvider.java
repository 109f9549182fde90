/*
 * Caches the default NfcAdapter together with the binder of the system nfc service, and drops both
 * when that service dies so the next request rebuilds them. getAdapter goes through
 * checkAndGetAdapter, which calls init under the class lock whenever either cached value is null.
 * init fetches the adapter, looks up the binder through Reflector and ServiceManager, and links
 * the death recipient. The recipient unlinks itself and clears both fields under the same lock.
 */
package com.meizu.mznfcpay.common.util;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.os.IBinder;
import android.util.Log;

import com.mzpay.log.MPLog;

public final class NfcAdapterProvider {
    public static final NfcAdapterProvider instance = new NfcAdapterProvider();

    public NfcAdapter adapter;
    public IBinder service;

    public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            MPLog.logTaggedDebug("NfcAdapterProvider", "NfcService died");
            try {
                service.unlinkToDeath(this, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            synchronized (NfcAdapterProvider.class) {
                service = null;
                adapter = null;
            }
        }
    };

    private NfcAdapterProvider() {
    }

    public static NfcAdapter getAdapter(Context context) {
        return instance.checkAndGetAdapter(context);
    }

    public final NfcAdapter checkAndGetAdapter(Context context) {
        synchronized (NfcAdapterProvider.class) {
            // Both values are required. A missing binder alone also triggers a fresh init, so if
            // the binder lookup keeps failing, every call repeats the lookup.
            if (adapter == null || service == null) {
                init(context);
                if (adapter == null) {
                    Log.w("NfcAdapterProvider", "checkAndGetNfcAdapter() mAdapter is null");
                }
            }
            return adapter;
        }
    }

    public void init(Context context) {
        adapter = NfcAdapter.getDefaultAdapter(context);
        try {
            IBinder binder;
            synchronized (NfcAdapterProvider.class) {
                binder = getNfcServiceBinder();
                service = binder;
            }
            if (binder != null) {
                binder.linkToDeath(deathRecipient, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MPLog.logTaggedDebug("NfcAdapterProvider", "init" +
                " mService=" + service
        );
    }

    public static IBinder getNfcServiceBinder() throws Exception {
        IBinder binder = (IBinder) Reflector.invokeStaticMethodWithArg(
                "android.os.ServiceManager",
                "getService",
                "nfc", String.class);
        return binder;
    }
}
