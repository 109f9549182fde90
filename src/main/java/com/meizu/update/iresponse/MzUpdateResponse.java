package com.meizu.update.iresponse;

import android.os.Bundle;
import android.os.RemoteException;

import com.meizu.update.util.Loger;

/**
 * Hands the service's reports to a response; a response that fails is only logged.
 */
public class MzUpdateResponse {
    private final IMzUpdateResponse response;

    public MzUpdateResponse(IMzUpdateResponse response) {
        this.response = response;
    }

    public void onProgress(int progress) {
        try {
            response.onProgress(progress, null);
        } catch (RemoteException e) {
            Loger.log(e.getMessage());
        }
    }

    public void onResult(int code, Bundle data) {
        try {
            response.onResult(code, data);
        } catch (RemoteException e) {
            Loger.log(e.getMessage());
        }
    }
}
