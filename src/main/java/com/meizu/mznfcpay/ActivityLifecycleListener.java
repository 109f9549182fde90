/*
 * Lifecycle callbacks for create, start, resume and destroy, each with an empty body.
 */
package com.meizu.mznfcpay;

public class ActivityLifecycleListener {
    public ActivityLifecycleListener() {
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
