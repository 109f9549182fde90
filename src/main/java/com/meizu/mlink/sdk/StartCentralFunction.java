/*
 * Sends a "startCentral" request for one remote device id to the service. Each request is
 * serialized against the others through NodeApi's shared sync lock. Only a RemoteException is
 * turned into a failed future.
 */
package com.meizu.mlink.sdk;

import android.os.Bundle;
import android.os.RemoteException;

import com.meizu.android.mlink.impl.IMLinkService;

import java.util.concurrent.CompletionException;
import java.util.function.Function;

public final class StartCentralFunction implements Function {

    public final String deviceId;

    public StartCentralFunction(String remoteDeviceId) {
        this.deviceId = remoteDeviceId;
    }

    @Override
    public final Object apply(Object e) {
        IMLinkService service = (IMLinkService) e;
        Bundle data = new Bundle();
        Bundle reply = new Bundle();

        data.putString("action", "startCentral");
        data.putString("deviceID", this.deviceId);
        try {
            // Holding the shared lock around invoke means concurrent startCentral calls reach the
            // service one at a time, even though each runs on the async executor.
            synchronized (NodeApi.getSyncLock()) {
                service.invoke(data, reply);
            }
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
            // The CompletionException carries the RemoteException as its cause, so the future from
            // NodeApi.startCentral completes exceptionally.
            throw new CompletionException(remoteException);
        }
        return null;
    }
}
