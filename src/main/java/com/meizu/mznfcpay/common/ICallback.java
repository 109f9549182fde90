/*
 * Callback base with empty hooks, so subclasses override only what they need.
 */
package com.meizu.mznfcpay.common;

public class ICallback {
    public void onResult(Result result) {

    }
    public void onComplete() {

    }

    public void onMessage(String info) {

    }
}
