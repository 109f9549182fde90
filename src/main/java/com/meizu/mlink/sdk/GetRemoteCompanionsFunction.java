/*
 * Asks the MLink service for the list of remote companion devices and returns it. A failed call, a
 * missing list or an empty list all end in EmptyValueException, so a successful result always
 * holds at least one device.
 */
package com.meizu.mlink.sdk;

import android.os.Bundle;
import android.os.RemoteException;

import com.meizu.android.mlink.impl.IMLinkService;
import com.meizu.mlink.exception.EmptyValueException;

import java.util.List;
import java.util.function.Function;

public final class GetRemoteCompanionsFunction implements Function{

    @Override
    public final Object apply(Object e) {
        IMLinkService service = (IMLinkService) e;
        Bundle data = new Bundle();
        Bundle reply = new Bundle();
        List<MLinkDevice> remoteCompanions = null;
        data.putString("action", "get_remote_companions");
        try {
            service.invoke(data, reply);
            // The class loader must be set before the list is read, or the MLinkDevice entries
            // cannot be unparceled.
            reply.setClassLoader(GetRemoteCompanionsFunction.class.getClassLoader());
            remoteCompanions = reply.getParcelableArrayList("key_remote_companions");
        } catch (RemoteException remoteException) {
            remoteException.printStackTrace();
        }
        // For example, a reply whose list has zero entries is treated the same as a
        // RemoteException that left the list null.
        if(remoteCompanions == null || remoteCompanions.size() < 1){
            throw new EmptyValueException("Couldn't find remote devices");
        }
        return remoteCompanions;
    }
}
