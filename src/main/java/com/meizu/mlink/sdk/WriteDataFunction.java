/*
 * Sends one byte array to the service with a "WRITE" request and checks the result code in the
 * reply. Any outcome other than code 0 throws ServiceNotAvailableException, which makes
 * MLinkApi.writeBytes's future complete exceptionally.
 */
package com.meizu.mlink.sdk;

import android.os.Bundle;
import android.os.RemoteException;

import com.meizu.android.mlink.impl.IMLinkService;
import com.meizu.mlink.exception.ServiceNotAvailableException;

import java.util.function.Consumer;

public final class WriteDataFunction implements Consumer {

    public final byte[] data;

    public WriteDataFunction(byte[] data) {
        this.data = data;
    }

    @Override
    public final void accept(Object e) {
        IMLinkService service = (IMLinkService) e;
        // This local bundle shadows the data field, so the bytes are read from this.data.
        Bundle data = new Bundle();
        data.putString("action", "WRITE");
        data.putByteArray("data", this.data);
        // Starts nonzero so that a RemoteException, which skips reading the reply, still fails the
        // check below. A reply without a resultCode reads as 0 and counts as success.
        int resultCode = -20008;
        try {
            Bundle reply = new Bundle();
            service.invoke(data, reply);
            resultCode = reply.getInt("resultCode", 0);
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
        if(resultCode != 0){
            throw new ServiceNotAvailableException();
        }
    }
}
