package com.chinatelecom.multisimservice.model;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for China Telecom's eSIM service callback (com.chinatelecom.multisimservice), an
 * interface of another app. That app is absent here: nothing implements or hands in this callback.
 */
public interface IOpenMultiSimCalbcak extends IInterface {
    void setDownloadStatus(int status) throws RemoteException;
}
