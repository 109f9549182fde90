package com.cmcc.server.model;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for China Mobile's eSIM service callback (com.cmcc.server), an interface of another
 * app. That app is absent here: nothing implements or hands in this callback.
 */
public interface IOpenMultiSimCallback extends IInterface {
    void setDownloadStatus(int status) throws RemoteException;
}
