/*
 * Asks the service to remove the remote companion with the given id. The service's reply is not
 * read, and a failed call becomes an exceptional future.
 */
package com.meizu.mlink.sdk;

import android.os.Bundle;
import android.os.RemoteException;

import com.meizu.android.mlink.impl.IMLinkService;

import java.util.concurrent.CompletionException;
import java.util.function.Function;

public final class RemoveRemoteCompanionFunction implements Function {
    public final String deviceId;

    public RemoveRemoteCompanionFunction(String remoteDeviceId) {
        this.deviceId = remoteDeviceId;
    }

    @Override
    public final Void apply(Object e) {
        IMLinkService service = (IMLinkService) e;
        Bundle data = new Bundle();
        Bundle reply = new Bundle();
        data.putString("action", "remove_remote_companion");
        data.putString("deviceID", this.deviceId);
        try {
            service.invoke(data, reply);
        } catch (RemoteException | NullPointerException e2) {
            e2.printStackTrace();
            throw new CompletionException(e2);
        }
        return null;
    }
}
