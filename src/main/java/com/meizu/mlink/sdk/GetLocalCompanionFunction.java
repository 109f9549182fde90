/*
 * Asks the MLink service for the local companion device and returns it. NodeApi applies it to the
 * service future, so the EmptyValueException thrown when no device comes back makes the caller's
 * future complete exceptionally.
 */
package com.meizu.mlink.sdk;

import android.os.Bundle;
import android.os.RemoteException;

import com.meizu.android.mlink.impl.IMLinkService;
import com.meizu.mlink.exception.EmptyValueException;

import java.util.function.Function;

public final class GetLocalCompanionFunction implements Function {

    @Override
    public final Object apply(Object e) {

        IMLinkService service = (IMLinkService) e;
        MLinkDevice localDevice = null;
        try {
            Bundle data = new Bundle();
            Bundle reply = new Bundle();
            data.putString("action", "get_local_companion");
            service.invoke(data, reply);
            // The reply carries an MLinkDevice parcelable, and the bundle needs a class loader
            // that can see that class before it can rebuild it.
            reply.setClassLoader(GetLocalCompanionFunction.class.getClassLoader());
            localDevice = (MLinkDevice) reply.getParcelable("key_local_companion");
        } catch (RemoteException e2) {
            e2.printStackTrace();
        }
        if (localDevice == null) {
            throw new EmptyValueException("can't get local device.");
        }
        return localDevice;
    }
}
