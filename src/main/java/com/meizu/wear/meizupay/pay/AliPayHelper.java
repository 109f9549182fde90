/*
 * Runs an Alipay payment for an order string on a background AsyncTask and reports success, cancel
 * or error to an OnPayListener on the main thread. The paying flag keeps pay from starting a
 * second task while one is in flight. release marks the helper dead and cancels the running task.
 * The activity is held weakly; if it is gone when the task runs, the result is null and the
 * listener sees an error.
 */
package com.meizu.wear.meizupay.pay;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.meizu.cardwallet.buscard.BusConfig;
import com.meizu.cardwallet.buscard.snbutils.AliPayResult;
import com.mzpay.log.MPLog;

import java.lang.ref.WeakReference;
import java.util.Map;

public class AliPayHelper {
    /**
     * Weak so a pending payment does not keep a finished activity alive.
     */
    public WeakReference<Activity> activityRef;
    public AliPayHelper.OnPayListener listener;
    public boolean released = false;
    public PayAsyncTask payTask;
    public boolean paying = false;
    public String orderInfo;

    public AliPayHelper(Activity activity, AliPayHelper.OnPayListener listener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = listener;
    }
    /**
     * Calls are ignored when released, while a payment is in flight, or when the order is null or
     * empty; the empty case returns without calling the listener.
     */
    public void pay(String orderResponse) {
        if (this.released) {
            MPLog.logWarnTagged("AliPayHelper", "Has released, skip.");
        } else if (this.paying) {
            MPLog.logWarnTagged("AliPayHelper", "On paying, skip.");
        } else if (TextUtils.isEmpty(orderResponse)) {
        } else {
            orderInfo = orderResponse;
            payTask = new PayAsyncTask();
            payTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            // Set right after scheduling; onPostExecute clears it on the main thread, so a second
            // pay before the result arrives is skipped.
            paying = true;
        }
    }

    public class PayAsyncTask extends AsyncTask<Void, Void, AliPayResult> {
        @Override
        public AliPayResult doInBackground(Void... params) {
            if (AliPayHelper.this.released) {
                return null;
            } else {
                AliPayResult result = null;
                Activity activity = AliPayHelper.this.activityRef.get();
                if (activity != null) {
                    PayTask task = new PayTask(activity);
                    // The Alipay environment is set globally before payV2. payV2 is a blocking
                    // call, which is why it runs on this background thread.
                    EnvUtils.EnvEnum env = BusConfig.ALIPAY_ENV;
                    EnvUtils.setEnv(env);
                    MPLog.logTaggedDebug("AliPayHelper", "Alipay env:" + env);
                    Map<String, String> map = task.payV2(AliPayHelper.this.orderInfo, true);
                    // The returned status map is handed to AliPayResult as JSON text.
                    result = new AliPayResult((new Gson()).toJson(map));
                } else {
                    MPLog.logWarnTagged("AliPayHelper", "Activity refs has been cleared!");
                }

                return result;
            }
        }

        @Override
        public void onPostExecute(AliPayResult result) {
            MPLog.logTaggedDebug("AliPayHelper", "On pay result:" + result);
            // Nothing is reported after release or without a listener; a null result from a
            // cleared activity becomes onPayError(null).
            if (!AliPayHelper.this.released && AliPayHelper.this.listener != null) {
                if (result != null) {
                    if (result.isSuccess()) {
                        AliPayHelper.this.listener.onPaySuccess();
                    } else if (result.isCancel()) {
                        AliPayHelper.this.listener.onPayCancel();
                    } else {
                        AliPayHelper.this.listener.onPayError(null);
                    }
                }else{
                AliPayHelper.this.listener.onPayError(null);
            }
            }

            // Cleared whether or not anything was reported, so a later pay can start.
            AliPayHelper.this.paying = false;
        }
    }

    /**
     * released is set first so a task already past the check in doInBackground still reports
     * nothing. cancel(true) interrupts the worker, and AsyncTask then calls onCancelled instead of
     * onPostExecute.
     */
    public void release() {
        this.released = true;
        if (this.payTask != null) {
            this.payTask.cancel(true);
            this.payTask = null;
        }

    }
    /**
     * Callbacks arrive on the main thread from onPostExecute; error messages are always passed as
     * null.
     */
    public interface OnPayListener {
        void onPayError(String message);

        void onPaySuccess();

        void onPayCancel();
    }
}
