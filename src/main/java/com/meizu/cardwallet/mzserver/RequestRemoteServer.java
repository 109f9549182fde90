/*
 * Two static calls send a request through RequestManager and return a status code, with the
 * response body or an error text in error[0]. The POST runs on the calling thread. The GET runs on
 * the AsyncTask thread pool while the caller blocks on a lock until ResponseListener or the
 * exception path wakes it.
 */
package com.meizu.cardwallet.mzserver;

import android.os.AsyncTask;

import com.elterix.net.RequestManager;
import com.elterix.net.RequestParams;

import okhttp3.Response;

class RequestRemoteServer {

	private static final String TAG = "RequestRemoteServer_CS";

	/**
	 * Returns 0 on a successful response and the HTTP status otherwise, both with the body in
	 * error[0]. It returns -2200001 for a null response or an exception; on an exception, error[0]
	 * is left as it was.
	 */
	public static final int requestRemoteServer(final String tag, 
            final RequestParams requestParams, final String[] error) {

		final int[] code = new int[1];
		new StringBuilder().append("Request Remote server, request:").append(tag).append(" \n ").append(requestParams);
		try {
			Response response = RequestManager.getInstance().post(requestParams);
			if (response != null) {
				if (response.isSuccessful()) {
					code[0] = 0;
					error[0] = response.body().string();
				} else {
					code[0] = response.code();
					error[0] = response.body().string();
				}
			} else {
				code[0] = -2200001;
				error[0] = "Request fail.";
			}
		} catch (Exception e) {
			new StringBuilder().append("request fail:").append(e.getMessage());
			code[0] = -2200001;
		}
		new StringBuilder().append("Request Remote server, response:").append(code[0]).append(" body: ").append(error[0]);
		return code[0];
	}

    /**
     * Starts the GET on the thread pool and blocks the caller until ResponseListener, or a throwing
     * get, notifies lock. The code is -2200000 if get throws and -2200001 if the wait is interrupted.
     */
    public static final int requestRemoteServerGet(final String tag,
        final RequestParams requestParams, final String[] error) {

        final int[] code = new int[1];
        final Object lock = new Object();
        try {
            // The caller holds the lock while starting the task and releases it only inside wait.
            // Since every notify also takes the lock, a fast reply cannot notify before the caller
            // waits.
            synchronized (lock) {
        new AsyncTask<RequestParams, Void, Integer>() {
            @Override
            public Integer doInBackground(final RequestParams... params) {
                try {
                    RequestManager.getInstance().get(params[0], new ResponseListener(lock, tag, error, code));
                } catch (Exception e) {
                    e.printStackTrace();
                    error[0] = "requestRemoteServer: " + tag + ": Exception: " + e.toString();
                    // This path never calls the listener, so the code and error are set here
                    // before waking the caller.
                    code[0] = -2200000;
                    synchronized (lock) {
                        lock.notifyAll();
                    }
                    return -2200000;
                }
                return 0;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requestParams);
                lock.wait();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            error[0] = "requestRemoteServer: " + tag + ": InterruptedException: " + e.toString();
            code[0] = -2200001;
        }
        return code[0];
    }

}
