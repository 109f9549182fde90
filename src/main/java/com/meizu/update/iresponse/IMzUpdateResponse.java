package com.meizu.update.iresponse;

import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

/**
 * How the update service reports a download or an install: its progress, and its result code with
 * the result's data.
 */
public interface IMzUpdateResponse {
    void onProgress(int progress, Bundle extraInfo) throws RemoteException;

    void onResult(int resultCode, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements IMzUpdateResponse {
    }
}
