/*
 * Base listener with empty callbacks; subclasses override only the states they need.
 */
package com.meizu.mznfcpay;

public class MeizuPayRunningStateListener {
    public void onIdle() {}
    public void onForeground() {}
    public void onBackground() {}
}
