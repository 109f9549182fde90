/*
 * Receives the GET outcome for requestRemoteServerGet: it writes the body or a formatted error
 * into the caller's holders, sets the code (0 on success), then wakes the thread waiting on lock.
 */
package com.meizu.cardwallet.mzserver;

import android.util.Log;

import com.meizu.cardwallet.Constants;
import com.elterix.net.OnResponseListener;

class ResponseListener implements OnResponseListener<String> {

    public Object lock;
    public int[] codeHolder;
    public String[] resultHolder;
    public String requestTag;

    public ResponseListener(Object lock, String requestTag, String[] resultHolder, int[] codeHolder) {
        this.lock = lock;
        this.requestTag = requestTag;
        this.resultHolder = resultHolder;
        this.codeHolder = codeHolder;
    }

    @Override
    public void onFailure(int errCode, String errMsg) {
        // For example, errCode 404 with errMsg "Not Found" gives "errCode: 404, errMsg: Not
        // Found", and the code holder gets 404.
        resultHolder[0] = "errCode: " + errCode + ", errMsg: " + errMsg;
        codeHolder[0] = errCode;
        Log.w("ResponseListener", "requestRemoteServer: " + requestTag + ": onFailure: " + resultHolder[0]);
        // The holders are written before notify, so the woken caller reads the final values.
        synchronized (lock) {
            lock.notify();
        }
    }

    @Override
    public void onSuccess(final String result) {
        if (Constants.D) {
            new StringBuilder().append("requestRemoteServer: ").append(requestTag).append(": onSuccess: ").append(result);
        }
        resultHolder[0] = result;
        codeHolder[0] = 0;
        synchronized (lock) {
            lock.notify();
        }
    }

}
