/*
 * Runs an Alipay payment for a pre-signed order string off the main thread and reports back
 * through a listener. pay starts a PayAsyncTask. In the background, the task sets the Alipay
 * environment from BusConfig, calls PayTask.payV2 with the held Activity, and converts the
 * returned map to JSON with Gson. onPostExecute then calls onSuccess with that string, or
 * onFailed(0) when the string is empty. The listener must be set before the task finishes, or the
 * result is dropped.
 */
package com.meizu.cardwallet.buscard.snbutils;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.meizu.cardwallet.buscard.BusConfig;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AlipayTools {

    private static final String TAG = "AlipayTools";
    /**
     * A weak reference keeps a pending payment from holding the Activity alive. If the Activity is
     * collected first, the task returns "" and the listener gets onFailed(0).
     */
    private WeakReference<Activity> mActivityRef;

    private OnAlipayListener mOnAlipayListener;
    private String mSignedData;

    public AlipayTools(Activity activity, String signedData) {
        mActivityRef = new WeakReference<Activity>(activity);
        this.mSignedData = signedData;
    }

    public void pay() {
        // THREAD_POOL_EXECUTOR lets this payment run alongside other AsyncTasks instead of queuing
        // on the default serial executor.
        new PayAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public class PayAsyncTask extends AsyncTask<Void, Void, String> {
        @Override
        public String doInBackground(Void... params) {
            String resultData = "";
            Activity activity = mActivityRef.get();
            if (activity != null) {
                PayTask alipay = new PayTask(activity);
                EnvUtils.EnvEnum env = BusConfig.ALIPAY_ENV;
                EnvUtils.setEnv(env);
                Map<String, String> result = alipay.payV2(mSignedData, true);

                Gson gson = new Gson();
                try {
                    // A null map or a Gson failure leaves resultData as "", which onPostExecute
                    // reports as a failure.
                    if (result != null) resultData = gson.toJson(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e(AlipayTools.class.getSimpleName(), "Activity refs has been cleared!");
            }

            return resultData;
        }

        @Override
        public void onPostExecute(String o) {
            if (mOnAlipayListener == null) return;
            // A non-empty string only means Alipay returned a map. The actual payment status is
            // inside that JSON.
            if (!TextUtils.isEmpty(o))
                mOnAlipayListener.onSuccess(o);
            else
                mOnAlipayListener.onFailed(0);
        }
    }

    /**
     * Returns this so it can be chained onto the constructor.
     */
    public AlipayTools SetOnAlipayListener(OnAlipayListener onAlipayListener) {
        mOnAlipayListener = onAlipayListener;
        return this;
    }

    public interface OnAlipayListener {
        void onSuccess(String data);

        void onFailed(int resultCode);
    }
}
