/*
 * Checks an account password against the server on a worker thread and reports the result to the
 * callback on the main thread, with a five-second timeout.
 */
package com.meizu.mznfcpay.entrance.action;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meizu.mznfcpay.common.util.DbgUtils;
import com.meizu.mznfcpay.entrance.model.AccountVerifyResult;
import com.meizu.mznfcpay.job.Response;
import com.meizu.mznfcpay.network.MzServerManager;

public class VerifyFlymeAccountAction {

    public static void verify(final String password, final Response<AccountVerifyResult> callback) {
        // With the debug flag set, success is reported synchronously on the calling thread.
        if (DbgUtils.debugNoPwd) {
            callback.onResponse(AccountVerifyResult.success());
            return;
        }
        new Thread() {
            @Override
            public void run() {
                // 5 seconds time out
                final Handler h = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        if (1 == msg.what) {
                            // On timeout the callback gets the result built from null JSON.
                            callback.onResponse(AccountVerifyResult.fromJson(null));
                        }
                    }
                };
                h.sendEmptyMessageDelayed(1, 5000);
                // If this call throws, the runnable below is never posted and the pending timeout
                // still answers the callback.
                final AccountVerifyResult result = MzServerManager.verifyPwd(password);
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the timeout already fired, its message is gone and the late result is
                        // dropped; otherwise removing the message stops the timeout callback.
                        if (!h.hasMessages(1)) {
                            return;
                        }
                        h.removeMessages(1);
                        callback.onResponse(result);
                    }
                });
            }
        }.start();
    }
}
