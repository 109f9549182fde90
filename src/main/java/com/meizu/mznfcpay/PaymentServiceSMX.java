/*
 * NFC off-host card-emulation service that handles no APDUs on the host; onBind returns the same
 * plain Binder to every client.
 */
package com.meizu.mznfcpay;

import android.content.Intent;
import android.nfc.cardemulation.OffHostApduService;
import android.os.Binder;
import android.os.IBinder;

public class PaymentServiceSMX extends OffHostApduService {

    public Binder binder = new Binder();


    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
