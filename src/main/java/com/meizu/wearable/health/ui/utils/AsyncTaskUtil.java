/*
 * Wraps one AsyncTask around a callback. onPreExecute2 runs on the UI thread first, onBackground
 * gets the Uri on a worker thread, and onComplete runs on the UI thread after that returns.
 */
package com.meizu.wearable.health.ui.utils;

import android.net.Uri;
import android.os.AsyncTask;

public class AsyncTaskUtil {

    public static void runAsync(Uri uri, final AsyncCallBack callback) {
        // With no callback nothing is started, so none of the three hooks run.
        if (callback == null) {
            return;
        }
        new AsyncTask<Uri, Void, Void>() {
            @Override
            public Void doInBackground(Uri... params) {
                Uri uri = params[0];
                callback.onBackground(uri);
                return null;
            }

            @Override
            public void onPreExecute() {
                callback.onPreExecute2();
            }

            @Override
            public void onPostExecute(Void aVoid) {
                callback.onComplete();
            }
        }.execute(uri);
    }

    public interface AsyncCallBack {
        void onBackground(Object data);

        void onComplete();

        void onPreExecute2();
    }
}
